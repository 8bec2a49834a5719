package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * The room's blacklist screen.
 */
public interface IRoomBlackView extends IMvpBaseView {

    void queryNormalListSuccess(List<IMChatRoomMember> list);

    void queryNormalListFail();

    /** account was put on (toBlack) or taken off the blacklist. */
    void makeBlackListSuccess(String account, boolean toBlack);

    void makeBlackListFail(String error);
}
