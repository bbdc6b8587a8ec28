/*
 * Base fragment that builds its ViewBinding by reflection and defers subclass setup until lazy
 * initialisation. onCreateView reads the binding class from the subclass's generic superclass,
 * calls its static inflate(LayoutInflater) and returns the root view. onLazyInitView sets isInited
 * and then calls initEventAndData, so subclasses can use viewBinding there.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class TwFrag<T extends ViewBinding> extends BaseFragment {
    protected T viewBinding;
    protected boolean isInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() 获取当前对象的Class
        // getGenericSuperclass() 获取到带有泛型的父类
        // ParameterizedType 参数化类型，即泛型
        // getActualTypeArguments()[0] 获取第一个类型，也就是Fragment中指定的泛型
        Class mClass = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = mClass.getDeclaredMethod("inflate", LayoutInflater.class);
            // The target is null because inflate is static. The fragment's own inflater is used,
            // and the container is ignored, so the root is not attached here.
            viewBinding = (T) method.invoke(null, getLayoutInflater());

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflection failure becomes an unchecked exception that names the binding class.
            throw new RuntimeException("Failed to inflate " + mClass.getName(), e);
          }
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstance) {
        super.onLazyInitView(savedInstance);
        // isInited is set before subclass setup runs, so code that initEventAndData triggers
        // already sees the fragment as initialised.
        isInited = true;
        initEventAndData();
    }
    protected abstract void initEventAndData();
}
