package com.pelridor.xchat_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a bill list: a day header (ITEM_TYPE_DATE, time = the day in milliseconds as text) or
 * a bill (ITEM_TYPE_DETAIL and other kinds) holding the one bill of its kind.
 */
public class BillItemEntity implements MultiItemEntity {

    public static final int ITEM_TYPE_DATE = 1;
    public static final int ITEM_TYPE_DETAIL = 2;

    private final int itemType;
    public String time;
    public ExpendInfo mGiftExpendInfo;
    public ExpendInfo mChargeExpendInfo;
    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mChatInComeInfo;
    public IncomeInfo mWithdrawInfo;
    public RedBagListInfo.CommonDetailsBean mRedBagInfo;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
