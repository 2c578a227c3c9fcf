/*
 * Serializable root of a nesting: a list of programmes, each holding pages, each holding card
 * configs.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates accessors, and chain = true makes each setter return this so calls can be
 * chained.
 */
@Data
@Accessors(chain = true)
public class NewsCardChannelConfig implements Serializable {

    private List<ProgrammeModel> programmeModelList;


}
