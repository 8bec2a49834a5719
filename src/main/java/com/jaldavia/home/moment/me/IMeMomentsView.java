/*
 * View callbacks for the moments list: redraw one row, show a page, remove by id.
 */
package com.jaldavia.home.moment.me;

import com.jaldavia.home.moment.IBaseView;

import java.util.List;

public interface IMeMomentsView extends IBaseView {
    void refreshMomentAt(int position);

    void showMoments(List momentBeans);

    void removeMoment(int dynamicId);
}
