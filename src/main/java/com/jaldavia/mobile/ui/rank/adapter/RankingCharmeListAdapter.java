/*
 * Shows a ranking as a header holding the top three entries and a list holding the rest.
 * setNewData splits the incoming data: the first three go to the header slots through
 * bindTopThree, and the remainder goes to the base adapter, which binds each row through convert
 * and bindRankItem. The header view and the avatar click listener have to be set before
 * setNewData, because both are read at bind time. rankType chooses between the charm level and the
 * experience level, and picks the row icon.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rank item adapter
 */
public class RankingCharmeListAdapter extends BaseQuickAdapter<RankingInfo, BaseViewHolder> {

    private Context context;

    /**
     * Kept so the header slots can be found by id; it stays null until setHeaderView is called.
     */
    private View headerView;

    /**
     * Put on the top-three avatars only; each avatar's tag holds the uid of its entry.
     */
    private View.OnClickListener clickListener;

    /**
     * 0 shows the charm level; any other value shows the experience level. 1 and 2 also pick the
     * gold icon for rows.
     */
    private int rankType;

    public RankingCharmeListAdapter(int layoutResId, Context mContext, int rankType) {
        super(layoutResId);
        context = mContext;
        this.rankType = rankType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingInfo item) {

        bindRankItem(helper, item);
    }

