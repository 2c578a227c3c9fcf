/*
 * Serializable card record carrying identifiers, a name and a cardConfig string; PageInfoModel
 * lists these per page.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class NewsCardConfigModel implements Serializable {

    private String cardWid;

    private String cardId;

    private String cardName;

    private String cardConfig;

    /**
     * This platformType is a String, while PageInfoModel and ProgrammeModel hold it as an int.
     */
    private String platformType;
}
