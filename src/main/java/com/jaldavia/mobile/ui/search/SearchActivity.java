/*
 * Searches rooms by name or ID as the user types, and shows recommended rooms while the box is
 * empty. Both lists share one layout, and showResults switches which of them is visible. Each text
 * change sends a search through the user manager, and the answer arrives on the event bus.
 * lastKeyword holds the keyword most recently sent and is cleared when the box empties, so a late
 * answer cannot cover the recommendations. The screen registers with CoreUtils before the banner
 * request in onCreate, so the recommendations can arrive.
 */
package com.jaldavia.mobile.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.app.R;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.home.HomeRoomkt;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching rooms and users by name or ID (搜索): while the box is empty the hall's recommended
 * rooms are shown (RecommendAdapter, from the home banner request); a keyword is looked up with
 * the user manager's search (/search/room; OnUserSearchSuccess: a list of HomeRoomkt), shown by
 * SearchAdapter with the matching ID digits highlighted. "Cancel" closes the screen.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvCancel;
    private View recommendLayout;
    private RecyclerView recommendList;
    private RecyclerView resultList;
    private TextView tvEmpty;
    private SearchAdapter searchAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Empty means no search is pending or shown; otherwise it is the keyword used to highlight
     * whichever result arrives next.
     */
    private String lastKeyword = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the banner request so that its answer reaches onGetBannerSuccess.
        CoreUtils.register(this);
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestBanner();
    }

    @Override
    public void findView() {
        etSearch = findViewById(R.id.search_et_input);
        tvCancel = findViewById(R.id.search_tv_cancel);
        recommendLayout = findViewById(R.id.search_ll_recommend);
        recommendList = findViewById(R.id.search_rv_recommend);
        resultList = findViewById(R.id.search_rv_result);
        tvEmpty = findViewById(R.id.search_tv_empty);
    }

    @Override
    public void setView() {
        searchAdapter = new SearchAdapter(this);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(searchAdapter);
        // Starts with no rooms; the grid fills when the banner answer arrives.
        recommendAdapter = new RecommendAdapter(this, null);
        // Recommended rooms are laid out two to a row.
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        recommendList.setAdapter(recommendAdapter);
        // The screen opens on the recommendations, with the result list and the empty text hidden.
        showResults(false);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(v -> finish());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key, or a hardware Enter, searches the trimmed text; returning
            // true stops the editor from handling the key further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches at once, so typing a, b and c one at a time sends three
                // requests: "a", "ab" and "abc".
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Clearing lastKeyword makes any answer still on its way be ignored.
                    lastKeyword = "";
                    showResults(false);
                } else {
                    search(keyword);
                }
            }
        });
    }

    private void showResults(boolean results) {
        recommendLayout.setVisibility(results ? View.GONE : View.VISIBLE);
        resultList.setVisibility(results ? View.VISIBLE : View.GONE);
        // The empty text is always hidden here; showSearchResult shows it again only for an empty
        // result.
        tvEmpty.setVisibility(View.GONE);
    }

    private void search(final String keyword) {
        // Text edits never reach this point with an empty keyword; the check covers the keyboard
        // search key pressed on a blank box.
        if (TextUtils.isEmpty(keyword)) {
            BellToast.show("请输入房间名或ID");
            return;
        }
        lastKeyword = keyword;
        // The user manager's search posts OnUserSearchSuccess/Failed.
        CoreManager.getCore(IUserService.class).getMgr().searchUser(keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSearchSuccess(UserEvent.OnUserSearchSuccess event) {
        // A result that arrives after the box was cleared is dropped, leaving the recommendations
        // visible.
        if (isFinishing() || TextUtils.isEmpty(lastKeyword)) {
            return;
        }
        // The result is highlighted with the latest keyword sent, and a null room list is shown as
        // no results.
        showSearchResult(lastKeyword, event.getRooms() == null ? new ArrayList<>() : event.getRooms());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSearchFailed(UserEvent.OnUserSearchFailed event) {
        if (!isFinishing()) {
            BellToast.show("搜索失败，请稍后再试");
        }
    }

    private void showSearchResult(String keyword, List<HomeRoomkt> rooms) {
        showResults(true);
        // The highlight keyword is passed only on Android 6.0 and above; on older versions the
        // adapter gets no keyword.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchAdapter.setKeyword(keyword);
        }
        searchAdapter.setNewData(rooms);
        // For example, a keyword that matches no room shows the empty text below an empty list.
        tvEmpty.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBannerSuccess(HomeEvent.OnGetBannerSuccess event) {
        // A missing banner or a missing recommend list leaves the grid as it was.
        if (event.getBanner() != null && event.getBanner().getRecommendRooms() != null) {
            recommendAdapter.setNewData(event.getBanner().getRecommendRooms());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that bus events stop reaching a destroyed screen.
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
