/*
 * AllServiceUtil.navItem builds these entries and never sets hasValue, a primitive boolean, so it
 * stays false.
 */
package com.solrifen.amp.card.sys.allservice.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NavModel {
    private String id;
    private String name;
    private String href;
    private boolean hasValue;
}
