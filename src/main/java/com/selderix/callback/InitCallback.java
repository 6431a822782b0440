package com.selderix.callback;

/**
 * Run by AdServices once its identifier component has started.
 */
public interface InitCallback {
    void run();
}
