package com.jaldavia.user.login.home;

/**
 * View of the login home page. Its entries post LoginAction events to LoginActivity, so the page
 * has nothing to be told back.
 */
public interface ILoginView {
}
