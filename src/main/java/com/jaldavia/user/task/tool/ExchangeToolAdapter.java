/*
 * Binds each exchangeable tool item into a grid cell showing its picture, name, cost and duration,
 * and shows a play icon only for items with a non-empty Vgg URL. Taps on that icon go to an
 * OnHasVggPlayListener set by the host, which receives the item's URL. Until a listener is set,
 * the icon does nothing.
 */
package com.jaldavia.user.task.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeToolAdapter extends BaseQuickAdapter<ExchangeTool.ItemsBean, BaseViewHolder> {

    /**
     * Callback for the play icon; the URL it receives is never empty, because the click handler
     * checks it first.
     */
    public interface OnHasVggPlayListener {

        void onVggPlayClick(String url);
    }

    private OnHasVggPlayListener vggPlayListener;

    public ExchangeToolAdapter(@Nullable List<ExchangeTool.ItemsBean> data) {
        super(R.layout.user_item_exchange_tool, data);
    }

    public void setOnHasVggPlayListener(OnHasVggPlayListener listener) {
        vggPlayListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeTool.ItemsBean itemsBean) {
        // Delegates to bindItem, which subclasses can override to change how a cell is filled.
        bindItem(helper, itemsBean);
    }

    protected void bindItem(BaseViewHolder helper, ExchangeTool.ItemsBean item) {
        // A null entry in the data list leaves the recycled cell exactly as it was last bound.
        if (item == null) {
            return;
        }
        ImageView ivTool = helper.getView(R.id.user_iv_exchange_tool);
        ImageView vPlay = helper.getView(R.id.user_iv_exchange_play);
        TextView tvNick = helper.getView(R.id.user_tv_exchange_nick);
        TextView tvNum = helper.getView(R.id.user_tv_exchange_num);
        TextView tvDay = helper.getView(R.id.user_tv_exchange_day);

        ImageLoadUtils.loadImageNoCrop(ivTool.getContext(), item.getItemPic(), ivTool);
        tvNick.setText(item.getItemName());
        // Cost follows a fixed label prefix, so a cost of 30 ends in "*30". The day count gets the
        // day character as a suffix.
        tvNum.setText("铜锣烧*" + item.getItemCost());
        tvDay.setText(item.getItemDay() + "天");
        vPlay.setVisibility(TextUtils.isEmpty(item.getItemVggUrl()) ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind, so a recycled cell always refers to its current
        // item rather than the one it showed before.
        vPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vggPlayListener != null && !TextUtils.isEmpty(item.getItemVggUrl())) {
                    vggPlayListener.onVggPlayClick(item.getItemVggUrl());
                }
            }
        });
    }
}
