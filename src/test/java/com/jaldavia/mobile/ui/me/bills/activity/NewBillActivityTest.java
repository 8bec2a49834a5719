/*
 * Seeds the test server with activity for uid 10001: one gift received, one gift sent, a paid
 * recharge order, an unpaid recharge order and a diamond-to-gold exchange. It then walks from the
 * me tab into the wallet and its bills screen. Each record entry is tapped in turn, and the test
 * waits until the fragment of that type shows the expected texts; the charge page must also leave
 * out the unpaid order. shows() and page() look the fragment up among those the activity's
 * fragment manager holds, so its entry must be tapped before it is checked.
 */
package com.jaldavia.mobile.ui.me.bills.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChargeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillIncomeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.WithdrawBillsFragment;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewBillActivityTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theBillsListTheGiftsRechargesAndExchangesThatHappened() throws Exception {
        // Received by 10001, this gift feeds the income page; the next one, sent by 10001, feeds
        // the expense page.
        Serving.gift(me.server, 10002L, 10001L, 2, 20);
        Serving.gift(me.server, 10001L, 10002L, 1, 3);
        // The uid and the server-issued ticket form the session that authenticates each post
        // below.
        String session = "uid=10001&ticket=" + me.server.ticket(10001L);
        JSONObject order = Serving.post(me.server, "/charge/apply", session + "&chargeProdId=1&payChannel=alipay");
        // Only this order is paid, using the order_no read from the response's data.object; the
        // second order stays unpaid.
        me.server.payOrder(order.getJSONObject("data").getJSONObject("object").getString("order_no"));
        Serving.post(me.server, "/charge/apply", session + "&chargeProdId=2&payChannel=wx");
        // The exchange appears on the charge page as a gold credit of 40.
        Serving.post(me.server, "/change/gold", session + "&diamondNum=40");

        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        NewBillActivity bills = me.click(wallet, R.id.user_tv_bill, NewBillActivity.class);
        MeTab.tap(bills, R.id.rl_recive_present_record);
        assertTrue(Serving.await(() -> shows(bills, BillIncomeFragment.class, "+100.0钻石", "送礼人: Bob", "棒棒糖")));
        // The income page is left through its toolbar's left button before the next record entry
        // is tapped.
        page(bills, BillIncomeFragment.class).findViewById(R.id.ui_toolbar_iv_left).performClick();
        MeTab.tap(bills, R.id.rl_send_present_record);
        assertTrue(Serving.await(() -> shows(bills, BillExpenseFragment.class, "-3金币", "收礼人: Bob", "玫瑰")));
        MeTab.tap(bills, R.id.rl_recharge_record);
        // The unpaid WeChat order is no bill.
        assertTrue(Serving.await(() -> shows(bills, BillChargeFragment.class, "支付宝充值6元", "+60金币", "钻石兑换", "+40金币")
                && !MeTab.texts(page(bills, BillChargeFragment.class)).contains("微信充值30元")));
        MeTab.tap(bills, R.id.rl_diamond_extract_record);
        // With no withdrawals seeded, the withdrawal page shows only its empty-list text.
        assertTrue(Serving.await(() -> shows(bills, WithdrawBillsFragment.class, "还没有提现记录")));
    }

    private static boolean shows(NewBillActivity bills, Class<? extends Fragment> type, String... texts) {
        // containsAll ignores order and extra texts, and it fails if even one expected text is
        // missing.
        return MeTab.texts(page(bills, type)).containsAll(Arrays.asList(texts));
    }

    private static View page(NewBillActivity bills, Class<? extends Fragment> type) {
        // The first attached fragment of the given type wins; the method returns that fragment's
        // root view.
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        // Failing with the type's name makes a page that was never attached easy to spot.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
