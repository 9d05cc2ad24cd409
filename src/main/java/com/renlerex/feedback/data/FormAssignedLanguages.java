/*
 * Carries one language assigned to a form as three plain Strings: a code, a name and a
 * local-language name.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class FormAssignedLanguages implements Serializable {

	private static final long serialVersionUID = 1L;
	private String LanguageCode;
    private String LanguageName;
	private String LanguageLocalName;

	public String getLanguageLocalName() {
		return LanguageLocalName;
	}

	public void setLanguageLocalName(String languageLocalName) {
		this.LanguageLocalName = languageLocalName;
	}

	/**
	 * Leaves all three fields null, for population through the setters.
	 */
	public FormAssignedLanguages() {
	}

    /**
     * Sets only the code and the name, so LanguageLocalName stays null until setLanguageLocalName
     * is called.
     */
    public FormAssignedLanguages(String languageCode, String languageName){
		LanguageCode = languageCode;
		LanguageName = languageName;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String langCode) {
        this.LanguageCode = langCode;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        this.LanguageName = languageName;
    }


}
