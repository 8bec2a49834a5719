/*
 * Keeps the local user's voice-channel role and the mute state of remote speakers in step with
 * room and chair state. dispatchIM joins the live channel using the room id, the user's own id and
 * the room's audio settings, and dispatchInit leaves it again. Chair, speak and mute callbacks
 * lead either to updateMasterAudio for the local user or to muteRemoteAudioStream for other
 * players. Most of them do nothing until isEnterRoom reports the room as entered. Two EventBus
 * subscriptions react to speaker-volume and player-arrival events, and setHandler gives the live
 * service the same WorkerHandler as this controller.
 */
package com.jaldavia.service.impl.room.basicmgr.chair;

import com.jaldavia.service.api.live.DefaultChannelBuilder;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.jaldavia.service.impl.room.basicmgr.chair.pattern.IChairObserver;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 房间音频状态
 */
public class RoomAudioCtrl extends BaseCtrl implements IChairObserver {
    private String logTag = "RoomAudioCtrl";
    /**
     * Fetched once at construction from CoreManager, so every method here drives the same
     * live-service core.
     */
    private ILiveService liveService = CoreManager.getCore(ILiveService.class);

    @Override
    public void setHandler(WorkerHandler handler) {
        super.setHandler(handler);
        // Hands the same WorkerHandler to the live service, so both post their work to one
        // handler.
        liveService.setHandler(handler);
    }

    @Override
    public void dispatchIM(RoomIMInfo info) {
        super.dispatchIM(info);
        L.info(logTag, "onEnterRoom");
        // Logs only whether a permission key is present, never the key itself.
        L.debug(logTag, "onEnterRoom, hasAgoraKey: " + (this.session.getRoomInfo().getAgoraKey() != null));
        // Each builder method reads the session when the live service calls it, so the values
        // reflect session state at that moment rather than when the builder was created.
        liveService.joinChannel(
                new DefaultChannelBuilder() {
                    @Override
                    public String channelId() {
                        // "%s" formats the room id through String.valueOf, so room id 1234 becomes
                        // the channel id "1234".
                        return String.format("%s", session.getRoomInfo().getRoomId());
                    }

                    @Override
                    public long uid() {
                        return getMaster().getMyId();
                    }

                    @Override
                    public boolean isBroadcaster() {
                        // Joins as broadcaster only if the user is on a chair, has the mic
                        // switched on and is not banned; if any one of these fails, the user joins
                        // as audience.
                        return session.getMaster().isOnChair()
                                && session.getMaster().isSpeakOnOff()
                                && !session.getMaster().isBanSpeak();
                    }

                    @Override
                    public int roomType() {
                        return session.getRoomInfo().getAudioChannel();
                    }

                    @Override
                    public String permissionKey() {
                        return session.getRoomInfo().getAgoraKey();
                    }
                },
                new ILiveService.OnJoinCallback() {
                    // The join result is ignored, so a failed join is not reported from here.
                    @Override
                    public void onJoinFail(int status) {}

                    @Override
                    public void onJoinSuccess() {}
                });
    }

    @Override
    public void dispatchInit() {
        super.dispatchInit();
        L.info(logTag, "onLeaveRoom");
        // Resetting the controller through dispatchInit also leaves the live channel.
        liveService.leaveChannel();
    }

    /** 麦的开关 */
    public void onSpeakOnOff(boolean isSpeakOnOff) {

        L.info(logTag, "onSpeakOnOff speakOnOff: %b", isSpeakOnOff);
        // Speak toggles that arrive before the room is entered are only logged.
        if (isEnterRoom()) {
            updateMasterAudio();
        }
    }

    /**
     * Decision table: on chair and banned gives audience; on chair and not banned gives
     * broadcaster exactly when the mic switch is on; off chair goes through onMasterLeaveChair.
     */
    private void updateMasterAudio() {
        if (session == null) {
            L.error(logTag, "mLiveService or mRoomSession is null.");
            return;
        }

        if (getMaster() == null) {
            L.error(logTag, "updateMasterAudio, getMasterInfo() is null");
            return;
        }
        L.info(logTag, "updateMasterAudio:%s", getMaster());
        // 开关麦，和静麦功能
        if (getMaster().isOnChair()) {
            if (getMaster().isBanSpeak()) {
                liveService.switchRole(false);
            } else {
                liveService.switchRole(getMaster().isSpeakOnOff());
            }
        } else {
            onMasterLeaveChair();
        }
    }

    public void onChairPlayerChange(boolean isMasterChanged) {
        L.info(logTag, "onChairPlayerChange isMasterChanged: %b", isMasterChanged);
        // A true flag re-evaluates the local role, while a false flag is treated as the local user
        // leaving the chair; remote states are refreshed in both cases.
        if (isMasterChanged) {
            updateMasterAudio();
        } else {
            onMasterLeaveChair();
        }
        updateRemoteAudioState();
    }

