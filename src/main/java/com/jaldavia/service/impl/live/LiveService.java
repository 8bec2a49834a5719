/*
 * Implements ILiveService by creating one LiveSession and one RtcManager in onStart and forwarding
 * each call to that manager. Most commands are wrapped in Runnables posted to mHandler, so they
 * run one after another on the handler's thread, and a caller can return before the work happens.
 * Queries and some commands (startAccompany, onConnectLost, the lastmile test and audio-mixing
 * position calls) run directly on the calling thread. setHandler must be called after onStart and
 * before any posting method, because mHandler starts null and those methods post without checking
 * it.
 */
package com.jaldavia.service.impl.live;

import android.os.Handler;

import com.jaldavia.service.api.live.IChannelBuilder;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.jaldavia.service.impl.live.agora.RtcManager;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.List;

public class LiveService extends AbstractBaseCore implements ILiveService {

    private final static String TAG = "LiveService";

    /**
     * Created in onStart and shared with the manager; leaveChannel empties its per-channel data
     * through resetData instead of replacing it.
     */
    private LiveSession mLiveSession;

    /**
     * Stored by setChannelBuilder and read only by the one-argument joinChannel.
     */
    private IChannelBuilder mChannelBuilder;
    /**
     * Null until setHandler; onLogout tolerates null by running inline, while the other posting
     * methods dereference it directly.
     */
    private Handler mHandler;
    private LiveManager mLiveManager;

    @Override
    public void onStart() {
        L.info(TAG, "LiveService onStart");
        mLiveSession = new LiveSession();
        createLiveManager();
    }

    /**
     * Lazy and synchronized so that onStart and the join runnable, possibly on different threads,
     * create at most one manager; init runs once per manager, and later calls do nothing because
     * the field is never cleared here.
     */
    private synchronized void createLiveManager() {
        if (mLiveManager == null) {
            mLiveManager = new RtcManager(mLiveSession);
            mLiveManager.init();
        }
    }

    @Override
    public void downloadSoundEffectData() {

    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return mLiveManager.getSoundEffectList();
    }

    /**
     * One reusable Runnable, so each logout posts the same object to the handler.
     */
    private Runnable mLogout = new Runnable() {
        @Override
        public void run() {
            L.info(TAG, "onLogout");
            mLiveManager.leaveChannel();
        }
    };

    /**
     * With a handler the leave runs later on the handler's thread; without one it runs immediately
     * on the caller's thread.
     */
    public void onLogout() {
        if (mHandler != null) {
            mHandler.post(mLogout);
        } else {
            mLogout.run();
        }
    }

    @Override
    public void setChannelBuilder(IChannelBuilder channelBuilder) {
        mChannelBuilder = channelBuilder;
    }

