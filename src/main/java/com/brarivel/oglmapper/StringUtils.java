/*
 * Turns Gson primitives into Java values, checks strings against regex lists and builds generated
 * method and relation-table names from a base path and a node name. relationTableName builds on
 * methodName in its NAME form, so the two always agree on capitalisation.
 */
package com.brarivel.oglmapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/**
 * Naming rules that turn Orchard node names into the generated entities' method and class names.
 */
public class StringUtils {

    public enum MethodType {
        SETTER, GETTER, NAME, LIST_CLEAR
    }

    /**
     * Null and non-primitive elements give null; integral numbers give Long, others Double.
     */
    public static Object convertValue(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            String number = primitive.getAsString();
            // A point or exponent in the number text picks Double. For example, "3.5" and "1e3"
            // give 3.5 and 1000.0, while "42" gives Long 42.
            if (number.contains(".") || number.contains("e") || number.contains("E")) {
                return primitive.getAsDouble();
            }
            return primitive.getAsLong();
        }
        // The only primitive left at this point is a JSON string, so its text is returned.
        return primitive.getAsString();
    }

    /**
     * Each pattern must match the whole value, as String.matches requires. An empty collection
     * gives false.
     */
    public static boolean matchesAnyOfPatterns(String value, Collection<String> patterns) {
        for (String pattern : patterns) {
            if (value.matches(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name is capitalised and appended to basePath: (null, "id") gives "Id", ("TitlePart",
     * "Title") gives "TitlePartTitle"; SETTER, GETTER and LIST_CLEAR prefix "set", "get" and
     * "reset".
     */
    public static String methodName(String basePath, String name, Configurations configurations, MethodType type) {
        // name must not be empty, because charAt(0) throws on an empty string. A null basePath
        // counts as no prefix.
        String fullName = (basePath == null ? "" : basePath) + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        switch (type) {
            case SETTER:
                return "set" + fullName;
            case GETTER:
                return "get" + fullName;
            case LIST_CLEAR:
                return "reset" + fullName;
            default:
                // NAME returns the bare capitalised name with no prefix.
                return fullName;
        }
    }

    /**
     * Owner class, item class and list name, e.g. POI + MediaPart + GalleryMediaParts.
     */
    public static String relationTableName(Object destination, Object parsed, String basePath, String name, Configurations configurations) {
        // The runtime classes of both objects are used, so subclasses give their own simple names.
        return destination.getClass().getSimpleName() + parsed.getClass().getSimpleName()
                + methodName(basePath, name, configurations, MethodType.NAME);
    }
}
