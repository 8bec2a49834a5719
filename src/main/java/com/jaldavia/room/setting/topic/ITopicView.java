package com.jaldavia.room.setting.topic;

/**
 * View of the room discussion-topic screen (RoomTopicActivity).
 */
public interface ITopicView {
}
