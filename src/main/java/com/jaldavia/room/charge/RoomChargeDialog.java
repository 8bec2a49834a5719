/*
 * Dialog that shows a grid of recommended items and a button that closes it and opens the charge
 * screen. The constructor copies the given list. onCreate sets the layout, binds views with
 * ButterKnife and then fills the grid. onStart makes the window background transparent.
 */
package com.jaldavia.room.charge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.recommend.NewUserAdapter;
import com.jaldavia.room.R;
import com.jaldavia.room.talk.adapter.SpacesItemDecoration;
import com.pelridor.xchat_core.user.bean.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomChargeDialog extends AppCompatDialog {
    @BindView(R.id.room_rv_charge_gift)
    RecyclerView roomRvChargeGift;
    private Context context;
    private List<RecommendInfo> recommendList;

    public RoomChargeDialog(Context context, List<RecommendInfo> recommendList) {
        super(context);
        this.context = context;
        this.recommendList = new ArrayList<>();
        // A null list throws NullPointerException from addAll; copying keeps later changes to the
        // caller's list out of the grid.
        this.recommendList.addAll(recommendList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_dialog_charge_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Binding must follow setContentView and come before initGiftList, or roomRvChargeGift
        // would still be null when the grid is filled.
        ButterKnife.bind(this);
        initGiftList();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent window background keeps the default dialog background from showing
            // around the layout.
            int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    private void initGiftList() {
        // With no items, the RecyclerView gets no layout manager and no adapter, so the grid stays
        // empty.
        if (recommendList != null && recommendList.size() > 0) {
            // The item count is passed as the second argument, so it changes with the list size.
            roomRvChargeGift.setLayoutManager(new GridWrapContentLLManager(context, recommendList.size()));
            roomRvChargeGift.addItemDecoration(new SpacesItemDecoration(30, 0));
            NewUserAdapter newUserAdapter = new NewUserAdapter(recommendList);
            roomRvChargeGift.setAdapter(newUserAdapter);
        }
    }

    @OnClick(R.id.room_btn_charge_config)
    public void onViewClicked() {
        // The dialog is dismissed first, then the charge screen is started with the dialog's saved
        // context and a fixed label.
        dismiss();
        ChargeAndWithDrawActivity.start(context, "直播间");
    }
}
