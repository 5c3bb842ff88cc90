/*
 * Thin wrappers over StringBuilder construction and string concatenation; newBuilder and builderOf
 * are identical, and format appends the number's decimal text.
 */
package app.util;

/**
 * String building helpers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String format(String text, int number) {
        return text + number;
    }
}
