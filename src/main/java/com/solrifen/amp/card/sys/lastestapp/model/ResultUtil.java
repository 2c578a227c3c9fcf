/*
 * Holds the ResponseStatus enum, whose only constant SUCCESS carries the code string "0", read
 * back through getIndex.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

public class ResultUtil {

    public enum ResponseStatus {
        SUCCESS("0");

        private final String index;

        ResponseStatus(String index) {
            this.index = index;
        }

        public String getIndex() {
            return index;
        }
    }
}
