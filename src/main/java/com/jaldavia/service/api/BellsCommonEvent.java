package com.jaldavia.service.api;

/**
 * Events that every screen may show, posted through CoreUtils.send.
 */
public class BellsCommonEvent {

    /**
     * A text for the user, usually the server's error message; the main screen shows it as a
     * toast.
     */
    public static class CommonMessage {
        private final String message;

        public CommonMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
