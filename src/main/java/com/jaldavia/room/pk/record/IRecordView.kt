/*
 * Declares the two callbacks through which PK history results reach the dialog.
 */
package com.jaldavia.room.pk.record

import com.pelridor.xchat_core.pk.bean.PkVoteInfo

interface IRecordView {
    fun showRecords(records: List<PkVoteInfo>)
    fun showToast(message: String?)
}
