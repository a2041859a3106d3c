package com.caldazo.uml1.models.elements;

/**
 * Holds the ids of its two UmlAssociationEnd elements.
 */
public class UmlAssociation extends UmlElement {
    private String end1;
    private String end2;

    public String getEnd1() {
        return end1;
    }

    public String getEnd2() {
        return end2;
    }
}
