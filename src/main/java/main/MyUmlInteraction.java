/*
 * Builds an in-memory index of a UML model from a flat array of elements and answers name-based
 * queries about its classes. The constructor runs its passes in a fixed order: first it wraps
 * every class and interface and stores them by element id. Later passes then attach attributes,
 * operations, parameters, associations, generalizations and realizations to the owners already
 * held in those two maps. Each query resolves a class name through getClass, which rejects missing
 * or repeated names, then hands the work to that MyClass.
 */
package main;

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
import com.caldazo.uml1.interact.format.UmlInteraction;
import com.caldazo.uml1.models.common.Visibility;
import com.caldazo.uml1.models.elements.UmlAssociation;
import com.caldazo.uml1.models.elements.UmlAssociationEnd;
import com.caldazo.uml1.models.elements.UmlAttribute;
import com.caldazo.uml1.models.elements.UmlClass;
import com.caldazo.uml1.models.elements.UmlElement;
import com.caldazo.uml1.models.elements.UmlGeneralization;
import com.caldazo.uml1.models.elements.UmlInterface;
import com.caldazo.uml1.models.elements.UmlInterfaceRealization;
import com.caldazo.uml1.models.elements.UmlOperation;
import com.caldazo.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyUmlInteraction implements UmlInteraction {
    /**
     * Both maps are keyed by element id, not by name, because names may repeat; name lookups go
     * through getClass instead.
     */
    private HashMap<String, MyClass> classes = new HashMap<>();
    private HashMap<String, MyInterface> interfaces = new HashMap<>();

    /**
     * fillClass and fillInterface must come first, since every later pass finds owners in the maps
     * these two fill; an element whose owner is not found there is skipped.
     */
    public MyUmlInteraction(UmlElement[] elements) {
        fillClass(elements);
        fillInterface(elements);
        fillAttribute(elements);
        fillOperation(elements);
        fillParameter(elements);
        fillAssociation(elements);
        fillGeneralization(elements);
        fillInterfaceRealization(elements);
    }

    /**
     * Linear scan of the whole array by id, returning null when nothing matches, so each call
     * costs one pass over all elements.
     */
    private UmlElement getElement(UmlElement[] elements, String id) {
        for (UmlElement element : elements) {
            if (element.getId().equals(id)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Each UmlClass is wrapped and stored under its id; with HashMap.put a later element with the
     * same id replaces the earlier one.
     */
    private void fillClass(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlClass) {
                classes.put(element.getId(), new MyClass((UmlClass) element));
            }
        }
    }

    private void fillInterface(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlInterface) {
                interfaces.put(element.getId(), new MyInterface((UmlInterface) element));
            }
        }
    }

    /**
     * Only attributes whose parent id names a class are kept; an attribute owned by an interface
     * or by an unknown id is dropped.
     */
    private void fillAttribute(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlAttribute) {
                MyClass myClass = classes.get(element.getParentId());
                if (myClass != null) {
                    myClass.addAttribute((UmlAttribute) element);
                }
            }
        }
    }

    /**
     * The parent id is tried as a class first and as an interface only if no class has it; with
     * neither match the operation is ignored.
     */
    private void fillOperation(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlOperation) {
                MyClass myClass = classes.get(element.getParentId());
                if (myClass != null) {
                    myClass.addOperation((UmlOperation) element);
                } else {
                    MyInterface myInterface = interfaces.get(element.getParentId());
                    if (myInterface != null) {
                        myInterface.addOperation((UmlOperation) element);
                    }
                }
            }
        }
    }

    /**
     * A parameter is not looked up by owner here: it is offered to each class until one's
     * addParameter returns true. Only if no class accepts it are the interfaces tried the same
     * way. HashMap iteration order is unspecified, so the search order varies, but it stops at the
     * first acceptor.
     */
    private void fillParameter(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlParameter) {
                boolean added = false;
                for (Map.Entry<String, MyClass> entry : classes.entrySet()) {
                    if (entry.getValue().addParameter((UmlParameter) element)) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    for (Map.Entry<String, MyInterface> entry : interfaces.entrySet()) {
                        if (entry.getValue().addParameter((UmlParameter) element)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    private void fillAssociation(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlAssociation) {
                UmlElement end1 = getEnd(elements, ((UmlAssociation) element).getEnd1());
                UmlElement end2 = getEnd(elements, ((UmlAssociation) element).getEnd2());
                if (end1 instanceof UmlClass) {
                    // The lookup finds a value because end1 is a UmlClass and fillClass stored
                    // every class under its id.
                    classes.get(end1.getId()).addAssociation(end2);
                }
                if (end2 instanceof UmlClass) {
                    classes.get(end2.getId()).addAssociation(end1);
                }
            }
        }
    }

    /**
     * Applied only when both ends are classes or both are interfaces; a class–interface
     * generalization matches neither branch and is ignored. A class gets its target through
     * setParent, while an interface adds it with addParent.
     */
    private void fillGeneralization(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlGeneralization) {
                if (classes.containsKey(((UmlGeneralization) element).getSource()) &&
                        classes.containsKey(((UmlGeneralization) element).getTarget())) {
                    MyClass source = classes.get(((UmlGeneralization) element).getSource());
                    MyClass target = classes.get(((UmlGeneralization) element).getTarget());
                    source.setParent(target);
                } else if (interfaces.containsKey(((UmlGeneralization) element).getSource()) &&
                        interfaces.containsKey(((UmlGeneralization) element).getTarget())) {
                    MyInterface source = interfaces.get(((UmlGeneralization) element).getSource());
                    MyInterface target = interfaces.get(((UmlGeneralization) element).getTarget());
                    source.addParent(target);
                }
            }
        }
    }

    private void fillInterfaceRealization(UmlElement[] elements) {
        for (UmlElement element : elements) {
            if (element instanceof UmlInterfaceRealization) {
                // The source is taken from the class map and the target from the interface map,
                // then the interface is added to that class.
                MyClass source = classes.get(((UmlInterfaceRealization) element).getSource());
                MyInterface target = interfaces.get(((UmlInterfaceRealization) element).getTarget());
                source.addInterface(target);
            }
        }
    }

    /**
     * Two hops: the association end id leads to a UmlAssociationEnd, and that end's reference
     * leads to the element it points at. The asserts are evaluated only when the JVM runs with
     * assertions enabled.
     */
    private UmlElement getEnd(UmlElement[] elements, String endId) {
        UmlElement end = this.getElement(elements, endId);
        assert end != null;
        end = this.getElement(elements, ((UmlAssociationEnd) end).getReference());
        assert end != null;
        return end;
    }

    @Override
    public int getClassCount() {
        // Counts entries by id, so two classes sharing a name are both counted.
        return classes.size();
    }

    @Override
    public int getClassOperationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        return getClass(className).getOperationCount();
    }

    @Override
    public int getClassOperationCount(String className, OperationQueryType[] queryTypes)
            throws ClassNotFoundException, ClassDuplicatedException, ConflictQueryTypeException {
        return getClass(className).getOperationCount(queryTypes);
    }

    @Override
    public int getClassAttributeCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        return getClass(className).getAttributeCount();
    }

    @Override
    public int getClassAttributeCount(String className, AttributeQueryType queryType)
            throws ClassNotFoundException, ClassDuplicatedException {
        return getClass(className).getAttributeCount(queryType);
    }

    @Override
    public int getClassAssociationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        return getClass(className).getAssociationCount();
    }

    /**
     * The scan keeps going after the first name match so that a second match can be detected. Two
     * classes named "A" raise ClassDuplicatedException as soon as the second is seen, and a name
     * with no match raises ClassNotFoundException after the full scan.
     */
    private MyClass getClass(String className) throws ClassNotFoundException, ClassDuplicatedException {
        MyClass result = null;
        for (Map.Entry<String, MyClass> entry : classes.entrySet()) {
            if (entry.getValue().getUmlClass().getName().equals(className)) {
                if (result != null) {
                    throw new ClassDuplicatedException(className);
                }
                result = entry.getValue();
            }
        }
        if (result == null) {
            throw new ClassNotFoundException(className);
        }
        return result;
    }

    @Override
    public List<String> getClassAssociatedClassList(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        // Names are added in the set's iteration order, and two distinct associated elements with
        // the same name both appear in the list.
        Set<UmlElement> set = this.getClass(className).getAssociationClassSet();
        List<String> result = new ArrayList<>();
        for (UmlElement element : set) {
            result.add(element.getName());
        }
        return result;
    }

    @Override
    public Map<Visibility, Integer> getClassOperationVisibility(
            String className, String operationName) throws ClassNotFoundException, ClassDuplicatedException {
        return getClass(className).getOperationVisibility(operationName);
    }

    @Override
    public Visibility getClassAttributeVisibility(String className, String attributeName)
            throws ClassNotFoundException, ClassDuplicatedException, AttributeNotFoundException, AttributeDuplicatedException {
        // Missing or repeated attribute names raise exceptions from MyClass.getAttribute after the
        // class itself has been resolved.
        return this.getClass(className).getAttribute(attributeName).getVisibility();
    }

    @Override
    public String getClassAttributeType(String className, String attributeName)
            throws ClassNotFoundException, ClassDuplicatedException, AttributeNotFoundException,
            AttributeDuplicatedException, AttributeWrongTypeException {
        // The attribute's type object is turned into text with toString.
        return this.getClass(className).getAttribute(attributeName).getType().toString();
    }

    @Override
    public List<OperationParamInformation> getClassOperationParamType(String className, String operationName)
            throws ClassNotFoundException, ClassDuplicatedException, MethodWrongTypeException, MethodDuplicatedException {
        return getClass(className).getOperationParamType(operationName);
    }

    @Override
    public String getTopParentClass(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        // The name returned is that of the class getTopParent reaches from the resolved class.
        return getClass(className).getTopParent().getUmlClass().getName();
    }

    @Override
    public List<String> getImplementInterfaceList(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        // The result comes back as a set, so each interface is listed once even when it is reached
        // more than one way.
        Set<MyInterface> set = getClass(className).getImplementInterfaceList();
        List<String> result = new ArrayList<>();
        for (MyInterface inter : set) {
            // Names are copied in set order, so list order is not fixed.
            result.add(inter.getName());
        }
        return result;
    }

    @Override
    public List<AttributeClassInformation> getInformationNotHidden(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        // The filtering and the building of each AttributeClassInformation entry happen in
        // MyClass.
        return getClass(className).getInformationNotHidden();
    }
}
