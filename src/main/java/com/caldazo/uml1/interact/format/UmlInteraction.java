/*
 * Declares the queries AppRunner answers over one model built from its elements. Each method takes
 * the class name from the query and returns a value that the runner prints with String.format, so
 * lists print through List.toString and the info objects through their toString. A query fails by
 * throwing one of the declared exceptions, whose message the runner prints as the reply.
 */
package com.caldazo.uml1.interact.format;

import com.caldazo.uml1.interact.common.AttributeClassInformation;
import com.caldazo.uml1.interact.common.AttributeQueryType;
import com.caldazo.uml1.interact.common.OperationParamInformation;
import com.caldazo.uml1.interact.common.OperationQueryType;
import com.caldazo.uml1.interact.exceptions.user.AttributeDuplicatedException;
import com.caldazo.uml1.interact.exceptions.user.AttributeNotFoundException;
import com.caldazo.uml1.interact.exceptions.user.AttributeWrongTypeException;
import com.caldazo.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.caldazo.uml1.interact.exceptions.user.ClassNotFoundException;
import com.caldazo.uml1.interact.exceptions.user.ConflictQueryTypeException;
import com.caldazo.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.caldazo.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.caldazo.uml1.models.common.Visibility;

import java.util.List;
import java.util.Map;

/**
 * The queries the runner answers. An implementation has a public constructor that takes the
 * model's elements as a UmlElement[].
 */
public interface UmlInteraction {
    /**
     * Counts only class elements: in the test model, with two classes named D, this gives 6.
     */
    int getClassCount();

    int getClassOperationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    /**
     * In the test, A gives 2 for RETURN and 1 for NON_PARAM RETURN. Conflicting pairs such as
     * PARAM NON_PARAM or RETURN NON_RETURN are answered "Failed, conflict modes.", even for C.
     */
    int getClassOperationCount(String className, OperationQueryType[] queryTypes)
            throws ClassNotFoundException, ClassDuplicatedException, ConflictQueryTypeException;

    /**
     * The runner calls this when no mode is given; on the test model it gives 3 for A, as ALL
     * does.
     */
    int getClassAttributeCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassAttributeCount(String className, AttributeQueryType queryType)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassAssociationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    List<String> getClassAssociatedClassList(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    /**
     * The runner prints the value for every Visibility constant, in declaration order.
     */
    Map<Visibility, Integer> getClassOperationVisibility(String className, String operationName)
            throws ClassNotFoundException, ClassDuplicatedException;

    Visibility getClassAttributeVisibility(String className, String attributeName)
            throws ClassNotFoundException, ClassDuplicatedException, AttributeNotFoundException,
            AttributeDuplicatedException;

    String getClassAttributeType(String className, String attributeName)
            throws ClassNotFoundException, ClassDuplicatedException, AttributeNotFoundException,
            AttributeDuplicatedException, AttributeWrongTypeException;

    /**
     * Returns one entry for each operation of that name, e.g. the two overloads of op on A.
     */
    List<OperationParamInformation> getClassOperationParamType(String className, String operationName)
            throws ClassNotFoundException, ClassDuplicatedException, MethodWrongTypeException,
            MethodDuplicatedException;

    String getTopParentClass(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    List<String> getImplementInterfaceList(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    List<AttributeClassInformation> getInformationNotHidden(String className)
            throws ClassNotFoundException, ClassDuplicatedException;
}
