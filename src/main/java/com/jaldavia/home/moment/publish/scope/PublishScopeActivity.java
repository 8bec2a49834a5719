/*
 * Lets the user pick one visibility scope for a post from a list loaded through the presenter. The
 * starting choice is the scope passed in the intent, or a public default with id 1. onCreate sends
 * the request, and the reply reaches setScopes, which fills the adapter that setView built. Row
 * clicks move a single selected flag across the list beans. The toolbar's right title sends the
 * current choice as an event through the presenter and then closes the screen.
 */
package com.jaldavia.home.moment.publish.scope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PublishScopeActivity extends MVPBaseActivity<IPublishScopeView, PublishScopePresenter> implements IPublishScopeView {
    /**
     * Extra key shared by start and readIntentScope; the scope bean travels as a Parcelable.
     */
    private static final String KEY_SCOPE = "scope";

    @BindView(R2.id.rv_scope)
    RecyclerView mRvScope;
    @BindView(R2.id.toolbar)
    BaseToolBar mBaseToolBar;

    /**
     * Scope currently chosen; not null once readIntentScope has run, and replaced by the tapped
     * list bean on each row click.
     */
    private ScopeBean selectedScope;
    private PublishScopeAdapter scopeAdapter;

    @NonNull
    @Override
    protected PublishScopePresenter createPresenter() {
        return createScopePresenter();
    }

    public static void start(Context context, ScopeBean bean) {
        Intent intent = new Intent(context, PublishScopeActivity.class);
        intent.putExtra(KEY_SCOPE, (Parcelable) bean);
        context.startActivity(intent);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_publish_scope;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list arrives asynchronously via setScopes, which relies on scopeAdapter having been
        // created in setView.
        mPresenter.requestScope();
    }

    private void readIntentScope() {
        selectedScope = getIntent().getParcelableExtra(KEY_SCOPE);
        // With no scope passed in, this falls back to the public scope, visible to everyone, with
        // id 1 and marked selected.
        if (selectedScope == null) {
            selectedScope = new ScopeBean();
            selectedScope.setId(1);
            selectedScope.setSelected(true);
            selectedScope.setDes("所有人可见");
            selectedScope.setName("公开");
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        // readIntentScope has to run before initRecyclerView, which reads selectedScope's id.
        readIntentScope();
        initToolBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvScope.setLayoutManager(layoutManager);
        scopeAdapter = new PublishScopeAdapter();
        // The list rows are separate beans delivered later through setScopes, so the initial check
        // is matched by id through setSelectedScopeId rather than by this flag.
        selectedScope.setSelected(true);
        scopeAdapter.setSelectedScopeId(selectedScope.getId());
        scopeAdapter.setOnItemClickListener(this::onScopeItemClick);
        mRvScope.setAdapter(scopeAdapter);
    }

    private void onScopeItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ScopeBean> datas = adapter.getData();
        // Clearing every flag first keeps at most one row selected; notifyDataSetChanged then
        // rebinds all rows from these flags.
        for (ScopeBean data : datas) {
            data.setSelected(false);
        }
        selectedScope = (ScopeBean) datas.get(position);
        selectedScope.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    private void initToolBar() {
        TextView tvRightTitle = mBaseToolBar.getTvRightTitle();
        ViewGroup.LayoutParams layoutParams = tvRightTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvRightTitle.setLayoutParams(layoutParams);
        tvRightTitle.setTextSize(13);
        // getDimension returns a float pixel size; adding 0.5 before the int cast rounds it, so
        // 10.6 becomes 11.
        int padH = (int) ((getResources().getDimension(R.dimen.qb_px_10) + 0.5f));
        int padV = (int) ((getResources().getDimension(R.dimen.qb_px_4) + 0.5f));
        tvRightTitle.setPadding(padH, padV, padH, padV);
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        mBaseToolBar.setOnRightTitleClickListener(this::submitSelection);
        tvRightTitle.setBackgroundResource(R.drawable.home_publish_submit_select_shape);
    }

    private void onBackClick(View v) {
        PublishScopeActivity.this.finish();
    }

    private void submitSelection() {
        // The choice leaves this screen only as an event posted by the presenter; no activity
        // result is set before finish.
        mPresenter.submitScope(selectedScope);
        finish();
    }

    @NonNull
    protected PublishScopePresenter createScopePresenter() {
        return new PublishScopePresenter();
    }

    @Override
    public void setScopes(List<ScopeBean> datas) {
        // Replaces the adapter's whole list; each bean's selected flag and the adapter's pending
        // id decide which row shows checked.
        scopeAdapter.setNewData(datas);
    }
}
