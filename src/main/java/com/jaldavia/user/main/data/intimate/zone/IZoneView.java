/*
 * Callbacks for showing a loaded intimate zone and confirming a dissolved friendship.
 */
package com.jaldavia.user.main.data.intimate.zone;

import com.jaldavia.service.api.user.bean.IntimateZone;

public interface IZoneView {
    // 展示亲密空间
    void showZone(IntimateZone intimateZone);

    // 解除成功
    void showRelieveSuccess();
}
