/*
 * Lists the logged-in user's dress-up items in a three-column grid. A horizontal strip above it
 * shows one slot per item type with the equipped picture, and a bottom bar offers buy/renew and
 * equip for the tapped item. initData wires the views and asks the presenter for items matching
 * filterType, and the presenter answers through the IMyDressUpView callbacks further down.
 * Equipping or unequipping only changes the beans in memory and records them in equippedBeans,
 * keyed by type. Those per-type states reach the presenter only in onDestroy. Purchases and
 * renewals go to the presenter right away, and a successful one reloads the list.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.presenter.shopping.MyDressUpPresenter;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.DressUpFilterAdapter;
import com.jaldavia.mobile.ui.me.shopping.adapter.MyDressUpAdapter;
import com.jaldavia.mobile.ui.me.shopping.adapter.MyEquipmentDressUpAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IMyDressUpView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_core.user.bean.DressUpFilterBean;
import com.pelridor.xchat_core.user.bean.MyEquipmentDressUpBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotation names the presenter type returned by getMvpPresenter. The fragment is also the
 * click listener for the equip, renew, filter and go-shop views.
 */
@CreatePresenter(MyDressUpPresenter.class)
public class MyDressUpFragment extends BaseMvpFragment<IMyDressUpView, MyDressUpPresenter> implements View.OnClickListener, IMyDressUpView {

    private RecyclerView          allRecycler;
    private RecyclerView          currentRecycler;
    private View                  goShopLayout;
    private View                  filterLayout;
    private FrameLayout           bottomLayout;
    private TextView              priceText;
    private TextView              equipText;
    private TextView              renewText;
    private TextView              filterConditionText;
    /**
     * Grid adapter for every item returned by the last load. Its data list is replaced on each
     * non-empty load and cleared in place on an empty one.
     */
    MyDressUpAdapter              dressUpAdapter;
    /**
     * Item last tapped in the grid, or null when nothing is selected. onEquipClick and
     * onRenewClick do nothing while it is null, and resetSelection clears it whenever a new list
     * arrives or the filter changes.
     */
    private DressUpBean           selectedBean;
    private MyEquipmentDressUpAdapter equipmentAdapter;
    /**
     * Type of the bean being equipped, used as the key for the previous bean in updateEquippedMap.
     * It is -1 outside an equip action.
     */
    private int                   selectedType      = -1;
    private View                  emptyLayout;

    // 当前装备
    private final SparseArray<DressUpBean>  equippedBeans = new SparseArray<>();
    /**
     * Type filter sent with every load. The popup sets it to -1 (default), 0 (avatar frame) or 2
     * (entry effect).
     */
    private int                             filterType    = -1;
    ImageView                               avatarView;
    /**
     * Overlay drawn on the avatar. loadAvatar and the showHeadWear event both hide it when the URL
     * is empty.
     */
    ImageView                               headwearView;
    private AppBarLayout                    appBarLayout;
    private TextView                        emptyText;

    @Override
    public void initViews() {
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        avatarView = rootView.findViewById(R.id.avatar);
        headwearView = rootView.findViewById(R.id.iv_headwear);
        allRecycler = rootView.findViewById(R.id.rv_all);
        currentRecycler = rootView.findViewById(R.id.rv_current);
        goShopLayout = rootView.findViewById(R.id.rl_go_shop);
        filterLayout = rootView.findViewById(R.id.rl_filter);
        bottomLayout = rootView.findViewById(R.id.fl_bottom);
        priceText = rootView.findViewById(R.id.text);
        equipText = rootView.findViewById(R.id.tv_equip);
        renewText = rootView.findViewById(R.id.tv_renew);
        filterConditionText = rootView.findViewById(R.id.tv_filter_condition);
        emptyLayout = rootView.findViewById(R.id.layout_empty);
        emptyText = rootView.findViewById(R.id.empty_text);
        // The cast requires the empty layout's parent to be a FrameLayout; any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyLayout.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.qb_px_70);
        emptyText.setText("您还没有获得可装备的道具噢\n先去商城看看有啥喜欢的吧");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_knapsack;
    }

    @Override
    public void initData() {
        // Both adapters must exist before loadEquipmentTypes fills the strip and before the first
        // load returns. The strip slots must exist by then, because updateDressUpList only copies
        // URLs into slots that are already there.
        initDressUpList();
        initEquipmentList();
        bindPriceClicks();
        bindGoShopClick();
        bindFilterClick();
        loadAvatar();
        loadEquipmentTypes();
        requestDressUpData();
        // The dialog opened here stays up until onMyDressUpLoaded or onMyDressUpError calls
        // dismissLoading.
        getDialogManager().showProgressDialog(getContext(),"加载中...");
        setEmptyVisible(false);
    }

