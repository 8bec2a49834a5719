/*
 * Marker view type that adds no methods beyond IMvpBaseView.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IRoomContributionListView extends IMvpBaseView{
}
