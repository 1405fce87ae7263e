package com.syreren.utils;

import java.util.regex.Pattern;

public class Validator {

    /**
     * Returns its argument so it can be used inline.
     */
    public static <T> T notNull(T object) {
        if (object == null) {
            throw new NullPointerException("Null is not allowed");
        }
        return object;
    }

    public static <T> T neverHappens(String msg) {
        throw new RuntimeException("impossible happened: " + msg);
    }

    /**
     * If the caller's stack trace contains a class specified by classPattern, this method throws an exception.
     *
     * @param classPattern  The classPattern to look for
     */
    public static void notCalledBy(String classPattern, String... errorMsg) {
        // The pattern must match a whole class name and is tried on every frame, this class's
        // frames included.
        final StackTraceElement[] stackTrace = new RuntimeException().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (Pattern.matches(classPattern, element.getClassName())) {
                throw new RuntimeException(errorMsg.length > 0 ? errorMsg[0] : null);
            }
        }
    }
}
