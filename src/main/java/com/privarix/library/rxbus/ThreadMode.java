package com.privarix.library.rxbus;

/**
 * 线程模型管理
 */
public enum ThreadMode {
    /**
     * 当前线程
     */
    CURRENT_THREAD,
    /**
     * 主线程
     */
    MAIN,
    /**
     * 异步线程
     */
    NEW_THREAD,
    /**
     * io线程
     */
    IO
}
