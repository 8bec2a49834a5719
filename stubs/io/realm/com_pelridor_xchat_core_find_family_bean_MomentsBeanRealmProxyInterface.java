// Stand-in for the accessor interface Realm's annotation processor generates for MomentsBean
// (io.realm.com_pelridor_xchat_core_find_family_bean_MomentsBeanRealmProxyInterface);
// its realmGet$/realmSet$ methods are the ones MomentsBean implements.
package io.realm;

/**
 * Declares momentsPics as a raw RealmList, where Realm's generated interface names the element
 * type, so elements read through it are unchecked.
 */
public interface com_pelridor_xchat_core_find_family_bean_MomentsBeanRealmProxyInterface {
    String realmGet$avatar();
    int realmGet$comments();
    String realmGet$content();
    String realmGet$createTime();
    int realmGet$erbanNo();
    boolean realmGet$fansFlag();
    int realmGet$gender();
    int realmGet$id();
    int realmGet$itemType();
    boolean realmGet$likeFlag();
    int realmGet$likes();
    String realmGet$location();
    RealmList realmGet$momentsPics();
    String realmGet$nick();
    int realmGet$privacyType();
    String realmGet$showTimeText();
    int realmGet$state();
    String realmGet$tape();
    int realmGet$tapeDuration();
    int realmGet$topicId();
    String realmGet$topicTitle();
    int realmGet$type();
    int realmGet$uid();
    void realmSet$avatar(String avatar);
    void realmSet$comments(int comments);
    void realmSet$content(String content);
    void realmSet$createTime(String createTime);
    void realmSet$erbanNo(int erbanNo);
    void realmSet$fansFlag(boolean fansFlag);
    void realmSet$gender(int gender);
    void realmSet$id(int id);
    void realmSet$itemType(int itemType);
    void realmSet$likeFlag(boolean likeFlag);
    void realmSet$likes(int likes);
    void realmSet$location(String location);
    void realmSet$momentsPics(RealmList momentsPics);
    void realmSet$nick(String nick);
    void realmSet$privacyType(int privacyType);
    void realmSet$showTimeText(String showTimeText);
    void realmSet$state(int state);
    void realmSet$tape(String tape);
    void realmSet$tapeDuration(int tapeDuration);
    void realmSet$topicId(int topicId);
    void realmSet$topicTitle(String topicTitle);
    void realmSet$type(int type);
    void realmSet$uid(int uid);
}
