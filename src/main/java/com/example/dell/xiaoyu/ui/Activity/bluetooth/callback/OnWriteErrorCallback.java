package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

/**
 * Told whenever a frame could not be written to the lock, whichever screen wrote it.
 */
public interface OnWriteErrorCallback {
    void onWriteError();
}
