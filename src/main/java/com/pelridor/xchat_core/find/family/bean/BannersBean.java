/*
 * Describes one banner entry as a Realm-persisted object. Each public getter and setter delegates
 * to a realmGet$ or realmSet$ accessor instead of touching the field. That way, when Realm hands
 * back a managed proxy subclass, the proxy's overrides of those accessors read and write the
 * stored row, while an unmanaged instance simply uses the private fields. The constructor links a
 * proxy to its Realm context before any accessor can run.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.RealmObject;
import io.realm.com_pelridor_xchat_core_find_family_bean_BannersBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The interface declares the realmGet$/realmSet$ pairs below; a Realm proxy subclass overrides
 * them, which is why the public accessors must never read the fields directly.
 */
public class BannersBean extends RealmObject
        implements com_pelridor_xchat_core_find_family_bean_BannersBeanRealmProxyInterface {
    /**
     * On a managed proxy these fields are not where the stored values live, so code should go
     * through the getters and setters rather than the fields.
     */
    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int isNewUser;
    private int seqNo;
    private int skipType;
    private String skipUri;
    private int viewType;

    public BannersBean() {
        // Only a proxy instance gets its Realm context injected; a plain `new BannersBean()` skips
        // this and behaves as an ordinary object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routed through realmGet$bannerId so a managed proxy returns the stored value instead of this
     * field.
     */
    public int getBannerId() {
        return realmGet$bannerId();
    }

    public void setBannerId(int bannerId) {
        realmSet$bannerId(bannerId);
    }

    public String getBannerName() {
        return realmGet$bannerName();
    }

    public void setBannerName(String bannerName) {
        realmSet$bannerName(bannerName);
    }

    public String getBannerPic() {
        return realmGet$bannerPic();
    }

    public void setBannerPic(String bannerPic) {
        realmSet$bannerPic(bannerPic);
    }

    public int getIsNewUser() {
        return realmGet$isNewUser();
    }

    public void setIsNewUser(int isNewUser) {
        realmSet$isNewUser(isNewUser);
    }

    public int getSeqNo() {
        return realmGet$seqNo();
    }

    public void setSeqNo(int seqNo) {
        realmSet$seqNo(seqNo);
    }

    public int getSkipType() {
        return realmGet$skipType();
    }

    public void setSkipType(int skipType) {
        realmSet$skipType(skipType);
    }

    public String getSkipUri() {
        return realmGet$skipUri();
    }

    public void setSkipUri(String skipUri) {
        realmSet$skipUri(skipUri);
    }

    public int getViewType() {
        return realmGet$viewType();
    }

    public void setViewType(int viewType) {
        realmSet$viewType(viewType);
    }

    @Override
    public String toString() {
        // Built from the realmGet$ accessors rather than the fields, so a managed object prints
        // its stored values.
        return "BannersBean{" +
                "bannerId=" + realmGet$bannerId() +
                ", bannerName='" + realmGet$bannerName() + '\'' +
                ", bannerPic='" + realmGet$bannerPic() + '\'' +
                ", isNewUser=" + realmGet$isNewUser() +
                ", seqNo=" + realmGet$seqNo() +
                ", skipType=" + realmGet$skipType() +
                ", skipUri='" + realmGet$skipUri() + '\'' +
                ", viewType=" + realmGet$viewType() +
                '}';
    }

    /**
     * Unmanaged path: returns the field; a proxy overrides this to read its row.
     */
    @Override
    public int realmGet$bannerId() {
        return bannerId;
    }

    @Override
    public String realmGet$bannerName() {
        return bannerName;
    }

    @Override
    public String realmGet$bannerPic() {
        return bannerPic;
    }

    @Override
    public int realmGet$isNewUser() {
        return isNewUser;
    }

    @Override
    public int realmGet$seqNo() {
        return seqNo;
    }

    @Override
    public int realmGet$skipType() {
        return skipType;
    }

    @Override
    public String realmGet$skipUri() {
        return skipUri;
    }

    @Override
    public int realmGet$viewType() {
        return viewType;
    }

    /**
     * Unmanaged path: writes the field; a proxy overrides this to write its row.
     */
    public void realmSet$bannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void realmSet$bannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void realmSet$bannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void realmSet$isNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void realmSet$seqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void realmSet$skipType(int skipType) {
        this.skipType = skipType;
    }

    public void realmSet$skipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public void realmSet$viewType(int viewType) {
        this.viewType = viewType;
    }
}
