package com.pelridor.xchat_core.room.face;

import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces (animated emoji) of the rooms: the list of faces and the faces members send.
 */
public interface IFaceCore extends IBaseCore {

    /** Fetches the list of faces. */
    void requestFaceList();

    List<FaceInfo> getFaceInfos();

    /** The face with this id; null when unknown (the list is then fetched). */
    FaceInfo findFaceInfoById(int faceId);

    /**
     * Face messages that arrived in the room: posts RoomFaceEvent.OnReceiveFace and puts them in
     * the room chat.
     */
    void onReceiveRoomMessages(ArrayList<RoomMessage> roomMessages);
}
