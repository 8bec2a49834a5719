/*
 * Parcelable holder for a chat background choice: an id, an int flag, a picture URL and a name, so
 * it can be passed between Android components. The parcel constructor reads fields in the exact
 * order writeToParcel writes them, and CREATOR is the hook the framework calls to rebuild
 * instances and arrays.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSelectBgBean implements Parcelable {

    public static final Creator<ChatSelectBgBean> CREATOR = new Creator<ChatSelectBgBean>() {
        @Override
        public ChatSelectBgBean createFromParcel(Parcel in) {
            return new ChatSelectBgBean(in);
        }

        @Override
        public ChatSelectBgBean[] newArray(int size) {
            return new ChatSelectBgBean[size];
        }
    };
    public String id;
    public int isSelect;
    public String picUrl;
    private String name;

    /**
     * Must read id, isSelect, picUrl, name in the same order writeToParcel writes them, so any
     * added field has to change both methods.
     */
    protected ChatSelectBgBean(Parcel in) {
        id = in.readString();
        isSelect = in.readInt();
        picUrl = in.readString();
        name = in.readString();
    }

    public ChatSelectBgBean() {
    }

    public ChatSelectBgBean(String id, int isSelect, String picUrl, String name) {
        this.id = id;
        this.isSelect = isSelect;
        this.picUrl = picUrl;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(isSelect);
        dest.writeString(picUrl);
        dest.writeString(name);
    }

    /**
     * The name field is private and reached only through getBackName and setBackName, unlike the
     * other fields.
     */
    public String getBackName() {
        return name;
    }

    public void setBackName(String value) {
        name = value;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChatSelectBgBean{");
        sb.append("id='").append(id).append('\'');
        sb.append(", isSelect=").append(isSelect);
        sb.append(", picUrl='").append(picUrl).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public interface BgNo {

    }
}
