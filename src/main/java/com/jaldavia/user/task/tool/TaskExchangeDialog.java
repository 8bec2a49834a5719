/*
 * Confirmation dialog for one exchangeable tool: it shows the tool's name, duration, picture and
 * cost. On confirm it asks the task controller to exchange the item by id and type, then closes.
 * The content is built in the constructor, and onStart makes the window background transparent
 * each time the dialog starts.
 */
package com.jaldavia.user.task.tool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.user.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class TaskExchangeDialog extends AppCompatDialog {


    public TaskExchangeDialog(Context context, ExchangeTool.ItemsBean item) {
        super(context);
        bindContent(item);
    }

    private void bindContent(ExchangeTool.ItemsBean bean) {
        // With a null item, no content view is set and no buttons are wired.
        if (bean == null) {
            return;
        }
        setContentView(R.layout.user_dialog_task_exchange);
        ImageView ivClose = findViewById(R.id.user_tv_exchange_tool_close);
        TextView tvTitle = findViewById(R.id.user_tv_exchange_tool_nick);
        TextView tvDay = findViewById(R.id.user_tv_exchange_tool_day);
        ImageView ivTool = findViewById(R.id.user_tv_exchange_tool_gift);
        TextView tvGold = findViewById(R.id.user_tv_exchange_gold);
        Button btnExchange = findViewById(R.id.user_btn_exchange_config);

        // Each view is null-checked, so a layout lacking one of these ids just skips that field
        // instead of crashing.
        if (tvTitle != null) {
            tvTitle.setText(bean.getItemName());
        }
        if (tvDay != null) {
            tvDay.setText(String.valueOf(bean.getItemDay()) + "天");
        }
        if (ivTool != null) {
            ImageLoadUtils.loadImageNoCrop(getContext(), bean.getItemPic(), ivTool);
        }
        if (tvGold != null) {
            // Unlike the grid cell, the cost here is shown as the bare number, e.g. 30.
            tvGold.setText(bean.getItemCost() + "");
        }

        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskExchangeDialog.this.dismiss();
                }
            });
        }
        if (btnExchange != null) {
            btnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent and the dialog closes at once; its outcome is not
                    // awaited here.
                    CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().exchangeItem(bean.getItemId(), bean.getItemType());
                    TaskExchangeDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = getWindow();
        if (win != null) {
            // Replaces the default window background with transparent, looking up the color
            // through the application context.
            int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            win.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
