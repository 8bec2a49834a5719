/*
 * A small Realm object describing one picture, with an id, a momentsId number, a createTime string
 * and a pic string, and it is the element type of MomentsBean's momentsPics list. Public getters
 * and setters delegate to realmGet$/realmSet$ accessors so a managed proxy can redirect them to
 * stored data. The constructor attaches a proxy to its Realm context first.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.RealmObject;
import io.realm.com_pelridor_xchat_core_find_family_bean_MomentsPicsBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MomentsPicsBean extends RealmObject
        implements com_pelridor_xchat_core_find_family_bean_MomentsPicsBeanRealmProxyInterface {
    private int id;
    private String createTime;
    private int momentsId;
    private String pic;

    public MomentsPicsBean() {
        // Only proxy instances are attached to a Realm context; plain instances keep values in the
        // fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getMomentsId() {
        return realmGet$momentsId();
    }

    public void setMomentsId(int momentsId) {
        realmSet$momentsId(momentsId);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    @Override
    public String toString() {
        // Reads through the accessors so a managed picture prints its stored values; a null pic
        // prints as pic='null'.
        return "MomentsPicsBean{" +
                "createTime='" + realmGet$createTime() + '\'' +
                ", id=" + realmGet$id() +
                ", momentsId=" + realmGet$momentsId() +
                ", pic='" + realmGet$pic() + '\'' +
                '}';
    }

    /**
     * Unmanaged path only; a proxy overrides each realmGet$ and realmSet$ here to reach the stored
     * row.
     */
    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$momentsId() {
        return momentsId;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$momentsId(int momentsId) {
        this.momentsId = momentsId;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }
}
