/*
 * Callback that receives a base station name chosen by the user.
 */
package com.lorranor.baselibs.view.common;

public interface IShowpathToBaseStation {
    void showPath(String btsName);
}
