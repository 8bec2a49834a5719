/*
 * Empty view contract that BosomFriendActivity implements for BosomPresenter's type parameter.
 */
package com.jaldavia.user.main.data.intimate.bosom;

public interface IBosomView {
}
