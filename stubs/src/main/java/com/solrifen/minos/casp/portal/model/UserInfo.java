/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class UserInfo implements Serializable {
    private String wid;
    private String userAccount;
    private String userName;
    private String preferredLanguage;
}
