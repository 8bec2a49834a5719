/*
 * Screen for the user's coin balance and weekly sign-in missions, with entry points to reward
 * details, rules, two web activity pages, the sign-in dialog and the grow center. onCreate asks
 * the presenter for tasks, and the result comes back through showTaskData. That method stores the
 * data and fills a horizontal mission list. Click handlers are attached by the binding set up in
 * initData. The sign-in dialog opens only after data has arrived.
 */
package com.jaldavia.user.task.center;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.task.center.detail.TaskDetailActivity;
import com.jaldavia.user.task.center.grow.GrowCenterActivity;
import com.jaldavia.user.task.sign.UserTaskDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.WebUrl;

import java.util.List;

public class TaskCenterFragment extends MVPBaseFragment<ITaskCenterView, TaskCenterPresenter> implements ITaskCenterView {

    @BindView(R2.id.user_tv_task_gold)
    TextView userTvTaskGold;

    @BindView(R2.id.user_tv_task_center_tip)
    TextView userTvTaskTip;

    @BindView(R2.id.user_rv_task_center_recycler)
    RecyclerView userRvRecycler;

    @BindView(R2.id.user_rl_task_grow)
    RelativeLayout userRlTaskGrow;

    /**
     * Latest non-null task data; stays null until the first delivery, and the sign-in click needs
     * it.
     */
    private TaskData taskData;
    /**
     * Created on the first data delivery and reused for later ones.
     */
    private TaskCenterAdapter adapter;

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before the view exists; the result arrives later through the
        // presenter's event handler.
        presenter.requestTask();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_fragment_task_center;
    }

    @Override
    public void initData() {
        // The annotated fields and click handlers stay null until this bind runs against the
        // inflated root.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // HTML markup draws the "7" in black; day 7 matches the adapter's surprise-reward row at
        // index 6.
        userTvTaskTip.setText(Html.fromHtml("连续签到第<font color='#000000'> 7 </font>天可以获得惊喜奖励哦"));
    }

    @Override
    public void showTaskData(TaskData taskData) {
        // A null result is ignored, keeping any earlier data and list.
        if (taskData == null) return;
        this.taskData = taskData;
        userTvTaskGold.setText(String.valueOf(taskData.getMcoinNum()));
        updateMissions(taskData.getWeeklyMissions());
    }

    private void updateMissions(List<TaskData.WeeklyMissionsBean> missions) {
        // With more than three missions, the third (index 2) is switched to the special layout.
        // With three or fewer, every row stays normal. The change is made on the passed beans
        // themselves.
        if (missions.size() > 3) {
            missions.get(2).setItemType(1);
        }
        // The first delivery builds the adapter and a horizontal layout manager; later deliveries
        // only swap the data.
        if (adapter == null) {
            adapter = new TaskCenterAdapter(missions);
            WrapContentLLManager manager = new WrapContentLLManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            userRvRecycler.setLayoutManager(manager);
            userRvRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping any mission opens the same sign-in dialog as the sign row.
                    onUserLlTaskSignClicked();
                }
            });
        } else {
            adapter.setNewData(missions);
        }
    }

    /**
     * 金币奖励详情
     */
    @OnClick(R2.id.user_tv_task_gold_detailed)
    public void onUserTvTaskGoldDetailedClicked() {
        // Each handler needs an Activity, so it does nothing while the fragment is detached.
        if (getActivity() == null) return;
        TaskDetailActivity.start(getActivity());
    }

    /**
     * 规则说明
     */
    @OnClick(R2.id.user_iv_task_rule)
    public void onUserIvTaskRuleClicked() {
        if (getActivity() == null) return;
        new TaskRuleDialog(getActivity()).show();
    }

    /**
     * 活动页面
     */
    @OnClick(R2.id.user_ll_task_pk)
    public void onUserLlTaskPkClicked() {
        if (getActivity() == null) return;
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_STAR_PK_URL);
    }


    /**
     * 活动页面
     */
    @OnClick(R2.id.user_ll_task_lucky)
    public void onUserLlTaskLuckyClicked() {
        if (getActivity() == null) return;
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_LUCKY_NUMBER_URL);
    }

    /**
     * 签到列表
     */
    @OnClick(R2.id.user_ll_task_sign)
    public void onUserLlTaskSignClicked() {
        if (getActivity() == null) return;
        // Before task data arrives, a tap on the sign row does nothing.
        if (taskData != null) {
            new UserTaskDialog(getActivity(), taskData).show();
        }
    }

    /**
     * 成长中心
     */
    @OnClick(R2.id.user_rl_task_grow)
    public void onUserRlTaskGrowClicked() {
        if (getActivity() == null) return;
        GrowCenterActivity.start(getActivity());
    }

    @Override
    public void showEmptyView() {

    }

}
