/*
 * Holds the PC layout settings that the card binds from its stored JSON config; Lombok generates
 * accessors, and setters return this for chaining.
 */
package com.solrifen.amp.card.sys.myfavoriteonething.model;

import com.solrifen.minos.casp.portal.model.carcontainervalue.CardHeightContainer;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
public class ConfigPc {
   private CardHeightContainer containerType;
   private List<String> showItem;
   private Integer showManage;
   private Integer columns;
}
