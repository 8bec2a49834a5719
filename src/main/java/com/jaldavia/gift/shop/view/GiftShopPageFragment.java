/*
 * Shows one shop tab of items of a single kind in a three-column grid, chosen by the "type"
 * argument: 0 headwear, 1 cars, 2 dress-up crystals. The presenter is asked for data when the view
 * is set up and again each time the tab becomes visible. It answers through showHeadWearList,
 * showCarList or showDressUpList, and each one fills the grid only when it matches this tab's
 * type. Row buttons buy an item through a confirm dialog that calls the presenter, or give it: on
 * one's own page this opens GiftShopGivenActivity to pick a recipient, otherwise a confirm dialog
 * names the target user. The CoreUtils registration made in onCreate is undone in onDestroy.
 */
package com.jaldavia.gift.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.R;
import com.jaldavia.gift.R2;
import com.jaldavia.gift.shop.IGiftPageView;
import com.jaldavia.gift.shop.adapter.GiftCarAdapter;
import com.jaldavia.gift.shop.presenter.GiftShopPagePresenter;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

/**
 * 视图: 商场子页面
 *
 */
public class GiftShopPageFragment extends MVPBaseFragment<IGiftPageView, GiftShopPagePresenter> implements IGiftPageView {

    /**
     * Tab type codes; they are also sent as the "type" extra to GiftShopGivenActivity, whose
     * giftType uses the same 0/1/2 meaning.
     */
    private int headwearType = 0;
    private int carType = 1;
    private int dressUpType = 2;

    private RecyclerView recyclerView;
    private GiftCarAdapter adapter;
    private int dressType;
    private boolean isMySelf;
    private Bundle arguments;
    /**
     * A value of 0 skips the cached-user lookup in findView.
     */
    private int targetUid = 0;
    private UserInfo targetUser;
    private DialogManager giftDialog;
    private int page = 1;
    @BindView(R2.id.btn_gift_buy)
    TextView btnGiftBuy;
    @BindView(R2.id.btn_gift_give)
    TextView btnGiftGive;
    /**
     * Non-null while a purchase dialog or its progress is showing; showPurchaseDialog does nothing
     * while it is set, so repeated taps open no second dialog.
     */
    DialogManager purchaseDialog;
    @BindView(R2.id.bottom_view)
    ConstraintLayout mBottomView;
    @BindView(R2.id.tv_price)
    TextView tvCarPrice;
    @BindView(R2.id.tv_time_limit)
    TextView tvRemainTime;

    @Override
    protected GiftShopPagePresenter newPresenter() {
        return new GiftShopPagePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, covering the fragment's whole lifetime.
        CoreUtils.register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_shop_fragment_page;
    }

