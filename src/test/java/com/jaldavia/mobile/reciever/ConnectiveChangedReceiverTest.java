/*
 * Checks that the connectivity receiver singleton tells an added listener how the active network
 * changed. Each network state is faked in Robolectric's ConnectivityManager shadow and then
 * announced with a CONNECTIVITY_ACTION broadcast. The listener records one tag per callback, and
 * the test compares that recorded order with the expected transitions.
 */
package com.jaldavia.mobile.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectiveChangedReceiverTest {

    /**
     * Tags appended by the listener in callback order; a new list per test instance, so each test
     * starts empty.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback adds one distinct tag, so the assertion can tell which of the five transitions
     * fired and in what order.
     */
    private final ConnectiveChangedReceiver.ConnectiveChangedListener listener = new ConnectiveChangedReceiver.ConnectiveChangedListener() {
        @Override
        public void change2NoConnection() {
            heard.add("none");
        }

        @Override
        public void wifiChange2MobileData() {
            heard.add("wifi->mobile");
        }

        @Override
        public void mobileDataChange2Wifi() {
            heard.add("mobile->wifi");
        }

        @Override
        public void connectiveWifi() {
            heard.add("wifi");
        }

        @Override
        public void connectiveMobileData() {
            heard.add("mobile");
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The receiver must already be registered for CONNECTIVITY_ACTION before any broadcast,
        // otherwise network() would deliver nothing; await polls until it is.
        assertTrue("registered at start", Serving.await(() -> shadowOf(app).getReceiversForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).contains(ConnectiveChangedReceiver.getInstance())));
        ConnectiveChangedReceiver.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        // The receiver is one shared instance, so the listener is removed to keep it from hearing
        // broadcasts of later tests.
        ConnectiveChangedReceiver.getInstance().removeListener(listener);
    }

    private void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected network is modelled as no active network info at all, not as a
        // NetworkInfo in a disconnected state.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the next state is set, so each call
        // is exactly one step of the sequence.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void screensHearHowTheNetworkChanged() {
        network(ConnectivityManager.TYPE_MOBILE, true);
        network(ConnectivityManager.TYPE_MOBILE, true);
        network(ConnectivityManager.TYPE_WIFI, true);
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_WIFI, true);
        network(ConnectivityManager.TYPE_MOBILE, true);

        // Trace: mobile, mobile again, wifi, off, wifi, mobile. The first two broadcasts add
        // nothing; then mobile to wifi, wifi to none, none to wifi (heard as plain "wifi"), and
        // wifi to mobile.
        assertEquals(List.of("mobile->wifi", "none", "wifi", "wifi->mobile"), heard);
    }
}
