/*
 * Holds the labels for the submit, dashboard, get-started and clear buttons and the next, previous
 * and skip navigation texts, as serializable strings.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ButtonTextData implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Every label starts as an empty string rather than null, so a getter returns "" until its
	 * setter runs. The setters do not guard against null, so a null passed in is stored and
	 * returned as is.
	 */
	private String SubmitButtonText = "";
	private String DashboardButText = "";
	private String GetStartedButText = "";
	private String ClearButText = "";
	private String NextArrowText = "";
	private String PreviousArrowText = "";
	private String SkipNavText = "";
	public String getSkipNavText() {
		return SkipNavText;
	}

	public void setSkipNavText(String skipNavText) {
		SkipNavText = skipNavText;
	}

	public String getSubmitButtonText() {
		return SubmitButtonText;
	}

	public void setSubmitButtonText(String submitButtonText) {
		SubmitButtonText = submitButtonText;
	}

	public String getDashboardButText() {
		return DashboardButText;
	}

	public void setDashboardButText(String dashboardButText) {
		DashboardButText = dashboardButText;
	}

	public String getGetStartedButText() {
		return GetStartedButText;
	}

	public void setGetStartedButText(String getStartedButText) {
		GetStartedButText = getStartedButText;
	}

	public String getClearButText() {
		return ClearButText;
	}

	public void setClearButText(String clearButText) {
		ClearButText = clearButText;
	}

	public String getNextArrowText() {
		return NextArrowText;
	}

	public void setNextArrowText(String nextArrowText) {
		NextArrowText = nextArrowText;
	}

	public String getPreviousArrowText() {
		return PreviousArrowText;
	}

	public void setPreviousArrowText(String previousArrowText) {
		PreviousArrowText = previousArrowText;
	}

}
