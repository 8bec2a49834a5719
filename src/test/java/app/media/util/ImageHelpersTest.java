package app.media.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric 4.18.1 defaults to LEGACY graphics: bitmap sizes are real, pixels are not, and
 * YuvImage.compressToJpeg writes nothing, so only sizes are checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {

    @Test
    public void averageLumaMeansEveryTenthLumaByteOfAWholeFrame() {
        // 4x5: luma bytes 0 and 10 are sampled; the chroma bytes are never read.
        byte[] frame = filled(30, 255);
        frame[0] = 10;
        frame[10] = 30;
        assertEquals(20, ImageUtils.averageLuma(frame, 4, 5));
        // Any other length gives 100.
        assertEquals(100, ImageUtils.averageLuma(filled(29, 0), 4, 5));
    }

    @Test
    public void rotatesAndCropsNv21() {
        // 4x2: luma rows 0 1 2 3 / 4 5 6 7, one chroma row of pairs (10,11) (12,13).
        byte[] frame = {0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13};
        // Counter-clockwise: 2 wide, 4 high; the right column becomes the top row.
        assertArrayEquals(new byte[] {3, 7, 2, 6, 1, 5, 0, 4, 12, 13, 10, 11},
                ImageUtils.rotateNv21(frame, 4, 2));

        // 4x4: luma 0..15, chroma rows 16..19 and 20..23; crop the 2x2 at (2, 2).
        byte[] image = new byte[24];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        assertArrayEquals(new byte[] {10, 11, 14, 15, 22, 23},
                MediaUtils.cropNv21(image, 2, 2, 2, 2, 4, 4));
    }

    @Test
    public void scalesBitmapsAndLimitsJpegsTo1024() {
        Bitmap bitmap = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
        Bitmap stretched = ImageUtils.scaleTo(bitmap, 10, 40);
        assertEquals(10, stretched.getWidth());
        assertEquals(40, stretched.getHeight());

        byte[] jpeg = ImageUtils.toJpegBytes(bitmap);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(1024, decoded.getWidth());
        assertEquals(512, decoded.getHeight());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxMultipliesByDensity() {
        assertEquals(96, MediaUtils.dpToPx(RuntimeEnvironment.getApplication(), 48));
    }

    private static byte[] filled(int length, int value) {
        byte[] bytes = new byte[length];
        java.util.Arrays.fill(bytes, (byte) value);
        return bytes;
    }
}
