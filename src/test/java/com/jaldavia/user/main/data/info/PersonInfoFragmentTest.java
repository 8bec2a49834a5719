/*
 * Opens a profile from a moment card in the moments feed and checks that the page's first fragment
 * is a PersonInfoFragment listing exactly that user's one moment. The card is found by its text,
 * and tapping its avatar opens UserInfoActivity. The list is awaited until the adapter has both a
 * count and data.
 */
package com.jaldavia.user.main.data.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.R;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {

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
    public void theProfileOpenedFromACardListsThatUsersMoments() {
        MeTab.card(me.main, "今晚九点歌房见").findViewById(R.id.iv_avatar).performClick();
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        Fragment tab = bob.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof PersonInfoFragment);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // Waits on both the adapter count and its data list, and only then reads the data.
        assertTrue(Serving.await(() -> list.getAdapter().getItemCount() > 0 && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        List<?> moments = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, moments.size());
        // The single moment listed is the one whose card was tapped.
        assertEquals("今晚九点歌房见", ((MomentBean) moments.get(0)).getContent());
    }
}
