/*
 * Full-screen transparent dialog for picking a room theme from a vertical list. On creation it
 * sets up its window and asks RoomThemePresenter for themes, which come back through showThemes
 * with one item already checked. Tapping an item broadcasts a preview and records its id; confirm
 * hands that id to the presenter, while the cancel button, the background view and a dialog cancel
 * all broadcast OnRoomThemeCancel.
 */
package com.jaldavia.room.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.room.bean.RoomTheme
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils

/**
 * 房间主题
 */
class RoomThemeDialog(context: Context) : MVPBaseDialog<IThemeView, RoomThemePresenter>(context, R.style.RoomGiftRecordDialog), IThemeView {

    private var themeAdapter: ThemeAdapter? = null
    /**
     * Id of the theme last tapped; stays -1 until a tap, so the preselected theme alone never
     * triggers a save.
     */
    private var themeId = -1

    override fun initView() {}

    override fun initListener() {
        findViewById<TextView>(R.id.roomRvThemeCancel)!!.setOnClickListener {
            CoreUtils.send(RoomAction.OnRoomThemeCancel())
            dismiss()
        }
        findViewById<TextView>(R.id.roomRvThemeConfig)!!.setOnClickListener {
            // Confirm only saves when a theme was tapped; with themeId still -1 it just dismisses,
            // without the cancel broadcast.
            if (themeId >= 0) {
                presenter.modifyTheme(themeId)
            }
            dismiss()
        }

        findViewById<View>(R.id.roomViewThemeBg)!!.setOnClickListener {
            CoreUtils.send(RoomAction.OnRoomThemeCancel())
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCancelable(true)
        // Back press and outside touches cancel the dialog, so this listener makes them broadcast
        // the same cancel action as the buttons.
        this.setOnCancelListener { CoreUtils.send(RoomAction.OnRoomThemeCancel()) }
        this.setCanceledOnTouchOutside(true)
        setUpWindow()
        // Only requests the themes; the list comes back later through the presenter's event
        // handler calling showThemes.
        presenter.queryTheme()
    }

    private fun setUpWindow() {
        window?.setBackgroundDrawable(ColorDrawable())
        window?.setDimAmount(0f)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val backgroundDrawable = ContextCompat.getColor(BaseApp.application, android.R.color.transparent)
        window?.setBackgroundDrawable(ColorDrawable(backgroundDrawable))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(Color.WHITE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.setStatusBarColor(Color.WHITE)
        }
        // 刘海屏适配
        applyDisplayCutout(window)
    }

    private fun applyDisplayCutout(window: Window?) {
        // Short-edges cutout mode, available from Android P, lets the window extend into the
        // cutout area on the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window?.getAttributes()
            lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.setAttributes(lp)
        }
    }

    override fun createPresenter(): RoomThemePresenter {
        return RoomThemePresenter()
    }


    /**
     * Rebuilds the layout manager and adapter on each call, so a later list replaces the previous
     * one along with its checked state.
     */
    override fun showThemes(list: List<RoomTheme>) {
        val linearLayoutManager = WrapContentLLManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.roomRvThemeRecycler)!!
        recyclerView.layoutManager = linearLayoutManager
        themeAdapter = ThemeAdapter(list)
        recyclerView.adapter = themeAdapter
        // On tap, the picture URL is broadcast for preview, the id remembered for confirm, and the
        // checked flag moved so exactly one item is checked.
        themeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val roomTheme = themeAdapter!!.data[position]
            CoreUtils.send(RoomAction.OnRoomThemeChange(roomTheme.picUrl))
            this@RoomThemeDialog.themeId = roomTheme.id
            for (i in themeAdapter!!.data.indices) {
                val theme = themeAdapter!!.data[i]
                theme.isChecked = position == i
            }
            // A full refresh is used because both the newly checked and previously checked rows
            // must redraw their highlight.
            themeAdapter!!.notifyDataSetChanged()

        }
    }

    override fun initData() {

    }

    override fun getContentViewId(): Int {
        return R.layout.room_dialog_theme
    }
}
