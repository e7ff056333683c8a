/*
 * Holds a user id given at construction, readable but never changed afterwards.
 */
package com.lorranor.activity.customerorders.ui.eventobj;

public class Customer {
    private int userId;

    public Customer(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
