package com.dalvenix.core.log;

import java.util.concurrent.CountDownLatch;

final class XLogProxy$3 implements Runnable {
    CountDownLatch latch;

    @Override
    public void run() {
        XLogProxy.closeLog();
        // Releases the waiter after closing. closeLog does nothing when no appender is open.
        this.latch.countDown();
    }
}
