package com.jaldavia.user.medal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeMedalActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void anActivatedMedalIsWornAndTakenOff() {
        me = MeTab.open();
        MeMedalActivity medals = me.click(me.main, R.id.home_me_rl_medal, MeMedalActivity.class);
        TextView worn = medals.findViewById(R.id.tv_medal_text);
        assertTrue(Serving.await(() -> "暂无佩戴勋章".equals(worn.getText().toString())));
        RecyclerView list = medals.findViewById(R.id.rv_medal_list);
        assertTrue(Serving.await(() -> list.getAdapter().getItemCount() == 2));

        int asked = Serving.dialogs(medals).size();
        row(list, 1).findViewById(R.id.iv_item_medal_type).performClick();
        assertEquals(asked, Serving.dialogs(medals).size());
        assertEquals(0, record(102).getIntValue("medalStatus"));

        row(list, 0).findViewById(R.id.iv_item_medal_type).performClick();
        AlertDialog ask = Serving.dialog(medals, AlertDialog.class, null);
        assertEquals("是否佩戴当前勋章？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> "音浪新星".equals(worn.getText().toString())));
        assertEquals(3, record(101).getIntValue("medalStatus"));

        row(list, 0).findViewById(R.id.iv_item_medal_type).performClick();
        assertTrue(Serving.await(() -> record(101).getIntValue("medalStatus") == 2));
        assertTrue(Serving.await(() -> "暂无佩戴勋章".equals(worn.getText().toString())));
    }

    /** The row at position, scrolled to; the placeholder layout leaves the list no height, so it is given the screen's. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private JSONObject record(int recordId) {
        for (Object o : me.server.user(10001L).getJSONArray("medalRecords")) {
            if (((JSONObject) o).getIntValue("recordId") == recordId) return (JSONObject) o;
        }
        return null;
    }
}
