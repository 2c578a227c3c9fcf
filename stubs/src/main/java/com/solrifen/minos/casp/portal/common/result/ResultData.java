/* Stand-in for the portal SDK's result wrapper. */
package com.solrifen.minos.casp.portal.common.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class ResultData<T> implements Serializable {

    private String errcode;
    private String errmsg;
    private T data;

    public static <T> ResultData<T> success() {
        ResultData<T> result = new ResultData<>();
        result.setErrcode("0");
        result.setErrmsg("success");
        return result;
    }

    public static <T> ResultData<T> error(String errmsg) {
        ResultData<T> result = new ResultData<>();
        result.setErrcode("500");
        result.setErrmsg(errmsg);
        return result;
    }
}
