package com.caldazo.uml1.interact.common;

/**
 * ALL counts inherited attributes too, SELF_ONLY only the class's own.
 */
public enum AttributeQueryType {
    ALL,
    SELF_ONLY
}
