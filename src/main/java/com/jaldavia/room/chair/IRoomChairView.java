package com.jaldavia.room.chair;

import com.jaldavia.service.api.room.info.ChairPlayer;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * Contract for the room view that redraws seats, moves and locks them, and shows mic users,
 * buttons and faces.
 */
public interface IRoomChairView {

    void openInvite();
    void showCountdownMenu(int position);
    void updateChairTime(int position, int time);
    void setChairSpeaking(int position, boolean speaking);
    void showMicUser(long uid, int type, String nick);
    void setPlayers(List<ChairPlayer> players);
    void setButtons(List<ButtonItem> bottomOptionItems);
    void showFaces(List<FaceReceiveInfo> faceList);

}
