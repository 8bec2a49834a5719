/*
 * Binds the weekly sign-in missions to one of two row layouts, chosen by each item's type. convert
 * hands each row to bindMissionItem, which sends type 0 to bindNormalItem and every other type to
 * bindSpecialItem. Both binders take the day label from the row's adapter position, show the coin
 * amount, and switch between a signed and an unsigned background by mission status. The list order
 * therefore decides which day each mission is shown as.
 */
package com.jaldavia.user.task.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<TaskData.WeeklyMissionsBean, BaseViewHolder> {

    public TaskCenterAdapter(List<TaskData.WeeklyMissionsBean> missionList) {
        super(missionList);
        // Type 0 uses the normal layout and type 1 the special layout, so items should carry one
        // of these two types.
        addItemType(0, R.layout.user_item_task_center_normal);
        addItemType(1, R.layout.user_item_task_center_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        bindMissionItem(helper, item);
    }

    protected void bindMissionItem(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        if (item.getItemType() == 0) {
            bindNormalItem(helper, item);
        } else {
            // Any type other than 0 is bound as a special row.
            bindSpecialItem(helper, item);
        }
    }

    private void bindNormalItem(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        TextView tvTaskDay = helper.getView(R.id.user_tv_task_day);
        TextView tvTaskGoldNum = helper.getView(R.id.user_tv_task_gold_num);
        TextView tvTaskGoldName;
        ImageView ivTaskIcon;

        LinearLayout llDayBg;
        View vSignBg;

        ivTaskIcon = helper.getView(R.id.user_iv_task_icon);
        tvTaskGoldName = helper.getView(R.id.user_tv_task_gold_name);
        llDayBg = helper.getView(R.id.user_ll_day_bg);
        vSignBg = helper.getView(R.id.user_day_sign_bg);

        // The day number comes from position, not from the item; position 0 shows "第1天".
        tvTaskDay.setText("第" + (helper.getAdapterPosition() + 1) + "天");
        tvTaskGoldNum.setText("+" + item.getMcoinAmount());

        // The seventh row (index 6) shows a gift icon and surprise-reward text instead of coins,
        // and hides the coin label.
        if (helper.getAdapterPosition() == 6) {
            ivTaskIcon.setImageResource(R.drawable.moments_gift);
            tvTaskGoldNum.setText("惊喜\n奖励");
            tvTaskGoldName.setVisibility(View.GONE);
        } else {
            ivTaskIcon.setImageResource(R.drawable.user_task_award_gold);
            tvTaskGoldNum.setText("+" + item.getMcoinAmount());
            tvTaskGoldName.setVisibility(View.VISIBLE);
        }

        // Status 3 shows the signed overlay and hides the day background; any other status does
        // the reverse. Both branches set both views, so a recycled holder keeps no stale state.
        if (item.getMissionStatus() == 3) {
            vSignBg.setVisibility(View.VISIBLE);
            llDayBg.setVisibility(View.GONE);
        } else {
            vSignBg.setVisibility(View.GONE);
            llDayBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Special rows add a freebie image, name and day count beside the coin amount, using the
     * third-day background views.
     */
    private void bindSpecialItem(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        TextView tvTaskDay = helper.getView(R.id.user_tv_task_day);
        TextView tvTaskGoldNum = helper.getView(R.id.user_tv_task_gold_num);
        ImageView ivTaskHead = helper.getView(R.id.user_iv_task_head);
        TextView tvTaskHeadDay = helper.getView(R.id.user_tv_task_head_day);
        TextView tvTaskHeadNick = helper.getView(R.id.user_tv_task_head_nick);

        LinearLayout llThirdDayBg;
        View vThirdSignBg;
        llThirdDayBg = helper.getView(R.id.user_ll_third_day_bg);
        vThirdSignBg = helper.getView(R.id.user_third_sign_bg);

        tvTaskDay.setText("第" + (helper.getAdapterPosition() + 1) + "天");
        tvTaskHeadNick.setText(item.getFreebiesName());
        tvTaskGoldNum.setText("+" + item.getMcoinAmount());
        // Loads the freebie image from its URL, using the image view's own context.
        ImageLoadUtils.loadImage(ivTaskHead.getContext(), item.getFreebiesUrl(), ivTaskHead);
        tvTaskHeadDay.setText(item.getFreebiesDay() + "天");

        // Same status-3 rule as normal rows, applied to the third-day overlay and background.
        if (item.getMissionStatus() == 3) {
            vThirdSignBg.setVisibility(View.VISIBLE);
            llThirdDayBg.setVisibility(View.GONE);
        } else {
            vThirdSignBg.setVisibility(View.GONE);
            llThirdDayBg.setVisibility(View.VISIBLE);
        }
    }

}
