package com.jaldavia.home.moment.video;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of VideoActivity. Playback is local to the screen, so it has no requests or events.
 */
public class VideoPersenter extends BasePresenter<IVideoView> {
}
