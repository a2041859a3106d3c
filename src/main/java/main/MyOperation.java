/*
 * Wraps a UmlOperation and collects its parameters. Two flags are kept up to date as parameters
 * arrive: one records whether any return parameter exists, the other whether any non-return one
 * does. MyClass uses the flags to filter operation counts. It uses the non-return parameter types
 * as the signature for duplicate checks and reports.
 */
package main;

import com.caldazo.uml1.interact.common.OperationParamInformation;
import com.caldazo.uml1.interact.common.OperationQueryType;
import com.caldazo.uml1.models.common.Direction;
import com.caldazo.uml1.models.elements.UmlOperation;
import com.caldazo.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.List;

public class MyOperation {
    private UmlOperation umlOperation;
    private ArrayList<UmlParameter> parameters;
    private OperationQueryType retType;
    private OperationQueryType paraType;

    public MyOperation(UmlOperation umlOperation) {
        this.umlOperation = umlOperation;
        parameters = new ArrayList<>();
        // Both flags start at the negative value, and a matching parameter can only flip them to
        // RETURN or PARAM, never back.
        retType = OperationQueryType.NON_RETURN;
        paraType = OperationQueryType.NON_PARAM;
    }

    public UmlOperation getUmlOperation() {
        return umlOperation;
    }

    public boolean addParameter(UmlParameter umlParameter) {
        // Only parameters whose parent id is this operation's id are kept. Any non-return
        // direction counts as a parameter.
        if (umlParameter.getParentId().equals(umlOperation.getId())) {
            parameters.add(umlParameter);
            if (umlParameter.getDirection() == Direction.RETURN) {
                retType = OperationQueryType.RETURN;
            } else  {
                paraType = OperationQueryType.PARAM;
            }
            return true;
        }
        return false;
    }

    /**
     * Each requested type must equal one of the two flags. For example, with one in-parameter and
     * no return, [PARAM, NON_RETURN] is true and [RETURN] is false. An empty array gives true.
     */
    public boolean isOperationQueryType(OperationQueryType[] queryTypes) {
        boolean result = true;
        for (OperationQueryType type : queryTypes) {
            if (!(paraType == type || retType == type)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Return parameters are left out and the order of addition is kept, so the list compares equal
     * only for the same types in the same order.
     */
    public List<String> getParameterTypes() {
        List<String> result = new ArrayList<>();
        for (UmlParameter parameter : parameters) {
            if (parameter.getDirection() != Direction.RETURN) {
                result.add(parameter.getType());
            }
        }
        return result;
    }

    public OperationParamInformation getParamInformation() {
        String returnType = null;
        // If several return parameters exist, the last one added gives the type. It stays null
        // when there is none.
        for (UmlParameter parameter : parameters) {
            if (parameter.getDirection() == Direction.RETURN) {
                returnType = parameter.getType();
            }
        }
        return new OperationParamInformation(getParameterTypes(), returnType);
    }
}
