/*
 * An attribute element with its visibility and its type name, both read from JSON.
 */
package com.caldazo.uml1.models.elements;

import com.caldazo.uml1.models.common.Visibility;

public class UmlAttribute extends UmlElement {
    private Visibility visibility;
    private String type;

    public Visibility getVisibility() {
        return visibility;
    }

    public String getType() {
        return type;
    }
}
