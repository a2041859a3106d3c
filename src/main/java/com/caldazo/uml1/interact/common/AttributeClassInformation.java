package com.caldazo.uml1.interact.common;

/**
 * An attribute together with the class that declares it, printed as "x in A".
 */
public class AttributeClassInformation {
    private final String attributeName;
    private final String className;

    public AttributeClassInformation(String attributeName, String className) {
        this.attributeName = attributeName;
        this.className = className;
    }

    @Override
    public String toString() {
        return attributeName + " in " + className;
    }
}
