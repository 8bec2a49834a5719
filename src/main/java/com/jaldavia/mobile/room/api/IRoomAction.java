/*
 * Groups room action types; OnShowAdminView has no fields, so only its type carries meaning.
 */
package com.jaldavia.mobile.room.api;

public class IRoomAction {

    public static class OnShowAdminView {

    }

}
