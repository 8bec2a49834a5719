/*
 * Draws the attention page's section list with a layout for each item type. Type 0 is the empty
 * view, 1 the followed rooms, 2 and 3 the recommendation section (only 3 fills its list), and 4
 * the footprint section. List sections host nested RecyclerViews, and each bind makes a new inner
 * adapter and layout manager from the bean's current list. So a notifyDataSetChanged here rebuilds
 * the inner lists from fresh data. Clicks here change no data: they ask the home manager for new
 * recommendations or post an OnClearFootprint event for the presenter.
 */
package com.jaldavia.home.home.hall.attention;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.HomeAction;
import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeAttentionBean;
import com.jaldavia.service.api.home.bean.HomeAttentionFollowBean;
import com.jaldavia.service.api.home.bean.HomeAttentionFootBean;
import com.jaldavia.service.api.home.bean.HomeBaseMultiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class HomeAttentionRecommendAdapter extends BaseMultiItemQuickAdapter<HomeBaseMultiItem, BaseViewHolder> {

    /**
     * The data is the fragment's items list; the fragment edits it and then notifies this adapter.
     */
    public HomeAttentionRecommendAdapter(List<HomeBaseMultiItem> data) {
        super(data);
        // These type numbers must match the values the fragment passes to setItemType; types 2 and
        // 3 share one layout.
        addItemType(0, R.layout.home_attention_empty_view);
        addItemType(1, R.layout.home_item_follow_hall);
        addItemType(2, R.layout.home_attention_recommend);
        addItemType(3, R.layout.home_attention_recommend);
        addItemType(4, R.layout.home_attention_foot_view);
    }

    private static final String TAG = "HomeAttentionRecommendAdapter";

    private LimitClickUtils mClickLimiter = new LimitClickUtils();

    @Override
    protected void convert(BaseViewHolder helper, HomeBaseMultiItem item) {
        L.debug(TAG, "convert itemType: " + item.getItemType());
        // Types outside 0 to 4 match no case, so nothing is bound.
        switch (item.getItemType()) {
            case 0:
                bindEmptyView(helper, item);
                break;
            case 1:
                bindFollowView(helper, item);
                break;
            case 2:
                bindChangeView(helper, item);
                break;
            case 3:
                bindRecommendView(helper, item);

                break;
            case 4:
                bindFootView(helper, item);

                break;
        }
    }


    private void bindFollowView(BaseViewHolder helper, HomeBaseMultiItem item) {
        // Because of the instanceof guard, a type-1 item of any other class leaves the nested list
        // unbound.
        if (item instanceof HomeAttentionFollowBean) {
            HomeAttentionFollowBean recommend = (HomeAttentionFollowBean) item;
            RecyclerView recyclerView = helper.getView(R.id.home_item_follow_hall);

            // A new inner adapter on every bind shows the bean's info list as it is at bind time.
            HomeAttentionFollowAdapter adapter = new HomeAttentionFollowAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(recommend.getInfo());

        }
    }

    private void bindChangeView(BaseViewHolder helper, HomeBaseMultiItem item) {
        // Type 2 only wires up the change icon and fills no list.
        ImageView changeIcon = helper.getView(R.id.home_iv_recommend_change);
        changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns as OnGetHomeRecommendSuccess, and the fragment then replaces
                // its recommendation section.
                CoreManager.getCore(IHomeService.class).getHomeMgr().requestRecommendRoom();
            }
        });
    }

    private void bindRecommendView(BaseViewHolder helper, HomeBaseMultiItem item) {
        ImageView changeIcon = helper.getView(R.id.home_iv_recommend_change);
        changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager.getCore(IHomeService.class).getHomeMgr().requestRecommendRoom();
            }
        });
        // The adapter and layout manager are set before the type check, so a non-HomeAttentionBean
        // item still gets an empty inner list and the change handler.
        HomeAttentionRecomAdapter adapter = new HomeAttentionRecomAdapter();
        RecyclerView recyclerView = helper.getView(R.id.home_rv_attention_recommend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (item instanceof HomeAttentionBean) {
            HomeAttentionBean recommend = (HomeAttentionBean) item;
            adapter.setNewData(recommend.getInfo());
        }
    }

    private void bindFootView(BaseViewHolder helper, HomeBaseMultiItem item) {
        RelativeLayout viewEmpty = helper.getView(R.id.home_ll_foot_empty);
        RelativeLayout viewTittle = helper.getView(R.id.home_rl_foot_tittle);
        ImageView deleteIcon = helper.getView(R.id.home_iv_foot_delete);
        RecyclerView recyclerView = helper.getView(R.id.home_rv_attention_foot_list);
        HomeAttentionFootAdapter adapter = new HomeAttentionFootAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (item instanceof HomeAttentionFootBean) {
            HomeAttentionFootBean foot = (HomeAttentionFootBean) item;
            adapter.setNewData(foot.getFootList());
        }

        // For example, showFootEmpty sets empty to true and head to false, so the list and title
        // are hidden and the empty block is shown; onFootListLoaded sets the reverse, so the list
        // and title are shown.
        recyclerView.setVisibility(item.isShowFootEmpty() ? View.GONE : View.VISIBLE);
        viewEmpty.setVisibility(item.isShowFootEmpty() ? View.VISIBLE : View.GONE);
        viewTittle.setVisibility(item.isShowFootHead() ? View.VISIBLE : View.GONE);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This posts an event instead of deleting directly; the presenter passes it to the
                // fragment, which deletes only when a footprint section exists.
                CoreUtils.send(new HomeAction.OnClearFootprint());
            }
        });
    }

    /**
     * Nothing is set for type 0; it shows its layout as is.
     */
    private void bindEmptyView(BaseViewHolder helper, HomeBaseMultiItem item) {
    }

    /**
     * Binds one member avatar and falls back to the default hall avatar drawable when the avatar
     * string is null or empty.
     */
    static class MemberAvatarAdapter extends ListAdapter<HallRoomBean.InfoUsers> {
        protected MemberAvatarAdapter() {
            super(0, null);
        }

        @Override
        public void convert(BaseAdapterHelper baseAdapterHelper, HallRoomBean.InfoUsers info, int position) {
            ImageView avatar = (ImageView) baseAdapterHelper.getView(R.id.home_civ_room_avatar);
            if (TextUtils.isEmpty(info.getAvatar())) {
                avatar.setImageResource(R.drawable.home_hall_default_avatar);
            } else {
                ImageLoadUtils.loadImage(avatar.getContext(), info.getAvatar(), avatar);
            }
        }
    }
}
