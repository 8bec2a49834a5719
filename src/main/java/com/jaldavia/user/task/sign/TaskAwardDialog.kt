/*
 * Shows an award popup for a single weekly mission. The init block sets up the dialog, inflates
 * its layout, fills the award text and images from the mission bean and wires the buttons, in that
 * order, because the later steps look up views in the layout set just before. A mission with an
 * empty freebiesUrl shows only the coin amount; otherwise a freebie line is added and its image
 * loaded. Both buttons dismiss the dialog, and the center one first opens TaskCenterActivity.
 * onStart clears the window background so only the layout draws.
 */
package com.jaldavia.user.task.sign

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.TaskData
import com.jaldavia.user.R
import com.jaldavia.user.task.TaskCenterActivity

class TaskAwardDialog(ctx: Context, taskItem: TaskData.WeeklyMissionsBean) : AppCompatDialog(ctx) {

    init {
        configureDialog()
        setContentLayout()
        bindAward(taskItem)
        bindClickListeners()
    }

    /**
     * Configure the dialog's basic properties: non-cancelable on touch-outside.
     */
    private fun configureDialog() {
        setCanceledOnTouchOutside(false)
    }

    /**
     * Attach the award dialog content view.
     */
    private fun setContentLayout() {
        setContentView(R.layout.user_dialog_task_award)
    }

    /**
     * Bind award presentation based on freebies type and days.
     */
    private fun bindAward(bean: TaskData.WeeklyMissionsBean) {
        // TextUtils.isEmpty is true for null as well as length zero, so a missing URL also takes
        // the coins-only branch.
        val noFreebies = TextUtils.isEmpty(bean.freebiesUrl)
        if (noFreebies) {
            val text = "铜锣烧 +" + bean.mcoinAmount
            // The !! throws if the layout lacks the id, so every id looked up here must exist in
            // user_dialog_task_award.
            findViewById<TextView>(R.id.userTaskAwardText)!!.text = text
            findViewById<ImageView>(R.id.userTaskAwardGold1)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.userTaskAwardGold2)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.userTaskAwardHead)!!.visibility = View.GONE
        } else {
            // freebiesType 1 picks the first label, and every other value falls to the second. For
            // example, type 2 with freebiesDay 7 gives the second label followed by 7 and the day
            // suffix.
            if (bean.freebiesType == 1) {
                findViewById<TextView>(R.id.userTaskAwardText)!!.text = "铜锣烧 +" + bean.mcoinAmount + " 头饰 x " + bean.freebiesDay + "天"
            } else {
                findViewById<TextView>(R.id.userTaskAwardText)!!.text = "铜锣烧 +" + bean.mcoinAmount + " 座驾 x " + bean.freebiesDay + "天"
            }
            findViewById<ImageView>(R.id.userTaskAwardGold1)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.userTaskAwardGold2)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.userTaskAwardHead)!!.visibility = View.VISIBLE
            // The image goes into the head view, which the line above makes visible.
            ImageLoadUtils.loadImageNoCrop(context, bean.freebiesUrl, findViewById<ImageView>(R.id.userTaskAwardHead))
        }
    }

    /**
     * Bind click listeners for dialog actions.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.userTaskAwardCenter)!!.setOnClickListener {
            TaskCenterActivity.start(context)
            dismiss()
        }
        findViewById<ImageView>(R.id.userTaskAwardClose)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Make the dialog window background transparent.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        // window is nullable, hence the safe call; the color is resolved through
        // BaseApp.application, not the dialog context.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.application, android.R.color.transparent)))
    }

}
