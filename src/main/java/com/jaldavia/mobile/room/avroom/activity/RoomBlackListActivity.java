/*
 * Shows the current room's blacklisted members in a list with a count, and lets the user remove
 * one after confirming in a dialog. onCreate registers the activity with CoreUtils for events,
 * shows a loading state and asks the room setting control to query the blacklist. Query-success
 * and remove-success events both re-read the blacklist from the room session setting and rebind
 * the adapter, while a query failure shows a toast and the network-error state.
 * makeBlackListSuccess instead edits the adapter's current data in place. The CoreUtils
 * registration made in onCreate is undone in onDestroy.
 */
package com.jaldavia.mobile.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.avroom.adapter.RoomBlackAdapter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.ui.BaseToolBar;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.room.presenter.RoomBlackPresenter;
import com.pelridor.xchat_core.room.view.IRoomBlackView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 在房间黑名单列表里的用户列表页面 </p>
 */
@CreatePresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<IRoomBlackView, RoomBlackPresenter> implements RoomBlackAdapter.RoomBlackDelete, IRoomBlackView {
    private RoomBlackAdapter adapter;
    private RecyclerView recyclerView;
    private TextView countView;

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_black_list);
        // Registration happens before queryBlackList is issued, so the @Subscribe handlers below
        // are in place for the query's outcome events.
        CoreUtils.register(this);
        initViews();
        showLoading();
        loadBlackList();
    }

    /**
     * Returns nothing; the list reaches the screen only through the OnQueryBlackSuccess or
     * OnQueryBlackFailed handlers.
     */
    private void loadBlackList() {
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().queryBlackList();
    }

    private void initViews() {
        this.countView = (TextView) findViewById(R.id.count);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.adapter = new RoomBlackAdapter(R.layout.list_item_room_black);
        this.adapter.setOnRoomBlackDelete(this);
        // Paging is switched off because the whole blacklist arrives in one query.
        this.adapter.setEnableLoadMore(false);
        this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        ((BaseToolBar) findViewById(R.id.toolbar)).setOnBackBtnListener(view -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackSuccess(RoomEvent.OnQueryBlackSuccess event) {
        // The list is read from the room session setting, not from the event object.
        queryNormalListSuccess(CoreManager.getCore(IRoomService.class).getRoomSession().getSetting().getBlackList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackFailed(RoomEvent.OnQueryBlackFailed event) {
        toast(event.getErrorMessage());
        queryNormalListFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveBlackSuccess(RoomEvent.OnRemoveBlackSuccess event) {
        // A removal rebinds the whole list from the session setting rather than removing one row
        // from the adapter.
        queryNormalListSuccess(CoreManager.getCore(IRoomService.class).getRoomSession().getSetting().getBlackList());
    }

    @Override
    public void removeFromBlackList(final IMChatRoomMember member) {
        getDialogManager().showOkCancelDialog("是否将" + member.getNick() + "移除黑名单列表？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                RoomBlackListActivity.this.getDialogManager().dismissDialog();
            }

            @Override
            public void onOk() {
                RoomBlackListActivity.this.getDialogManager().dismissDialog();
                // Removal is keyed by account; the result comes back as an OnRemoveBlackSuccess
                // event.
                CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().removeBlack(member.getAccount());
            }
        });
    }

    @Override
    public void queryNormalListSuccess(List<IMChatRoomMember> list) {
        hideStatus();

        // The adapter is rebound before the empty check, so a null or empty list still clears any
        // old rows before the no-data state shows.
        adapter.setNewData(list);

        if (list == null || list.size() == 0) {
            showNoData("暂没有设置黑名单");
            countView.setText("黑名单0人");
        } else {
            // For example, three members give the label "黑名单3人".
            countView.setText("黑名单" + list.size() + "人");
        }
    }

    @Override
    public void queryNormalListFail() {
        showNetworkErr();
    }

    @Override
    public void makeBlackListSuccess(String blackItemAccount, boolean toBlack) {
        // A null account returns early, with no list change and no toast.
        if (blackItemAccount == null) {
            return;
        }
        List<IMChatRoomMember> list = adapter.getData();
        if (!ListUtils.isListEmpty(list)) {
            hideStatus();
            // Every entry whose account equals blackItemAccount is removed, not just the first;
            // Objects.equals also matches entries with a null account. The adapter's own list is
            // changed in place, which is why notifyDataSetChanged follows.
            ListIterator<IMChatRoomMember> iterator = list.listIterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().getAccount(), blackItemAccount)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            countView.setText("黑名单" + list.size() + "人");
            if (list.size() == 0) {
                showNoData("暂没有设置黑名单");
            }
        } else {
            // An already empty adapter skips the scan but still shows the no-data state and the
            // success toast.
            showNoData("暂没有设置黑名单");
            countView.setText("黑名单0人");
        }
        toast("操作成功");
    }

    @Override
    public void makeBlackListFail(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the activity stops receiving room events
        // once destroyed.
        CoreUtils.unregister(this);
    }
}
