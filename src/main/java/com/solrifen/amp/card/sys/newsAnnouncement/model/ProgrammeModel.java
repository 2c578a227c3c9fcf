/*
 * Serializable programme record with a wid, a name and an int platformType, linking down to its
 * pages.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class ProgrammeModel implements Serializable {

    private String programWid;

    private String programName;

    private int platformType;

    /**
     * Holds the pages of this programme; NewsCardChannelConfig in turn holds these programmes.
     */
    private List<PageInfoModel> pageInfoModelList;

}
