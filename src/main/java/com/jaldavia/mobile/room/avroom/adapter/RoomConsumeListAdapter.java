package com.jaldavia.mobile.room.avroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberFormatUtils;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

/**
 * The rows of a room's contribution list from the fourth place on (the top three are shown by the
 * host): place, avatar, gender, nick, level and the gold given. rankType 1 (the rich list) shows
 * the experience level, 2 (the heart list) the charm level.
 */
public class RoomConsumeListAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {

    public int rankType = 1;
    private final Context context;

    public RoomConsumeListAdapter(Context context) {
        super(R.layout.item_ranking_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        // The list starts at the fourth place.
        int place = helper.getAdapterPosition() - getHeaderLayoutCount() + 4;
        helper.setText(R.id.ranking_number, String.valueOf(place))
                .setText(R.id.nickname, item.getNick())
                .setText(R.id.number, NumberFormatUtils.format(item.getSumGold()))
                .setImageResource(R.id.number_tag, rankType == 1 ? R.drawable.ic_ranking_gold : R.drawable.ic_ranking_charm)
                .setImageResource(R.id.iv_gender, item.getGender() == 1 ? R.drawable.common_gender_man : R.drawable.common_gender_women);
        ImageLoadUtils.loadAvatar(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        LevelView levelView = helper.getView(R.id.level_view);
        if (rankType == 1) {
            levelView.setExperLevel(item.getExperLevel());
        } else {
            levelView.setCharmLevel(item.getCharmLevel());
        }
    }
}
