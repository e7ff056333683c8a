/*
 * Holds the logged-in user's fields and the token from the login answer, with a getter and setter
 * for each of its fourteen fields and no logic. It does not implement Serializable, so unlike
 * OilBean it cannot go into a Bundle as a Serializable.
 */
package com.lorranor.baselibs.bean;

/**
 * The logged-in user as the login answer gives it, with the session token.
 */
public class Login {
    /**
     * The five int fields read 0 when the answer leaves them out, so a missing value and a real 0
     * look alike.
     */
    private int userid;
    private int usertype;
    private int grade;
    private int conlogindays;
    private int cumlogindays;
    /**
     * Text fields stay null when absent.
     */
    private String nickname;
    private String note;
    private String assphone;
    private String idcard;
    /**
     * sessionId and token are plain strings stored as given, and nothing here checks them for null
     * or expiry.
     */
    private String sessionId;
    /**
     * A string that this class does not parse.
     */
    private String lastlogintime;
    /**
     * The two invitation fields are separate strings, and the describe text is not derived from
     * the code here.
     */
    private String invitationCode;
    private String invitationDescribe;
    private String token;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getConlogindays() {
        return conlogindays;
    }

    public void setConlogindays(int conlogindays) {
        this.conlogindays = conlogindays;
    }

    public int getCumlogindays() {
        return cumlogindays;
    }

    public void setCumlogindays(int cumlogindays) {
        this.cumlogindays = cumlogindays;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAssphone() {
        return assphone;
    }

    public void setAssphone(String assphone) {
        this.assphone = assphone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationDescribe() {
        return invitationDescribe;
    }

    public void setInvitationDescribe(String invitationDescribe) {
        this.invitationDescribe = invitationDescribe;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
