package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * Holds the one callback through which framework and IM code reach app-level rules (who may chat,
 * the chat ban, audio switches, statistics events). The app sets it at start.
 */
public class TempCallback {

    private static ITempCallback callback;

    public static ITempCallback getCallback() {
        return callback;
    }

    public static void setCallback(ITempCallback callback) {
        TempCallback.callback = callback;
    }

    public interface ITempCallback {

        /**
         * Whether the current user may send chat messages.
         */
        boolean canSendMessage();

        /**
         * Asks the server for the current user's chat ban (kept in BaseConstants.limitTime).
         */
        void fetchLimitTime();

        int getLimitTime(boolean isVip);

        void onEvent(Context context, String eventId);

        /**
         * Switches the local microphone stream on or off; does nothing unless the app provides it.
         */
        default void enableLocalAudio(boolean enable) {
        }
    }
}
