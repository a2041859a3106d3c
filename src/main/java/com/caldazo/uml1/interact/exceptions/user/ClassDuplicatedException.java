/*
 * Builds the user's failure line for a class name that several classes share.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class ClassDuplicatedException extends UserProcessException {
    public ClassDuplicatedException(String className) {
        super(String.format("Failed, duplicated class \"%s\".", className));
    }
}
