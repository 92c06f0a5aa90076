package com.privarix.library.mvp;

/**
 * description: View层的基类
 */
public interface BaseView {
}
