/*
 * Renders a mixed list of alert entries: the constructor maps item types 0, 1 and 2 to normal,
 * header and title layouts, and convert dispatches on each item's type to a binder. Normal and
 * header rows both load the item's alert picture with rounded corners into the iv_activity view,
 * while title rows bind nothing.
 */
package com.jaldavia.mobile.ui.find.adapter;

import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.find.AlertInfo;

public class FindActivityAdapter extends BaseMultiItemQuickAdapter<AlertInfo, BaseViewHolder> {

    public FindActivityAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        addItemType(0, R.layout.item_find_normal);
        addItemType(1, R.layout.item_find_header);
        addItemType(2, R.layout.item_find_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AlertInfo item) {
        if (item == null) {
            return;
        }

        // Null items are skipped above; a type other than 0, 1 or 2 matches no case and binds
        // nothing.
        switch (item.getItemType()) {
            case 0:
                bindNormalItem(helper, item);
                break;
            case 1:
                bindHeaderItem(helper, item);
                break;
            case 2:
                bindTitleItem(helper, item);
                break;
        }
    }

    private void bindHeaderItem(BaseViewHolder helper, AlertInfo item) {
        ImageView headView = helper.getView(R.id.iv_activity);
        // The corner radius is passed as a dimension resource id, not a pixel value.
        ImageLoadUtils.loadRoundImage(headView.getContext(), item.getAlertWinPic(), headView,
                R.dimen.dp_10);
    }

    private void bindTitleItem(BaseViewHolder helper, AlertInfo item) {
    }

    private void bindNormalItem(BaseViewHolder helper, AlertInfo item) {
        ImageView headView = helper.getView(R.id.iv_activity);
        ImageLoadUtils.loadRoundImage(headView.getContext(), item.getAlertWinPic(), headView,
                R.dimen.dp_10);
    }
}
