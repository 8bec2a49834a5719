/*
 * Shows the DressUpBean items returned by the presenter's getAllDeprecated in a grid and lets the
 * user renew or buy one. onCreate binds the views, wires the adapter clicks, requests the list and
 * shows a progress dialog, which the load callbacks dismiss. Tapping an item marks it selected and
 * shows its price and duration in a bottom bar. The renew button, or a child view inside an item,
 * opens a confirm dialog whose OK sends the purchase to the presenter. A successful action sets
 * RESULT_OK, refreshes user info, reloads the list and clears the selection.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.presenter.shopping.DressUpDeprecatedPresenter;
import com.jaldavia.mobile.ui.me.shopping.adapter.DressUpDeprecatedAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpDeprecatedView;
import com.jaldavia.ui.BaseToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;
import java.util.List;

@CreatePresenter(DressUpDeprecatedPresenter.class)
public class DressUpDeprecatedActivity extends BaseMvpActivity<IDressUpDeprecatedView, DressUpDeprecatedPresenter>
        implements IDressUpDeprecatedView
{

    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;
    @BindView(R.id.text)
    TextView mEffectiveTime;

    private DressUpDeprecatedAdapter dressUpAdapter;

    private DressUpBean selectedBean;
    /**
     * Adapter index of the highlighted item; -1 means nothing has been highlighted yet, so
     * onItemClick has nothing to unselect.
     */
    private int selectedPosition = -1;

    @BindView(R.id.tv_renew)
    TextView mTvRenew;

    private void loadDeprecatedData()
    {
        getMvpPresenter().getAllDeprecated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_up_deprecated);
        // Must run before the init methods below, because they use the bound toolBar and
        // recyclerView.
        ButterKnife.bind(this);
        initToolBar();
        initRecyclerView();
        initEmptyView();
        loadDeprecatedData();

        // The bottom bar stays hidden until an item is tapped, and the empty view stays hidden
        // until the load callback decides.
        setBottomLayoutVisible(false);
        getDialogManager().showProgressDialog(this, "加载中...");
        setEmptyViewVisible(false);
    }

    private void setBottomLayoutVisible(boolean visible)
    {
        mFlBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initEmptyView()
    {
        layoutEmpty = findViewById(R.id.layout_empty);
        emptyText = (TextView) findViewById(R.id.empty_text);
        // Sets the placeholder text that onDeprecatedLoaded reveals when the list comes back null
        // or empty.
        emptyText.setText("暂时还没道具过期呢");
    }

    public void setEmptyViewVisible(boolean visible)
    {
        // Guards against the view being unset, for example after the bindings are cleared.
        if(layoutEmpty != null)
        {
            layoutEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initRecyclerView()
    {
        dressUpAdapter = new DressUpDeprecatedAdapter();
        dressUpAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter ,view ,position);
        });

        dressUpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter ,view ,position);
        });
        // Lays the items out with GridWrapContentLLManager, passing the value 3.
        recyclerView.setLayoutManager(new GridWrapContentLLManager(this, 3));
        recyclerView.setAdapter(dressUpAdapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Unselects the previous item by index, so selectedPosition must still point inside the
        // adapter's current data.
        if(selectedPosition >= 0)
        {
            DressUpBean selected = (DressUpBean) adapter.getData().get(selectedPosition);
            selected.unSelected();
        }

        DressUpBean bean = (DressUpBean) adapter.getData().get(position);
        bean.selected();
        // A full refresh is used because both the old and the new item change appearance.
        adapter.notifyDataSetChanged();
        updateEffectiveTime(bean);

        selectedBean = bean;
        selectedPosition = position;

    }

    /**
     * Opens the purchase dialog straight from a tap on an item's child view, without changing the
     * current selection.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        DressUpBean bean = (DressUpBean) adapter.getData().get(position);

        showPurchaseDialog(bean);

    }

    private void updateEffectiveTime(DressUpBean bean)
    {
        // A null bean hides the bottom bar; onDeprecatedAction relies on this to clear the
        // display.
        if(bean == null)
        {
            setBottomLayoutVisible(false);
            return;
        }

        // For TYPE_BOSOM_FRIEND the price text is not rewritten and keeps its previous value, but
        // the bar is still shown.
        if(bean.getType() != DressUpBean.TYPE_BOSOM_FRIEND)
        {
            // Builds the price and duration text, e.g. a price of 100 and an effective time of 30
            // give "100/30" followed by the suffix.
            mEffectiveTime.setText(MessageFormat.format("{0}/{1}天",bean.getGoldPrice(), bean.getEffectiveTime()));
        }

        setBottomLayoutVisible(true);
    }

    @OnClick(R.id.tv_renew)
    public void onTvRenewClick()
    {
        // Does nothing when no item has been tapped since the last load or action.
        if(selectedBean != null)
        {
            showPurchaseDialog(selectedBean);
        }
    }

    private void showPurchaseDialog(DressUpBean bean)
    {
        L.debug("buy ->" + bean);
        // The bean is logged even when it is null; no dialog is shown in that case.
        if(bean == null)
        {
            return;
        }

        getDialogManager().showOkCancelDialog(bean.toOptionString(), new DialogManager.OnDialogClickListener()
        {
            @Override
            public void onCancel()
            {
                if(getDialogManager() != null)
                {
                    getDialogManager().dismissDialog();
                }
            }

            @Override
            public void onOk()
            {
                // Replaces the confirm dialog with a progress dialog, which onDeprecatedAction or
                // onDeprecatedMessage later dismisses.
                getDialogManager().dismissDialog();
                getDialogManager().showProgressDialog(DressUpDeprecatedActivity.this, "请稍后");
                // The second argument is 1 when getIsPurse() is 0 and 2 for any other value, e.g.
                // 3 gives 2.
                getMvpPresenter().onPurseDressUp(bean.getType(), bean.getIsPurse() == 0 ? 1 : 2, bean.getDressUpId(), bean.getBuyType());
            }
        });
    }

    private void onBackClick(View view)
    {
        finish();
    }

    private void initToolBar()
    {
        toolBar.setOnBackBtnListener(v -> onBackClick(v));
    }

    public static void start(Activity activity, int reqCode)
    {
        // Opened for a result so the caller can see the RESULT_OK set after a successful purchase.
        activity.startActivityForResult(new Intent(activity, DressUpDeprecatedActivity.class), reqCode);
    }

    @Override
    public void onDeprecatedLoaded(List<DressUpBean> deprecatedList, String selectedDate)
    {
        dismissLoadingDialog();
        // A null or empty list clears any old rows and shows the empty view instead of the grid.
        if(dressUpAdapter != null && deprecatedList != null && deprecatedList.size() > 0)
        {
            dressUpAdapter.setNewData(deprecatedList);
            setEmptyViewVisible(false);
        }
        else
        {
            if(dressUpAdapter != null)
            {
                dressUpAdapter.getData().clear();
                dressUpAdapter.notifyDataSetChanged();
            }
            setEmptyViewVisible(true);
        }
    }

    @Override
    public void onDeprecatedError(String message)
    {
        dismissLoadingDialog();
        toast(message);
    }

    @Override
    public void onDeprecatedAction(int action)
    {
        getDialogManager().dismissDialog();
        // The toast text depends only on whether action equals 1.
        toast(action == 1 ? "购买成功" : "续费成功");
        // Asks the user core to re-request the current user's info after the purchase.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());

        setResult(Activity.RESULT_OK);

        // Reloads the list, then clears the selection and hides the bottom bar through
        // updateEffectiveTime(null).
        loadDeprecatedData();
        selectedBean = null;
        selectedPosition = 0;
        updateEffectiveTime(null);
    }

    @Override
    public void onDeprecatedMessage(String message)
    {
        getDialogManager().dismissDialog();
        toast(message);
    }

    private void dismissLoadingDialog()
    {
        // Any exception from the dismiss is printed and swallowed, so the load callbacks still go
        // on to update the list or show the toast.
        try
        {
            getDialogManager().dismissDialog();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
}
