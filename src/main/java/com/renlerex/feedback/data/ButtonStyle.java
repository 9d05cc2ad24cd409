/*
 * Groups a feedback form's button name, its colors and font colors for the normal and selected
 * states, and its reset and start texts, as serializable strings; FeedBackForm holds one instance
 * of it.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ButtonStyle implements Serializable{


	/**
	 * A fixed serial version keeps previously serialized button styles readable after unrelated
	 * edits to this class.
	 */
	private static final long serialVersionUID = 4767938170977272598L;
	/**
	 * Colors stay raw strings, and nothing here parses them or checks their format.
	 */
	private String ButtonName, ButtonColor, FontColorSelectedBtn, ButtonSelectedFontColor, 
	ButtonFontColor, ButtonSelectedColor, ButtonResetText, ButtonStartedText;

	public String getButtonStartedText() {
		return ButtonStartedText;
	}

	public void setButtonStartedText(String buttStartedText) {
		ButtonStartedText = buttStartedText;
	}
 
	/**
	 * Text for the reset button, stored and returned exactly as set.
	 */
	public String getButtonResetText() {
		return ButtonResetText;
	}

	public void setButtonResetText(String buttonResetText) {
		ButtonResetText = buttonResetText;
	}

	public String getButtonSelectedColor() {
		return ButtonSelectedColor;
	}

	public void setButtonSelectedColor(String buttonSelectedColor) {
		ButtonSelectedColor = buttonSelectedColor;
	}
	 
	public String getButtonFontColor() {
		return ButtonFontColor;
	}

	public void setButtonFontColor(String buttonFontColor) {
		ButtonFontColor = buttonFontColor;
	}

	public String getButtonSelectedFontColor() {
		return ButtonSelectedFontColor;
	}

	public void setButtonSelectedFontColor(String buttonSelectedFontColor) {
		ButtonSelectedFontColor = buttonSelectedFontColor;
	}

	public String getButtonColor() {
		return ButtonColor;
	}

	public void setButtonColor(String buttonColor) {
		ButtonColor = buttonColor;
	}

	public String getButtonName() {
		return ButtonName;
	}

	public void setButtonName(String buttonName) {
		ButtonName = buttonName;
	}

	/**
	 * This is a separate field from ButtonSelectedFontColor, and writing one never updates the
	 * other.
	 */
	public String getFontColorSelectedBtn() {
		return FontColorSelectedBtn;
	}

	public void setFontColorSelectedBtn(String fontColorSelectedBtn) {
		FontColorSelectedBtn = fontColorSelectedBtn;
	}
}
