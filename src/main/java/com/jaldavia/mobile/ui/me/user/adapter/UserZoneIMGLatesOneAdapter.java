/*
 * Binds moment pictures for a BaseQuickAdapter list, loading each picture URL into a rounded image
 * view whose height wraps its content up to twice the screen width, and logs the URL.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.find.family.bean.MomentsPicsBean;

public class UserZoneIMGLatesOneAdapter extends BaseQuickAdapter<MomentsPicsBean, BaseViewHolder> {
    private static final String TAG = "UserZoneIMGLatesOneAdapter";

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MomentsPicsBean item) {
        bindPicture(helper, item);
    }

    protected void bindPicture(BaseViewHolder helper, MomentsPicsBean item) {
        ImageView imageView = helper.getView(R.id.iv_zone_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int screenWidth = imageView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = imageView.getResources().getDisplayMetrics().heightPixels;
        // Height follows the loaded image, while setMaxHeight caps it at two screen widths, for
        // example 2160 pixels on a screen 1080 pixels wide.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setMaxHeight(screenWidth*2);
        // Density is truncated to an int before multiplying, so 3.5 gives 3 * 15 = 45 pixels.
        int roundPx = (int) imageView.getResources().getDisplayMetrics().density * 15;
        ImageLoadUtils.loadRoundImage(imageView.getContext(), item.getPic(), imageView,roundPx);
        L.info(TAG + item.getPic());
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected UserZoneIMGLatesOneAdapter() {
        super(0);
    }

}
