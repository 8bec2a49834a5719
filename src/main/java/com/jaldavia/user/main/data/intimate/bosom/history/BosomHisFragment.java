/*
 * Shows the list of past bosom friends. On creation it asks its presenter for the history, and the
 * presenter later passes the result to showHisFriends. A missing or empty list swaps the list view
 * for the no-data layout. A non-empty list is bound through one adapter, created on first use and
 * refilled on later calls. Each row shows the avatar, nick, ID, total days, and a start line and
 * an end line.
 */
package com.jaldavia.user.main.data.intimate.bosom.history;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.user.bean.HisFriend;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;

import java.util.List;

/**
 * 密友历史记录
 */
public class BosomHisFragment extends MVPBaseFragment implements IHisView {

    @BindView(R.id.user_lv_bosom_list)
    ListView userLvBosomList;

    @BindView(R.id.user_ll_his_no_data)
    LinearLayout userLlNoData;

    /**
     * Created lazily by bindAdapter on the first non-empty list and reused after that, so it stays
     * null while only empty results have arrived.
     */
    private ListAdapter<HisFriend> friendAdapter;


    public BosomHisFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // onCreate casts the presenter to BosomHisPresenter, so any override of newPresenter must
        // return that type or the cast fails.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_bosom_friend;
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BosomHisPresenter) presenter).requestHis();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void showHisFriends(List<HisFriend> list) {
        // Null and an empty list are handled the same way: the list is hidden, the no-data layout
        // is shown, and the adapter keeps whatever rows it already had.
        if (list == null || list.size() <= 0) {
            userLvBosomList.setVisibility(View.GONE);
            userLlNoData.setVisibility(View.VISIBLE);
            return;
        }
        userLvBosomList.setVisibility(View.VISIBLE);
        userLlNoData.setVisibility(View.GONE);
        bindAdapter(list);
    }

    private void bindAdapter(List<HisFriend> list) {
        if (friendAdapter == null) {
            // Rows are filled in convert; a later non-empty list goes through replaceAll instead
            // of building a new adapter.
            friendAdapter = new ListAdapter<HisFriend>(R.layout.user_bosom_list_his_item, list) {
                @Override
                public void convert(BaseAdapterHelper helper, HisFriend item, int position) {
                    ImageView userCivHead = (ImageView) helper.getView(R.id.user_civ_bosom_head);
                    TextView userTvBosomHisId = (TextView) helper.getView(R.id.user_tv_bosom_his_id);
                    TextView userTvBosomHisDeleteDate = (TextView) helper.getView(R.id.user_tv_bosom_his_delete_date);
                    TextView userTvBosomHisAllDate = (TextView) helper.getView(R.id.user_tv_bosom_his_all_date);
                    TextView userTvBosomHisMerry = (TextView) helper.getView(R.id.user_tv_bosom_merry_date);
                    TextView userTvBosomHisName = (TextView) helper.getView(R.id.user_tv_bosom_his_name);

                    userTvBosomHisName.setText(item.getNick());
                    // The label uses a full-width colon before the number.
                    userTvBosomHisId.setText("ID：" + item.getErBanNo());
                    ImageLoadUtils.loadPlainImage(userCivHead.getContext(), item.getAvatar(), userCivHead);

                    // Builds, for example, "共计结缘 12 天" for 12 days, with only the number appended
                    // in colour #ff000000.
                    SpannableStringBuilder builder = new SpannableStringBuilder("共计结缘 ");
                    TextViewUtils.appendColorText(builder, item.getDays() + "", "#ff000000");
                    builder.append(" 天");
                    userTvBosomHisAllDate.setText(builder);


                    // One builder is reused for all three lines, so each setText must keep its own
                    // copy before the next clear; moving a clear ahead of the previous setText
                    // would blank that line.
                    builder.clear();
                    // The start line is the start time, a space, then the start content in
                    // #ff333333; the end line below follows the same pattern.
                    builder.append(item.getStartTime());
                    builder.append(" ");
                    TextViewUtils.appendColorText(builder, item.getStartContent(), "#ff333333");
                    userTvBosomHisMerry.setText(builder);

                    builder.clear();
                    builder.append(item.getEndTime());
                    builder.append(" ");
                    TextViewUtils.appendColorText(builder, item.getEndContent(), "#ff333333");
                    userTvBosomHisDeleteDate.setText(builder);
                }
            };
            userLvBosomList.setAdapter(friendAdapter);
        } else {
            friendAdapter.replaceAll(list);
        }
    }

    protected BosomHisPresenter newPresenter() {
        return new BosomHisPresenter();
    }
}
