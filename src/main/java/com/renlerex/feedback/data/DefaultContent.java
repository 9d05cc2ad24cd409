/*
 * Bundles the default content for the survey screens as five parts: shared labels, the language,
 * phone code and location popups, and validation messages.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class DefaultContent implements Serializable {


    /**
     * Each part is a separate object and stays null until its setter runs. Getters return the
     * stored reference, so a caller that changes a returned part changes it here too.
     */
    private CommonLabels commonLabels;
    private LanguagePopup languagePopup;
    private PhoneCodePopup phoneCodePopup;
    private LocationPopup locationPopup;
    private ValidationMessages validationMessages;

    public ValidationMessages getValidationMessages() {
        return validationMessages;
    }

    public void setValidationMessages(ValidationMessages validationMessages) {
        this.validationMessages = validationMessages;
    }

    public CommonLabels getCommonLabels() {
        return commonLabels;
    }

    public void setCommonLabels(CommonLabels commonLabels) {
        this.commonLabels = commonLabels;
    }

    public LanguagePopup getLanguagePopup() {
        return languagePopup;
    }

    public void setLanguagePopup(LanguagePopup languagePopup) {
        this.languagePopup = languagePopup;
    }

    public PhoneCodePopup getPhoneCodePopup() {
        return phoneCodePopup;
    }

    public void setPhoneCodePopup(PhoneCodePopup phoneCodePopup) {
        this.phoneCodePopup = phoneCodePopup;
    }

    public LocationPopup getLocationPopup() {
        return locationPopup;
    }

    public void setLocationPopup(LocationPopup locationPopup) {
        this.locationPopup = locationPopup;
    }
}
