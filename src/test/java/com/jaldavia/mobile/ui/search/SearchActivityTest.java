/*
 * Exercises the search screen opened from the hall for uid 10001. Setting text alone brings
 * results, since no test submits a non-empty query. The recommended rooms show until results
 * replace them. An empty submit and a keyword with no match each show their own message.
 */
package com.jaldavia.mobile.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
public class SearchActivityTest {

    private MeTab tab;
    private SearchActivity search;

    @Before
    public void setUp() {
        tab = MeTab.signedIn("8000001", 10001L, R.id.home_ll_hall);
        search = tab.click(tab.main, R.id.home_btn_search, SearchActivity.class);
    }

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void aNickFindsItsUserAndRoomInPlaceOfTheRecommendedRooms() {
        // Recommended rooms load before any input, with both users' rooms among them.
        assertTrue(Serving.await(() -> MeTab.texts(search).contains("Bob的密室")));
        assertTrue(MeTab.texts(search).contains("Alice的歌房"));

        ((EditText) search.findViewById(R.id.search_et_input)).setText("bob");
        assertTrue(Serving.await(() -> MeTab.texts(search).contains("ID:8000002")));
        assertTrue(MeTab.texts(search).contains("Bob"));
        assertTrue(MeTab.texts(search).contains("Bob的密室"));
        assertFalse(MeTab.texts(search).contains("Alice的歌房"));
        // With results shown, the recommended block is gone, not just emptied.
        assertEquals(View.GONE, search.findViewById(R.id.search_ll_recommend).getVisibility());
    }

    @Test
    public void anEmptySearchAsksForAKeyword() {
        ((EditText) search.findViewById(R.id.search_et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Submitting empty input shows the keyword toast and leaves the recommendations in place.
        assertTrue(ShadowToast.showedToast("请输入房间名或ID"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_ll_recommend).getVisibility());
    }

    @Test
    public void aKeywordNobodyMatchesShowsTheEmptyText() {
        ((EditText) search.findViewById(R.id.search_et_input)).setText("zzz");

        // The empty view is awaited first, then its text is looked for among the screen's texts.
        assertTrue(Serving.await(() -> search.findViewById(R.id.search_tv_empty).getVisibility() == View.VISIBLE));
        assertTrue(MeTab.texts(search).contains("没有找到相关房间或用户"));
    }
}
