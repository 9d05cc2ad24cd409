/*
 * Bundles ten validation message strings, one per rule such as required field, invalid email,
 * value below minimum or above maximum, so they can be passed around as one Serializable object.
 * Every getter and setter stores or returns the text unchanged, and a message that was never set
 * is null.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ValidationMessages  implements Serializable {
    private String requiredField;
    private String specialCharNotAllowed;
    private String numberNotAllowed;
    private String invalidText;
    private String invalidEmail;
    private String onlyDigits;
    /**
     * These hold only the message text; the minimum and maximum values themselves are not stored
     * in this class.
     */
    private String lowerMinvalue;
    private String exceedMaxvalue;
    private String decimalAllowed;
    /**
     * Likewise, only the message is stored here, not the minimum length it refers to.
     */
    private String lessMinLength;

    public String getRequiredField() {
        return requiredField;
    }

    public void setRequiredField(String requiredField) {
        this.requiredField = requiredField;
    }

    public String getSpecialCharNotAllowed() {
        return specialCharNotAllowed;
    }

    public void setSpecialCharNotAllowed(String specialCharNotAllowed) {
        this.specialCharNotAllowed = specialCharNotAllowed;
    }

    public String getNumberNotAllowed() {
        return numberNotAllowed;
    }

    public void setNumberNotAllowed(String numberNotAllowed) {
        this.numberNotAllowed = numberNotAllowed;
    }

    public String getInvalidEmail() {
        return invalidEmail;
    }

    public void setInvalidEmail(String invalidEmail) {
        this.invalidEmail = invalidEmail;
    }

    public String getOnlyDigits() {
        return onlyDigits;
    }

    public void setOnlyDigits(String onlyDigits) {
        this.onlyDigits = onlyDigits;
    }

    public String getLowerMinvalue() {
        return lowerMinvalue;
    }

    public void setLowerMinvalue(String lowerMinvalue) {
        this.lowerMinvalue = lowerMinvalue;
    }

    public String getExceedMaxvalue() {
        return exceedMaxvalue;
    }

    public void setExceedMaxvalue(String exceedMaxvalue) {
        this.exceedMaxvalue = exceedMaxvalue;
    }

    public String getDecimalAllowed() {
        return decimalAllowed;
    }

    public void setDecimalAllowed(String decimalAllowed) {
        this.decimalAllowed = decimalAllowed;
    }

    public String getLessMinLength() {
        return lessMinLength;
    }

    public void setLessMinLength(String lessMinLength) {
        this.lessMinLength = lessMinLength;
    }

    public String getInvalidText() {
        return invalidText;
    }

    /**
     * Stores the text unchanged, with no check for null or empty input.
     */
    public void setInvalidText(String invalidText) {
        this.invalidText = invalidText;
    }
}
