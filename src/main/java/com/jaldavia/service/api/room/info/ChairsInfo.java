/*
 * Keeps a room's seat list and per-seat state. The seats are ChairPlayer entries in a
 * copy-on-write list whose first element is treated as the owner's seat. A SparseArray holds
 * countdown timers keyed by seat id, next to the latest charm map and a breathe list. The user
 * lookups scan the seats in list order and match by comparing String.valueOf(userId) with the
 * seated member's account. getChairBeans and getCountdown return the live collections, so callers'
 * edits change this object directly.
 */
package com.jaldavia.service.api.room.info;

import android.util.SparseArray;

import com.jaldavia.service.api.room.bean.ChairTime;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomCharmInfo;
import com.pelridor.xchat_core.im.intimate.IntimateBreathe;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 椅子信息
 */

public class ChairsInfo implements Serializable {

    /**
     * The copy-on-write list lets the lookups below iterate while another thread calls
     * setChairBeans, without a ConcurrentModificationException.
     */
    private List<ChairPlayer> mChairBeans = new CopyOnWriteArrayList<>();
    /**
     * Keyed by chair id. This class only reads it, in isStartTime, so entries are added through
     * getCountdown.
     */
    private SparseArray<ChairTime> mCountdown = new SparseArray<>();

    /**
     * Null until setLatestCharm is first called.
     */
    private Map<String, RoomCharmInfo> mLatestCharm;
    /**
     * Stays null until setBreatheList gets a non-null list, so getBreatheList can return null.
     */
    private List<IntimateBreathe> mBreatheList;

    public List<ChairPlayer> getChairBeansOnly() {
        // Copies the list and drops index 0, the owner seat. Example: keys [0, 1, 2] give [1, 2].
        // An empty list gives an empty copy.
        List<ChairPlayer> chairPlayers = new CopyOnWriteArrayList<>();
        chairPlayers.addAll(mChairBeans);
        if (chairPlayers.size() > 0) {
            chairPlayers.remove(0);
        }
        return chairPlayers;
    }

    public ChairPlayer getOwnerBean() {
        // Returns null when no seats have been set.
        return mChairBeans.size() > 0 ? mChairBeans.get(0) : null;
    }

    public Map<String, RoomCharmInfo> getLatestCharm() {
        return mLatestCharm;
    }

    public void setLatestCharm(Map<String, RoomCharmInfo> mLatestCharm) {
        // The map is created on the first call only. Later calls clear and refill the same
        // instance, so anyone holding the earlier reference sees the new contents. A null
        // argument, or null keys or values in it, throws NullPointerException from
        // ConcurrentHashMap after the clear.
        if (null == this.mLatestCharm) {
            this.mLatestCharm = new ConcurrentHashMap<>();
        } else {
            this.mLatestCharm.clear();
        }
        this.mLatestCharm.putAll(mLatestCharm);
    }

    public void setBreatheList(List<IntimateBreathe> intimateBreatheList) {
        // Null empties an existing list but keeps the instance. Before the first non-null call the
        // field stays null.
        if (intimateBreatheList == null) {
            if (mBreatheList != null) {
                mBreatheList.clear();
            }
        } else {
            if (mBreatheList == null) {
                mBreatheList = new CopyOnWriteArrayList<>();
            } else {
                mBreatheList.clear();
            }
            mBreatheList.addAll(intimateBreatheList);
        }
    }

    public List<IntimateBreathe> getBreatheList() {
        return mBreatheList;
    }

    public List<ChairPlayer> getChairBeans() {
        return mChairBeans;
    }

    public SparseArray<ChairTime> getCountdown() {
        return mCountdown;
    }

    public boolean isStartTime(int chairId) {
        ChairTime chairTime = mCountdown.get(chairId);
        // A seat with no countdown entry counts as not started.
        return null != chairTime ? chairTime.getActive() : false;
    }

    public void setChairBeans(List<ChairPlayer> data) {
        mChairBeans.clear();
        // A null argument throws NullPointerException after the clear and leaves the seat list
        // empty.
        mChairBeans.addAll(data);
    }

    /**
     * 设置玩家位置
     *
     * @param member 玩家实体
     * @param chairId 哪个椅子信息
     */
    public void setChairPlayer(IMChatRoomMember member, int chairId) {
        // Single pass: each entry first loses this member if the accounts match, then gets the
        // member if the key matches. Example: A sits on key 1; a call with chairId 3 empties 1 and
        // seats A on 3. Re-seating on the same key leaves A seated, because clearing comes before
        // the key check. A null member skips the clearing and empties the target seat.
        for (ChairPlayer chairBean : mChairBeans) {
            IMChatRoomMember chair = chairBean.getRoomQueue().getMember();
            if (chair != null && member != null && Objects.equals(chair.getAccount(), member.getAccount())) {
                chairBean.getRoomQueue().setMember(null);
            }

            if (chairBean.getKey() == chairId) {
                chairBean.getRoomQueue().setMember(member);
            }
        }
    }

    /**
     * 通过用户ID查找所坐的椅子ID
     *
     * @param userId 用户ID
     * @return 椅子ID，未找到返回-2
     */
    public int findChairIdByPlayerId(long userId) {
        int size = mChairBeans.size();
        for (int index = 0; index < size; index++) {
            // Returns the key of the first match. The comparison is on strings, so userId 123
            // matches account "123". Returns -2 when nothing matches.
            ChairPlayer chairPlayer = mChairBeans.get(index);
            if (chairPlayer.getRoomQueue().getMember() != null &&
                    String.valueOf(userId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return chairPlayer.getKey();
            }
        }
        return -2;
    }

    /**
     * 通过用户ID查找所坐椅子上的昵称
     *
     * @param userId 用户ID
     * @return 昵称，未找到返回"Ta"
     */
    public String findChairNameByPlayerId(long userId) {
        int size = mChairBeans.size();
        for (int index = 0; index < size; index++) {
            ChairPlayer chairPlayer = mChairBeans.get(index);
            if (chairPlayer.getRoomQueue().getMember() != null &&
                    String.valueOf(userId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                // Returns the first matching member's nick, which may itself be null. The literal
                // "Ta" is returned only when no seat matches.
                return chairPlayer.getRoomQueue().getMember().getNick();
            }
        }
        return "Ta";
    }

    /**
     * 自己是否在麦上
     */
    public boolean isSelfOnChair() {
        int size = mChairBeans.size();
        // The current uid is read once per call from the auth core. The scan is the same as in
        // isOnChair.
        long userId = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        for (int index = 0; index < size; index++) {
            ChairPlayer chairPlayer = mChairBeans.get(index);
            if (chairPlayer.getRoomQueue().getMember() != null &&
                    String.valueOf(userId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在麦上
     */
    public boolean isOnChair(long userId) {
        // The owner seat at index 0 is included in the scan.
        int size = mChairBeans.size();
        for (int index = 0; index < size; index++) {
            ChairPlayer chairPlayer = mChairBeans.get(index);
            if (chairPlayer.getRoomQueue().getMember() != null &&
                    String.valueOf(userId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据椅子ID查找麦位信息
     *
     * @param chairId 椅子ID
     * @return 麦位信息
     */
    public ChairPlayer.RoomQueue.MicInfo getChairByKey(int chairId) {
        for (ChairPlayer chairPlayer : mChairBeans) {
            if (chairPlayer.getKey() == chairId) {
                // Returns the first entry with this key. The result is null when no key matches or
                // that entry's MicInfo is unset.
                return chairPlayer.getRoomQueue().getMicInfo();
            }
        }
        return null;
    }

}
