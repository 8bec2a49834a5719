/*
 * Callbacks a presenter uses to show moments, redraw one row, or reload.
 */
package com.jaldavia.user.main.data.info;

import com.jaldavia.service.api.home.bean.MomentBean;

import java.util.List;

public interface IPersonInfoView {

    void showMomentList(List<MomentBean> moments);

    void updateItem(int position);

    void refreshList();
}
