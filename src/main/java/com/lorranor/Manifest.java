/*
 * Holds one permission-name string constant, exposed as Manifest.permission.lorranor.
 */
package com.lorranor;

public final class Manifest {
    public static final class permission {
        public static final String lorranor="getui.permission.GetuiService.com.lorranor";
    }
}
