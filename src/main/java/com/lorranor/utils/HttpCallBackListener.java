package com.lorranor.utils;

/**
 * The answer to HttpUtil's request, on the main thread.
 */
public interface HttpCallBackListener {
    void onFinish(String response);

    void onError(Exception e);
}
