/*
 * Serializable holder for a scene code, a message and two view URLs; Lombok generates accessors,
 * and its setters return this for chaining.
 */
package com.solrifen.amp.card.sys.card.todotasklist.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BizSceneVo implements Serializable {
	 private String sceneCode;

	    private String msg;

	    private String pcSceneViewUrl;

	    private String h5SceneViewUrl;

}
