/*
 * Sends task, reward, exchange and task-detail requests to the server through RetrofitManager and
 * reports outcomes by posting events with CoreUtils.send instead of returning values. Each request
 * starts from CommonParamUtil's default parameters plus the current uid and ticket from IAuthCore,
 * then adds its own fields. Successful claims feed back into the lists: sign and requestTaskGold
 * call requestTask again, and exchangeItem calls queryExchangeList. Listeners therefore receive a
 * fresh list event some time after the confirmation event or message. The class has no fields, so
 * calls share no state beyond the singletons they read.
 */
package com.jaldavia.service.impl.user.base;

import android.text.TextUtils;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;
import java.util.Map;

/**
 * Every public method returns at once, and its result arrives later as an event posted from a
 * callback.
 */
public class TaskCtrl implements ITaskCtrl {

    /**
     * 获取任务列表
     */
    @Override
    public void requestTask() {
        // A new default map is fetched per call, and the numeric uid becomes text by string
        // concatenation.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UserUriProvider.getTaskListUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<TaskData>>() {
            @Override
            public void onResponse(ServiceResult<TaskData> response) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: %s",response);
                if (response.isSuccess()) {
                    TaskData data = response.getData();
                    // On a failed response, or when the data or its weekly list is null, no
                    // OnGetTaskSuccess is posted, so listeners hear nothing in those cases.
                    if (data != null && data.getWeeklyMissions() != null) {
                        List<TaskData.WeeklyMissionsBean> dailyMissions = data.getWeeklyMissions();
                        // Sets daySign to true at the first mission whose completeDate falls on
                        // the current day and stops there; for example, if the third entry was
                        // completed today, the loop ends at index 2. When none match, daySign
                        // keeps whatever value the parsed data already had, because it is never
                        // set to false here.
                        for (int i = 0; i < dailyMissions.size(); i++) {
                            TaskData.WeeklyMissionsBean weeklyMissions = dailyMissions.get(i);
                            if (isToday(weeklyMissions.getCompleteDate())) {
                                data.setDaySign(true);
                                break;
                            }
                        }
                        // response.getData() returns the same object held in data, so the event
                        // carries any daySign flag set by the loop above.
                        CoreUtils.send(new TaskEvent.OnGetTaskSuccess(response.getData()));
                    }
                } else {
                    L.error(IUserBaseCtrl.TAG, "onResponse errorMsg: %s", response.getErrorMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Network errors are only logged here, and no event reaches listeners.
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * 领取奖励
     */
    @Override
    public void sign(int missionId) {
        L.debug(TAG, "doSign missionId: %d", missionId);
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("missionId", "" + missionId);
        // The raw ServiceResult is used because only its success flag and error message are read.
        RetrofitManager.getInstance().doPostRequest(UserUriProvider.getCompleteDailyTasksUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: %s", response);
                if (response.isSuccess()) {
                    // The award event is posted first, then requestTask reloads the list so the
                    // sign state reflects the claim; the reload's event comes later.
                    CoreUtils.send(new TaskEvent.OnGetAwardSuccess());
                    //签到成功刷新签到状态
                    requestTask();
                } else {
                    // The server's error text is forwarded unchanged to listeners as a common
                    // message.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error the user gets fixed failure text instead of a server message.
                CoreUtils.send(new BellsCommonEvent.CommonMessage("签到失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * 刷新可兑换的任务列表
     */
    @Override
    public void queryExchangeList() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UserUriProvider.getExchangeCenterUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<ExchangeTool>>() {
            @Override
            public void onResponse(ServiceResult<ExchangeTool> response) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: %s", response);
                // A failed response is dropped without logging or an event; only success posts
                // OnGetExchangeDataSuccess.
                if (response.isSuccess()) {
                    CoreUtils.send(new TaskEvent.OnGetExchangeDataSuccess(response.getData()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * 兑换
     *
     * @param exchangeToolId 可兑换的Id
     * @param exchangeToolType 可兑换的类型
     */
    @Override
    public void exchangeItem(int exchangeToolId, int exchangeToolType) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The server receives these values under the names itemId and itemType, filled from
        // exchangeToolId and exchangeToolType.
        params.put("itemId", "" + exchangeToolId);
        params.put("itemType", "" + exchangeToolType);
        RetrofitManager.getInstance().doPostRequest(UserUriProvider.getExchangeUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: %s", response);
                if (response.isSuccess()) {
                    // The exchange list reload starts before the success message is posted, but it
                    // is asynchronous, so the message normally reaches listeners first.
                    queryExchangeList();
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("兑换成功"));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("兑换失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * 领取铜锣烧
     */
    @Override
    public void requestTaskGold(int missionId, int amount) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("missionId", "" + missionId);
        // amount is not sent to the server; it only builds the success message, so an amount of 5
        // yields text ending in "+5".
        RetrofitManager.getInstance().doPostRequest(UserUriProvider.getReceiveMcoinUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: %s", response);
                if (response.isSuccess()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("铜锣烧 +" + amount));
                    // Reloads the task list after a successful claim so listeners see the updated
                    // mission state.
                    requestTask();
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("领取失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * Compares calendar days by formatting both times as yyyy-MM-dd with TimeUtils.formatTime, so
     * two moments on the same day match whatever their hour. An empty formatted date returns false
     * instead of being compared with today's string.
     */
    private boolean isToday(long time) {
        String today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        String date = TimeUtils.formatTime(time, "yyyy-MM-dd");
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(today);
    }
    /**
     * 获取任务详情
     */
    @Override
    public void requestTaskDetail(String startTime,String endTime) {
        L.info(TAG, "getTaskDetail: ");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // startTime and endTime are passed through unchecked; they go to the server exactly as the
        // caller formats them.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The endpoint comes from UriProvider, not UserUriProvider as in the other methods, and
        // the typed result is parsed into TaskDetailInfo.
        RetrofitManager.getInstance().doPostRequest(UriProvider.getPacketRecordDeposit(), params, new RetrofitManager.MyCallBack<ServiceResult<TaskDetailInfo>>() {
            @Override
            public void onResponse(ServiceResult<TaskDetailInfo> response) {
                // Unlike the other requests, each outcome here ends in an event: success posts the
                // data, while a failed response or a network error posts OnGetTaskDetailFailed.
                if (response.isSuccess()) {
                    CoreUtils.send(new TaskEvent.OnGetTaskDetailSuccess(response.getData()));
                } else {
                    L.info(IUserBaseCtrl.TAG, "onResponse errorMsg: %s", response.getErrorMessage());
                    CoreUtils.send(new TaskEvent.OnGetTaskDetailFailed());
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, "onError: ", e);
                CoreUtils.send(new TaskEvent.OnGetTaskDetailFailed());
            }
        });
    }
}
