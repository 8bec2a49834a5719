package com.pelridor.xchat_core.room.face;

import java.util.List;

/**
 * Face events of the room, posted with CoreUtils.send. (RoomEvent.OnReceiveFace is a separate
 * event with the same name that nothing fills.)
 */
public class RoomFaceEvent {

    /** Faces members sent just now. */
    public static class OnReceiveFace {
        private List<FaceReceiveInfo> receiveInfos;

        public OnReceiveFace(List<FaceReceiveInfo> receiveInfos) {
            this.receiveInfos = receiveInfos;
        }

        public List<FaceReceiveInfo> getReceiveInfos() {
            return receiveInfos;
        }
    }
}
