/*
 * Resolves a screen's ViewBinding class through TypeArgumentFactory and creates it by calling that
 * class's static inflate(LayoutInflater) method reflectively. All instances share one static
 * registry.
 */
package com.app.library.common.util;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.util.Map;

/**
 * Finds the ViewBinding type argument of a screen's base class and inflates it.
 */
public class BindingFactory extends TypeArgumentFactory {
    private static final Map<String, Class> REGISTRY = newRegistry();

    public BindingFactory() {
        super(REGISTRY, ViewBinding.class);
    }

    public ViewBinding createBinding(Class clazz, LayoutInflater inflater) {
        try {
            // invoke takes null as the receiver because inflate is static. A failure inside
            // inflate, such as bind's missing-view NullPointerException, arrives wrapped in
            // InvocationTargetException and is rethrown here as IllegalStateException.
            return (ViewBinding) clazz.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + clazz.getName(), e);
        }
    }
}
