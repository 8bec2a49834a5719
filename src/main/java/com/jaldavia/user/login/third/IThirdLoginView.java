package com.jaldavia.user.login.third;

/**
 * View of the third-party login row. The row only posts LoginAction events, so its presenter
 * has nothing to hand back to it.
 */
public interface IThirdLoginView {
}
