/*
 * Lists online room members page by page so the user can invite one of them. refreshList and
 * loadMembers ask RoomInvitePresenter for a page by offset and pageSize. Pages arrive in
 * showMembers, which appends them to memberList and builds or refreshes the adapter.
 * Pull-to-refresh restarts at offset 0, and load-more moves the offset forward one page. Typing in
 * the search box waits 1000 ms and then another 800 ms before asking the presenter to search by
 * nickname. The results go to showSearchResults, and clearing the box puts memberList back into
 * the adapter. Tapping send on a row posts an invite for that member's account and closes the
 * screen.
 */
package com.jaldavia.room.chair.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.util.NetworkUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 房間邀請Activity
 */
public class RoomInviteActivity extends MVPBaseActivity implements IInviteView {

    /**
     * Log tag for this screen.
     */
    private String TAG = "RoomInviteActivity";

    /**======================变量定义================*/
    //当前页码
    private int pageOffset = 0;
    //页面记录数
    private int pageSize = 50;
    //数据
    private List<IMChatRoomMember> memberList = new ArrayList<>();
    private ListAdapter<IMChatRoomMember> memberAdapter;
    /**
     * Created in onCreate, right after the first page is requested. It delays each search step.
     */
    private Handler mainHandler;
    /**=========================================*/
    @BindView(R2.id.room_rl_null)
    RelativeLayout roomRlNull;
    @BindView(R2.id.room_iv_null)
    ImageView roomIvNull;
    @BindView(R2.id.room_tv_null)
    TextView roomTvNull;
    @BindView(R2.id.room_tb_invite_title)
    TitleBar mTbTitle;
    @BindView(R2.id.room_invite_list_view)
    ListView mInviteListView;
    @BindView(R2.id.room_invite_refresh)
    SmartRefreshLayout mInviteRefresh;
    @BindView(R2.id.ed_search)
    ClearableEditTextWithIcon mEditSearchView;


    /**
     * 打开邀请页面
     */
    public static void start(Activity activity) {
        // Opens the screen with no extras. All data is loaded after it is created.
        Intent intent = new Intent(activity, RoomInviteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the first page as soon as the screen is created.
        refreshList();
        mainHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed runs and pending search messages, so none of them reach the
        // presenter after the screen is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_invite_activity;
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createInvitePresenter();
    }
    @NonNull
    protected RoomInvitePresenter createInvitePresenter() {return new RoomInvitePresenter();}
    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        mTbTitle.setTitle(getString(R.string.title_online));
        mTbTitle.setImmersive(false);
        mTbTitle.setTitleColor(getResources().getColor(R.color.back_font));
        mTbTitle.setLeftImageResource(R.drawable.arrow_left);
        mEditSearchView.setDeleteImage(R.drawable.nim_icon_edit_delete_grey);

    }

