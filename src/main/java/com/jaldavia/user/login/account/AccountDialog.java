/*
 * Bottom-docked dialog that lists accounts, lets the user pick one, and then reports the choice.
 * Options supply the account list and a type code. The type picks the submit label and is sent
 * with the chosen account in a LoginAction.OnChooseAccountLogin event posted through
 * CoreUtils.send. Tapping a row stores that account and pushes its number into the adapter, and
 * submit does nothing until a row has been tapped.
 */
package com.jaldavia.user.login.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class AccountDialog extends MVPBaseDialog implements IAccountView {

    private AccountAdapter adapter;
    /**
     * Account from the last tapped row. It stays null until a tap, which keeps submit inert.
     */
    private UserAccount selectedAccount;

    @BindView(R.id.user_new_login_dialog_rv_account)
    RecyclerView mUserNewLoginDialogRvAccount;

    @BindView(R.id.user_new_login_dialog_account_tv_submit)
    TextView mTvAccount;

    private final AccountDialogOptions options;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return createAccountPresenter();
    }

    public AccountDialog(@NonNull Context context, AccountDialogOptions options) {
        super(context);
        this.options = options;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Builds a dialog with type 3, the only type for which initData shows the first submit label.
     */
    public static AccountDialog createEnterDialog(Context context, List<UserAccount> accounts) {
        return createDialog(context, accounts, 3);
    }

    /**
     * Type 5 falls to initData's other branch, so this dialog shows the second submit label.
     */
    public static AccountDialog createResetDialog(Context context, List<UserAccount> accounts) {
        return createDialog(context, accounts, 5);
    }

    private static AccountDialog createDialog(Context context, List<UserAccount> accounts, int type) {
        AccountDialogOptions options = new AccountDialogOptions();
        options.setAccounts(accounts);
        options.setType(type);
        return new AccountDialog(context, options);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Pins the window to the bottom edge at full width and only as tall as its content. The
        // transparent drawable replaces the window's default background, so only the layout's own
        // drawing shows.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        int colorId = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(colorId);
        window.setBackgroundDrawable(drawable);
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_dialog_login_account;
    }

    /**
     * Kept separate from createPresenter and left protected so that a subclass can supply another
     * AccountPresenter.
     */
    @NonNull
    protected AccountPresenter createAccountPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Despite its name, this sets up the account list and its adapter, so it must run before
        // any row tap or submit. The label chosen next depends only on whether the type is 3.
        showEmptyView();
        if (options != null) {
            if (options.getType() == 3) {
                mTvAccount.setText("进入示例应用");
            } else {
                mTvAccount.setText("确认重置此账号");
            }
        }
    }

    @Override
    protected void initListener() {
    }

    private void showEmptyView() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mUserNewLoginDialogRvAccount.setLayoutManager(layoutManager);
        adapter = new AccountAdapter(options.getAccounts());
        adapter.setOnItemClickListener(this::onAccountItemClick);
        mUserNewLoginDialogRvAccount.setAdapter(adapter);
    }

    /**
     * The adapter parameter is the adapter of the clicked list, while this.adapter is the field
     * that receives the chosen number. The full refresh redraws every row, so the previously
     * chosen radio clears.
     */
    private void onAccountItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedAccount = (UserAccount) adapter.getData().get(position);
        this.adapter.setSelectedId(selectedAccount.getErBanNo());
        this.adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.user_new_login_dialog_iv_close)
    public void onUserNewLoginDialogIvCloseClick() {
        dismiss();
    }

    @OnClick(R.id.user_new_login_dialog_account_tv_submit)
    public void onUserNewLoginDialogAccountTvSubmitClick() {
        // With no tapped row, the click is ignored and the dialog stays open. Otherwise the event
        // carries the type and the account, and then the dialog closes.
        if (selectedAccount != null && options != null) {
            CoreUtils.send(new LoginAction.OnChooseAccountLogin(options.getType(), selectedAccount));
            dismiss();
        }
    }
}
