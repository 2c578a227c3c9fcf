/*
 * Holds user, language and station strings plus the Integers num and isUseNum, which stay null
 * until set; setters chain.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LastestAppRequest {
    private String userId;
    private String lang;
    private Integer num;
    private String serviceStation;
    private Integer isUseNum;
}
