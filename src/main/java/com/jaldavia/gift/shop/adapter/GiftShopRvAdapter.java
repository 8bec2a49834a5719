/*
 * Adapts string items to gift_shop_rv_adapter rows. Binding goes through bindShopItem, which sets
 * no views, so each row shows the layout as inflated.
 */
package com.jaldavia.gift.shop.adapter;

import com.jaldavia.gift.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftShopRvAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindShopItem(helper, item);
    }

    public GiftShopRvAdapter() {
        super(R.layout.gift_shop_rv_adapter);
    }

    protected void bindShopItem(BaseViewHolder helper, String item) {

    }
}
