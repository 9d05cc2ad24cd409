/*
 * Describes one form screen as a Serializable bean: its background settings, column layout,
 * position in the screen order and the Field objects it shows.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Screen implements Serializable {
	private static final long serialVersionUID = 5172889917165209543L;

	/**
	 * Background type, color and image id are stored independently; nothing here picks which of
	 * them applies.
	 */
	private String ScreenBackgroundType;
	private String BackgroundColor;
	
	private String BackGroundImageId;
	
	 /**
	  * Starts as an empty string while the other references start null, so getColumnLayout returns
	  * null only if null was set.
	  */
	 private String ColumnLayout="";
	
	/**
	 * getFields returns this same list, not a copy, so edits through it alter the screen.
	 */
	private ArrayList<Field> Fields;
	/**
	 * An int field, so it reads 0 until setScreenSequenceOrder is called.
	 */
	private int ScreenSequenceOrder;
	
	
	public String getScreenBackgroundType() {
		return ScreenBackgroundType;
	}

	public void setScreenBackgroundType(String screenBackgroundType) {
		ScreenBackgroundType = screenBackgroundType;
	}

	public String getBackgroundColor() {
		return BackgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		BackgroundColor = backgroundColor;
	}

	public String getBackGroundImageId() {
		return BackGroundImageId;
	}

	public void setBackGroundImageId(String backGroundImageId) {
		BackGroundImageId = backGroundImageId;
	}

	public String getColumnLayout() {
		return ColumnLayout;
	}

	public void setColumnLayout(String columnLayout) {
		ColumnLayout = columnLayout;
	}

	public ArrayList<Field> getFields() {
		return Fields;
	}

	public int getScreenSequenceOrder() {
		return ScreenSequenceOrder;
	}

	public void setFields(ArrayList<Field> fields) {
		Fields = fields;
	}

	public void setScreenSequenceOrder(int screenSequenceOrder) {
		ScreenSequenceOrder = screenSequenceOrder;
	}
}
