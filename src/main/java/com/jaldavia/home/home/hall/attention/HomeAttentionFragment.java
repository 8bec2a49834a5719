/*
 * Hosts the attention page: one RecyclerView whose backing list holds sections (empty view,
 * followed rooms, recommendations, footprint), and HomeAttentionRecommendAdapter draws each by
 * item type. onCreate asks the presenter for the follow list, and that result decides what is
 * requested next. A non-empty list requests footprints; an empty or failed one shows the empty
 * section and requests both recommendations and footprints. Each callback edits the shared items
 * list in place and then notifies the adapter, which holds the same list. Positions matter: the
 * follow or empty item sits at index 0, recommendations go in at index 1, and footprints are added
 * at the end.
 */
package com.jaldavia.home.home.hall.attention;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeAttentionBean;
import com.jaldavia.service.api.home.bean.HomeAttentionFollowBean;
import com.jaldavia.service.api.home.bean.HomeAttentionFootBean;
import com.jaldavia.service.api.home.bean.HomeBaseMultiItem;
import com.jaldavia.service.api.home.bean.HomeRecommendInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.DensityUtil;
import com.zhy.autolayout.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:关注页面
 */
public class HomeAttentionFragment extends MVPBaseFragment implements IAttentionView {

    /**
     * Set by the generated view binding in initViews; null before that.
     */
    @BindView(value = R.id.home_rv_attention_recycler)
    RecyclerView homeRvAttentionRecycler;

    private HomeAttentionRecommendAdapter recommendAdapter;


    /**
     * The adapter is given this same list, so every section change edits it and then calls
     * notifyDataSetChanged.
     */
    private List<HomeBaseMultiItem> items = new ArrayList<>();

    private HomeBaseMultiItem followItem;

    /**
     * Kept between recommendation loads so the old section can be found and removed before the new
     * one is inserted.
     */
    private HomeAttentionBean recommendBean;

    /**
     * Kept between footprint loads for the same remove-then-add step; clearFootprint also checks
     * it before deleting.
     */
    private HomeAttentionFootBean footBean;


    @Override
    protected BasePresenter createPresenter() {
        // The casts to HomeAttentionPresenter elsewhere in this class depend on newPresenter
        // returning that type.
        return newPresenter();
    }


