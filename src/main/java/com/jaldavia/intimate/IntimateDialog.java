/*
 * Shows a dialog that cannot be cancelled, describing a friendship request taken from an
 * IntimateInfo, and sends the three button taps to IntimatePresenter. createPresenter creates the
 * presenter, initView binds the views with ButterKnife, and initData fills the text and sets the
 * button labels from info.isIm(). The IM flag decides both what the left button does and whether
 * the middle button is shown.
 */
package com.jaldavia.intimate;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.pelridor.xchat_core.im.intimate.IntimateInfo;

public class IntimateDialog extends MVPBaseDialog implements IIntimateView {
    private IntimateInfo info;

    @BindView(R.id.intimate_tv_content)
    TextView roomTvContent;
    @BindView(R.id.intimate_btn_reject)
    Button roomTvReject;
    @BindView(R.id.intimate_btn_think)
    Button roomTvThink;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createIntimatePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.intimate_dialog_view;
    }

    public IntimateDialog(@NonNull Context context, IntimateInfo info) {
        super(context);
        this.info = info;
        // Back presses and outside taps are both blocked, so the only way to close the dialog is
        // one of the buttons, and each button calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @NonNull
    protected IntimatePresenter createIntimatePresenter() {
        return new IntimatePresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (info != null) {
            // A name longer than five characters is cut to its first four plus an ellipsis, e.g.
            // "abcdefg" becomes "abcd..."; a name of five characters or fewer, an empty one or
            // null passes through unchanged.
            String nick = !TextUtils.isEmpty(info.getNick()) &&
                    info.getNick().length() > 5 ? info.getNick().substring(0, 4)
                    + "..." : info.getNick();
            String content = "天啊，<font color='#FFFB95'> " + nick + " </font>" +
                    "赠送你 <font color='#95E6FF'>" + info.getGiftName() +
                    "</font> 并想成为你的挚友";
            roomTvContent.setText(Html.fromHtml(content));

            if (info.isIm()) {
                roomTvReject.setText("拒绝");
                roomTvThink.setVisibility(View.VISIBLE);
            } else {
                roomTvReject.setText("再想想");
                roomTvThink.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.intimate_btn_reject)
    public void onBtnIntimateCancelClicked() {
        // Only the IM case posts a rejection to the server; otherwise this button reads "think
        // again" and only dismisses.
        if (info.isIm()) {
            ((IntimatePresenter) presenter).reject(info.getUid());
        }
        dismiss();
    }

    @OnClick(R.id.intimate_btn_think)
    public void onBtnIntimateThinkClicked() {
        dismiss();
    }

    @OnClick(R.id.intimate_btn_agree)
    public void onBtnIntimateAgreeClicked() {
        ((IntimatePresenter) presenter).agree(info.getUid(), info.isIm());
        dismiss();
    }
}
