/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboBizSceneVo implements Serializable {
    private String sceneCode;
    private String msg;
    private String pcSceneViewUrl;
    private String h5SceneViewUrl;
}
