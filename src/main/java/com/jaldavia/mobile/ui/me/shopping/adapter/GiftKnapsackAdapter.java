/*
 * Shows the user's knapsack gifts in a list, one KnapsackInfo per row with picture, name, gold
 * price and held count. BaseQuickAdapter calls convert for every row, and convert fills these
 * common fields through bindGiftInfo. onBindViewHolder then shows a play button only when
 * isHasVggPic is true. A click on that button hands the gift's vggUrl to the VggAction given to
 * setVggAction, and does nothing while none is set.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;

import org.jetbrains.annotations.NotNull;

public class GiftKnapsackAdapter extends BaseQuickAdapter<KnapsackInfo, GiftKnapsackAdapter.GiftKnapsackViewHolder> {

    private VggAction vggAction;

    public GiftKnapsackAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setVggAction(VggAction vggAction) {
        this.vggAction = vggAction;
    }

    @Override
    public void onBindViewHolder(@NotNull GiftKnapsackViewHolder viewHolder, int position) {
        // The base call binds the row through convert first, so the play button setup below is
        // applied on top of the standard fields.
        super.onBindViewHolder(viewHolder, position);
        KnapsackInfo info = getData().get(position);
        String vggUrl = info.getVggUrl();
        if (info.isHasVggPic()) {
            viewHolder.play.setVisibility(View.VISIBLE);
            // The url is read before the lambda, so a click uses the value from this bind.
            viewHolder.play.setOnClickListener((view)->playVgg(vggUrl, view));
        } else {
            viewHolder.play.setVisibility(View.GONE);
        }
    }

    private void playVgg(String vggUrl, View view) {
        if (vggAction != null) {
            vggAction.showVgg(vggUrl);
        }
    }

    @Override
    protected void convert(GiftKnapsackViewHolder viewHolder, KnapsackInfo info) {
        bindGiftInfo(viewHolder, info);
    }

    protected void bindGiftInfo(GiftKnapsackViewHolder viewHolder, KnapsackInfo info) {
        ImageLoadUtils.loadImageWithPlaceholder(mContext, info.getGiftUrl(), viewHolder.iv, R.drawable.ic_default_avatar_e);
        viewHolder.tvName.setText(info.getGiftName());
        viewHolder.tvMoney.setText(String.valueOf(info.getGoldPrice()));
        viewHolder.tvCount.setText(String.valueOf(info.getUserGiftPurseNum()));

        // The gold icon is looked up by id through BaseViewHolder rather than a bound field. Gift
        // type 5 gets the task award gold drawable and every other type gets the plain gold icon.
        ImageView ivGold = viewHolder.getView(R.id.gift_iv_knapsack_gold);
        if (info.getGiftType() == 5) {
            ivGold.setImageResource(R.drawable.common_task_award_gold);
        } else {
            ivGold.setImageResource(R.drawable.icon_gold);
        }
    }

    static class GiftKnapsackViewHolder extends BaseViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.play)
        ImageView play;

        public GiftKnapsackViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields, which stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface VggAction {
        void showVgg(String vggUrl);
    }
}
