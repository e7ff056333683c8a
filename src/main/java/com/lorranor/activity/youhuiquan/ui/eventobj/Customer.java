/*
 * Holds a single user id, set once in the constructor and only read afterwards.
 */
package com.lorranor.activity.youhuiquan.ui.eventobj;

public class Customer {
    //用户id
    private int userId;


    public Customer(int userId){
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

}
