/*
 * Contract for a view that can end a pull refresh and reload a given page.
 */
package com.jaldavia.home.moment;

public interface IRefreshView {

    void finishRefresh();

    void refreshPage(int page, int pageSize);

}
