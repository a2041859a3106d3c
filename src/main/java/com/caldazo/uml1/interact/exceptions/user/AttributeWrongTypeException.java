/*
 * Builds the user's failure line for an attribute whose type the query rejects.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class AttributeWrongTypeException extends UserProcessException {
    public AttributeWrongTypeException(String className, String attributeName) {
        super(String.format("Failed, wrong type of attribute \"%s\" in class \"%s\".", attributeName, className));
    }
}
