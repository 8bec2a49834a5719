package com.jaldavia.home.square.broadcastwall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.home.square.broadcastwall.head.BroadcastHeadView;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift broadcast wall tab of the lobby square: the headline broadcast on top, then the recent
 * gift broadcasts, newest first. New broadcasts slide in at the top while the tab is open.
 */
public class BroadcastWallFragment extends MVPBaseFragment<IBroadcastWallView, BroadcastWallPresenter>
        implements IBroadcastWallView {

    public static final String TAG = "BroadcastWallFragment";

    /** Older rows are dropped beyond this many, so a long-open wall stays small. */
    private static final int MAX_ROWS = 100;

    private RecyclerView recyclerView;
    private BroadcastAdapter adapter;

    @Override
    protected BroadcastWallPresenter createPresenter() {
        return new BroadcastWallPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_fragment_broadcast_wall;
    }

    @Override
    public void findView() {
        recyclerView = findViewById(R.id.home_rv_broadcast_wall);
    }

    @Override
    public void setView() {
        adapter = new BroadcastAdapter(new ArrayList<>());
        adapter.addHeaderView(new BroadcastHeadView(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BroadcastItemAnimator animator = new BroadcastItemAnimator();
        animator.setAddDuration(500);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.requestHistory();
    }

    @Override
    public void showBroadcasts(List<BroadcastBean> broadcasts) {
        if (adapter == null) return;
        adapter.setNewData(broadcasts != null ? new ArrayList<>(broadcasts) : new ArrayList<>());
    }

    @Override
    public void addBroadcast(BroadcastBean broadcast) {
        if (adapter == null) return;
        adapter.addData(0, broadcast);
        if (adapter.getData().size() > MAX_ROWS) {
            adapter.remove(adapter.getData().size() - 1);
        }
        recyclerView.scrollToPosition(0);
    }
}