    @Override
    public void initBeforeView() {

    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.gift_shop_rv_page);
        arguments = getArguments();
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            dressType = bundle.getInt("type", 0);
            isMySelf = bundle.getBoolean("isMySelf", false);
            L.warn("获取的isMySelf" + isMySelf);
        }
        if (!isMySelf) {//别人家
            if (targetUid != 0) {
                targetUser = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(targetUid);
            }
        }
        // Must come after the arguments are read, because the adapter is built from dressType and
        // isMySelf.
        initRecyclerView();
    }

    @Override
    public void setView() {
        // The dress-up tab requests with code 9 instead of its own type 2; other tabs pass their
        // type unchanged. Page size is 30 here.
        if (dressType == dressUpType) {
            presenter.requestData(false, 9, page, 30);
        } else {
            presenter.requestData(false, dressType, page, 30);
        }
    }

    @Override
    public void setListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_gift_car_give) {
                    // One adapter can hold any of three bean types, so the tapped row is told
                    // apart by its runtime class.
                    Object object = GiftShopPageFragment.this.adapter.getData().get(position);
                    if (object instanceof GiftHeadWearBean) {
                        GiftHeadWearBean headWearBean = (GiftHeadWearBean) object;
                        if (isMySelf) {//自己
                            // Extras use the keys GiftShopGivenActivity reads: "carName" for the
                            // item name, "goodsId", and "type" for the tab code.
                            Intent intent = new Intent(getActivity(), GiftShopGivenActivity.class);
                            intent.putExtra("carName", headWearBean.getHeadwearName());
                            intent.putExtra("goodsId", headWearBean.getHeadwearId());
                            intent.putExtra("type", headwearType);
                            getActivity().startActivity(intent);
                        } else {//别人
                            // Appending "" turns the numeric id into the string the dialog
                            // expects.
                            showGiftConfirmDialog(headWearBean.getHeadwearName(), headWearBean.getHeadwearId() + "");
                        }
                    } else if (object instanceof GiftCarBean) {
                        GiftCarBean carBean = (GiftCarBean) object;
                        if (isMySelf) {//自己
                            Intent intent = new Intent(getContext(), GiftShopGivenActivity.class);
                            intent.putExtra("carName", carBean.getCarName());
                            intent.putExtra("goodsId", carBean.getCarId());
                            intent.putExtra("type", carType);
                            getContext().startActivity(intent);
                        } else {//别人
                            showGiftConfirmDialog(carBean.getCarName(), carBean.getCarId() + "");
                        }
                    } else if (object instanceof GiftDressUpBean) {
                        GiftDressUpBean dressUpBean = (GiftDressUpBean) object;
                        if (isMySelf) {//自己
                            Intent intent = new Intent(getActivity(), GiftShopGivenActivity.class);
                            intent.putExtra("carName", dressUpBean.getGiftName());
                            intent.putExtra("goodsId", dressUpBean.getGiftId());
                            intent.putExtra("type", dressUpType);
                            getActivity().startActivity(intent);
                        } else {//别人
                            showGiftConfirmDialog(dressUpBean.getGiftName(), dressUpBean.getGiftId() + "");
                        }
                    }
                } else if (view.getId() == R.id.iv_gift_car_buy) {//购买
                    Object object = GiftShopPageFragment.this.adapter.getData().get(position);
                    if (object instanceof GiftHeadWearBean) {
                        //头饰
                        GiftHeadWearBean headWearBean = (GiftHeadWearBean) object;
                        // onClickPurse carries the id and the buy type; showPurchaseDialog reads
                        // them back through getPurseGold and getPurseDiamond.
                        showPurchaseDialog(new GiftAction.onClickPurse(headWearBean.getHeadwearId(), headWearBean.getBuyType()), "是否购买头饰 \"" + headWearBean.getHeadwearName() + "\"");
                    } else if (object instanceof GiftCarBean) {
                        //座驾
                        GiftCarBean carBean = (GiftCarBean) object;
                        showPurchaseDialog(new GiftAction.onClickPurse(carBean.getCarId(), carBean.getBuyType()), "是否购买座驾 \"" + carBean.getCarName() + "\"");

                    } else if (object instanceof GiftDressUpBean) {
                        //挚友水晶，可购买，赠送
                        GiftDressUpBean dressUpBean = (GiftDressUpBean) object;
                        // Dress-up items pass their gift type in place of a buy type.
                        showPurchaseDialog(new GiftAction.onClickPurse(dressUpBean.getGiftId(), dressUpBean.getGiftType()), "是否购买挚友水晶 \"" + dressUpBean.getGiftName() + "\"");
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void showPurchaseDialog(GiftAction.onClickPurse purse, String hint) {
        if (null == purchaseDialog) {
            L.warn("当前信息 DressType : " + dressType + "  clickPurse.getDressUpId:  " + purse.getPurseGold() + " BuyType : " + purse.getPurseDiamond());
            purchaseDialog = new DialogManager(getContext());
            purchaseDialog.showOkCancelDialog(hint, new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {//取消
                    if (null != purchaseDialog) {
                        purchaseDialog.dismissDialog();
                    }
                    // Clearing the field lets the next buy tap open a new dialog.
                    purchaseDialog = null;
                }

                @Override
                public void onOk() {//购买
                    purchaseDialog.dismissDialog();
                    // The same DialogManager then shows progress; the field stays set until
                    // showMessage clears it.
                    purchaseDialog.showProgressDialog(getContext(), "请稍后");
                    // Sends this tab's type, a fixed 1, the item id and the buy type or gift type
                    // carried by the purse.
                    presenter.requestPurseDressUp(dressType, 1, purse.getPurseGold(), purse.getPurseDiamond());
                }
            });
        }
    }

    private void initRecyclerView() {
        if (adapter == null) {
            // Created only once, so the adapter keeps the type and isMySelf values it was first
            // built with.
            adapter = new GiftCarAdapter(dressType, isMySelf);
        }
        // Preview playback is not done here; it is sent out as an OnShopPlaySvga event for a
        // registered receiver.
        adapter.setVggAction(new GiftCarAdapter.VggAction() {
            @Override
            public void onVggPlay(String svgaId, String svgaUrl) {
                //播放svg动画
                CoreUtils.send(new GiftAction.OnShopPlaySvga(svgaId, svgaUrl));
            }
        });
        recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showDressUpList(List<GiftDressUpBean> dressUpBeans) {
        // Each list callback checks the tab type, so a response meant for another kind of item
        // leaves this grid untouched.
        if (dressType == dressUpType) {
            adapter.setNewData(dressUpBeans);
        }
    }

    @Override
    public void showCarList(List<GiftCarBean> carBeans) {
        if (dressType == carType) {
            adapter.setNewData(carBeans);
        }
    }

    @Override
    public void showHeadWearList(List<GiftHeadWearBean> headWearBeans) {
        // Only headwear with buyType 1 is shown; for example, items with buy types 1, 2, 1, 0 give
        // two rows.
        if (dressType == headwearType) {
            // The backing list is cleared and refilled row by row, and one notifyDataSetChanged at
            // the end redraws the whole grid.
            adapter.getData().clear();
            for (int i = 0; i < headWearBeans.size(); i++) {
                if (headWearBeans.get(i).getBuyType() == 1) {//可购买
                    adapter.addData(headWearBeans.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        BellToast.show(msg);
        purchaseDialog.dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        // A fixed success text is shown whatever msg holds; clearing purchaseDialog allows the
        // next purchase.
        BellToast.show("购买成功");
        if (null != purchaseDialog) {
            purchaseDialog.dismissDialog();
            purchaseDialog = null;
        }
    }

    private void showGiftConfirmDialog(String goods, String goodsId) {
        // Created once and reused on later taps; it cannot be dismissed by back or an outside
        // touch.
        if (null == giftDialog) {
            giftDialog = new DialogManager(getContext());
            giftDialog.setCancelable(false);
        }
        giftDialog.showOkCancelDialog("确认购买 \u201C" + goods + "\u201D 并赠送给 " + targetUser.getNick() + " ？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // 购买，赠送
                giveGift(String.valueOf(targetUser.getUid()), goodsId);
            }
        });
    }

    private void giveGift(String uid, String goodsId) {
        // Loading is shown only when both ids are non-empty; otherwise a parameter-error toast
        // appears.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(goodsId)) {
            giftDialog.showLoading(getActivity());
        } else {
            BellToast.show("参数异常");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the first page is fetched again with a page size of
        // 20; the null check matters because this hint can arrive before the presenter exists.
        if (isVisibleToUser) {
            //在这里处理显示在用户面前的view的数据
            if (null != presenter) {
                if (dressType == dressUpType) {
                    presenter.requestData(false, 9, 1, 20);
                } else {
                    presenter.requestData(false, dressType, 1, 20);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }
}
