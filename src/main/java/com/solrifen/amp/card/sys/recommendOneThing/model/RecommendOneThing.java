/*
 * Declares no fields, so under the generated equals every two instances compare equal and hash
 * alike.
 */
package com.solrifen.amp.card.sys.recommendOneThing.model;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecommendOneThing implements Serializable {
}
