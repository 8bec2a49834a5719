/*
 * Implements FrameHandler inline and checks that each call reaches the implementation in the order
 * made, with its argument unchanged.
 */
package app.media.api;

import static org.junit.Assert.assertEquals;

import app.media.buffer.ImageBuffer;
import app.media.core.Frame;
import app.media.core.Region;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FrameContractTest {

    @Test
    public void aHandlerTheCallerHandsInGetsEachFrameAndBuffer() {
        List<Object> received = new ArrayList<>();
        // Each method records one argument that tells it apart, so the list shows both which call
        // ran and what it received.
        FrameHandler handler = new FrameHandler() {
            @Override public void stop() { received.add("stop"); }
            @Override public void setIndex(int i) { received.add(i); }
            @Override public void attach(Frame frame) { received.add(frame); }
            @Override public void attachScaled(Frame frame, float scale) { received.add(scale); }
            @Override public void attachWith(Frame frame, Region rect, float scale) {
                received.add(rect);
            }
            @Override public void submitBuffers(ImageBuffer[] buffers) { received.add(buffers); }
        };
        Frame frame = new Frame();
        Region region = new Region();
        ImageBuffer[] buffers = {new ImageBuffer()};
        handler.setIndex(2);
        handler.attach(frame);
        handler.attachScaled(frame, 0.5f);
        handler.attachWith(frame, region, 1f);
        handler.submitBuffers(buffers);
        handler.stop();
        // The 1f scale of attachWith is not recorded, only the region. 0.5f is boxed to a Float
        // equal to the recorded one, and the buffers array matches only as the same array object.
        assertEquals(List.of(2, frame, 0.5f, region, buffers, "stop"), received);
    }
}
