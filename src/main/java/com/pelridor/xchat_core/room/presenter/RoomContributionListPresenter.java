package com.pelridor.xchat_core.room.presenter;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.room.view.IRoomContributionListView;

/**
 * Presenter of a room contribution list; the list loads through its data model itself.
 */
public class RoomContributionListPresenter extends AbstractMvpPresenter<IRoomContributionListView> {
}
