/*
 * Wraps a single service id string, serviceWid, with a chained Lombok setter.
 */
package com.solrifen.amp.card.sys.myApp.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecommendServiceInfo {
    private String serviceWid;
}
