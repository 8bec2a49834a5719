/*
 * Holds a confidence value kept as a String together with a hasVerify flag; until set, the string
 * is null and the flag false.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

public class FaceAuthBean implements Serializable {

    private String confidence;
    private boolean hasVerify;

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public boolean isHasVerify() {
        return hasVerify;
    }

    public void setHasVerify(boolean hasVerify) {
        this.hasVerify = hasVerify;
    }
}
