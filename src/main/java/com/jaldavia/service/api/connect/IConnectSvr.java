package com.jaldavia.service.api.connect;

import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMProCallBack;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The websocket channel (impl ConnectService): lobby chat and the square room; the socket
 * connects by itself after login.
 */
public interface IConnectSvr extends IBaseCore {

    void enterChatHallMessage(String content, IMCallBack callBack);

    void sendSquareMessage(String content, RoomMessage msg, IMProCallBack callBack);

    void enterSquareRoom(long roomId, IMCallBack callBack);

    void exitSquareRoom(long roomId, IMCallBack callBack);

    void destroySocket();

    boolean isConnected();
}
