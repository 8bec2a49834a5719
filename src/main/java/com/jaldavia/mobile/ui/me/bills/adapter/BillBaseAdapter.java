/*
 * Base class for bill list adapters whose rows are either date headers (type 1, using
 * list_income_gift_title) or detail rows that subclasses register and bind. convert casts every
 * item to BillItemEntity. convertBill then formats the header date itself and sends type 2 and any
 * other type to the subclass's convertDetail.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter {

    public BillBaseAdapter(List data) {
        super(data);
        addItemType(1, R.layout.list_income_gift_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a BillItemEntity; any other object throws ClassCastException
        // here.
        convertBill(helper, (BillItemEntity) item);
    }

    protected void convertBill(BaseViewHolder helper, BillItemEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getItemType()) {
            case 2:

                convertDetail(helper, entity);
                break;
            case 1://头部日期

                // The header's time is a string that is parsed as a long and formatted as a date
                // only. A non-numeric value throws NumberFormatException.
                helper.setText(R.id.tv_date, TimeUtils.format(Long.parseLong(entity.time), "yyyy-MM-dd"));

                break;
            // Unregistered types are bound like detail rows.
            default:
                convertDetail(helper, entity);
                break;

        }

    }

    /**
     * Subclasses fill one detail row from the entity. The header rows around it already carry the
     * date.
     */
    public abstract void convertDetail(BaseViewHolder helper, BillItemEntity item);
}
