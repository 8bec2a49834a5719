/*
 * Shows the friend-slot panel of a profile page: a header count, a three-column grid of slots and
 * bottom actions that differ between the viewer's own profile and someone else's. onCreate reads
 * the profile uid from the host UserInfoActivity and asks the presenter to load. The presenter
 * later calls showIntimate, which chooses between an empty state and the grid. Before that choice
 * it computes hasSelfFriend, because showFriendList reads that flag. Click handlers lead to the
 * gift shop, a web page, the friend-management screen or the expand dialog.
 */
package com.jaldavia.user.main.data.intimate;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.itemdecotion.DividerItemDecoration;
import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.service.api.user.bean.IntimateBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.intimate.IntimateExpandDialog;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.user.main.data.intimate.bosom.BosomFriendActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class IntimateFragment extends MVPBaseFragment implements IIntimateView{
    @BindView(R.id.user_iv_intimate_logo)
    ImageView userIvLogo;
    @BindView(R.id.user_iv_intimate_remember_icon)
    ImageView userIvRememberIcon;
    @BindView(R.id.user_ll_intimate_shop)
    LinearLayout userLlShop;
    @BindView(R.id.user_iv_intimate_shop_icon)
    ImageView userIvShopIcon;
    @BindView(R.id.user_rv_intimate_friend)
    RecyclerView userRvFriend;
    @BindView(R.id.user_tv_intimate_count)
    TextView userTvCount;
    @BindView(R.id.user_ll_intimate_me)
    LinearLayout userLlMe;
    @BindView(R.id.user_tv_intimate_he_no)
    TextView userTvHeNo;
    @BindView(R.id.user_tv_intimate_remember)
    TextView userTvRemember;
    @BindView(R.id.user_tv_intimate_tittle)
    TextView userTvTittle;
    @BindView(R.id.user_rl_intimate_he)
    RelativeLayout userRlHe;
    @BindView(R.id.user_ll_intimate_info)
    LinearLayout userLlInfo;
    @BindView(R.id.user_ll_intimate_remember)
    LinearLayout userLlRemember;
    @BindView(R.id.user_ll_intimate_play)
    LinearLayout userLlPlay;
    @BindView(R.id.user_ll_intimate_bottom)
    LinearLayout userLlBottom;
    @BindView(R.id.user_ll_intimate_he_play)
    LinearLayout userLlHePlay;


    /**
     * Profile uid read from the host activity in onCreate; it is also passed to the expand dialog.
     */
    private long userId;
    /**
     * Built on the first non-empty list and reused for every later list.
     */
    private IntimateAdapter adapter;


    /**
     * Set when any listed friend is the current user. It is recomputed each time a friend list is
     * shown.
     */
    private boolean hasSelfFriend = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate so a subclass can supply its own presenter. The rest of the class casts
     * presenter back to UserIntimatePresenter, so the object returned must be one.
     */
    protected UserIntimatePresenter newPresenter() {
        return new UserIntimatePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.debug(TAG, "IntimateFragment onCreate: ");
        // The cast below requires the host to be UserInfoActivity. With no activity, no uid is
        // read and no request is made.
        if (getActivity() == null) {
            return;
        }
        // The request starts before the views are bound. The answer comes back through the
        // presenter's event handler, which calls showIntimate only while a view is attached.
        userId = ((UserInfoActivity) getActivity()).getProfileUid();
        ((UserIntimatePresenter) presenter).getBosomFriendUsers(userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_intimate;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {
        // The count shows 0 until data arrives. isMe compares against the uid the presenter stored
        // in onCreate, so that request must run before this method.
        setFriendCount(0);
        if (((UserIntimatePresenter) presenter).isMe()) {
            userTvTittle.setText("我的挚友");
            userRlHe.setVisibility(View.GONE);
            userLlMe.setVisibility(View.VISIBLE);
        } else {
            userTvTittle.setText("Ta的挚友们");
            userRlHe.setVisibility(View.VISIBLE);
            userLlMe.setVisibility(View.GONE);
        }
    }

    private void setFriendCount(int count) {
        // The count is wrapped in a font tag so that Html.fromHtml renders only the number in
        // black; for example, a count of 4 shows a black 4 inside the sentence.
        String string = "已经有<font color='#000000'> " + count + " </font>人获得了挚友";
        userTvCount.setText(Html.fromHtml(string));
    }


    @Override
    public void showIntimate(IntimateBean intimate) {
        if (intimate == null) {
            showEmptyState();
        } else {
            setFriendCount(intimate.getBosomFriendNum());
            // The presenter has already padded this list, so a non-empty list may hold placeholder
            // and lock slots as well as real friends.
            if (intimate.getBosomFriendUsersVOList() != null && intimate.getBosomFriendUsersVOList().size() > 0) {
                hasSelfFriend = false;
                // Looks for the logged-in user's uid among the entries; showFriendList uses the
                // result to choose the bottom bar.
                for (int i = 0; i < intimate.getBosomFriendUsersVOList().size(); i++) {
                    if (intimate.getBosomFriendUsersVOList().get(i).getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                        hasSelfFriend = true;
                        break;
                    }
                }
                showFriendList();
                setFriends(intimate.getBosomFriendUsersVOList());
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * The grid is hidden and the info block shown. The bottom actions appear only on the viewer's
     * own profile, and the other-profile play bar is always hidden.
     */
    private void showEmptyState() {
        userRvFriend.setVisibility(View.GONE);
        userLlInfo.setVisibility(View.VISIBLE);
        if (((UserIntimatePresenter) presenter).isMe()) {
            userLlBottom.setVisibility(View.VISIBLE);
        } else {
            userLlBottom.setVisibility(View.GONE);
        }
        userLlHePlay.setVisibility(View.GONE);
    }

    private void showFriendList() {
        // On the viewer's own profile the remember block shows its icon and text; on another
        // profile they are hidden and the block gets the make-friend background.
        if (((UserIntimatePresenter) presenter).isMe()) {
            userLlRemember.setBackgroundResource(R.drawable.shape_ffffff_10dp);
            userIvRememberIcon.setVisibility(View.VISIBLE);
            userTvRemember.setVisibility(View.VISIBLE);
        } else {
            userIvRememberIcon.setVisibility(View.GONE);
            userTvRemember.setVisibility(View.GONE);
            userLlRemember.setBackgroundResource(R.drawable.user_intimate_make_friend);
        }
        // The bottom bar and the other-profile play bar are exclusive: when the viewer is one of
        // the listed friends, the play bar replaces the bottom bar.
        if (hasSelfFriend) {
            userLlBottom.setVisibility(View.GONE);
            userLlHePlay.setVisibility(View.VISIBLE);
        } else {
            userLlHePlay.setVisibility(View.GONE);
            userLlBottom.setVisibility(View.VISIBLE);
        }
        userRvFriend.setVisibility(View.VISIBLE);
        userLlInfo.setVisibility(View.GONE);
    }

    private void setFriends(List<BosomFriend> data) {
        // The first call sets up the grid, the 15-unit transparent divider and the click listener.
        // Later calls only swap the data, so the decoration is never added twice.
        if (adapter == null) {
            adapter = new IntimateAdapter(data);
            GridWrapContentLLManager linearLayoutManager = new GridWrapContentLLManager(getActivity(), 3);
            userRvFriend.setLayoutManager(linearLayoutManager);
            userRvFriend.addItemDecoration(new DividerItemDecoration(getActivity(),
                    linearLayoutManager.getOrientation(), 15, R.color.transparent));
            userRvFriend.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getActivity() == null) {
                        return;
                    }
                // The position is checked against the adapter's current data, since setNewData may
                // have replaced the list.
                if (IntimateFragment.this.adapter.getData().size() > position) {
                    BosomFriend bosomFriendUsersVO = IntimateFragment.this.adapter.getData().get(position);
                    // Filled (1) and placeholder (2) slots open friend management, but only on the
                    // viewer's own profile. Status 3 opens the expand dialog for the profile uid,
                    // and any other status does nothing.
                    if (bosomFriendUsersVO.getStatus() == 1 || bosomFriendUsersVO.getStatus() == 2) {
                        if (((UserIntimatePresenter) presenter).isMe()) {//只有自己有权限查看
                            BosomFriendActivity.start(getActivity());
                        }
                    } else if (bosomFriendUsersVO.getStatus() == 3) {
                        IntimateExpandDialog dialog = new IntimateExpandDialog(getActivity(), userId);
                        dialog.show();
                    }
                }
                }
            });

        } else {
            adapter.setNewData(data);
        }
    }

    /**
     * The shop block and the shop icon both open the gift shop with the same argument, 2.
     */
    @OnClick(R.id.user_ll_intimate_shop)
    public void onUserLlShopClicked() {
        SC.get(IGiftModuleSvr.class).openGiftShopAt(getContext(), 2);
    }

    @OnClick(R.id.user_iv_intimate_shop_icon)
    public void onUserIvShopIconClicked() {
        SC.get(IGiftModuleSvr.class).openGiftShopAt(getContext(), 2);
    }

    /**
     * The play icon, the other-profile play bar and the play block all open the same web page.
     */
    @OnClick(R.id.user_iv_intimate_play)
    public void onUserIvIntimatePlayClicked() {
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_INTIMATE_FRIEND);
    }

    @OnClick(R.id.user_ll_intimate_he_play)
    public void onUserIvIntimatePlayHeClicked() {
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_INTIMATE_FRIEND);
    }

    @OnClick(R.id.user_ll_intimate_remember)
    public void onUserLlRememberClicked() {
        // On the viewer's own profile this opens friend management with argument 1; otherwise it
        // opens the shop with argument 2.
        if (((UserIntimatePresenter) presenter).isMe()) {
            BosomFriendActivity.start(getContext(), 1);
        } else {
            ShopActivity.start(getActivity(), 2);//去商店
        }

    }

    @OnClick(R.id.user_ll_intimate_play)
    public void onUserLlPlayClicked() {
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_INTIMATE_FRIEND);
    }

    /**
     * Required by the base fragment; resuming and pausing need no work here.
     */
    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }
}
