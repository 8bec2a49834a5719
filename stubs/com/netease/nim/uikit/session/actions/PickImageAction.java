// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.actions.PickImageAction): the input panel's
// camera action. A tap takes a photo with the system camera into a file of the app's cache (the chat screen
// hands the result back through onTaken); a taken or picked picture is sent to the session as an image message through
// the chat screen (its ModuleProxy).
package com.netease.nim.uikit.session.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.ModuleProxy;

import java.io.File;

public class PickImageAction extends BaseAction implements ImageAction {
    private File output;

    public PickImageAction() {
        super(R.drawable.icon_gift_action, R.string.nim_camera_action);
    }

    @Override
    public void onClick() {
        output = new File(getActivity().getCacheDir(), "nim_photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        getActivity().startActivityForResult(intent, P2PMessageActivity.REQUEST_PICTURE);
    }

    /** The camera is done: the photo, if one was written, is sent. */
    public void onTaken() {
        if (output != null && output.exists()) {
            onPicked(output);
        }
        output = null;
    }

    @Override
    public void onPicked(File file) {
        ((ModuleProxy) getActivity()).sendMessage(MessageBuilder.createImageMessage(getAccount(), SessionTypeEnum.P2P, file, file.getName()));
    }
}
