package com.jaldavia.prize.call

import com.jaldavia.service.api.prize.bean.CallPolymeric

/**
 * Callbacks the presenter uses to deliver loaded data and support success.
 */
interface ICallView{

    fun showCallPolymeric(polymeric: CallPolymeric)

    fun showSupportSuccess()

}
