/*
 * Declares the room-module service, an ARouter provider, for showing user info, opening, joining
 * and leaving rooms, registering view holder factories and reading chair players.
 */
package com.jaldavia.mobile.room.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;

import java.util.List;

public interface IRoomModulesSvr extends IProvider {

    /**
     * 显示用户信息
     * @param uid
     */
    void showUserInfo(long uid);

    /**
     * 打开房间页面
     */
    void openRoom(Context context, long roomId);

    /**
     * Same as openRoom but also passes an int mode value.
     */
    void openRoomWithMode(Context context, long roomId, int modeValue);

    void joinRoomByTicket(Context context, RoomTicket roomTicket);

    /**
     * Maps an int view type to the factory that builds view holders for that type.
     */
    void registerViewHolder(int type, AbsBaseViewHolder.ViewHolderFactory viewHolderFactory);

    void leaveRoom();

    List<ChairPlayer> getChairPlayers();
}
