/*
 * Keeps the room's face list in memory, answers lookups from it, and turns incoming face messages
 * into events. Once started it registers on the event bus, so each sign-in calls requestFaceList,
 * and a lookup that misses calls it too. The requesting flag skips a new fetch while one is
 * outstanding. Each successful reply replaces the list whole, so readers holding the old list keep
 * a consistent snapshot.
 */
package com.pelridor.xchat_core.room.face;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The face list is GET UriProvider.JAVA_WEB_URL + "/client/face/list" (data: a list of FaceInfo),
 * fetched after each sign-in (and again when a face is looked up that it lacks).
 */
public class FaceCoreImpl extends AbstractBaseCore implements IFaceCore {

    private static final String TAG = "FaceCoreImpl";

    /**
     * Starts as the immutable empty list, so lookups before the first reply find nothing instead
     * of hitting null; volatile makes a new list assigned in a callback visible to other threads.
     */
    private volatile List<FaceInfo> faceInfos = Collections.emptyList();
    /**
     * Cleared in both callbacks, success or error, so the next request can go out.
     */
    private volatile boolean requesting;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here is what lets onLoginSuccess receive sign-in events.
        CoreUtils.register(this);
    }

    @Subscribe
    public void onLoginSuccess(OldLoginEvent.OnLoginSuccess success) {
        requestFaceList();
    }

    @Override
    public void requestFaceList() {
        if (requesting) {
            return;
        }
        requesting = true;
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/client/face/list"), CommonParamUtil.getDefaultParam(),
                new RetrofitManager.MyCallBack<ServiceResult<List<FaceInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        requesting = false;
                        L.error(TAG, "requestFaceList onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<FaceInfo>> response) {
                        requesting = false;
                        // A failed reply or null data keeps the previous list rather than clearing
                        // it.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Copies the reply into a fresh list and swaps the reference, so code
                            // already iterating the old list is unaffected.
                            faceInfos = new ArrayList<>(response.getData());
                        }
                    }
                });
    }

    @Override
    public List<FaceInfo> getFaceInfos() {
        // Returns the shared list itself; before the first successful reply that is the immutable
        // empty list, which throws if a caller tries to add to it.
        return faceInfos;
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        // A linear search; if the list holds duplicate ids, the first match wins.
        for (FaceInfo info : faceInfos) {
            if (info.getId() == faceId) {
                return info;
            }
        }
        // A miss, such as a face the server added after the list was fetched, starts a refresh;
        // this call still returns null, and a later lookup can find the face.
        requestFaceList();
        return null;
    }

    @Override
    public void onReceiveRoomMessages(ArrayList<RoomMessage> roomMessages) {
        List<FaceReceiveInfo> received = new ArrayList<>();
        for (RoomMessage message : roomMessages) {
            // Only messages whose attachment is a FaceAttachment are handled; all others are
            // ignored.
            if (message.getAttachment() instanceof FaceAttachment) {
                List<FaceReceiveInfo> infos = ((FaceAttachment) message.getAttachment()).getFaceReceiveInfos();
                if (infos != null) {
                    received.addAll(infos);
                }
                // Each face message goes to the chat even when its attachment holds no receive
                // infos.
                CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
            }
        }
        // All faces from the batch go out in one OnReceiveFace event; nothing is sent when the
        // batch had none.
        if (!received.isEmpty()) {
            CoreUtils.send(new RoomFaceEvent.OnReceiveFace(received));
        }
    }
}
