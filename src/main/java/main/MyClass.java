/*
 * Wraps a UmlClass together with its own attributes, its operations (as MyOperation), a single
 * parent class, its implemented interfaces and its associated elements. The add methods accept an
 * element only when its parent id matches, so a caller can offer each element to several wrappers
 * until one keeps it. Most queries recurse up the parent chain and combine inherited results with
 * this class's own. Operation queries look only at own operations. Because the chain is followed
 * recursively, it must end at a class with no parent. Equality is by class id, so wrappers can be
 * used as set members and map keys.
 */
package main;

import com.caldazo.uml1.interact.common.AttributeClassInformation;
import com.caldazo.uml1.interact.common.AttributeQueryType;
import com.caldazo.uml1.interact.common.OperationParamInformation;
import com.caldazo.uml1.interact.common.OperationQueryType;
import com.caldazo.uml1.interact.exceptions.user.AttributeDuplicatedException;
import com.caldazo.uml1.interact.exceptions.user.AttributeNotFoundException;
import com.caldazo.uml1.interact.exceptions.user.ConflictQueryTypeException;
import com.caldazo.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.caldazo.uml1.models.common.Visibility;
import com.caldazo.uml1.models.elements.UmlAttribute;
import com.caldazo.uml1.models.elements.UmlClass;
import com.caldazo.uml1.models.elements.UmlElement;
import com.caldazo.uml1.models.elements.UmlOperation;
import com.caldazo.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyClass {

    private UmlClass umlClass;
    private ArrayList<UmlAttribute> attributes;
    private ArrayList<MyOperation> operations;
    /**
     * Single superclass, or null for a root. Inherited counts and lookups walk this chain.
     */
    private MyClass parent;
    private ArrayList<MyInterface> interfaces;
    /**
     * May hold elements other than classes; getAssociationClassSet keeps only UmlClass ends, while
     * getAssociationCount counts every entry.
     */
    private ArrayList<UmlElement> associations;

    public MyClass(UmlClass umlClass) {
        this.umlClass = umlClass;
        attributes = new ArrayList<>();
        operations = new ArrayList<>();
        parent = null;
        interfaces = new ArrayList<>();
        associations = new ArrayList<>();
    }

    public UmlClass getUmlClass() {
        return umlClass;
    }

    /**
     * Returns false when the attribute belongs to another class, so the caller can try another
     * owner.
     */
    public boolean addAttribute(UmlAttribute attribute) {
        if (!attribute.getParentId().equals(umlClass.getId())) {
            return false;
        }
        attributes.add(attribute);
        return true;
    }

    public boolean addOperation(UmlOperation operation) {
        if (!operation.getParentId().equals(umlClass.getId())) {
            return false;
        }
        operations.add(new MyOperation(operation));
        return true;
    }

    /**
     * Offers the parameter to each own operation in turn, and the first operation whose id matches
     * keeps it. Returns false when no own operation owns the parameter.
     */
    public boolean addParameter(UmlParameter parameter) {
        for (MyOperation operation : operations) {
            if (operation.addParameter(parameter)) {
                return true;
            }
        }
        return false;
    }

    public void setParent(MyClass parent) {
        this.parent = parent;
    }

    public void addInterface(MyInterface myInterface) {
        this.interfaces.add(myInterface);
    }

    public void addAssociation(UmlElement element) {
        associations.add(element);
    }

    /**
     * Counts own operations only. An empty array raises no conflict, and every operation matches
     * it, so the result then equals getOperationCount().
     */
    public int getOperationCount(OperationQueryType[] queryTypes) throws ConflictQueryTypeException {
        int result = 0;

        // flags: PARAM, NON_PARAM, RETURN, NON_RETURN
        boolean[] types = new boolean[4];
        for (OperationQueryType type : queryTypes) {
            switch (type) {
                case PARAM:
                    types[0] = true;
                    break;
                case NON_PARAM:
                    types[1] = true;
                    break;
                case RETURN:
                    types[2] = true;
                    break;
                case NON_RETURN:
                    types[3] = true;
                    break;
                default:
                    break;
            }
        }
        // PARAM with NON_PARAM, or RETURN with NON_RETURN, can never both hold for one operation.
        // For example, [PARAM, RETURN] passes and counts operations that have a non-return
        // parameter and a return value.
        if ((types[0] && types[1]) || (types[2] && types[3])) {
            throw new ConflictQueryTypeException();
        }

        for (MyOperation operation : operations) {
            if (operation.isOperationQueryType(queryTypes)) {
                result++;
            }
        }
        return result;
    }

    public int getOperationCount() {
        return operations.size();
    }

    /**
     * Only ALL adds inherited attributes. For example, with 2 attributes in the parent and 3 here,
     * ALL gives 5 and any other type gives 3.
     */
    public int getAttributeCount(AttributeQueryType queryType) {
        if (queryType == AttributeQueryType.ALL && parent != null) {
            return parent.getAttributeCount(queryType) + attributes.size();
        }
        return attributes.size();
    }

    /**
     * Always includes inherited attributes, whatever their visibility.
     */
    public int getAttributeCount() {
        return parent != null ? parent.getAttributeCount() + attributes.size() : attributes.size();
    }

    public int getAssociationCount() {
        // Adds the ancestors' totals recursively. An element listed twice is counted twice.
        return associations.size() + (parent == null ? 0 : parent.getAssociationCount());
    }

    public UmlAttribute getAttribute(String attributeName) throws AttributeDuplicatedException,
            AttributeNotFoundException {
        UmlAttribute res;
        try {
            res = getAttr(attributeName);
        } catch (AttributeDuplicatedException e) {
            throw new AttributeDuplicatedException(umlClass.getName(), attributeName);
        }
        if (res == null) {
            throw new AttributeNotFoundException(umlClass.getName(), attributeName);
        }
        return res;
    }

    // searches this class and its ancestors; a second match anywhere counts as a duplicate
    private UmlAttribute getAttr(String attributeName) throws AttributeDuplicatedException {
        UmlAttribute result = null;
        // Ancestors are searched before own attributes. As a result, an own attribute with a name
        // already found higher up triggers the duplicate.
        if (parent != null) {
            result = parent.getAttr(attributeName);
        }
        for (UmlAttribute attribute : attributes) {
            if (attribute.getName().equals(attributeName)) {
                if (result != null) {
                    throw new AttributeDuplicatedException(umlClass.getName(), attributeName);
                }
                result = attribute;
            }
        }
        return result;
    }

    public Set<UmlElement> getAssociationClassSet() {
        // The HashSet merges an element reached through both the parent and this class into one
        // entry.
        Set<UmlElement> set = new HashSet<>();
        if (parent != null) {
            set.addAll(parent.getAssociationClassSet());
        }
        for (UmlElement associated : associations) {
            if (associated instanceof  UmlClass) {
                set.add(associated);
            }
        }
        return set;
    }

    /**
     * Returns all own overloads with the given name, in the order they were added. The result is
     * an empty array when none match.
     */
    private MyOperation[] getOperation(String operationName) {
        ArrayList<MyOperation> result = new ArrayList<>();
        for (MyOperation operation : operations) {
            if (operation.getUmlOperation().getName().equals(operationName)) {
                result.add(operation);
            }
        }
        return result.toArray(new MyOperation[0]);
    }

    public Map<Visibility, Integer> getOperationVisibility(String operationName) {
        // All four visibilities are seeded with 0 so that each appears in the result. For example,
        // two public overloads and one private one give PUBLIC 2, PRIVATE 1, PROTECTED 0, PACKAGE
        // 0.
        Map<Visibility, Integer> map = new HashMap<>();
        map.put(Visibility.PUBLIC, 0);
        map.put(Visibility.PROTECTED, 0);
        map.put(Visibility.PRIVATE, 0);
        map.put(Visibility.PACKAGE, 0);
        for (MyOperation operation : getOperation(operationName)) {
            Visibility v = operation.getUmlOperation().getVisibility();
            map.put(v, map.get(v) + 1);
        }
        return map;
    }

    /**
     * One entry per own operation with the name, in the order they were added. Two of them with
     * the same parameter types in the same order are duplicates; return types play no part.
     */
    public List<OperationParamInformation> getOperationParamType(String operationName)
            throws MethodDuplicatedException {
        List<OperationParamInformation> result = new ArrayList<>();
        Set<List<String>> seen = new HashSet<>();
        for (MyOperation operation : getOperation(operationName)) {
            // Set.add returns false for an equal list. So foo(int, String) added twice throws at
            // the second, while foo(int) and foo(String) both pass.
            if (!seen.add(operation.getParameterTypes())) {
                throw new MethodDuplicatedException(umlClass.getName(), operationName);
            }
            result.add(operation.getParamInformation());
        }
        return result;
    }


    /**
     * Collects the parent's interfaces plus each own interface with all of its ancestors. The set
     * removes an interface reached along several paths.
     */
    public Set<MyInterface> getImplementInterfaceList() {
        Set<MyInterface> set = new HashSet<>();
        if (parent != null) {
            set.addAll(parent.getImplementInterfaceList());
        }
        for (MyInterface inter : interfaces) {
            set.addAll(inter.getInterfaceWithParents());
        }
        return set;
    }


    public List<AttributeClassInformation> getInformationNotHidden() {
        List<AttributeClassInformation> result = new ArrayList<>();
        // Ancestors are added first, so the root class's attributes lead the list. Private
        // attributes are skipped at every level, and each entry carries the name of the class that
        // declares the attribute.
        if (parent != null) {
            result.addAll(parent.getInformationNotHidden());
        }
        for (UmlAttribute attribute : attributes) {
            if (attribute.getVisibility() != Visibility.PRIVATE) {
                result.add(new AttributeClassInformation(attribute.getName(),
                        getUmlClass().getName()));
            }
        }
        return result;
    }

    /**
     * Follows parent links until one is null, and returns this for a root.
     */
    public MyClass getTopParent() {
        return parent == null ? this : parent.getTopParent();
    }

    @Override
    public int hashCode() {
        // hashCode and equals both use only the class id, which keeps the two consistent.
        return umlClass.getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MyClass && umlClass.getId().equals(((MyClass) obj).getUmlClass().getId());
    }
}
