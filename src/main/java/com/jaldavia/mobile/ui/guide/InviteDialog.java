/*
 * Bottom sheet listing invite entries in a two-column grid; tapping an entry enters that entry's
 * room by its uid and closes the sheet. The constructor's list is both the adapter's data and what
 * the click handler indexes, so positions map straight to entries. Layout is inflated in onCreate,
 * ButterKnife binds after it, and full-width sizing is applied in onStart.
 */
package com.jaldavia.mobile.ui.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class InviteDialog extends BottomSheetDialog {

    @BindView(R.id.user_rv_invite)
    RecyclerView userRvInvite;
    @BindView(R.id.user_ll_content_view)
    FrameLayout userLlContentView;
    private InviteAdapter adapter;
    private List<InviteInfo> inviteList;

    public InviteDialog(Context context,List<InviteInfo>items) {
        super(context, R.style.InviteBottomSheetDialog);
        this.inviteList=items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks up ids in the
        // inflated layout.
        setContentView(R.layout.common_dialog_invite);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        ButterKnife.bind(this);

        setupList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sizing is set once the window exists, so the sheet spans the full width and is as tall
        // as its content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void setupList() {
        // The adapter and its click listener are created only on the first call.
        if (adapter == null) {
            adapter = new InviteAdapter(inviteList);
            userRvInvite.setLayoutManager(new GridWrapContentLLManager(getContext(), 2));
            userRvInvite.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null entry is ignored and the sheet stays open.
                    if(inviteList.get(position)!=null){
                        CommonConstant.intoRoom(getContext(), inviteList.get(position).getUid());
                        dismiss();
                    }
                }
            });
        }
    }


    @OnClick
    public void onViewClicked() {
        // Closing works the same as a cancel, as the sheet has no other state to keep.
        dismiss();
    }
}
