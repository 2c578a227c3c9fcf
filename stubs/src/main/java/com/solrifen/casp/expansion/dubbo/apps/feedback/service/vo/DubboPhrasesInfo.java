/* Stand-in for the feedback service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboPhrasesInfo implements Serializable {
    private String wid;
    private String langCountry;
    private String content;
}
