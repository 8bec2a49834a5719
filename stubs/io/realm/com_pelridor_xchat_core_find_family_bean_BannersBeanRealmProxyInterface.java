// Stand-in for the accessor interface Realm's annotation processor generates for BannersBean
// (io.realm.com_pelridor_xchat_core_find_family_bean_BannersBeanRealmProxyInterface);
// its realmGet$/realmSet$ methods are the ones BannersBean implements.
package io.realm;

public interface com_pelridor_xchat_core_find_family_bean_BannersBeanRealmProxyInterface {
    int realmGet$bannerId();
    String realmGet$bannerName();
    String realmGet$bannerPic();
    int realmGet$isNewUser();
    int realmGet$seqNo();
    int realmGet$skipType();
    String realmGet$skipUri();
    int realmGet$viewType();
    void realmSet$bannerId(int bannerId);
    void realmSet$bannerName(String bannerName);
    void realmSet$bannerPic(String bannerPic);
    void realmSet$isNewUser(int isNewUser);
    void realmSet$seqNo(int seqNo);
    void realmSet$skipType(int skipType);
    void realmSet$skipUri(String skipUri);
    void realmSet$viewType(int viewType);
}
