package com.jaldavia.service.api.home.bean;

import java.io.File;
import java.io.Serializable;

/**
 * A recorded voice clip: the local file, its uploaded address and its length in seconds.
 */
public class AudioBean implements Serializable {
    private String url;
    private File origin;
    private int duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getOrigin() {
        return origin;
    }

    public void setOrigin(File origin) {
        this.origin = origin;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
