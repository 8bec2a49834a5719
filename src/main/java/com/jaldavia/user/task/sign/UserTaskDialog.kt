package com.jaldavia.user.task.sign

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.service.api.user.bean.TaskData
import com.jaldavia.ui.mvp.BasePresenter
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.jaldavia.user.R

class UserTaskDialog(ctx: Context, data: TaskData) : MVPBaseDialog<ITaskSignView, TaskSignPresenter>(ctx), ITaskSignView {

    private var daySigned: Boolean = false
    /**
     * This stays a default bean whenever buildMissionList finds no mission with status 1.
     */
    private var selectedMission = TaskData.WeeklyMissionsBean()

    init {
        initDialog()
        setTaskData(data)
    }

    /**
     * Initialize dialog properties: cancelable, and non-cancelable on touch-outside.
     */
    private fun initDialog() {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Create the MVP presenter instance used by this dialog.
     */
    override fun createPresenter(): TaskSignPresenter {
        return buildPresenter()
    }

    /**
     * Build the sign-in presenter.
     */
    protected fun buildPresenter(): TaskSignPresenter {
        return TaskSignPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_dialog_task_layout
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        findViewById<View>(R.id.userTaskSign)!!.setOnClickListener {
            // Taps are ignored once today is signed. Otherwise the request signs the mission
            // marked by buildMissionList.
            if (!daySigned) {
                presenter.doSign(selectedMission.missionId)
            }
        }
        findViewById<ImageView>(R.id.userTaskClose)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Receive task data: update background and the last icon image based on day-signed status.
     */
    override fun setTaskData(taskData: TaskData) {
        daySigned = taskData.isDaySign
        // buildMissionList mutates and returns this same list, so the status change to 2 is also
        // visible through taskData.weeklyMissions below.
        var missions: MutableList<TaskData.WeeklyMissionsBean> = taskData.weeklyMissions
        missions = buildMissionList(missions)
        setupRecycler(missions)
        updateBackground(daySigned)
        // The seventh mission is drawn by userTaskBtn7 and not by the grid. Its image updates only
        // when at least 7 missions exist.
        if (taskData.weeklyMissions.size > 6) {
            val last = taskData.weeklyMissions[6]
            if (last.missionStatus == 3) {
                updateBtn7Image(true)
            } else {
                updateBtn7Image(false)
            }
        }
    }

    /**
     * Compute which mission should be highlighted as the next task for sign-in.
     */
    private fun buildMissionList(list: MutableList<TaskData.WeeklyMissionsBean>): MutableList<TaskData.WeeklyMissionsBean> {
        // When today is unsigned, only the first mission still to sign (status 1, or 2 when an
        // earlier dialog over the same task data marked it) becomes status 2 and is remembered for
        // signing and the award popup.
        if (!daySigned) {
            for (i in list.indices) {
                if (list[i].missionStatus == 1 || list[i].missionStatus == 2) {
                    list[i].missionStatus = 2
                    selectedMission = list[i]
                    break
                }
            }
        }
        return list
    }

    /**
     * Close this dialog and pop up the award dialog.
     */
    override fun closeDialog() {
        val taskAwardDialog = TaskAwardDialog(context, selectedMission)
        taskAwardDialog.show()
        dismiss()
    }

    /**
     * Initialize the RecyclerView with a GridLayoutManager and setup the items.
     */
    private fun setupRecycler(list: MutableList<TaskData.WeeklyMissionsBean>) {
        // Index 2 becomes the wide cell, which spans 2 of the grid's 4 columns. Items 0, 1 and 2
        // then fill row one, and items 3 to 5 fill row two.
        if (list.size > 3) {
            list[2].itemType = 1
        }
        val tempList: MutableList<TaskData.WeeklyMissionsBean> = mutableListOf()
        // At most the first six missions go into the grid, since the seventh has its own view.
        if (list.size > 6) {
            tempList.addAll(list.subList(0, 6))
        } else {
            tempList.addAll(list)
        }
        val layoutManager = GridWrapContentLLManager(context, 4)
        findViewById<RecyclerView>(R.id.userTaskRecycler)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.userTaskRecycler)!!.adapter = TaskSignAdapter(tempList)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // This reads tempList, the same list the adapter holds, so positions match.
                return if (tempList[i].itemType == 1) 2 else 1
            }
        }
    }

    /**
     * Update the background drawable of the task panel based on whether the day is signed.
     */
    private fun updateBackground(signed: Boolean) {
        if (signed) {
            findViewById<View>(R.id.userTaskBg2)!!.setBackgroundResource(R.drawable.user_task_bg3)
        } else {
            findViewById<View>(R.id.userTaskBg2)!!.setBackgroundResource(R.drawable.user_task_bg2)
        }
    }

    /**
     * Update the image of the 7th mission button based on its status.
     */
    private fun updateBtn7Image(finished: Boolean) {
        if (finished) {
            findViewById<ImageView>(R.id.userTaskBtn7)!!.setImageResource(R.drawable.user_task_btn7_m)
        } else {
            findViewById<ImageView>(R.id.userTaskBtn7)!!.setImageResource(R.drawable.user_task_btn7)
        }
    }
}
