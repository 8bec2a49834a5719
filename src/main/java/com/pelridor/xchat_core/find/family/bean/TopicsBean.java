/*
 * Realm-persisted record of a single topic, kept as an element of ZoneSquareInfo's topics list and
 * written or read through that parent by ZoneSquareInfoDb. Its fields form a mirrored pair of blue
 * and red groups, each with a description, an option text and an integer tally, beside shared
 * values such as title, lead, pic, createTime and two further counts. Every field is a plain
 * getter/setter property with no logic or validation, and toString prints all fourteen of them for
 * logging.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.RealmObject;

/**
 * Realm builds its stored schema from the declared fields, so adding, removing or retyping one
 * changes that schema; the implicit public no-argument constructor Realm needs to create instances
 * exists because no other constructor is declared.
 */
public class TopicsBean extends RealmObject{

        /**
         * Lists all fourteen fields in declaration order, and a new field will not appear here
         * unless added by hand; strings are wrapped in single quotes and ints are not, so a null
         * string prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
                return "TopicsBean{" +
                        "blueDesc='" + blueDesc + '\'' +
                        ", blueOption='" + blueOption + '\'' +
                        ", blueTicket=" + blueTicket +
                        ", createTime='" + createTime + '\'' +
                        ", examine=" + examine +
                        ", id=" + id +
                        ", lead='" + lead + '\'' +
                        ", momentsNum=" + momentsNum +
                        ", pic='" + pic + '\'' +
                        ", pk=" + pk +
                        ", redDesc='" + redDesc + '\'' +
                        ", redOption='" + redOption + '\'' +
                        ", redTicket=" + redTicket +
                        ", title='" + title + '\'' +
                        '}';
        }

        private String blueDesc;
        private String blueOption;
        private int blueTicket;
        private String createTime;
        private int examine;
        private int id;
        private String lead;
        private int momentsNum;
        private String pic;
        private int pk;
        private String redDesc;
        private String redOption;
        private int redTicket;
        private String title;


        public String getBlueDesc() {
                return blueDesc;
        }

        public void setBlueDesc(String blueDesc) {
                this.blueDesc = blueDesc;
        }

        public String getBlueOption() {
                return blueOption;
        }

        public void setBlueOption(String blueOption) {
                this.blueOption = blueOption;
        }

        public int getBlueTicket() {
                return blueTicket;
        }

        public void setBlueTicket(int blueTicket) {
                this.blueTicket = blueTicket;
        }

        public String getCreateTime() {
                return createTime;
        }

        public void setCreateTime(String createTime) {
                this.createTime = createTime;
        }

        public int getExamine() {
                return examine;
        }

        public void setExamine(int examine) {
                this.examine = examine;
        }

        public int getId() {
                return id;
        }

        public void setId(int id) {
                this.id = id;
        }

        public String getLead() {
                return lead;
        }

        public void setLead(String lead) {
                this.lead = lead;
        }

        public int getMomentsNum() {
                return momentsNum;
        }

        public void setMomentsNum(int momentsNum) {
                this.momentsNum = momentsNum;
        }

        public String getPic() {
                return pic;
        }

        public void setPic(String pic) {
                this.pic = pic;
        }

        public int getPk() {
                return pk;
        }

        public void setPk(int pk) {
                this.pk = pk;
        }

        public String getRedDesc() {
                return redDesc;
        }

        public void setRedDesc(String redDesc) {
                this.redDesc = redDesc;
        }

        public String getRedOption() {
                return redOption;
        }

        public void setRedOption(String redOption) {
                this.redOption = redOption;
        }

        public int getRedTicket() {
                return redTicket;
        }

        public void setRedTicket(int redTicket) {
                this.redTicket = redTicket;
        }

        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

}
