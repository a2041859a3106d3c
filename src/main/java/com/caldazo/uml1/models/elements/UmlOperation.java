/*
 * An operation element, read from JSON with its name and visibility.
 */
package com.caldazo.uml1.models.elements;

import com.caldazo.uml1.models.common.Visibility;

public class UmlOperation extends UmlElement {
    private Visibility visibility;

    public Visibility getVisibility() {
        return visibility;
    }
}
