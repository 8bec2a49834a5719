/*
 * Carries the room notice sent when an auction ends: a room id, a timestamp and a DataBean that
 * holds an int status, a successSvgaUrl string and two nested user records, AuctionUserBean and
 * UserBean. Every level implements Parcelable, so the whole tree can be written into one Parcel.
 * Each writeToParcel writes its fields in a fixed order, and the matching Parcel constructor reads
 * them back in exactly that order. The outer bean writes DataBean through writeParcelable, and
 * DataBean does the same for its two user beans, so reading recurses down the tree through each
 * class's CREATOR.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:竞拍结束后房间通知的成功的用户数据
 */
public class RoomAuctionEndUserBean implements Parcelable {
    /**
     * data : {"auctionUser":{"avatar":"string","charmLevel":0,"erbanNo":0,"experLevel":0,"gender":0,"item":"string","nick":"string","priorityCardNum":0,"queueTime":0,"uid":0},"status":0,"successSvgaUrl":"string","user":{"amount":0,"avatar":"string","erbanNo":0,"gender":0,"nick":"string","uid":0}}
     * roomId : 0
     * timestamps : 0
     */

    private DataBean data;
    private int roomId;
    /**
     * Kept as a long and written with writeLong, so the constructor must read it with readLong to
     * keep the stream aligned.
     */
    private long timestamps;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }


    /**
     * Writes data, then roomId, then timestamps; the Parcel constructor below reads in this same
     * order, so adding or moving a field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the DataBean's class name before its fields and writes a null
        // marker when data is null, so a bean without data still round-trips with data left null.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.roomId);
        dest.writeLong(this.timestamps);
    }

    public RoomAuctionEndUserBean() {
    }

    protected RoomAuctionEndUserBean(Parcel in) {
        // The DataBean class loader lets readParcelable find the nested class by the name written
        // above; the result is null where null was written.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.roomId = in.readInt();
        this.timestamps = in.readLong();
    }

    /**
     * The platform rebuilds instances through this: createFromParcel hands the parcel to the
     * protected constructor, and newArray returns an empty typed array of the requested size.
     */
    public static final Creator<RoomAuctionEndUserBean> CREATOR = new Creator<RoomAuctionEndUserBean>() {
        @Override
        public RoomAuctionEndUserBean createFromParcel(Parcel source) {
            return new RoomAuctionEndUserBean(source);
        }

        @Override
        public RoomAuctionEndUserBean[] newArray(int size) {
            return new RoomAuctionEndUserBean[size];
        }
    };

    /**
     * Zero means the parceled content holds no file descriptors; each nested bean also returns
     * zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Payload of the notice, parceled as auctionUser, status, successSvgaUrl and user in that
     * order; its toString includes the two user beans' own toString output.
     */
    public static class DataBean implements Parcelable {
        /**
         * auctionUser : {"avatar":"string","charmLevel":0,"erbanNo":0,"experLevel":0,"gender":0,"item":"string","nick":"string","priorityCardNum":0,"queueTime":0,"uid":0}
         * status : 0
         * successSvgaUrl : string
         * user : {"amount":0,"avatar":"string","erbanNo":0,"gender":0,"nick":"string","uid":0}
         */

        private AuctionUserBean auctionUser;
        private int status;
        private String successSvgaUrl;
        private UserBean user;

        public AuctionUserBean getAuctionUser() {
            return auctionUser;
        }

        public void setAuctionUser(AuctionUserBean auctionUser) {
            this.auctionUser = auctionUser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSuccessSvgaUrl() {
            return successSvgaUrl;
        }

        public void setSuccessSvgaUrl(String successSvgaUrl) {
            this.successSvgaUrl = successSvgaUrl;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.auctionUser, flags);
            dest.writeInt(this.status);
            // writeString accepts null and readString then returns null, so a missing
            // successSvgaUrl survives the round trip as null.
            dest.writeString(this.successSvgaUrl);
            dest.writeParcelable(this.user, flags);
        }

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field by field; both user beans are read through readParcelable
         * with their own class loaders and come back null where null was written.
         */
        protected DataBean(Parcel in) {
            this.auctionUser = in.readParcelable(AuctionUserBean.class.getClassLoader());
            this.status = in.readInt();
            this.successSvgaUrl = in.readString();
            this.user = in.readParcelable(UserBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Profile and queue data of the auction user: three strings, one long queueTime and ints
         * for everything else, all parceled in declaration order.
         */
        public static class AuctionUserBean implements Parcelable {
            /**
             * avatar : string
             * charmLevel : 0
             * erbanNo : 0
             * experLevel : 0
             * gender : 0
             * item : string
             * nick : string
             * priorityCardNum : 0
             * queueTime : 0
             * uid : 0
             */

            private String avatar;
            private int charmLevel;
            /**
             * duration has no key in the sample above, yet it is parceled between charmLevel and
             * erbanNo and shown by toString, so its slot in both parcel methods must stay in step.
             */
            private int duration;
            private int erbanNo;
            private int experLevel;
            private int gender;
            private String item;
            private String nick;
            private int priorityCardNum;
            /**
             * The only long in this bean; writeLong and readLong must pair here, or every field
             * read after it shifts.
             */
            private long queueTime;
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getErbanNo() {
                return erbanNo;
            }

            public void setErbanNo(int erbanNo) {
                this.erbanNo = erbanNo;
            }

            public int getExperLevel() {
                return experLevel;
            }

            public void setExperLevel(int experLevel) {
                this.experLevel = experLevel;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getPriorityCardNum() {
                return priorityCardNum;
            }

            public void setPriorityCardNum(int priorityCardNum) {
                this.priorityCardNum = priorityCardNum;
            }

            public long getQueueTime() {
                return queueTime;
            }

            public void setQueueTime(long queueTime) {
                this.queueTime = queueTime;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Strings are wrapped in single quotes and numbers are not; a null string prints as
             * null inside the quotes.
             */
            @Override
            public String toString() {
                return "AuctionUserBean{" +
                        "avatar='" + avatar + '\'' +
                        ", charmLevel=" + charmLevel +
                        ", duration=" + duration +
                        ", erbanNo=" + erbanNo +
                        ", experLevel=" + experLevel +
                        ", gender=" + gender +
                        ", item='" + item + '\'' +
                        ", nick='" + nick + '\'' +
                        ", priorityCardNum=" + priorityCardNum +
                        ", queueTime=" + queueTime +
                        ", uid=" + uid +
                        '}';
            }

            /**
             * This order is the contract with the constructor below. For example, swapping gender
             * and experLevel in only one method would hand each value to the other field without
             * any error, because both are ints.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.avatar);
                dest.writeInt(this.charmLevel);
                dest.writeInt(this.duration);
                dest.writeInt(this.erbanNo);
                dest.writeInt(this.experLevel);
                dest.writeInt(this.gender);
                dest.writeString(this.item);
                dest.writeString(this.nick);
                dest.writeInt(this.priorityCardNum);
                dest.writeLong(this.queueTime);
                dest.writeInt(this.uid);
            }

            public AuctionUserBean() {
            }

            /**
             * Reads the eleven values in the order writeToParcel wrote them; reading a string
             * where an int was written would corrupt every field after it.
             */
            protected AuctionUserBean(Parcel in) {
                this.avatar = in.readString();
                this.charmLevel = in.readInt();
                this.duration = in.readInt();
                this.erbanNo = in.readInt();
                this.experLevel = in.readInt();
                this.gender = in.readInt();
                this.item = in.readString();
                this.nick = in.readString();
                this.priorityCardNum = in.readInt();
                this.queueTime = in.readLong();
                this.uid = in.readInt();
            }

            public static final Creator<AuctionUserBean> CREATOR = new Creator<AuctionUserBean>() {
                @Override
                public AuctionUserBean createFromParcel(Parcel source) {
                    return new AuctionUserBean(source);
                }

                @Override
                public AuctionUserBean[] newArray(int size) {
                    return new AuctionUserBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Record of the other user in the notice: an int amount together with avatar, erbanNo,
         * gender, nick and uid.
         */
        public static class UserBean implements Parcelable {
            /**
             * amount : 0
             * avatar : string
             * erbanNo : 0
             * gender : 0
             * nick : string
             * uid : 0
             */

            private int amount;
            private String avatar;
            private int erbanNo;
            private int gender;
            private String nick;
            private int uid;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getErbanNo() {
                return erbanNo;
            }

            public void setErbanNo(int erbanNo) {
                this.erbanNo = erbanNo;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            @Override
            public String toString() {
                return "UserBean{" +
                        "amount=" + amount +
                        ", avatar='" + avatar + '\'' +
                        ", erbanNo=" + erbanNo +
                        ", gender=" + gender +
                        ", nick='" + nick + '\'' +
                        ", uid=" + uid +
                        '}';
            }

            /**
             * Writes in declaration order, two strings among four ints; the Parcel constructor
             * reads the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.amount);
                dest.writeString(this.avatar);
                dest.writeInt(this.erbanNo);
                dest.writeInt(this.gender);
                dest.writeString(this.nick);
                dest.writeInt(this.uid);
            }

            public UserBean() {
            }

            protected UserBean(Parcel in) {
                this.amount = in.readInt();
                this.avatar = in.readString();
                this.erbanNo = in.readInt();
                this.gender = in.readInt();
                this.nick = in.readString();
                this.uid = in.readInt();
            }

            /**
             * Used when DataBean's readParcelable finds this class's name in the parcel.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Prints the nested user beans through their own toString; a null auctionUser or user
         * prints as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "auctionUser=" + auctionUser +
                    ", status=" + status +
                    ", successSvgaUrl='" + successSvgaUrl + '\'' +
                    ", user=" + user +
                    '}';
        }
    }

}
