/*
 * Mutable holder for a pay-password change: callers set userId to name the account, oldPayWords to
 * the current password and payWords to the new one, each through its own setter.
 */
package com.lorranor.baselibs.bean;

/**
 * Setting or changing a user's pay password.
 */
public class UserPswd {
    private int userId;
    private String oldPayWords;
    private String payWords;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOldPayWords() {
        return oldPayWords;
    }

    public void setOldPayWords(String oldPayWords) {
        this.oldPayWords = oldPayWords;
    }

    public String getPayWords() {
        return payWords;
    }

    public void setPayWords(String payWords) {
        this.payWords = payWords;
    }

}
