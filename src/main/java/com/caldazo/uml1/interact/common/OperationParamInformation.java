package com.caldazo.uml1.interact.common;

import java.util.List;

/**
 * The types of an operation's parameters that are not RETURN, in input order, and its return
 * type, or null without one. Prints as "(int, String) -> boolean", or "() -> void".
 */
public class OperationParamInformation {
    private final List<String> parameterTypes;
    private final String returnType;

    public OperationParamInformation(List<String> parameterTypes, String returnType) {
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    @Override
    public String toString() {
        return "(" + String.join(", ", parameterTypes) + ") -> " + (returnType == null ? "void" : returnType);
    }
}