    /**
     * Draws one row below the header; a null entry leaves the row as it was.
     */
    protected void bindRankItem(BaseViewHolder helper, RankingInfo info) {
        if (info == null) {
            return;
        }
        // the first three entries are shown in the header, so list items start at rank 4
        int position = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        position += 3;
        TextView number = helper.getView(R.id.ranking_number);
        number.setVisibility(View.VISIBLE);
        number.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        number.setText(String.valueOf(position));
        number.setTextColor(context.getResources().getColor(R.color.color_ff2b3945));
        // Gold icon for rankType 1 or 2, charm icon for any other type.
        helper.setImageResource(R.id.number_tag, rankType == 2 || rankType == 1 ? R.drawable.ic_ranking_gold : R.drawable.ic_ranking_charm);
        helper.setImageResource(R.id.iv_gender, info.getGender() == 1 ? R.drawable.common_gender_man : R.drawable.common_gender_women);
        ImageLoadUtils.loadImageNoCrop(context, info.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        TextView textView = helper.getView(R.id.nickname);
        textView.setText(info.getNick());
        helper.getView(R.id.level_view).setVisibility(View.VISIBLE);
        if (rankType == 0) {
            ((LevelView) helper.getView(R.id.level_view)).setCharmLevel(info.getCharmLevel());
        } else {
            ((LevelView) helper.getView(R.id.level_view)).setExperLevel(info.getExperLevel());
        }
        TextView ingotNumber = ((TextView) helper.getView(R.id.number));
        // A distance of 0 is shown as "0" without going through the number formatter.
        if (info.getDistance() == 0) {
            ingotNumber.setText("0");
        } else {
            ingotNumber.setText(NumberFormatUtils.formatNumber(info.getDistance()));
        }

        // The current user's row is drawn in purple and every other row in grey. Both branches set
        // all three colours because recycled row views keep the colours of their last bind.
        if (info.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            number.setTextColor(context.getResources().getColor(R.color.color_C280FF));
            textView.setTextColor(context.getResources().getColor(R.color.color_C280FF));
            ingotNumber.setTextColor(context.getResources().getColor(R.color.color_C280FF));
        } else {
            number.setTextColor(context.getResources().getColor(R.color.color_black_ff666666));
            textView.setTextColor(context.getResources().getColor(R.color.color_black_ff333333));
            ingotNumber.setTextColor(context.getResources().getColor(R.color.color_black_ff666666));
        }
    }

    @Override
    public int setHeaderView(View mHeaderView) {
        this.headerView = mHeaderView;
        return super.setHeaderView(mHeaderView);
    }

    @Override
    public void setNewData(@Nullable List<RankingInfo> data) {
        List<RankingInfo> topThree = new ArrayList<>(), rest = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                topThree.addAll(data.subList(0, 3));
                rest.addAll(data.subList(3, data.size()));
            } else {
                topThree.addAll(data);
            }
        }
        bindTopThree(topThree);
        super.setNewData(rest);
    }

    private void bindTopThree(List<RankingInfo> data) {
        // With no context or no header nothing is bound; slots without an entry are reset.
        if (context == null || headerView == null) return;
        // Always runs three times, so a slot with no entry gets null and is reset, clearing
        // anything left from earlier data.
        for (int i = 0; i < 3; i++) {
            RankingInfo info = i < data.size() ? data.get(i) : null;
            if (i == 0) {
                bindFirst(info);
            } else if (i == 1) {
                bindSecond(info);
            } else if (i == 2) {
                bindThird(info);
            }
        }
    }

    /**
     * The first slot sets no distance text, unlike the second and third.
     */
    private void bindFirst(RankingInfo firstRank) {
        CircleImageView circleImageView = headerView.findViewById(R.id.avatar_first);
        TextView nickName = headerView.findViewById(R.id.nickname_first);
        LevelView levelView = headerView.findViewById(R.id.level_view_first);
        ImageView ivGender = headerView.findViewById(R.id.iv_gender_first);

        bindTopItem(firstRank, circleImageView, nickName, levelView, ivGender);
    }

    private void bindSecond(RankingInfo secondRank) {
        CircleImageView circleImageView = headerView.findViewById(R.id.avatar_second);
        TextView tvNick = headerView.findViewById(R.id.nickname_second);
        LevelView levelView = headerView.findViewById(R.id.level_view_second);
        ImageView ivGender = headerView.findViewById(R.id.iv_gender_second);
        TextView tvDistance = headerView.findViewById(R.id.tv_distance_second);
        TextView tvDistanceText = headerView.findViewById(R.id.tv_distance_text_second);
        // Shows an empty text when the slot has no entry, and the formatted distance otherwise.
        tvDistance.setText(secondRank == null ? "" : NumberFormatUtils.formatNumber(secondRank.getDistance()));
        bindTopItem(secondRank, circleImageView, tvNick, levelView, ivGender);
    }

    private void bindThird(RankingInfo thirdRank) {
        CircleImageView circleImageView = headerView.findViewById(R.id.avatar_third);
        TextView tvNick = headerView.findViewById(R.id.nickname_third);
        LevelView levelView = headerView.findViewById(R.id.level_view_third);
        ImageView ivGender = headerView.findViewById(R.id.iv_gender_third);
        TextView tvDistance = headerView.findViewById(R.id.tv_distance_third);
        TextView tvDistanceText = headerView.findViewById(R.id.tv_distance_text_third);
        tvDistance.setText(thirdRank == null ? "" : NumberFormatUtils.formatNumber(thirdRank.getDistance()));
        bindTopItem(thirdRank, circleImageView, tvNick, levelView, ivGender);
    }

    /**
     * With an entry, it loads the avatar, tags it with the uid, attaches the shared click
     * listener, shows the nickname and sets the gender icon and level. Without an entry, it shows
     * the default avatar, removes the click listener and hides the name, which still keeps its
     * layout space.
     */
    private void bindTopItem(RankingInfo info, CircleImageView avatarView, TextView nameView, LevelView levelView, ImageView ivGender) {
        if (info != null) {
            ImageLoadUtils.loadImageNoCrop(context, info.getAvatar(), avatarView);
            avatarView.setTag(info.getUid());
            avatarView.setOnClickListener(clickListener);
            nameView.setText(info.getNick());
            nameView.setVisibility(View.VISIBLE);
            ivGender.setImageDrawable(info.getGender() == 1 ? context.getResources().getDrawable(R.drawable.common_gender_man) : context.getResources().getDrawable(R.drawable.icon_woman));
            if (rankType == 0) {
                levelView.setCharmLevel(info.getCharmLevel());
            } else {
                levelView.setExperLevel(info.getExperLevel());
            }
        } else {
            ImageLoadUtils.loadResourceNoCrop(context, R.drawable.ic_default_avatar_e, avatarView);
            avatarView.setOnClickListener(null);
            nameView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Read when the header is bound, so it has to be set before setNewData to reach the avatars.
     */
    public void setOnAvatarClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

}
