/*
 * Declares callbacks for stopping, setting an index, attaching frames (plain, scaled, or scaled
 * within a region) and submitting arrays of image buffers.
 */
package app.media.api;

import app.media.buffer.ImageBuffer;
import app.media.core.Frame;
import app.media.core.Region;

public interface FrameHandler {
    void stop();              // 无参数和返回值
    void setIndex(int index);
    void attach(Frame frame);

    // 带一个缩放因子
    void attachScaled(Frame frame, float scale);
    // 带一个区域（Region）和一个缩放因子
    void attachWith(Frame frame, Region rect, float scale);

    void submitBuffers(ImageBuffer[] buffers);


}
