/*
 * Builds the user's failure line for an attribute name the named class lacks.
 */
package com.caldazo.uml1.interact.exceptions.user;

public class AttributeNotFoundException extends UserProcessException {
    public AttributeNotFoundException(String className, String attributeName) {
        super(String.format("Failed, attribute \"%s\" not found in class \"%s\".", attributeName, className));
    }
}
