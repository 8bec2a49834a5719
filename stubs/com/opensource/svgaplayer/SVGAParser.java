// Stand-in for SVGAPlayer 2.x (not served): SVGAParser. Parses nothing and downloads nothing:
// parse(...) answers on the main thread, like the real parser, with an SVGAVideoEntity that has
// nothing to draw; an asset name the app's assets cannot open (or an empty one) gets onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Parses the file assetsName of the app's assets. */
    public void parse(String assetsName, ParseCompletion callback) {
        if (assetsName == null || assetsName.isEmpty()) {
            mainHandler.post(callback::onError);
            return;
        }
        try (InputStream in = context.getAssets().open(assetsName)) {
            complete(callback);
        } catch (IOException e) {
            mainHandler.post(callback::onError);
        }
    }

    public void parse(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(ParseCompletion callback) {
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}
