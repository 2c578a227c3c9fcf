/*
 * Serializable record for one attachment; Lombok generates getters, equals and hashCode, and its
 * setters return the object so calls can chain.
 */
package com.solrifen.amp.card.sys.newsDetail.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NewsAttachmentVo implements Serializable {
    private String wid;
    private String newsWid;
    private String attachmentName;
    private String attachmentUrl;
}
