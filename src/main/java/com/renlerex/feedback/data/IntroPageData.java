/*
 * Stores text and styling values for an intro screen. These cover upper and bottom text blocks,
 * two feedback buttons (one to give feedback and one to decline) that each have text, font size,
 * color and family, a page background color, a logo, and several show/apply switches. Every field
 * is a String that is stored and returned unchanged, and the class parses, checks and combines
 * nothing. Only IntroGetStartedStyleType starts with a value; every other field is null until its
 * setter runs.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class IntroPageData  implements Serializable {

	/**
	 * Held at 1L, so a change to the field set does not by itself stop older serialized instances
	 * from being read; any field missing from the stream reads back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * IntroPage and ThankYouPage are single opaque strings, and nothing in this class ties them to
	 * the styling fields below.
	 */
	private String IntroPage;
	private String ThankYouPage;
        /**
         * The four fields starting here label and style the give-feedback button. Each getter and
         * setter is named exactly after its field, so calls must use the FontFamilyII spelling as
         * it stands.
         */
        private String FontSizeIWantToGiveFeedbackText;
        private String FontColorIWantToGiveFeedbackText;
        private String FontFamilyIIWantToGiveFeedbackText;
        private String TextIWantToGiveFeedbackText;
        /**
         * These are the same four values for the decline button. The two groups are independent,
         * so setting a value in one group never changes the other.
         */
        private String FontSizeIDontWantToGiveFeedbackText;
        private String FontColorIDontWantToGiveFeedbackText;
        private String FontFamilyIDontWantToGiveFeedbackText;
        private String TextIDontWantToGiveFeedbackText;
        /**
         * The bottom and upper text blocks each carry their own family, color and size strings.
         * Sizes are kept as text, so any unit or number format is left to whoever reads them.
         */
        private String IntroBottomText;
	private String IntroFontFamilyBottomText;
	private String IntroFontColorBottomText;
	private String IntroFontSizeBottomText;
	private String IntroUpperText;
	private String IntroFontFamilyUpperText;
	private String IntroFontColorUpperText;
	private String IntroFontSizeUpperText;
	/**
	 * The page background color and the logo reference are raw strings with no format check.
	 */
	private String IntroPgBgColor;
	private String IntroPageLogo;
    /**
     * These switch-like settings are Strings, not booleans. Any value, including null or an empty
     * string, is kept as given, so deciding what counts as on is up to the code that reads them.
     */
    private String ShowIDontWantToGiveFeedbackAction;
    private String ApplyPageMainLogo;
	private String ApplyPageBackgroundImage;
	private String ShowExitButtonOnIntro;
	private String ButtonBackgroundColor;
    /**
     * This is the only field with an initializer, so a newly constructed object reports rectangle
     * until it is changed. On deserialization the initializer does not run, and the value comes
     * from the stream instead; it is null if that serialized form lacked the field.
     */
    private String IntroGetStartedStyleType = "rectangle";
    public String getIntroGetStartedStyleType() {
		return IntroGetStartedStyleType;
	}

	/**
	 * Accepts null and overwrites the default with it, because the getter does not fall back to
	 * rectangle.
	 */
	public void setIntroGetStartedStyleType(String introGetStartedStyleType) {
		IntroGetStartedStyleType = introGetStartedStyleType;
	}

	/**
	 * @return the showExitButtonOnIntro
	 */
	public String getShowExitButtonOnIntro() {
		return ShowExitButtonOnIntro;
	}

	/**
	 * @param showExitButtonOnIntro the showExitButtonOnIntro to set
	 */
	public void setShowExitButtonOnIntro(String showExitButtonOnIntro) {
		ShowExitButtonOnIntro = showExitButtonOnIntro;
	}

	/**
	 * @return the applyPageBackgroundImage
	 */
	public String getApplyPageBackgroundImage() {
		return ApplyPageBackgroundImage;
	}

	/**
	 * @param applyPageBackgroundImage the applyPageBackgroundImage to set
	 */
	public void setApplyPageBackgroundImage(String applyPageBackgroundImage) {
		ApplyPageBackgroundImage = applyPageBackgroundImage;
	}

	/**
	 * @return the applyPageMainLogo
	 */
	public String getApplyPageMainLogo() {
		return ApplyPageMainLogo;
	}

	/**
	 * @param applyPageMainLogo the applyPageMainLogo to set
	 */
	public void setApplyPageMainLogo(String applyPageMainLogo) {
		ApplyPageMainLogo = applyPageMainLogo;
	}

	/**
	 * @return the showIDontWantToGiveFeedbackAction
	 */
	public String getShowIDontWantToGiveFeedbackAction() {
		return ShowIDontWantToGiveFeedbackAction;
	}

	/**
	 * @param showIDontWantToGiveFeedbackAction the showIDontWantToGiveFeedbackAction to set
	 */
	public void setShowIDontWantToGiveFeedbackAction(
			String showIDontWantToGiveFeedbackAction) {
		ShowIDontWantToGiveFeedbackAction = showIDontWantToGiveFeedbackAction;
	}

	/**
	 * @return the introPageLogo
	 */
	public String getIntroPageLogo() {
		return IntroPageLogo;
	}

	/**
	 * @param introPageLogo the introPageLogo to set
	 */
	public void setIntroPageLogo(String introPageLogo) {
		IntroPageLogo = introPageLogo;
	}

	/**
	 * @return the introPgBgColor
	 */
	public String getIntroPgBgColor() {
		return IntroPgBgColor;
	}

	/**
	 * @param introPgBgColor the introPgBgColor to set
	 */
	public void setIntroPgBgColor(String introPgBgColor) {
		IntroPgBgColor = introPgBgColor;
	}

	/**
	 * @return the introFontSizeUpperText
	 */
	public String getIntroFontSizeUpperText() {
		return IntroFontSizeUpperText;
	}

	/**
	 * @param introFontSizeUpperText the introFontSizeUpperText to set
	 */
	public void setIntroFontSizeUpperText(String introFontSizeUpperText) {
		IntroFontSizeUpperText = introFontSizeUpperText;
	}

	/**
	 * @return the introFontColorUpperText
	 */
	public String getIntroFontColorUpperText() {
		return IntroFontColorUpperText;
	}

	/**
	 * @param introFontColorUpperText the introFontColorUpperText to set
	 */
	public void setIntroFontColorUpperText(String introFontColorUpperText) {
		IntroFontColorUpperText = introFontColorUpperText;
	}

	/**
	 * @return the introFontFamilyUpperText
	 */
	public String getIntroFontFamilyUpperText() {
		return IntroFontFamilyUpperText;
	}

	/**
	 * @param introFontFamilyUpperText the introFontFamilyUpperText to set
	 */
	public void setIntroFontFamilyUpperText(String introFontFamilyUpperText) {
		IntroFontFamilyUpperText = introFontFamilyUpperText;
	}

	/**
	 * @return the introUpperText
	 */
	public String getIntroUpperText() {
		return IntroUpperText;
	}

	/**
	 * @param introUpperText the introUpperText to set
	 */
	public void setIntroUpperText(String introUpperText) {
		IntroUpperText = introUpperText;
	}

	/**
	 * @return the introFontSizeBottomText
	 */
	public String getIntroFontSizeBottomText() {
		return IntroFontSizeBottomText;
	}

	/**
	 * @param introFontSizeBottomText the introFontSizeBottomText to set
	 */
	public void setIntroFontSizeBottomText(String introFontSizeBottomText) {
		IntroFontSizeBottomText = introFontSizeBottomText;
	}

	/**
	 * @return the introFontColorBottomText
	 */
	public String getIntroFontColorBottomText() {
		return IntroFontColorBottomText;
	}

	/**
	 * @param introFontColorBottomText the introFontColorBottomText to set
	 */
	public void setIntroFontColorBottomText(String introFontColorBottomText) {
		IntroFontColorBottomText = introFontColorBottomText;
	}

	/**
	 * @return the introFontFamilyBottomText
	 */
	public String getIntroFontFamilyBottomText() {
		return IntroFontFamilyBottomText;
	}

	/**
	 * @param introFontFamilyBottomText the introFontFamilyBottomText to set
	 */
	public void setIntroFontFamilyBottomText(String introFontFamilyBottomText) {
		IntroFontFamilyBottomText = introFontFamilyBottomText;
	}

	/**
	 * @return the introBottomText
	 */
	public String getIntroBottomText() {
		return IntroBottomText;
	}

	/**
	 * @param introBottomText the introBottomText to set
	 */
	public void setIntroBottomText(String introBottomText) {
		IntroBottomText = introBottomText;
	}

	/**
	 * @return the introPage
	 */
	public String getIntroPage() {
		return IntroPage;
	}

	/**
	 * @param introPage the introPage to set
	 */
	public void setIntroPage(String introPage) {
		IntroPage = introPage;
	}

	/**
	 * @return the thankYouPage
	 */
	public String getThankYouPage() {
		return ThankYouPage;
	}

	/**
	 * @param thankYouPage the thankYouPage to set
	 */
	public void setThankYouPage(String thankYouPage) {
		ThankYouPage = thankYouPage;
	}

    /**
     * The accessors from here down pass values straight through; none of them trims, copies or
     * defaults a value.
     */
    public String getFontSizeIWantToGiveFeedbackText() {
        return FontSizeIWantToGiveFeedbackText;
    }

    public void setFontSizeIWantToGiveFeedbackText(String fontSizeIWantToGiveFeedbackText) {
        FontSizeIWantToGiveFeedbackText = fontSizeIWantToGiveFeedbackText;
    }

    public String getFontColorIWantToGiveFeedbackText() {
        return FontColorIWantToGiveFeedbackText;
    }

    public void setFontColorIWantToGiveFeedbackText(String fontColorIWantToGiveFeedbackText) {
        FontColorIWantToGiveFeedbackText = fontColorIWantToGiveFeedbackText;
    }

    public String getFontFamilyIIWantToGiveFeedbackText() {
        return FontFamilyIIWantToGiveFeedbackText;
    }

    public void setFontFamilyIIWantToGiveFeedbackText(String fontFamilyIIWantToGiveFeedbackText) {
        FontFamilyIIWantToGiveFeedbackText = fontFamilyIIWantToGiveFeedbackText;
    }

    public String getTextIWantToGiveFeedbackText() {
        return TextIWantToGiveFeedbackText;
    }

    public void setTextIWantToGiveFeedbackText(String textIWantToGiveFeedbackText) {
        TextIWantToGiveFeedbackText = textIWantToGiveFeedbackText;
    }

    public String getFontSizeIDontWantToGiveFeedbackText() {
        return FontSizeIDontWantToGiveFeedbackText;
    }

    public void setFontSizeIDontWantToGiveFeedbackText(String fontSizeIDontWantToGiveFeedbackText) {
        FontSizeIDontWantToGiveFeedbackText = fontSizeIDontWantToGiveFeedbackText;
    }

    public String getFontColorIDontWantToGiveFeedbackText() {
        return FontColorIDontWantToGiveFeedbackText;
    }

    public void setFontColorIDontWantToGiveFeedbackText(String fontColorIDontWantToGiveFeedbackText) {
        FontColorIDontWantToGiveFeedbackText = fontColorIDontWantToGiveFeedbackText;
    }

    public String getFontFamilyIDontWantToGiveFeedbackText() {
        return FontFamilyIDontWantToGiveFeedbackText;
    }

    public void setFontFamilyIDontWantToGiveFeedbackText(String fontFamilyIDontWantToGiveFeedbackText) {
        FontFamilyIDontWantToGiveFeedbackText = fontFamilyIDontWantToGiveFeedbackText;
    }

    public String getTextIDontWantToGiveFeedbackText() {
        return TextIDontWantToGiveFeedbackText;
    }

    public void setTextIDontWantToGiveFeedbackText(String textIDontWantToGiveFeedbackText) {
        TextIDontWantToGiveFeedbackText = textIDontWantToGiveFeedbackText;
    }
	
	/**
	 * A single button background color, kept separate from the per-button font settings above.
	 */
	public String getButtonBackgroundColor() {
		return ButtonBackgroundColor;
	}

	public void setButtonBackgroundColor(String buttonBackgroundColor) {
		ButtonBackgroundColor = buttonBackgroundColor;
	}

	/**
	 * Returns the constant 0 and reads no field.
	 */
	public int describeContents() {
		return 0;
	}

}
