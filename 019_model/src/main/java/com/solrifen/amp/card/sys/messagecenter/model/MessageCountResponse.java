/*
 * Narrows the base response so that getData returns a MessageCount, kept in its own field and set
 * through setData.
 */
package com.solrifen.amp.card.sys.messagecenter.model;

import java.io.Serializable;

public class MessageCountResponse extends AmpBaseResponse implements Serializable{
    private MessageCount  data;

    @Override
    public MessageCount getData() {
        return data;
    }

    public void setData(MessageCount data) {
        this.data = data;
    }
}
