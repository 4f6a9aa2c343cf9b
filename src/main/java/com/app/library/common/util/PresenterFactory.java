/*
 * Resolves a screen's Task class through TypeArgumentFactory and instantiates it reflectively with
 * its no-argument constructor.
 */
package com.app.library.common.util;

import java.util.Map;

import app.base.Task;

/**
 * Finds the presenter (Task) type argument of a screen's base class and creates it.
 */
public class PresenterFactory extends TypeArgumentFactory {
    /**
     * A separate map from BindingFactory's, shared by every PresenterFactory instance.
     */
    private static final Map<String, Class> REGISTRY = newRegistry();

    public PresenterFactory() {
        super(REGISTRY, Task.class);
    }

    public Task createPresenter(Class clazz) {
        try {
            // The class needs a no-argument constructor that is accessible here. A missing or
            // inaccessible constructor, or an exception thrown inside it, ends as
            // IllegalStateException with the cause attached.
            return (Task) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
