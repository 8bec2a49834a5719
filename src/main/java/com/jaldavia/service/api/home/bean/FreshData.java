package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A fresh moment of the meet tab, by its moment id.
 */
public class FreshData implements Serializable {
    private int dynamicId;

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }
}
