/*
 * Parameter direction, read from the lowercase JSON strings in, out, inout and return.
 */
package com.caldazo.uml1.models.common;

import com.google.gson.annotations.SerializedName;

public enum Direction {
    @SerializedName("in") IN,
    @SerializedName("out") OUT,
    @SerializedName("inout") INOUT,
    @SerializedName("return") RETURN
}
