/*
 * View contract for one moments tab page, with items addressed by list index.
 */
package com.jaldavia.home.moment;

import java.util.List;

public interface IMomentsTabView extends IBaseView {

    void refreshMomentAt(int index);

    void removeMoment(int index);

    void scrollToTop();

    void setItems(List items);

}
