/*
 * Converts and measures camera frames and bitmaps through static methods. NV21 data becomes a
 * Bitmap through an in-memory JPEG, bitmaps are scaled and compressed back to JPEG bytes, and
 * brightness is sampled from the Y plane. rotateNv21 writes into one static buffer reused across
 * calls and reallocated only when the frame size changes.
 */
package app.media.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.TimingLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageUtils {
    public ImageUtils(){

    }

    public static long averageLuma(byte[] data, int width, int height) {
        long retval = 100L;
        long lumaSum = 0L;
        long dataLength = width * height;
        // Proceeds only when the array holds exactly width*height*1.5 bytes, a full 4:2:0 frame;
        // otherwise 100 is returned.
        if (Math.abs((float)data.length - (float)dataLength * 1.5F) < 1.0E-5F) {
            //然后每间隔10个计算亮度值
            for(int k = 0; (long)k < dataLength; k += 10) {
                // Masking with 255 reads the byte as unsigned, 0 to 255.
                lumaSum += (long)(255 & data[k]);
            }
            // For 640x480 the loop reads 30,720 Y bytes and divides their sum by 30,720.
            retval = lumaSum / (dataLength / 10L);
        }

        return retval;
    }

    private static Bitmap scaleToMax(Bitmap bitmap, int max) {
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();
        int largestSize = inWidth >= inHeight ? inWidth : inHeight;
        if (largestSize <= max) {
            return bitmap;
        } else {
            // Scales uniformly so the longer side becomes max; 2048x1536 with max 1024 uses 0.5
            // and gives 1024x768.
            float scale = (float)max / (float)largestSize;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, inWidth, inHeight, matrix, false);
        }
    }

    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Axes scale independently, so the result takes the requested aspect ratio.
        matrix.postScale((float)width / (float)inWidth, (float)height / (float)inHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, inWidth, inHeight, matrix, false);
    }

    private static byte[] getReusableBuffer(int width, int height) {
        // The array is shared, so a later call with the same size returns and overwrites the same
        // bytes.
        if (reusableBuffer == null) {
            reusableBuffer = new byte[width * height * 3 / 2];
        } else if (reusableBuffer.length != width * height * 3 / 2) {
            reusableBuffer = new byte[width * height * 3 / 2];
        }

        return reusableBuffer;
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        Bitmap scaledBitmap = scaleToMax(bitmap, 1024);
        ByteArrayOutputStream out = new ByteArrayOutputStream(scaledBitmap.getByteCount());
        // Caps the longer side at 1024 pixels, then encodes at JPEG quality 50.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        return out.toByteArray();
    }

    @SuppressLint("NewApi")
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        TimingLogger timingLogger = new TimingLogger("STTiming", "NV21ToRGBABitmap");
        Rect rect = new Rect(0, 0, width, height);
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        timingLogger.addSplit("NV21 bytes to YuvImage");
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Round-trips the whole frame through JPEG at quality 90, so the bitmap carries JPEG
            // loss.
            yuvImage.compressToJpeg(rect, 90, baos);
            byte[] byteArray = baos.toByteArray();
            timingLogger.addSplit("YuvImage crop and compress to Jpeg Bytes");
            rect.right -= rect.left;
            rect.left = 0;
            rect.bottom -= rect.top;
            rect.top = 0;
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            timingLogger.addSplit("Jpeg Bytes to Bitmap");
            timingLogger.dumpToLog();
            baos.close();
        } catch (IOException e) {
            // An IOException from closing the stream is printed, and the bitmap decoded before it
            // is still returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Raw pixel bytes in the bitmap's own config and row layout, getByteCount bytes long.
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        return pixels.array();
    }

    private static byte[] reusableBuffer = null;
    /**
     * Rotates an NV21 frame 90 degrees counterclockwise, so the result is height pixels wide and
     * width pixels high.
     */
    public static byte[] rotateNv21(byte[] src, int width, int height) {
        byte[] dst = getReusableBuffer(width, height);
        int i = 0;
        // Walks source columns from right to left, each from top to bottom, so a 4x2 Y plane
        // abcd/efgh becomes dhcgbfae, read as 2 wide by 4 high.
        int k = width - 1;
        //反转
        while(k >= 0) {
            for(int j = 0; j < height; ++j) {
                dst[i++] = src[j * width + k];
            }

            --k;
        }
        //跳过y的数据，i=y data
        int uvIndex = i = width * height;

        int u;
        for(u = width - 1; u > 0; u -= 2) {
            for(int j = 0; j < height / 2; ++j) {
                // Each chroma pair moves intact, keeping its original byte order.
                dst[uvIndex++] = src[u - 1 + j * width + i];
                dst[uvIndex++] = src[u + j * width + i];
            }
        }

        return dst;
    }
}
