/*
 * Carries the thank-you page settings as plain strings for Java serialization: a background image
 * and logo, upper and bottom text each with its own font size, color and family, a screen timeout
 * and an exit-button flag. Every getter and setter passes the value through unchanged, with no
 * parsing or defaults, so each field is null until it is set.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ThankyouPageData implements Serializable {
    /**
     * Java serialization compares this value when reading; while it stays 1L, data written with a
     * different field set still loads, and fields missing from that data are left null.
     */
    private static final long serialVersionUID = 1L;
    private String ApplyPageBackgroundImage;
    private String ApplyPageMainLogo;
    private String ThankYouPage;
    private String ThankPgBgColor;
    private String ThankPageLogo;
    /**
     * Font sizes and colors are stored as text, not as numbers or color ints; any conversion, and
     * any failure of it, happens where the value is used.
     */
    private String ThankFontSizeUpperText;
    private String ThankFontColorUpperText;
    private String ThankFontFamilyUpperText;
    private String ThankUpperText;
    private String ThankFontSizeBottomText;
    private String ThankFontColorBottomText;
    private String ThankFontFamilyBottomText;
    private String ThankBottomText;
    /**
     * The timeout is also a string; this class does not check that it holds a number.
     */
    private String ThankyouScreenTimeOut;
    /**
     * A string rather than a boolean, so callers compare its text; null means it was never set.
     */
    private String ShowExitButtonOnThankyou;

    public String getShowExitButtonOnThankyou() {
        return ShowExitButtonOnThankyou;
    }

    public void setShowExitButtonOnThankyou(String showExitButtonOnThankyou) {
        // The capitalized field is assigned without this because the parameter name differs from
        // it in case.
        ShowExitButtonOnThankyou = showExitButtonOnThankyou;
    }

    public String getThankyouScreenTimeOut() {
        return ThankyouScreenTimeOut;
    }

    public void setThankyouScreenTimeOut(String thankyouScreenTimeOut) {
        ThankyouScreenTimeOut = thankyouScreenTimeOut;
    }

    public String getApplyPageBackgroundImage() {
        return ApplyPageBackgroundImage;
    }

    public void setApplyPageBackgroundImage(String applyPageBackgroundImage) {
        ApplyPageBackgroundImage = applyPageBackgroundImage;
    }

    public String getApplyPageMainLogo() {
        return ApplyPageMainLogo;
    }

    public void setApplyPageMainLogo(String applyPageMainLogo) {
        ApplyPageMainLogo = applyPageMainLogo;
    }

    public String getThankYouPage() {
        return ThankYouPage;
    }

    public void setThankYouPage(String thankYouPage) {
        ThankYouPage = thankYouPage;
    }

    public String getThankPgBgColor() {
        return ThankPgBgColor;
    }

    public void setThankPgBgColor(String thankPgBgColor) {
        ThankPgBgColor = thankPgBgColor;
    }

    public String getThankPageLogo() {
        return ThankPageLogo;
    }

    public void setThankPageLogo(String thankPageLogo) {
        ThankPageLogo = thankPageLogo;
    }

    public String getThankFontSizeUpperText() {
        return ThankFontSizeUpperText;
    }

    public void setThankFontSizeUpperText(String thankFontSizeUpperText) {
        ThankFontSizeUpperText = thankFontSizeUpperText;
    }

    public String getThankFontColorUpperText() {
        return ThankFontColorUpperText;
    }

    public void setThankFontColorUpperText(String thankFontColorUpperText) {
        ThankFontColorUpperText = thankFontColorUpperText;
    }

    public String getThankFontFamilyUpperText() {
        return ThankFontFamilyUpperText;
    }

    public void setThankFontFamilyUpperText(String thankFontFamilyUpperText) {
        ThankFontFamilyUpperText = thankFontFamilyUpperText;
    }

    public String getThankUpperText() {
        return ThankUpperText;
    }

    public void setThankUpperText(String thankUpperText) {
        ThankUpperText = thankUpperText;
    }

    public String getThankFontSizeBottomText() {
        return ThankFontSizeBottomText;
    }

    public void setThankFontSizeBottomText(String thankFontSizeBottomText) {
        ThankFontSizeBottomText = thankFontSizeBottomText;
    }

    public String getThankFontColorBottomText() {
        return ThankFontColorBottomText;
    }

    public void setThankFontColorBottomText(String thankFontColorBottomText) {
        ThankFontColorBottomText = thankFontColorBottomText;
    }

    public String getThankFontFamilyBottomText() {
        return ThankFontFamilyBottomText;
    }

    public void setThankFontFamilyBottomText(String thankFontFamilyBottomText) {
        ThankFontFamilyBottomText = thankFontFamilyBottomText;
    }

    public String getThankBottomText() {
        return ThankBottomText;
    }

    public void setThankBottomText(String thankBottomText) {
        ThankBottomText = thankBottomText;
    }
}
