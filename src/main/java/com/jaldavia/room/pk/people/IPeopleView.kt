package com.jaldavia.room.pk.people

/**
 * The dialog implements closeDialog to build or refresh the chair list, not to close.
 */
interface IPeopleView {
    /**
     * [刷新麦位列表]
     */
    fun closeDialog()
}
