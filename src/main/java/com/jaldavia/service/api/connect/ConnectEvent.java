/*
 * Defines the event payload classes for room connection and incoming room messages, each built
 * once with its data and read back through getters. Many payloads wrap a RoomMessage and extend
 * BaseMsg, differing only by class, so the class alone identifies the kind of message. The rest
 * carry a Json, a LotteryPushInfo, an account with a position, a code with a text, or nothing at
 * all. No class parses, checks or copies what it is given, so getters return the same references.
 */
package com.jaldavia.service.api.connect;

import com.jaldavia.service.api.prize.bean.lottery.LotteryPushInfo;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

public class ConnectEvent {
    /**
     * Carries no data; the event type alone is the signal, as with OnConnectSquare and
     * OnLiveFinished.
     */
    public static class OnConnectSuccess {
    }

    public static class OnConnectSquare {
    }

    /**
     * Stores a numeric code and a message text together, exactly as given.
     */
    public static class OnConnectError {
        private int code;
        private String message;

        public OnConnectError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class OnLiveFinished {
    }

    /**
     * Shared holder for a RoomMessage; subclasses only pass their message up, so getMessage always
     * comes from here.
     */
    public static class BaseMsg {
        private RoomMessage message;

        public BaseMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    /**
     * Same shape as BaseMsg but not a subclass, like OnGiftMultiMsg and OnGiftAllMsg, so code that
     * tests for BaseMsg does not match these.
     */
    public static class OnRoomQueueMsg {
        private RoomMessage message;

        public OnRoomQueueMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    /**
     * Pairs a departing player's account with a position; the int is stored as given, with no
     * range check.
     */
    public static class OnPlayerExitRoom {
        private String account;
        private int position;

        public OnPlayerExitRoom(String account, int position) {
            this.account = account;
            this.position = position;
        }

        public String getAccount() {
            return account;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class OnGiftMultiMsg {
        private RoomMessage message;

        public OnGiftMultiMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnGiftAllMsg {
        private RoomMessage message;

        public OnGiftAllMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    /**
     * From here on, most classes are BaseMsg subclasses whose constructor only forwards the
     * message.
     */
    public static class OnPkMsg extends BaseMsg {

        public OnPkMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnCommonMsg extends BaseMsg {

        public OnCommonMsg(RoomMessage message) {
            super(message);
        }
    }

    /**
     * Carries a Json rather than a RoomMessage, so it is not a BaseMsg.
     */
    public static class RoomInfoUpdate {
        private Json json;

        public RoomInfoUpdate(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnGiftBoxMsg extends BaseMsg {

        public OnGiftBoxMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnGiftAllBoxMsg extends BaseMsg {

        public OnGiftAllBoxMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnGiftMagic extends BaseMsg {

        public OnGiftMagic(RoomMessage message) {
            super(message);
        }
    }

    public static class OnWishMsg extends BaseMsg {

        public OnWishMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnCallBoxMsg extends BaseMsg {

        public OnCallBoxMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnTravelGiftMsg extends BaseMsg {

        public OnTravelGiftMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnCountdown extends BaseMsg {

        public OnCountdown(RoomMessage message) {
            super(message);
        }
    }

    public static class OnIntimateFriend extends BaseMsg {

        public OnIntimateFriend(RoomMessage message) {
            super(message);
        }
    }

    public static class OnIntimateBreathe extends BaseMsg {

        public OnIntimateBreathe(RoomMessage message) {
            super(message);
        }
    }

    public static class OnSquareMsg extends BaseMsg {

        public OnSquareMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnBroadcastMsg extends BaseMsg {

        public OnBroadcastMsg(RoomMessage message) {
            super(message);
        }
    }

    public static class OnHomeNewUserMsg extends BaseMsg {

        public OnHomeNewUserMsg(RoomMessage message) {
            super(message);
        }
    }

    /**
     * Carries an already built LotteryPushInfo instead of a raw RoomMessage.
     */
    public static class OnLotteryMsg {
        private LotteryPushInfo lotteryInfo;

        public OnLotteryMsg(LotteryPushInfo lotteryInfo) {
            this.lotteryInfo = lotteryInfo;
        }

        public LotteryPushInfo getLotteryInfo() {
            return lotteryInfo;
        }
    }
}
