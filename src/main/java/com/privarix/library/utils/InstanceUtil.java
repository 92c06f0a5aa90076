package com.privarix.library.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model of an MVP screen from the type arguments its class gives to
 * its generic base (for example {@code BaseMvpActivity<LoginPresenter, LoginModel>}).
 */
public class InstanceUtil {

    /**
     * Makes a new instance of the index-th type argument of the nearest parameterized superclass
     * of {@code owner}'s class; null when the class extends its MVP base raw (a screen without a
     * presenter, such as {@code WjbCouponsActivity extends BaseMvpActivity}).
     */
    public static Object getInstance(Object owner, int index) {
        Class<?> clazz = owner.getClass();
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                return null;
            }
            type = clazz.getGenericSuperclass();
        }
        Class<?> argument = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[index];
        try {
            return argument.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("cannot create " + argument.getName(), e);
        }
    }
}
