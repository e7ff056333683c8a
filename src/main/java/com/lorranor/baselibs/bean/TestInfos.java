/*
 * Wraps a list of test rows. Each row has a text creation time and four double readings, one per
 * tyre.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of a car's tyre-pressure test records.
 */
public class TestInfos {
    /**
     * Null until set, so callers must check before looping.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One test: the four tyre pressures in bar.
     */
    public static class RowsBean {
        /**
         * Text that this class does not parse.
         */
        private String createTime;
        /**
         * Doubles read 0.0 when absent, so a missing reading and a real 0.0 look alike. There is
         * no range check, so negative or large values are stored as given.
         */
        private double leftFrontTyre;
        private double rightFrontTyre;
        private double leftBackTyre;
        private double rightBackTyre;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getLeftFrontTyre() {
            return leftFrontTyre;
        }

        public void setLeftFrontTyre(double leftFrontTyre) {
            this.leftFrontTyre = leftFrontTyre;
        }

        public double getRightFrontTyre() {
            return rightFrontTyre;
        }

        public void setRightFrontTyre(double rightFrontTyre) {
            this.rightFrontTyre = rightFrontTyre;
        }

        public double getLeftBackTyre() {
            return leftBackTyre;
        }

        public void setLeftBackTyre(double leftBackTyre) {
            this.leftBackTyre = leftBackTyre;
        }

        public double getRightBackTyre() {
            return rightBackTyre;
        }

        public void setRightBackTyre(double rightBackTyre) {
            this.rightBackTyre = rightBackTyre;
        }
    }
}
