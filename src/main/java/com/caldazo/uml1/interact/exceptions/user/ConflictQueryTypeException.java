/*
 * Signals that a query asked for two operation modes that exclude each other.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class ConflictQueryTypeException extends UserProcessException {
    public ConflictQueryTypeException() {
        super("Failed, conflict modes.");
    }
}
