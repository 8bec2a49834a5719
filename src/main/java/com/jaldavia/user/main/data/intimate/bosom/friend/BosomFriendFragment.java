/*
 * Shows the user's bosom friends as a list, or a no-data layout when there are none. onCreate asks
 * the presenter for the data. The presenter later passes the result to showFriends, which switches
 * visibility and fills or refreshes a ListAdapter. Each row takes its background, gem and zone
 * images from resource lookups keyed by the item's level name, and tapping a row opens that
 * friend's intimate zone page if the item's uid is positive.
 */
package com.jaldavia.user.main.data.intimate.bosom.friend;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ResUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.main.data.intimate.zone.IntimateZoneActivity;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class BosomFriendFragment extends MVPBaseFragment
        implements IFriendView {
    @BindView(R2.id.user_lv_bosom_list)
    ListView userLvBosomList;
    @BindView(R2.id.user_ll_his_no_data)
    LinearLayout userLlNoData;

    /**
     * Created on the first non-empty result and reused afterwards, so later results only replace
     * its data.
     */
    private ListAdapter<BosomFriend> adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.user_fragment_bosom_friend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BosomFriendPresenter) presenter).requestMyFriend();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBosomFriendPresenter();
    }

    protected BosomFriendPresenter createBosomFriendPresenter() {
        return new BosomFriendPresenter();
    }

    @Override
    public void onFindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }

    @Override
    public void showFriends(List<BosomFriend> friends) {
        // A null or empty list shows the no-data layout and leaves the adapter untouched, so an
        // earlier list is hidden, not cleared.
        if (friends != null && friends.size() > 0) {
            userLvBosomList.setVisibility(View.VISIBLE);
            userLlNoData.setVisibility(View.GONE);
            updateAdapter(friends);
        } else {
            userLvBosomList.setVisibility(View.GONE);
            userLlNoData.setVisibility(View.VISIBLE);
        }
    }

    private void updateAdapter(List<BosomFriend> friends) {
        if (adapter == null) {
            // convert runs each time the ListView binds a row, including when it reuses a recycled
            // row view for another item.
            adapter = new ListAdapter<BosomFriend>(R.layout.user_bosom_list_friend_item, friends) {
                @Override
                public void convert(BaseAdapterHelper helper, BosomFriend item, int position) {
                    ConstraintLayout itemLayout = (ConstraintLayout) helper.getView(R.id.user_cl_bosom_item);
                    ImageView head = (ImageView) helper.getView(R.id.user_civ_bosom_head);
                    ImageView gemImg = (ImageView) helper.getView(R.id.user_iv_bosom_gem);
                    TextView name = (TextView) helper.getView(R.id.user_civ_bosom_name);
                    TextView date = (TextView) helper.getView(R.id.user_tv_bosom_date);
                    TextView type = (TextView) helper.getView(R.id.user_civ_bosom_type);
                    TextView value = (TextView) helper.getView(R.id.user_tv_bosom_value);
                    ImageView bg = (ImageView) helper.getView(R.id.user_iv_bosom_zone);

                    ImageLoadUtils.loadAvatar(head.getContext(), item.getAvatar(), head);
                    name.setText(item.getNick());
                    value.setText("亲密值：" + item.getIntimacy());
                    type.setText(item.getBosomFriendName());

                    // Builds the date line: the start time formatted as yyyy.MM.dd, a dash, the
                    // end time as returned, then the day count in white (#ffffffff) between two
                    // literal text pieces.
                    SpannableStringBuilder spb = new SpannableStringBuilder("");
                    spb.append(TimeUtils.formatTime(item.getStartTime(), "yyyy.MM.dd"));
                    spb.append(" - ");
                    spb.append(item.getEndTime());
                    spb.append(" 共 ");
                    TextViewUtils.appendColorText(spb, "" + item.getDays(), "#ffffffff");
                    spb.append("天");
                    date.setText(spb);

                    // Each lookup combines the level name with a prefix. A result of 0 means no
                    // resource, and the view then keeps whatever it was last given.
                    int itemBgRes = ResUtils.getResId(item.getLevelName(), "user_bosom_item_bg");
                    if (itemBgRes != 0) {
                        itemLayout.setBackgroundResource(itemBgRes);
                    }
                    int gemRes = ResUtils.getResId(item.getLevelName(), "user_bosom_gem");
                    if (gemRes != 0) {
                        gemImg.setImageResource(gemRes);
                    }
                    int bgRes = ResUtils.getResId(item.getLevelName(), "user_bosom_zone");
                    if (bgRes != 0) {
                        bg.setImageResource(bgRes);
                    }
                    int typeBgRes = ResUtils.getResId(item.getLevelName(), "user_intimate_gem_bg");
                    if (typeBgRes > 0) {
                        type.setBackgroundResource(typeBgRes);
                    }

                    // A new listener is set on every bind and replaces the one from the row's
                    // previous item, so a tap always uses the item now shown.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A uid of 0 or below opens nothing.
                            if (item.getUid() > 0) {
                                IntimateZoneActivity.start(BosomFriendFragment.this.getActivity(), item.getUid());
                            }
                        }
                    });
                }
            };
            userLvBosomList.setAdapter(adapter);
        } else {
            userLvBosomList.setAdapter(adapter);
            adapter.replaceAll(friends);
        }
    }
}
