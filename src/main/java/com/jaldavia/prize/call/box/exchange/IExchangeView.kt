package com.jaldavia.prize.call.box.exchange

/**
 * Here showEmptyView signals a completed exchange.
 */
interface IExchangeView {
    fun showEmptyView()
}
