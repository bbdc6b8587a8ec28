package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * BaseActivity whose content is the view binding T, built by reflection from the type argument
 * in onCreate (so window features go before super.onCreate). Subclasses must extend
 * TwActivity<SomeBinding> directly, or the cast to ParameterizedType fails.
 */
public abstract class TwActivity<T extends ViewBinding> extends BaseActivity {
    protected T viewBinding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> mClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Generated bindings expose a static inflate(LayoutInflater).
            Method method = mClass.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + mClass.getName(), e);
        }
        setContentView(viewBinding.getRoot());
    }
}
