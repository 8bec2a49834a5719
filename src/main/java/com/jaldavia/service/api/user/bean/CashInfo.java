/*
 * Serializable holder for a user's withdrawal settings, mapped one field to one getter and setter
 * with no validation. The account fields for the different payout channels sit side by side.
 * cashType is a plain int stored as given, and nothing in the class picks, fills or clears the
 * other fields according to it.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * The user's withdrawal settings: bound accounts and what is still missing (phone, real name, pay password).
 */
public class CashInfo implements Serializable {
    private int cashType;
    private String aliPayAccount;
    private String fullName;
    /**
     * licenseNumber and fullName are plain text with no format checks; the setters store whatever
     * string is passed, null included.
     */
    private String licenseNumber;
    private String bankAccount;
    private String bankCardNumber;
    /**
     * wxNick and wxOpenid are independent strings, and nothing keeps them in step.
     */
    private String wxNick;
    private String wxOpenid;
    /**
     * The three flags are primitive booleans, so any flag left unset reads as false, that is, as
     * still missing.
     */
    private boolean hasPhone;
    private boolean hasVerified;
    private boolean hasPaymentPassword;

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getWxNick() {
        return wxNick;
    }

    public void setWxNick(String wxNick) {
        this.wxNick = wxNick;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public void setHasVerified(boolean hasVerified) {
        this.hasVerified = hasVerified;
    }

    public boolean isHasPaymentPassword() {
        return hasPaymentPassword;
    }

    public void setHasPaymentPassword(boolean hasPaymentPassword) {
        this.hasPaymentPassword = hasPaymentPassword;
    }
}
