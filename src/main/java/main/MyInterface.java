/*
 * Wraps a UmlInterface with its operations and any number of parent interfaces. Operations and
 * parameters are accepted by parent-id matching, as in MyClass. getInterfaceWithParents gathers
 * this interface and every ancestor into one set.
 */
package main;

import com.caldazo.uml1.models.elements.UmlInterface;
import com.caldazo.uml1.models.elements.UmlOperation;
import com.caldazo.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MyInterface {
    private UmlInterface umlInterface;
    private ArrayList<MyOperation> operations;
    private ArrayList<MyInterface> parents;

    public MyInterface(UmlInterface umlInterface) {
        this.umlInterface = umlInterface;
        operations = new ArrayList<>();
        parents = new ArrayList<>();
    }

    public boolean addOperation(UmlOperation operation) {
        if (!operation.getParentId().equals(umlInterface.getId())) {
            return false;
        }
        operations.add(new MyOperation(operation));
        return true;
    }

    public boolean addParameter(UmlParameter parameter) {
        for (MyOperation operation : operations) {
            if (operation.addParameter(parameter)) {
                return true;
            }
        }
        return false;
    }

    public void addParent(MyInterface parent) {
        parents.add(parent);
    }

    /**
     * Returns this interface and all ancestors reachable through parent links.
     */
    public Set<MyInterface> getInterfaceWithParents() {
        Set<MyInterface> set = new HashSet<>();
        getInterfaceWithParents(set);
        return set;
    }

    private void getInterfaceWithParents(Set<MyInterface> set) {
        // The contains check stops revisits. An ancestor reached by two paths is walked once, and
        // a cycle in the parent links ends instead of recursing forever.
        if (set.contains(this)) {
            return;
        }
        set.add(this);
        for (MyInterface parent : parents) {
            parent.getInterfaceWithParents(set);
        }
    }

    public String getName() {
        return umlInterface.getName();
    }

    @Override
    public int hashCode() {
        // Equality and hashing defer to the wrapped UmlInterface, so two wrappers of the same
        // interface are one set member.
        return umlInterface.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MyInterface && ((MyInterface) obj).umlInterface.equals(umlInterface);
    }
}
