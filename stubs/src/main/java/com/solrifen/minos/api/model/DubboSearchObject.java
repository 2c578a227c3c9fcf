/* Stand-in for the app-service back end's search criterion: a field compared with a value. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboSearchObject implements Serializable {

    private String field;
    private ConditionEnum condition;
    private ComparatorEnum comparator;
    private String value;

    public enum ConditionEnum {
        AND, OR
    }

    public enum ComparatorEnum {
        EQ, NE, LIKE, GE, LE
    }
}
