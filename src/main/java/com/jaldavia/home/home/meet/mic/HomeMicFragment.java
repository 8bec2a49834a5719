/*
 * Shows the mic hall room list and keeps it current. On creation the presenter requests the room
 * history, and the result comes back through showRooms. On its first call only, showRooms builds
 * the adapter, layout manager, spacing, animator and click handler. Every later call, and every
 * single room pushed through addRoom, only changes the rooms list and notifies the adapter, which
 * was built on that same list.
 */
package com.jaldavia.home.home.meet.mic;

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
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMicFragment extends MVPBaseFragment<IMicView,HomeMicPresenter> implements IMicView {


    @BindView(R2.id.home_rv_mic_recycler)
    RecyclerView homeRvMicRecycler;
    private HomeMicAdapter micAdapter;
    /**
     * The fragment owns this list and passes it to the adapter, so every change goes through this
     * one list.
     */
    private List<HallRoomBean> rooms = new ArrayList<>();
    private WrapContentLLManager layoutManager;

    @Override
    protected HomeMicPresenter createPresenter() {
        // The call goes through newPresenter so that a subclass can supply its own presenter.
        return newPresenter();
    }

    protected HomeMicPresenter newPresenter() {
        return new HomeMicPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request goes out before the view exists; the reply arrives later through the
        // presenter's event handler.
        presenter.getLianMaiHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_mic;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,rootView);
    }

    @Override
    public void showRooms(List<HallRoomBean> hallRoomBeans) {
        // hallRoomBeans must not be null, because addAll would throw.
        rooms.clear();
        rooms.addAll(hallRoomBeans);
        if (micAdapter == null){
            micAdapter = new HomeMicAdapter(rooms);
            layoutManager = new WrapContentLLManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            homeRvMicRecycler.setLayoutManager(layoutManager);
            // Adds 10 dp of vertical spacing, converted to pixels with the application's display
            // density.
            homeRvMicRecycler.addItemDecoration(new SpacesItemDecoration(0,DensityUtil.dip2px(BaseApp.application, 10.0f)));
            BroadcastItemAnimator broadcastItemAnimator = new BroadcastItemAnimator();
            // Add animations run for 500 ms, so a room pushed to the top slides into the list
            // instead of appearing at once.
            broadcastItemAnimator.setAddDuration(500);
            homeRvMicRecycler.setItemAnimator(broadcastItemAnimator);
            homeRvMicRecycler.setAdapter(micAdapter);
            micAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unlike the card root's own listener, this path opens the room without
                    // checking the uid.
                    HallRoomBean bean = (HallRoomBean) adapter.getData().get(position);
                    if (bean != null){
                        CommonConstant.intoRoom(getContext(),bean.getUid());
                    }
                }
            });
        }else
            micAdapter.notifyDataSetChanged();
    }

    @Override
    public void addRoom(HallRoomBean bean) {
        // A room pushed before the first showRooms is dropped, because no adapter exists yet.
        if (micAdapter != null){
            // Once 200 or more rooms are held, the entries from index 100 up to, but not
            // including, the last one go to removeAll to cap growth. The new room is then inserted
            // at index 0, so the newest room shows first.
            if (rooms.size()>=200){
                List<HallRoomBean> removeList = rooms.subList(100,rooms.size()-1);
                rooms.removeAll(removeList);
            }
            rooms.add(0,bean);
            micAdapter.notifyDataSetChanged();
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
