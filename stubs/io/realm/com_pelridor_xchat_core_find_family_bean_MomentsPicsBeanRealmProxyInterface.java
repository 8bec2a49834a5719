// Stand-in for the accessor interface Realm's annotation processor generates for MomentsPicsBean
// (io.realm.com_pelridor_xchat_core_find_family_bean_MomentsPicsBeanRealmProxyInterface);
// its realmGet$/realmSet$ methods are the ones MomentsPicsBean implements.
package io.realm;

public interface com_pelridor_xchat_core_find_family_bean_MomentsPicsBeanRealmProxyInterface {
    String realmGet$createTime();
    int realmGet$id();
    int realmGet$momentsId();
    String realmGet$pic();
    void realmSet$createTime(String createTime);
    void realmSet$id(int id);
    void realmSet$momentsId(int momentsId);
    void realmSet$pic(String pic);
}
