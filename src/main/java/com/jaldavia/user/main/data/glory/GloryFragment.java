/*
 * Shows the glory section of a user profile: a gift wall, head wear, cars and achievement medals.
 * Each section is a grid of at most four thumbnails plus an "obtained/total" caption, or a
 * placeholder text when its list is null or empty. onCreate reads the profile uid from the hosting
 * UserInfoActivity and asks GloryPresenter for the data. The presenter later calls showGlory,
 * which checks the uid and hands each list to its own show method. The views are bound in
 * initViews, so showGlory must not run before that bind.
 */
package com.jaldavia.user.main.data.glory;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelridor.xchat_core.WebUrl;
import com.zhy.autolayout.utils.L;

import java.util.List;

/**
 * The host must be a UserInfoActivity (see onCreate). The four adapters live as long as the
 * fragment instance, so repeated showGlory calls reuse them.
 */
public class GloryFragment extends MVPBaseFragment implements IGloryView {
    @BindView(R2.id.user_tv_gift_num)
    TextView userTvGiftNum;
    @BindView(R2.id.user_tv_gift_more)
    TextView userTvGiftMore;
    @BindView(R2.id.user_tv_head_num)
    TextView userTvHeadNum;
    @BindView(R2.id.user_tv_head_more)
    TextView userTvHeadMore;
    @BindView(R2.id.user_tv_car_num)
    TextView userTvCarNum;
    @BindView(R2.id.user_tv_car_more)
    TextView userTvCarMore;
    @BindView(R2.id.user_tv_bubble_num)
    TextView userTvBubbleNum;
    @BindView(R2.id.user_tv_bubble_more)
    TextView userTvBubbleMore;
    @BindView(R2.id.user_rl_bubble_layout)
    ConstraintLayout userRlBubbleLayout;
    @BindView(R2.id.user_tv_mic_num)
    TextView userTvMicNum;
    @BindView(R2.id.user_tv_mic_more)
    TextView userTvMicMore;
    @BindView(R2.id.user_rl_mic_layout)
    ConstraintLayout userRlMicLayout;
    @BindView(R2.id.user_gv_gift_wall)
    GridView userGvGiftWall;
    @BindView(R2.id.user_gv_head)
    GridView userGvHead;
    @BindView(R2.id.user_gv_car)
    GridView userGvCar;
    @BindView(R2.id.user_tv_gift_wall_no)
    TextView userTvNoGift;
    @BindView(R2.id.user_tv_head_no)
    TextView userTvNoHead;
    @BindView(R2.id.user_tv_car_no)
    TextView userTvNoCar;
    @BindView(R2.id.user_tv_achievement_wall_no)
    TextView userTvAchievementWallNo;
    @BindView(R2.id.user_gv_achievement_wall)
    GridView userGvAchievementWall;
    @BindView(R2.id.user_tv_achievement_num)
    TextView userTvAchievementNum;
    // 礼物墙
    private ListAdapter<GloryBean.GiftWallsBean> giftWallAdapter;
    // 头饰
    private ListAdapter<GloryBean.HeadWearsBean> headWearAdapter;
    // 座驾
    private ListAdapter<GloryBean.CarsBean> carAdapter;
    // 勋章
    private ListAdapter<GloryBean.PlayMedalBean> medalAdapter;
    /**
     * Profile uid taken from the host activity in onCreate. It is compared against each glory
     * result and appended to every "more" URL. It stays 0 when the fragment has no activity at
     * creation.
     */
    private long userId;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can return its own GloryPresenter by overriding
        // that one method. The cast in onCreate needs that type.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity there is no uid to read, so no request is sent and userId
        // keeps its default of 0.
        if (getActivity() == null) return;
        // A hard cast: any host other than UserInfoActivity throws ClassCastException here. The
        // uid must be set before the request because showGlory later filters on it.
        userId = ((UserInfoActivity) getActivity()).getProfileUid();
        ((GloryPresenter) presenter).requestGiftGlory(userId);
    }

    protected GloryPresenter newPresenter() {
        return new GloryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_golry;
    }

    @Override
    public void initArgs() {

    }

    @Override
    public void initViews() {
        // Fills every @BindView field and wires the @OnClick methods against rootView. Until this
        // runs, all view fields are null and the show methods would fail.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R2.id.user_ll_gift_wall)
    public void onUserTvGiftMoreClicked() {
        // Bound to the whole gift wall container, user_ll_gift_wall, rather than the "more" text.
        // Grid items in the gift and achievement sections also call it.
        GiftWallListActivity.start(getActivity(), userId);
    }

    @OnClick(R2.id.user_tv_head_more)
    public void onUserTvHeadMoreClicked() {
        // The page URL is the base constant with the uid appended as text; for uid 12345 it is
        // USER_HEAD_WALL followed by "12345".
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_HEAD_WALL + userId);
    }

    @OnClick(R2.id.user_tv_car_more)
    public void onUserTvCarMoreClicked() {
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_CAR_WALL + userId);
    }

    @OnClick({R2.id.user_tv_bubble_more})
    public void onUserTvBubbleMoreClicked() {
    }

    @OnClick({R2.id.user_tv_mic_more})
    public void onUserTvMicMoreClicked() {
    }

    @OnClick(R2.id.user_tv_achievement_more)
    public void onUserTvAchievementMoreClick() {
        CommonWebViewActivity.start(getActivity(), WebUrl.USER_ACHIEVEMENT_WALL + userId);
    }

    @Override
    public void showGlory(GloryBean glory, long id) {
        // The result carries the uid it was loaded for. A result for any other profile is dropped,
        // so it cannot overwrite this one.
        if (id != userId) return;
        // 礼物墙
        showGiftWall(glory.getGiftWalls(), glory.getGiftReceiveNum(), glory.getGiftTotal());
        // 座驾
        showCars(glory.getCars(), glory.getCarBuyNum(), glory.getCarTotal());
        // 头饰
        showHeadWear(glory.getHeadWears(), glory.getHeadWearBuyNum(), glory.getHeadWearTotal());
        //勋章
        List<GloryBean.PlayMedalBean> medalVOList = glory.getMedalVOList();
        L.e("数组的size" + (medalVOList == null ? 0 : medalVOList.size()));
        // The two counts feed the caption as owned/total.
        showAchievementWall(medalVOList, glory.getMyMadelNum(), glory.getMadelNum());
    }

    //成就墙
    private void showAchievementWall(List<GloryBean.PlayMedalBean> medalVOList, int myMadelNum, int madelNum) {
        // Null until the list is known to be non-empty; only the non-empty branch reads it.
        List<GloryBean.PlayMedalBean> showMedalList = null;
        // On null or empty input only visibility changes. The adapter and caption keep whatever an
        // earlier call set, and they stay hidden only if the layout hides them.
        if (medalVOList == null || medalVOList.size() <= 0) {
            userTvAchievementWallNo.setVisibility(View.VISIBLE);
            userGvAchievementWall.setVisibility(View.GONE);
        } else {
            userTvAchievementWallNo.setVisibility(View.GONE);
            userGvAchievementWall.setVisibility(View.VISIBLE);
            int size = medalVOList.size();
            for (int i = 0; i < medalVOList.size(); i++) {
                L.e("获取的成就墙" + medalVOList.get(i).toString());
            }
            // Caps the grid at four medals. For 7 medals the grid shows indices 0 to 3. subList is
            // a view backed by medalVOList, so later changes to that list show up in the adapter.
            if (size > 4) {
                showMedalList = medalVOList.subList(0, 4);
            } else {
                showMedalList = medalVOList;
            }
            userGvAchievementWall.setClickable(true);
            // The first non-empty result creates the adapter and attaches it to the grid. Later
            // results go through replaceAll, so the grid keeps a single adapter.
            if (medalAdapter == null) {
                medalAdapter = new ListAdapter<GloryBean.PlayMedalBean>(R.layout.user_info_glory_item, showMedalList) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final GloryBean.PlayMedalBean item, int position) {

                        final ImageView imageView = (ImageView) helper.getView(R.id.user_iv_item_photo);
                        ImageLoadUtils.loadImage(imageView.getContext(), item.getUrl(), imageView);
                        // The listener is set again on each convert because item views are
                        // recycled between positions.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUserTvGiftMoreClicked();
                            }
                        });
                    }
                };
                userGvAchievementWall.setAdapter(medalAdapter);
            } else {
                medalAdapter.replaceAll(showMedalList);
            }
            // With myMadelNum 3 and madelNum 10 this reads "共收到 3/10 种勋章".
            userTvAchievementNum.setText("共收到 " + myMadelNum + "/" + madelNum + " 种勋章");
        }
    }

    // 礼物墙
    private void showGiftWall(List<GloryBean.GiftWallsBean> giftWalls, int giftReceiveNum, int giftTotal) {
        // Same flow as the achievement wall: show the placeholder for empty input, otherwise cap
        // the list at four and fill or refresh the adapter.
        List<GloryBean.GiftWallsBean> showGiftWalls = null;
        if (giftWalls == null || giftWalls.size() <= 0) {
            userGvGiftWall.setVisibility(View.GONE);
            userTvNoGift.setVisibility(View.VISIBLE);
        } else {
            userTvNoGift.setVisibility(View.GONE);
            userGvGiftWall.setVisibility(View.VISIBLE);
            // For 9 gifts only the first four are shown. The caption below still reports the full
            // counts from the bean.
            if (giftWalls.size() > 4) {
                showGiftWalls = giftWalls.subList(0, 4);
            } else {
                showGiftWalls = giftWalls;
            }
            // Taps are handled by the listener set on each item view in convert, not by the grid
            // itself.
            userGvGiftWall.setClickable(false);
            if (giftWallAdapter == null) {
                giftWallAdapter = new ListAdapter<GloryBean.GiftWallsBean>(R.layout.user_info_glory_item, showGiftWalls) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final GloryBean.GiftWallsBean item, int position) {
                        final ImageView imageView = (ImageView) helper.getView(R.id.user_iv_item_photo);
                        ImageLoadUtils.loadImage(imageView.getContext(), item.getPicUrl(), imageView);
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUserTvGiftMoreClicked();
                            }
                        });
                    }
                };
                userGvGiftWall.setAdapter(giftWallAdapter);
            } else {
                giftWallAdapter.replaceAll(showGiftWalls);
            }
            // The caption takes its numbers from the bean's counts, not from the list size.
            // Receiving 12 of 40 gives "共收到 12/40 种勋章".
            userTvGiftNum.setText("共收到 " + giftReceiveNum + "/" + giftTotal + " 种勋章");
        }
    }

    // 头饰
    public void showHeadWear(List<GloryBean.HeadWearsBean> headWears, int headWearBuyNum, int headWearTotal) {
        // Each tapped head wear item opens the same head wall page as the "more" text.
        List<GloryBean.HeadWearsBean> showHeadWears = null;
        // Empty input hides the grid and shows userTvNoHead. The old adapter contents and caption
        // stay untouched.
        if (headWears == null || headWears.size() <= 0) {
            userGvHead.setVisibility(View.GONE);
            userTvNoHead.setVisibility(View.VISIBLE);
        } else {
            userTvNoHead.setVisibility(View.GONE);
            userGvHead.setVisibility(View.VISIBLE);
            if (headWears.size() > 4) {
                showHeadWears = headWears.subList(0, 4);
            } else {
                showHeadWears = headWears;
            }
            if (showHeadWears.size() > 4) {
                showHeadWears = showHeadWears.subList(0, 4);
            }
            // The adapter is created once. Later calls swap its data with replaceAll.
            if (headWearAdapter == null) {
                headWearAdapter = new ListAdapter<GloryBean.HeadWearsBean>(R.layout.user_info_glory_item, showHeadWears) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final GloryBean.HeadWearsBean item, int position) {
                        final ImageView imageView = (ImageView) helper.getView(R.id.user_iv_item_photo);
                        ImageLoadUtils.loadImage(imageView.getContext(), item.getPicUrl(), imageView);
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUserTvHeadMoreClicked();
                            }
                        });
                    }
                };
                userGvHead.setAdapter(headWearAdapter);
            } else {
                headWearAdapter.replaceAll(showHeadWears);
            }
            // Shows the bought count over the total, e.g. 2 of 15 gives "共收到 2/15 种勋章".
            userTvHeadNum.setText("共收到 " + headWearBuyNum + "/" + headWearTotal + " 种勋章");
        }
    }

    /**
     * Same pattern as showHeadWear for cars. A tapped item opens the car wall page for userId.
     */
    public void showCars(List<GloryBean.CarsBean> cars, int carBuyNum, int carTotal) {
        List<GloryBean.CarsBean> showCars = null;
        // Null or empty input shows the placeholder and leaves the previous adapter and caption as
        // they were.
        if (cars == null || cars.size() <= 0) {
            userGvCar.setVisibility(View.GONE);
            userTvNoCar.setVisibility(View.VISIBLE);
        } else {
            userGvCar.setVisibility(View.VISIBLE);
            userTvNoCar.setVisibility(View.GONE);
            if (cars.size() > 4) {
                showCars = cars.subList(0, 4);
            } else {
                showCars = cars;
            }
            if (showCars.size() > 4) {
                showCars = showCars.subList(0, 4);
            }
            // The first non-empty call builds the adapter. After that, only its contents are
            // replaced.
            if (carAdapter == null) {
                carAdapter = new ListAdapter<GloryBean.CarsBean>(R.layout.user_info_glory_item, showCars) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final GloryBean.CarsBean item, int position) {
                        final ImageView imageView = (ImageView) helper.getView(R.id.user_iv_item_photo);
                        ImageLoadUtils.loadImage(imageView.getContext(), item.getPicUrl(), imageView);
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUserTvCarMoreClicked();
                            }
                        });
                    }
                };
                userGvCar.setAdapter(carAdapter);
            } else {
                carAdapter.replaceAll(showCars);
            }
            // For carBuyNum 1 and carTotal 6 this reads "共收到 1/6 种勋章".
            userTvCarNum.setText("共收到 " + carBuyNum + "/" + carTotal + " 种勋章");
        }
    }
}
