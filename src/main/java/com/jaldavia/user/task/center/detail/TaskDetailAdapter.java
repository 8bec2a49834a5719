/*
 * Renders the merged task-record list, choosing a row layout from each bean's item type: 1 for a
 * consume record, 2 for an exchange record, 3 for a date divider. convert casts every item to
 * CommonDetailsBean, and bindItem dispatches on the same type numbers used to register the
 * layouts. Those numbers must match the values TaskDetailActivity assigns.
 */
package com.jaldavia.user.task.center.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class TaskDetailAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TaskDetailInfo.CommonDetailsBean) item);
    }

    /**
     * Registers a layout for each type number; the base multi-item adapter reads each item's type
     * to decide which layout to inflate.
     */
    public TaskDetailAdapter(List data) {
        super(data);
        addItemType(1, R.layout.common_item_task_consume);
        addItemType(2, R.layout.common_item_task_exchange);
        addItemType(3, R.layout.common_item_task_date);
    }

    protected void bindItem(BaseViewHolder helper, TaskDetailInfo.CommonDetailsBean item) {
        // Any type other than 1, 2 or 3 matches no case, and nothing is bound.
        switch (item.getItemType()) {
            case 1:
                bindConsume(helper, item);
                break;
            case 2:
                bindExchange(helper, item);
                break;
            case 3:
                bindDate(helper, item);
                break;
        }
    }

    private void bindConsume(BaseViewHolder helper, TaskDetailInfo.CommonDetailsBean item) {
        TextView nickText = helper.getView(com.jaldavia.app.R.id.common_tv_task_nick);
        TextView contentText = helper.getView(com.jaldavia.app.R.id.common_tv_task_content);
        TextView timeText = helper.getView(com.jaldavia.app.R.id.common_tv_task_time);
        // Joins the item name, a dash and a space, then the cost.
        nickText.setText(item.getItemName() + "- " + item.getCost());
        contentText.setText(item.getConsumeName());
        // Only the time of day is shown here; the date comes from the screen's date text or from
        // the divider row.
        timeText.setText(TimeUtils.formatTime(item.getTime(), "HH:mm:ss"));
    }

    private void bindExchange(BaseViewHolder helper, TaskDetailInfo.CommonDetailsBean item) {
        ImageView giftImg = helper.getView(com.jaldavia.app.R.id.common_iv_task_gift);
        TextView giftNick = helper.getView(com.jaldavia.app.R.id.common_tv_task_gift_nick);
        TextView consume = helper.getView(com.jaldavia.app.R.id.common_iv_task_exchange_nick);
        TextView costMoney = helper.getView(com.jaldavia.app.R.id.common_iv_task_gift_gold);
        TextView timeText = helper.getView(com.jaldavia.app.R.id.common_iv_task_exchange_time);
        ImageLoadUtils.loadImage(giftImg.getContext(), item.getItemPic(), giftImg);
        giftNick.setText(item.getItemName());
        consume.setText(item.getConsumeName());
        // The cost is shown with a leading minus sign and followed by a fixed currency label.
        costMoney.setText("-" + item.getCost() + " 铜锣烧");
        timeText.setText(TimeUtils.formatTime(item.getTime(), "HH:mm:ss"));
    }

    private void bindDate(BaseViewHolder helper, TaskDetailInfo.CommonDetailsBean item) {
        // Looks up a view id from this module's R, unlike the other rows, which use ids from the
        // app-level R.
        TextView tv = helper.getView(R.id.user_tv_detail_date);
        tv.setText(TimeUtils.formatTime(item.getTime(), "yyyy-MM-dd"));
    }
}
