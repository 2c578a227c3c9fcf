package com.solrifen.amp.card.sys.hotServiceItems.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HotServiceItemRespose extends AmpBaseResponse {
    /**
     * Not initialised here, so this list is null until a setter assigns it.
     */
    private List<HotServiceItems> data;
}
