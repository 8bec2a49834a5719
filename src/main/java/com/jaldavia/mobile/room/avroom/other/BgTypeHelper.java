/*
 * Maps a room background type to a drawable resource; the empty case and every other value both
 * return the default room background.
 */
package com.jaldavia.mobile.room.avroom.other;

import com.jaldavia.app.R;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class BgTypeHelper {
    public static int getBgResId(String bgType) {
        if (StringUtils.isEmpty(bgType)) {
            return R.drawable.ic_room_bg_default;
        }

        return R.drawable.ic_room_bg_default;
    }
}
