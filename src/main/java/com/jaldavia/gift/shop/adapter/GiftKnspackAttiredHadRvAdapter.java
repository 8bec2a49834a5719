/*
 * Lists owned dress-ups from beans that carry a name in first and an optional picture URL in
 * second. The row layout switches between an image style and a fallback-icon style depending on
 * whether a URL is present.
 */
package com.jaldavia.gift.shop.adapter;

import android.widget.ImageView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredHadRvBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 礼物背包已拥有装扮列表
 */

public class GiftKnspackAttiredHadRvAdapter extends BaseQuickAdapter<GiftKnspackAttiredHadRvBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, GiftKnspackAttiredHadRvBean item) {
        bindHadItem(helper, item);
    }

    public GiftKnspackAttiredHadRvAdapter() {
        super(R.layout.gift_knspack_attired_had_rv_adapter);
    }


    /**
     * Called for each bind through convert and writes every view it touches, so recycled rows do
     * not carry state over.
     */
    protected void bindHadItem(BaseViewHolder helper, GiftKnspackAttiredHadRvBean item) {

        // With a non-null URL, the picture is loaded and shown on shape_had_attired_bg and the
        // fallback icon is hidden. With null, the row switches to shape_gift_attired_bg, shows the
        // fallback icon and hides the picture.
        if (item.getSecond() != null) {
            helper.setVisible(R.id.iv_head_img, true);
            ImageLoadUtils.loadImage(mContext, item.getSecond(), (ImageView) helper.getView(R.id.iv_head_img));
            helper.setBackgroundRes(R.id.rl_back, R.drawable.shape_had_attired_bg);
            helper.setVisible(R.id.gift_icon_knspack_attired_back, false);
        } else {
            helper.setBackgroundRes(R.id.rl_back, R.drawable.shape_gift_attired_bg);
            helper.setVisible(R.id.gift_icon_knspack_attired_back, true);
            helper.setVisible(R.id.iv_head_img, false);
        }


        // The name is set after either branch, whatever the picture state.
        helper.setText(R.id.tv_name, item.getFirst());
    }
}
