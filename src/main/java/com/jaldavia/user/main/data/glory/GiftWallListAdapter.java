/*
 * Renders each GiftWallBean as a grid cell from the gift_wall_list_item layout, showing the gift
 * image and its count.
 */
package com.jaldavia.user.main.data.glory;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.gift.GiftWallBean;

public class GiftWallListAdapter extends BaseQuickAdapter<GiftWallBean, BaseViewHolder> {

    public GiftWallListAdapter() {
        super(R.layout.gift_wall_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftWallBean giftWallBean) {
        // All binding goes through convertGift, which is protected so a subclass can override it.
        convertGift(baseViewHolder, giftWallBean);

    }

    /**
     * Fills one cell: it loads the gift image through ImageLoadUtils and shows the count with an x
     * prefix, so a count of 3 reads x3.
     */
    protected void convertGift(BaseViewHolder baseViewHolder, GiftWallBean giftWallBean) {
        ImageView giftImageView = (ImageView) baseViewHolder.getView(R.id.gift_image);
        AppCompatTextView tvGiftReciveCount = (AppCompatTextView) baseViewHolder.getView(R.id.tv_gift_recive_count);
        ImageLoadUtils.loadPlainImage(giftImageView.getContext(), giftWallBean.getGiftUrl(), giftImageView);
        tvGiftReciveCount.setText("x" + giftWallBean.getReciveCount());
    }
}
