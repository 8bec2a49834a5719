/*
 * Starts the room layer when the core starts: it creates a worker thread, one RoomSession and one
 * RoomBasicMgr, and exposes the manager and session through IRoomService. initRoom must start the
 * worker thread before building RoomBasicMgr, because its constructor passes the handler to push
 * and every controller. The session is attached after that.
 */
package com.jaldavia.service.impl.room;

import android.os.HandlerThread;
import android.util.Log;

import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class RoomService extends AbstractBaseCore implements IRoomService {

    public static final String TAG = "RoomService";

    private WorkerHandler mHandler;
    private HandlerThread mHandlerThread;

    private RoomBasicMgr mRoomBasicMgr;

    private RoomSession mRoomSession;

    @Override
    protected void onStart() {
        super.onStart();
        initRoom();
    }

    private void initRoom() {
        Log.i(TAG, "RoomService init");
        startWorkerThread(TAG);
        mRoomSession = new RoomSession();
        mRoomBasicMgr = new RoomBasicMgr(mHandler);
        mRoomBasicMgr.setRoomSession(mRoomSession);
    }

    /**
     * Creates a fresh thread and handler on every call. The uncaught-exception handler set below
     * calls this method again, so the replacement thread gets its own handler and can restart
     * after later crashes too.
     */
    private void startWorkerThread(final String threadName) {
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        mHandler = new WorkerHandler(mHandlerThread.getLooper());
        // On an uncaught exception, a new thread and handler with the same name replace
        // mHandlerThread and mHandler, RoomBasicMgr hands the new handler on to push and the
        // controllers, and then crashIfDebug reports the error.
        mHandlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                startWorkerThread(threadName);
                mRoomBasicMgr.initHandler(mHandler);
                CoreUtils.crashIfDebug(e, "[%s]worker throw exception!", threadName);
            }
        });
    }

    @Override
    public IRoomBasicMgr getRoomBasicMgr() {
        return mRoomBasicMgr;
    }

    @Override
    public IRoomSession getRoomSession() {
        return mRoomSession;
    }
}
