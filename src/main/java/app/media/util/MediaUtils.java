/*
 * Converts dp to pixels and crops NV21 frames by copying Y rows and then chroma rows into a new
 * array.
 */
package app.media.util;

import android.content.Context;

public class MediaUtils {
    public MediaUtils(){

    }
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by density and adds 0.5 to round. Example: 48 at density 2.0 gives (int)96.5 =
        // 96.
        return (int)(dpValue * scale + 0.5F);
    }

    //从NV21图像中裁剪出指定区域（先拷贝y，再拷贝uv）
    public static byte[] cropNv21(byte[] input, int x, int y, int cropWidth, int cropHeight, int imgWidth, int imgHeight) {
        byte[] yuv = new byte[cropWidth * cropHeight];
        byte[] uv = new byte[cropWidth * cropHeight / 2];
        //赋y
        int k = 0;
        int l;
        //第y行，在y高度内
        for(l = y; l < y + cropHeight; ++l) {
            //拷贝下来
            System.arraycopy(input, l * imgWidth + x, yuv, k * cropWidth, cropWidth);
            ++k;
        }
        //拷贝uv嘛，赋值uv，然后结束
        k = 0;
        // Chroma row l begins at imgWidth*imgHeight + l*imgWidth, so a 100x50 crop at (10,20)
        // copies chroma rows 10 to 34, 25 rows of 100 bytes.
        for(l = y / 2; l < (y + cropHeight) / 2; ++l) {
            System.arraycopy(input, imgWidth * imgHeight + x + l * imgWidth, uv, k * cropWidth, cropWidth);
            ++k;
        }

        // The result is the cropped Y plane followed by the chroma block, cropWidth*cropHeight*3/2
        // bytes in all.
        byte[] output = new byte[cropWidth * cropHeight * 3 / 2];
        System.arraycopy(yuv, 0, output, 0, cropWidth * cropHeight);
        System.arraycopy(uv, 0, output, cropWidth * cropHeight, cropWidth * cropHeight / 2);
        return output;

    }

}