    @Override
    public void setListener() {
        mTbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /* * 下拉刷新，上拉加载更多
         */
        mInviteRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // Without a network, the load-more spinner is stopped and no request is made.
               if (!NetworkUtil.isNetworkAvailable(RoomInviteActivity.this)) {
                    mInviteRefresh.finishLoadMore();
                    return;
                }
                // If no first page has loaded yet, there is no next page to ask for.
                if (memberList.size() == 0) {
                    mInviteRefresh.finishLoadMore();
                    return;
                }
                // Moves one page forward, so offset 0 becomes 50, which asks for members 50 to 99.
                pageOffset = pageOffset + pageSize;
                loadMembers(pageOffset);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network, the refresh spinner is stopped and the list is kept.
                if (!NetworkUtil.isNetworkAvailable(RoomInviteActivity.this)) {
                    mInviteRefresh.finishRefresh();
                    return;
                }
                L.debug(TAG, "onRefresh");
                refreshList();
            }
        });
        mEditSearchView.addTextChangedListener(searchTextWatcher);
    }

    public void refreshList(){
        // Resets to the first page and empties the list before the request goes out.
        pageOffset = 0;
        memberList.clear();
        loadMembers(pageOffset);
    }
    /**
     * The argument is the page offset, and it is sent together with pageSize.
     */
    private void loadMembers(int intoRoom) {
        L.debug(TAG, "loadData intoRoom: %d", intoRoom);
        ((RoomInvitePresenter) mPresenter).requestChatMemberByPage(intoRoom, pageSize);
    }


    @Override
    public void showMembers(List<IMChatRoomMember> members) {
        // An empty first page shows the empty-state views and hides the list. An empty later page
        // leaves the screen as it is.
        if (members.size() == 0) {
            if (pageOffset == 0) {
                roomIvNull.setVisibility(View.VISIBLE);
                roomTvNull.setVisibility(View.VISIBLE);
                mInviteListView.setVisibility(View.GONE);
            }
        } else {
            mInviteListView.setVisibility(View.VISIBLE);
            roomIvNull.setVisibility(View.GONE);
            roomTvNull.setVisibility(View.GONE);
        }
        // Non-empty pages are appended. The adapter is built once, and later pages only notify it.
        if (members != null && members.size() > 0) {
            memberList.addAll(members);
            if (memberAdapter == null) {
                memberAdapter = new ListAdapter<IMChatRoomMember>(R.layout.room_invite_list_item,memberList) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final IMChatRoomMember member, int position) {
                        ImageView ivAvatar =  helper.getView(R.id.room_civ_invite_avatar);
                        ImageView ivSex =  helper.getView(R.id.room_iv_invite_sex);
                        TextView tvName =  helper.getView(R.id.room_tv_invite_name);
                        LevelView levelView =  helper.getView(R.id.room_ll_level);
                        TextView tvSend = helper.getView(R.id.room_tv_input_send);
                        levelView.setExperLevel(member.getExperLevel());
                        View lineView = helper.getView(R.id.room_view_line);
                        // Gender 1 gets the man icon. Any other value gets the female icon.
                        if (member.getGender() == 1) {
                            ivSex.setImageResource(R.drawable.icon_man);
                        } else {
                            ivSex.setImageResource(R.drawable.icon_female);
                        }
                        // The divider is hidden on the last row.
                        lineView.setVisibility(position == memberList.size() -1 ? View.GONE : View.VISIBLE);
                        // A missing or empty avatar is set on the member itself to the literal
                        // string "avatar" before the image loads.
                        if (member.getAvatar()==null || member.getAvatar().isEmpty()){
                            member.setAvatar("avatar");
                        }
                        ImageLoadUtils.loadBannerImage(ivAvatar.getContext(), member.getAvatar(), ivAvatar, R.dimen.qb_px_10);
                        tvName.setText(member.getNick());
                        tvSend.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The invite uses this row's member account.
                                invitePlayer(member.getAccount());
                            }
                        });
                    }
                };
                mInviteListView.setAdapter(memberAdapter);
            } else {
                memberAdapter.notifyDataSetChanged();
            }
        }
        // Both spinners are stopped, so whichever gesture started the load ends.
        mInviteRefresh.finishLoadMore();
        mInviteRefresh.finishRefresh();
    }

    @Override
    public void showSearchResults(List<IMChatRoomMember> members){
        // Empty results leave the list unchanged. Results are shown only if the adapter already
        // exists.
        if (members.size() > 0) {
            mInviteListView.setVisibility(View.VISIBLE);
            if (memberAdapter != null) {
                memberAdapter.clear();
                memberAdapter.addAll(members);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        BellToast.show(msg);
        // A message also stops any refresh or load-more spinner that is still running.
        mInviteRefresh.finishRefresh();
        mInviteRefresh.finishLoadMore();
    }

    /**
     * 关键字查询
     */
    private Handler searchHandler = new SearchHandler();

    /**
     * Each message carries the search text in obj and starts a nickname search on the presenter.
     */
    private class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String searchString = (String) msg.obj;
            ((RoomInvitePresenter) mPresenter).searchPlayerByNickName(searchString);
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void afterTextChanged(final Editable s) {
            //当搜索文本不为空时，取消上一次搜索（如果有）,启动新的搜索。否则恢复完整列表
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes a search that is still waiting, so within the 800 ms window only the
                    // latest text is searched.
                    searchHandler.removeMessages(0);
                    // Clears the rows on screen before showing either the full list or a new
                    // search.
                    if (memberAdapter != null) {
                        memberAdapter.clear();
                        memberAdapter.notifyDataSetChanged();
                    }

                    // Empty text puts memberList back, or hides the list if nothing has loaded
                    // yet.
                    if (TextUtils.isEmpty(s.toString())) {
                        if (memberList.size() > 0) {
                            memberAdapter.clear();
                            memberAdapter.addAll(memberList);
                            memberAdapter.notifyDataSetChanged();
                            mInviteListView.setVisibility(View.VISIBLE);
                        } else {
                            mInviteListView.setVisibility(View.GONE);
                        }
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = s.toString();
                        // Sends the search about 1800 ms after the change that scheduled this run.
                        searchHandler.sendMessageDelayed(msg, 800L);
                    }
                }
            }, 1000);
        }
    };

    /**
     * 邀请当前在线用户
     */
    private void invitePlayer(String account){

        // Posts the invite action with the member's account, then closes this screen.
        CoreUtils.send(new RoomAction.OnInvitePlayer(account));
        finish();
    }

}
