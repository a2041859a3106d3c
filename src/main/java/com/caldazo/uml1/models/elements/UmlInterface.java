/*
 * An interface element, carrying only the fields UmlElement reads.
 */
package com.caldazo.uml1.models.elements;

public class UmlInterface extends UmlElement {
}
