/*
 * Callbacks a room's top bar view implements so RoomTopPresenter can push room info, the first
 * chair's player, speaking state, faces, follow state and blacklist state into it.
 */
package com.jaldavia.room.top;

import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.List;

public interface IRoomTopView {
    void showRoomInfo(RoomInfo roomInfo);

    void showChairPlayer(ChairPlayer chairPlayer);

    void showSpeaking(boolean isSpeaking);

    void showFaces(List<FaceReceiveInfo> faceReceiveInfos);

    void updateAttention(long uid, boolean isAttention);

    void showAttentionCancelled(long uid);

    void setOwnerAttention(boolean isOwner);

    void updateBlackState(String account, boolean isInBlack);
}
