/*
 * One entry with id, source name and PC and H5 links; count and earlyTime are strings, while
 * orderNum is a nullable Integer.
 */
package com.solrifen.amp.card.sys.undone.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UndoneInfo {
    private String wid;
    private String sourceName;
    private Integer orderNum;
    private String count;
    private String earlyTime;
    private String url;
    private String h5Url;
}
