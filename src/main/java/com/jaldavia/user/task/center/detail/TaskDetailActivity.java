/*
 * Screen listing one day's task records. On creation, and again after each date is picked, it
 * formats the day as yyyy-MM-dd and asks the presenter for that day as both start and end. The
 * reply comes back later through showDetail or showNoData. showDetail merges consume records, an
 * optional date divider and exchange records into one list for TaskDetailAdapter. It tags each row
 * with the view type the adapter uses to pick a layout. selectedTime holds the chosen day and is
 * shared by the picker callback and the divider row.
 */
package com.jaldavia.user.task.center.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 任务记录
 */
public class TaskDetailActivity extends MVPBaseActivity<IDetailView, TaskDetailPresenter> implements IDetailView {
    @BindView(R2.id.user_btb_detail_bar)
    BaseToolBar userBar;
    @BindView(R2.id.user_rv_detail_recycler)
    RecyclerView userRecycler;
    @BindView(R2.id.user_ll_detail_no_data)
    LinearLayout userNoData;
    @BindView(R2.id.user_tv_detail_date)
    TextView userDate;
    /**
     * Epoch milliseconds of the day on screen. It starts at the current time, is replaced by the
     * picker's value, and is stamped on the divider row.
     */
    private long selectedTime;
    private TaskDetailAdapter adapter;
    /**
     * Built lazily the first time the picker opens and reused after that. Its callback refers to
     * this activity, so onDestroy clears it.
     */
    protected TimePickerDialog.Builder dateDialogBuilder;

    /**
     * Delegates to newPresenter, which a subclass can override to supply another presenter.
     */
    @NonNull
    @Override
    protected TaskDetailPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The Intent carries no extras, so the screen always opens on the current day.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TaskDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedTime = System.currentTimeMillis();
        String format = TimeUtils.formatTime(selectedTime, "yyyy-MM-dd");
        userDate.setText(format);
        // Start and end are the same formatted string, so the request covers only the single
        // selected day.
        mPresenter.requestDetail(format, format);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_task_detail;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        // Left toolbar button closes the screen; right button opens the date picker.
        userBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
        userBar.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                showDatePicker();
            }
        });
    }

    /**
     * The builder is configured once; each call builds and shows a fresh dialog from the cached
     * builder.
     */
    private void showDatePicker() {
        if (null == dateDialogBuilder) {
            dateDialogBuilder = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("日期选择")
                    .setThemeColor(getResources().getColor(com.jaldavia.app.R.color.color_ffcccccc))
                    .setWheelItemTextNormalColor(getResources().getColor(com.jaldavia.app.R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(com.jaldavia.app.R.color.black))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // Replaces the shown day and requests it again; the result arrives
                            // asynchronously through showDetail or showNoData.
                            selectedTime = millseconds;
                            String format = TimeUtils.formatTime(selectedTime, "yyyy-MM-dd");
                            userDate.setText(format);
                            mPresenter.requestDetail(format, format);
                        }
                    });
        }
        // Any exception while showing the dialog is swallowed, so the screen stays as it was.
        try {
            dateDialogBuilder.build().show(getSupportFragmentManager(), "year_month_day");
        } catch (Exception e) {
        }
    }

    @Override
    public void setView() {

    }

    @NonNull
    protected TaskDetailPresenter newPresenter() {
        return new TaskDetailPresenter();
    }

    @Override
    public void showDetail(TaskDetailInfo info) {
        // Null info returns early and leaves the previous content on screen rather than switching
        // to the empty state.
        if (info == null) {
            return;
        }
        List<TaskDetailInfo.CommonDetailsBean> consumeDetailsList = info.getConsumeDetails();
        List<TaskDetailInfo.CommonDetailsBean> exchangeDetailsList = info.getExchangeDetails();
        List<TaskDetailInfo.CommonDetailsBean> detailsBeans = new ArrayList<>();
        boolean hasConsume = false;
        if (consumeDetailsList != null && consumeDetailsList.size() > 0) {
            for (int i = 0; i < consumeDetailsList.size(); i++) {
                // Type 1 selects the consume layout in TaskDetailAdapter. The beans from info are
                // changed in place, not copied.
                consumeDetailsList.get(i).setItemType(1);
            }
            detailsBeans.addAll(consumeDetailsList);
            hasConsume = true;
        }
        if (exchangeDetailsList != null && exchangeDetailsList.size() > 0) {
            // The type 3 divider carrying selectedTime is added only when both lists are
            // non-empty. For example, 2 consume and 3 exchange records give 6 rows, with the
            // divider at index 2.
            if (hasConsume) {
                TaskDetailInfo.CommonDetailsBean item = new TaskDetailInfo.CommonDetailsBean();
                item.setItemType(3);
                item.setTime(selectedTime);
                detailsBeans.add(item);
            }
            for (int i = 0; i < exchangeDetailsList.size(); i++) {
                exchangeDetailsList.get(i).setItemType(2);
            }
            detailsBeans.addAll(exchangeDetailsList);
        }
        // If both lists are null or empty, the list is hidden and the empty layout shown.
        if (detailsBeans.size() > 0) {
            userNoData.setVisibility(View.GONE);
            userRecycler.setVisibility(View.VISIBLE);
            // The first non-empty result creates the adapter and a vertical layout manager; later
            // results only replace the adapter's data.
            if (adapter == null) {
                adapter = new TaskDetailAdapter(detailsBeans);
                WrapContentLLManager manager = new WrapContentLLManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                userRecycler.setLayoutManager(manager);
                userRecycler.setAdapter(adapter);
            } else {
                adapter.setNewData(detailsBeans);
            }
        } else {
            showNoData();
        }
    }

    @Override
    public void showNoData() {
        // Shows the empty layout and hides the list; the presenter also calls this on a failed
        // request.
        userNoData.setVisibility(View.VISIBLE);
        userRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the builder's callback, which holds this activity, before dropping the builder.
        if (dateDialogBuilder != null) {
            dateDialogBuilder.setCallBack((OnDateSetListener) null);
            dateDialogBuilder = null;
        }

    }
}
