/*
 * A generalization link between the elements whose ids source and target hold.
 */
package com.caldazo.uml1.models.elements;

public class UmlGeneralization extends UmlElement {
    private String source;
    private String target;

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }
}
