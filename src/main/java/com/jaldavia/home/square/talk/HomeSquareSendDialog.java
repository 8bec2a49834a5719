/*
 * Dialog where the user types a square message to broadcast at a fixed price. The price comes in
 * through the constructor and appears in initData. That label depends on initView having bound the
 * fields first. Tapping send trims the text, drops it if empty, caps it at 40 characters and
 * passes it with the price to the home manager from IHomeService, then closes the dialog.
 */
package com.jaldavia.home.square.talk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * <p> 发言广播 </p>
 */
public class HomeSquareSendDialog extends MVPBaseDialog {

    @BindView(R.id.home_et_square_send_content)
    EditText homeEtSquareSendContent;   // 输入框
    @BindView(R.id.home_tv_square_cancel)
    TextView homeTvSquareCancel;        // 取消按钮
    @BindView(R.id.home_tv_square_send)
    TextView homeTvSquareSend;          // 发送
    @BindView(R.id.home_tv_square_price)
    TextView homeTvSquarePrice;         // 广播价格

    private int price;

    public HomeSquareSendDialog(@NonNull Context context, int price) {
        super(context);
        // With this off, a tap outside the dialog leaves it open along with any typed text.
        this.setCanceledOnTouchOutside(false);
        this.price = price;
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_dialog_square_send_text;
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
        // For a price of 50 the label reads 50金币/条.
        homeTvSquarePrice.setText(price + "金币/条");
    }

    @OnClick
    public void onHomeTvCancelClicked() {
        dismiss();
    }

    @OnClick
    public void onHomeTvSendClicked() {
        String content = homeEtSquareSendContent.getText().toString().trim();
        // Whitespace-only input trims to empty and returns here without sending or closing the
        // dialog.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Longer text is cut instead of rejected: a 45-character message is sent as its first 40.
        if (content.length() > 40) {
            content = content.substring(0, 40);
        }
        // 发送发言广播
        CoreManager.getCore(IHomeService.class).getHomeMgr().sendSquareTalk(content, price);
        dismiss();
    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return null;
    }
}
