/*
 * Declares the charge and payment operations one manager offers, from listing charges and creating
 * orders to pay passwords and status notices. Every method returns void, so no call hands a result
 * back to its caller.
 */
package com.jaldavia.service.api.user.charge;

/**
 * 充值管理接口
 */
public interface IChargeMgr {

    // 提交充值请求
    void requestChargeList();

    // 查询订单状态
    void setPayPwd(String orderId);

    // 创建充值订单
    void payWithPassword(String goodsId, int amount, int quantity, String payType);

    void getJoinPayData(String orderId, String signature);

    // 支付宝充值
    void requestCharge(String orderId, String signature, String payInfo);

    // 记录充值信息
    void forgetPayPwd(String orderId, String payType, String amount, String timestamp);

    // 设置自动续费
    void refreshWalletInfo(boolean enabled);

    // 停止充值
    void requestCashInfo();

    // 退款处理
    void requestHuiJuPay(String orderId, String reason);

    // 绑定支付账号
    void chargeApply(String accountId, String accountType, String credential);

    // 清除充值信息
    void checkPay();

    // 充值状态通知
    void resetPayPwd(String status, String orderId);
}
