/*
 * A classification node with an icon URL and an Integer count that stays null until set;
 * classifyInfoList nests child Labels, so the type forms a tree.
 */
package com.solrifen.amp.card.sys.allservice.model;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Labels {
    private String classifyWid;
    private String parentId;
    private String classifyIconUrl;
    private String classifyName;
    private Integer count;
    private List<Labels> classifyInfoList;
}
