/*
 * Holds display and refresh settings; Lombok generates accessors whose setters return this, so
 * calls can be chained.
 */
package com.solrifen.amp.card.sys.donetasklist.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
* @Description: 数据配置 实体类
*/
@Data
@Accessors(chain = true)
public class ConfigInfo {
    /**
     * Boxed types let each setting stay null when unset.
     */
    private Integer showSceneName;
    private Integer showAppName;
    private Integer showProcessInstanceImgUrl;
    private Long refreshRate;
    private String showFavorite;

}
