package com.caldazo.uml1.models.common;

import com.google.gson.annotations.SerializedName;

/**
 * The visibility of an attribute or operation. The constants keep the order in which queries print
 * them.
 */
public enum Visibility {
    @SerializedName("public") PUBLIC,
    @SerializedName("protected") PROTECTED,
    @SerializedName("private") PRIVATE,
    @SerializedName("package") PACKAGE
}
