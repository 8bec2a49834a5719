/*
 * Shows one user's moments in a pull-to-refresh list, with a publish button in the toolbar. The
 * user id comes from the "uid" extra. onCreate caches the current user's profile and requests the
 * first page through MeMomentsPresenter. The presenter's results come back through showMoments,
 * refreshMomentAt and removeMoment. RefreshViewImpl is bound to the swipe layout and the recycler
 * view, has this activity as its refresh listener and receives each page through addListData.
 * Before a page is shown, each moment in it is overwritten with the cached profile.
 */
package com.jaldavia.home.moment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.MomentsTabAdapter;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class MeMomentsActivity extends MVPBaseActivity implements IRefreshView, IMeMomentsView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    BaseToolBar mBaseToolBar;

    private long userId;
    private MomentsTabAdapter adapter;
    private TextView rightTitleView;
    /**
     * Holds the paging settings; the first page number and the page size for the initial load are
     * read from it.
     */
    private RefreshViewImpl refreshView = new RefreshViewImpl();
    private DialogManager dialogManager;
    /**
     * Set in onCreate and used only by fillUserInfo, which leaves moments untouched when it is
     * null.
     */
    private UserInfo currentUser;

    @NonNull
    protected MeMomentsPresenter newPresenter() {
        return new MeMomentsPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_common_refresh_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        readArguments(getIntent());
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first page request uses mPresenter and userId, so both must be set by the time this
        // line runs.
        super.onCreate(savedInstanceState);
        currentUser = CoreManager.getService(IUserService.class).getProfile().getUserInfo();
        refreshPage(refreshView.getFirstPageNo(), refreshView.getPageSize());
    }

    private void readArguments(Intent intent) {
        // When the extra is missing, userId is -1 and is passed as is to requestMomentList.
        this.userId = intent.getLongExtra("uid", -1L);
    }

    private void initToolbar() {
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setLineVisibility(View.GONE);
        mBaseToolBar.setTitle("我的动态");
        // The toolbar's right title view is restyled below into a padded button that wraps its
        // text.
        rightTitleView = mBaseToolBar.getTvRightTitle();

        rightTitleView.setText("发布");
        rightTitleView.setTextSize(13);
        rightTitleView.setTextColor(Color.BLACK);

        // WRAP_CONTENT for both width and height lets the padding and the selector background size
        // the button around its text.
        ViewGroup.LayoutParams layoutParams = rightTitleView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightTitleView.setLayoutParams(layoutParams);

        rightTitleView.setTextSize(13);
        // getDimension returns pixels as a float, and adding 0.5 before the int cast rounds to the
        // nearest pixel: 9.6 becomes 10, 9.4 becomes 9.
        int horizontalPadding = (int) (getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_10) + 0.5f);
        int verticalPadding = (int) (getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_4) + 0.5f);
        rightTitleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        rightTitleView.setBackgroundResource(R.drawable.home_publish_submit_selector);
        rightTitleView.setEnabled(true);
    }

    private void initRecyclerView() {
        WrapContentLLManager linearLayoutManager = new WrapContentLLManager(this, RecyclerView.VERTICAL, false);
        adapter = new MomentsTabAdapter();
        // A follow tap toggles: a moment with isFansFlag true sends removeFollow, otherwise
        // addFollow. A like tap always goes to addOrRemoveMomentLike with the same moment and
        // position.
        adapter.setOnRequestListener(new MomentView.OnDefaultRequestListener() {
            @Override
            public void onFollow(MomentBean moment, int position) {
                if (moment.isFansFlag()){
                    //取消关注
                    ((MeMomentsPresenter) mPresenter).removeFollow(moment, position);
                } else {
                    //关注
                    ((MeMomentsPresenter) mPresenter).addFollow(moment, position);
                }
            }

            @Override
            public void onLike(MomentBean moment, int position) {
                ((MeMomentsPresenter) mPresenter).addOrRemoveMomentLike(moment, position);
            }
        });

        // The first call to getDialogManager creates the manager, which is then shared with the
        // adapter.
        adapter.setDialogManager(getDialogManager());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        refreshView.setRefreshListener(this);
        refreshView.bindViews(mSwipeRefreshLayout, mRecyclerView);
        adapter.setEmptyView(R.layout.home_me_moments_empty);
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    public void setListener() {
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        mBaseToolBar.setOnRightTitleClickListener(this::onPublishClick);
    }

    private void onPublishClick() {
        PublishMomentActivity.start(this);
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        ((MeMomentsPresenter) mPresenter).requestMomentList(userId, pageNo, pageSize);
    }

    @Override
    public void onPause() {
        super.onPause();
        // adapter is null until initRecyclerView runs, hence the check before any audio in the
        // list is released.
        if (adapter != null) adapter.releaseAudioView();
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overwrites each moment's uid, avatar, gender, levels and nickname with the profile cached in
     * onCreate. A null or empty list, or a null profile, leaves the list unchanged. The raw List
     * is iterated as MomentBean, so an element of another type throws ClassCastException.
     */
    private void fillUserInfo(List momentBeans) {
        if (momentBeans != null && momentBeans.size() > 0){
            if (currentUser != null) {
                List<MomentBean> moments = momentBeans;
                for (MomentBean moment : moments) {
                    moment.setUid(currentUser.getUid());
                    moment.setAvatar(currentUser.getAvatar());
                    moment.setGender(currentUser.getGender());
                    moment.setUserLevel(currentUser.getExperLevel());
                    moment.setUserCharm(currentUser.getCharmLevel());
                    moment.setNickName(currentUser.getNick());
                }
            }
        }
    }

    @Override
    public void showMoments(List momentBeans) {
        // The profile is filled in before addListData so rows are first drawn with it; a null list
        // is still passed to addListData.
        if (refreshView != null){
            fillUserInfo(momentBeans);
            refreshView.addListData(momentBeans);
        }
    }

    @Override
    public void refreshMomentAt(int position) {
        if (refreshView != null) refreshView.refreshItem(position);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void removeMoment(int dynamicId) {
        // Linear search by dynamicId: only the first match is removed, and an id with no match
        // changes nothing.
        if (adapter != null){
            List<MomentBean> data = adapter.getData();
            if (data.size() > 0){
                for (int i = 0; i < data.size(); i++) {
                    MomentBean moment = data.get(i);
                    if(moment.getDynamicId() == dynamicId){
                        adapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Built on first use and cached, so every caller shares one DialogManager that cannot be
     * cancelled.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }

    /**
     * Stores userId under the "uid" key that readArguments reads back.
     */
    public static void start(Context context, long userId){
        Intent intent = new Intent(context, MeMomentsActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }
}
