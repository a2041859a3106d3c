/*
 * Builds the user's failure line for overloads of one operation with equal parameter types.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class MethodDuplicatedException extends UserProcessException {
    public MethodDuplicatedException(String className, String methodName) {
        super(String.format("Failed, duplicated method \"%s\" in class \"%s\".", methodName, className));
    }
}
