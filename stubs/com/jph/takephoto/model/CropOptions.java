/*
 * Stand-in for TakePhoto's CropOptions (com.jph.takephoto, not served): kept, not applied (the
 * stand-in does not crop).
 */
package com.jph.takephoto.model;

public class CropOptions {

    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
