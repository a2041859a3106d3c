/*
 * A parameter, with a direction that may be RETURN and a type name read from JSON.
 */
package com.caldazo.uml1.models.elements;

import com.caldazo.uml1.models.common.Direction;

public class UmlParameter extends UmlElement {
    private Direction direction;
    private String type;

    public Direction getDirection() {
        return direction;
    }

    public String getType() {
        return type;
    }
}
