/*
 * Serializable pair of a string list and one string; Lombok generates chainable setters plus
 * value-based equals and hashCode.
 */
package com.solrifen.amp.card.sys.link.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class FeedBackSettingValue implements Serializable {
    private List<String> relatedVal;
    private String isRelatedVal;
}
