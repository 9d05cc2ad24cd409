/*
 * Serializable bundle of a form's image settings: eleven image strings (logos, intro, thank-you
 * and language pages, backgrounds, screen saver), a list of BackgroundImages and a list of
 * FieldImages. Images wraps one of these per form id. Every member is a plain getter/setter pair
 * with no checks, so any value, null included, is stored exactly as given.
 */
package com.renlerex.feedback.data.images;

import com.renlerex.feedback.data.BackgroundImages;

import java.io.Serializable;
import java.util.ArrayList;

public class FormImages implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * All eleven strings stay null until their setters run. BgImgUrl and BackgroundImageUrl are
	 * separate fields with their own accessors, so setting one leaves the other unchanged.
	 */
	private String FeedbackFormLogo,IntroPage,ThankYouPage,BgImgUrl,StaffFormLogo,BackgroundImageUrl ,IntroPageLogo, ThankPageLogo, LanguagePage, LanguagePageLogo,ScreenSaver;

	/**
	 * Both list setters keep the caller's reference and the getters return it, so the lists are
	 * shared, not copied.
	 */
	private ArrayList<BackgroundImages> backgroundImagesList;
	
	/**
	 * Holds FieldImages entries; it is null, not empty, until setFieldimageslist is called.
	 */
	private ArrayList<FieldImages> fieldimageslist;
 
	public String getLanguagePage() {
		return LanguagePage;
	}

	public void setLanguagePage(String languagePage) {
		LanguagePage = languagePage;
	}

	public String getLanguagePageLogo() {
		return LanguagePageLogo;
	}

	public void setLanguagePageLogo(String languagePageLogo) {
		LanguagePageLogo = languagePageLogo;
	}

	public String getScreenSaver() {
		return ScreenSaver;
	}

	public void setScreenSaver(String screenSaver) {
		ScreenSaver = screenSaver;
	}

	public String getIntroPageLogo() {
		return IntroPageLogo;
	}

	public void setIntroPageLogo(String introPageLogo) {
		IntroPageLogo = introPageLogo;
	}

	public String getThankPageLogo() {
		return ThankPageLogo;
	}

	public void setThankPageLogo(String thankPageLogo) {
		ThankPageLogo = thankPageLogo;
	}

	public ArrayList<BackgroundImages> getBackgroundImagesList() {
		return backgroundImagesList;
	}

	public void setBackgroundImagesList(
			ArrayList<BackgroundImages> backgroundImagesList) {
		this.backgroundImagesList = backgroundImagesList;
	}

	public String getFeedbackFormLogo() {
		return FeedbackFormLogo;
	}

	public void setFeedbackFormLogo(String feedbackFormLogo) {
		FeedbackFormLogo = feedbackFormLogo;
	}

	public String getIntroPage() {
		return IntroPage;
	}

	public void setIntroPage(String introPage) {
		IntroPage = introPage;
	}

	public String getThankYouPage() {
		return ThankYouPage;
	}

	public void setThankYouPage(String thankYouPage) {
		ThankYouPage = thankYouPage;
	}

	public String getBgImgUrl() {
		return BgImgUrl;
	}

	public void setBgImgUrl(String bgImgUrl) {
		BgImgUrl = bgImgUrl;
	}

	public String getStaffFormLogo() {
		return StaffFormLogo;
	}

	public void setStaffFormLogo(String staffFormLogo) {
		StaffFormLogo = staffFormLogo;
	}

	public String getBackgroundImageUrl() {
		return BackgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		BackgroundImageUrl = backgroundImageUrl;
	}

	public ArrayList<FieldImages> getFieldimageslist() {
		return fieldimageslist;
	}

	public void setFieldimageslist(ArrayList<FieldImages> fieldimageslist) {
		this.fieldimageslist = fieldimageslist;
	}
	
	
}
