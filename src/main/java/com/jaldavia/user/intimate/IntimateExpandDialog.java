/*
 * Confirmation dialog for an expansion card. When targetUid equals the signed-in user it offers to
 * buy the card; otherwise it offers to give the card to targetUid. The confirm click calls the
 * matching user-service method and then closes the dialog. initData writes to views bound in
 * initView, so it needs that method to have run first.
 */
package com.jaldavia.user.intimate;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.jaldavia.user.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class IntimateExpandDialog extends MVPBaseDialog {

    @BindView(R.id.user_tv_expand_content)
    TextView userTvExpandContent;
    @BindView(R.id.user_tv_expand_config)
    TextView userTvExpandConfig;

    private long targetUid;

    public IntimateExpandDialog(@NonNull Context context, long targetUid) {
        super(context);
        this.targetUid = targetUid;
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_intimate_expand_dialog;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {}

    @Override
    protected void initData() {
        // Html.fromHtml renders the font tag, so the amount shows in black inside the sentence.
        userTvExpandContent.setText(Html.fromHtml("确定花费<font color='#000000'>1500金币</font>购买扩展卡解锁一个额外挚友位？"));
        if (isSelf()){
            userTvExpandConfig.setText("购买");
        }else{
            userTvExpandConfig.setText("赠送");
        }
    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // This dialog uses no presenter; the user-service calls are made directly from the click
        // handler.
        return null;
    }

    @OnClick(R.id.user_tv_expand_cancel)
    public void onUserBtnExpandCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.user_tv_expand_config)
    public void onUserBtnExpandConfigClicked() {
        // isSelf is read again at click time rather than saved from initData, so the label and the
        // action can differ if the signed-in user changes in between.
        if (isSelf()){
            //自己购买扩展卡
            CoreManager.getCore(IUserService.class).getMgr().buyIntimateExpandCard();
        }else{
            //赠送扩展卡给对方
            CoreManager.getCore(IUserService.class).getMgr().giftIntimateExpandCard(targetUid);
        }
        // Closes right after starting the request, without waiting for its outcome.
        dismiss();
    }

    private boolean isSelf() {
        return targetUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}
