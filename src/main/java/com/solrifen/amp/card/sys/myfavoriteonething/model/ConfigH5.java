package com.solrifen.amp.card.sys.myfavoriteonething.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Mobile card settings parsed from the stored config JSON; columns is held as a String.
 */
@Data
@Accessors(chain = true)
public class ConfigH5 {
    private String columns;
}
