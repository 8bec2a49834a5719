/*
 * Encodes raw frames to H.264 on a background thread and passes the encoded output to a
 * MuxerThread. Producers add byte arrays to the synchronized public frameQueue. run takes the
 * oldest frame, swaps its chroma byte pairs into the shared scratch array and feeds that to
 * encodeFrame. encodeFrame queues one input buffer, then drains every ready output buffer, handing
 * the output format to the muxer on a format change and enqueuing each non-config sample. The
 * muxer is held weakly, so output is discarded once it has been collected, and stopEncoding ends
 * the loop, after which run releases the codec.
 */
package app.media.encoder;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EncoderThread extends Thread implements Runnable{
    public List<byte[]> frameQueue;
    private long frameCount;
    private int width;
    private int height;
    private MediaCodec codec;
    private volatile boolean running;
    private WeakReference<MuxerThread> muxerRef;
    public EncoderThread(int width, int height, MuxerThread muxer) throws IOException {
        this.width = width;
        this.height = height;
        this.muxerRef = new WeakReference<>(muxer);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Five bits per pixel per second, so 1280x720 asks for 4,608,000 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        this.codec = MediaCodec.createEncoderByType("video/avc");
        // Null surface and crypto mean input arrives through byte buffers, and configure has to
        // precede start.
        this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.codec.start();
        // Sized for one 4:2:0 semi-planar frame, the Y plane plus half as many chroma bytes, so
        // 640x480 needs 460,800 bytes; every frame is rewritten into this one array, so only run's
        // thread may use it.
        this.scratch = new byte[width * height * 3 / 2];
        this.frameQueue = Collections.synchronizedList(new ArrayList<byte[]>());
        this.running = true;
    }
    /**
     * Ends the loop in run, which then releases the codec; frames still queued are not encoded.
     */
    public void stopEncoding() {
        running = false;
    }
    /**
     * API 21 added per-index buffer access; older releases index into the full buffer array
     * instead.
     */
    private ByteBuffer getInputBuffer(MediaCodec codec,int index){
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getInputBuffer(index);
        } else {
            return codec.getInputBuffers()[index];
        }
    }
    byte[] scratch;
    private void releaseCodec(){
        // Errors from stop or release are printed and swallowed, so run still returns normally.
        try{
            codec.stop();
            codec.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @SuppressLint("NewApi")
    private void encodeFrame(byte[] frame) {
        if (frame != null) {
            try {
                //编码视频
                int inputBufferIndex = this.codec.dequeueInputBuffer(10000L);
                if (inputBufferIndex >= 0) {
                    // Presentation time is the monotonic clock in microseconds at queue time.
                    long pts = this.timestampUs();
                    //帧进，自动编码
                    ByteBuffer inputBuffer = this.getInputBuffer(this.codec, inputBufferIndex);
                    ((Buffer) inputBuffer).clear();
                    // A frame larger than the input buffer makes put throw, which the catch below
                    // prints, dropping the frame.
                    inputBuffer.put(frame);
                    this.codec.queueInputBuffer(inputBufferIndex, 0, frame.length, pts, 0);
                    ++this.frameCount;
                }

                MediaCodec.BufferInfo outputBufferInfo = new MediaCodec.BufferInfo();
                // Uses the same 10 ms timeout; any negative result other than a format change
                // skips the drain loop.
                int outputBufferIndex = this.codec.dequeueOutputBuffer(outputBufferInfo, 10000L);

                //表示视频格式第一次出现变化，视频的资源，比如宽和高(不变)。步率   等数据格式第一次确定
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.e("Video", "vedio run: "+"INFO_OUTPUT_FORMAT_CHANGED");
                    MuxerThread muxerThread = this.muxerRef.get();
                    if (muxerThread != null) {
                        //混合器还没有轨道时，把输出格式交给它
                        if (!muxerThread.hasTrack()) {
                            //设置参数，给muxer
                            muxerThread.addTrack(this.codec.getOutputFormat());
                        }
                    }
                }
                //取出编码后的数据，一帧一帧交给muxer

                while(outputBufferIndex >= 0) {
                    ByteBuffer outputBuffer = this.getOutputBuffer(this.codec, outputBufferIndex);
                    // Only a flags value exactly equal to the config flag matches; zeroing size
                    // keeps that data out of the file while the buffer is still released below.
                    if (outputBufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        Log.e("Video", "vedio run: "+"BUFFER_FLAG_CODEC_CONFIG");
                        outputBufferInfo.size = 0;
                    }

                    if (outputBufferInfo.size > 0) {
                        MuxerThread muxer = this.muxerRef.get();
                        if (muxer != null) {
                            // Copies the payload out so the codec buffer can be released right
                            // after.
                            byte[] data = new byte[outputBufferInfo.size];
                            outputBuffer.get(data);
                            ((Buffer) outputBuffer).position(outputBufferInfo.offset);
                            ((Buffer) outputBuffer).limit(outputBufferInfo.offset + outputBufferInfo.size);
                            // The codec's own timestamp is replaced by the current clock reading.
                            outputBufferInfo.presentationTimeUs = this.timestampUs();
                            // Every sample is flagged as a key frame, and MuxerThread writes only
                            // flagged samples.
                            muxer.enqueue(new EncodedSample(true, data, outputBufferInfo));
                        }
                    }

                    this.codec.releaseOutputBuffer(outputBufferIndex, false);
                    // A fresh BufferInfo is needed because the previous one now belongs to the
                    // queued sample.
                    outputBufferInfo = new MediaCodec.BufferInfo();
                    // 去输出buffer
                    outputBufferIndex = this.codec.dequeueOutputBuffer(outputBufferInfo, 10000L);
                }

            } catch (Throwable e) {
                // Any failure drops the current frame and output step, and run carries on with the
                // next frame.
                e.printStackTrace();
            }

        }
    }
    /**
     * Copies the Y plane unchanged and swaps each byte pair after it, so bytes U0,V0 at offset
     * colorSize become V0,U0; both arrays need at least width*height*3/2 bytes and an even chroma
     * length.
     */
    private static void swapChromaBytes(byte[] nv12, byte[] nv21, int width, int height) {
        int colorSize = width * height;
        System.arraycopy(nv12, 0, nv21, 0, colorSize);
        for (int i = colorSize; i < nv12.length; i += 2) {
            nv21[i] = nv12[i + 1];
            nv21[i + 1] = nv12[i];
        }
    }
    private long timestampUs() {
        return System.nanoTime() / 1000L;
    }
    private ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getOutputBuffer(index);
        } else {
            return codec.getOutputBuffers()[index];
        }
    }
    @Override
    public void run() {
        while (running){
            // Sleeps 5 ms when idle instead of blocking, then rechecks running.
            if(this.frameQueue.isEmpty()){
                try {
                    Thread.sleep(5) ;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }else{
                byte[] frame = null;
                try{
                    // remove(0) takes the oldest frame; a failure leaves frame null and the loop
                    // continues.
                    frame = this.frameQueue.remove(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (frame != null) {
                    //交换UV字节到scratch后再编码
                    swapChromaBytes(frame,scratch,width,height);
                    encodeFrame(scratch);
                }
            }
        }
        //running为false后释放编码器
        releaseCodec();
    }
}
