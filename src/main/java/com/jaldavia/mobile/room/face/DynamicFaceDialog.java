/*
 * Shows the known faces in a five-column grid and sends the tapped one as a custom room message.
 * The face list comes from the face core's cache; when the cache is empty, a fetch is started and
 * the grid stays empty. Sending builds one FaceReceiveInfo for the logged-in user, with a randomly
 * drawn result index. That info is wrapped in a FaceAttachment inside a RoomMessage and handed to
 * the room's talk control.
 */
package com.jaldavia.mobile.room.face;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.IRoomService;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The faces (animated emoji) a member on a mic can send to the room, in a grid. A tap sends the
 * face (a face message, first 9, with the sender and the result drawn here: a random one of the
 * face's result pictures, or 0) through the room's talk control, and closes the sheet.
 */
public class DynamicFaceDialog extends BottomSheetDialog {
    /**
     * Passed unchanged as the first value of FaceAttachment's constructor.
     */
    private static final int FACE_FIRST = 9;
    /**
     * Passed unchanged as the second value of FaceAttachment's constructor.
     */
    private static final int FACE_SECOND = 91;
    /**
     * Shared by all sheets. It draws the result index for each face sent.
     */
    private static final Random RANDOM = new Random();

    public DynamicFaceDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_face);
        RecyclerView faceList = findViewById(R.id.rv_dynamic_face);
        // Reads whatever the face core holds now; this call makes no request.
        List<FaceInfo> faces = CoreManager.getCore(IFaceCore.class).getFaceInfos();
        if (faces == null || faces.isEmpty()) {
            // The list is fetched for the next time the sheet opens.
            CoreManager.getCore(IFaceCore.class).requestFaceList();
            faces = Collections.emptyList();
        }
        // Copied because Collections.emptyList is immutable. The copy gives the adapter a list of
        // its own.
        FaceAdapter adapter = new FaceAdapter(new ArrayList<>(faces));
        // The sheet closes after every tap, including when sendFace gave up because no user is
        // logged in.
        adapter.setOnItemClickListener((a, view, position) -> {
            sendFace(adapter.getData().get(position));
            dismiss();
        });
        faceList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        faceList.setAdapter(adapter);
    }

    private static void sendFace(FaceInfo face) {
        UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Without the logged-in user's info there is no sender, so a toast is shown and nothing is
        // sent.
        if (me == null) {
            BellToast.show("发送失败，请稍后再试");
            return;
        }
        FaceReceiveInfo receiveInfo = new FaceReceiveInfo();
        receiveInfo.setUid(me.getUid());
        receiveInfo.setNick(me.getNick());
        receiveInfo.setAvatar(me.getAvatar());
        receiveInfo.setFaceId(face.getId());
        List<String> results = face.getResultPicts();
        // With three result pictures, nextInt(3) yields 0, 1 or 2. A null or empty list gives
        // index 0.
        int result = results == null || results.isEmpty() ? 0 : RANDOM.nextInt(results.size());
        // A single index, because one face is sent at a time.
        receiveInfo.setResultIndexes(Collections.singletonList(result));

        FaceAttachment attachment = new FaceAttachment(FACE_FIRST, FACE_SECOND);
        attachment.setUid(me.getUid());
        attachment.setExperLevel(me.getExperLevel());
        // The sender's device clock, in milliseconds.
        attachment.setTime(System.currentTimeMillis());
        attachment.setFaceReceiveInfos(Collections.singletonList(receiveInfo));
        RoomMessage message = new RoomMessage();
        message.setAttachment(attachment);
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getTalkCtrl().sendMessage(message);
    }

    private static class FaceAdapter extends BaseQuickAdapter<FaceInfo, BaseViewHolder> {
        FaceAdapter(List<FaceInfo> faces) {
            super(R.layout.item_dynamic_face, faces);
        }

        @Override
        protected void convert(BaseViewHolder helper, FaceInfo item) {
            ImageView icon = helper.getView(R.id.iv_dynamic_face);
            ImageLoadUtils.loadImage(icon.getContext(), item.getPict(), icon);
            helper.setText(R.id.tv_dynamic_face_name, item.getName());
        }
    }
}
