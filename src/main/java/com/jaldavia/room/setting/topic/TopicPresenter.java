package com.jaldavia.room.setting.topic;

import com.jaldavia.room.RoomBasePresenter;

/**
 * Presenter of the room discussion-topic screen (RoomTopicActivity). The screen declares no calls
 * yet; the room state helpers come from RoomBasePresenter.
 */
public class TopicPresenter extends RoomBasePresenter<ITopicView> {
}
