/*
 * Holds two player-change payloads: OnPlayerChange keeps a RoomMessage together with a Json, and
 * OnReconnectPlayerChange keeps only a Json.
 */
package com.jaldavia.service.api.connect;

import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

public class PlayerEvent {
    public static class OnPlayerChange {
        private Json json;
        private RoomMessage message;

        /**
         * Takes the message first and the json second, the reverse of the field order.
         */
        public OnPlayerChange(RoomMessage message, Json json) {
            this.json = json;
            this.message = message;
        }

        public Json getJson() {
            return json;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnReconnectPlayerChange {
        private Json json;

        public OnReconnectPlayerChange(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }
}
