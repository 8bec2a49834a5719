package com.jaldavia.home.moment.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordDialogTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.moments();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aRecordedClipGoesUpAndIsPublishedAsAVoiceMoment() {
        PublishMomentActivity page = me.click(me.main, R.id.fab_publish, PublishMomentActivity.class);
        MeTab.tap(page, R.id.ll_btn_voice);
        AudioRecordDialog dialog = Serving.dialog(page, AudioRecordDialog.class, null);

        // Under five seconds the take is dropped.
        record(dialog, 2);
        assertTrue(ShadowToast.showedToast("最短5S，最长60S"));

        record(dialog, 7);
        click(dialog.findViewById(R.id.iv_record_submit));
        assertTrue(Serving.await(() -> page.findViewById(R.id.audio).isShown()));

        page.findViewById(R.id.ui_toolbar_tv_right).performClick();
        assertTrue(Serving.await(page::isFinishing));
        JSONObject stored = me.server.moments().get(me.server.moments().size() - 1);
        assertEquals(3, stored.getIntValue("attachmentType"));
        assertTrue(stored.getIntValue("attachmentOnTime") >= 5);
        assertTrue(me.server.uploadedFile(stored.getString("dynamicAttachment")).length > 0);
    }

    /** Records in dialog for seconds and lets go of the record button. */
    public static void record(AudioRecordDialog dialog, int seconds) {
        View record = dialog.findViewById(R.id.svga_record);
        // Robolectric does not tell a dialog's views that its window shows; the seconds counter
        // (a Chronometer) ticks only in a visible window.
        dialog.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        click(record);
    }

    /** A click, then the screen settles (a ButterKnife click takes the next one only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
