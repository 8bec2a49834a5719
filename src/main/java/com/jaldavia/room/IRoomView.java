package com.jaldavia.room;

import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;

/**
 * The room screen as RoomPresenter drives it (RoomActivity).
 */
public interface IRoomView {
    /** The room was entered: build the room's views. */
    void initView();

    void initGuide();

    /** Offer the first charge (after the guide, or when the offer arrived). */
    void showFirstCharge();

    void showGift(long targetUid, int giftType, int giftCount);

    void showShareDialog();

    void showReportDialog();

    void showPwdDialog();

    /** Close the room screen (the room itself may stay entered). */
    void closeRoom();

    void showInput();

    /** Put "@nick" of the member on this seat into the input (-1: the owner). */
    void mentionChairMember(int position);

    void insertMention(String nick);

    /** The current user was put on a seat by an admin. */
    void showEmbraceOnMic();

    void showUserCard(long uid);

    /** Show the next queued member-came-in banner. */
    void showPlayerIntoView();

    void showIntimateMic(IntimateMicInfo intimateMicInfo);

    /** PK opened (second 1) or its values changed (second 4). */
    void showPk(IMCustomAttachment pkCustomAttachment);

    /** The room info changed: show its background again. */
    void refreshBackground();

    /** The music player shows while the current user is on a seat. */
    void showMusicPlayer(boolean isShow);

    void loadBackground(String url);

    void showThemeDialog();

    void updatePkTime(int timePk);

    /** The PK winner's effect, with the winner's avatar. */
    void drawSvgaEffect(String avatar, String url);

    /** The owner ended the room. */
    void showLiveFinished();

    void hideLoading();
}
