/*
 * Part of the backend stand-in: runs a fresh backend for each test and points the app at it.
 */
package com.lorranor.server;

import com.lorranor.baselibs.network.rx.RxService;

import org.junit.rules.ExternalResource;

public class BackendRule extends ExternalResource {
    private Backend backend;
    private String appUrl;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start();
        appUrl = RxService.BASE_HHD_URL;
        RxService.BASE_HHD_URL = backend.baseUrl();
    }

    @Override
    protected void after() {
        RxService.BASE_HHD_URL = appUrl;
        backend.stop();
    }

    public Backend backend() {
        return backend;
    }
}
