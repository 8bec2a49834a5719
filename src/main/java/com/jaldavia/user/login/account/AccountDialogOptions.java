/*
 * Plain holder for what AccountDialog needs: the accounts to list, and the type code that picks
 * the submit label and is sent with the chosen account.
 */
package com.jaldavia.user.login.account;

import com.jaldavia.service.api.user.login.UserAccount;

import java.util.List;

public class AccountDialogOptions {
    private List<UserAccount> accounts;

    private int type;

    public List<UserAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<UserAccount> accounts) {
        this.accounts = accounts;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
