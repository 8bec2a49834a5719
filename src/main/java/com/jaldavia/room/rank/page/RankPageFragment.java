/*
 * Shows the top three entries of a ranking list in a header above a two-page pager whose pages are
 * day and week rank item fragments. Each instance is fixed to one board by its "page" argument: 1
 * selects the wealth lists and gold icon, and any other value selects the charm lists and icon.
 * Lists arrive through onRankDataLoaded and are cached in four fields. updateTab picks the cached
 * list for the selected period, restyles the day and week labels and redraws the header. Tapping a
 * label moves the pager, and the pager's page listener calls updateTab, so the header follows the
 * visible page.
 */
package com.jaldavia.room.rank.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter.PagerContent;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.rank.RankRuleDialog;
import com.jaldavia.room.rank.page.item.RankItemFragment;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class RankPageFragment extends MVPBaseFragment implements IRankPageView {
    private List<PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;
    @BindView(R.id.room_iv_rank_second)
    ImageView roomIvRankSecond;
    @BindView(R.id.room_iv_rank_first)
    ImageView roomIvRankFirst;
    @BindView(R.id.room_iv_rank_third)
    ImageView roomIvRankThird;
    @BindView(R.id.room_tv_rank_day)
    TextView roomTvRankDay;
    @BindView(R.id.room_tv_rank_week)
    TextView roomTvRankWeek;
    @BindView(R.id.room_iv_rank_rule)
    ImageView roomIvRankRule;
    @BindView(R.id.room_vp_rank_item_pager)
    ViewPager roomVpRankItemPager;
    @BindView(R.id.room_tv_rank_second)
    TextView roomTvRankSecond;
    @BindView(R.id.room_iv_rank_second_gold)
    ImageView roomIvRankSecondGold;
    @BindView(R.id.room_tv_rank_second_value)
    TextView roomTvRankSecondValue;
    @BindView(R.id.room_tv_rank_first)
    TextView roomTvRankFirst;
    @BindView(R.id.room_iv_rank_first_gold)
    ImageView roomIvRankFirstGold;
    @BindView(R.id.room_tv_rank_first_value)
    TextView roomTvRankFirstValue;
    @BindView(R.id.room_tv_rank_third)
    TextView roomTvRankThird;
    @BindView(R.id.room_iv_rank_third_gold)
    ImageView roomIvRankThirdGold;
    @BindView(R.id.room_tv_rank_third_value)
    TextView roomTvRankThirdValue;

    /**
     * Cached lists per board and period; each is replaced only by a non-empty list from
     * onRankDataLoaded and stays null until one arrives.
     */
    private List<RoomConsumeInfo> wealthDayList;
    private List<RoomConsumeInfo> wealthWeekList;
    private List<RoomConsumeInfo> charmDayList;
    private List<RoomConsumeInfo> charmWeekList;
    /**
     * The list the header currently shows; the avatar taps index into it, so it must match what is
     * drawn.
     */
    private List<RoomConsumeInfo> currentRankList;

    /**
     * Board this instance shows, read from the "page" argument; 1 means the wealth lists, anything
     * else the charm lists.
     */
    private int currentTab;
    /**
     * Date types 1 and 2 equal the pager position plus one, and they are written into each page's
     * "date" argument.
     */
    private int dayDateType = 1;
    private int weekDateType = 2;
    /**
     * Period the header currently shows; the day and week taps return early when it already
     * matches.
     */
    private int selectedDateType = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without a "page" key, currentTab stays 0 and the charm board is
        // shown.
        if(getArguments() != null) {
            currentTab = getArguments().getInt("page");
        }
        L.debug(TAG, "mCurrentTab = " + currentTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_fragment_rank_page;
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {
        // Starts on the day period; this touches the bound views, so bindViews must have run
        // first.
        updateTab(dayDateType);
    }

    @Override
    public void initView() {
        setupPager();
    }

    protected RankPagePresenter newPresenter() {
        return new RankPagePresenter();
    }

    /**
     * Adds the day page before the week page, so pager position 0 is day and 1 is week, which
     * onPageSelected relies on. Both pages receive this fragment's board in "page" and their own
     * period in "date".
     */
    private void setupPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        Bundle dayBundle = new Bundle();
        dayBundle.putInt("date", dayDateType);
        dayBundle.putInt("page", currentTab);
        PagerContent dayContent = new PagerContent(RankItemFragment.class, dayBundle, "DayRankItemFragment");
        Bundle weekBundle = new Bundle();
        weekBundle.putInt("date", weekDateType);
        weekBundle.putInt("page", currentTab);
        PagerContent weekContent = new PagerContent(RankItemFragment.class, weekBundle, "WeekRankItemFragment");
        pagerContents.add(dayContent);
        pagerContents.add(weekContent);
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), pagerContents);
        }
        roomVpRankItemPager.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are contents leaves both rank item fragments
        // alive while swiping between them.
        roomVpRankItemPager.setOffscreenPageLimit(pagerContents.size());
        roomVpRankItemPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions 0 and 1 map to date types 1 (day) and 2 (week)
                updateTab(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick
    public void onRoomFlRankSecondClicked() {
        // Index 1 is second place; the size check makes the tap do nothing when fewer than two
        // entries exist.
        if (currentRankList != null && currentRankList.size() > 1) {
            CommonConstant.gotoUserInfo(getContext(), currentRankList.get(1).getCtrbUid());
        }
    }

    @OnClick
    public void onRoomFlRankFirstBgClicked() {
        if (currentRankList != null && currentRankList.size() > 0) {
            CommonConstant.gotoUserInfo(getContext(), currentRankList.get(0).getCtrbUid());
        }
    }

    @OnClick
    public void onRoomFlRankThirdClicked() {
        if (currentRankList != null && currentRankList.size() > 2) {
            CommonConstant.gotoUserInfo(getContext(), currentRankList.get(2).getCtrbUid());
        }
    }

    @OnClick
    public void onRoomTvRankDayClicked() {
        if(selectedDateType == dayDateType) {
            return;
        }
        // Moving the pager fires onPageSelected, which does the actual updateTab; the early return
        // skips a redundant page move.
        roomVpRankItemPager.setCurrentItem(0);
    }

    @OnClick
    public void onRoomTvRankWeekClicked() {
        if(selectedDateType == weekDateType) {
            return;
        }
        roomVpRankItemPager.setCurrentItem(1);
    }

    @OnClick
    public void onRoomIvRankRuleClicked() {
        new RankRuleDialog(getContext()).show();
    }

    /**
     * Any type other than dayDateType is treated as week. After restyling the labels and picking
     * the cached list, a missing or empty list clears all three podium slots and stops; otherwise
     * setHeadData fills them.
     */
    private void updateTab(int type) {
        selectedDateType = type;
        boolean isDay = type == dayDateType;
        if(isDay) {
            roomTvRankDay.setTextColor(getResources().getColor(R.color.white));
            roomTvRankWeek.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            roomTvRankDay.setTextColor(getResources().getColor(R.color.color_999999));
            roomTvRankWeek.setTextColor(getResources().getColor(R.color.white));
        }
        if(currentTab == 1) {
            if(isDay) {
                currentRankList = wealthDayList;
                roomTvRankDay.setBackgroundResource(R.drawable.room_rank_date_wealth_selected_shape);
                roomTvRankWeek.setBackgroundResource(R.drawable.room_rank_date_normal_shape);
            } else {
                currentRankList = wealthWeekList;
                roomTvRankDay.setBackgroundResource(R.drawable.room_rank_date_normal_shape);
                roomTvRankWeek.setBackgroundResource(R.drawable.room_rank_date_wealth_selected_shape);
            }
            setGoldIcon(R.drawable.icon_gold);
        } else {
            if(isDay) {
                currentRankList = charmDayList;
                roomTvRankDay.setBackgroundResource(R.drawable.room_rank_date_charm_selected_shape);
                roomTvRankWeek.setBackgroundResource(R.drawable.room_rank_date_normal_shape);
            } else {
                currentRankList = charmWeekList;
                roomTvRankDay.setBackgroundResource(R.drawable.room_rank_date_normal_shape);
                roomTvRankWeek.setBackgroundResource(R.drawable.room_rank_date_charm_selected_shape);
            }
            setGoldIcon(R.drawable.room_rank_charm_icon);
        }
        if(currentRankList == null || currentRankList.size() == 0) {
            resetFirstRank();
            resetSecondRank();
            resetThirdRank();
            return;
        }
        setHeadData(currentRankList);
    }

    /**
     * Fills the slots from indices 0 to 2 in turn and resets each slot that has no entry. Example:
     * a list of two fills first and second and resets third; a list of one resets second and third
     * in the second check, and the third check resets third again.
     */
    private void setHeadData(List<RoomConsumeInfo> data) {
        L.debug("chen", "setHeadData size = " + data.size());
        if (data.size() > 0) {
            ImageLoadUtils.loadImageNoCrop(getContext(), data.get(0).getAvatar(), roomIvRankFirst);
            roomTvRankFirst.setText(data.get(0).getNick());
            // Concatenating with "" turns the gold sum into its decimal text.
            roomTvRankFirstValue.setText(data.get(0).getSumGold() + "");
            roomIvRankFirstGold.setVisibility(View.VISIBLE);
        } else {
            resetFirstRank();
        }
        if (data.size() > 1) {
            ImageLoadUtils.loadImageNoCrop(getContext(), data.get(1).getAvatar(), roomIvRankSecond);
            roomTvRankSecond.setText(data.get(1).getNick());
            roomTvRankSecondValue.setText(data.get(1).getSumGold() + "");
            roomIvRankSecondGold.setVisibility(View.VISIBLE);
        } else {
            resetSecondRank();
            resetThirdRank();
        }
        if (data.size() > 2) {
            ImageLoadUtils.loadImageNoCrop(getContext(), data.get(2).getAvatar(), roomIvRankThird);
            roomTvRankThird.setText(data.get(2).getNick());
            roomTvRankThirdValue.setText(data.get(2).getSumGold() + "");
            roomIvRankThirdGold.setVisibility(View.VISIBLE);
        } else {
            resetThirdRank();
        }
    }

    @Override
    public void onRankDataLoaded(List<RoomConsumeInfo> data, int date, int tab) {
        // A null or empty list is dropped, so the header keeps whatever list was cached earlier
        // for that board and period.
        if(data != null && data.size() > 0) {
            // Lists are cached for either board, whichever one this instance shows; tab 1 fills
            // the wealth fields and any other value fills the charm fields.
            if(tab == 1) {
                if(date == dayDateType) {
                    wealthDayList = data;
                } else {
                    wealthWeekList = data;
                }
            } else {
                if(date == dayDateType) {
                    charmDayList = data;
                } else {
                    charmWeekList = data;
                }
            }
            // A list for this fragment's board redraws the header from the cache for the
            // selected period.
            if((tab == 1) == (currentTab == 1)) {
                // Redrawing with selectedDateType rather than date means that a week list arriving
                // while day is shown only fills the cache.
                updateTab(selectedDateType);
            }
        }
    }

    @Override
    public void onPageChanged(int pos) {
        // pos is zero-based while currentTab counts from 1, so outer page 0 refreshes an instance
        // whose currentTab is 1. Reapplying the selected period redraws the header from the cache.
        if(pos + 1 == currentTab) {
            updateTab(selectedDateType);
        }
    }

    /**
     * Restores the placeholder avatar, clears the name and value, and hides the icon; the second
     * and third reset helpers do the same for their slots.
     */
    private void resetFirstRank() {
        roomIvRankFirst.setImageResource(R.drawable.room_rank_first_avatar);
        roomTvRankFirst.setText("");
        roomTvRankFirstValue.setText("");
        roomIvRankFirstGold.setVisibility(View.GONE);
    }

    private void resetSecondRank() {
        roomIvRankSecond.setImageResource(R.drawable.room_rank_second_avatar);
        roomTvRankSecond.setText("");
        roomTvRankSecondValue.setText("");
        roomIvRankSecondGold.setVisibility(View.GONE);
    }

    private void resetThirdRank() {
        roomIvRankThird.setImageResource(R.drawable.room_rank_third_avatar);
        roomTvRankThird.setText("");
        roomTvRankThirdValue.setText("");
        roomIvRankThirdGold.setVisibility(View.GONE);
    }

    /**
     * One icon is used for all three slots: the gold icon on board 1 and the charm icon otherwise.
     */
    private void setGoldIcon(int resId) {
        roomIvRankFirstGold.setImageResource(resId);
        roomIvRankSecondGold.setImageResource(resId);
        roomIvRankThirdGold.setImageResource(resId);
    }
}
