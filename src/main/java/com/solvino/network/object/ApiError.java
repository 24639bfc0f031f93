/*
 * Gson model of an API error body: a numeric code plus one nested SubError holding the message,
 * type, field and further nested SubErrors. The outer getters other than getCode delegate to that
 * nested error.
 */
package com.solvino.network.object;

import java.util.ArrayList;
import java.util.List;

public class ApiError {
    public static final String EMAIL_CONFLICT = "EmailConflict";
    public static final String EMAIL_PASSWORD_EXISTS = "EmailPasswordExists";
    public static final String INVALID_CREDENTIALS = "InvalidCredentials";
    public static final String INVALID_PHONE_NUMBER = "InvalidPhoneNumber";
    public static final String PASSWORD_LENGTH = "PasswordLength";
    public static final String USERNAME_UNAVAILABLE = "UsernameUnavailable";
    public static final String USER_DOES_NOT_EXIST = "UserDoesNotExist";
    public static final String EDIT_PAST_CONFERENCE = "PastConferenceEdit";

    private SubError error;
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * This getter, getErrorType and getErrors throw NullPointerException when the body had no
     * "error" member, because error then stays null.
     */
    public String getErrorMessage() {
        return error.getErrorMessage();
    }

    public String getErrorType() {
        return error.getErrorType();
    }

    public List<SubError> getErrors() {
        return error.getErrors();
    }

    /**
     * SubError instances can nest through errors to any depth, each level with its own message,
     * type and field.
     */
    public class SubError {
        private String errorMessage;
        private String errorType;
        private String field;
        private List<SubError> errors;

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorType() {
            return errorType;
        }

        /**
         * Lazily replaces a missing list with an empty ArrayList and stores it, so callers never
         * get null and later calls return the same list.
         */
        public List<SubError> getErrors() {
            if (errors == null) {
                errors = new ArrayList<>();
            }
            return errors;
        }

        public String getField() {
            return field;
        }
    }
}
