package com.pelridor.xchat_core.room.presenter;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.room.view.IRoomBlackView;

/**
 * Presenter of the room's blacklist screen; the screen asks the room's setting control itself.
 */
public class RoomBlackPresenter extends AbstractMvpPresenter<IRoomBlackView> {
}
