/*
 * A bottom dialog shows a user's profile card: avatar, nick, ID, levels, sign, zodiac, age, region
 * and a six-slot gift wall. It offers actions to follow, chat, find the user, view photos, send a
 * gift or report. After the views are bound, initListener picks the layout for one's own card or
 * another user's, then asks the UserInfoPresenter for follow state, profile and gift wall. The
 * IUserInfoDialogView callbacks fill the views and cache nick, photos, erbanNo and attention for
 * the click handlers. Most actions close the dialog after handing off to another screen or posting
 * an event.
 */
package com.jaldavia.user.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.HttpUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoDialog extends MVPBaseDialog implements IUserInfoDialogView {
    @BindView(R2.id.user_ll_dialog_main)
    LinearLayout userLlDialogMain;
    @BindView(R2.id.user_rl_dialog_head_view)
    RelativeLayout userRlDialogHeadView;
    @BindView(R2.id.user_ll_dialog_right)
    LinearLayout userLlRight;
    @BindView(R2.id.user_iv_dialog_report)
    ImageView userIvDialogReport;
    @BindView(R2.id.user_iv_dialog_head)
    ImageView userIvDialogHead;
    @BindView(R2.id.user_iv_dialog_medal)
    ImageView userIvMedal;
    @BindView(R2.id.user_iv_dialog_medal_king)
    ImageView userIvMedalKing;
    @BindView(R2.id.user_tv_dialog_name)
    TextView userTvDialogName;
    @BindView(R2.id.user_iv_dialog_gender)
    ImageView userIvDialogGender;
    @BindView(R2.id.user_tv_dialog_id)
    TextView userTvDialogId;
    @BindView(R2.id.user_iv_nice_num)
    ImageView userIvNice;
    @BindView(R2.id.user_tv_dialog_sign)
    TextView userTvDialogSign;
    @BindView(R2.id.user_tv_dialog_info)
    TextView userTvDialogInfo;
    @BindView(R2.id.user_iv_dialog_auth)
    ImageView userIvDialogAuth;
    @BindView(R2.id.user_lv_dialog_level)
    LevelView userLvDialogLevel;
    @BindView(R2.id.user_tv_dialog_gift)
    TextView userTvDialogGift;
    @BindView(R2.id.user_gv_dialog_gift)
    GridView userGvDialogGift;
    @BindView(R2.id.user_view_interval)
    View userInterval;
    @BindView(R2.id.user_btn_dialog_attention)
    Button userBtnDialogAttention;
    @BindView(R2.id.user_btn_dialog_message)
    Button userBtnDialogMessage;
    @BindView(R2.id.user_btn_dialog_he)
    Button userBtnDialogHe;
    @BindView(R2.id.user_btn_dialog_photo)
    Button userBtnDialogPhoto;
    @BindView(R2.id.user_btn_dialog_gift)
    Button userBtnDialogGift;
    @BindView(R2.id.user_tv_star)
    TextView userTvStar;
    @BindView(R2.id.user_tv_birth)
    TextView userTvBirth;
    @BindView(R2.id.user_tv_address)
    TextView userTvAddress;
    /**
     * The uid whose card is shown. It is fixed at construction, filters the incoming callbacks and
     * feeds every action and request.
     */
    private long userId;
    /**
     * The last follow state given by updateAttention for userId. It is false until that first
     * call, and the follow click passes it on unchanged.
     */
    private boolean attention;

    /**
     * Private photos from the last profile update. They are null until a profile arrives, and null
     * or empty makes the photo button show the empty-album toast.
     */
    private List<UserPhoto> photos;
    private String nick;
    /**
     * The displayed ID number. It stays 0 until a profile arrives, and the copy handler refuses
     * values of 0 or below.
     */
    private long erbanNo;
    /**
     * Built on the first gift wall update and reused afterwards by replacing its items.
     */
    private ListAdapter<GloryBean.GiftWallsBean> giftWallAdapter;

    /**
     * Only stores the uid. No view exists yet, so no request is made until initListener runs.
     */
    public UserInfoDialog(@NonNull Context context, long userId) {
        super(context, R.style.UserInfoBottomSheetDialog);
        this.userId = userId;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * On every start the window is anchored to the bottom and sized to its content. The dim behind
     * it is removed and the window background made transparent, so only the layout's own
     * backgrounds show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // If there is no window, the style's defaults are left in place.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setDimAmount(0);
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(BaseApp.application, android.R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The casts to UserInfoPresenter in initListener and the follow click need the presenter to be
     * that class or a subclass.
     */
    @Override
    protected BasePresenter createPresenter() {
        // createUserInfoPresenter only builds the presenter. Override it to supply a different one.
        return createUserInfoPresenter();
    }

    /**
     * A subclass may return a subclass of UserInfoPresenter here, but any other presenter type
     * would fail those casts at runtime.
     */
    protected UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_info_dialog_view;
    }

    @Override
    public void initView() {
        // Binds the @BindView fields and @OnClick handlers. Every view field is null until this
        // runs, and initListener uses them.
        ButterKnife.bind(this);
    }

    /**
     * Left empty, because all loading requests are sent from initListener.
     */
    @Override
    public void initData() {
    }

    /**
     * Sets visibility by viewer, then asks the presenter for this uid's profile and gift wall.
     */
    @Override
    public void initListener() {
        // On one's own card, the right-hand button column and the report icon are hidden and the
        // info link is shown. The follow-state check is made only for other users.
        if (userId == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            userLlRight.setVisibility(View.GONE);
            userIvDialogReport.setVisibility(View.INVISIBLE);
            userIvDialogReport.setEnabled(false);
            userTvDialogInfo.setVisibility(View.VISIBLE);
        } else {
            userTvDialogInfo.setVisibility(View.GONE);
            userLlRight.setVisibility(View.VISIBLE);
            userIvDialogReport.setVisibility(View.VISIBLE);
            userIvDialogReport.setEnabled(true);
            ((UserInfoPresenter) presenter).checkAttention(userId);
        }

        ((UserInfoPresenter) presenter).requestUserInfo(userId);
        ((UserInfoPresenter) presenter).requestGiftWall(userId);
    }

    /**
     * Results for any other uid are ignored. Otherwise the state is stored for the next follow
     * click and the button background swaps between the followed and follow images.
     */
    @Override
    public void updateAttention(long uid, boolean isAttention) {
        if (uid == userId) {
            attention = isAttention;
            if (isAttention) {
                userBtnDialogAttention.setBackgroundResource(R.drawable.user_info_dialog_is_attention);
            } else {
                userBtnDialogAttention.setBackgroundResource(R.drawable.user_info_dialog_attention);
            }
        }
    }

    /**
     * Fills the card from a profile and caches nick, photos and erbanNo for the click handlers.
     */
    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // A null profile leaves every view and cached field as it was.
        if (userInfo == null) return;
        nick = userInfo.getNick();
        photos = userInfo.getPrivatePhoto();
        ImageLoadUtils.loadRoundedWithSize(getContext(), userInfo.getAvatar(), userIvDialogHead, R.drawable.ic_default_avatar_e);
        userTvDialogName.setText(userInfo.getNick());
        // Gender 1 shows the male icon, and any other value, unset included, shows the female
        // icon.
        userIvDialogGender.setImageResource(userInfo.getGender() == 1 ? R.drawable.common_gender_man : R.drawable.icon_woman);

        // The label reads, for example, "ID:12345 | 复制", while the bare number is kept in erbanNo
        // for copying.
        userTvDialogId.setText("ID:" + userInfo.getErbanNo() + " | 复制");
        erbanNo = userInfo.getErbanNo();
        // An empty description leaves the sign text as it was, whether that is the layout's text
        // or an earlier update's.
        if (!TextUtils.isEmpty(userInfo.getUserDesc()))
            userTvDialogSign.setText("签名：" + userInfo.getUserDesc());
        if (!TextUtils.isEmpty(userInfo.getLabelUrl())) {
            userIvMedal.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadPlainImage(getContext(), userInfo.getLabelUrl(), userIvMedal);
        } else {
            userIvMedal.setVisibility(View.GONE);
        }
        // The presence of iconUrl switches the whole card between a plain light theme and a
        // decorated theme with white text.
        applyKingStyle(userInfo.getIconUrl());

        if (userInfo.isHasAuthentication()) {
            userIvDialogAuth.setVisibility(View.VISIBLE);
        } else {
            userIvDialogAuth.setVisibility(View.GONE);
        }
        userLvDialogLevel.setExperLevel(userInfo.getExperLevel());
        userLvDialogLevel.setCharmLevel(userInfo.getCharmLevel());

        // birth is in milliseconds. A value of 0 is read as the epoch in the device time zone,
        // giving 摩羯座 and an age counted from 1969 or 1970.
        userTvStar.setText(getConstellationByBirth(userInfo.getBirth()));
        // A birth later than now gives "0岁", because getAge falls back to 0.
        userTvBirth.setText(getAge(userInfo.getBirth()) + "岁");
        // An empty region keeps the previous address text.
        if (!TextUtils.isEmpty(userInfo.getRegion())) {
            userTvAddress.setText(userInfo.getRegion());
        }
        // A pretty number selects the nice-number icon and gives the ID chip a highlighted
        // background with white text. Otherwise the chip is grey with dark text.
        userIvNice.setSelected(userInfo.isHasPretty());
        if (userInfo.isHasPretty()) {
            userTvDialogId.setBackgroundResource(R.drawable.user_bg_id_copy_shape);
            userTvDialogId.setTextColor(getContext().getResources().getColor(R.color.color_white));
        } else {
            userTvDialogId.setBackgroundResource(R.drawable.shape_f2f2f2_5dp);
            userTvDialogId.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Both branches set the background, divider, report icon and the three text colours. A later
     * profile update can therefore switch the theme either way without leftovers. Only the icon
     * branch loads an image, into the king medal view.
     */
    private void applyKingStyle(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            userIvMedalKing.setVisibility(View.GONE);
            userLlDialogMain.setBackgroundResource(R.drawable.shape_ffffff_10dp);
            userInterval.setBackgroundColor(getContext().getResources().getColor(R.color.color_F2F2F2));
            userIvDialogReport.setImageResource(R.drawable.user_info_report);
            userTvDialogName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            userTvDialogSign.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            userTvDialogGift.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        } else {
            userLlDialogMain.setBackgroundResource(R.drawable.user_bg_dialog_info);
            userIvMedalKing.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadPlainImage(getContext(), iconUrl, userIvMedalKing);
            userInterval.setBackgroundColor(getContext().getResources().getColor(R.color.color_1cffffff));
            userIvDialogReport.setImageResource(R.drawable.user_info_report2);
            userTvDialogName.setTextColor(getContext().getResources().getColor(R.color.color_white));
            userTvDialogSign.setTextColor(getContext().getResources().getColor(R.color.color_white));
            userTvDialogGift.setTextColor(getContext().getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Pads or trims the gift wall to exactly six slots before showing it. A null list becomes
     * empty, more than six keeps the first six, and fewer gets blank items appended. For example,
     * 2 gifts give 2 real cells plus 4 blanks, and 9 gifts give the first 6. Updates for another
     * uid, or a null bean, are ignored.
     */
    @Override
    public void updateGiftWall(GloryBean bean, long uid) {
        if (uid == userId && bean != null) {
            List<GloryBean.GiftWallsBean> giftList = bean.getGiftWalls();
            if (null == giftList) {
                giftList = new ArrayList<>();
            } else if (giftList.size() > 6) {
                // subList returns a view of the first six entries, so its size is exactly 6 and
                // nothing is padded below.
                giftList = giftList.subList(0, 6);
            }

            // The padding count is 6 minus the size, so an empty list gets six blank items.
            int giftSize = giftList.size();
            if (giftSize < 6) {
                for (int i = 0; i < 6 - giftSize; i++) {
                    giftList.add(new GloryBean.GiftWallsBean());
                }
            }

            // The grid itself takes no clicks, and each cell sets its own listener in convert.
            userGvDialogGift.setClickable(false);
            if (null == giftWallAdapter) {
                // The adapter is created once with this list, and later calls take the replace
                // branch instead.
                giftWallAdapter = new ListAdapter<GloryBean.GiftWallsBean>(R.layout.user_dialog_info_glory_item, giftList) {
                    @Override
                    public void convert(BaseAdapterHelper helper, GloryBean.GiftWallsBean item, int position) {
                        // Blank padding items have no picUrl, so their image is cleared. This also
                        // wipes any picture left in a recycled cell.
                        ImageView ivPhoto = helper.getView(R.id.user_iv_dialog_item_photo);
                        if (!TextUtils.isEmpty(item.getPicUrl())) {
                            ImageLoadUtils.loadImageNoCrop(ivPhoto.getContext(), item.getPicUrl(), ivPhoto);
                        } else {
                            ivPhoto.setImageDrawable(null);
                        }
                        // Every cell, blank ones included, opens this user's gift wall web page
                        // and then closes the dialog.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonWebViewActivity.start(getContext(), buildWebUrl(WebUrl.USER_GIFT_WALL));
                                dismiss();
                            }
                        });
                    }
                };
                userGvDialogGift.setAdapter(giftWallAdapter);
            } else {
                // Later updates reuse the adapter and swap in the new six items.
                giftWallAdapter.replaceAll(giftList);
            }
        }
    }

    /**
     * Posts the report-view event through CoreUtils and closes. The dialog does not show the
     * report view itself.
     */
    @OnClick(R2.id.user_iv_dialog_report)
    public void onUserTvDialogReportClicked() {
        CoreUtils.send(new CoreUserEvent.OnShowReportView());
        dismiss();
    }

    /**
     * Opens the full profile of the shown user, then closes.
     */
    @OnClick(R2.id.user_iv_dialog_head)
    public void onUserIvDialogHeadClicked() {
        CommonConstant.gotoUserInfo(getContext(), userId);
        dismiss();
    }

    /**
     * Copies the bare ID number to the clipboard.
     */
    @OnClick(R2.id.user_tv_dialog_id)
    public void onUserIvDialogIdClicked() {
        // erbanNo is 0 until a profile arrives, so an early tap shows the failure toast and copies
        // nothing.
        if (erbanNo <= 0) {
            BellToast.show("用户ID复制失败!");
            return;
        }
        // The ClipData label is the success message, and the copied text is only the number, for
        // example "12345".
        ClipData data = ClipData.newPlainText("用户ID复制成功!", String.valueOf(erbanNo));
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(data);
        BellToast.show("用户ID复制成功!");
    }

    /**
     * This link is visible only on one's own card and opens the full profile page.
     */
    @OnClick(R2.id.user_tv_dialog_info)
    public void onTvDialogInfoClicked() {
        CommonConstant.gotoUserInfo(getContext(), userId);
        dismiss();
    }

    /**
     * Sends the cached follow state to the presenter. The button changes only when updateAttention
     * is called again.
     */
    @OnClick(R2.id.user_btn_dialog_attention)
    public void onUserBtnDialogAttentionClicked() {
        ((UserInfoPresenter) presenter).attention(userId, attention);
    }

    /**
     * The friend check takes the uid as a string, and its result is passed to HttpUtil.openChat
     * along with the uid.
     */
    @OnClick(R2.id.user_btn_dialog_message)
    public void onUserBtnDialogMessageClicked() {
        boolean isMyFriend = CoreManager.getCore(IIMFriendCore.class).isMyFriend("" + userId);
        HttpUtil.openChat(getContext(), isMyFriend, userId);
        dismiss();
    }

    /**
     * Posts the find event only once a profile has supplied a nick, but the dialog closes either
     * way.
     */
    @OnClick(R2.id.user_btn_dialog_he)
    public void onUserBtnDialogHeClicked() {
        if (!TextUtils.isEmpty(nick)) {
            CoreUtils.send(new CommonAction.OnShowFindHe(nick));
        }
        dismiss();
    }

    /**
     * Opens the photo viewer at index 0 with the photos as a JSON string, and the dialog stays
     * open.
     */
    @OnClick(R2.id.user_btn_dialog_photo)
    public void onUserBtnDialogPhotoClicked() {
        Json json = buildPhotoJson(photos);
        if (null == json) {
            BellToast.show("Ta还没有相册，快去提醒Ta上传吧");
            return;
        }
        Intent picturesIntent = new Intent(getContext(), ShowPhotoActivity.class);
        picturesIntent.putExtra("position", 0);
        picturesIntent.putExtra("photoJsonData", json.toString());
        getContext().startActivity(picturesIntent);
    }

    @OnClick(R2.id.user_btn_dialog_gift)
    public void onUserBtnDialogGiftClicked() {
        CoreUtils.send(new CommonAction.OnShowGiftView(userId));
        dismiss();
    }


    /**
     * Builds the web address from the page path, the viewer's uid, the current login ticket and
     * the shown uid, in that order. For example: path?uid=<me>&ticket=<ticket>&queryUid=<shown>.
     */
    private String buildWebUrl(String path) {
        String url = path + "?uid=" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
        url += "&ticket=" + CoreManager.getCore(IAuthCore.class).getTicket();
        url += "&queryUid=" + userId;
        return url;
    }

    /**
     * Returns null for a null or empty list, which tells the caller to show the empty-album toast.
     * Otherwise each photo becomes a nested JSON string holding pid and photoUrl, keyed by its
     * index. Key "0" holds the first photo, "1" the second, and so on.
     */
    private Json buildPhotoJson(List<UserPhoto> photos) {
        if (photos != null && photos.size() > 0) {
            Json json = new Json();
            for (int i = 0; i < photos.size(); i++) {
                UserPhoto photo = photos.get(i);
                Json pJson = new Json();
                pJson.putLong("pid", photo.getPid());
                pJson.putStr("photoUrl", photo.getPhotoUrl());
                json.putStr("" + i, pJson.toString());
            }
            return json;
        } else {
            return null;
        }
    }

    /**
     * month is 1–12 and day is the day of the month. Any other month returns "". In each
     * month, days before the cutoff get the earlier sign. For example, month 1 day 20 is 摩羯座 and
     * day 21 is 水瓶座.
     */
    private String getConstellation(int month, int day) {
        L.debug(TAG, "getAstro: month = " + month + ", day = " + day);
        String astro = "";
        final String CAPRICORN = "摩羯座";
        final String AQUARIUS = "水瓶座";
        final String PISCES = "双鱼座";
        final String ARIES = "白羊座";
        final String TAURUS = "金牛座";
        final String GEMINI = "双子座";
        final String CANCER = "巨蟹座";
        final String LEO = "狮子座";
        final String VIRGO = "处女座";
        final String LIBRA = "天秤座";
        final String SCORPIO = "天蝎座";
        final String SAGITTARIUS = "射手座";
        // Each month has a cutoff day, and days below it get the first sign. For example, month 8
        // day 23 is 狮子座 and day 24 is 处女座.
        switch (month) {
            case 1:
                if (day < 21) {
                    astro = CAPRICORN;
                } else {
                    astro = AQUARIUS;
                }
                break;
            case 2:
                if (day < 20) {
                    astro = AQUARIUS;
                } else {
                    astro = PISCES;
                }
                break;
            case 3:
                if (day < 21) {
                    astro = PISCES;
                } else {
                    astro = ARIES;
                }
                break;
            case 4:
                if (day < 21) {
                    astro = ARIES;
                } else {
                    astro = TAURUS;
                }
                break;

            case 5:
                if (day < 22) {
                    astro = TAURUS;
                } else {
                    astro = GEMINI;
                }
                break;
            case 6:
                if (day < 22) {
                    astro = GEMINI;
                } else {
                    astro = CANCER;
                }
                break;
            case 7:
                if (day < 23) {
                    astro = CANCER;
                } else {
                    astro = LEO;
                }
                break;
            case 8:
                if (day < 24) {
                    astro = LEO;
                } else {
                    astro = VIRGO;
                }
                break;
            case 9:
                if (day < 24) {
                    astro = VIRGO;
                } else {
                    astro = LIBRA;
                }
                break;
            case 10:
                if (day < 24) {
                    astro = LIBRA;
                } else {
                    astro = SCORPIO;
                }
                break;
            case 11:
                if (day < 23) {
                    astro = SCORPIO;
                } else {
                    astro = SAGITTARIUS;
                }
                break;
            // Capricorn spans the year end: December from the 22nd through January 20th.
            case 12:
                if (day < 22) {
                    astro = SAGITTARIUS;
                } else {
                    astro = CAPRICORN;
                }
                break;
        }
        return astro;
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. The default time zone is used, so the same
     * millis near midnight can land on a different day on another device.
     */
    private String getConstellationByBirth(long birth) {
        Calendar born = Calendar.getInstance();
        born.setTime(new Date(birth));
        return getConstellation(born.get(Calendar.MONTH) + 1, born.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 出生日期转化为年龄
     *
     * @param birth 出生时间（毫秒）
     * @return 年龄，无法计算时为0
     */
    private int getAge(long birth) {
        // Starts at 0 and stays 0 when the birth is in the future, because the exception thrown
        // below is caught.
        int age = 0;
        try {
            Date birthDay = new Date(birth);
            Calendar cal = Calendar.getInstance();

            // A birth later than the current moment cannot give an age.
            if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's nbelievable!");
            }

            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH);  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            // Today's fields are read before the calendar is moved to the birth date, so the order
            // of these reads matters.
            cal.setTime(birthDay);

            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            // Starts from the year difference and subtracts one if this year's birthday has not
            // come. For example, someone born 15 May 2000 is 24 by years on 10 May 2024, the
            // months match and 10 < 15, so the age is 23. On 15 May it is 24.
            age = yearNow - yearBirth;   //计算整岁数
            // An earlier month always subtracts one, and the same month subtracts one only before
            // the birth day. Both month values count from 0, so the comparison still holds.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }
        } catch (Exception e) {
            // The future-birth case ends here, so it is only printed and the age returned is 0.
            e.printStackTrace();
        }
        return age;
    }
}
