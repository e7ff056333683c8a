/*
 * An exception that carries a message and an optional int value, which stays 0 when the
 * one-argument constructor is used.
 */
package com.lorranor.baselibs.network.rx;

public class ApiException extends Exception {
    private int value;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int value) {
        super(message);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
