/*
 * Shows the gifts in the user's backpack as a three-column grid loaded through
 * GiftKnapsackPresenter. initData builds the list and then asks the presenter for data. The
 * presenter answers through onKnapsackLoaded or onKnapsackError, and both close the loading
 * dialog. A URL from the adapter's vgg action is broadcast as a showBackPackAnim notification to
 * IRoomCoreClient listeners.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.presenter.shopping.GiftKnapsackPresenter;
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftKnapsackAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

@CreatePresenter(GiftKnapsackPresenter.class)
public class GiftKnapsackFragment extends BaseMvpFragment<IGiftKnapsackView, GiftKnapsackPresenter> implements IGiftKnapsackView {
    private RecyclerView recyclerView;
    private GiftKnapsackAdapter adapter;
    private AppBarLayout appBarLayout;
    private View emptyLayout;
    private TextView emptyText;

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_all);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        emptyLayout = rootView.findViewById(R.id.layout_empty);
        emptyText = rootView.findViewById(R.id.empty_text);
        // The cast requires the empty layout's parent to be a FrameLayout. The margin is changed
        // in place, pushing the empty view down by the qb_px_70 dimension.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyLayout.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.qb_px_70);
        emptyText.setText("你的背包里面没有礼物噢\n背包礼物需要参加活动才能获得");
    }

    private void setupBackpackList() {
        // setupBackpackList relies on recyclerView having been found in initViews.
        recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
        adapter = new GiftKnapsackAdapter(R.layout.item_gift_knapsack);
        // Forwards each URL the adapter reports to the room animation broadcast.
        adapter.setVggAction(url -> playBackPackAnim(url));
        recyclerView.setAdapter(adapter);

    }

    // Notifies all registered IRoomCoreClient listeners to play the backpack animation.
    private static void playBackPackAnim(String url) {
        try {
            // Any exception from the notification is printed and swallowed, so an animation
            // failure does not break the list.
            CoreManager.notifyClients(IRoomCoreClient.class, "showBackPackAnim", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The adapter is built before the request, because onKnapsackLoaded returns early while
        // the adapter is still null.
        setupBackpackList();
        loadGiftBackpack();
    }

    private void loadGiftBackpack() {
        getMvpPresenter().getGiftBackpack();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_gift_knapsack;
    }

    @Override
    public void onKnapsackLoaded(ServiceResult<List<KnapsackInfo>> result, String msg) {
        // Logs the full result at error level on every successful load.
        L.error(" loadDataSucceed ", result.toString());
        hideLoading();
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Non-empty data replaces the grid contents, while an empty list shows the empty layout
        // instead.
        if (!result.getData().isEmpty()) {
            adapter.setNewData(result.getData());
        } else {
            setEmptyVisible(true);
        }
    }

    /**
     * While the empty layout is visible, app bar nested scrolling is turned off, and showing the
     * list turns it back on. Each view is null-checked, so a call before initViews has no effect.
     */
    public void setEmptyVisible(boolean visible) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (appBarLayout != null) {
            appBarLayout.setNestedScrollingEnabled(!visible);
        }

    }

    @Override
    public void onKnapsackError(String error) {
        hideLoading();
        toast(error);
    }

    /**
     * Errors while dismissing are printed and ignored, so the callbacks always go on to update the
     * list or show the toast.
     */
    private void hideLoading() {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
