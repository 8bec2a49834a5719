package com.jaldavia.mobile.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private StandInServer server;
    private MeTab me;

    @Before
    public void setUp() {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        me = new MeTab();
    }

    @After
    public void tearDown() {
        me.close();
        server.stop();
    }

    @Test
    public void theWalletShowsTheServersGoldAndDiamonds() {
        WalletActivity wallet = me.open(R.id.home_me_rl_money, WalletActivity.class);
        TextView gold = wallet.findViewById(R.id.tv_wallet_gold_num);
        assertTrue(Serving.await(() -> "1000".equals(gold.getText().toString())));
        assertEquals("0.0", ((TextView) wallet.findViewById(R.id.tv_wallet_diamond_num)).getText().toString());
    }
}
