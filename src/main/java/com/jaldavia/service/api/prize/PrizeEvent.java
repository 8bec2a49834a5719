/*
 * Nested static classes here are plain message objects for the prize features (travel, lottery,
 * call rewards and wishes), and each names one outcome by its type. Many come in success and
 * failure pairs. Most failures carry an error string, most successes carry the bean or list the
 * operation produced, and several classes carry nothing at all. No class has a setter, so payloads
 * are fixed by the constructor, except GetRankSuccess.rank, which is public and non-final. Only
 * some classes expose getters.
 */
package com.jaldavia.service.api.prize;

import com.jaldavia.service.api.prize.bean.CallPolymeric;
import com.jaldavia.service.api.prize.bean.GetPrizeItem;
import com.jaldavia.service.api.prize.bean.GetRank;
import com.jaldavia.service.api.prize.bean.HeaddressItem;
import com.jaldavia.service.api.prize.bean.PrizeCall;
import com.jaldavia.service.api.prize.bean.PrizeCallRecord;
import com.jaldavia.service.api.prize.bean.PrizeDevote;
import com.jaldavia.service.api.prize.bean.lottery.LotteryAward;
import com.jaldavia.service.api.prize.bean.lottery.LotteryPrize;
import com.jaldavia.service.api.prize.bean.lottery.LotteryRecord;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTicket;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTool;
import com.jaldavia.service.api.prize.bean.travel.BeginTravel;
import com.jaldavia.service.api.prize.bean.travel.TravelGifts;
import com.jaldavia.service.api.prize.bean.travel.TravelPrizeMsg;
import com.jaldavia.service.api.prize.bean.travel.TravelRecord;
import com.jaldavia.service.api.prize.bean.travel.TravelTicket;
import com.jaldavia.service.api.prize.bean.wish.WishGift;
import com.jaldavia.service.api.prize.bean.wish.WishInfo;
import com.jaldavia.service.api.prize.bean.wish.WishPrize;
import com.jaldavia.service.api.prize.bean.wish.WishRank;
import com.jaldavia.service.api.prize.bean.wish.WishRecord;

import java.util.List;

/**
 * Describe:幸运事件
 */
public class PrizeEvent {

    /**
     * Failure half of the travel prize message pair; holds only the error text, final and set
     * once.
     */
    public static class OnTravelPrizeMsgRecordFailed {

        private final String errorMsg;

        public OnTravelPrizeMsgRecordFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Success half of that pair; it keeps the list reference as given, so later changes to that
     * list by its producer show here too.
     */
    public static class OnTravelPrizeMsgRecordSuccess {

        private final List<TravelPrizeMsg> msgs;

        public OnTravelPrizeMsgRecordSuccess(List<TravelPrizeMsg> msgs) {
            this.msgs = msgs;
        }
    }

    /**
     * Error-only event for travel prize items.
     */
    public static class OnTravelPrizeItemFailed {

        private final String errorMsg;

        public OnTravelPrizeItemFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Carries a single TravelGifts bean rather than a list.
     */
    public static class OnTravelGiftSuccess {

        private final TravelGifts gifts;

        public OnTravelGiftSuccess(TravelGifts gifts) {
            this.gifts = gifts;
        }
    }

    /**
     * Success half of the travel record pair; the failure half below holds the error string.
     */
    public static class OnTravelPrizeRecordSuccess {

        private final List<TravelRecord> records;

        public OnTravelPrizeRecordSuccess(List<TravelRecord> records) {
            this.records = records;
        }
    }

    public static class OnTravelPrizeRecordFailed {

        private final String errorMsg;

        public OnTravelPrizeRecordFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }


    /**
     * Carries no data, so subscribers react to its type alone.
     */
    public static class OnExchangeToolSuccess {

    }

    /**
     * Unlike the travel events, its field is not final, though only the constructor assigns it.
     */
    public static class OnGetLotteryToolSuccess {

        private LotteryTool tool;

        public OnGetLotteryToolSuccess(LotteryTool tool) {
            this.tool = tool;
        }
    }

    /**
     * Lottery record pair, the same shape as the travel record pair but with non-final fields.
     */
    public static class OnGetLotteryRecordFailed {

        private String errorMsg;

        public OnGetLotteryRecordFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    public static class OnGetLotteryRecordSuccess {

        private List<LotteryRecord> records;

        public OnGetLotteryRecordSuccess(List<LotteryRecord> records) {
            this.records = records;
        }
    }

    /**
     * Holds a TravelTicket; OnBuyTicketSuccess below is the lottery counterpart, holding a
     * LotteryTicket.
     */
    public static class OnPurchaseTravelTicketSuccess {

        private TravelTicket ticket;

        public OnPurchaseTravelTicketSuccess(TravelTicket ticket) {
            this.ticket = ticket;
        }
    }

    /**
     * Empty signal, separate from OnBeginTravelSuccess, which carries the BeginTravel result.
     */
    public static class OnBeginTravel {

    }

    public static class OnBeginTravelSuccess {

        private final BeginTravel beginTravel;

        public OnBeginTravelSuccess(BeginTravel beginTravel) {
            this.beginTravel = beginTravel;
        }
    }

    public static class OnBuyTicketSuccess {

        private LotteryTicket ticket;

        public OnBuyTicketSuccess(LotteryTicket ticket) {
            this.ticket = ticket;
        }
    }

    /**
     * Holds the single LotteryPrize produced by a draw.
     */
    public static class OnDrawLotterySuccess {

        private LotteryPrize prize;

        public OnDrawLotterySuccess(LotteryPrize prize) {
            this.prize = prize;
        }
    }

