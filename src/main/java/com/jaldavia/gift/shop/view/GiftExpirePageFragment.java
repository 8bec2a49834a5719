/*
 * Shows one list of expired dress-up items in a three-column grid and lets the user renew an item.
 * The "type" argument fixes pageType: 1 for headwear, 2 for cars. GiftExpirePagePresenter is asked
 * for the list in initData, again each time the page becomes visible, and after a successful
 * renewal. showExpiredList fills only the headwear page and showAttiredList only the car page.
 * Items that still have days left are removed before a list reaches the adapter, and tapping an
 * item's price view opens a confirm dialog that sends a renew request through the shop manager.
 */
package com.jaldavia.gift.shop.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.gift.shop.IGiftExpirePageView;
import com.jaldavia.gift.shop.adapter.GiftExpirePageAdapter;
import com.jaldavia.gift.shop.presenter.GiftExpirePagePresenter;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.zhy.autolayout.utils.L;

import java.util.Iterator;
import java.util.List;

public class GiftExpirePageFragment extends MVPBaseFragment implements IGiftExpirePageView{
    /**
     * Read from the "type" argument: 1 is headwear and 2 is car; if the argument is absent it is
     * 0, neither list callback fills the adapter and confirming a renewal sends nothing.
     */
    private int pageType;
    private RecyclerView recyclerView;
    /**
     * Created lazily in initRecyclerView; bindListeners dereferences it, so initViews must run
     * first.
     */
    private GiftExpirePageAdapter adapter;
    @Override
    protected BasePresenter createPresenter() {
        return createPagePresenter();
    }

    protected GiftExpirePagePresenter createPagePresenter() {
        GiftExpirePagePresenter presenter = new GiftExpirePagePresenter();
        return presenter;
    }
    @Override
    public int getLayoutId() {
        return R.layout.gift_shop_fragment_page;
    }

    @Override
    public void readArguments() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        pageType = getArguments().getInt("type", 0);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.gift_shop_rv_page);
        initRecyclerView();
    }

    /**
     * Asks for this page's list; the cast relies on createPagePresenter having supplied the
     * presenter.
     */
    @Override
    public void initData() {
        ((GiftExpirePagePresenter) presenter).requestExpireList(pageType);
    }

    @Override
    public void bindListeners() {
        // The callback's adapter parameter shadows the field, so the field is reached through
        // GiftExpirePageFragment.this.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the price view opens the renew dialog; other child clicks are ignored.
                // position indexes the adapter's current, already filtered data.
                if (view.getId() == R.id.tv_car_price) {
                    showRenewDialog((GiftKnspackAttiredAllRvBean) GiftExpirePageFragment.this.adapter.getData().get(position));
                }
            }
        });
    }

    private void showRenewDialog(final GiftKnspackAttiredAllRvBean bean) {
        if(bean==null){
            return;
        }
        final DialogManager dialogManager=new DialogManager(getContext());
        // pageType 1 shows the headwear name; any other value, including 2, shows the car name.
        String name=pageType==1?bean.getHeadwearName():bean.getCarName();
        // dialogManager is final so that both callbacks close the same dialog.
        dialogManager.showConfirmDialog("确认续费 “"+name+" ？",new DialogManager.OnDialogClickListener(){
            @Override
            public void onCancel() {
                if(dialogManager!=null){
                    dialogManager.dismissDialog();
                }
            }
            @Override
            public void onOk() {
                // The confirm dialog is closed before the progress dialog is shown in its place.
                dialogManager.dismissDialog();
                dialogManager.showProgressDialog(getActivity(), "请稍后");
                // The first argument is 0 for headwear and 1 for car; the second is 1 when
                // getIsPurse() is 0 and 2 otherwise. For example, a car with isPurse 0 sends (1,
                // 1, carId, buyType).
                if (pageType==1) {
                    CoreManager.getCore(IGiftService.class).getShopManager().purseDressUp(0,bean.getIsPurse() == 0?1:2,bean.getHeadwearId(),bean.getBuyType());
                }else if(pageType==2){
                    CoreManager.getCore(IGiftService.class).getShopManager().purseDressUp(1,bean.getIsPurse()==0?1:2, bean.getCarId(),bean.getBuyType());
                }
            }
        });
    }

    /**
     * Edits the given list in place and returns that same list, or null when given null; every
     * bean it visits gets itemType set, including beans it removes.
     */
    private List<GiftKnspackAttiredAllRvBean> filterExpiredItems(List<GiftKnspackAttiredAllRvBean> data,int itemtyep) {
        if (data != null) {
            Iterator<GiftKnspackAttiredAllRvBean>  iterator=data.iterator();
            while (iterator.hasNext()){
                GiftKnspackAttiredAllRvBean bean = iterator.next();
                bean.setItemType(itemtyep);
                int daysRemaining = 0;
                // If getDaysRemaining throws, daysRemaining stays 0 and the item is kept as
                // expired.
                try {
                    daysRemaining=bean.getDaysRemaining();
                    L.e("获取的daysRemaining"+daysRemaining);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, 3 days left removes the item, while 0 or a negative count keeps it.
                if (daysRemaining > 0) {//大于0就是没过期
                    iterator.remove();
                }
            }
        }
        return data;
    }
    private void initRecyclerView() {
        // An existing adapter is reused, but its empty view is replaced on every call.
        if (adapter == null) {
            adapter = new GiftExpirePageAdapter();
        }
        // 设置空view
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.gift_attired_empty_view, null);
        TextView tv_text = (TextView) emptyView.findViewById(R.id.tv_text);
        ImageView iv_go_shop = (ImageView) emptyView.findViewById(R.id.iv_go_shop);
        tv_text.setText("暂时还没道具过期呢");
        iv_go_shop.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);

        // Three items per row.
        recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showExpiredList(List<GiftKnspackAttiredAllRvBean> body) {
        // Only the headwear page reacts; the list is filtered before display.
        if(pageType==1){
            List<GiftKnspackAttiredAllRvBean> data = filterExpiredItems(body,pageType);
            adapter.setNewData(data);
        }
    }

    @Override
    public void showAttiredList(List<GiftKnspackAttiredAllRvBean> body) {
        // Only the car page reacts; the list is filtered the same way.
        if(pageType==2){
            List<GiftKnspackAttiredAllRvBean> data = filterExpiredItems(body,pageType);
            adapter.setNewData(data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers a hint set before the presenter exists. Each time the page becomes
        // visible the list is requested again, on top of the request from initData.
        if (isVisibleToUser && presenter != null) {
            ((GiftExpirePagePresenter) presenter).requestExpireList(pageType);
        }
    }

    @Override
    public void onRenewSuccess(String errmsg) {
        // Reloads the list, so a renewed item with days remaining is filtered out.
        BellToast.show("续费成功");
        ((GiftExpirePagePresenter) presenter).requestExpireList(pageType);
    }

    @Override
    public void onRenewFailed(String errmsg) {
        L.e("获取得错误信息"+errmsg);
        // The failure text is shown to the user as received.
        BellToast.show(errmsg);
    }
    @Override
    public void showMessage(String message) {
        L.e("获取得错误信息Common"+message);
        BellToast.show(message);
    }
}
