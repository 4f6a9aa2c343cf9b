/*
 * Finds the class that a subclass fixed as a type argument of its generic base. resolveClass first
 * checks a registry keyed by the owner's class name, then walks up the superclass chain. Each
 * subclass supplies its own map and the bound that the argument must extend.
 */
package com.app.library.common.util;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the concrete type argument of an owner's generic base class that fits a bound; a registered
 * answer is reused for the same owner class.
 */
abstract class TypeArgumentFactory {
    private final Map<String, Class> registry;
    private final Class<?> bound;

    TypeArgumentFactory(Map<String, Class> registry, Class<?> bound) {
        this.registry = registry;
        this.bound = bound;
    }

    public Class resolveClass(Object owner) {
        // Only register fills the registry; a class found by the walk below is returned but not
        // stored, so the walk repeats on every call for an unregistered owner.
        Class known = registry.get(owner.getClass().getName());
        if (known != null) {
            return known;
        }
        // Nearest superclass first: for Screen extends Base<FooBinding, FooTask> with bound
        // ViewBinding, the walk reads Base<FooBinding, FooTask> and returns FooBinding. Type
        // variables and parameterised arguments are not Class instances, so they are skipped; null
        // means no match up to Object.
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)
                            && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                        return (Class) arg;
                    }
                }
            }
        }
        return null;
    }

    public void register(Class clazz, String owner) {
        // owner must equal getClass().getName() of the screen, which is the binary name, such as
        // Outer$Inner for a nested class. ConcurrentHashMap rejects null keys and values with
        // NullPointerException.
        registry.put(owner, clazz);
    }

    static Map<String, Class> newRegistry() {
        return new ConcurrentHashMap<>();
    }
}
