/*
 * A login panel of third-party options: the layout supplies three clickable rows, ButterKnife
 * binds them in initView, and each click posts an action through CoreUtils.send rather than
 * calling the presenter. The id row's visibility comes from idLoginVisible, which is applied only
 * in initData, so setIdLoginVisible must be called before initData to take effect.
 */
package com.jaldavia.user.login.third;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.MVPBaseLinearLayout;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.dalvenix.core.CoreUtils;

public class ThirdLoginView extends MVPBaseLinearLayout<IThirdLoginView, ThirdLoginPresenter> implements IThirdLoginView {

    public ThirdLoginView(@NonNull Context context) {
        super(context);
    }

    public ThirdLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getContentViewId() {
        return R.layout.user_login_third_view;
    }

    @NonNull
    @Override
    protected ThirdLoginPresenter createPresenter() {
        return new ThirdLoginPresenter();
    }

    @Override
    protected void initView() {
        // Until this runs the three LinearLayout fields are null, so initData depends on it having
        // bound the id row first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Visibility is applied only here, so a later setIdLoginVisible call does not change the
        // row on its own.
        mUserNewLoginLLThirdId.setVisibility(idLoginVisible ? VISIBLE : GONE);
    }

    public void setIdLoginVisible(boolean idLoginVisible) {
        this.idLoginVisible = idLoginVisible;
    }

    @BindView(R2.id.user_new_login_ll_third_wechat)
    LinearLayout mUserNewLoginLLThirdWechat;
    @BindView(R2.id.user_new_login_ll_third_qq)
    LinearLayout mUserNewLoginLLThirdQQ;
    @BindView(R2.id.user_new_login_ll_third_id)
    LinearLayout mUserNewLoginLLThirdId;

    /**
     * Defaults to true, so the id row is shown unless a caller turns it off.
     */
    private boolean idLoginVisible = true;

    @OnClick(R2.id.user_new_login_ll_third_qq)
    public void onUserNewLoginLLThirdQQClick() {
        // This handler and the wechat one differ only in the value passed to OnLogin.
        CoreUtils.send(new LoginAction.OnLogin(2));
    }

    @OnClick(R2.id.user_new_login_ll_third_wechat)
    public void onUserNewLoginLLThirdWechatClick() {
        CoreUtils.send(new LoginAction.OnLogin(1));
    }


    @OnClick(R2.id.user_new_login_ll_third_id)
    public void onUserNewLoginLLThirdIDClick() {
        // Unlike the two login rows, this posts a page switch rather than a login.
        CoreUtils.send(new LoginAction.OnSwitchPage(2));
    }

}
