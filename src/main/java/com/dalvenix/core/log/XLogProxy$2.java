package com.dalvenix.core.log;

import com.tencent.mars.xlog.Log;

import java.util.concurrent.CountDownLatch;

final class XLogProxy$2 implements Runnable {
    CountDownLatch latch;

    @Override
    public void run() {
        if (XLogProxy.currentLogPath != null) {
            Log.appenderFlush(true);
        }

        // Counts down even with no appender open, so a waiting thread is never left blocked.
        this.latch.countDown();
    }
}
