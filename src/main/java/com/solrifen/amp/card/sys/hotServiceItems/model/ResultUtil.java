/*
 * Groups string code constants in nested interfaces, whose fields are implicitly public static
 * final, so callers read them as ResultUtil.RADIO_FLAG.YES.
 */
package com.solrifen.amp.card.sys.hotServiceItems.model;

public class ResultUtil {

    public interface CHECKED_FLAG {
        String ICON = "icon";
        String SERVICE = "service";
        String DEPT = "dept";
    }

    /**
     * Codes are numeric strings, so compare them with equals rather than parsing or using ==.
     */
    public interface CHECKED_FLAG_OLD {
        String FWZT = "0";
        String ZRBM = "1";
        String FWSXTB = "2";
    }


    public interface RADIO_FLAG {
        String YES = "1";
        String NO = "0";
    }

    public interface HEIGHT_TYPE {
        String ZSYWZDXZ = "1";
        String ZSYYZDXZ = "2";
        String GDGD = "3";
    }


}