    /**
     * Drops to the audience role, mutes the stream keyed by the user's own id and posts
     * OnPlayerLeaveChair; the (int) cast keeps only the low 32 bits of the id.
     */
    private void onMasterLeaveChair() {
        liveService.switchRole(false);
        liveService.muteRemoteAudioStream((int) getMaster().getMyId(), true);
        CoreUtils.send(new LiveEvent.OnPlayerLeaveChair());
    }

    public void onChairMute(boolean mute, long targetChairId) {
        L.info(logTag, "onChairMute isMute: %b, playerId: %d", mute, targetChairId);
        if (isEnterRoom()) {
            // For the user's own chair the mute flag itself is not used; audio is recomputed from
            // the master's state instead.
            if (isCurrentUser(targetChairId)) {
                // 自己，更新自己的麦的状态
                updateMasterAudio();
            } else {
                // 别人静麦,禁止说话
                liveService.muteRemoteAudioStream((int) targetChairId, mute);
            }
        }
    }

    public void onRemoteMute(boolean mute) {
        L.info(logTag, "remoteMute isMute: %b, isEnterRoom: %b", mute, isEnterRoom());
        if (isEnterRoom()) {
            // Applies one mute flag to every remote stream at once, regardless of chair.
            liveService.muteAllRemoteAudioStreams(mute);
        }
    }

    private void updateRemoteAudioState() {
        L.info(logTag, "updateRemoteAudioState");
        if (isEnterRoom()) {
            // Walks every chair bean and applies its mic state to that chair's occupant.
            for (ChairPlayer c : getSession().getChairsInfo().getChairBeans()) {
                updateRemotePlayerAudio(c);
            }
        }
    }

    /**
     * Skips empty chairs, the user's own chair and chairs without mic info, so the getters below
     * are only reached with a member and mic info present.
     */
    private void updateRemotePlayerAudio(ChairPlayer player) {
        // 如果麦上没人，或者麦上人是自己，则不需要处理
        if (player.getRoomQueue().getMember() == null
                || isCurrentUser(JavaUtil.parseLong(player.getRoomQueue().getMember().getAccount()))
                || player.getRoomQueue().getMicInfo() == null) {
            return;
        }

        L.info(
                logTag,
                "updateRemoteAudioState: %d, uid: %s, name: %s",
                player.getRoomQueue().getMicInfo().getMicState(),
                player.getRoomQueue().getMember().getAccount(),
                player.getRoomQueue().getMember().getNick());

        // A mic state of 1 mutes the occupant, and any other value, for example 0, unmutes them.
        if (player.getRoomQueue().getMicInfo().getMicState() == 1) {
            liveService.muteRemoteAudioStream(
                    JavaUtil.parseInteger(player.getRoomQueue().getMember().getAccount()), true);
        } else {
            liveService.muteRemoteAudioStream(
                    JavaUtil.parseInteger(player.getRoomQueue().getMember().getAccount()), false);
        }
    }

    /** 麦下有声音的时候 */
    @Subscribe
    public void mutePlayerIsNotOnChairSpeak(LiveEvent.OnSpeakerVolume data) {
        if (isEnterRoom()) {
            muteNotOnChairSpeaker(data.getPlayerId(), data.hasSound());
        }
    }

    private void muteNotOnChairSpeaker(long playerId, boolean hasSound) {
        // Only a result of -2 from findChairIdByPlayerId leads to muting, and the warning treats
        // that result as the player not being on any chair.
        if (session.getChairsInfo().findChairIdByPlayerId(playerId) == -2) {
            // Silent players are left alone, and nothing in this path ever unmutes them.
            if (hasSound) {
                L.warn(logTag, "%s is not On Chair!!!!", playerId);
                liveService.muteRemoteAudioStream((int) playerId, true);
            }
        }
    }

    @Subscribe
    public void onRoomPlayerComeIn(RoomEvent.OnRoomPlayerComeIn data) {
        L.info(logTag, "onRoomPlayerComeIn, playerId: %s", data.getPlayerName());
        if (isEnterRoom()) {
            // The player name is parsed as a numeric id; when it matches the user's own id, the
            // user's audio is re-evaluated on arrival.
            if (JavaUtil.parseLong(data.getPlayerName()) == getMaster().getMyId()) {
                updateMasterAudio();
            }
        }
    }

    /** 是否是当前角色 */
    private boolean isCurrentUser(long chairId) {
        // Compares against the auth core's current uid, not against getMaster().getMyId().
        return chairId == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private boolean isEnterRoom() {
        // A missing session counts as not entered, which blocks every gated callback.
        if (session == null) {
            L.error(logTag, "isEnterRoom: mRoomSession is null.");
            return false;
        }
        return session.getEnterInfo().isEnterRoom();
    }
}
