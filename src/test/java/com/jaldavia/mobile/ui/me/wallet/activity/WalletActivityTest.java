/*
 * Opens the wallet from the main page and checks that it shows user 10001's seeded balances: 1000
 * gold and no diamonds.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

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
    public void theWalletShowsTheServersGoldAndDiamonds() {
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        TextView gold = wallet.findViewById(R.id.tv_wallet_gold_num);
        // Gold is awaited because it is filled in after the wallet fetch. The diamond field, read
        // straight after, comes from that same fetch.
        assertTrue(Serving.await(() -> "1000".equals(gold.getText().toString())));
        // Diamonds are printed as a decimal, so zero shows as 0.0.
        assertEquals("0.0", ((TextView) wallet.findViewById(R.id.tv_wallet_diamond_num)).getText().toString());
    }
}
