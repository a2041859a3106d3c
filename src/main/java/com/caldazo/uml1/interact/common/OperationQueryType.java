package com.caldazo.uml1.interact.common;

/**
 * Operation modes: with or without non-return parameters, with or without a return parameter.
 */
public enum OperationQueryType {
    PARAM,
    NON_PARAM,
    RETURN,
    NON_RETURN
}
