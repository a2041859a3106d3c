/*
 * One end of an association, referencing its element by id.
 */
package com.caldazo.uml1.models.elements;

public class UmlAssociationEnd extends UmlElement {
    private String reference;

    public String getReference() {
        return reference;
    }
}
