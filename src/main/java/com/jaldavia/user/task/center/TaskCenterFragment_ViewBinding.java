/*
 * Connects TaskCenterFragment to its inflated views. It looks up each view by id, fills the four
 * view fields, and attaches debounced click listeners that call the fragment's six handlers. The
 * clicked views are also kept here so that unbind can detach every listener and clear every
 * reference. unbind works once; a second call throws.
 */
package com.jaldavia.user.task.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private TaskCenterFragment target;

    /**
     * The six view fields below are held only so unbind can remove their listeners.
     */
    private View viewTaskGrow;
    private View viewTaskGoldDetailed;
    private View viewTaskRule;
    private View viewTaskPk;
    private View viewTaskLucky;
    private View viewTaskSign;

    @UiThread
    public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, with the quoted description in the
        // message.
        target.userTvTaskGold = Utils.findRequiredViewAsType(source, R.id.user_tv_task_gold, "field 'userTvTaskGold'", TextView.class);
        target.userTvTaskTip = Utils.findRequiredViewAsType(source, R.id.user_tv_task_center_tip, "field 'userTvTaskTip'", TextView.class);
        target.userRvRecycler = Utils.findRequiredViewAsType(source, R.id.user_rv_task_center_recycler, "field 'userRvRecycler'", RecyclerView.class);
        // The grow row is both a field and a click target, so one lookup serves both, and castView
        // checks its type.
        view = Utils.findRequiredView(source, R.id.user_rl_task_grow, "field 'userRlTaskGrow' and method 'onUserRlTaskGrowClicked'");
        target.userRlTaskGrow = Utils.castView(view, R.id.user_rl_task_grow, "field 'userRlTaskGrow'", RelativeLayout.class);
        viewTaskGrow = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlTaskGrowClicked();
            }
        });
        // This view is only a click target and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.user_tv_task_gold_detailed, "method 'onUserTvTaskGoldDetailedClicked'");
        viewTaskGoldDetailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvTaskGoldDetailedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_iv_task_rule, "method 'onUserIvTaskRuleClicked'");
        viewTaskRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvTaskRuleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_ll_task_pk, "method 'onUserLlTaskPkClicked'");
        viewTaskPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlTaskPkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_ll_task_lucky, "method 'onUserLlTaskLuckyClicked'");
        viewTaskLucky = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlTaskLuckyClicked();
            }
        });
        // The sign row's handler is also called from the adapter's item click.
        view = Utils.findRequiredView(source, R.id.user_ll_task_sign, "method 'onUserLlTaskSignClicked'");
        viewTaskSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlTaskSignClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared first, so a repeated unbind hits
        // the exception.
        TaskCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment must not use these fields after unbind.
        target.userTvTaskGold = null;
        target.userTvTaskTip = null;
        target.userRvRecycler = null;
        target.userRlTaskGrow = null;

        // Removing the listeners drops their references back to the fragment.
        viewTaskGrow.setOnClickListener(null);
        viewTaskGrow = null;
        viewTaskGoldDetailed.setOnClickListener(null);
        viewTaskGoldDetailed = null;
        viewTaskRule.setOnClickListener(null);
        viewTaskRule = null;
        viewTaskPk.setOnClickListener(null);
        viewTaskPk = null;
        viewTaskLucky.setOnClickListener(null);
        viewTaskLucky = null;
        viewTaskSign.setOnClickListener(null);
        viewTaskSign = null;
    }
}
