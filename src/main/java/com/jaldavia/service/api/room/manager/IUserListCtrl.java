/*
 * Declares void calls to search or page online room members, and to clear one user's charm by uid.
 */
package com.jaldavia.service.api.room.manager;

public interface IUserListCtrl {
    void searchOnlineMembers(int index, int chatNicknameSize, String nickname);
    void queryOnlineMembers(int index, int status);
    void clearCharm(long uid);
}
