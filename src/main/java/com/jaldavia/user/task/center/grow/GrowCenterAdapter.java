/*
 * Renders task center rows, with type 0 for a mission and type 1 for the title row between
 * beginner and daily missions. Each mission row shows its icon, name and tips. Its award area
 * reflects the mission status: 1 shows an action label, 2 shows a coin icon with the claimable
 * amount, and 3 shows a finished label on a different background.
 */
package com.jaldavia.user.task.center.grow;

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

public class GrowCenterAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TaskData.CommonMissions) item);
    }

    /**
     * The type numbers registered here must match the item types GrowCenterActivity assigns, or
     * rows get the wrong layout.
     */
    public GrowCenterAdapter(List data) {
        super(data);
        addItemType(0, R.layout.user_item_grow_normal);
        addItemType(1, R.layout.user_item_grow_tittle);
    }

    protected void bindItem(BaseViewHolder helper, TaskData.CommonMissions item) {
        // Only mission rows carry per-item data.
        if (item.getItemType() == 0) {
            bindNormalItem(helper, item);
        } else if (item.getItemType() == 1) {
            // the title row has nothing to bind
        }
    }

    private void bindNormalItem(BaseViewHolder helper, TaskData.CommonMissions item) {
        ImageView icon = helper.getView(R.id.user_iv_grow_icon);
        TextView title = helper.getView(R.id.user_tv_grow_title);
        TextView content = helper.getView(R.id.user_tv_grow_content);
        LinearLayout award = helper.getView(R.id.user_ll_grow_award);
        TextView gold = helper.getView(R.id.user_tv_grow_award);
        ImageView goldImg = helper.getView(R.id.user_iv_grow_gold);
        ImageLoadUtils.loadImage(icon.getContext(), item.getPicUrl(), icon);
        title.setText(item.getMissionName());
        content.setText(item.getTips());

        // A status other than 1, 2 or 3 leaves the award views as a recycled row last set them.
        if (item.getMissionStatus() == 1) {
            goldImg.setVisibility(View.GONE);
            gold.setText("做任务");
            award.setBackgroundResource(R.drawable.user_task_head_day_shape);
        } else if (item.getMissionStatus() == 2) {
            goldImg.setVisibility(View.VISIBLE);
            // Shows the claimable amount with a plus sign, for example 20 becomes +20.
            gold.setText("+" + item.getMcoinAmount());
            award.setBackgroundResource(R.drawable.user_task_head_day_shape);
        } else if (item.getMissionStatus() == 3) {
            goldImg.setVisibility(View.GONE);
            gold.setText("已完成");
            award.setBackgroundResource(R.drawable.user_grow_finish_shape);
        }
    }
}
