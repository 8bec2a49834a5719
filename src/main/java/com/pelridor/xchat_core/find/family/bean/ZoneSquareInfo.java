/*
 * Realm-persisted bundle of three lists (banners, moments, topics) stored as one row per dataType
 * value; ZoneSquareInfoDb writes it with copyToRealmOrUpdate and reads it back by that same key.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ZoneSquareInfo extends RealmObject{

        /**
         * Leaves out dataType, so two entries holding the same lists print alike.
         */
        @Override
        public String toString() {
                return "ZoneSquareInfo{" +
                        "banners=" + banners +
                        ", moments=" + moments +
                        ", topics=" + topics +
                        '}';
        }

        /**
         * Primary key: copyToRealmOrUpdate replaces the row with an equal dataType, and the lookup
         * in ZoneSquareInfoDb queries it by the literal name "dataType", so renaming this field
         * breaks that query.
         */
        @PrimaryKey
        private int dataType;

        private RealmList<BannersBean> banners;
        private RealmList<MomentsBean> moments;
        private RealmList<TopicsBean> topics;

        public RealmList<BannersBean> getBanners() {
                return banners;
        }

        public void setBanners(RealmList<BannersBean> banners) {
                this.banners = banners;
        }

        public RealmList<MomentsBean> getMoments() {
                return moments;
        }

        public void setMoments(RealmList<MomentsBean> moments) {
                this.moments = moments;
        }

        public RealmList<TopicsBean> getTopics() {
                return topics;
        }

        public void setTopics(RealmList<TopicsBean> topics) {
                this.topics = topics;
        }

        public int getDataType() {
                return dataType;
        }

        public void setDataType(int dataType) {
                this.dataType = dataType;
        }
}
