/*
 * Binds each ranking row after the header: its position number, avatar, nickname and total. The
 * icon and label depend on a rank type that the fragment sets once. BaseQuickAdapter calls convert
 * for each visible item, and convert hands off to bindItem.
 */
package com.jaldavia.room.rank.page.item;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomRankAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {
    /**
     * 1 selects the gold style. Any other value, including the default 0, selects the charm style.
     */
    private int rankType;

    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        bindItem(helper, item);
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public RoomRankAdapter(@Nullable List<RoomConsumeInfo> data) {
        super(R.layout.room_item_rank, data);
    }

    /**
     * Position numbers start at 4 because the header holds ranks 1 to 3. For example, adapter
     * position 2 shows "7".
     */
    protected void bindItem(BaseViewHolder helper, RoomConsumeInfo data) {
        TextView tvRankNo = helper.getView(R.id.room_tv_rank_no);
        ImageView ivRankAvatar = helper.getView(R.id.room_iv_rank_avatar);
        TextView tvRankNick = helper.getView(R.id.room_tv_rank_nick);
        TextView tvRankText = helper.getView(R.id.room_tv_rank_text);
        ImageView ivRankIcon = helper.getView(R.id.room_iv_rank_icon);
        TextView tvRankCount = helper.getView(R.id.room_tv_rank_count);

        // numbering continues after the first three entries
        tvRankNo.setText(String.valueOf(helper.getAdapterPosition() + 4));
        ImageLoadUtils.loadImageNoCrop(ivRankAvatar.getContext(), data.getAvatar(), ivRankAvatar);
        tvRankNick.setText(data.getNick());
        // In the gold style the label is blanked, so a recycled row never keeps text from the
        // charm style.
        if (rankType == 1) {
            ivRankIcon.setImageResource(R.drawable.icon_gold);
            tvRankText.setText("");
        } else {
            tvRankText.setText("魅力值");
            ivRankIcon.setImageResource(R.drawable.room_rank_charm_icon);
        }
        // The sum is turned into text by string concatenation.
        tvRankCount.setText(data.getSumGold() + "");

    }

}
