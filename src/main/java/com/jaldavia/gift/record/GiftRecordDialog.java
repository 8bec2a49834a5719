/*
 * Shows a full-screen dialog that lists the gift session's messages in the reverse of the order
 * the session returns them. onCreate configures the window. initView finds the views. initData
 * wires the adapter and the close button and sizes the container to two thirds of the screen
 * width. initListener copies the session messages and hands them to showGifts. Taps on the root
 * layout or the close icon dismiss the dialog.
 */
package com.jaldavia.gift.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftRecordDialog extends MVPBaseDialog {
    private RecyclerView recyclerView;
    private GiftRecordAdapter adapter;
    private View emptyView;
    private LinearLayout container;
    private RelativeLayout rootLayout;

    public GiftRecordDialog(@NonNull Context context) {
        super(context, R.style.RoomGiftRecordDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpWindow();
    }

    private void setUpWindow() {
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable with no color is transparent, so only the layout's own backgrounds
            // show, and MATCH_PARENT makes the dialog cover the screen.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // The light-status-bar flag exists from API 23. It darkens the status bar icons so
            // they stay visible on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.WHITE);
                //设置状态栏底色白色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            setupDisplayCutout(window);
        }
    }

    private void setupDisplayCutout(Window window) {
        // From API 28, the short-edges mode lets the window extend into a display cutout on the
        // short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_gift_record_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_gift_history_empty);
        container = (LinearLayout) findViewById(R.id.ll_container);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 1080-px-wide screen gives 720,
        // and a 1000-px one gives 666.
        container.getLayoutParams().width = screenWidth * 2 / 3;
    }

    @Override
    public void initListener() {
        rootLayout.setOnClickListener(v -> dismissDialog(v));

        List<RoomMessage> msgList = new ArrayList<>();
        // The messages are copied into a new list, so reversing it leaves the session's own list
        // untouched.
        msgList.addAll(CoreManager.getCore(IGiftService.class).getGiftSession().getMessages());
        Collections.reverse(msgList);
        showGifts(msgList);
    }

    private void dismissDialog(View v) {
        dismiss();
    }

    private void showGifts(List<RoomMessage> msgList) {
        // This guards against running before initData has created the adapter. In that case
        // nothing is shown, not even the empty view.
        if (adapter == null) return;

        // Only the empty view's visibility changes. The RecyclerView stays visible in both
        // branches.
        if (msgList == null || msgList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.setMessages(msgList);
        }
    }
}
