/*
 * Reports the result of a WebSocket connection: the server handshake on success, or the exception
 * on failure.
 */
package com.jaldavia.core.im;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 连接监听器
 */
public interface IConnectListener {
    void onConnected(ServerHandshake serverHandshake);

    void onConnectError(Exception e);
}
