/*
 * Groups a garage id with four tyre readings, one string per wheel position, and does no parsing
 * or validation of them.
 */
package com.lorranor.baselibs.bean;

public class TestRecord {
    /**
     * The fields are package-private, so classes in this package can assign them without the
     * setters. garageId reads 0 and each tyre string reads null until set.
     */
    int garageId;
    String leftFrontTyre;
    String rightFrontTyre;
    String leftBackTyre;
    String rightBackTyre;

    public int getGarageId() {
        return garageId;
    }

    public void setGarageId(int garageId) {
        this.garageId = garageId;
    }

    public String getLeftFrontTyre() {
        return leftFrontTyre;
    }

    public void setLeftFrontTyre(String leftFrontTyre) {
        this.leftFrontTyre = leftFrontTyre;
    }

    public String getRightFrontTyre() {
        return rightFrontTyre;
    }

    public void setRightFrontTyre(String rightFrontTyre) {
        this.rightFrontTyre = rightFrontTyre;
    }

    public String getLeftBackTyre() {
        return leftBackTyre;
    }

    public void setLeftBackTyre(String leftBackTyre) {
        this.leftBackTyre = leftBackTyre;
    }

    public String getRightBackTyre() {
        return rightBackTyre;
    }

    public void setRightBackTyre(String rightBackTyre) {
        this.rightBackTyre = rightBackTyre;
    }
}
