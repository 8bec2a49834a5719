/*
 * Mutable bean holding the same five int fields as LotteryAward, without the item list; getters
 * and setters pass values through with no checks.
 */
package com.jaldavia.service.api.prize.bean.lottery;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class LotteryTicket {

    /**
     * Each int defaults to 0 if never set, so a field left at 0 cannot be told apart from one set
     * to 0.
     */
    private int erBanNo;
    private int fragmentCount;
    private int goldCost;
    private int turntableCount;
    private int uid;

    public int getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(int erBanNo) {
        this.erBanNo = erBanNo;
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    public void setFragmentCount(int fragmentCount) {
        this.fragmentCount = fragmentCount;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public int getTurntableCount() {
        return turntableCount;
    }

    public void setTurntableCount(int turntableCount) {
        this.turntableCount = turntableCount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
