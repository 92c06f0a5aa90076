package com.privarix.library.mvp;

/**
 * description: Model层的基类
 */
public interface BaseModel {
}
