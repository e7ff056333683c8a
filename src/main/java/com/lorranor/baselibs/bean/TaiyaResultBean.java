/*
 * Holds a single int status, which reads 0 until it is set.
 */
package com.lorranor.baselibs.bean;

public class TaiyaResultBean {

    /**
     * tyreStatus : 胎压异常状态
     */

    int tyreStatus;

    public int getTyreStatus() {
        return tyreStatus;
    }

    public void setTyreStatus(int tyreStatus) {
        this.tyreStatus = tyreStatus;
    }
}
