/*
 * Sends a zero speaker volume for one fixed uid whenever it runs; RtcEventHandler schedules it to
 * clear volumes once reports stop.
 */
package com.jaldavia.service.impl.live.agora;

import com.jaldavia.service.api.live.LiveEvent;
import com.dalvenix.core.CoreUtils;

/**
 * 将用户说话的音量置零
 *
 */
public class VolumeWorkerRunnable implements Runnable{

    private long uid;

    public VolumeWorkerRunnable(long uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        CoreUtils.send(new LiveEvent.OnSpeakerVolume(uid,0.0F));
    }
}
