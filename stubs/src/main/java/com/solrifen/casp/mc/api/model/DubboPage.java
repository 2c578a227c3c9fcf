/* Stand-in for the message centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.mc.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboPage<T> implements Serializable {
    private long current;
    private long size;
    private long total;
    private List<T> records;
}
