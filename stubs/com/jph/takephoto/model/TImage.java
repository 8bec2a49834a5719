/*
 * Stand-in for TakePhoto's TImage (com.jph.takephoto, not served): the picked image's file. The
 * stand-in does not compress, so the compress path is the original file.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getCompressPath() {
        return originalPath;
    }
}