    protected HomeAttentionPresenter newPresenter() {
        return new HomeAttentionPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The follow list is requested as soon as the fragment is created; its callback uses
        // recommendAdapter, which only setupRecycler creates.
        super.onCreate(savedInstanceState);
        ((HomeAttentionPresenter) presenter).requestHomeAttention();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_attention;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {
        setupRecycler();
    }


    private void setupRecycler() {
        // The null guard stops repeated initData calls from adding a second item decoration or
        // swapping the adapter.
        if (recommendAdapter == null) {
            recommendAdapter = new HomeAttentionRecommendAdapter(items);
            WrapContentLLManager llm = new WrapContentLLManager(getContext());
            llm.setOrientation(RecyclerView.VERTICAL);
            homeRvAttentionRecycler.setLayoutManager(llm);
            // The spacing decoration's size comes from 10dp converted to pixels.
            homeRvAttentionRecycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dpToPx(BaseApp.application, 10f)));
            homeRvAttentionRecycler.setAdapter(recommendAdapter);
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onFollowListLoaded(List<HallRoomBean> attentionRooms) {
        // Clearing removes every section, recommendation and footprint included; the recommendBean
        // and footBean fields still point at the removed objects, so later remove calls on them
        // find nothing.
        items.clear();
        // This local variable hides the recommendBean field; it is a HomeAttentionFollowBean for
        // the followed-rooms section, not the recommendation section.
        HomeAttentionFollowBean recommendBean = new HomeAttentionFollowBean();
        recommendBean.setInfo(attentionRooms);
        followItem = null;
        // A null list and an empty list both go to showEmpty.
        if (attentionRooms != null && attentionRooms.size() > 0) {
            items.add(recommendBean);
            recommendAdapter.notifyDataSetChanged();
            ((HomeAttentionPresenter) presenter).requestHomeFootprint();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onRecommendLoaded(List<HomeRecommendInfo> attentionRooms) {
        if (recommendBean == null) {
            recommendBean = new HomeAttentionBean();
        } else {
            // The previous section is removed first so that a refresh, such as a tap on the change
            // icon, leaves only one recommendation section.
            items.remove(recommendBean);
        }
        L.e("获取的数据size" + (attentionRooms == null ? 0 : attentionRooms.size()));

        // A null or empty result leaves out the recommendation section, because the old one was
        // already removed.
        if (attentionRooms != null && attentionRooms.size() > 0) {
            recommendBean.setInfo(attentionRooms);
            recommendBean.setItemType(3);
            // add(1, ...) needs at least one item already in the list, such as the empty view that
            // showEmpty puts at index 0; on an empty list it throws IndexOutOfBoundsException.
            items.add(1, recommendBean);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFootListLoaded(List<HallRoomBean> attentionRooms) {
        if (footBean == null) {
            footBean = new HomeAttentionFootBean();
        } else {
            items.remove(footBean);
        }
        // A null or empty result goes to showFootEmpty, which adds the same bean back in empty
        // mode.
        if (attentionRooms != null && attentionRooms.size() > 0) {
            footBean.setFootList(attentionRooms);
            footBean.setIsShowFootEmpty(false);
            footBean.setIsShowFootHead(true);
            // Added at the end, after any sections already present.
            items.add(footBean);
            recommendAdapter.notifyDataSetChanged();
        } else {
            showFootEmpty();
        }
    }

    @Override
    public void showFootEmpty() {
        // Removing before adding keeps exactly one footprint entry, whether or not one was shown
        // before.
        if (footBean != null) {
            items.remove(footBean);
        } else {
            footBean = new HomeAttentionFootBean();
        }

        // Type 4 picks the footprint layout; with the empty flag on and the header off,
        // bindFootView hides the list and title and shows the empty block.
        footBean.setItemType(4);
        footBean.setIsShowFootEmpty(true);
        footBean.setIsShowFootHead(false);
        items.add(footBean);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Type 0 maps to the empty layout; putting it at index 0 means a later recommendation
        // insert at index 1 lands after it.
        HomeBaseMultiItem emptyViewItem = new HomeBaseMultiItem();
        emptyViewItem.setItemType(0);
        items.add(0, emptyViewItem);
        recommendAdapter.notifyDataSetChanged();
        ((HomeAttentionPresenter) presenter).requestRecommendRoom();
        ((HomeAttentionPresenter) presenter).requestHomeFootprint();
    }

    @Override
    public void clearFootprint() {
        // The delete runs only once a footprint section exists; the presenter answers its success
        // event by calling showFootEmpty.
        if (footBean != null) {
            ((HomeAttentionPresenter) presenter).deleteFootprint();
        }
    }

    @Override
    public void onAttentionChanged(long targetUid, boolean attention) {
        // Nothing to update before a recommendation list has loaded.
        if (recommendBean == null || recommendBean.getInfo().size() < 1) {
            return;
        }
        for (int i = 0; i < recommendBean.getInfo().size(); i++) {
            // The cast relies on the info list holding HomeRecommendInfo, as onRecommendLoaded
            // sets it.
            HomeRecommendInfo attentionRoom = (HomeRecommendInfo) recommendBean.getInfo().get(i);

            // The loop stops at the first matching uid, so if a uid appears twice only its first
            // entry changes.
            if (attentionRoom.getUid() == targetUid) {
                attentionRoom.setAttention(attention);
                // A full refresh rebinds the recommendation section, which builds a new
                // HomeAttentionRecomAdapter that reads the updated flag for the button background.
                recommendAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
