/*
 * Serializable page record with a wid, a name and an int platformType, holding the card configs on
 * that page.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class PageInfoModel implements Serializable {

    private String pageInfoWid;

    private String pageInfoName;

    private int platformType;

    /**
     * Starts null because no initializer is given, so readers must set it before iterating.
     */
    private List<NewsCardConfigModel> newsCardConfigModelList;

}
