/*
 * Serializable pair of ItemModel lists; Lombok @Data supplies accessors, equals, hashCode and
 * toString, and setters return the instance.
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
public class FeedBackSettingModel implements Serializable {
    private List<ItemModel> relatedDatas;
    private List<ItemModel> isRelatedDatas;
}
