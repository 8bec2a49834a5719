/*
 * Shows the gifts in the user's backpack as a three-column grid. initView finds the RecyclerView
 * and builds the adapter with an empty-state view. loadData then asks the presenter for the
 * backpack, which answers through showKnapsackList. Errors reach showMessage and are only logged.
 * The adapter exists only after initView, so showKnapsackList must not arrive before it.
 */
package com.jaldavia.gift.shop.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.gift.shop.IKnapsackPresentView;
import com.jaldavia.gift.shop.adapter.GiftKnspackPresentAdapter;
import com.jaldavia.gift.shop.presenter.GiftKnapackPresentPresenter;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;

import java.util.List;

public class GiftKnspackPresentFragment extends MVPBaseFragment implements IKnapsackPresentView {
    private RecyclerView recyclerView;
    private GiftKnspackPresentAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter; the result becomes presenter, which loadData casts to
        // GiftKnapackPresentPresenter, and the return type of newPresenter guarantees that cast
        // holds.
        return newPresenter();
    }

    protected GiftKnapackPresentPresenter newPresenter() {
        return new GiftKnapackPresentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_knapsack_present;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_gift_present_list);
        initRecyclerView();
    }

    @Override
    public void loadData() {
        ((GiftKnapackPresentPresenter) presenter).requestGiftBackPack();
    }

    @Override
    public void showKnapsackList(List<KnapsackInfo> presentList) {
        adapter.setNewData(presentList);
    }

    @Override
    public void showMessage(String msg) {
        // The msg text is ignored; only a fixed warning is logged, so nothing is shown to the
        // user.
        L.warn("背包礼物返回的错误");
    }

    private void initRecyclerView(){
        // The null check keeps an existing adapter and its data if initView runs again.
        if (adapter == null) {
            adapter = new GiftKnspackPresentAdapter();
        }
        // Inflated without a parent; the empty view says the backpack holds no gifts and that they
        // come from events, and its shop shortcut image is hidden.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gift_attired_empty_view,null);
        TextView tvText = view.findViewById(R.id.tv_text);
        ImageView ivGoShop = view.findViewById(R.id.iv_go_shop);
        tvText.setText("你的背包里面没有礼物噢\n背包礼物需要参加活动才能获得");
        ivGoShop.setVisibility(View.GONE);
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(),3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        //预留接口不用实现
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
        //预留接口不用实现
    }

}
