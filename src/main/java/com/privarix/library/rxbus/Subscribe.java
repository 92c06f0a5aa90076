package com.privarix.library.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RxBus通过注解的方式，关联订阅和发送消息的位置。通过此注解，可以实现任意地方对任意类中消息的订阅。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * 接收事件码
     */
    int code() default -1;

    /**
     * 注册响应的函数运行在哪个线程中
     */
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;

    /**
     * 是否是粘性事件
     */
    boolean sticky() default false;
}
