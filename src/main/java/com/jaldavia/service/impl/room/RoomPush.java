/*
 * Holds a worker handler and a room session. startListen posts one task to the handler that calls
 * listenMessages and then listenStatus, so setHandler must be called before startListen.
 */
package com.jaldavia.service.impl.room;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

public class RoomPush {

    private WorkerHandler handler;
    private RoomSession roomSession;


    public void setRoomSession(RoomSession session) {
        this.roomSession = session;
    }

    public void setHandler(WorkerHandler handler) {
        this.handler = handler;
    }

    public void startListen() {
        L.debug("RoomPush", "startListen");
        handler.execute(new Runnable() {
            @Override
            public void run() {
                listenMessages();
                listenStatus();
            }
        });
    }

    private void listenMessages() {

    }

    private void listenStatus() {

    }
}
