/*
 * Shows a dialog that cannot be cancelled, listing the recommended items given at construction.
 * onCreate inflates the layout, binds views with ButterKnife and then fills the RecyclerView, and
 * onStart makes the window background transparent. Back presses and touches outside do nothing, so
 * the OK button is the only way to close it. Pressing it shows a toast, marks the gift as received
 * through the user service's manager, and dismisses the dialog.
 */
package com.jaldavia.mobile.ui.recommend;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.service.api.user.IUserService;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

public class GuideDialog extends AppCompatDialog {

    private Context context;
    private List<RecommendInfo> recommendList;
    private NewUserAdapter adapter;
    @BindView(R.id.user_rv_new_gift)
    RecyclerView userRvNewGift;
    public GuideDialog(Context context, List<RecommendInfo> recommendList) {
        super(context);
        this.context = context;
        this.recommendList = recommendList;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_guide);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Binding has to come before setupRecyclerView, because userRvNewGift is only assigned by
        // ButterKnife and would still be null otherwise.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();

        if (null != dialogWindow) {
            int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    private void setupRecyclerView() {
        // With a null or empty list the RecyclerView gets no adapter or layout manager, so the
        // dialog opens with an empty list area.
        if (recommendList == null || recommendList.size() <= 0) {
            return;
        }
        adapter = new NewUserAdapter(recommendList);
        GridWrapContentLLManager manager = new GridWrapContentLLManager(context, recommendList.size());
        userRvNewGift.setLayoutManager(manager);
        userRvNewGift.addItemDecoration(new SpacesItemDecoration(30, 0));
        userRvNewGift.setAdapter(adapter);
    }

    @OnClick(R.id.user_tv_ok)
    public void onViewClicked() {
        BellToast.show("领取成功");
        CoreManager.getCore(IUserService.class).getMgr().setGiftReceived(true);
        dismiss();
    }
}
