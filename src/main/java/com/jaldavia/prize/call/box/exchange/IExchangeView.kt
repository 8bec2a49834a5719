/*
 * Callback the exchange presenter uses to tell its dialog the exchange succeeded.
 */
package com.jaldavia.prize.call.box.exchange

interface IExchangeView {
    fun showExchangeSuccess()
}
