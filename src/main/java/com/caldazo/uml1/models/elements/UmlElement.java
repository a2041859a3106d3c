package com.caldazo.uml1.models.elements;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the model, read from a JSON line with StarUML's field names. Ids and references
 * are plain id strings.
 */
public abstract class UmlElement {
    @SerializedName("_id")
    private String id;
    private String name;
    @SerializedName("_parent")
    private String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
