/*
 * Shows one list of possible recipients for a shop item, chosen by the "type" argument. Type 1
 * lists the user's friends from the IM friend core; type 2 pages through followed users through
 * the presenter. findView reads the arguments before setView and setListener run, and both branch
 * on the same listType. Tapping a row's give button opens a confirm dialog whose OK asks the
 * presenter to buy and send the item. Results come back through showAttentionList,
 * onGetAttentionListFail, onGiftResult and onGiveFailed.
 */
package com.jaldavia.gift.shop.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.gift.shop.IGiftShopGivenView;
import com.jaldavia.gift.shop.adapter.GiftShopGivenAttentionAdapter;
import com.jaldavia.gift.shop.adapter.GiftShopGivenFriendAdapter;
import com.jaldavia.gift.shop.presenter.GiftShopGivenFrgPresenter;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im_cache.NimUserInfoCache;
import com.pelridor.xchat_core.user.AttentionCoreClient;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

public class GiftShopGivenFragment extends MVPBaseFragment<IGiftShopGivenView, GiftShopGivenFrgPresenter> implements IGiftShopGivenView {
    private RecyclerView recyclerView;
    private int listType;
    private GiftShopGivenFriendAdapter friendAdapter;
    private GiftShopGivenAttentionAdapter attentionAdapter;
    private String carName;
    private int goodsId;
    private int giftType;
    private int friendType = 1;
    private int attentionType = 2;

    @Override
    protected GiftShopGivenFrgPresenter newPresenter() {
        return new GiftShopGivenFrgPresenter();
    }

    /**
     * Fallback list type when no "type" argument is given; it matches neither list branch in
     * setView.
     */
    private int noneType = 0;
    private int firstTabType = 1;
    private int secondTabType = 2;


    @Override
    public int getContentViewId() {
        return R.layout.gift_fragment_shop_given;
    }

    @Override
    public void initBeforeView() {
    }

    @Override
    public void findView() {//获取参数
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            listType = bundle.getInt("type", noneType);
            carName = bundle.getString("carName");
            goodsId = bundle.getInt("goodsId");
            giftType = bundle.getInt("giftType");
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with no parent because it is only handed to the adapter as its empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.gift_attired_empty_view, null);
        if (listType == friendType) {//好友
            if (null == friendAdapter) {
                friendAdapter = new GiftShopGivenFriendAdapter();
            }
            friendAdapter.setEmptyView(emptyView);
            List<NimUserInfo> friends = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
            // An empty friend list sets no data, so the adapter keeps its empty view.
            if (friends.size() != 0) {
                friendAdapter.setNewData(friends);
            }
            recyclerView.setAdapter(friendAdapter);
        } else if (listType == attentionType) {//关注
            if (null == attentionAdapter) {
                attentionAdapter = new GiftShopGivenAttentionAdapter();
            }
            attentionAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(attentionAdapter);
            // The followed list is filled asynchronously; rows arrive later through
            // showAttentionList.
            requestAttentionList();
        }
    }

    /**
     * Current 1-based page of the followed list; incremented by load-more and overwritten by the
     * page number echoed in each callback.
     */
    private int page = 1;

    private void requestAttentionList() {
        // Page size 10 matches the size check in showAttentionList, which turns load-more off when
        // a first page comes back short.
        presenter.requestAttention(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10);
    }

    @Override
    public void setListener() {
        if (listType == friendType) {//好友
            friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.bu_invite) {//赠送
                        showConfirmGiftDialog(
                                friendAdapter.getData().get(position).getAccount(),
                                friendAdapter.getData().get(position).getName());
                    }
                }
            });
        } else {
            attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page advances before the request, so a request for page 2 follows a
                    // first page of 10 rows.
                    page++;
                    requestAttentionList();
                }
            }, recyclerView);
            attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.bu_invite) {//赠送
                        showConfirmGiftDialog(
                                String.valueOf(attentionAdapter.getData().get(position).getUid()),
                                attentionAdapter.getData().get(position).getName());
                    }
                }
            });
        }
    }


    private void showConfirmGiftDialog(String uid, String tragetName) {
        DialogManager dialogManager = new DialogManager(getContext());
        dialogManager.showOkCancelDialog("确认购买“" + carName + "”并赠送给" + tragetName + "？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialogManager.dismissDialog();
            }

            @Override
            public void onOk() {
                L.warn("mGiftType : " + giftType + " uid : " + uid + " mGoodsId : " + goodsId);
                // The goods id is sent as a string; giftType is the 0/1/2 code passed down from
                // the activity.
                presenter.requestGift(giftType, uid, String.valueOf(goodsId));
                dialogManager.dismissDialog();
            }
        });
    }

    @Override
    public void showAttentionList(List<AttentionInfo> infoList, int page) {
        if (listType == attentionType) {//关注
            L.warn("获取Attention列表");
            // Trusting the page from the response keeps the adapter state matched to the data that
            // actually arrived.
            this.page = page;
            if (!ListUtils.isListEmpty(infoList)) {
                NimUserInfoCache.getInstance().addOrUpdateUsers(infoList, false);
                // The first page replaces all rows; for example, 7 rows is under 10, so load-more
                // is turned off because no further page is expected.
                if (this.page == 1) {
                    attentionAdapter.setNewData(infoList);
                    if (infoList.size() < 10) {
                        attentionAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Later pages finish the current load-more step and append their rows.
                    attentionAdapter.loadMoreComplete();
                    attentionAdapter.addData(infoList);
                }
            } else {
                // An empty first page only shows a toast; an empty later page ends load-more, and
                // true hides the end-of-list footer.
                if (this.page == 1) {
                    BellToast.show(getString(com.jaldavia.app.R.string.no_attention_text));
                } else {
                    attentionAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Received as a core event from AttentionCoreClient rather than through the view interface.
     */
    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int page) {
        this.page = page;
        // A failed first load just shows the error; a failed later page also marks the load-more
        // footer as failed.
        if (this.page == 1) {
            BellToast.show(error);
        } else {
            attentionAdapter.loadMoreFail();
            BellToast.show(error);
        }
    }

    @Override
    public void onGiftResult(ServiceResult result) {
        // Shows a fixed success text; the result itself is not read.
        BellToast.show("赠送成功");
    }

    @Override
    public void onGiveFailed(ServiceResult result) {
        BellToast.show("赠送失败");
    }
}
