package com.lorranor.baselibs.bean;

/**
 * A shop service and how many shops offer it.
 */
public class ShopTypeBean {
    private String serviceItemName;
    private int serviceItemNumber;

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public int getServiceItemNumber() {
        return serviceItemNumber;
    }

}
