/*
 * Loads room themes and saves the chosen one through the room service's setting controller.
 * queryTheme only fires the request; the result arrives as an OnGetRoomBgSuccess event, which
 * marks a preselected theme and passes the list to the view.
 */
package com.jaldavia.room.theme

import android.text.TextUtils
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomThemePresenter : RoomBasePresenter<IThemeView>() {

    fun queryTheme() {
        CoreManager.getCore(IRoomService::class.java).roomBasicMgr.settingCtrl.queryRoomBg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomBgSuccess(success: RoomEvent.OnGetRoomBgSuccess) {
        // Drops the event when no view is attached.
        if (view == null) {
            return
        }
        val themes = success.themes
        // A null or empty list leaves the view untouched.
        if (themes != null && themes.size > 0) {
            // 选中与当前房间背景相同的主题，没有背景时选中第一个
            if (!TextUtils.isEmpty(roomInfo!!.backPic)) {
                for (i in themes.indices) {
                    if (roomInfo.backPic == themes[i].picUrl) {
                        val theme = themes[i]
                        theme.isChecked = true
                        break
                    }
                }
            } else {
                val theme = themes[0]
                theme.isChecked = true
            }

            view!!.showThemes(themes)
        }
    }

    fun modifyTheme(themeId: Int) {
        val roomSettingBean = RoomSettingBean()
        // The chosen id travels in the setting's priceLevel field.
        roomSettingBean.priceLevel = themeId
        CoreManager.getCore(IRoomService::class.java).roomBasicMgr.settingCtrl.updateRoomSetting(roomSettingBean)

    }
}
