package com.lorranor.baselibs.bean;

/**
 * A car's tyre information.
 */
public class VehicleTireInfo {
}
