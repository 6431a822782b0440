package com.selderix.util;

import com.selderix.logging.Logger;

import java.util.IllegalFormatException;

/**
 * A set of methods to be used for checking that certain conditions are satisfied.
 */
public final class Preconditions {

    public Preconditions() {
    }

    /**
     * A utility class for checking conditions. The checks return a boolean instead of throwing.
     */
    public final static class NonNullCheck {

        /**
         * Checks that an object is not null.
         *
         * @return True if the object is not null. False otherwise.
         */
        public static boolean isNotNull(Object object) {
            return checkCondition(object, false, "Object can not be null.", "");
        }
    }

    /**
     * Only tests for null. A non-null object always passes. A null object either throws or is
     * logged and reported as false.
     */
    private static boolean checkCondition(Object object, boolean throwException, String errorMessageTemplate, Object... errorMessageArgs) {
        if (object != null) {
            return true;
        }
        // String.valueOf turns a null template into "null", so the format call never gets a null
        // format string.
        String safeMessage = String.valueOf(errorMessageTemplate);
        try {
            // If formatting fails, the exception is logged and the unformatted template is used as
            // the message.
            safeMessage = String.format(safeMessage, errorMessageArgs);
        } catch (IllegalFormatException exception) {
            Logger.log(Logger.LogCategory.CUSTOM, "MoPub preconditions had a format exception: " + exception.getMessage());
        }

        if (throwException) {
            throw new NullPointerException(safeMessage);
        } else {
            Logger.log(Logger.LogCategory.CUSTOM, safeMessage);
            return false;
        }
    }

    /**
     * Checks whether an object is not null. If it is null a {@link
     * NullPointerException} is thrown.
     *
     * @param object The object to check.
     */
    public static void checkNotNull(Object object) {
        // The extra "" argument is ignored when the message has no format specifiers.
        checkCondition(object, true, "Object can not be null.", "");
    }

    /**
     * Checks whether an object is not null. If it is null a {@link NullPointerException} is thrown
     * with a message.
     *
     * @param object  The object to check.
     * @param message The error message of the exception in case the check fails.
     */
    public static void checkNotNullWithMessage(Object object, String message) {
        checkCondition(object, true, message, "");
    }
}
