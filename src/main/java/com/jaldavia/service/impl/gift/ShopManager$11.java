package com.jaldavia.service.impl.gift;

import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * 回调接收
 */
class ShopManager$11 extends RetrofitManager.MyCallBack {

  /**
   * The cast throws ClassCastException for anything other than a ServiceResult; the result is then
   * ignored.
   */
  @Override
  public void onResponse(Object response)
  {
    handleKnapsackResult((ServiceResult) response);
  }

  public void handleKnapsackResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result)
  {
  }

  @Override
  public void onError(Exception e)
  {
  }
}
