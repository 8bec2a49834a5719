/*
 * Callback a presenter uses to hand a list of room themes to its view.
 */
package com.jaldavia.room.theme

import com.jaldavia.service.api.room.bean.RoomTheme

interface IThemeView {
    fun showThemes(list: List<RoomTheme>)
}
