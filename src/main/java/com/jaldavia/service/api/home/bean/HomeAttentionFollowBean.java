/*
 * Multi-type list entry holding HallRoomBean items. Its getItemType returns 1 no matter what the
 * inherited setItemType stored.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAttentionFollowBean extends HomeBaseMultiItem implements Serializable {
    private List<HallRoomBean> info;
    public void setInfo(List<HallRoomBean> info) {
        this.info = info;
    }
    public List<HallRoomBean> getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
