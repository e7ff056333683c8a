/*
 * Stand-in for UpdateAppUtils' UpdateConfig (not served): the update's options.
 */
package model;

public class UpdateConfig {
    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
