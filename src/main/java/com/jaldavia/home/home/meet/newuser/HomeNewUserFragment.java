/*
 * Shows the list of new users and keeps it current. On creation the presenter requests new user
 * data, and the result comes back through showUsers. On its first call only, showUsers builds the
 * adapter, layout manager, spacing, animator and click handler. Every later call, and every single
 * user pushed through addUser, only changes the newUsers list and notifies the adapter, which was
 * built on that same list.
 */
package com.jaldavia.home.home.meet.newuser;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.square.broadcastwall.BroadcastItemAnimator;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.service.api.home.bean.NewUserData;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNewUserFragment extends MVPBaseFragment<INewUserView, NewUserPresenter> implements INewUserView {


    @BindView(R2.id.home_rv_new_recycler)
    RecyclerView homeRvNewRecycler;
    private NewUserAdapter adapter;
    /**
     * The fragment owns this list and shares it with the adapter, so clearing and refilling it
     * here is what the adapter shows.
     */
    private List<NewUserData> newUsers = new ArrayList<>();

    @Override
    protected NewUserPresenter createPresenter() {
        return newPresenter();
    }

    protected NewUserPresenter newPresenter() {
        // Overridable so that a subclass can supply its own presenter.
        return new NewUserPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is requested before the view exists; it arrives later through the presenter.
        presenter.requestNewUserData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_new_user;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void showUsers(List<NewUserData> newUserData) {
        newUsers.clear();
        // newUserData must not be null, because addAll would throw.
        newUsers.addAll(newUserData);
        if (adapter == null) {
            adapter = new NewUserAdapter(newUsers);
            WrapContentLLManager layoutManager = new WrapContentLLManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // Adds 10 dp of vertical spacing between rows, converted to pixels with the
            // application's density.
            homeRvNewRecycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.application, 10.0f)));
            BroadcastItemAnimator itemAnimator = new BroadcastItemAnimator();
            // Add animations last 500 ms, so a pushed user slides in at the top.
            itemAnimator.setAddDuration(500);
            homeRvNewRecycler.setItemAnimator(itemAnimator);
            homeRvNewRecycler.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewUserData data = (NewUserData) adapter.getData().get(position);
                    if (data != null){
                        // Tapping a row opens that user's profile by uid.
                        CommonConstant.gotoUserInfo(getContext(),data.getUid());
                    }
                }
            });
            homeRvNewRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addUser(NewUserData data) {
        // A user pushed before the first showUsers is dropped, because no adapter exists yet.
        if (adapter!=null){
            // At 200 or more users, the range from index 100 up to, but not including, the last
            // entry goes to removeAll. The new user is then put at index 0.
            if (newUsers.size()>=200){
                List<NewUserData> removeList = newUsers.subList(100,newUsers.size()-1);
                newUsers.removeAll(removeList);
            }
            newUsers.add(0,data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }
}
