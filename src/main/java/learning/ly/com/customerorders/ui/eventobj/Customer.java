/*
 * Event object holding one user id, fixed at construction with no setter.
 */
package learning.ly.com.customerorders.ui.eventobj;

/**
 * <p>
 * 描述：event 对象。
 */
public class Customer {
    private int userId;

    public Customer(int id) {
        this.userId = id;
    }

    public int getUserId() {
        return userId;
    }
}
