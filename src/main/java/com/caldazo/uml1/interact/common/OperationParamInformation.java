package com.caldazo.uml1.interact.common;

public class OperationParamInformation {
}
