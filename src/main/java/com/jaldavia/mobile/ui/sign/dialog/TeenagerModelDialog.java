/*
 * Shows a fixed-size dialog about teenager mode whose title and button texts depend on a flag set
 * at construction. initView looks up the three text views, wires both buttons and then applies the
 * flag. One button only dismisses the dialog. The other opens a web page with the same flag and
 * leaves the dialog open.
 */
package com.jaldavia.mobile.ui.sign.dialog;

import android.view.View;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.BaseDialog;
import com.jaldavia.ui.ViewHolder;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.util.DisplayUtils;

public class TeenagerModelDialog extends BaseDialog {
    private TextView knownView,closeView,titleView;
    /**
     * False when the no-argument constructor is used; it is also passed to the web page.
     */
    private boolean teenagerMode = false;

    public TeenagerModelDialog() {
    }

    public TeenagerModelDialog(boolean show) {
        this.teenagerMode = show;
    }

    @Override
    public void initView(ViewHolder holder) {
        knownView = (TextView) holder.getView(R.id.tv_i_known);
        closeView = (TextView) holder.getView(R.id.tv_close_teenager_model);
        titleView = (TextView) holder.getView(R.id.tv_teenager_title);
        knownView.setOnClickListener((v) -> {
            this.onKnownClick(v);
        });
        closeView.setOnClickListener((v) -> {
            this.onCloseClick(v);
        });
        // Must run after the views are looked up, because setTeenagerMode writes to closeView and
        // titleView.
        setTeenagerMode(teenagerMode);
    }

    private void onKnownClick(View view) {
        this.dismiss();
    }

    private void onCloseClick(View view) {
        CommonWebViewActivity.start(getActivity(), WebUrl.TEENAGER_MODEL_URL, teenagerMode);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getDialogWidth() {
        // The dialog is 305 by 322 dp, converted to pixels for the current screen density.
        return DisplayUtils.dpToPx(this.getActivity(), 305.0f);
    }

    /**
     * Changes only the texts, not the stored teenagerMode field, so onCloseClick still sends the
     * constructor's value; calling this before initView would dereference null views.
     */
    public void setTeenagerMode(boolean teenagerMode) {
        if (teenagerMode) {
            closeView.setText("\u5173\u95ed\u9752\u5c11\u5e74\u6a21\u5f0f");
            titleView.setText("\u9752\u5c11\u5e74\u6a21\u5f0f\u5df2\u5f00\u542f");
        } else {
            closeView.setText("\u5f00\u542f\u9752\u5c11\u5e74\u6a21\u5f0f");
            titleView.setText("\u9752\u5c11\u5e74\u6a21\u5f0f\u672a\u5f00\u542f");
        }
    }

    @Override
    protected int getDialogHeight() {
        return DisplayUtils.dpToPx(this.getActivity(), 322.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_teenager_model;
    }
}
