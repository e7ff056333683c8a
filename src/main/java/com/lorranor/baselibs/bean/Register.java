/*
 * Holds the fields for creating a user: one int and four strings, each with a getter and setter
 * and no checks.
 */
package com.lorranor.baselibs.bean;

/**
 * A new user's details.
 */
public class Register {
    /**
     * An int that reads 0 when never set, so skipping setUsertype leaves it at 0.
     */
    private int usertype;
    private String assphone;
    private String nickname;
    private String idcard;
    private String note;

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getAssphone() {
        return assphone;
    }

    public void setAssphone(String assphone) {
        this.assphone = assphone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
