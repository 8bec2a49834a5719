/*
 * Lets a presenter ask the people dialog to reload chairs.
 */
package com.jaldavia.room.pk.people

interface IPeopleView {
    /**
     * [刷新麦位列表]
     */
    fun refreshChairs()
}
