/*
 * Callbacks the main screen implements so its presenter can push results into it. These cover
 * connection and config events and the unread count. They also cover dialogs for update, guide,
 * face auth, recharge and teen mode, and data lists such as recommendations, invites and tasks.
 */
package com.jaldavia.home;

import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_core.user.bean.RecommendInfo;

import java.util.List;

public interface IMainView {

    void onConnected();

    void showUnreadMsgCount(int count);

    void onConfigLoaded();

    void showYoungDialog();

    void showCreateRoom(boolean created);

    void showRequestFailed();

    void showRecommendList(List<RecommendInfo> list);

    void showUpdateDialog(CheckUpdataBean updataBean);

    void showGuideDialog();

    void showFaceAuth(String userName, String userIdNumber);

    void showAuthMessage(String message);

    void exitToLogin();

    void showKickedMessage(String message);

    void showInviteList(List<InviteInfo> inviteInfos);

    void showTaskData(TaskData taskData);

    void showRoomId(long roomId);

    /**
     * Takes a boxed Boolean; the presenter builds it with Boolean.valueOf before passing it in.
     */
    void showTeenagerMode(Boolean teenagerType);

    void showRechargeDialog();
}
