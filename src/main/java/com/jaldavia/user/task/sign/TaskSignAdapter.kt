/*
 * Fills the sign-in grid, drawing each weekly mission with one of two layouts chosen by the bean's
 * item type: type 0 uses the standard cell, and any other type uses the wide special cell. Both
 * layouts are registered at construction, and convert sends every bound row through dispatchItem
 * to the matching binder. Both binders branch on missionStatus, where 3 hides the amount and shows
 * a finished look. The standard cell also picks its background drawable by adapter position, so
 * list order decides each cell's image.
 */
package com.jaldavia.user.task.sign

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.TaskData
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TaskSignAdapter(list: List<TaskData.WeeklyMissionsBean>) : BaseMultiItemQuickAdapter<TaskData.WeeklyMissionsBean, BaseViewHolder>(list) {

    init {
        addItemType(0, R.layout.user_item_task_view)
        addItemType(1, R.layout.user_item_third_task_view)
    }

    /**
     * Dispatch item binding by item type.
     */
    override fun convert(helper: BaseViewHolder, item: TaskData.WeeklyMissionsBean) {
        dispatchItem(helper, item)
    }

    /**
     * Bind item view by view type.
     */
    protected fun dispatchItem(helper: BaseViewHolder, item: TaskData.WeeklyMissionsBean) {
        if (item.getItemType() == 0) {
            bindNormalItem(item, helper)
        } else {
            bindThirdItem(item, helper)
        }
    }

    /**
     * Bind the standard task cell.
     */
    private fun bindNormalItem(bean: TaskData.WeeklyMissionsBean, holder: BaseViewHolder) {
        val iconView = holder.getView<ImageView>(R.id.userTaskIcon1)
        val selectedView = holder.getView<ImageView>(R.id.userTaskSelected1)
        val numView = holder.getView<TextView>(R.id.userTaskNum1)
        val context = BaseApp.application
        val resources = context.resources
        // The name uses the 1-based position: position 0 gives user_task_btn1 and position 5 gives
        // user_task_btn6. getIdentifier returns 0 when no such drawable exists.
        val name = "user_task_btn" + (holder.getAdapterPosition() + 1)
        val defType = "drawable"
        val pkg = context.packageName
        val identifier = resources.getIdentifier(name, defType, pkg)
        holder.itemView.setBackgroundResource(identifier)
        numView.text = bean.mcoinAmount.toString()
        // Both branches set every view's visibility, so a recycled holder that last showed a
        // finished row is fully reset.
        if (bean.missionStatus == 3) {
            iconView.visibility = View.GONE
            selectedView.visibility = View.VISIBLE
            selectedView.setImageResource(R.drawable.user_task_is_selected)
            numView.visibility = View.GONE
        } else {
            numView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            selectedView.visibility = View.GONE
        }
    }

    /**
     * Bind the special third-item task cell.
     */
    private fun bindThirdItem(bean: TaskData.WeeklyMissionsBean, holder: BaseViewHolder) {
        val btn = holder.getView<RelativeLayout>(R.id.userTaskBtn3)
        val numView = holder.getView<TextView>(R.id.userTaskNum2)
        val head = holder.getView<ImageView>(R.id.userTaskHead)
        val bg = holder.getView<ImageView>(R.id.user_iv_Task_bg)
        // This is the same status-3 check as the standard cell, here via toInt(). A finished cell
        // shows only the background image; otherwise the button, freebie image and amount show.
        if (bean.missionStatus.toInt() == 3) {
            btn.visibility = View.GONE
            bg.visibility = View.VISIBLE
        } else {
            btn.visibility = View.VISIBLE
            bg.visibility = View.GONE
            ImageLoadUtils.loadImageNoCrop(head.context, bean.freebiesUrl, head)
            numView.text = bean.mcoinAmount.toString()
        }
    }
}
