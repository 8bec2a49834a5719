/*
 * Shows an update prompt with cancel and confirm buttons, filled from a CheckUpdataBean stored in
 * the dialog's arguments under the "data" key. convert fills the version and description views and
 * wires both buttons to onClick. onClick forwards to the CallBack set through setCallBack and then
 * dismisses. setCallBack must be called before a tap for the tap to do anything.
 */
package com.jaldavia.mobile.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseDialog;
import com.jaldavia.ui.ViewHolder;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.util.util.DisplayUtils;

public class FindNewVersionDialog extends BaseDialog implements View.OnClickListener {

    private CallBack callBack;
    private CheckUpdataBean updateBean;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(ViewHolder holder) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // updateBean stays null when no arguments were set, and onConfirm then receives null.
            updateBean = arguments.getParcelable("data");
            TextView tvVersion = (TextView) holder.getView(R.id.tv_version_code);
            TextView tvUpdateContent = (TextView) holder.getView(R.id.tv_update_content);
            tvVersion.setText("V" + updateBean.getVersion());
            tvUpdateContent.setText(updateBean.getUpdateVersionDesc());
            L.error("更新内容", updateBean.getUpdateVersionDesc());
        }
        TextView btnCancel = (TextView) holder.getView(R.id.btn_cancel);
        TextView btnConfirm = (TextView) holder.getView(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_find_new_version;
    }

    @Override
    protected int getWidth() {
        // The fixed width of 275dp is converted to pixels for the current screen density.
        return DisplayUtils.dip2px(getActivity(), 275f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Dismissal sits inside the null check, so without a callback the dialog stays open.
            if (callBack != null) {
                callBack.onCancel();
                dismiss();
            }
        } else if (id == R.id.btn_confirm) {
            if (callBack != null) {
                callBack.onConfirm(updateBean);
                dismiss();
            }
        }
    }


    public interface CallBack {
        void onCancel();

        void onConfirm(CheckUpdataBean updateBean);
    }
}
