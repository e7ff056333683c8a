/*
 * Contract for a component that is initialised with the running Application instance.
 */
package com.lorranor.baselibs.base;

import android.app.Application;

public interface IComponentApplication {
    void init(Application application);
}
