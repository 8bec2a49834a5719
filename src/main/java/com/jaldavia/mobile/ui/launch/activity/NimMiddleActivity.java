/*
 * Handles the launch that follows a NIM notification. It reads the notified messages from the
 * launching intent. If the newest one is a custom open-room attachment with a positive uid, it
 * enters that room. It then closes itself.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.os.Bundle;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;

import java.util.ArrayList;

public class NimMiddleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The list stays null when the extra is missing, and in that case the code goes
            // straight to finish.
            ArrayList<IMMessage> messageArrayList = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messageArrayList != null) {

                if (messageArrayList.size() > 0) {
                    // Only the last message in the list is examined.
                    IMMessage imMessage = messageArrayList.get(messageArrayList.size() - 1);
                    if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                        CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
                        // The cast below relies on attachments whose first type is 6 being
                        // OpenRoomNotiAttachment.
                        if (attachment.getFirst() == 6) {
                            OpenRoomNotiAttachment room = (OpenRoomNotiAttachment) attachment;
                            if (room.getUid() > 0) {
                                CommonConstant.intoRoom(this, room.getUid());
                            }

                        }

                    }

                }
            }
        }
        // Reached on each normal path, so the activity closes whether or not a room was entered.
        finish();
    }
}
