package com.ralrato.reader.base.http2;

import com.google.gson.internal.$Gson$Types;
import com.ralrato.reader.base.util.Logger2;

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
        // Works only for a direct anonymous or concrete subclass with a concrete type argument,
        // for example new ResultCallback<Foo>(){}.
        mType = getSuperclassTypeParameter(getClass());//getClass  获得此对象的实际类型*.class
    }

    private Type getSuperclassTypeParameter(Class<?> clazz) {
        Type superclass = clazz.getGenericSuperclass();
        //判断传入的对象类型是否是实例类型 如果是，抛出异常，因为该类没有参数类型
        if (superclass instanceof Class) {
            // Thrown when a subclass does not declare a type argument, such as a raw extension.
            throw new RuntimeException("Missing type parameter.");
        }
        //强转为带参数的类型
        ParameterizedType parameterized = (ParameterizedType) superclass;

        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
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
