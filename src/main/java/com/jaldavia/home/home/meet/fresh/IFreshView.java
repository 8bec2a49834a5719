/*
 * View calls the fresh presenter uses to replace, prepend, redraw or remove moments in the shown
 * list.
 */
package com.jaldavia.home.home.meet.fresh;

import com.jaldavia.service.api.home.bean.MomentBean;

import java.util.List;

public interface IFreshView {
    /**
     * 展示新鲜事数据
     */
    void showFreshData(List<MomentBean> moments);

    /**
     * 头部插入数据
     */

    void prependMoment(MomentBean moment);
    /**
     * 刷新状态
     */
    void refreshMomentAt(int position);

    /**
     * 删除moment
     */
    void removeMomentAt(int position);

}
