/*
 * Pairs an Android CountDownTimer with an active flag, both reached through plain accessors, with
 * no timing logic of their own here.
 */
package com.jaldavia.service.api.room.bean;

import android.os.CountDownTimer;

/**
 * 用来管理麦上人员计时的数据
 */
public class ChairTime {
    CountDownTimer timer;
    private boolean active;

    public CountDownTimer getTimer() {
        return timer;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public boolean getActive(){
        return active;
    }

    public void setActive(boolean active){
        this.active=active;
    }
}
