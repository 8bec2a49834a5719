package com.jaldavia.core.connect;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.jaldavia.core.im.IConnectListener;
import com.jaldavia.core.im.IMCallBack;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The websocket of the IM channel. A request goes out as {"id", "route", "req_data"} with the
 * callback's serial as its id; the answer {"id", "route", "res_data"} goes to that callback's
 * onSuccess as raw text. A message without an id is a push {"route", "req_data"} and goes to the
 * notice listener. Every callback runs on the main thread.
 */
public class SocketManager {
    private static final String TAG = "SocketManager";

    /** onError code: the socket is not open, or it closed before the answer came. */
    public static final int ERR_NOT_CONNECTED = -1;
    /** onError code: no answer within REQUEST_TIMEOUT. */
    public static final int ERR_TIMEOUT = -2;
    private static final long REQUEST_TIMEOUT = 15000;

    public interface IMNoticeMsgListener {
        void onNotice(Json json);

        void onDisConnection(boolean isCloseSelf);

        void onLoginError(int errCode, String errMsg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, IMCallBack> callBacks = new HashMap<>();
    private IMNoticeMsgListener noticeListener;
    private WebSocketClient client;

    public void setNoticeListener(IMNoticeMsgListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    /**
     * Opens a new socket to url; an old one is dropped first without a disconnection notice.
     * listener hears of the open socket or of the failure to open it; a socket that closes
     * later (or never opens) is reported through onDisConnection(false).
     */
    public void connect(final String url, final IConnectListener listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dropClient();
                L.info(TAG, "connect %s", url);
                try {
                    client = new Client(URI.create(url), listener);
                    client.connect();
                } catch (Exception e) {
                    L.error(TAG, "connect: ", e);
                    client = null;
                    listener.onConnectError(e);
                    notifyDisConnection(false);
                }
            }
        });
    }

    public boolean isOpen() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    /**
     * Sends request with the callback's serial as "id". The callback gets onSuccess(answer text)
     * or onError(ERR_NOT_CONNECTED / ERR_TIMEOUT, reason).
     */
    public void send(final Json request, final IMCallBack callBack) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isOpen()) {
                    callBack.onError(ERR_NOT_CONNECTED, "socket not connected");
                    return;
                }
                final int id = callBack.getSerial();
                request.putInt("id", id);
                callBacks.put(id, callBack);
                L.debug(TAG, "send %s", request);
                try {
                    client.send(request.toString());
                } catch (Exception e) {
                    callBacks.remove(id);
                    callBack.onError(ERR_NOT_CONNECTED, String.valueOf(e.getMessage()));
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IMCallBack waiting = callBacks.remove(id);
                        if (waiting != null) {
                            waiting.onError(ERR_TIMEOUT, "no answer");
                        }
                    }
                }, REQUEST_TIMEOUT);
            }
        });
    }

    /**
     * Closes the socket; waiting requests fail and the listener hears onDisConnection(true).
     */
    public void close() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (client == null) return;
                dropClient();
                notifyDisConnection(true);
            }
        });
    }

    private void dropClient() {
        WebSocketClient old = client;
        client = null;
        if (old != null) {
            old.close();
        }
        failAll();
    }

    private void failAll() {
        List<IMCallBack> waiting = new ArrayList<>(callBacks.values());
        callBacks.clear();
        for (IMCallBack callBack : waiting) {
            callBack.onError(ERR_NOT_CONNECTED, "socket closed");
        }
    }

    private void notifyDisConnection(boolean isCloseSelf) {
        if (noticeListener != null) {
            noticeListener.onDisConnection(isCloseSelf);
        }
    }

    private void onText(String text) {
        Json json;
        try {
            json = Json.parse(text);
        } catch (Exception e) {
            L.error(TAG, "onMessage, not JSON: " + text, e);
            return;
        }
        if (json.has("id")) {
            IMCallBack callBack = callBacks.remove(json.getIntValue("id"));
            if (callBack != null) {
                callBack.onSuccess(text);
            }
        } else if (noticeListener != null) {
            noticeListener.onNotice(json);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Hands each socket event to the main thread; events of a socket that was since dropped are
     * ignored.
     */
    private class Client extends WebSocketClient {
        private final IConnectListener listener;
        private boolean opened;

        Client(URI uri, IConnectListener listener) {
            super(uri);
            this.listener = listener;
        }

        @Override
        public void onOpen(final ServerHandshake handshake) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client != Client.this) return;
                    opened = true;
                    listener.onConnected(handshake);
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client == Client.this) onText(message);
                }
            });
        }

        @Override
        public void onClose(final int code, final String reason, boolean remote) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client != Client.this) return;
                    L.info(TAG, "onClose code: %d, reason: %s", code, reason);
                    client = null;
                    failAll();
                    notifyDisConnection(false);
                }
            });
        }

        @Override
        public void onError(final Exception ex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client != Client.this) return;
                    L.error(TAG, "onError: ", ex);
                    if (!opened) {
                        listener.onConnectError(ex);
                    }
                }
            });
        }
    }
}
