package com.dalvenix.core.log;

final class XLogProxy$1 implements Runnable {
    String path;
    int level;

    String msg;
    String tag;

    @Override
    public void run() {
        // Reopens only when the path changed, so writes to one path reuse the appender.
        if (!this.path.equals(XLogProxy.currentLogPath)) {
            XLogProxy.openAppender(this.path);
        }

        XLogProxy.printLog(this.level, this.msg, this.tag);
    }
}
