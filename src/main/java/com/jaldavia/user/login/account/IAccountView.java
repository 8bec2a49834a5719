package com.jaldavia.user.login.account;

/**
 * View of the account picker. The choice goes out as a LoginAction event, so the dialog is
 * told nothing back.
 */
public interface IAccountView {
}
