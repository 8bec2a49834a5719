/*
 * Collects nickname, gender, birth date, avatar and invite code, and submits them as a UserInfo
 * through LoginInfoPresenter.updateInfo. On creation it records a tracking event and asks the
 * presenter for the current user's info. That info returns through showUserInfo and pre-fills the
 * avatar and nickname. An uploaded avatar reported by the presenter arrives through showAvatar and
 * is remembered in avatarUrl. Gender and birth date are held as text in their TextViews, and
 * submitInfo reads that text back. The nickname watcher controls whether the continue button is
 * enabled, and submitting also requires a gender.
 */
package com.jaldavia.user.login.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginInfoFragment extends MVPBaseFragment implements ILoginInfoView {
    @BindView(R.id.user_iv_avatar)
    ImageView userIvAvatar;
    @BindView(R.id.user_et_login_nick)
    EditText userEtLoginNick;
    @BindView(R.id.user_tv_login_gender)
    TextView userTvLoginGender;
    @BindView(R.id.user_ll_login_gender)
    LinearLayout userLlLoginGender;
    @BindView(R.id.user_tv_login_birth)
    TextView userTvLoginBirth;
    @BindView(R.id.user_ll_login_birth)
    LinearLayout userLlLoginBirth;
    @BindView(R.id.user_et_invite_code)
    EditText userEtInviteCode;
    @BindView(R.id.user_tv_login_goto)
    TextView userTvLoginGoto;

    private String avatarUrl;
    private List<ButtonItem> genderItems = new ArrayList<>();
    /**
     * Seed for the date picker and the last picked date, with the month stored 1-based; the
     * default is 2000-01-01.
     */
    private int birthYear = 2000;
    private int birthMonth = 1;
    private int birthDay = 1;
    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected LoginInfoPresenter createPresenter() {
        return new LoginInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("referrer_page", "注册成功页面，我的tab页面");
        CoreManager.getCore(IAppService.class).sensorsDataTrack("enterInformation", parameters);

        ((LoginInfoPresenter) presenter).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login_info;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {
        // Limits the nickname to 9 characters as typed; spaces count toward the limit even though
        // getNickname strips them later.
        userEtLoginNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    }

    @Override
    public void addListeners() {
        userEtLoginNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables continue only when the nickname is non-empty after spaces are removed,
                // so a nickname of only spaces keeps it disabled.
                userTvLoginGoto.setEnabled(!TextUtils.isEmpty(getNickname()));
            }
        });
    }

    //==================昵称====================
    private String getNickname() {
        String nickStr = userEtLoginNick.getText().toString().trim();
        // Removes every remaining space, e.g. " a b c " becomes "abc"; other inner whitespace
        // stays.
        return nickStr.replaceAll(" ", "");
    }

    //==================性别====================
    private String getGender() {
        // Empty until a gender is picked, which the continue handler checks; otherwise holds the
        // label written by setGender.
        return userTvLoginGender.getText().toString();
    }

    //================头像===================
    @OnClick(R.id.user_iv_avatar)
    public void onUserIvAvatarClicked() {
        // Requires the host activity to be LoginActivity, otherwise the cast throws.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).showPhotoPicker();
        }
    }

    @OnClick(R.id.user_ll_login_gender)
    public void onUserLlLoginGenderClicked() {
        // Builds the two options on the first tap only; later taps reuse the same list.
        initGenderItems();
        new DialogManager(getContext()).showButtonItemsDialog(genderItems, "取消", false);
    }

    @OnClick(R.id.user_ll_login_birth)
    public void onUserLlLoginBirthClicked() {
        // Opens on the last picked date, or on 2000-01-01 at first; birthMonth - 1 converts back
        // to the picker's 0-based month.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Formats as year-MM-dd with zero padding: year 1995, monthOfYear 2, dayOfMonth 7
                // gives "1995-03-07".
                String birthStr = year + "-";

                // The picker counts months from 0, so one is added for both display and storage.
                int setMonth = (monthOfYear + 1);
                if (setMonth < 10) {
                    birthStr += "0";
                }
                birthStr += (setMonth) + "-";

                if (dayOfMonth < 10) {
                    birthStr = birthStr + "0";
                }
                birthStr += dayOfMonth;

                birthYear = year;
                birthMonth = (monthOfYear + 1);
                birthDay = dayOfMonth;

                userTvLoginBirth.setText(birthStr);
            }
        }, birthYear, birthMonth - 1, birthDay, true);
        dialog.setVibrate(true);
        dialog.setYearRange(1970, 2019);
        dialog.show(getChildFragmentManager(), "DATEPICKER_TAG_1");
    }

    @OnClick(R.id.user_tv_login_goto)
    public void onUserTvLoginGotoClicked() {
        // Only gender is checked here; nickname emptiness is handled by the button's enabled
        // state, and the birth date may still be empty.
        if (TextUtils.isEmpty(getGender())) {
            BellToast.show("请设置性别");
            return;
        }

        submitInfo();
    }

    private void initGenderItems() {
        if (ListUtils.isEmpty(genderItems)) {
            LoginInfoFragment fragment = this;
            ButtonItem manItem = new ButtonItem("男", () -> fragment.selectMale());
            ButtonItem womanItem = new ButtonItem("女", () -> fragment.selectFemale());
            genderItems.add(manItem);
            genderItems.add(womanItem);
        }
    }

    private void selectMale() {
        setGender(1);
    }

    private void selectFemale() {
        setGender(2);
    }

    /**
     * Any value other than 1 shows the second label; submitInfo maps the label back, so the text
     * round-trips to 1 or 2.
     */
    private void setGender(int gender) {
        if (gender == 1) {
            userTvLoginGender.setText("男");
        } else {
            userTvLoginGender.setText("女");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAvatar(String avatar) {
        // Stored for submitInfo, which sends it as the avatar; avatarUrl is null until this runs.
        avatarUrl = avatar;
        new HashMap<>();
        ImageLoadUtils.loadAvatar(getContext(), avatarUrl, userIvAvatar);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // avatarUrl is not changed here, so submitInfo sends only an avatar that was delivered
        // through showAvatar.
        ImageLoadUtils.loadAvatar(getContext(), userInfo.getAvatar(), userIvAvatar);
        // setText also runs the 9-character filter and fires the nickname watcher, which enables
        // continue when the nick is non-empty.
        userEtLoginNick.setText(userInfo.getNick());
    }

    private void submitInfo() {
        String gender = getGender();

        int innerGender;
        // Any text other than the first label is sent as 2; the gender check before this call
        // keeps the text from being empty.
        if (gender.equals("男")) {
            innerGender = 1;
        } else {
            innerGender = 2;
        }

        String nick = getNickname();
        // Sent exactly as shown, so it is an empty string if no date was picked.
        String birthStr = userTvLoginBirth.getText().toString();
        UserInfo newInfo = new UserInfo();
        newInfo.setGender(innerGender);
        newInfo.setBirthStr(birthStr);
        newInfo.setNick(nick);
        newInfo.setAvatar(avatarUrl);
        newInfo.setShareCode(userEtInviteCode.getText().toString());
        // Takes the uid from the user service profile, while onCreate requested info with
        // IAuthCore's current uid.
        long uid = CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid();
        newInfo.setUid(uid);

        // Only birthday and nickname go to the tracking event; the full UserInfo goes to the
        // presenter.
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", birthStr);
        map.put("nick_name", nick);
        CoreManager.getCore(IAppService.class).sensorsDataTrack("saveInformation", map);
        ((LoginInfoPresenter) presenter).updateInfo(newInfo);
    }

    @Override
    public void onReady() {
    }
}
