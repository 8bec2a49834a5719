/*
 * Receives the page number and page size whenever another page should be fetched.
 */
package com.jaldavia.user.medal;

public interface IRefreshView {

    void showLoadingPage(int currentPage, int pageSize);
}
