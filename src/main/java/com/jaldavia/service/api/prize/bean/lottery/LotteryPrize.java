/*
 * Holds one draw result as three plain fields (type, num and the show flag) with no logic.
 */
package com.jaldavia.service.api.prize.bean.lottery;

import java.io.Serializable;

/**
 * A lottery draw result.
 */
public class LotteryPrize implements Serializable {
    private int type;
    private int num;
    /**
     * show defaults to false, and its getter is isShow.
     */
    private boolean show;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
