/*
 * Realm-stored record of the signed-in user: account type, profile text, invitation details,
 * client and session identifiers, and login-day counters. Callers fill it through the setters,
 * save it through Realm, which keys it on userid, and read it back through the getters. No setter
 * validates or derives a value, and toString prints only the profile and login-count fields.
 */
package com.lorranor.baselibs.bean.realmdb;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CurrentUser implements RealmModel {

    private String assphone;
    private String invitationCode;    // 邀请码
    private String invitationDescribe; // 邀请描述
    private String clientId;
    private String sessionId;         // 会话Id
    /**
     * Realm keeps at most one stored object per userid, so saving with copyToRealmOrUpdate
     * replaces the earlier record for the same user. An id that was never set is 0, so two users
     * saved without ids share one key.
     */
    @PrimaryKey // 指定主键
    private int userid;               // 用户Id
    private int usertype;             // 用户类型
    private String nickname;          // 用户昵称
    private String idcard;            // 身份证
    private String note;              // 备注
    private int grade;
    private int cumlogindays;         // 累计登陆天数
    private int conlogindays;         // 连续登陆天数
    /**
     * Stored as text rather than a date type, so its format is whatever the caller wrote.
     */
    private String lastlogintime;     // 上次登陆时间

    /**
     * Realm builds instances itself through this public no-argument constructor before filling the
     * fields, so it has to stay.
     */
    public CurrentUser() {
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

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAssphone() {
        return assphone;
    }

    public void setAssphone(String assphone) {
        this.assphone = assphone;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getCumlogindays() {
        return cumlogindays;
    }

    public void setCumlogindays(int cumlogindays) {
        this.cumlogindays = cumlogindays;
    }

    public int getConlogindays() {
        return conlogindays;
    }

    public void setConlogindays(int conlogindays) {
        this.conlogindays = conlogindays;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    /**
     * Leaves out userid, sessionId, clientId and both invitation fields; any null field prints as
     * the text null.
     */
    @Override
    public String toString() {
        return "Register{" +
                "assphone='" + assphone + '\'' +
                ", usertype=" + usertype +
                ", nickname='" + nickname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", note='" + note + '\'' +
                ", grade=" + grade +
                ", cumlogindays=" + cumlogindays +
                ", conlogindays=" + conlogindays +
                ", lastlogintime=" + lastlogintime +
                '}';
    }
}
