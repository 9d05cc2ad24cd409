/*
 * Holds the display settings of one rating-scale field as plain strings, plus its skip-logic rules
 * and display-logic data, and is Serializable so it can be stored or passed as a whole. Identity
 * rests on FieldId alone: equals and hashCode ignore every other property, so two scales with the
 * same FieldId count as one entry in a HashSet or as one HashMap key even if their styles differ.
 * Nothing is validated or derived; each setter stores the value as given and each getter returns
 * it unchanged, list references included.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RatingScale implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6129785214936141581L;
	private String RatingFor;
	private String RatingScaleType;
	private String RatingScaleTemplate;
	private String RatingType;
	private String RatingValue;
	private String TextStyle;
	private String FontColorLabel;
	private String FontColorValue;
	private String FontFamily;
	private String FontSizeLabel;
	private String FontSizeValue;
	private String FontWeight;
	private boolean HelpTextExistsInAllLanguage;
	private String RatingHelpText;
	private String RatingScaleId;
	private String FieldId;
	/**
	 * HasSkipLogic is text rather than a boolean, so callers compare strings, and nothing ties it
	 * to whether SkiplogicList is null or empty.
	 */
	private String HasSkipLogic;

	public RatingScale() {
	}

	/**
	 * Sets only FieldId, which is enough for equals, hashCode, contains or indexOf lookups because
	 * identity depends on nothing else.
	 */
	public RatingScale(String mFieldId) {
		FieldId = mFieldId;
	}

	public String getFieldId() {
		return FieldId;
	}

	public void setFieldId(String mFieldId) {
		FieldId = mFieldId;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false without throwing; subclass
		// instances are compared by FieldId as well.
		if (!(obj instanceof RatingScale)) {
			return false;
		}
		String compareTo = ((RatingScale) obj).getFieldId();
		// Null-safe comparison: two scales that both lack a FieldId are equal, and a null id never
		// equals a non-null one. Example: FieldId "q7" on both sides gives true whatever
		// RatingValue each holds.
		if (compareTo == null ? this.FieldId == null : compareTo.equals(this.FieldId)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: the same FieldId gives the same hash, and every null-id scale hashes to
		// 0. Calling setFieldId while the object sits in a hash-based collection leaves it filed
		// under its old hash.
		return FieldId == null ? 0 : FieldId.hashCode();
	}

	public boolean isHelpTextExistsInAllLanguage() {
		return HelpTextExistsInAllLanguage;
	}

	public void setHelpTextExistsInAllLanguage(boolean helpTextExistsInAllLanguage) {
		HelpTextExistsInAllLanguage = helpTextExistsInAllLanguage;
	}

	public String getRatingHelpText() {
		return RatingHelpText;
	}

	public void setRatingHelpText(String ratingHelpText) {
		RatingHelpText = ratingHelpText;
	}

	public String getHasSkipLogic() {
		return HasSkipLogic;
	}

	public void setHasSkipLogic(String hasSkipLogic) {
		HasSkipLogic = hasSkipLogic;
	}

	/**
	 * Skip-logic rules for this field; null until set, and the getter returns this same list
	 * object, so a caller's edits change this scale's state.
	 */
	private ArrayList<SkipLogic> SkiplogicList;

	public ArrayList<SkipLogic> getSkiplogicList() {
		return SkiplogicList;
	}

	public void setSkiplogicList(ArrayList<SkipLogic> skiplogicList) {
		SkiplogicList = skiplogicList;
	}

	public String getFontColorLabel() {
		return FontColorLabel;
	}

	public String getFontColorValue() {
		return FontColorValue;
	}

	public String getFontFamily() {
		return FontFamily;
	}

	public String getFontSizeLabel() {
		return FontSizeLabel;
	}

	public String getFontSizeValue() {
		return FontSizeValue;
	}

	public String getFontWeight() {
		return FontWeight;
	}

	public String getRatingFor() {
		return RatingFor;
	}

	public String getRatingScaleId() {
		return RatingScaleId;
	}

	public String getRatingScaleTemplate() {
		return RatingScaleTemplate;
	}

	public String getRatingScaleType() {
		return RatingScaleType;
	}

	public String getRatingType() {
		return RatingType;
	}

	public String getRatingValue() {
		return RatingValue;
	}

	public String getTextStyle() {
		return TextStyle;
	}

	public void setFontColorLabel(String fontColorLabel) {
		FontColorLabel = fontColorLabel;
	}

	public void setFontColorValue(String fontColorValue) {
		FontColorValue = fontColorValue;
	}

	public void setFontFamily(String fontFamily) {
		FontFamily = fontFamily;
	}

	public void setFontSizeLabel(String fontSizeLabel) {
		FontSizeLabel = fontSizeLabel;
	}

	public void setFontSizeValue(String fontSizeValue) {
		FontSizeValue = fontSizeValue;
	}

	public void setFontWeight(String fontWeight) {
		FontWeight = fontWeight;
	}

	public void setRatingFor(String ratingFor) {
		RatingFor = ratingFor;
	}

	public void setRatingScaleId(String ratingScaleId) {
		RatingScaleId = ratingScaleId;
	}

	public void setRatingScaleTemplate(String ratingScaleTemplate) {
		RatingScaleTemplate = ratingScaleTemplate;
	}

	public void setRatingScaleType(String ratingScaleType) {
		RatingScaleType = ratingScaleType;
	}

	public void setRatingType(String ratingType) {
		RatingType = ratingType;
	}

	public void setRatingValue(String ratingValue) {
		RatingValue = ratingValue;
	}

	public void setTextStyle(String textStyle) {
		TextStyle = textStyle;
	}

	/**
	 * Display logic is kept both as an expression string and as an untyped list; they are set
	 * separately and nothing here keeps them in step.
	 */
	private String mDisplayLogicExpression;
	private List<Object> mDisplayLogicList;

	public String getmDisplayLogicExpression() {
		return mDisplayLogicExpression;
	}

	public void setmDisplayLogicExpression(String mDisplayLogicExpression) {
		this.mDisplayLogicExpression = mDisplayLogicExpression;
	}

	public List<Object> getmDisplayLogicList() {
		return mDisplayLogicList;
	}

	public void setmDisplayLogicList(List<Object> mDisplayLogicList) {
		this.mDisplayLogicList = mDisplayLogicList;
	}
}
