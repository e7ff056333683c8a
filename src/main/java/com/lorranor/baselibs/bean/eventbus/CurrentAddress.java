/*
 * Wraps a Baidu location for event passing and compares places by address text.
 */
package com.lorranor.baselibs.bean.eventbus;

import com.baidu.location.BDLocation;

public class CurrentAddress {
  private   BDLocation mBDLocation;

    public CurrentAddress(BDLocation BDLocation) {
        mBDLocation = BDLocation;
    }

    public BDLocation getBDLocation() {
        return mBDLocation;
    }

    /**
     * Compares only getAddrStr values; a null stored address string throws NullPointerException.
     */
    public boolean isSamePlace(BDLocation BDLocation){
        return mBDLocation.getAddrStr().equals(BDLocation.getAddrStr());
    }
}
