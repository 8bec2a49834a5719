/*
 * Screen that lists the room's managers and lets the user remove one. onCreate asks the presenter
 * to query managers, and the presenter answers through showManagers with the list or through
 * showMessage with an error. Tapping a row's remove icon reaches showRemoveDialog through the
 * adapter's listener; confirming asks the presenter to remove that account, and the presenter then
 * pushes the refreshed list back through showManagers. Each callback shows either the empty-state
 * layout or the recycler and hides the other.
 */
package com.jaldavia.room.setting.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

/**
 * 描述：房间管理员列表
 */
public class RoomManagerActivity extends MVPBaseActivity<IManagerView, RoomManagerPresenter>
        implements IManagerView {
    @BindView(R2.id.room_tb_manager_title)
    BaseToolBar roomTbManagerTitle;

    @BindView(R2.id.room_ll_no_manager)
    LinearLayout roomLlNoManager;

    @BindView(R2.id.room_rv_manager_recycler)
    RecyclerView roomRvManagerRecycler;
    private RoomManagerAdapter adapter;

    @NonNull
    @Override
    protected RoomManagerPresenter createPresenter() {
        return createManagerPresenter();
    }

    /**
     * Starts the screen with no extras; the activity reads no intent data.
     */
    public static void start(Context context){
        Intent i = new Intent(context, RoomManagerActivity.class);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query result does not come back here; it arrives later through the presenter's event
        // handlers as showManagers or showMessage.
        mPresenter.requestManager();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_manager_activity;
    }

    @NonNull
    protected RoomManagerPresenter createManagerPresenter() {
        return new RoomManagerPresenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        roomTbManagerTitle.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    @Override
    public void setView() {
    }

    @Override
    public void showManagers(List<IMChatRoomMember> managerList) {
        // A null list and an empty list both count as no managers, for example after the last
        // manager has been removed.
        if (null == managerList || managerList.size() <= 0) {
            roomLlNoManager.setVisibility(View.VISIBLE);
            roomRvManagerRecycler.setVisibility(View.GONE);
        } else {
            // Every non-empty call, including the refresh after a removal, builds a new adapter
            // and layout manager, so the remove listener has to be set on each new adapter.
            adapter = new RoomManagerAdapter(managerList);
            WrapContentLLManager wrapContentLLManager = new WrapContentLLManager(this);
            wrapContentLLManager.setOrientation(RecyclerView.VERTICAL);
            roomRvManagerRecycler.setLayoutManager(wrapContentLLManager);
            roomRvManagerRecycler.setAdapter(adapter);
            adapter.setOnRemoveListener(new RoomManagerAdapter.OnRemoveListener() {
                @Override
                public void onRemove(String nick, String account) {
                    showRemoveDialog(nick, account);
                }
            });
            roomLlNoManager.setVisibility(View.GONE);
            roomRvManagerRecycler.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the account reaches the presenter when the user confirms; the nickname is used only in
     * the prompt text, and cancelling does nothing.
     */
    private void showRemoveDialog(final String nick, String account) {
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.showOkCancelDialog("是否将" + nick + "移除管理员列表？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.removeManager(account);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        BellToast.show(message);
        // A failed query also switches to the empty-state layout, which hides any rows shown
        // earlier.
        roomLlNoManager.setVisibility(View.VISIBLE);
        roomRvManagerRecycler.setVisibility(View.GONE);
    }
}
