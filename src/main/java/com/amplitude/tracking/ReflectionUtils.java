/*
 * Finds a field by name on an object's runtime class or any of its superclasses and makes it
 * accessible, so private superclass fields can be read or written.
 */
package com.amplitude.tracking;

import java.lang.reflect.Field;

public final class ReflectionUtils {
    
    public static Field getField(Object o, String fieldName)
            throws NoSuchFieldException {
        Class<?> c = o.getClass();
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field fieldRef = c.getDeclaredField(fieldName);
                if (!fieldRef.isAccessible()) {
                    fieldRef.setAccessible(true);
                }
                return fieldRef;
            } catch (NoSuchFieldException ex) {
                // not declared here, continue with the superclass
            }
        }
        // Reached only when no class in the chain up to Object declares the name.
        throw new NoSuchFieldException(
                "Field " + fieldName + " not found in " + o.getClass());
    }
}
