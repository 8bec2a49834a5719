/*
 * Shows a diagnostics page with one labelled line each for the current time, the logged-in user's
 * number, app name and version, SDK level, device maker and model, OS version, device UUID,
 * carrier, network availability and network type. onCreate binds views, gets the clipboard
 * service, fills the lines, and then wires the toolbar's back button and the copy button. Tapping
 * copy joins the texts currently on screen with newlines and puts the result on the clipboard.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.erban.libcommon.utils.SystemUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.TelephonyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApplicationDiagnoseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.app_tool_bar)
    BaseToolBar appToolBar;
    @BindView(R.id.tv_copy_diagnose_info)
    TextView tvCopyDiagnoseInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_application_name)
    TextView tvApplicationName;
    @BindView(R.id.tv_application_code)
    TextView tvApplicationCode;
    @BindView(R.id.tv_build_code)
    TextView tvBuildCode;
    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;
    @BindView(R.id.tv_system_version)
    TextView tvSystemVersion;
    @BindView(R.id.tv_uuid)
    TextView tvUUId;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_network_type)
    TextView tvNetworkType;

    private ClipboardManager clipboardManager;

    /**
     * Starts this screen from the given activity with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApplicationDiagnoseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_diagnose);
        ButterKnife.bind(this);
        // The clipboard is fetched here, before the listeners are set, so copyToClipboard can use
        // it without a null check.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        showDiagnoseInfo();
        initListeners();
    }

    private void initListeners() {
        appToolBar.setOnLeftImgBtnClickListener(this::finish);
        tvCopyDiagnoseInfo.setOnClickListener(this);
    }

    private void showDiagnoseInfo() {
        // The pattern puts a dot between year and month, a space before the day, and colons
        // between day, hour and minute. The China locale fixes the formatting symbols.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM dd:HH:mm", Locale.CHINA);
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // When there is no cached login user the method returns before setting any text. Every
        // line then keeps whatever the layout gives it, and a later copy gathers those texts
        // instead.
        if (userInfo == null) {
            return;
        }
        tvTime.setText("时间: " + sdf.format(new Date(System.currentTimeMillis())));
        tvUserId.setText("用户id: " + userInfo.getErbanNo());
        tvApplicationName.setText("应用名称: " + getString(R.string.app_name));
        tvApplicationCode.setText("应用版本: V" + BasicConfig.getLocalVersionName(getApplicationContext()));
        // This line shows the device's numeric SDK level under the Build label.
        tvBuildCode.setText("Build: " + Build.VERSION.SDK_INT);
        tvDeviceCode.setText("设备型号: " + SystemUtils.getDeviceManufacturer() + " " + SystemUtils.getDeviceModel());
        tvSystemVersion.setText("系统版本: " + SystemUtils.getSystemVersion());
        tvUUId.setText("UUID: " + DeviceUuidFactory.getDeviceUuid(BasicConfig.INSTANCE.getAppContext()));
        tvOperator.setText("运营商: " + TelephonyUtils.getOperatorName(this));
        // Network availability is shown as one of two fixed words, picked by the boolean from
        // NetworkUtils.
        tvNetwork.setText("当前是否联网: " + (NetworkUtils.isNetworkAvailable(this) ? "是" : "否"));
        tvNetworkType.setText("当前联网类型: " + NetworkUtils.getNetworkTypeName(this));
    }

    @Override
    public void onClick(View view) {
        // Only the copy button is routed here, because the toolbar's back button has its own
        // listener; the default branch is never reached from the listeners set in initListeners.
        switch (view.getId()) {
            case R.id.tv_copy_diagnose_info:
                StringBuilder info = new StringBuilder();
                // Lines are read back from the text views instead of being computed again, so the
                // copy matches what is on screen. Every line except the last ends with a newline.
                info.append(tvTime.getText().toString()).append("\n");
                info.append(tvUserId.getText().toString()).append("\n");
                info.append(tvApplicationName.getText().toString()).append("\n");
                info.append(tvApplicationCode.getText().toString()).append("\n");
                info.append(tvBuildCode.getText().toString()).append("\n");
                info.append(tvDeviceCode.getText().toString()).append("\n");
                info.append(tvSystemVersion.getText().toString()).append("\n");
                info.append(tvUUId.getText().toString()).append("\n");
                info.append(tvOperator.getText().toString()).append("\n");
                info.append(tvNetwork.getText().toString()).append("\n");
                info.append(tvNetworkType.getText().toString());
                copyToClipboard(info.toString());
                break;
            default:
                break;
        }
    }

    /**
     * The label is metadata only. The content replaces the clipboard's primary clip, and a toast
     * confirms the copy.
     */
    private void copyToClipboard(String content) {
        ClipData clipData = ClipData.newPlainText("复制成功!", content);
        clipboardManager.setPrimaryClip(clipData);
        toast("复制成功!");
    }
}
