/*
 * Tests recharging gold. setUp goes from the wallet's gold row to ChargeAndWithDrawActivity and
 * waits for its three products to list. The payment SDK screen is built with Robolectric from the
 * intent that the charge screen started, and its result is handed back through receiveResult. In
 * this test that result reports a failed payment. The server order must then stay unpaid and the
 * balance unchanged, until the server marks the order paid and a pause and resume refreshes the
 * shown balance.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pingplusplus.android.PaymentActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeAndWithDrawActivityTest {

    private MeTab me;
    private ChargeAndWithDrawActivity charge;
    private ListView list;

    @Before
    public void setUp() {
        me = MeTab.open();
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        wallet.findViewById(R.id.rl_wallet_gold).performClick();
        charge = me.next(ChargeAndWithDrawActivity.class);
        list = charge.findViewById(R.id.user_lv_charge_gold);
        // Three rows mean the product list has arrived.
        assertTrue(Serving.await(() -> list.getChildCount() == 3));
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aRechargeStaysUnpaidUntilThePaymentIsConfirmed() {
        assertTrue(MeTab.texts(list).containsAll(Arrays.asList("60金币", "¥6", "300金币", "¥30", "980金币", "¥98")));
        TextView gold = charge.findViewById(R.id.tv_recharge_gold);
        assertTrue(Serving.await(() -> "金币余额：1000".equals(gold.getText().toString())));
        Button pay = charge.findViewById(R.id.user_btn_config);
        // No product is chosen yet, so pay stays disabled.
        assertFalse(pay.isEnabled());

        // Row 1 is the second product, 300 gold for 30 yuan, and the button text takes on its
        // price.
        list.getChildAt(1).performClick();
        assertEquals("确认支付30元", pay.getText().toString());
        pay.performClick();
        assertTrue(Serving.await(() -> paymentStarted() != null));
        Intent payment = paymentStarted();
        // setup runs the SDK activity far enough to set a result, which is then delivered to the
        // charge screen as if that activity had returned.
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(charge).receiveResult(payment, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        assertTrue(Serving.await(() -> ShadowToast.showedToast("支付失败！")));
        // The first charge order of user 10001. chargeProdId 2 matches the second row that was
        // chosen.
        JSONObject order = me.server.chargeOrders(10001L).get(0);
        assertEquals("UNPAID", order.getString("status"));
        assertEquals(2, order.getIntValue("chargeProdId"));
        assertEquals("alipay", order.getString("payChannel"));
        // After the failed payment the shown balance stays at the starting 1000.
        assertEquals("金币余额：1000", gold.getText().toString());
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));

        // Settles the order on the server side. The charge screen learns of it only when it
        // refreshes on resume.
        assertTrue(me.server.payOrder(order.getString("orderId")));
        me.controller(charge).pause().resume();
        // From 1000, the paid order brings the balance to 1310.
        assertTrue(Serving.await(() -> "金币余额：1310".equals(gold.getText().toString())));
    }

    /** The Ping++ payment screen the recharge started for its result (other screens' starts are skipped). */
    private Intent paymentStarted() {
        // Peeks rather than pops, so a matching payment intent stays queued and the second call
        // after the await finds it again. Each other started screen is popped and skipped.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(charge).peekNextStartedActivityForResult()) != null; ) {
            if (PaymentActivity.class.getName().equals(r.intent.getComponent().getClassName())) return r.intent;
            shadowOf(charge).getNextStartedActivityForResult();
        }
        return null;
    }
}
