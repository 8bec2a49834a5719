/*
 * Supplies RoomFunctionDialog with its menu entries and forwards its actions to the setting
 * controller of the inherited mRoomBasicMgr. getData decides which entries appear from the
 * caller's role, mic status and current room info. createFunctionItem attaches the icon and label
 * for each id. Some ids come in pairs, and getData picks one by current state: 4 or 5 for public
 * chat, 6 or 7 for gift effects, and 15 or 16 for the room lock.
 */
package com.jaldavia.room.function;

import android.text.TextUtils;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.bean.RoomSettingBean;

import java.util.ArrayList;
import java.util.List;

public class RoomFunctionPresenter extends RoomBasePresenter<IFunctionView> {
    public void roomPushHome() {
        mRoomBasicMgr.getSettingCtrl().pushRoomToHome();
    }

    /**
     * Sends whatever fields the caller set on the bean; the callers in this package each set just
     * one.
     */
    public void updateInfo(RoomSettingBean bean) {
        mRoomBasicMgr.getSettingCtrl().updateRoomSetting(bean);
    }

    public void clearRoomCharm() {
        mRoomBasicMgr.getSettingCtrl().clearRoomCharm();
    }

    /**
     * List order is display order. Example: an admin who is not the owner and not on the mic, with
     * chat switch 0, gift switch 1 and no password, gets 1, 2, 5, 6, 8, 11, 12, 15, 14. That is
     * nine entries, so the dialog uses the grid.
     */
    public List<FunctionItem> getData() {
        List<FunctionItem> data = new ArrayList<>();
        // Users who are neither owner nor admin only get push and gift record
        if (!isRoomOwner() && !isSelfAdmin()) {
            data.add(createFunctionItem(2));
            data.add(createFunctionItem(12));
        } else {
            data.add(createFunctionItem(1));
            data.add(createFunctionItem(2));
            if (isRoomOwner()) {
                // Only the owner gets id 3, even though admins also reach this branch.
                data.add(createFunctionItem(3));
            }
            data.add(createFunctionItem(getRoomInfo().getPublicChatSwitch() == 0 ? 5 : 4));
            data.add(createFunctionItem(getRoomInfo().getGiftEffectSwitch() == 0 ? 7 : 6));
            data.add(createFunctionItem(8));
            data.add(createFunctionItem(11));
            data.add(createFunctionItem(12));
            if (isSelfOnMic()) {
                data.add(createFunctionItem(13));
            }
            // An empty or null password offers lock (15); any stored password offers unlock (16).
            data.add(createFunctionItem(TextUtils.isEmpty(getRoomInfo().getRoomPwd()) ? 15 : 16));
            data.add(createFunctionItem(14));
        }
        return data;
    }

    /**
     * Ids outside 1 to 16 get no icon or name, leaving iconRes at 0 and name null.
     */
    private FunctionItem createFunctionItem(int id) {
        FunctionItem item = new FunctionItem();
        item.setId(id);

        switch (id) {
            case 1:
                item.setIconRes(R.drawable.room_function_item_bg);
                item.setName("房间背景");
                break;
            case 2:
                item.setIconRes(R.drawable.room_function_item_push);
                item.setName("推送首页");
                break;
            case 3:
                item.setIconRes(R.drawable.room_function_item_admin);
                item.setName("管理员");
                break;
            case 4:
                item.setIconRes(R.drawable.room_function_item_open_talk);
                item.setName("打开公屏");
                break;
            case 5:
                item.setIconRes(R.drawable.room_function_item_close_talk);
                item.setName("关闭公屏");
                break;
            case 6:
                item.setIconRes(R.drawable.room_function_item_open_gift);
                item.setName("打开礼物");
                break;
            case 7:
                item.setIconRes(R.drawable.room_function_item_close_gift);
                item.setName("关闭礼物");
                break;
            case 8:
                item.setIconRes(R.drawable.room_function_item_clean_charm);
                item.setName("房间魅力值");
                break;
            case 9:
                item.setIconRes(R.drawable.room_function_item_open_rank);
                item.setName("设置榜单");
                break;
            case 10:
                item.setIconRes(R.drawable.room_function_item_close_rank);
                item.setName("关闭榜单");
                break;
            case 11:
                item.setIconRes(R.drawable.room_function_item_setting);
                item.setName("房间设置");
                break;
            case 12:
                item.setIconRes(R.drawable.room_function_item_gift_record);
                item.setName("礼物记录");
                break;
            case 13:
                item.setIconRes(R.drawable.room_function_item_voice);
                item.setName("音频调试");
                break;
            case 14:
                item.setIconRes(R.drawable.room_function_item_black);
                item.setName("房间黑名单");
                break;
            case 15:
                item.setIconRes(R.drawable.room_function_item_close_lock);
                item.setName("房间上锁");
                break;
            case 16:
                item.setIconRes(R.drawable.room_function_item_open_lock);
                item.setName("房间解锁");
                break;
        }

        return item;
    }
}
