/*
 * Side dialog that lists a chat room's online members, with a toggle that swaps the list for a
 * nickname search box and a results list. On create it styles its window and asks the presenter
 * for members, and the presenter replies through showOnlineUsers and showSearchResults. Typing in
 * the search box passes through two delays before the presenter searches: a Runnable posted on
 * uiHandler, then a message queued on searchHandler. Because of these delays, a burst of edits
 * collapses into fewer queries. The searching flag records which of the two lists is on screen.
 */
package com.jaldavia.room.exhibition.online;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public class RoomOnlineDialog extends MVPBaseDialog implements IOnlineView {

    private TextView onlineCountText;
    private RecyclerView onlineRecyclerView;
    private OnlineDialogAdapter adapter;
    /**
     * 数据
     */
    private List<IMChatRoomMember> lists;
    //搜索框
    private TextView searchToggleButton;//切换显示搜索框控件
    private ClearableEditTextWithIcon searchEditText;//搜索框
    /**
     * True while the search panel is shown; the toggle button reads this flag and flips it on each
     * click.
     */
    private boolean searching = false;//是否出于搜索状态

    private LinearLayout searchLayout;//搜索框，取消搜索结果列表
    private LinearLayout containerLayout;
    //搜索结果列表
    private RecyclerView searchRecyclerView;
    private OnlineDialogAdapter searchAdapter;
    private List<IMChatRoomMember> searchLists;//搜索结果数据
    /**
     * Created in onCreate; searchTextWatcher uses it for the first, 1000 ms delay of each search.
     */
    private Handler uiHandler;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Routed through the createRoomOnlinePresenter hook so a subclass can swap the presenter;
        // the casts to RoomOnlinePresenter elsewhere in the dialog need whatever it returns to be
        // of that type.
        return createRoomOnlinePresenter();
    }

    public RoomOnlineDialog(@NonNull Context context) {
        super(context, R.style.RoomOnlineDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        configureWindow();
        // uiHandler is set up before the first request; the presenter passes start 0 and limit 1
        // on to the user list control unchanged.
        uiHandler = new Handler();
        ((RoomOnlinePresenter) presenter).requestOnlineUserByPage(0, 1);
    }

    /**
     * Docks the dialog at the left edge at full height, with a width from a dimension resource, a
     * transparent background and a white status bar; returns early if the dialog has no window.
     */
    private void configureWindow() {
        final Window win = getWindow();
        if (win == null) {
            return;
        }
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setGravity(Gravity.LEFT | Gravity.START);
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_250);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = width;
        // -1 is the value of MATCH_PARENT, so the window fills the screen height.
        params.height = -1;
        // On Android P and later the window may extend into a display cutout on the short edges.
        if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        win.setAttributes(params);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.WHITE);
        // From Android M the content is laid out behind the status bar, with stable insets so it
        // does not shift when the system bars change.
        if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_online;
    }

    @NonNull
    protected RoomOnlinePresenter createRoomOnlinePresenter() {
        return new RoomOnlinePresenter();
    }

    @Override
    protected void initView() {
        onlineRecyclerView = findViewById(R.id.room_rv_online);
        searchRecyclerView = findViewById(R.id.room_rv_search_online);
        containerLayout = findViewById(R.id.llContainer);
        onlineCountText = findViewById(R.id.room_tv_number_people);
        searchToggleButton = findViewById(R.id.btn_search_people);
        searchLayout = findViewById(R.id.cl_search);
        searchEditText = findViewById(R.id.ed_search);
    }

    @Override
    protected void initData() {
        // Toggles between the online list and the search panel; the online list goes INVISIBLE
        // rather than GONE, so it keeps its place in the layout while hidden.
        searchToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    //正在搜索态，点击按钮退出搜索状态，返回在线人数列表
                    onlineRecyclerView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    // Leaving search hides the keyboard, but the typed text and any shown results
                    // are not cleared, so they are still there when the panel reopens.
                    hideKeyboard();
                    searchToggleButton.setBackgroundResource(R.drawable.gift_num_config_shape_10);
                    searchToggleButton.setText("查找用户");

                    searching = false;
                } else {
                    //非搜索态，点击按钮进入搜索状态
                    onlineRecyclerView.setVisibility(View.INVISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchToggleButton.setBackgroundResource(R.drawable.gift_unm_config_shape_gray_10);
                    searchToggleButton.setText("取消查找");

                    searching = true;
                }
            }
        });
        // Each edit of the search box starts the delayed search chain in searchTextWatcher.
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        onlineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The container is sized to two thirds of the screen width, e.g. 720 px on a 1080 px wide
        // screen.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        layoutParams.width = width * 2 / 3;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置宽高
        params.width = 700;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //这次设置为透明背景
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void showOnlineUsers(List<IMChatRoomMember> members) {
        // The count label is rewritten on every call, so an empty result shows zero.
        lists = members;
        // With three members the label reads 在线人数(3).
        if (lists.size() > 0) {
            onlineCountText.setText("在线人数(" + lists.size() + ")");
        } else {
            onlineCountText.setText("在线人数(0)");
        }
        // A fresh adapter is built on every call rather than reused, so the list shows exactly the
        // member list just received.
        adapter = new OnlineDialogAdapter(lists);
        onlineRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<IMChatRoomMember> members) {
        // Unlike the online list, the search adapter is created once, on the first result, and
        // later results are swapped in through setNewData.
        this.searchLists = members;

        if (searchAdapter == null) {
            searchAdapter = new OnlineDialogAdapter(searchLists);
            searchRecyclerView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setNewData((List) searchLists);
        }

        searchAdapter.notifyDataSetChanged();
    }

    //隐藏软键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }
    //搜索框接收文本的监听
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit posts its own Runnable and none are removed, so each edit leads to one
            // run 1000 ms later. That run clears the shown results, then either hides the list for
            // empty text or queues the keyword on searchHandler with a further 800 ms delay.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dropping queued messages first means that close edits send only one query.
                    // Example: with edits at 0 s and 0.5 s, the first run at 1.0 s queues a search
                    // for 1.8 s; the second run at 1.5 s removes it and queues its own for 2.3 s.
                    searchHandler.removeMessages(0);
                    if (searchAdapter!= null) {
                        // Results are cleared before each new query, so matches for older text do
                        // not stay on screen while the next search is pending.
                        searchAdapter.setNewData(null);
                        searchAdapter.notifyDataSetChanged();
                    }
                    // Empty text hides the results list and sends no query.
                    if (TextUtils.isEmpty(editable.toString())) {
                        searchRecyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        //请求搜到的用户
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = editable.toString();
                        searchHandler.sendMessageDelayed(message, 800);
                        searchRecyclerView.setVisibility(View.VISIBLE);

                    }
                }
            },1000);
        }
    };

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * dialog; its messages carry the keyword as a String in obj.
     */
    private Handler searchHandler = new SearchHandler();
    private class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //解析收到的消息
            String keyword = (String) msg.obj;
            ((RoomOnlinePresenter) RoomOnlineDialog.this.presenter).searchPlayerByNickName(keyword);
        }
    }
}
