package app.media.buffer;

/**
 * Handed to a FrameHandler; the handler reads what it needs.
 */
public class ImageBuffer {
}
