package com.pelridor.xchat_core.gift;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Gift events of the older gift code, posted with CoreUtils.send.
 */
public class OldGiftEvent {

    /** The gift list (IGiftCore.requestGiftInfos) arrived. */
    public static class OnGetGiftInfoSuccess {
        private List<GiftInfo> giftInfos;

        public OnGetGiftInfoSuccess(List<GiftInfo> giftInfos) {
            this.giftInfos = giftInfos;
        }

        public List<GiftInfo> getGiftInfos() {
            return giftInfos;
        }
    }

    /** giftNumber of the knapsack gift giftId were used. */
    public static class OnRefreshGift {
        private int giftId;
        private int giftNumber;

        public OnRefreshGift(int giftId, int giftNumber) {
            this.giftId = giftId;
            this.giftNumber = giftNumber;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGiftNumber() {
            return giftNumber;
        }
    }

    /** A gift message to send by IM; moment = sent for a moment rather than in a chat. */
    public static class OnSendGiftMessage {
        private IMMessage imMessage;
        private boolean moment;

        public OnSendGiftMessage(IMMessage imMessage, boolean moment) {
            this.imMessage = imMessage;
            this.moment = moment;
        }

        public IMMessage getImMessage() {
            return imMessage;
        }

        public boolean isMoment() {
            return moment;
        }
    }
}
