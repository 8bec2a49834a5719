/*
 * Binds each GiftInfo to one cell of the gift_list_item layout: the name, price text, gift image,
 * a coin icon, a purse-count label and six badge icons that are shown or hidden by the item's
 * flags. Selected items get a highlighted background and a short scale pop on the image. Two
 * adapter-wide switches, set through the setters, are read on every bind, so they apply to all
 * rows bound after they change.
 */
package com.jaldavia.gift.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.gift.GiftInfo;

/**
 * @describe 礼物项Adapter
 */
public class GiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    /**
     * When true, a row whose user purse count is above zero shows "X" plus the count, so a count
     * of 3 reads X3; otherwise the label is gone.
     */
    private boolean showPurseNum;
    /**
     * When true, every row shows the task-award coin icon instead of the regular gold icon,
     * whatever the gift type.
     */
    private boolean useTaskGold;

    public GiftAdapter() {
        super(R.layout.gift_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        bindGiftItem(helper, item);
    }

    protected void bindGiftItem(BaseViewHolder holder, GiftInfo item) {
        ImageView imageView = holder.getView(R.id.gift_image);
        ImageView goldView = holder.getView(R.id.gift_iv_gold);
        ConstraintLayout constraintLayout = holder.getView(R.id.gift_image_selected);
        ImageView giftWeekStar = holder.getView(R.id.icon_gift_week_star);
        ImageView giftEffect = holder.getView(R.id.icon_gift_double_click);
        ImageView giftBoutique = holder.getView(R.id.icon_gift_effect);
        ImageView giftTimeLimit = holder.getView(R.id.icon_gift_limit_time);
        ImageView giftHasLatest = holder.getView(R.id.icon_gift_new);
        ImageView giftMedal = holder.getView(R.id.icon_gift_medal);
        TextView giftPurseNum = holder.getView(R.id.tv_free_gift_count);

        TextView name = holder.getView(R.id.gift_name);
        TextView gold = holder.getView(R.id.gift_gold);
        name.setText(item.getGiftName());
        // Concatenating with an empty string passes text; passing the int straight to setText
        // would be read as a string resource id.
        gold.setText(item.getGoldPrice() + "");

        ImageLoadUtils.loadPlainImage(imageView.getContext(), item.getGiftUrl(), imageView);
        // Both conditions must hold, so a count of 0 hides the label even when showPurseNum is on.
        if (item.getUserGiftPurseNum() > 0 && showPurseNum) {
            giftPurseNum.setVisibility(View.VISIBLE);
            giftPurseNum.setText("X" + item.getUserGiftPurseNum());
        } else {
            giftPurseNum.setVisibility(View.GONE);
        }
        // Gift type 5 uses the task-award coin even with useTaskGold off.
        if (useTaskGold || item.getGiftType() == 5) {
            goldView.setImageResource(R.drawable.common_task_award_gold);
        } else {
            goldView.setImageResource(R.drawable.icon_gold);
        }
        // Every flag sets both its visible and its gone state because holders are reused, and a
        // branch that only showed a view would leave it visible on a recycled row. The animation
        // replays each time a selected row is bound.
        if (item.isSelected()) {
            playScaleAnimation(imageView);
            constraintLayout.setBackgroundResource(R.drawable.gift_item_selected_shape);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.gift_item_bg_shape);
        }

        if (item.isWeekStar()) {
            giftWeekStar.setVisibility(View.VISIBLE);
        } else {
            giftWeekStar.setVisibility(View.GONE);
        }

        if (item.isDoubleHit()) {
            giftEffect.setVisibility(View.VISIBLE);
        } else {
            giftEffect.setVisibility(View.GONE);
        }

        if (item.isHasEffect()) {
            giftBoutique.setVisibility(View.VISIBLE);
        } else {
            giftBoutique.setVisibility(View.GONE);
        }

        if (item.isHasTimeLimit()) {
            giftTimeLimit.setVisibility(View.VISIBLE);
        } else {
            giftTimeLimit.setVisibility(View.GONE);
        }

        if (item.isHasLatest()) {
            giftHasLatest.setVisibility(View.VISIBLE);
        } else {
            giftHasLatest.setVisibility(View.GONE);
        }

        if (item.isMedal()) {
            giftMedal.setVisibility(View.VISIBLE);
        } else {
            giftMedal.setVisibility(View.GONE);
        }

    }

    private void playScaleAnimation(ImageView imageView) {
        // Keyframes 0.8, 1.3, 1.1 and 1.0 over 500 ms overshoot and then settle at normal size,
        // and X and Y run together so the image keeps its proportions.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.3f, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.8f, 1.3f, 1.1f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Rows already on screen keep their old look until they are bound again.
     */
    public void setShowPurseNum(boolean show) {
        showPurseNum = show;
    }

    public void setUseTaskGold(boolean use) {
        useTaskGold = use;
    }
}
