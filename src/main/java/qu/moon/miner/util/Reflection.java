/*
 * Wraps a reflective read of one field in a reusable getter, so access is opened once and each
 * read casts the value to the expected type.
 */
package qu.moon.miner.util;

import java.lang.reflect.Field;

public class Reflection {

    public interface FieldAccessor<T> {
        T get(Object target);
    }

    /**
     * Gives access to a field, private or not, declared by the target class.
     */
    public static <T> FieldAccessor<T> getField(Class<?> target, String name, Class<T> fieldType) {
        try {
            // Only the class's own fields are searched, not inherited ones, and a name not found
            // there becomes IllegalArgumentException.
            final Field field = target.getDeclaredField(name);
            field.setAccessible(true);
            return object -> {
                try {
                    return fieldType.cast(field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
