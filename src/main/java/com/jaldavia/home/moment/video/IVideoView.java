package com.jaldavia.home.moment.video;

/**
 * The video player screen. Its presenter has nothing to tell it yet: the screen plays the url it
 * was started with.
 */
public interface IVideoView {
}
