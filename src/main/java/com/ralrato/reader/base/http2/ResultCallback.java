package com.ralrato.reader.base.http2;

import com.google.gson.internal.$Gson$Types;
import com.ralrato.reader.base.util.Logger2;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback whose generic type argument is captured at construction for Gson decoding.
 */
public abstract class ResultCallback<T> {
    public final static int ERROR_CODE_DEFAULT = -1;
    public final static int ERROR_CODE_NETWORK = -2;
    public final static int ERROR_CODE_NO_NET = -3;
    public final static int ERROR_CODE_TIMEOUT = -4;
    public final static int ERROR_CODE_CONNECT_EXCEPTION = -5;
    public Type mType;

    public ResultCallback() {
        // Taken from a direct subclass with a concrete type argument, for example
        // new ResultCallback<Foo>(){}, or from the handler method of a raw subclass.
        mType = getSuperclassTypeParameter(getClass());//getClass  获得此对象的实际类型*.class
    }

    private Type getSuperclassTypeParameter(Class<?> clazz) {
        Type superclass = clazz.getGenericSuperclass();
        //判断传入的对象类型是否是实例类型 如果是，抛出异常，因为该类没有参数类型
        if (superclass instanceof Class) {
            // A raw subclass (new ResultCallback() {...}) names the type on the one method that its
            // onResponse hands the decoded response to, e.g. handleResponse(BaseBean<Foo>).
            Type handled = getHandlerParameterType(clazz);
            if (handled == null) {
                throw new RuntimeException("Missing type parameter.");
            }
            return $Gson$Types.canonicalize(handled);
        }
        //强转为带参数的类型
        ParameterizedType parameterized = (ParameterizedType) superclass;

        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    private static Type getHandlerParameterType(Class<?> clazz) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (!method.isSynthetic() && !method.isBridge() && !"onResponse".equals(method.getName())
                    && method.getParameterTypes().length == 1) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return null;
    }

    public void onStart() {
        Logger2.info("ResultCallback onStart");
    }

    public void onCompleted() {
        Logger2.info("ResultCallback onCompleted");
    }




    //此方法需要子类来实现
    public abstract void onResponse(T response);

    /**
     * The default drops errorData; override it to receive the decoded bean.
     */
    public void onError(T errorData, int errorCode, Throwable t) {
        onError(errorCode,t);
    }

    public abstract void onError(int errorCode, Throwable t);
}
