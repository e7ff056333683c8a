/*
 * Holds one rescue call: a user id, the problem text, a location string and a long start time.
 */
package com.lorranor.baselibs.bean;

/**
 * A road-rescue call: address is "lat,lng".
 */
public class Sos {
    private int userid;
    private String problem;
    /**
     * A single string, which this class does not split or check.
     */
    private String address;
    /**
     * A long, so an unset value reads 0.
     */
    private long starttime;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

}
