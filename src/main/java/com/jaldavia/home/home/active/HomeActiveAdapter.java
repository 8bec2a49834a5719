/*
 * Binds activity entries into a two-type list: the constructor maps item type 0 to a normal row
 * layout and type 1 to a top row layout. Each row is filled according to the type that the item
 * itself reports.
 */
package com.jaldavia.home.home.active;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.find.AlertInfo;

import java.util.List;

public class HomeActiveAdapter extends BaseMultiItemQuickAdapter<AlertInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AlertInfo item) {
        convertActiveInfo(helper, item);
    }

    /**
     * Layouts are registered per item type, so every AlertInfo in the list must report type 0 or 1
     * for its row to have a layout.
     */
    public HomeActiveAdapter(List<AlertInfo> data) {
        super(data);
        addItemType(0, R.layout.home_active_normal_item);
        addItemType(1, R.layout.home_active_top_item);
    }


    protected void convertActiveInfo(BaseViewHolder helper, AlertInfo item) {
        if (item == null) {
            return;
        }
        int itemType = item.getItemType();
        // A null item, or any type other than 0 and 1, falls through without binding anything.
        switch (itemType) {
            case 0:
                bindNormalItem(helper, item);
                break;
            case 1:
                bindTopItem(helper, item);
                break;
        }
    }

    private void bindNormalItem(BaseViewHolder helper, AlertInfo item) {
        TextView tvTitle = helper.getView(R.id.home_tv_active_tittle);
        ImageView ivIcon = helper.getView(R.id.home_iv_active_icon);
        tvTitle.setText(item.getActName());
        // The icon is loaded as a circle from the item's picture, with the default banner drawable
        // as a fallback.
        ImageLoadUtils.loadCircleWithDrawable(ivIcon.getContext(), item.getAlertWinPic(), ivIcon, R.drawable.ic_banner_default);
    }

    /**
     * The top row shows only what its layout holds, because nothing from the item is bound here.
     */
    private void bindTopItem(BaseViewHolder helper, AlertInfo item) {
    }
}