    /**
     * Reloads with the current filterType. Besides the first load, it runs after each successful
     * purchase.
     */
    public void requestDressUpData() {
        getMvpPresenter().getDressUpData(filterType);
    }

    public void setEmptyVisible(boolean show) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (appBarLayout != null) {
            // Nested scrolling is turned off while the empty state shows and back on once items
            // exist.
            appBarLayout.setNestedScrollingEnabled(!show);
        }
    }

    private void bindFilterClick() {
        filterLayout.setOnClickListener(this);
    }

    private void bindGoShopClick() {
        goShopLayout.setOnClickListener(this);
    }

    private void initEquipmentList() {
        WrapContentLLManager manager = new WrapContentLLManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        currentRecycler.setLayoutManager(manager);
        equipmentAdapter = new MyEquipmentDressUpAdapter();
        currentRecycler.setAdapter(equipmentAdapter);
    }

    /**
     * Builds exactly two slots, headwear first and then entry effect, and seeds their pictures
     * from the cached user info. With no cached user the strip stays empty, and the later slot
     * updates skip it because they check for existing data.
     */
    private void loadEquipmentTypes() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        L.warn("userInfo:" + userInfo);
        if (userInfo != null) {
            List<MyEquipmentDressUpBean> newData = new ArrayList<>();
            MyEquipmentDressUpBean headwear = new MyEquipmentDressUpBean();
            headwear.setType(DressUpBean.TYPE_HEADWEAR);
            headwear.setDressUpTypeName("头像框");
            MyEquipmentDressUpBean car = new MyEquipmentDressUpBean();
            car.setType(DressUpBean.TYPE_CAR);
            car.setDressUpTypeName("入场特效");
            newData.add(headwear);
            newData.add(car);
            if (StringUtils.isNotEmpty(userInfo.getCarUrl())) {
                car.setDressUpUrl(userInfo.getCarUrl());
            }
            if (StringUtils.isNotEmpty(userInfo.getHeadwearUrl())) {
                headwear.setDressUpUrl(userInfo.getHeadwearUrl());
            }
            equipmentAdapter.setNewData(newData);
        }
    }

    private void initDressUpList() {
        // Three columns. The adapter's SVG preview action is forwarded to room clients, and
        // tapping an item goes to selectDressUp.
        GridWrapContentLLManager wrapContentLLManager = new GridWrapContentLLManager(getContext(), 3);
        allRecycler.setLayoutManager(wrapContentLLManager);
        dressUpAdapter = new MyDressUpAdapter();
        dressUpAdapter.setSvgPlayAction(MyDressUpFragment::showBackPackAnim);
        dressUpAdapter.setOnItemSelectedListener(this::selectDressUp);
        allRecycler.setAdapter(dressUpAdapter);
    }

    /**
     * Broadcasts by method name to every IRoomCoreClient. Any exception from the broadcast is
     * printed and swallowed, so a failed preview does not reach the adapter.
     */
    private static void showBackPackAnim(String url) {
        try {
            CoreManager.notifyClients(IRoomCoreClient.class, "showBackPackAnim", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the bottom bar from the tapped bean. buyType 2 gets one price icon and every other
     * value gets the other. For a price of 300 and a term of 7 the text reads "300  期限7天". isPurse
     * sets the equip button, isBuy picks the renew or buy label, and the bean becomes
     * selectedBean.
     */
    private void selectDressUp(DressUpBean downBean, int pos) {
        if (null == downBean) {
            return;
        }

        if (downBean.getBuyType() == 2) {
            Drawable drawable = TextViewDrawableUtils.getDrawable(getContext(), R.drawable.common_task_gold);
            priceText.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            Drawable drawable = TextViewDrawableUtils.getDrawable(getContext(), R.drawable.ic_gold);
            priceText.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        priceText.setText(MessageFormat.format("{0}  期限{1}天", downBean.getGoldPrice(), downBean.getEffectiveTime()));
        updateEquipButton(downBean.getIsPurse());
        if (downBean.isBuy()) {
            renewText.setText("续费");
        } else {
            renewText.setText("购买");
        }
        selectedBean = downBean;
        setBottomVisible(true);
    }

    private void setBottomVisible(boolean isVisible) {
        bottomLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void bindPriceClicks() {
        // Clears the price text so nothing stale shows before the first selection.
        priceText.setText("");
        renewText.setOnClickListener(this);
        equipText.setOnClickListener(this);
    }

    /**
     * Builds a new popup on each click. The root of the inflated layout must be a RecyclerView for
     * the cast below to work.
     */
    private void showFilterPopup() {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_dress_up_filter, null);
        popupWindow.setContentView(contentView);
        RecyclerView filterRecycler = (RecyclerView) contentView;
        WrapContentLLManager wrapContentLLManager = new WrapContentLLManager(getContext());
        wrapContentLLManager.setOrientation(RecyclerView.VERTICAL);
        filterRecycler.setLayoutManager(wrapContentLLManager);
        List<DressUpFilterBean> data = new ArrayList<>();
        data.add(new DressUpFilterBean(-1, "默认"));
        data.add(new DressUpFilterBean(0, "头像框"));
        data.add(new DressUpFilterBean(2, "入场特效"));
        DressUpFilterAdapter adapter = new DressUpFilterAdapter(data);
        adapter.setOnItemClickListener((adapter1, view, pos) -> onFilterItemClick(popupWindow, data, adapter1, view, pos));
        filterRecycler.setAdapter(adapter);
        // The popup is moved up by the dimension, and the int cast truncates toward zero. A 24.0
        // px dimension gives (int)(-23.5) = -23, not -24.
        float shiftUp = getResources().getDimension(R.dimen.qb_px_24);
        popupWindow.showAsDropDown(filterLayout, 0, (int) (-shiftUp + 0.5f), Gravity.TOP);
    }

    /**
     * Clears the selection first so the bottom bar never points at a bean from the old list. A
     * null entry leaves the filter as it was, but a reload is still requested.
     */
    private void onFilterItemClick(PopupWindow popupWindow, List<DressUpFilterBean> data, BaseQuickAdapter adapter, View view, int pos) {
        resetSelection();
        popupWindow.dismiss();
        DressUpFilterBean filterBean = data.get(pos);
        if (filterBean != null) {
            filterConditionText.setText(filterBean.getName());
            filterType = filterBean.getType();
        }
        getMvpPresenter().getDressUpData(filterType);
    }

    /**
     * Resets the selection and hides the bottom bar. It does not change the equipped map.
     */
    private void resetSelection() {
        selectedType = -1;
        selectedBean = null;
        setBottomVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Equip changes are only kept locally, so this is the one point where they are sent to the
        // presenter.
        syncEquipmentStates();
    }

    private void loadAvatar() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            ImageLoadUtils.loadAvatar(getContext(), userInfo.getAvatar(), avatarView, R.drawable.ic_default_avatar_e);
            // The headwear overlay follows the cached user's headwear URL. It is hidden when the
            // URL is null or empty.
            if (!TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
                headwearView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(getContext(), userInfo.getHeadwearUrl(), headwearView);
            } else {
                headwearView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends one update per type key, including types whose bean never changed. A bean still
     * equipped sends its id. A bean recorded and then unequipped sends -1, for example (headwear
     * type, -1), which clears that slot.
     */
    private void syncEquipmentStates() {
        if (isEquippedEmpty()) {
            return;
        }
        for (int i = 0; i < equippedBeans.size(); i++) {
            DressUpBean dressUpBean = equippedBeans.valueAt(i);
            if (dressUpBean != null) {
                getMvpPresenter().onChangeDressUpState(dressUpBean.getType(), dressUpBean.isEquipment() ? dressUpBean.getDressUpId() : -1);
            }
        }
    }

    private void onRenewClick() {
        // Ignored until an item is selected.
        if (null == selectedBean) {
            return;
        }
        showPurchaseDialog(selectedBean);
    }

    private boolean isEquippedEmpty() {
        return equippedBeans.size() == 0;
    }

    /**
     * Confirms a buy or renew. isPurse 0 sends unlock flag 1, and any other value sends 2.
     * onMyDressUpPurchased gets that flag back to choose its toast. The progress dialog stays open
     * until a presenter callback dismisses it.
     */
    private void showPurchaseDialog(final DressUpBean dressUpBean) {
        L.debug("buy ->" + dressUpBean);
        if (dressUpBean == null) {
            return;
        }
        getDialogManager().showOkCancelDialog(dressUpBean.toOptionString(), new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
            }

            @Override
            public void onOk() {
                getDialogManager().dismissDialog();
                getDialogManager().showProgressDialog(getContext(), "请稍后");
                getMvpPresenter().onPurseDressUp(dressUpBean.getType(),
                        dressUpBean.getIsPurse() == 0 ? 1 : 2,
                        dressUpBean.getDressUpId(), dressUpBean.getBuyType());
            }
        });
    }

    /**
     * Returns the new button state. It gives 2 after equipping, 1 after unequipping, and -1 when
     * nothing changed. Nothing changes when there is no selection, the item is not bought, it has
     * expired, or isPurse is neither 1 nor 2; updateEquipButton ignores -1.
     */
    private int applyEquipment() {
        int targetState = -1;
        if (null != dressUpAdapter) {
            if (selectedBean == null) {
                toast("请选择");
                return -1;
            }
            if (selectedBean.isBuy()) {
                int remainingDays = 0;
                try {
                    // A null or non-numeric value throws here, is caught, and leaves remainingDays
                    // at 0, so the item is treated as expired. "3" passes and "0" is rejected.
                    remainingDays = Integer.parseInt(selectedBean.getDaysRemaining());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (remainingDays <= 0) {
                    toast("装扮已过期，请续费");
                    return -1;
                }
                // Must be set before updateEquippedMap, which reads it as the key for the bean
                // currently equipped in this slot.
                selectedType = selectedBean.getType();
                if (selectedBean.getIsPurse() == 1) {
                    updateEquippedMap();
                    selectedBean.equipment();
                    if (selectedBean.isHeadware()) {
                        // For headwear, the same event name is handled by showHeadWear below, so
                        // the avatar preview updates at once; an empty URL hides it when
                        // unequipping.
                        CoreManager.notifyClients(IRoomCoreClient.class, "showHeadWear", selectedBean.getPicUrl());
                    }
                    targetState = 2;
                } else if (selectedBean.getIsPurse() == 2) {
                    updateEquippedMap();
                    selectedBean.unEquipment();
                    if (selectedBean.isHeadware()) {
                        CoreManager.notifyClients(IRoomCoreClient.class, "showHeadWear", "");
                    }
                    targetState = 1;
                }
                refreshEquipmentAdapter(selectedBean);
                // The previously equipped bean of this type was also changed in place, so the
                // whole grid is redrawn rather than one row.
                dressUpAdapter.notifyDataSetChanged();
                for (DressUpBean dressUpBean : dressUpAdapter.getData()) {
                    L.warn(dressUpBean.toString());
                }
            }
        }
        return targetState;
    }

    /**
     * Unequips whichever bean held this type and records the selected bean in its place. When the
     * user unequips the bean already stored, the same object is simply stored again.
     */
    private void updateEquippedMap() {
        DressUpBean equippedBean = equippedBeans.get(selectedType);
        if (equippedBean != null) {
            equippedBean.unEquipment();
        }
        equippedBeans.put(selectedBean.getType(), selectedBean);
    }

    /**
     * Copies the bean's picture into the slot of the same type while it is equipped, and clears
     * the slot otherwise. Beans whose type has no slot change nothing.
     */
    private void refreshEquipmentAdapter(DressUpBean selectedBean) {
        if (equipmentAdapter != null && equipmentAdapter.getData().size() > 0) {
            for (MyEquipmentDressUpBean myEquipmentDressUpBean : equipmentAdapter.getData()) {
                if (selectedBean.getType() == myEquipmentDressUpBean.getType()) {
                    if (selectedBean.isEquipment()) {
                        myEquipmentDressUpBean.setDressUpUrl(selectedBean.getDressUpUrl());
                    } else {
                        myEquipmentDressUpBean.setDressUpUrl(null);
                    }
                }
            }
            equipmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Event handler for the headWear broadcast. It mirrors the overlay logic in loadAvatar for a
     * single URL.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showHeadWear(String headWearUrl) {
        if (!TextUtils.isEmpty(headWearUrl)) {
            headwearView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), headWearUrl, headwearView);
        } else {
            headwearView.setVisibility(View.GONE);
        }
    }


    /**
     * The list must not be null, since toString is called on it first. A non-empty list drops the
     * current selection before rebuilding. An empty one clears the adapter's list in place and
     * shows the empty state.
     */
    @Override
    public void onMyDressUpLoaded(List<DressUpBean> dressUpBeans, String msg) {
        L.error(" loadDataSucceed ", dressUpBeans.toString());
        dismissLoading();
        if (null != allRecycler && null != dressUpAdapter) {
            if (!dressUpBeans.isEmpty()) {
                resetSelection();
                updateDressUpList(dressUpBeans);
                setEmptyVisible(false);
            } else {
                dressUpAdapter.getData().clear();
                dressUpAdapter.notifyDataSetChanged();
                setEmptyVisible(true);
            }
        }
    }

    /**
     * Every bean flagged as equipped is stored under its type and gives its picture to the
     * matching slot. Entries from earlier loads are not cleared; one is only replaced when the new
     * list holds an equipped bean of the same type.
     */
    private void updateDressUpList(List<DressUpBean> dressUpBeans) {
        boolean hasEquipment = equipmentAdapter != null && equipmentAdapter.getData().size() > 0;
        for (DressUpBean dressUpBean : dressUpBeans) {
            if (dressUpBean.isEquipment()) {
                equippedBeans.put(dressUpBean.getType(), dressUpBean);
                if (hasEquipment) {
                    for (MyEquipmentDressUpBean myEquipmentDressUpBean : equipmentAdapter.getData()) {
                        if (myEquipmentDressUpBean.getType() == dressUpBean.getType()) {
                            myEquipmentDressUpBean.setDressUpUrl(dressUpBean.getDressUpUrl());
                            break;
                        }
                    }
                }
            }
        }
        if (hasEquipment) {
            equipmentAdapter.notifyDataSetChanged();
        }
        // Sorts the caller's list in place. buyType 0 or 1 ranks before everything else.
        // Collections.sort is stable, so buyTypes [2, 0, 1, 2] become [0, 1, 2, 2] with each group
        // in its original order.
        Collections.sort(dressUpBeans, (dressUpBean1, dressUpBean2) -> {
            int rank1 = dressUpBean1.getBuyType() == 0 || dressUpBean1.getBuyType() == 1 ? 0 : 1;
            int rank2 = dressUpBean2.getBuyType() == 0 || dressUpBean2.getBuyType() == 1 ? 0 : 1;
            return Integer.compare(rank1, rank2);
        });
        dressUpAdapter.setNewData(dressUpBeans);
    }


    @Override
    public void onMyDressUpError(String error) {
        dismissLoading();
    }

    /**
     * Closes the progress dialog, refreshes the cached user info, and reloads the grid so the new
     * term and price show.
     */
    @Override
    public void onMyDressUpPurchased(int unLock) {
        getDialogManager().dismissDialog();
        toast(unLock == 1 ? "购买成功" : "续费成功");
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestDressUpData();
    }

    @Override
    public void onMyDressUpMessage(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onMyDressUpChanged(int unLock) {
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void onMyDressUpNotice(String msg) {
        BellToast.show(msg);
    }

    /**
     * The state uses the same values as isPurse. 2 shows the grey "取消装备" (cancel equip) button,
     * and 1 shows the purple "装备" (equip) button. Any other value, including -1 from
     * applyEquipment, leaves the button as it was.
     */
    private void updateEquipButton(int state) {
        if (state == 2) {
            equipText.setBackgroundResource(R.drawable.shape_cccccc_30dp);
            equipText.setText("取消装备");
            equipText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        } else if (state == 1) {
            equipText.setBackgroundResource(R.drawable.shape_c280ff_30dp);
            equipText.setText("装备");
            equipText.setTextColor(getResources().getColor(R.color.color_C280FF));
        }
    }

    /**
     * Ignored until an item is selected.
     */
    public void onEquipClick() {
        if (null == selectedBean) {
            return;
        }
        showEquipDialog(selectedBean);
    }

    /**
     * Uses the replace wording only when another bean of this type is recorded, still equipped,
     * and has a different id. In every other case the plain equip text is used.
     */
    private void showEquipDialog(final DressUpBean dressUpBean) {
        String content = dressUpBean.toEquipmentString();
        if (equippedBeans.size() > 0) {
            DressUpBean equippedBean = equippedBeans.get(dressUpBean.getType());
            if (null != equippedBean && equippedBean.isEquipment()) {
                if (dressUpBean.getDressUpId() != equippedBean.getDressUpId()) {
                    content = dressUpBean.toReplaceEquipmentString(equippedBean);
                }
            }
        }
        getDialogManager().showOkCancelDialog(content, new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
            }

            @Override
            public void onOk() {
                getDialogManager().dismissDialog();
                // Applies the change locally and sets the button from the returned state.
                int result = applyEquipment();
                updateEquipButton(result);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_equip) {
            onEquipClick();
        } else if (id == R.id.tv_renew) {
            onRenewClick();
        } else if (id == R.id.rl_filter) {
            showFilterPopup();
        } else if (id == R.id.rl_go_shop) {
            // Opens the shop with CLEAR_TOP and the other arguments fixed.
            ShopActivity.start(getContext(), true, 0L, Intent.FLAG_ACTIVITY_CLEAR_TOP, 0);
        }
    }
    /**
     * Any exception from dismissing is printed and ignored, so the load callbacks continue past
     * it.
     */
    private void dismissLoading(){
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
