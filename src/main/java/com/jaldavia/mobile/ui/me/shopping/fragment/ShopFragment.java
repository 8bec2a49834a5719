/*
 * Shows one category of dress-up goods in a two-column grid and drives buying, renewing and giving
 * them through a presenter that reports back through the view callbacks here. setupList builds the
 * adapter from the type and mySelf values read from the arguments, then starts the first load.
 * Results reach onDressUpDataLoaded or onDressUpListLoaded, which dismiss the progress dialog and
 * fill the adapter. The last tapped item is kept in selectedDressUp and the last full list in
 * dressUpList. The purchase, give and state-saving actions all act on that selection.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.presenter.shopping.DressUpFragmentPresenter;
import com.jaldavia.mobile.ui.me.shopping.activity.GiveGoodsActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.CarAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpFragmentView;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(DressUpFragmentPresenter.class)
public class ShopFragment extends BaseMvpFragment<IDressUpFragmentView, DressUpFragmentPresenter>
        implements IDressUpFragmentView {

    private RecyclerView recyclerView;
    private int type;
    private boolean mySelf;
    /**
     * Looked up from the user cache only when viewing another user with a non-zero uid, so it can
     * be null; showGiveConfirm then refuses to go on.
     */
    private UserInfo targetUser;
    private CarAdapter adapter;
    private CarAdapter.OnItemSelectedListener itemSelectedListener;
    /**
     * Last item tapped in the adapter; null until the first tap, and every buy, give and save
     * action returns early while it is null.
     */
    private DressUpBean selectedDressUp;
    /**
     * Cache of the last full load: null before the first fetch, reset to empty when a fetch
     * starts, and filled only when onDressUpDataLoaded runs with shouldUpdateList true.
     */
    private List<DressUpBean> dressUpList;

    /**
     * Packs the three values into the arguments bundle so readArguments can restore them when
     * Android recreates the fragment.
     */
    public static ShopFragment newInstance(int type, boolean isMySelf, long targetUid) {
        Bundle arg = new Bundle();
        ShopFragment shopFragment = new ShopFragment();
        arg.putInt("type", type);
        arg.putLong("targetUid", targetUid);
        arg.putBoolean("isMySelf", isMySelf);
        shopFragment.setArguments(arg);
        return shopFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_fragment;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_shop);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        type = arguments.getInt("type", 0);
        mySelf = arguments.getBoolean("isMySelf", false);
        long target = getArguments().getLong("targetUid", 0);
        // A zero uid means no target user was given.
        if (!mySelf && target != 0) {
            targetUser = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(target);
        }
    }

    public boolean hasSelectedDressUp() {
        return selectedDressUp != null;
    }

    public DressUpBean getSelectedDressUp() {
        return selectedDressUp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives selection callbacks only if it implements the listener;
        // otherwise the selection is only kept in this fragment.
        if (context instanceof CarAdapter.OnItemSelectedListener) {
            itemSelectedListener = (CarAdapter.OnItemSelectedListener) context;
        }
    }

    @Override
    public void setupList() {
        recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(), 2));
        adapter = new CarAdapter(type, mySelf);
        // Tapping an item's preview sends its URL to room clients as a showCarAnim event; any
        // exception there is only printed.
        adapter.setVggAction(ShopFragment::showCarAnim);
        adapter.setOnItemSelectedListener(this::selectDressUp);
        recyclerView.setAdapter(adapter);
        // On first setup dressUpList is still null, so this goes to the presenter rather than
        // replaying a cache.
        loadDressUpData(false);
    }

    private static void showCarAnim(String carUrl) {
        try {
            CoreManager.notifyClients(IRoomCoreClient.class, "showCarAnim", carUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectDressUp(DressUpBean item) {
        if (item == null) return;
        this.selectedDressUp = item;
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(item);
        }
    }

    private void loadDressUpData(boolean refresh) {
        // Without refresh, a cached list is replayed with shouldUpdateList false, so it is neither
        // re-sorted nor copied back into the cache.
        if (!refresh && dressUpList != null) {
            onDressUpDataLoaded(dressUpList, false);
            return;
        }
        // Emptying the cache first means a non-refresh call made while this request is pending
        // replays an empty list, which changes nothing.
        dressUpList = new ArrayList<>();
        getDialogManager().showProgressDialog(getContext(), "加载中...");
        getMvpPresenter().getDressUpData(type);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onDressUpListLoaded(List<DressUpBean> data) {
        // If dismissing the dialog throws, the new data is dropped rather than shown.
        try {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
        } catch (Exception e) {
            return;
        }
        // Appends to the adapter's items, whereas onDressUpDataLoaded replaces them.
        if (!ListUtils.isListEmpty(data) && adapter != null) {
            adapter.addData(data);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast("网络异常");
    }

    @Override
    public void onDressUpDataLoaded(List<DressUpBean> data, boolean shouldUpdateList) {
        // data must not be null, since it is logged before the empty check.
        L.error(" loadDataSucceed ", data.toString());
        try {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
        } catch (Exception e) {
            return;
        }
        // An empty result leaves the adapter showing its previous items.
        if (!ListUtils.isListEmpty(data)) {
            sortDressUpList(data, shouldUpdateList);
            if (shouldUpdateList) {
                dressUpList.clear();
                dressUpList.addAll(data);
            }
            refreshAdapter(data);
        }
    }

    private void sortDressUpList(List<DressUpBean> data, boolean shouldUpdateList) {
        if (shouldUpdateList) {
            if (type == DressUpBean.TYPE_BOSOM_FRIEND) {
                // Friend-type goods are ordered by ascending gold price.
                Collections.sort(data, (o1, o2) -> o1.getGoldPrice() - o2.getGoldPrice());
            } else {
                // Buy types 0 and 1 come first
                Collections.sort(data, (o1, o2) -> {
                    boolean first1 = o1.getBuyType() == 0 || o1.getBuyType() == 1;
                    boolean first2 = o2.getBuyType() == 0 || o2.getBuyType() == 1;
                    // Passing the flags in reverse order puts true first, and Collections.sort is
                    // stable, so buy types [2,1,3,0] become [1,0,2,3].
                    return Boolean.compare(first2, first1);
                });
            }
        }
    }

    @Override
    public void onDressUpFailed(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast("网络异常");
    }

    private void refreshAdapter(List<DressUpBean> data) {
        // Only the user's own list restores the earlier selection: each item is stamped with this
        // fragment's type, and the one whose id matches selectedDressUp is marked selected and its
        // index copied into the adapter so the highlight survives a reload.
        if (mySelf && !ListUtils.isListEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                DressUpBean item = data.get(i);
                item.setType(type);
                if (this.selectedDressUp != null
                        && this.selectedDressUp.getDressUpId() == item.getDressUpId()) {
                    item.selected();
                    adapter.selectedItem = this.selectedDressUp;
                    adapter.selectedId = adapter.selectedItem.getDressUpId();
                    adapter.selectedPosition = i;
                }
            }
        }
        this.adapter.setNewData(data);
    }

    public void saveDressUpState(int state) {
        L.warn(" saveUserCar " + state);
        // Does nothing until an item has been selected; the type sent is the selection's own, not
        // the fragment's.
        if (this.selectedDressUp == null)
            return;
        getMvpPresenter().onChangeDressUpState(this.selectedDressUp.getType(), state);
    }

    @Override
    public void refreshUserInfo(int type) {
        // Re-requests the logged-in user's info from the user core.
        IUserCore userCore = CoreManager.getCore(IUserCore.class);
        userCore.requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void showToast(String text) {
        BellToast.show(text);
    }

    public void onGiveClick() {
        if (this.selectedDressUp == null || getActivity() == null)
            return;

        // For the user's own goods, opens GiveGoodsActivity with the name, the id as a string and
        // the type; on another user's page, asks to buy the item for targetUser instead.
        if (mySelf) {
            Intent intent = new Intent(getActivity(), GiveGoodsActivity.class);
            intent.putExtra("carName", selectedDressUp.getDressUpName());
            intent.putExtra("goodsId", selectedDressUp.getDressUpId() + "");
            intent.putExtra("type", selectedDressUp.getType());
            getActivity().startActivity(intent);
        } else {
            showGiveConfirm(this.selectedDressUp.getDressUpName(), this.selectedDressUp.getDressUpId() + "");
        }
    }

    private void showGiveConfirm(String name, final String dressUpId) {
        // targetUser comes from the cache and may be absent, in which case only an error toast is
        // shown.
        if (targetUser == null) {
            toast("参数异常");
            return;
        }
        getDialogManager().showOkCancelDialog("确认购买 “" + name + "” 并赠送给 " + targetUser.getNick() + " ？",
                new DialogManager.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        doGiveGift(String.valueOf(ShopFragment.this.targetUser.getUid()),
                                dressUpId);
                    }
                });
    }

    private void doGiveGift(String targetUid, String dressUpId) {
        // The progress dialog is shown only when both ids are non-empty; onGiftSent and
        // showErrorMessage dismiss it.
        if (!TextUtils.isEmpty(targetUid) &&
                !TextUtils.isEmpty(dressUpId)) {
            getDialogManager().showProgressDialog(getActivity());
            getMvpPresenter().giveGift(type, targetUid, dressUpId);
        } else {
            toast("参数异常");
        }
    }

    @Override
    public void onGiftSent() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast("赠送礼物成功");
    }

    @Override
    public void showErrorMessage(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }

    public void onPurchaseClick() {
        if (this.selectedDressUp == null)
            return;

        DressUpBean dressUp = this.selectedDressUp;
        showPurchaseDialog(dressUp);
    }

    private void showPurchaseDialog(DressUpBean dressUp) {
        // The dialog text comes from the item itself; on OK the options dialog is swapped for a
        // progress dialog before the request is sent.
        getDialogManager().showOkCancelDialog(dressUp.toOptionString(),
                new DialogManager.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                    }

                    @Override
                    public void onOk() {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                            getDialogManager().showProgressDialog(getContext(), "请稍后");
                        }
                        // An isPurse of 0 sends 1, and any other value sends 2.
                        getMvpPresenter().onPurseDressUp(dressUp.getType(),
                                dressUp.getIsPurse() == 0 ? 1 : 2,
                                dressUp.getDressUpId(),
                                dressUp.getBuyType());
                    }
                });
    }

    @Override
    public void onPurchaseSuccess(int message) {
        getDialogManager().dismissDialog();
        // A code of 1 shows the purchase message, and any other value shows the renewal message.
        toast(message == 1 ? "购买成功" : "续费成功");
        // Refreshes the current user's info, then forces a fresh list load that bypasses the
        // cached dressUpList.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        loadDressUpData(true);
    }

    @Override
    public void onPurchaseFailed(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the user's own list saves anything; the adapter's selectedId is passed as the
        // state, and saveDressUpState still needs a selection before it sends it.
        if (mySelf && adapter != null) {
            saveDressUpState(adapter.selectedId);
        }
    }
}
