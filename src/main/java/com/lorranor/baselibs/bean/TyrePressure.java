/*
 * Holds one tyre reading, a linked tyre id with a pressure and a temperature value, all given
 * together to the constructor and replaceable one at a time through the setters.
 */
package com.lorranor.baselibs.bean;

public class TyrePressure {
    private int linkedID;//轮胎id
    private float testTyrePress;//胎压  bar
    private float testTem;

    /**
     * Arguments go id, pressure, temperature; the two floats can be swapped without a compile
     * error.
     */
    public TyrePressure(int linkedID, float testTyrePress, float testTem) {
        this.linkedID = linkedID;
        this.testTyrePress = testTyrePress;
        this.testTem = testTem;
    }

    public int getLinkedID() {
        return linkedID;
    }

    public void setLinkedID(int linkedID) {
        this.linkedID = linkedID;
    }

    public float getTestTyrePress() {
        return testTyrePress;
    }

    public void setTestTyrePress(float testTyrePress) {
        this.testTyrePress = testTyrePress;
    }

    public float getTestTem() {
        return testTem;
    }

    public void setTestTem(float testTem) {
        this.testTem = testTem;
    }
}
