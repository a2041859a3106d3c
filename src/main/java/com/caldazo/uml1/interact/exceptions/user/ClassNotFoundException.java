/*
 * Builds the user's failure line for a class name no class has.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class ClassNotFoundException extends UserProcessException {
    public ClassNotFoundException(String className) {
        super(String.format("Failed, class \"%s\" not found.", className));
    }
}
