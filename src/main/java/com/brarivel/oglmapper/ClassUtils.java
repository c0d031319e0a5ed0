/*
 * Finds the generated entity classes by simple name under the app package, creates them with their
 * no-argument constructor, and reads or writes their properties by method name, converting values
 * to the setter's parameter type. Failures come back as null or as a printed stack trace instead
 * of an exception, so callers must check for null.
 */
package com.brarivel.oglmapper;

import android.content.Context;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reflection helpers that the Mapper and the data classes use to reach the generated entities.
 */
public class ClassUtils {

    /**
     * Package of the generated entities, below the application package.
     */
    public static final String GENERATED_PACKAGE = "ogl";

    public static Class classForName(Context context, String simpleName) {
        try {
            // e.g. package com.example.app and name UserReport give
            // com.example.app.ogl.UserReport; a missing class gives null.
            return Class.forName(context.getPackageName() + "." + GENERATED_PACKAGE + "." + simpleName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object instantiateObjectOfClass(Class clazz) {
        try {
            // Needs an accessible no-argument constructor; abstract classes, interfaces or a
            // constructor that throws give null.
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object instantiateObjectOfClass(Context context, String simpleName) {
        Class clazz = classForName(context, simpleName);
        return clazz == null ? null : instantiateObjectOfClass(clazz);
    }

    public static void setValueInDestination(String methodName, Object value, Object destination) {
        // getMethods covers public methods, inherited ones included; the first one-argument method
        // with that name is used, and with no match the value is dropped without notice.
        for (Method method : destination.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(destination, convert(value, method.getParameterTypes()[0]));
                } catch (Exception e) {
                    // A failed conversion or invocation is printed and skipped, leaving the
                    // destination's property as it was.
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public static Object getValueInDestination(String methodName, Object source) {
        try {
            // Only a public no-argument method is found; a missing method or one that throws gives
            // null, the same as a null value.
            return source.getClass().getMethod(methodName).invoke(source);
        } catch (Exception e) {
            return null;
        }
    }

    private static Object convert(Object value, Class type) {
        // Null goes through unchanged, so a primitive setter then throws in invoke and the caller
        // catches it.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        // Numbers are narrowed or widened, e.g. 3.7 for an int setter becomes 3; a Date takes the
        // number as milliseconds since the epoch and a Boolean is true for any non-zero int.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Integer.class || type == int.class) {
                return number.intValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            } else if (type == Float.class || type == float.class) {
                return number.floatValue();
            } else if (type == Date.class) {
                return new Date(number.longValue());
            } else if (type == Boolean.class || type == boolean.class) {
                return number.intValue() != 0;
            } else if (type == String.class) {
                return number.toString();
            }
        }
        // Any other value meant for a String parameter uses its toString.
        if (type == String.class) {
            return value.toString();
        }
        if (type == Date.class && value instanceof String) {
            // Orchard dates, e.g. "2024-05-01T10:00:00Z", are read as UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Without UTC the device zone would shift every parsed time; parse stops after the
            // pattern, so a trailing Z is ignored.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse((String) value);
            } catch (ParseException e) {
                // Unparseable text gives null, which the setter then receives.
                return null;
            }
        }
        // Anything else is passed as it is and may then fail the parameter type check in invoke.
        return value;
    }
}
