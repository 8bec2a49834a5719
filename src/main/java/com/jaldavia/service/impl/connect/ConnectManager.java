package com.jaldavia.service.impl.connect;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.google.gson.Gson;
import com.jaldavia.core.connect.SocketManager;
import com.jaldavia.core.im.IConnectListener;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachPacker;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

/**
 * The room real-time channel. connect() opens the socket at UriProvider.SOCKET_URL
 * (SharedPreferences "server" key "socket", else the string socket_url) and logs in with the
 * current uid and ticket; once the login is accepted it posts ConnectEvent.OnConnectSuccess.
 * Requests made while connecting wait for the login. A socket lost without disconnect() is opened again after RECONNECT_DELAY.
 * Answers and pushes arrive on the main thread.
 */
public class ConnectManager {
    private static final String TAG = "ConnectManager";
    private static final long RECONNECT_DELAY = 3000;
    private static final ConnectManager INSTANCE = new ConnectManager();

    private final SocketManager socket = new SocketManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Request> waiting = new ArrayList<>();
    private SocketManager.IMNoticeMsgListener noticeListener;
    /** Socket opening or login answer awaited. */
    private volatile boolean connecting;
    /** Login accepted on the open socket. */
    private volatile boolean connected;
    /** connect() was called and disconnect() not since: a lost socket is opened again. */
    private volatile boolean keepConnected;

    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            if (keepConnected && !connected && !connecting) {
                L.info(TAG, "reconnect");
                openSocket();
            }
        }
    };

    private ConnectManager() {
        socket.setNoticeListener(new SocketManager.IMNoticeMsgListener() {
            @Override
            public void onNotice(Json json) {
                if (noticeListener != null) noticeListener.onNotice(json);
            }

            @Override
            public void onDisConnection(boolean isCloseSelf) {
                connected = false;
                connecting = false;
                failWaiting(SocketManager.ERR_NOT_CONNECTED, "socket closed");
                if (noticeListener != null) noticeListener.onDisConnection(isCloseSelf);
                if (!isCloseSelf && keepConnected) {
                    handler.removeCallbacks(reconnect);
                    handler.postDelayed(reconnect, RECONNECT_DELAY);
                }
            }

            @Override
            public void onLoginError(int errCode, String errMsg) {
                if (noticeListener != null) noticeListener.onLoginError(errCode, errMsg);
            }
        });
    }

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    public void setNoticeListener(SocketManager.IMNoticeMsgListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void connect() {
        keepConnected = true;
        handler.removeCallbacks(reconnect);
        openSocket();
    }

    public void disconnect() {
        L.info(TAG, "disconnect");
        keepConnected = false;
        handler.removeCallbacks(reconnect);
        connected = false;
        connecting = false;
        failWaiting(SocketManager.ERR_NOT_CONNECTED, "disconnected");
        socket.close();
    }

    private void openSocket() {
        connected = false;
        connecting = true;
        socket.connect(UriProvider.SOCKET_URL, new IConnectListener() {
            @Override
            public void onConnected(ServerHandshake serverHandshake) {
                login();
            }

            @Override
            public void onConnectError(Exception e) {
                L.error(TAG, "onConnectError: ", e);
            }
        });
    }

    /**
     * Route "login" with uid and ticket. A nonzero errno goes to onLoginError (100100/100101 send
     * the user back to login); without an answer the socket is replaced by a new one.
     */
    private void login() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Json data = new Json();
        data.putLong("uid", auth.getCurrentUid());
        data.putStr("ticket", auth.getTicket());
        socket.send(IMModelFactory.getInstance().createRequest("login", data), new IMCallBack() {
            @Override
            public void onSuccess(String msg) {
                IMReportBean.ReportData report = new IMReportBean(msg).getReportData();
                connecting = false;
                if (report.errno == 0) {
                    L.info(TAG, "login success");
                    connected = true;
                    List<Request> requests = new ArrayList<>(waiting);
                    waiting.clear();
                    for (Request request : requests) {
                        socket.send(request.json, request.callBack);
                    }
                    CoreUtils.send(new ConnectEvent.OnConnectSuccess());
                } else {
                    failWaiting(report.errno, report.errmsg);
                    if (noticeListener != null) noticeListener.onLoginError(report.errno, report.errmsg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                L.info(TAG, "login onError code: %d, msg: %s", code, msg);
                // A closed socket is opened again by onDisConnection; a silent one is replaced.
                if (code == SocketManager.ERR_TIMEOUT && connecting) {
                    failWaiting(code, msg);
                    openSocket();
                }
            }
        });
    }

    private void failWaiting(final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<Request> requests = new ArrayList<>(waiting);
                waiting.clear();
                for (Request request : requests) {
                    request.callBack.onError(code, msg);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Sends a request {"route", "req_data"} (IMModelFactory); the answer text goes to
     * callBack.onSuccess, a transport failure to onError(-1 not connected, -2 timeout).
     */
    public void send(final Json request, final IMCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    socket.send(request, callBack);
                } else if (connecting) {
                    waiting.add(new Request(request, callBack));
                } else {
                    callBack.onError(SocketManager.ERR_NOT_CONNECTED, "socket not connected");
                }
            }
        });
    }

    public void sendRequest(Json request, IMCallBack callBack) {
        send(request, callBack);
    }

    public void exitRoom(long roomId, IMCallBack callBack) {
        Json data = new Json();
        data.putLong("room_id", roomId);
        send(IMModelFactory.getInstance().createRequest("exitChatRoom", data), callBack);
    }

    public void sitChair(String roomId, int position, long uid, IMCallBack callBack) {
        Json data = new Json();
        data.putLong("room_id", toLong(roomId));
        data.putInt("position", position);
        data.putLong("uid", uid);
        send(IMModelFactory.getInstance().createRequest("upMic", data), callBack);
    }

    public void leaveChair(String roomId, int position, IMCallBack callBack) {
        Json data = new Json();
        data.putLong("room_id", toLong(roomId));
        data.putInt("position", position);
        send(IMModelFactory.getInstance().createRequest("downMic", data), callBack);
    }

    /**
     * A room message on the message's own route (e.g. "sendTextReport"), else on
     * "sendMessageReport"; the server passes it on to everyone in the room.
     */
    public void sendMessage(String roomId, RoomMessage message, IMCallBack callBack) {
        String route = TextUtils.isEmpty(message.getRoute()) ? "sendMessageReport" : message.getRoute();
        send(IMModelFactory.getInstance().createRequest(route, messageData(roomId, message)), callBack);
    }

    public void sendCustomMessage(String roomId, RoomMessage message, IMCallBack callBack) {
        send(IMModelFactory.getInstance().createRequest("sendMessageReport", messageData(roomId, message)), callBack);
    }

    public void sendRoomMessage(String roomId, RoomMessage message, IMCallBack callBack) {
        send(IMModelFactory.getInstance().createRequest("sendMessageReport", messageData(roomId, message)), callBack);
    }

    /**
     * A message to everyone who entered the make-friends square room (enterMakeFriendsSquareRoom).
     */
    public void sendSquareMessage(String roomId, RoomMessage message, IMCallBack callBack) {
        send(IMModelFactory.getInstance().createRequest("sendMakeFriendsSquareMsgNotice", messageData(roomId, message)), callBack);
    }

    /**
     * Enters the public chat hall; content is the JSON text of the request's req_data.
     */
    public void enterChatHallMessage(String content, IMCallBack callBack) {
        send(IMModelFactory.getInstance().createRequest("enterPublicRoom", Json.parse(content)), callBack);
    }

    public void exitPublicRoom(long roomId, IMCallBack callBack) {
        Json data = new Json();
        data.putLong("room_id", roomId);
        send(IMModelFactory.getInstance().createRequest("exitPublicRoom", data), callBack);
    }

    /**
     * room_id, then content (text), custom (the attachment as IMCustomAttachParser reads it) and
     * member (the sender as a room member object) when the message has them.
     */
    private Json messageData(String roomId, RoomMessage message) {
        Json data = new Json();
        data.putLong("room_id", toLong(roomId));
        if (message.getContent() != null) {
            data.putStr("content", message.getContent());
        }
        if (message.getAttachment() != null) {
            data.putStr("custom", IMCustomAttachPacker.pack(message.getAttachment()));
        }
        if (message.getImChatRoomMember() != null) {
            data.putValue("member", Json.parse(new Gson().toJson(message.getImChatRoomMember())));
        }
        return data;
    }

    private static long toLong(String roomId) {
        try {
            return Long.parseLong(roomId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A request made while connecting, sent once the login is accepted. */
    private static class Request {
        final Json json;
        final IMCallBack callBack;

        Request(Json json, IMCallBack callBack) {
            this.json = json;
            this.callBack = callBack;
        }
    }
}
