package com.jaldavia.room.chair;

import com.jaldavia.service.api.room.info.ChairPlayer;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * Contract for the room's seat view: players, menus, seat timers, speaking state, confirm dialogs
 * and faces.
 */
public interface IRoomChairView {

    void openInvite();
    void showCountdownMenu(int position);
    void updateChairTime(int position, int time);
    void setChairSpeaking(int position, boolean speaking);
    void showConfirm(long uid, int action, String message);
    void setPlayers(List<ChairPlayer> players);
    void setButtons(List<ButtonItem> bottomOptionItems);
    void showFaces(List<FaceReceiveInfo> faceList);

}
