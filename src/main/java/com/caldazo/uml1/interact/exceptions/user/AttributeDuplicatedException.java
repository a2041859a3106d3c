/*
 * Builds the user's failure line for an attribute name found more than once in a class.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class AttributeDuplicatedException extends UserProcessException {
    public AttributeDuplicatedException(String className, String attributeName) {
        super(String.format("Failed, duplicated attribute \"%s\" in class \"%s\".", attributeName, className));
    }
}
