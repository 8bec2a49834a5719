/*
 * Holds one encoded video sample, its key-frame flag and its codec buffer info, as EncoderThread
 * queues it for MuxerThread to write.
 */
package app.media.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class EncodedSample {
    //表示关键帧
    private boolean keyFrame;
    private ByteBuffer buffer;
    private MediaCodec.BufferInfo info;
    public EncodedSample(boolean keyFrame,byte[] data,MediaCodec.BufferInfo info){
        this.keyFrame=keyFrame;
        // Wrapping shares the array, so the buffer starts at position 0 over all of data.
        this.buffer=ByteBuffer.wrap(data);
        this.info=info;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }
    public ByteBuffer getBuffer() {
        return buffer;
    }
    public MediaCodec.BufferInfo getInfo() {
        return info;
    }
}
