package com.pelridor.xchat_core.bills;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The signed-in user's bills. Answers go to IBillsCoreClient.
 */
public interface IBillsCore extends IBaseCore {

    /**
     * A page (from 1) of the gift spending bills of type; answer onGetExpendBills or
     * onGetExpendBillsError.
     */
    void getGiftExpendBills(int pageNum, int pageSize, int type);

    /** The task-reward bills between the two days (yyyy-MM-dd); answer onGetRedBagBills(Error). */
    void getRedBagBills(String startDate, String endDate);
}
