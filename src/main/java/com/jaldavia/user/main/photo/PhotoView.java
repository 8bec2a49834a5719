/*
 * Shows a user's profile header: the avatar, a paging photo banner and a horizontal thumbnail
 * strip kept in step with it. The presenter pushes user info into showUserInfo, which accepts only
 * data for the uid taken from the hosting activity in onLoadData. With no private photos, a plain
 * background replaces the banner. Both adapters share one photo list that is refilled in place on
 * each update. Banner page changes move the thumbnail highlight, thumbnail taps move the banner,
 * and banner taps open a full-screen viewer for other users' photos.
 */
package com.jaldavia.user.main.photo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.me.user.adapter.PhotosBannerAdapter;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.jaldavia.user.R;
import com.jaldavia.user.main.UserInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class PhotoView extends MVPBaseFrameLayout<IPhotoView, PhotoPresenter> implements IPhotoView {

    @BindView(R.id.user_main_banner)
    Banner userMainBanner;
    //用户头像
    @BindView(R.id.user_iv_head)
    ImageView userIvHead;
    @BindView(R.id.user_view_info_bg)
    View userViewBg;

    @BindView(R.id.user_iv_photo_recycler)
    RecyclerView userPhotoRecycler;
    /**
     * The single list handed to both adapters; it is cleared and refilled rather than replaced, so
     * both adapters keep seeing current data.
     */
    private List<UserPhoto> photoList;
    private PhotoAdapter photoAdapter;
    private PhotosBannerAdapter bannerAdapter;
    /**
     * Uid of the profile being shown, set in onLoadData and compared against every incoming
     * UserInfo.
     */
    private long userId;
    @BindView(R.id.user_photo_shadow)
    View userShadowView;


    @Override
    @NonNull
    protected PhotoPresenter createPresenter() {
        return createPhotoPresenter();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        if (getActivity() == null) {
            return;
        }
        // The host must be a UserInfoActivity, or this cast throws.
        userId = ((UserInfoActivity) getActivity()).getProfileUid();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_photo_view;
    }

    @NonNull
    protected PhotoPresenter createPhotoPresenter() {
        return new PhotoPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Updates for a different uid are dropped, so they cannot overwrite this header.
        if (userInfo == null || userInfo.getUid() != userId) {
            return;
        }
        //用户头像加载
        ImageLoadUtils.loadImageNoCrop(getContext(), userInfo.getAvatar(), userIvHead);

        //相册逻辑；
        if (ListUtils.isEmpty(userInfo.getPrivatePhoto())) {
            L.info(TAG, "initView: uid = " + userInfo.getUid());
            // With no photos, the plain background shows and the banner and its shadow are hidden.
            userViewBg.setVisibility(VISIBLE);
            userMainBanner.setVisibility(GONE);
            userShadowView.setVisibility(GONE);
        } else {
            userViewBg.setVisibility(GONE);
            userMainBanner.setVisibility(VISIBLE);
            userShadowView.setVisibility(VISIBLE);
            setPhotoAdapter(userInfo.getPrivatePhoto());
        }
    }

    private void setPhotoAdapter(RealmList<UserPhoto> privatePhoto) {
        // An empty list leaves both adapters showing their previous photos.
        if (null == privatePhoto || privatePhoto.size() <= 0) {
            return;
        }
        // Placeholder entries are removed in place from the given list before it is copied.
        RealmList<UserPhoto> resultPhotoList = filterDefaultPhotos(privatePhoto);
        if (photoList == null) {
            photoList = new ArrayList<>();
        } else {
            photoList.clear();
        }
        photoList.addAll(resultPhotoList);
        // The first call builds the banner, its click handler and its hint delegate once; later
        // calls only notify the existing adapter, which already holds photoList.
        if (null == bannerAdapter) {
            bannerAdapter = new PhotosBannerAdapter(photoList, getContext());
            bannerAdapter.setListener(new PhotosBannerAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    showPhotoDetail(position);
                }
            });
            userMainBanner.setHintViewDelegate(new RollPagerView.HintViewDelegate() {

                @Override
                public void initView(int length, int gravity, HintView hintView) {

                }

                // Serves as a page-change hook rather than drawing hints: each banner page moves
                // the thumbnail highlight to the same index and redraws the strip.
                @Override
                public void setCurrentPosition(int position, HintView hintView) {
                    if (null != photoAdapter) {
                        photoAdapter.setSelectedPosition(position);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            });
            userMainBanner.setAdapter(bannerAdapter);
            // Slides animate for 500 ms, and the banner auto-advances every 3000 ms.
            userMainBanner.setAnimationDurtion(500);
            //自动播放间隔时间
            userMainBanner.setPlayDelay(3000);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }

        //相册小列表
        if (null == photoAdapter) {
            // The thumbnail strip gets a horizontal layout once; later updates pass the same
            // refilled list to setNewData.
            photoAdapter = new PhotoAdapter(photoList);
            WrapContentLLManager llManager = new WrapContentLLManager(getContext());
            llManager.setOrientation(WrapContentLLManager.HORIZONTAL);
            userPhotoRecycler.setLayoutManager(llManager);
            userPhotoRecycler.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener((adapter, view, position) -> scrollBannerTo(adapter, view, position));
        } else {
            photoAdapter.setNewData(photoList);
        }
    }

    private void scrollBannerTo(BaseQuickAdapter adapter, View view, int position) {
        // A thumbnail's index equals the banner's page index, since both adapters read the same
        // list.
        userMainBanner.getViewPager().setCurrentItem(position);
    }

    private RealmList<UserPhoto> filterDefaultPhotos(RealmList<UserPhoto> resultPhotoList) {
        if (!ListUtils.isEmpty(resultPhotoList)) {
            // Walks backwards so that removing index i never shifts an entry not yet checked; for
            // [a, placeholder, b] it keeps b at 2, removes index 1 and keeps a at 0.
            for (int i = resultPhotoList.size() - 1; i >= 0; i--) {
                if (resultPhotoList.get(i).getPhotoUrl().equals("https://pic.photo-cdn.example/default.png")) {
                    resultPhotoList.remove(i);
                }
            }
        }
        // Returns the same list object it was given, now without placeholder entries.
        return resultPhotoList;
    }

    @OnClick({R.id.user_iv_head})
    public void onUserIvHeadClicked() {

    }

    public void showPhotoDetail(int position) {
        // Tapping your own photos does nothing; the viewer opens only on other users' profiles.
        if (isSelf()) {
            return;
        }
        Json photoJson = buildPhotoJson(photoList);
        if (photoJson == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShowPhotoActivity.class);
        intent.putExtra("position", position);
        // The viewer receives the tapped index and all photos as one JSON string.
        intent.putExtra("photoJsonData", photoJson.toString());
        getActivity().startActivity(intent);

    }

    private Json buildPhotoJson(List<UserPhoto> data) {
        if (data == null) {
            return null;
        }
        // Builds an object keyed by index strings; for two photos the keys are 0 and 1, and each
        // value is the string form of a nested object holding pid and photoUrl.
        Json jsonAvatar = new Json();
        for (int i = 0; i < data.size(); i++) {
            UserPhoto userPhoto = data.get(i);
            Json json = new Json();
            json.putLong("pid", userPhoto.getPid());
            json.putStr("photoUrl", userPhoto.getPhotoUrl());
            jsonAvatar.putStr("" + i, json.toString());
        }
        return jsonAvatar;
    }

    private boolean isSelf() {
        // True when the displayed uid is the logged-in user's uid.
        return userId == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    protected PhotoView() {
        super(null);
    }

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
