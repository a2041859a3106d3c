/*
 * Builds the user's failure line for an operation whose types the query rejects.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class MethodWrongTypeException extends UserProcessException {
    public MethodWrongTypeException(String className, String methodName) {
        super(String.format("Failed, wrong type of method \"%s\" in class \"%s\".", methodName, className));
    }
}
