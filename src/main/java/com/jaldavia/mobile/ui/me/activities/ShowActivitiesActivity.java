/*
 * Shows a pull-to-refresh list of AlertInfo entries loaded by FindSquarePresenter, and opens a
 * tapped entry as a web page or as an in-app jump. onCreate binds the layout, wires the views and
 * then asks the presenter to load. The presenter answers through onActivitiesLoaded or
 * onLoadError, and both clear the status view and the refresh spinner. Pull-to-refresh and retry
 * both go through onRefresh, which shows loading and asks the presenter again.
 */
package com.jaldavia.mobile.ui.me.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityShowActivitiesBinding;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.presenter.find.FindSquarePresenter;
import com.jaldavia.mobile.presenter.find.IFindSquareView;
import com.jaldavia.mobile.ui.find.adapter.FindActivityAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.AlertInfo;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;

@CreatePresenter(FindSquarePresenter.class)
public class ShowActivitiesActivity extends BaseMvpActivity<IFindSquareView, FindSquarePresenter>
		implements SwipeRefreshLayout.OnRefreshListener, IFindSquareView, BaseQuickAdapter.OnItemClickListener {

	private ActivityShowActivitiesBinding binding;

	private FindActivityAdapter adapter;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, ShowActivitiesActivity.class));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before initViews, because every view it wires is read from the
		// binding.
		this.binding = ActivityShowActivitiesBinding.setContentView(this);
		initViews();
		// The first load runs only after the adapter is attached, so the result always has
		// somewhere to go.
		loadActivities();
	}

	private void initViews() {
		initTitleBar(this.binding.titleBar);
		this.binding.swipeRefresh.setOnRefreshListener(this);
		this.adapter = new FindActivityAdapter();
		this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.binding.recyclerView.setAdapter(this.adapter);
		this.adapter.setOnItemClickListener(this);
	}

	private void loadActivities() {
		getMvpPresenter().loadActivities();
	}

	/**
	 * The first entry is marked as type 1. When there are at least two entries, a blank AlertInfo
	 * of type 2 is inserted at index 1. For example, three loaded entries become four, and the
	 * inserted one is second. The passed list itself is modified before the adapter receives it.
	 */
	@Override public void onActivitiesLoaded(List<AlertInfo> infos) {
		hideStatus();
		this.binding.swipeRefresh.setRefreshing(false);
		if (ListUtils.isListEmpty(infos)) {
			showNoData("暂无活动哦");
		} else {
			infos.get(0).setItemType(1);
			if (infos.size() > 1) {
				AlertInfo alert = new AlertInfo();
				alert.setItemType(2);
				infos.add(1, alert);
			}
			adapter.setNewData(infos);
		}
	}

	/**
	 * The error text is not shown; a failed load looks the same as an empty result.
	 */
	@Override public void onLoadError(String error) {
		hideStatus();
		this.binding.swipeRefresh.setRefreshing(false);
		showNoData("暂无活动哦");
	}

	@Override public void onRefresh() {
		showLoading();
		getMvpPresenter().loadActivities();
	}

	@Override public void onRetry() {
		onRefresh();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// This guard stops a click that arrives with no data from indexing an empty list.
		if (this.adapter == null || ListUtils.isListEmpty(this.adapter.getData())) {
			return;
		}
		// The position indexes the adapter's data, which includes the type 2 entry inserted at
		// index 1.
		AlertInfo info = this.adapter.getData().get(position);
		// Skip type 3 opens the skip URL in a web view, and skip type 2 parses the same field as a
		// long for CommonConstant.handleSkip. Any other skip type does nothing.
		if (info.getSkipType() == 3) {
			CommonWebViewActivity.start(this, info.getSkipUrl());
		} else if (info.getSkipType() == 2) {
			CommonConstant.handleSkip(this, JavaUtil.parseLong(info.getSkipUrl()));
		}
	}
}
