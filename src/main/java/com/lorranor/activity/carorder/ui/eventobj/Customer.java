/*
 * Carries one user id, which the order fragment receives as a sticky EventBus event.
 */
package com.lorranor.activity.carorder.ui.eventobj;

public class Customer {
    private int userId;

    public Customer(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

}
