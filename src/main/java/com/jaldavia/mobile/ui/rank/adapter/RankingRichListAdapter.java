/*
 * Splits a ranking list so the first three entries fill a fixed header and the rest become
 * numbered list rows, styled by a rank type given at construction. setNewData does the split: it
 * binds the three header slots through bindTopThree and hands only the remainder to the base
 * adapter, whose convert calls bindItem for each row. The header view and avatar click listener
 * are held in fields and read during that binding. So setHeaderView, and setAvatarClickListener if
 * header clicks are wanted, must be called before setNewData. Rows and header entries belonging to
 * the signed-in user are drawn in a highlight colour.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class RankingRichListAdapter extends BaseQuickAdapter {

    /**
     * Rank type: 1 selects experience levels, and 1 or 2 select the gold tag icon and orange unit
     * colour; any other value selects charm levels, the charm icon and the other unit colour.
     */
    private int rankType;
    private Context context;
    /**
     * Null until setHeaderView runs; while null, bindTopThree returns at once and the header keeps
     * whatever it showed before.
     */
    private View headerView;
    /**
     * Read when a header slot is bound, so a listener set after setNewData only reaches slots
     * bound by a later setNewData call.
     */
    private View.OnClickListener onClickListener;


    public RankingRichListAdapter(int layoutResId, Context context, int type) {
        super(layoutResId);
        this.context = context;
        this.rankType = type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (RankingInfo) item);
    }

    protected void bindItem(BaseViewHolder holder, RankingInfo rankingInfo) {
        if (rankingInfo == null)
            return;

        // list rows follow the top three, which are shown in the header
        int index = holder.getAdapterPosition() + 1 - getHeaderLayoutCount()
                + 3;
        // With one header, the first row sits at adapter position 1, so index = 1 + 1 - 1 + 3 = 4,
        // matching the three entries already shown above it.
        TextView tvRankIndex = (TextView) holder.getView(R.id.ranking_number);

        // Rows are recycled, so visibility and background are reset on every bind; the text colour
        // set here is overwritten by the current-user check at the end.
        tvRankIndex.setVisibility(View.VISIBLE);
        tvRankIndex.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        tvRankIndex.setText(String.valueOf(index));
        tvRankIndex.setTextColor(context.getResources().getColor(R.color.color_ff2b3945));
        holder.setImageResource(R.id.number_tag, rankType == 2 || rankType == 1 ? R.drawable.ic_ranking_gold : R.drawable.ic_ranking_charm);
        // Gender 1 gets the male icon; every other value, including 0, gets the female icon.
        holder.setImageResource(R.id.iv_gender, rankingInfo.getGender() == 1 ? R.drawable.common_gender_man : R.drawable.common_gender_women);

        ImageLoadUtils.loadAvatar(context, rankingInfo.getAvatar(), (ImageView) holder.getView(R.id.avatar));
        TextView tvNickName = holder.getView(R.id.nickname);
        tvNickName.setText(rankingInfo.getNick());
        holder.getView(R.id.level_view).setVisibility(View.VISIBLE);
        if (rankType == 1) {
            ((LevelView) holder.getView(R.id.level_view)).setExperLevel(rankingInfo.getExperLevel());
        } else {
            ((LevelView) holder.getView(R.id.level_view)).setCharmLevel(rankingInfo.getCharmLevel());
        }

        TextView tvDistance = holder.getView(R.id.number);

        // A zero distance is written as the literal "0" and is not passed to the formatter.
        if (rankingInfo.getDistance() == 0) {
            tvDistance.setText("0");
        } else {
            tvDistance.setText(NumberFormatUtils.format(rankingInfo.getDistance()));
        }

        // Both branches set all three colours, so a recycled row that last showed the current user
        // does not keep the highlight.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (rankingInfo.getUid() == uid) {
            tvRankIndex.setTextColor(context.getResources().getColor(R.color.color_3865FB));
            tvNickName.setTextColor(context.getResources().getColor(R.color.color_3865FB));
            tvDistance.setTextColor(context.getResources().getColor(R.color.color_3865FB));
        } else {
            tvRankIndex.setTextColor(context.getResources().getColor(R.color.color_black_ff666666));
            tvNickName.setTextColor(context.getResources().getColor(R.color.color_black_ff333333));
            tvDistance.setTextColor(context.getResources().getColor(R.color.color_black_ff666666));
        }
    }


    @Override
    public int setHeaderView(View header) {
        headerView = header;
        return super.setHeaderView(header);
    }

    @Override
    public void setNewData(@Nullable List data) {
        List<RankingInfo> topThrees = new ArrayList<>();
        List<RankingInfo> mList = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                topThrees.addAll(data.subList(0, 3));
                mList.addAll(data.subList(3, data.size()));
            } else {
                topThrees.addAll(data);
            }
        }

        // Binding the header before the base adapter receives the rows keeps both halves on the
        // same data set.
        bindTopThree(topThrees);

        super.setNewData(mList);
    }


    private void bindTopThree(List<RankingInfo> topThrees) {
        // With no context or no header nothing is bound; slots without an entry are reset.
        if (context == null || headerView == null)
            return;

        // Visits all three slots each time, passing null for any without an entry so stale people
        // from an earlier list are cleared.
        for (int idx = 0; idx < 3; idx++) {
            RankingInfo info = idx < topThrees.size() ? topThrees.get(idx) : null;
            if (idx == 0) {
                bindFirst(info);
            } else if (idx == 1) {
                bindSecond(info);
            } else if (idx == 2) {
                bindThird(info);
            }
        }
    }

    /**
     * Unlike the other two slots, the first place has no score or unit views to fill.
     */
    private void bindFirst(RankingInfo rankingInfo) {
        CircleImageView crown = headerView.findViewById(R.id.avatar_first);
        TextView nickname = headerView.findViewById(R.id.nickname_first);
        LevelView level = headerView.findViewById(R.id.level_view_first);
        ImageView sex_img = headerView.findViewById(R.id.iv_gender_first);
        bindTopItem(rankingInfo, crown, nickname, level, sex_img);
    }

    private void bindSecond(RankingInfo rankingInfo) {
        CircleImageView crown = headerView.findViewById(R.id.avatar_second);
        TextView nickname = headerView.findViewById(R.id.nickname_second);
        LevelView level = headerView.findViewById(R.id.level_view_second);
        ImageView sex_img = headerView.findViewById(R.id.iv_gender_second);
        TextView score = headerView.findViewById(R.id.tv_distance_second);
        TextView unit = headerView.findViewById(R.id.tv_distance_text_second);
        // The unit colour follows rank type, using the same 1-or-2 test as the row tag icon.
        if (rankType == 2 || rankType == 1) {
            unit.setTextColor(context.getResources().getColor(R.color.color_FF4E00));
        } else {
            unit.setTextColor(context.getResources().getColor(R.color.color_AC00E5));
        }
        // An empty slot gets an empty score string.
        score.setText(rankingInfo == null ? "" : NumberFormatUtils.format(rankingInfo.getDistance()));
        bindTopItem(rankingInfo, crown, nickname, level, sex_img);
    }

    private void bindThird(RankingInfo rankingInfo) {
        CircleImageView crown = headerView.findViewById(R.id.avatar_third);
        TextView nickname = headerView.findViewById(R.id.nickname_third);
        LevelView level = headerView.findViewById(R.id.level_view_third);
        ImageView sex_img = headerView.findViewById(R.id.iv_gender_third);
        TextView score = headerView.findViewById(R.id.tv_distance_third);
        TextView unit = headerView.findViewById(R.id.tv_distance_text_third);
        if (rankType == 2 || rankType == 1) {
            unit.setTextColor(context.getResources().getColor(R.color.color_FF4E00));
        } else {
            unit.setTextColor(context.getResources().getColor(R.color.color_AC00E5));
        }
        score.setText(rankingInfo == null ? "" : NumberFormatUtils.format(rankingInfo.getDistance()));
        bindTopItem(rankingInfo, crown, nickname, level, sex_img);
    }


    /**
     * Fills one header slot; the avatar's tag carries the uid, so a click listener shared by all
     * three slots can tell which person was tapped.
     */
    private void bindTopItem(RankingInfo rankingInfo, CircleImageView crown, TextView nickname, LevelView level, ImageView sex_img) {
        if (rankingInfo != null) {
            ImageLoadUtils.loadAvatar(context, rankingInfo.getAvatar(), crown);
            crown.setTag(rankingInfo.getUid());
            crown.setOnClickListener(onClickListener);
            nickname.setText(rankingInfo.getNick());
            nickname.setVisibility(View.VISIBLE);
            // The header's female icon is a different drawable from the one bindItem uses for
            // rows.
            Drawable sexIcon = rankingInfo.getGender() == 1
                    ? context.getResources().getDrawable(R.drawable.common_gender_man)
                    : context.getResources().getDrawable(R.drawable.icon_woman);
            sex_img.setImageDrawable(sexIcon);
            if (rankType == 1) {
                level.setExperLevel(rankingInfo.getExperLevel());
            } else {
                level.setCharmLevel(rankingInfo.getCharmLevel());
            }
        } else {
            // A null entry shows the default avatar, loses its click and hides its nickname.
            ImageLoadUtils.loadResourceNoCrop(context, R.drawable.ic_default_avatar_e, crown);
            // Detaching the listener keeps an empty slot from reacting to taps.
            crown.setOnClickListener(null);
            nickname.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the listener; see the field note on when it takes effect.
     */
    public void setAvatarClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
