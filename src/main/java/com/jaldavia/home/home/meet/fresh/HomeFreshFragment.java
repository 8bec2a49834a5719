/*
 * Shows the fresh moments feed and passes the user's follow and like actions to the presenter. A
 * load is requested in onCreate, and the reply comes back through showFreshData. The first reply
 * builds the adapter and sets up the recycler; later replies only refill and notify. The
 * fragment's moments list is the adapter's data list. Every call here changes it in place and then
 * notifies the adapter: showFreshData, prependMoment and removeMomentAt.
 */
package com.jaldavia.home.home.meet.fresh;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.home.square.broadcastwall.BroadcastItemAnimator;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.service.api.home.bean.FreshData;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.LimitClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFreshFragment extends MVPBaseFragment<IFreshView, HomeFreshPresenter> implements IFreshView {

    @BindView(R.id.home_rv_fresh_recycler)
    RecyclerView homeRvFreshRecycler;

    /**
     * This same object is passed to the adapter. Replacing the field instead of changing it would
     * leave the adapter showing the old list.
     */
    private List<MomentBean> moments = new ArrayList<>();
    private HomeFreshAdapter adapter;
    private DialogManager dialogManager;
    private LimitClickUtils clickLimiter = new LimitClickUtils();
    private WrapContentLLManager layoutManager;
    private RefreshViewImpl refreshView = new RefreshViewImpl();

    @Override
    protected HomeFreshPresenter createPresenter() {
        return createFreshPresenter();
    }

    protected HomeFreshPresenter createFreshPresenter() {
        return new HomeFreshPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request goes out before the views exist. Its result reaches showFreshData, which
        // uses the recycler bound in initViews.
        presenter.requestFreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_fresh;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onAfterBinding() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showFreshData(List<MomentBean> moments) {
        // clear and addAll keep the adapter's list object and swap only its contents.
        this.moments.clear();
        this.moments.addAll(moments );
        if (adapter == null) {
            // Setup happens once, on the first delivery. That includes the item decoration, which
            // would add more spacing each time if it were added again.
            adapter = new HomeFreshAdapter(this.moments);
            adapter.setDialogManager(getDialogManager());
            adapter.setTabType(2);
            adapter.setRequestListener(new MomentView.OnDefaultRequestListener() {

                @Override
                public void onFollow(MomentBean moment, int position) {
                    // The follow button toggles: a moment already followed is unfollowed, and any
                    // other moment is followed.
                    if (moment.isFansFlag()) {
                        presenter.removeFollow(moment, position);
                    } else {
                        presenter.addFollow(moment, position);
                    }
                }

                @Override
                public void onLike(MomentBean moment, int position) {
                    presenter.addOrRemoveMomentLike(moment, position);
                }
            });
            layoutManager = new WrapContentLLManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            homeRvFreshRecycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.application, 10.0f)));
            BroadcastItemAnimator animator = new BroadcastItemAnimator();
            animator.setAddDuration(500);
            homeRvFreshRecycler.setItemAnimator(animator);
            homeRvFreshRecycler.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked row's bean comes from the adapter's own data, by the position it
                    // reports. Only a non-null bean opens the detail screen.
                    MomentBean freshData = (MomentBean) adapter.getData().get(position);
                    if (freshData != null) {
                        MomentDetailActivity.startWithMomentId(getActivity(), freshData.getDynamicId());
                    }
                }
            });
            homeRvFreshRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        homeRvFreshRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });
    }

    @Override
    public void prependMoment(MomentBean moment) {
        if (adapter != null) {
            // At 200 or more entries, the middle is cut. With exactly 200 distinct entries,
            // subList(100, 199) covers indexes 100 to 198, so 101 remain: the first 100 plus the
            // last. The new moment then makes 102.
            if (this.moments.size() >= 200) {
                List<MomentBean> beans = this.moments;
                List<MomentBean> beanList = beans.subList(100, beans.size() - 1);
                this.moments.removeAll(beanList);
            }
            // The new moment goes in at the top, and the whole list is redrawn.
            this.moments.add(0, moment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshMomentAt(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void removeMomentAt(int position) {
        // Out-of-range indexes are ignored, as the list helper did.
        if (adapter != null && this.moments.size() > position) {
            this.moments.remove(position);
            // The removal is announced at the same index, so the adapter's row count matches the
            // list.
            adapter.notifyItemRemoved(position);
        }
    }
    /**
     * Created lazily on first use and then reused, so every row shares one dialog manager that
     * cannot be cancelled.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(getContext());
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }
}
