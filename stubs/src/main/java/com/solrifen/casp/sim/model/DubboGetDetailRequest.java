/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboGetDetailRequest implements Serializable {
    private String wid;
    private String userId;
    private String userAccount;
    private String lang;
}