    /**
     * A null builder fails on the calling thread before anything is posted, which is what the
     * one-argument overload hits if setChannelBuilder was never called. The builder's values are
     * read when the runnable runs, not when joinChannel is called.
     */
    @Override
    public void joinChannel(final IChannelBuilder channelBuilder, final OnJoinCallback callback) {
        if (channelBuilder == null) {
            throw new RuntimeException("channelBuilder is not initialize");
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                L.info(TAG, "joinChannel(uid:%d,roomId:%s,master:%b,roomAudio:%s)", channelBuilder.uid(),
                        channelBuilder.channelId(), channelBuilder.isBroadcaster(), channelBuilder.roomType());
                // Does nothing when onStart has already made the manager.
                createLiveManager();
                // The callback is stored before startJoinChannel so that onJoinChannelFail can
                // find it, and every session field is set before the start event goes out.
                mLiveSession.setJoinCallback(callback);
                mLiveSession.setChannelId(channelBuilder.channelId());
                mLiveSession.setUid(channelBuilder.uid());
                mLiveSession.setBroadcaster(channelBuilder.isBroadcaster());
                mLiveSession.setRoomType(channelBuilder.roomType());
                mLiveSession.setDynamicKey(channelBuilder.dynamicKey());
                mLiveSession.setPermissionKey(channelBuilder.permissionKey());
                mLiveManager.startJoinChannel();
            }
        });
    }

    @Override
    public void joinChannel(OnJoinCallback callback) {
        joinChannel(mChannelBuilder, callback);
    }

    /**
     * Also hands the handler to the manager; this dereferences mLiveManager, so it only works
     * after onStart.
     */
    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
        mLiveManager.setHandler(mHandler);
    }

    /**
     * The session reset runs after the manager's leave call returns in the same runnable; it drops
     * all per-channel values, including the join callback and the remote mute map, but keeps the
     * sound effect list.
     */
    @Override
    public void leaveChannel() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.leaveChannel();
                mLiveSession.resetData();
            }
        });
    }

    @Override
    public void switchRole(final boolean master) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.switchRole(master);
            }
        });
    }

    @Override
    public boolean isBroadcaster() {
        return mLiveManager.isBroadcaster();
    }

    @Override
    public boolean isOW() {
        return mLiveManager.isOW();
    }

    @Override
    public void enableMic() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableMic();
            }
        });
    }

    @Override
    public void disableMic() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.disableMic();
            }
        });
    }

    /**
     * The only forwarding call guarded against a manager not yet created.
     */
    @Override
    public void perInitAgra() {
        if (mLiveManager != null) {
            mLiveManager.perInitAgra();
        }
    }

    @Override
    public void changeRoomType(final int roomType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.changeRoomType(roomType);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike stopAccompany, so the manager's return value can be
     * handed straight back.
     */
    @Override
    public int startAccompany(String url, boolean localPlay, boolean cycle, int playCount) {
        return mLiveManager.startAccompany(url, localPlay, cycle, playCount);
    }

    @Override
    public void stopAccompany(final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.stopAccompany(status);
            }
        });
    }

    @Override
    public void renewToken(final String newToken) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.renewToken(newToken);
            }
        });
    }

    @Override
    public void adjustRecordingSignalVolume(final int recordingVolume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustRecordingSignalVolume(recordingVolume);
            }
        });
    }

    @Override
    public boolean isConnected() {
        return mLiveManager.isConnected();
    }

    /**
     * Runs inline, so the session is marked disconnected before this returns, whatever is queued
     * on the handler.
     */
    @Override
    public void onConnectLost() {
        mLiveManager.onConnectLost();
    }

    /**
     * Returns 0 at once; the manager's own result is discarded because the call runs later on the
     * handler thread.
     */
    @Override
    public int pauseAccompany() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.pauseAccompany();
            }
        });

        return 0;
    }

    /**
     * Same pattern as pauseAccompany: the work is posted and 0 is returned immediately.
     */
    @Override
    public int resumeAccompany() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.resumeAccompany();
            }
        });
        return 0;
    }

    @Override
    public void adjustPlaybackSignalVolume(final int volume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustPlaybackSignalVolume(volume);
            }
        });
    }

    @Override
    public void adjustAudioMixingVolume(final int volume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustAudioMixingVolume(volume);
            }
        });
    }

    @Override
    public void enableInEarMonitoring(final boolean enabled) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableInEarMonitoring(enabled);
            }
        });
    }

    @Override
    public void muteLocalAudioStream(final boolean mute) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteLocalAudioStream(mute);
            }
        });
    }

    @Override
    public void muteRemoteAudioStream(final long uid, final boolean mute) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteRemoteAudioStream(uid, mute);
            }
        });
    }

    @Override
    public void muteAllRemoteAudioStreams(final boolean mute) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteAllRemoteAudioStreams(mute);
            }
        });
    }

    /**
     * This and the audio-mixing calls below bypass the handler and run on the caller's thread.
     */
    @Override
    public void enableLastmileTest() {
        mLiveManager.enableLastmileTest();
    }

    @Override
    public void disableLastmileTest() {
        mLiveManager.disableLastmileTest();
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return mLiveManager.getAudioMixingCurrentPosition();
    }

    @Override
    public int getAudioMixingDuration() {
        return mLiveManager.getAudioMixingDuration();
    }

    @Override
    public void setAudioMixingPosition(int audioMixingPosition) {
        mLiveManager.setAudioMixingPosition(audioMixingPosition);
    }

    @Override
    public void setSoundType(final SoundEffect soundEffect) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.setSoundType(soundEffect);
            }
        });
    }
}
