/*
 * Serializable pair holding a font's name and the URL stored with it, used as the entries of
 * FontTypeData's font list.
 */
package com.renlerex.feedback.data.fonts;

import java.io.Serializable;

public class Fonts implements Serializable{

	private static final long serialVersionUID = 1L;
	private String FontURL;
	private String FontName;
	public String getFontURL() {
		return FontURL;
	}
	public void setFontURL(String fontURL) {
		FontURL = fontURL;
	}
	public String getFontName() {
		return FontName;
	}
	public void setFontName(String fontName) {
		FontName = fontName;
	}
	
	
}