    /**
     * Pairs the award with a separate count from the caller; nothing ties count to the size of the
     * award's item list.
     */
    public static class OnGetLotteryAwardSuccess {

        private LotteryAward award;

        private int count;

        public OnGetLotteryAwardSuccess(LotteryAward award, int count) {
            this.award = award;
            this.count = count;
        }
    }

    /**
     * One of the few events with a getter, so subscribers can read the devote list.
     */
    public static class OnGetPrizeDevoteSuccess {

        private List<PrizeDevote> devotes;

        public OnGetPrizeDevoteSuccess(List<PrizeDevote> devotes) {
            this.devotes = devotes;
        }

        public List<PrizeDevote> getDevotes() {
            return devotes;
        }
    }

    /**
     * Failure for call records; getErrorMsg returns the message exactly as passed, null included.
     */
    public static class OnGetRecordFailed {

        private String errorMsg;

        public OnGetRecordFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * records and count are independent constructor values, and count is not taken from
     * records.size(): a list of 10 records can arrive with count 57, since nothing checks one
     * against the other.
     */
    public static class OnGetRecordSuccess {

        private List<PrizeCallRecord> records;

        private int count;

        public OnGetRecordSuccess(List<PrizeCallRecord> records, int count) {
            this.records = records;
            this.count = count;
        }

        public List<PrizeCallRecord> getRecords() {
            return records;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Carries the opened PrizeCall and a hit flag; the boolean is read through getHit, not an
     * is-prefixed getter.
     */
    public static class OnOpenBoxSuccess {

        private PrizeCall prizeCall;

        private boolean hit;

        public OnOpenBoxSuccess(PrizeCall prizeCall, boolean hit) {
            this.prizeCall = prizeCall;
            this.hit = hit;
        }

        public PrizeCall getPrizeCall() {
            return prizeCall;
        }

        public boolean getHit() {
            return hit;
        }
    }

    /**
     * Empty signal for a completed exchange.
     */
    public static class OnExchangeSuccess {
    }

    /**
     * Carries the wish count as a plain int, read through getWishCount.
     */
    public static class OnQueryWishSuccess {

        private int wishCount;

        public OnQueryWishSuccess(int wishCount) {
            this.wishCount = wishCount;
        }

        public int getWishCount() {
            return wishCount;
        }
    }

    /**
     * Empty signal for a completed support call.
     */
    public static class OnSupportCallSuccess {
    }

    /**
     * Carries the CallPolymeric result, exposed through getPolymeric.
     */
    public static class OnGetCallPolymericSuccess {

        private CallPolymeric polymeric;

        public OnGetCallPolymericSuccess(CallPolymeric polymeric) {
            this.polymeric = polymeric;
        }

        public CallPolymeric getPolymeric() {
            return polymeric;
        }
    }

    /**
     * Rank failure with no error text, unlike most failure events here.
     */
    public static class GetRankFailed {

    }

    /**
     * rank is public and non-final, so any holder of the event can read it or replace it directly.
     */
    public static class GetRankSuccess {

        public GetRank rank;

        public GetRankSuccess(GetRank rank) {
            this.rank = rank;
        }
    }

    /**
     * Like GetRankFailed, carries no error detail.
     */
    public static class GetPrizeItemFailed {

    }

    /**
     * Carries the prize item list, readable through getItems.
     */
    public static class GetPrizeItemSuccess {

        private List<GetPrizeItem> items;

        public GetPrizeItemSuccess(List<GetPrizeItem> items) {
            this.items = items;
        }

        public List<GetPrizeItem> getItems() {
            return items;
        }
    }


    /**
     * Wish record failure; like the other record failures, it holds only the error string.
     */
    public static class OnGetWishRecordFailed {
        private String errorMsg;

        public OnGetWishRecordFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }


    /**
     * Same list-plus-count shape as OnGetRecordSuccess, here with WishRecord entries and a count
     * not checked against the list.
     */
    public static class OnGetWishRecordSuccess {


        private List<WishRecord> records;

        private int count;

        public OnGetWishRecordSuccess(List<WishRecord> records, int count) {
            this.records = records;
            this.count = count;
        }
    }


    /**
     * Same list-plus-count shape, for wish ranks.
     */
    public static class OnGetWishRankSuccess {

        private List<WishRank> ranks;

        private int count;

        public OnGetWishRankSuccess(List<WishRank> ranks, int count) {
            this.ranks = ranks;
            this.count = count;
        }
    }

    /**
     * Carries one WishGift bean.
     */
    public static class OnGetWishGiftSuccess {

        private WishGift gift;

        public OnGetWishGiftSuccess(WishGift gift) {
            this.gift = gift;
        }
    }

    /**
     * Carries the gem count as an int.
     */
    public static class OnBuyWishGemSuccess {

        private int gemCount;

        public OnBuyWishGemSuccess(int gemCount) {
            this.gemCount = gemCount;
        }
    }

    /**
     * Carries a single HeaddressItem.
     */
    public static class OnGetHeadSuccess {

        private HeaddressItem headdress;

        public OnGetHeadSuccess(HeaddressItem headdress) {
            this.headdress = headdress;
        }
    }

    /**
     * Same prize-plus-hit shape as OnOpenBoxSuccess, here with a WishPrize.
     */
    public static class OnDoWishSuccess {
        private WishPrize prize;
        private boolean hit;

        public OnDoWishSuccess(WishPrize prize, boolean hit) {
            this.prize = prize;
            this.hit = hit;
        }
    }

    /**
     * Carries one WishInfo bean.
     */
    public static class OnGetWishInfoSuccess {
        private WishInfo info;

        public OnGetWishInfoSuccess(WishInfo info) {
            this.info = info;
        }
    }

}
