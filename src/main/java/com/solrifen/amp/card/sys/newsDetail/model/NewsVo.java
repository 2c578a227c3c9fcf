/*
 * Holds one news item's fields, with Lombok generating accessors and setters that return the
 * object for chaining; unlike the attachment record it is not Serializable, and it holds its
 * attachments as a list.
 */
package com.solrifen.amp.card.sys.newsDetail.model;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NewsVo {
    private String wid;
    private String title;
    private String programName;
    private String channelName;
    private String pubTime;
    private String picUrl;
    /**
     * This is a primitive int, so it reads 0 until set and can never be null.
     */
    private int isTop;
    private String contents;
    private String abstractVal;
    private String url;
    private String author;
    private String authorText;
    private String authorPicture;
    private String coordinatingEditor;
    private Map<String, String> channelNameLang;
    private String source;
    private List<NewsAttachmentVo> attachmentList;
}
