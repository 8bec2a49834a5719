/*
 * Draws a DressUpBean as a headwear row. It puts the headwear name into gift_name and loads the
 * picture into gift_img. On each bind, the context field is refreshed from the image view before
 * the load.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.DressUpBean;

public class ZoneDresslAdapter extends BaseQuickAdapter<DressUpBean, BaseViewHolder> {

    private Context context;

    protected ZoneDresslAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpBean item) {
        bindHeadwear(helper, item);
    }

    protected void bindHeadwear(BaseViewHolder helper, DressUpBean item) {
        // As in the car row, String.valueOf shows a null headwear name as the text "null".
        helper.setText(R.id.gift_name, String.valueOf(item.getHeadwearName()));
        ImageView img = helper.getView(R.id.gift_img);
        context = img.getContext();
        ImageLoadUtils.loadImage(context, item.getPicUrl(), img);
    }
}
