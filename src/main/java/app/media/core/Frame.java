package app.media.core;

/**
 * Handed to a FrameHandler; the handler reads what it needs.
 */
public class Frame {
}
