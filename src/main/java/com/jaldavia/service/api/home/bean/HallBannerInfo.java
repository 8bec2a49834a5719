/*
 * Holds two lists, each of a nested serializable bean, with plain accessors and no checks. The
 * setters store the given list objects and the getters return them as they are, so a change made
 * through either reference shows in both places. Both lists are null until they are set.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hall head: banners and the hot-room strip.
 */
public class HallBannerInfo implements Serializable {
    /**
     * Null until setBanners is called, so callers that iterate must check for it.
     */
    private List<BannersBean> banners;
    /**
     * Also null until set. A "more" entry, if one exists, sits among the rooms and is told apart
     * only by isRecommend.
     */
    private List<RecommendRoomsBean> recommendRooms;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<RecommendRoomsBean> getRecommendRooms() {
        return recommendRooms;
    }

    public void setRecommendRooms(List<RecommendRoomsBean> recommendRooms) {
        this.recommendRooms = recommendRooms;
    }

    /**
     * A banner: picture and where a tap leads (skipType: page kind, skipUri: room uid or web address).
     */
    public static class BannersBean implements Serializable {
        private String bannerPic;
        /**
         * Only an int code; what each value opens is decided by the code that handles the tap, not
         * here.
         */
        private int skipType;
        /**
         * Text for both kinds of target, so a room uid has to be parsed into a number by the
         * caller.
         */
        private String skipUri;

        public String getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipUri() {
            return skipUri;
        }

        public void setSkipUri(String skipUri) {
            this.skipUri = skipUri;
        }
    }

    /**
     * A hot room of the strip; the item with recommend set is the strip's "more" entry.
     */
    public static class RecommendRoomsBean implements Serializable {
        private long uid;
        private String title;
        private String avatar;
        private long erbanNo;
        private String tagPict;
        private String badge;
        /**
         * 0 both when the field is unset and when the room is empty.
         */
        private int onlineNum;
        /**
         * False by default, so an item without the flag is treated as an ordinary room.
         */
        private boolean recommend;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(long erbanNo) {
            this.erbanNo = erbanNo;
        }

        public String getTagPict() {
            return tagPict;
        }

        public void setTagPict(String tagPict) {
            this.tagPict = tagPict;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }
    }
}
