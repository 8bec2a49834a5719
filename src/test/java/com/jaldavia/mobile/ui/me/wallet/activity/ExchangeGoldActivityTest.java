/*
 * Checks that diamonds from a received gift exchange for gold one to one on the exchange screen,
 * which is opened from the wallet. It also checks that an amount above the diamond balance is
 * refused before any exchange. User 10001 starts with 1000 gold, so 40 diamonds exchanged show as
 * 1040 gold.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeGoldActivityTest {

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
    public void diamondsFromAGiftExchangeForGoldAndNoMoreThanTheBalance() throws Exception {
        // Bob's 20 lollipops (200 gold) give Alice 100 diamonds.
        Serving.gift(me.server, 10002L, 10001L, 2, 20);
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        ExchangeGoldActivity exchange = me.click(wallet, R.id.tv_exchange_diamond, ExchangeGoldActivity.class);
        TextView balance = exchange.findViewById(R.id.tv_exchange_gold_diamond_balance);
        // Waits for the balance fetched when the screen opens; 100 diamonds is what the gift left.
        assertTrue(Serving.await(() -> "钻石余额：100".equals(balance.getText().toString())));

        EditText amount = exchange.findViewById(R.id.et_exchange_gold_diamond_amount);
        amount.setText("150");
        MeTab.tap(exchange, R.id.btn_exchange_gold_confirm);
        // 150 is more than the 100 held. The refusal toast is asserted at once, without waiting on
        // any request.
        assertTrue(ShadowToast.showedToast("钻石余额不足"));

        amount.setText("40");
        MeTab.tap(exchange, R.id.btn_exchange_gold_confirm);
        TextView result = exchange.findViewById(R.id.tv_exchange_gold_result);
        // The wallet fetched again after the exchange comes after any fetched before it.
        assertTrue(Serving.await(() -> "兑换成功，金币余额：1040".equals(result.getText().toString())
                && "钻石余额：60".equals(balance.getText().toString())));
        // On the server 1000 + 40 gives 1040 gold and 100 - 40 leaves 60 diamonds. Diamonds are
        // stored as a double and compared with zero tolerance.
        JSONObject alice = me.server.user(10001L);
        assertEquals(1040, alice.getLongValue("gold"));
        assertEquals(60.0, alice.getDoubleValue("diamond"), 0);
    }
}
