/*
 * Serializable settings bean; Lombok generates getters and setters that return the instance for
 * chaining, and flag fields hold strings.
 */
package com.solrifen.amp.card.sys.link.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@NoArgsConstructor
public class Config implements Serializable {
    private List<String> relatedContent;
    private String isRelate;
    private String showQuickFeedback;
    private String showUploadImg;
    /**
     * Nested feedback values; null until set.
     */
    private FeedBackSettingValue feedBack;
}
