/*
 * A classification node whose classifyInfoList holds child nodes of the same type, so nodes form a
 * tree linked by parentId.
 */
package com.solrifen.amp.card.sys.allservice.model;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AllClassify {
    private String classifyWid;
    private String classifyName;
    private String parentId;
    private List<AllClassify> classifyInfoList;
}
