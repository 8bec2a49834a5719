/*
 * Runs the encode path end to end under Robolectric. NV21 frames queued on EncoderThread go
 * through a codec that copies input to output, reach MuxerThread as samples, and are written to
 * the file, after which completion is reported to the waiter. The second test drives MuxerThread
 * alone with hand-made samples. JUnit builds a new instance per test, so each test has its own
 * waiter and recorded output.
 */
package app.media.encoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * ShadowMediaCodec (with the pass-through "video/avc" encoder registered below) stands in for the
 * device encoder; ShadowMediaMuxer writes each sample's bytes, in order, to the output file.
 */
@RunWith(RobolectricTestRunner.class)
public class EncoderPipelineTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the path given to onCompleted, so the test can compare it with the file it asked for.
     */
    private final AtomicReference<String> completedOutput = new AtomicReference<>();
    private final CompletionWaiter waiter = new CompletionWaiter() {
        @Override
        public void onCompleted(String output) {
            // Set before super.onCompleted, which lets await return, so the value is already there
            // when await ends.
            completedOutput.set(output);
            super.onCompleted(output);
        }
    };

    @Test
    public void encodesNv21FramesWithSwappedChromaIntoTheMuxer() throws Exception {
        // 4 x 2 gives 8 luma bytes plus 4 interleaved chroma bytes, 12 in all.
        int width = 4, height = 2, frameSize = width * height * 3 / 2;
        ShadowMediaCodec.addEncoder("video/avc",
                new ShadowMediaCodec.CodecConfig(frameSize, frameSize, (in, out) -> out.put(in)));
        String path = tmp.newFile("out.mp4").getPath();
        MuxerThread muxer = new MuxerThread(path, waiter);
        EncoderThread encoder = new EncoderThread(width, height, muxer);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (int f = 0; f < 3; f++) {
            byte[] frame = new byte[frameSize];
            // Frame f holds f*16+i; for example frame 1 is bytes 16 to 27, so every frame differs.
            for (int i = 0; i < frameSize; i++) frame[i] = (byte) (f * 16 + i);
            encoder.frameQueue.add(frame);
            // Luma as is, then each chroma pair swapped: NV21 (V,U) becomes NV12 (U,V).
            expected.write(frame, 0, width * height);
            // Bytes 8 to 11 are the chroma. Frame 0 gives 9, 8, 11, 10.
            expected.write(new byte[] {frame[9], frame[8], frame[11], frame[10]});
        }

        // All three frames are queued before start, so the thread finds them waiting.
        encoder.start();
        // Fails after 10 s without completion instead of hanging the run.
        assertTrue(waiter.await(10, TimeUnit.SECONDS));
        encoder.stopEncoding();
        // Waits at most 5 s. The next assert shows the thread did end after stopEncoding.
        encoder.join(5000);

        assertFalse(encoder.isAlive());
        assertEquals(path, completedOutput.get());
        // The file holds all three converted frames, in queue order.
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void muxerWritesOnlyKeyFramesThenReportsItsOutput() throws Exception {
        String path = tmp.newFile("out.mp4").getPath();
        MuxerThread muxer = new MuxerThread(path, waiter);
        // Samples queued before any track are held until addTrack starts the muxer.
        muxer.enqueue(sample(true, 1, 2, 3));
        muxer.enqueue(sample(false, 4, 5));
        muxer.enqueue(sample(true, 6));

        // Adding the track starts the muxer and its thread.
        muxer.addTrack(MediaFormat.createVideoFormat("video/avc", 4, 2));
        assertTrue(waiter.await(10, TimeUnit.SECONDS));

        assertEquals(path, completedOutput.get());
        // The non-key sample 4, 5 is absent; the two key samples appear in order.
        assertArrayEquals(new byte[] {1, 2, 3, 6}, Files.readAllBytes(new File(path).toPath()));
    }

    private static EncodedSample sample(boolean keyFrame, int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, size, presentation time 0, flags 0. Whether a sample is a key frame is passed
        // separately to EncodedSample.
        info.set(0, data.length, 0, 0);
        return new EncodedSample(keyFrame, data, info);
    }
}
