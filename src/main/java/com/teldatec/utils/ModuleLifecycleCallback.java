package com.teldatec.utils;

/**
 * Declares the hooks a module uses to report its lifecycle, tokens, errors and results, plus a
 * validity check.
 */
public interface ModuleLifecycleCallback {

    void onStart();

    void onStop();

    boolean isValid();

    void onToken(String str);

    void onError(String str);

    void onFinish();

    void onRetry();

    void onResult(String str, String str2);
}
