/*
 * Pairs a ButtonStyle with an ordered list of FieldOption entries; serializing an OptionValue also
 * writes each FieldOption in the list.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionValue implements Serializable {

    private static final long serialVersionUID = -6553647934207313540L;
    private ButtonStyle ButtonStyle;
    private ArrayList<FieldOption> FieldOption;

    public ButtonStyle getButtonStyle() {
        return ButtonStyle;
    }
    public void setButtonStyle(ButtonStyle ButtonStyle) {
        this.ButtonStyle = ButtonStyle;
    }

    /**
     * Returns the stored list itself, so any change made through it alters this object.
     */
    public ArrayList<FieldOption> getFieldOption() {
        return FieldOption;
    }

    public void setFieldOption(ArrayList<FieldOption> option) {
        this.FieldOption = option;
    }


}
