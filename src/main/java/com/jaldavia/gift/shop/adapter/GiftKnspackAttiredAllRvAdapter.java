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
        bindItemClickListener(helper, item);
    }

    public GiftKnspackAttiredAllRvAdapter() {
        super(R.layout.gift_knspack_attired_all_rv_adapter);
    }

    /**
     * Tapping the row toggles the selection background on the view only. The item is not changed,
     * so convert does not bring the toggle back on rebind.
     */
    protected void bindItemClickListener(BaseViewHolder helper, GiftKnspackAttiredAllRvBean item) {
        // Each bind replaces the row's earlier listener with one bound to this holder.
        helper.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getView(R.id.gift_fl_sel_bg).getVisibility() == View.VISIBLE) {
                    helper.setVisible(R.id.gift_fl_sel_bg,false);
                }else {
                    helper.setVisible(R.id.gift_fl_sel_bg,true);
                }

            }
        });
    }
}
