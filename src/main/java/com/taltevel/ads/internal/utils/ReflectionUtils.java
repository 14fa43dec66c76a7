package com.taltevel.ads.internal.utils;

import java.lang.reflect.Field;

/**
 * Finds a field by name on an object's class or its superclasses, made accessible.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Field findField(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + target.getClass().getName());
    }
}
