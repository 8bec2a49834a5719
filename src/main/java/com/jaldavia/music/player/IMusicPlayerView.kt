package com.jaldavia.music.player

/**
 * The view side of the mini player; the presenter has nothing to report to it yet.
 */
interface IMusicPlayerView
