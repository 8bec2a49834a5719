/*
 * A HallRoomBean that also carries a footList of further HallRoomBean items and reports item type
 * 4 to the adapter.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAttentionFootBean extends HallRoomBean implements Serializable {
    private List<HallRoomBean> footList;
    public void setFootList(List<HallRoomBean> footList) {
        this.footList = footList;
    }
    public List<HallRoomBean> getFootList() {
        return footList;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
