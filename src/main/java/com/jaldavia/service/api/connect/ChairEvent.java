/*
 * Groups six event payload classes, each wrapping one Json object given at construction and
 * returned unchanged by getJson. They differ only in type, so the class itself identifies which
 * mic, admin or blacklist change occurred. None of them parses or checks the Json, which stays
 * null if null is passed in.
 */
package com.jaldavia.service.api.connect;

import com.dalvenix.core.util.Json;

public class ChairEvent {
    public static class OnUpdateMic {
        private Json json;

        public OnUpdateMic(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnUpdateMicState {
        private Json json;

        public OnUpdateMicState(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnAddAdmin {
        private Json json;

        public OnAddAdmin(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnRemoveAdmin {
        private Json json;

        public OnRemoveAdmin(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnAddBlack {
        private Json json;

        public OnAddBlack(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnRemoveBlack {
        private Json json;

        public OnRemoveBlack(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }
}
