/*
 * Pairs one single-choice string value, radiobox, with a list of multi-choice strings, checkbox;
 * setters return this so both can be set in one chain.
 */
package com.solrifen.amp.card.sys.allservice.model;

import java.util.List;

public class RadioAndBox {

    private String radiobox;
    private List<String> checkbox;

    public String getRadiobox() {
        return radiobox;
    }

    public List<String> getCheckbox() {
        return checkbox;
    }

    public RadioAndBox setRadiobox(String radiobox) {
        this.radiobox = radiobox;
        return this;
    }

    public RadioAndBox setCheckbox(List<String> checkbox) {
        this.checkbox = checkbox;
        return this;
    }

}
