package com.caldazo.uml1.interact.exceptions.user;

/**
 * An error in a user's query. Its message is exactly the line the user sees.
 */
public class UserProcessException extends Exception {
    public UserProcessException(String message) {
        super(message);
    }
}
