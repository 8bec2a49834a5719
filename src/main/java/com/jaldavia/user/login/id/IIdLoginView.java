/*
 * Empty view contract that IdLoginFragment implements and IdLoginPresenter is typed on.
 */
package com.jaldavia.user.login.id;

public interface IIdLoginView {

}
