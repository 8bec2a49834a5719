/*
 * Task center screen. It requests invite data once on creation and the task list on every resume,
 * so the list reloads after coming back from a mission's action. showTaskData shows the coin total
 * and builds one list for GrowCenterAdapter: beginner missions, a type 1 title row, then daily
 * missions. Tapping a mission with status 1 opens the screen its mission id maps to, and status 2
 * claims its coins through the presenter.
 */
package com.jaldavia.user.task.center.grow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.base.share.CommonShareDialog;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.me.wallet.activity.BinderPhoneActivity;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 成长中心
 */
public class GrowCenterActivity extends MVPBaseActivity<IGrowView, GrowCenterPresenter> implements IGrowView {
    @BindView(R2.id.user_btb_grow_tool_bar)
    BaseToolBar userBar;
    @BindView(R2.id.user_tv_grow_gold)
    TextView userTvGrowGold;
    @BindView(R2.id.user_rv_grow_new_recycler)
    RecyclerView userRvRecycler;
    @BindView(R2.id.user_tv_grow_task_tittle)
    TextView userTvTittle;
    private GrowCenterAdapter adapter;
    private List<InviteInfo> inviteInfos;

    @NonNull
    @Override
    protected GrowCenterPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GrowCenterActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_grow_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Invite data is fetched only here, while tasks are fetched again on each resume.
        mPresenter.requestInviteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so statuses changed elsewhere are
        // reloaded.
        mPresenter.requestTask();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        userBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
        userBar.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                // The right toolbar button opens the same share dialog as mission id 5.
                new CommonShareDialog(GrowCenterActivity.this).show();
            }
        });
    }

    @Override
    public void setView() {

    }

    @NonNull
    protected GrowCenterPresenter newPresenter() {
        return new GrowCenterPresenter();
    }

    @Override
    public void showTaskData(TaskData taskData) {
        // Null data is ignored, and the previous list and coin text stay on screen.
        if (taskData == null) {
            return;
        }
        userTvGrowGold.setText("" + taskData.getMcoinNum());
        List<TaskData.CommonMissions> allMissionList = new ArrayList<>();
        List<TaskData.CommonMissions> beginnerMissions = taskData.getBeginnerMissions();
        if (beginnerMissions != null && beginnerMissions.size() > 0) {
            allMissionList.addAll(beginnerMissions);
            // This type 1 row separates beginner missions from daily ones. For example, 2 beginner
            // and 3 daily missions give 6 rows, with the title at index 2.
            TaskData.CommonMissions missions = new TaskData.CommonMissions();
            missions.setItemType(1);
            allMissionList.add(missions);
            // The header text depends on whether any beginner missions exist.
            userTvTittle.setText("新手任务");
        } else {
            userTvTittle.setText("日常任务");
        }
        // Daily missions must not be null here, because addAll throws on a null collection.
        allMissionList.addAll(taskData.getDailyMissions());
        showMissions(allMissionList);
    }

    private void showMissions(List<TaskData.CommonMissions> missions) {
        // The first call creates the adapter, layout manager and click listener; later calls only
        // swap the data, so the listener is attached once.
        if (adapter == null) {
            adapter = new GrowCenterAdapter(missions);
            WrapContentLLManager manager = new WrapContentLLManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            userRvRecycler.setLayoutManager(manager);
            userRvRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter's current data, so the position matches the list last
                    // passed in. Status 1 runs the mission's action, status 2 claims its coin
                    // amount, and any other status, such as 3, does nothing.
                    TaskData.CommonMissions item = (TaskData.CommonMissions) adapter.getData().get(position);
                    if (item.getMissionStatus() == 1) {
                        handleAction(item.getMissionId());
                    } else if (item.getMissionStatus() == 2) {
                        mPresenter.getTaskGold(item.getMissionId(), item.getMcoinAmount());
                    }
                }
            });
        } else {
            adapter.setNewData(missions);
        }
    }

    /**
     * Maps a mission id to a destination. Ids without a case, such as 2, 6, 7 or 8, open the home
     * tab at index 0.
     */
    public void handleAction(int missionId) {
        switch (missionId) {
            case 1:
                // Opens the current user's own profile.
                UIHelper.showUserInfo(this, CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            case 3:
                startActivity(new Intent(this, BinderPhoneActivity.class));
                break;
            case 4:
                CommonWebViewActivity.start(this, WebUrl.VERIFIED_REAL_SELF_NAME);
                break;
            case 5:
                new CommonShareDialog(this).show();
                break;
            case 9:
                CommonConstant.gotoMomentPublish(this);
                break;
            case 10:
                ChargeAndWithDrawActivity.start(this, "任务中心");
                break;
            default:
                SC.get(IHomeModuleSvr.class).openHomeTab(this, 0);
                break;
        }
    }

    @Override
    public void showInviteInfos(List<InviteInfo> infos) {
        // Keeps the latest invite list from the presenter.
        inviteInfos = infos;
    }
}
