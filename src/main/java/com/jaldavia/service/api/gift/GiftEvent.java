/*
 * Defines the event payloads for gifts, dress-up items and backpacks, each filled once through its
 * constructor and read through getters. Many wrap a framework ServiceResult, so the class a
 * receiver gets tells it which request finished, and for some pairs whether it succeeded or
 * failed, while the data stays inside the result. Others carry plain values such as positions,
 * counts, ids, a GiftTicket or lists of gift messages, and a few carry nothing. None of them
 * copies lists or checks arguments, so a receiver sees exactly what the sender passed.
 */
package com.jaldavia.service.api.gift;

import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class GiftEvent {
    /**
     * Position and count are stored as passed; neither is range-checked here.
     */
    public static class OnRefreshGift {
        private int position;
        private int count;

        public OnRefreshGift(int position, int count) {
            this.position = position;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Empty marker classes like this one and OnRefreshPkView signal only by their type.
     */
    public static class OnSendCpGiftSuccess {
    }

    public static class OnRefreshPkView {
    }

    public static class OnReSendCpGift {
        private int count;
        private long cpGiftId;

        /**
         * Takes count before cpGiftId; passing an int id first still compiles, because the second
         * int widens to long.
         */
        public OnReSendCpGift(int count, long cpGiftId) {
            this.count = count;
            this.cpGiftId = cpGiftId;
        }

        public long getCpGiftId() {
            return cpGiftId;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OnShowBigGift {
        private String name;
        private GiftMessage message;

        public OnShowBigGift(GiftMessage message) {
            this.message = message;
        }

        public GiftMessage getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }
    }

    public static class OnNeedRecharge {
    }

    /**
     * Carries a plain text message, not a RoomMessage.
     */
    public static class OnGiftCommomMsg {
        private String message;

        public OnGiftCommomMsg(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OnMomentSendGiftSuccess {
    }

    /**
     * Holds the sender's list itself, not a copy, plus a flag for whether to animate; later
     * changes to that list show through getMessages.
     */
    public static class OnShowGiftMultiAnimation {
        private List<GiftMessage> messages;
        private boolean showAnimation;

        public OnShowGiftMultiAnimation(List<GiftMessage> messages, boolean showAnimation) {
            this.messages = messages;
            this.showAnimation = showAnimation;
        }

        public List<GiftMessage> getMessages() {
            return messages;
        }

        public boolean isShowAnimation() {
            return showAnimation;
        }
    }

    /**
     * Names a gift box by both id and display name, both strings kept as given.
     */
    public static class OnGiftBoxSuccess {
        private String boxId;
        private String boxName;

        public OnGiftBoxSuccess(String boxId, String boxName) {
            this.boxId = boxId;
            this.boxName = boxName;
        }

        public String getBoxId() {
            return boxId;
        }

        public String getBoxName() {
            return boxName;
        }
    }

    /**
     * Wraps a MultiGiftReceiveInfo for the magic view; the object is passed through unchanged.
     */
    public static class OnShowGiftMagicView {
        private MultiGiftReceiveInfo info;

        public OnShowGiftMagicView(MultiGiftReceiveInfo info) {
            this.info = info;
        }

        public MultiGiftReceiveInfo getInfo() {
            return info;
        }
    }

    public static class OnGiftDressUpDataSuccess {
        private ServiceResult<List<GiftDressUpBean>> result;

        public OnGiftDressUpDataSuccess(ServiceResult<List<GiftDressUpBean>> result) {
            this.result = result;
        }

        /**
         * Unlike the other ServiceResult events, this getter unwraps the data, so a null result
         * throws NullPointerException here rather than in the constructor.
         */
        public List<GiftDressUpBean> getDressUpList() {
            return result.getData();
        }
    }

    public static class OnGiftCarDataSuccess {
        private ServiceResult<List<GiftCarBean>> result;

        public OnGiftCarDataSuccess(ServiceResult<List<GiftCarBean>> result) {
            this.result = result;
        }

        /**
         * Returns the whole result, leaving the receiver to read its data.
         */
        public ServiceResult<List<GiftCarBean>> getResult() {
            return result;
        }
    }

    public static class OnGiftHeadWearDataSuccess {
        private ServiceResult<List<GiftHeadWearBean>> result;

        public OnGiftHeadWearDataSuccess(ServiceResult<List<GiftHeadWearBean>> result) {
            this.result = result;
        }

        public ServiceResult<List<GiftHeadWearBean>> getResult() {
            return result;
        }
    }

    /**
     * Success and failure share the same ServiceResult<String> payload; only the class tells the
     * outcome apart.
     */
    public static class onPurseDressUpSuccess {
        private ServiceResult<String> result;

        public onPurseDressUpSuccess(ServiceResult<String> result) {
            this.result = result;
        }

        public ServiceResult<String> getResult() {
            return result;
        }
    }

    public static class onPurseDressUpFailed {
        private ServiceResult<String> result;

        public onPurseDressUpFailed(ServiceResult<String> result) {
            this.result = result;
        }

        public ServiceResult<String> getResult() {
            return result;
        }
    }

    /**
     * Backpack gifts arrive as KnapsackInfo items inside the result.
     */
    public static class onGetGiftBackpack {
        private ServiceResult<List<KnapsackInfo>> result;

        public onGetGiftBackpack(ServiceResult<List<KnapsackInfo>> result) {
            this.result = result;
        }

        public ServiceResult<List<KnapsackInfo>> getResult() {
            return result;
        }
    }

    /**
     * This and the next three classes carry the same payload type, so only the class tells which
     * list arrived: headwear backpack, headwear expire, car expire or car backpack.
     */
    public static class onGetHeadwearBackpack {
        private ServiceResult<List<GiftKnspackAttiredAllRvBean>> result;

        public onGetHeadwearBackpack(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result) {
            this.result = result;
        }

        public ServiceResult<List<GiftKnspackAttiredAllRvBean>> getResult() {
            return result;
        }
    }

    public static class onGetHeadwearExpire {
        private ServiceResult<List<GiftKnspackAttiredAllRvBean>> result;

        public onGetHeadwearExpire(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result) {
            this.result = result;
        }

        public ServiceResult<List<GiftKnspackAttiredAllRvBean>> getResult() {
            return result;
        }
    }

    public static class onGetCarBackExpirepack {
        private ServiceResult<List<GiftKnspackAttiredAllRvBean>> result;

        public onGetCarBackExpirepack(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result) {
            this.result = result;
        }

        public ServiceResult<List<GiftKnspackAttiredAllRvBean>> getResult() {
            return result;
        }
    }

    public static class onGetCarBackpack {
        private ServiceResult<List<GiftKnspackAttiredAllRvBean>> result;

        public onGetCarBackpack(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result) {
            this.result = result;
        }

        public ServiceResult<List<GiftKnspackAttiredAllRvBean>> getResult() {
            return result;
        }
    }

    public static class onChangeDressUpStateSuccess {
        private String dressUpState;

        public onChangeDressUpStateSuccess() {
            this.dressUpState = dressUpState;
        }
    }

    public static class onChangeDressUpStateFail {
    }

    /**
     * Uses the raw ServiceResult type, so the data type is not checked at compile time and
     * receivers must cast it.
     */
    public static class onGiveGift {
        private ServiceResult result;

        public onGiveGift(ServiceResult result) {
            this.result = result;
        }

        public ServiceResult getResult() {
            return result;
        }
    }

    public static class onGiveGiftFail {
        private ServiceResult result;

        public onGiveGiftFail(ServiceResult result) {
            this.result = result;
        }

        public ServiceResult getResult() {
            return result;
        }
    }

    /**
     * Pairs one page of AttentionInfo entries with its page number so the receiver knows which
     * page the list fills.
     */
    public static class getAttentionListSuccess {
        private List<AttentionInfo> attentionList;
        private int page;

        public getAttentionListSuccess(List<AttentionInfo> attentionList, int page) {
            this.attentionList = attentionList;
            this.page = page;
        }

        public List<AttentionInfo> getAttentionList() {
            return attentionList;
        }

        public int getPage() {
            return page;
        }
    }

    /**
     * Carries the GiftTicket that this timing event refers to.
     */
    public static class onStartGiftTime {
        private GiftTicket ticket;

        public onStartGiftTime(GiftTicket ticket) {
            this.ticket = ticket;
        }

        public GiftTicket getTicket() {
            return ticket;
        }
    }
}
