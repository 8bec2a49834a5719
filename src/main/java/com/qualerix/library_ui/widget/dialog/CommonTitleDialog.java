/*
 * Shows a dialog with a title, a confirm button and an optional cancel button, built on BaseDialog
 * with the dialog_common_title layout. bindView fills in the texts and forwards each button click
 * to its listener, if one is set, together with the dialog itself. The private constructor means
 * instances come only from Builder, which starts with the default texts 取消 and 确定.
 */
package com.qualerix.library_ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.qualerix.library_ui.R;
import com.qualerix.library_ui.widget.ViewHolder;

public class CommonTitleDialog extends BaseDialog {


    private String title;
    private String cancelText;
    private String sureText;
    /**
     * When true, only the cancel button and the view with id one are hidden; the confirm button
     * always stays visible.
     */
    private boolean hideButtons = false;
    private DialogClickListener sureListener;
    private DialogClickListener cancelListener;

    private CommonTitleDialog() {
        cancelText = "取消";
        sureText = "确定";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_title;
    }

    @Override
    public void bindView(ViewHolder holder) {
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_sure, sureText);
        holder.setText(R.id.tv_cancel, cancelText);

        View one = holder.getView(R.id.one);
        TextView sure_tv = (TextView) holder.getView(R.id.tv_sure);
        TextView cancel_tv = (TextView) holder.getView(R.id.tv_cancel);

        if (hideButtons) {
            cancel_tv.setVisibility(View.GONE);
            one.setVisibility(View.GONE);
        } else {
            cancel_tv.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
        }

        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    // Without a listener the click does nothing, and nothing here dismisses the
                    // dialog.
                    sureListener.onClick(v , getSelf());
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v , getSelf());
                }
            }
        });
    }

    /**
     * The anonymous click listeners call this to pass the dialog, because inside them this would
     * refer to the listener.
     */
    public CommonTitleDialog getSelf() {
        return this;
    }

    public static class Builder {

        private CommonTitleDialog dialog;

        public Builder() {
            dialog = new CommonTitleDialog();
        }


    }


}
