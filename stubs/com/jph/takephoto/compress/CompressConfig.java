/*
 * Stand-in for TakePhoto's CompressConfig (com.jph.takephoto, not served): only the builder this
 * app uses. The stand-in keeps the config but does not compress.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    private CompressConfig() {
    }

    public static class Builder {
        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
