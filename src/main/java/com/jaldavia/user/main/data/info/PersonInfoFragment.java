/*
 * Shows the moments of the profile held by the hosting UserInfoActivity as a paged list,
 * requesting 20 at a time through PersonInfoPresenter and rendering each result in showMomentList.
 * The page counter starts at 1, advances only after a non-empty page arrives, and goes back to 1
 * on refresh, so each load-more asks for the next unread page. Row taps on follow or like go from
 * the adapter's listener to the presenter, whose results come back as updateItem or refreshList.
 * An empty first page swaps the list for an empty-state panel whose text depends on whether the
 * viewer owns the profile.
 */
package com.jaldavia.user.main.data.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.main.UserInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class PersonInfoFragment extends MVPBaseFragment
        implements IPersonInfoView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.user_ll_moment_empty)
    View emptyView;

    @BindView(R.id.user_tv_moment_empty)
    TextView contentView;

    private long userId;

    private MomentsAdapter adapter;

    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;

    private DialogManager dialogManager;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a UserInfoActivity; any other host throws ClassCastException.
        userId = getUserId();
        // The first request starts here, before the view is built.
        loadMoments(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_info;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setView() {
        initAdapter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void setListener() {

    }

    protected PersonInfoPresenter newPresenter() {
        return new PersonInfoPresenter();
    }

    private long getUserId() {
        return ((UserInfoActivity) getActivity()).getProfileUid();
    }

    private void initAdapter() {
        // Keeps one adapter even if setView runs again.
        if (adapter == null) {
            WrapContentLLManager layoutManager = new WrapContentLLManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);

            adapter = new MomentsAdapter();
            adapter.setDialogManager(getDialogManager());
            adapter.setRequestListener(new MomentView.OnDefaultRequestListener() {
                @Override
                public void onFollow(MomentBean moment, int position) {
                    // A set fans flag means the moment's author is already followed, so the tap
                    // unfollows; otherwise it follows.
                    if (moment.isFansFlag()) {
                        ((PersonInfoPresenter) presenter).removeFollow(moment, position);
                    } else {
                        ((PersonInfoPresenter) presenter).addFollow(moment, position);
                    }
                }

                @Override
                public void onLike(MomentBean moment, int position) {
                    ((PersonInfoPresenter) presenter).addOrRemoveMomentLike(moment, position);
                }
            });
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showMomentList(List<MomentBean> moments) {
        // The empty state is shown only for an empty first page; an empty later page just ends
        // load-more below.
        if ((moments == null || moments.size() == 0) && page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // A userId of 0 or less never matches, so such profiles get the other message.
            if (userId > 0 && userId == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                contentView.setText("\u70b9\u51fb\u53f3\u8fb9\u7684\u9ec4\u8272\u53d1\u5e03\u6309\u94ae\n\u5c1d\u8bd5\u53d1\u5e03\u4e00\u6761\u52a8\u6001\u5427");
            } else {
                contentView.setText("TA\u592a\u61d2\u4e86\uff0c\u8fd8\u6ca1\u53d1\u5e03\u8fc7\u52a8\u6001");
            }
        }
        if (adapter != null) {
            if (moments == null || moments.size() == 0) {
                L.debug("RefreshViewImpl", "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u6216\u9519\u8bef");
                // A null or empty page stops further load-more requests.
                adapter.loadMoreEnd(true);
            } else {
                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (page == 1) {
                    adapter.setNewData(moments);
                } else {
                    adapter.addData(moments);
                }
                // Example: after page 1 arrives the counter becomes 2 and the next scroll requests
                // page 2; an empty reply leaves it unchanged.
                page++;
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Stops the last played audio when the screen leaves the foreground.
            adapter.stopAudio();
        }
    }

    @Override
    public void updateItem(int index) {
        if (adapter != null) {
            // The presenter passes data indexes; adding the header count gives the adapter
            // position, e.g. index 2 with one header notifies row 3.
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
        }
    }

    @Override
    public void refreshList() {
        // Resetting first makes showMomentList replace the list instead of appending to it.
        page = 1;
        loadMoments(page);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoments(page);
    }

    private void loadMoments(int intPage) {
        // Only page 1 writes the counter; later pages rely on showMomentList having advanced it.
        if (intPage == 1) {
            this.page = intPage;
        }
        ((PersonInfoPresenter) presenter).requestMyMomentList(userId, intPage, 20);
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(getContext());
            // Created once on first use and shared with every row, set non-cancelable.
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }
}
