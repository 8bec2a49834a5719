/*
 * Carries the update offer from the version check and is passed between components as a
 * Parcelable. The parcel constructor reads the four fields in exactly the order writeToParcel
 * writes them: version, updateVersionDesc, downloadUrl, forceUpdate. Adding or reordering a field
 * needs the same change in both places.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A newer app version offered by the server (VersionsCore.checkVersion); passed to the update
 * dialog as a Parcelable.
 */
public class CheckUpdataBean implements Parcelable {

    private String version;
    private String updateVersionDesc;
    private String downloadUrl;
    /** 1 = the update must be installed. */
    private int forceUpdate;

    public CheckUpdataBean() {
    }

    protected CheckUpdataBean(Parcel in) {
        version = in.readString();
        updateVersionDesc = in.readString();
        downloadUrl = in.readString();
        forceUpdate = in.readInt();
    }

    /**
     * Android needs this public static CREATOR to rebuild the bean from a Parcel and to create
     * typed arrays of it.
     */
    public static final Creator<CheckUpdataBean> CREATOR = new Creator<CheckUpdataBean>() {
        @Override
        public CheckUpdataBean createFromParcel(Parcel in) {
            return new CheckUpdataBean(in);
        }

        @Override
        public CheckUpdataBean[] newArray(int size) {
            return new CheckUpdataBean[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateVersionDesc() {
        return updateVersionDesc;
    }

    public void setUpdateVersionDesc(String updateVersionDesc) {
        this.updateVersionDesc = updateVersionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(updateVersionDesc);
        dest.writeString(downloadUrl);
        dest.writeInt(forceUpdate);
    }

    @Override
    public String toString() {
        // Only version and forceUpdate are printed; the description and the download URL are left
        // out.
        return "CheckUpdataBean{version=" + version + ", forceUpdate=" + forceUpdate + "}";
    }
}
