/*
 * Shows a selectable list of dress-up beans in which each bean's own select flag holds the state.
 * convert draws the selection background from that flag, and a tap on the row flips it.
 */
package com.jaldavia.gift.shop.adapter;

import android.view.View;

import com.jaldavia.gift.R;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 礼物背包装扮列表
 **/

public class GiftKnspackAttiredAllRvAdapter extends BaseQuickAdapter<GiftKnspackAttiredAllRvBean, BaseViewHolder> {
    
    @Override
    protected void convert(BaseViewHolder helper, GiftKnspackAttiredAllRvBean item) {
        // Set on every bind from the bean so that recycled rows match their current item.
        helper.setVisible(R.id.gift_fl_sel_bg, item.isSelect());
        bindItemClickListener(helper, item);
    }

    public GiftKnspackAttiredAllRvAdapter() {
        super(R.layout.gift_knspack_attired_all_rv_adapter);
    }

    /**
     * Tapping the row toggles the item's selection and its selection background, so convert
     * brings the selection back on rebind.
     */
    protected void bindItemClickListener(BaseViewHolder helper, GiftKnspackAttiredAllRvBean item) {
        // Each bind replaces the row's listener with one that captures this bind's item and
        // holder, so a recycled row toggles the bean it now shows.
        helper.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                helper.setVisible(R.id.gift_fl_sel_bg, item.isSelect());

            }
        });
    }
}
