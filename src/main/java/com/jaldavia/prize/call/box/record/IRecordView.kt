/*
 * Callbacks a record presenter uses to deliver a page of records or an error.
 */
package com.jaldavia.prize.call.box.record

import com.jaldavia.service.api.prize.bean.PrizeCallRecord

interface IRecordView {

    fun showRecords(records: List<PrizeCallRecord>, type: Int)

    fun showError(msg: String)
}
