/*
 * Prompts for a six-character room password and saves it as a room setting. onCreate inflates and
 * binds the layout, clears the window background, and after a short delay focuses the input and
 * raises the keyboard. OK validates the trimmed text. When it passes, a RoomSettingBean holding
 * only the password goes through the room service's setting controller, then the keyboard is
 * hidden and the dialog closes. Cancel just closes.
 */
package com.jaldavia.room.function;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.ImeUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

public class RoomSetPwdDialog extends AppCompatDialog{

    @BindView(R2.id.room_et_dialog_content) EditText roomEtContent;

    public RoomSetPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_dialog_set_pwd);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            window.setBackgroundDrawable(colorDrawable);
        }

        // Focus and keyboard are requested 300 ms later so the dialog has had time to appear; the
        // callback uses roomEtContent, which is bound just above.
        CoreUtils.runInMainThreadDelay(this::focusPwdInput, 300L);
    }

    private void focusPwdInput() {
        roomEtContent.requestFocus();
        ImeUtil.showSoftInput(getContext(), roomEtContent);
    }

    @OnClick(R2.id.room_tv_dialog_cancel)
    public void onRoomTvDialogCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.room_tv_dialog_ok)
    public void onRoomTvDialogOkClicked() {
        String pwd = roomEtContent.getText().toString().trim();
        // Length is checked after trimming: " 12345 " becomes "12345", five characters, and is
        // rejected, while "123456" passes.
        if(TextUtils.isEmpty(pwd) || pwd.length() != 6){
            BellToast.show("请输入6位数的密码");
        }else{
            RoomSettingBean bean = new RoomSettingBean();
            bean.setRoomPwd(pwd);
            CoreManager.getService(IRoomService.class)
                    .getRoomBasicMgr()
                    .getSettingCtrl()
                    .updateRoomSetting(bean);
            ImeUtil.hideSoftInput(getContext(),roomEtContent);
            dismiss();
        }
    }
}
