/*
 * Multi-type list entry holding HomeRecommendInfo items, whose view type comes from the inherited,
 * settable itemType.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAttentionBean extends HomeBaseMultiItem implements Serializable {
    private List<HomeRecommendInfo> info;
    public void setInfo(List<HomeRecommendInfo> info) {
        this.info = info;
    }
    public List<HomeRecommendInfo> getInfo() {
        return info;
    }
}
