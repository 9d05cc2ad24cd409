package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.SkipLogic;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vertical LinearLayout that builds a burger rating scale: one group of CustomCheckBox views per
 * rating_for entry, with one box per rating value.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener{

	private Context context;
	private LayoutParams params;
	
	private Field field;
	/**
	 * Above this many ratings the smaller drawables and text-size deduction paths are used.
	 */
	int numberOfRatingElementsOnSingleScreen = 6 ; 
	
	private Style style_class;
	
	//data
	private RatingScale rating_scale;
	String[] ratings;
	String[] rating_for;
	String[] HelpText;
	String []RatingType;
	private String fieldDisplayLayout = "";
	private boolean isHelpText = false;
	boolean isDoubleColumn;
	
	/**
	 * Percentage subtracted from text sizes; 0 leaves sizes unchanged.
	 */
	private int text_size_deduction_factor = 0;
	
	//rating group
	private Map<String, ArrayList<CustomCheckBox>> rating_group_list ;
	private ArrayList<TextView> tv_list_ratingfor = new ArrayList<TextView>();
	private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<LinearLayout>();
	private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<TextView>(); 
	private ArrayList<TextView> tv_list_rating_heading = new ArrayList<TextView>();

	private TextView blank_text_view_for_ratings;
	private int margin_between_rows = 25;
	private float textfield_textsize = 18;
	private String FeedbackFormViewMode = "" ;
	private boolean helpTextOnTop = true;
	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
	boolean isOld = false;
	private String LangCode;
	private String font_type;


	/**
	 * Builds the whole scale. When isHelpText holds, help texts appear either as a row above or
	 * below the table, or as each checkbox's own text in a stacked list. Otherwise only labels and
	 * stars are shown. Every path fills rating_group_list and then calls setRatingGroupListeners.
	 * rating_group_list is not created here and must be set before this method runs.
	 */
	private void init_burger_rating_scale() {
		if (isHelpText) {
			ratings = rating_scale.getRatingValue().split(",");
			// Text is halved only when there are more than six ratings, the form is landscape, the
			// screen type is not "Android" and the field is not double column.
			if (ratings.length > numberOfRatingElementsOnSingleScreen 
					&& FeedbackFormViewMode.equalsIgnoreCase("landscape") && 
					!getResources().getString(R.string.screen_type).equals("Android")) {
				if(!isDoubleColumn){
					text_size_deduction_factor = 50;
				}
			}


			// rating types
			try{
				// If the field is a JSON object with a LangCode key, that language's list is used.
				// Otherwise, including text that is not JSON, the raw string is split as a plain
				// list.
				JSONObject resObj =  new JSONObject(rating_scale.getRatingType());
				if (resObj.has(LangCode)) {
					RatingType = resObj.getString(LangCode).split(",");
				}else RatingType = rating_scale.getRatingType().split(",");
			}catch (JSONException e) {
				RatingType = rating_scale.getRatingType().split(",");
				e.printStackTrace();
			}

			// skiplogic
			ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

			// rating fors
			try{
				// Same language lookup as for rating types, but entries are separated by "~~".
				JSONObject resObj =  new JSONObject(rating_scale.getRatingFor());
				if (resObj.has(LangCode)) {
					rating_for = resObj.getString(LangCode).split("~~");
				}else rating_for = rating_scale.getRatingFor().split("~~");
			}catch (JSONException e) {
				rating_for = rating_scale.getRatingFor().split("~~");
				e.printStackTrace();
			}

			//Help Text
			try{
				JSONObject resObj =  new JSONObject(rating_scale.getRatingHelpText());
				if (resObj.has(LangCode)) {
					HelpText = resObj.getString(LangCode).split(",");
				}else {
					HelpText = rating_scale.getRatingHelpText().split(",");
				}
			}catch (JSONException e) {
				HelpText = rating_scale.getRatingHelpText().split(",");
				e.printStackTrace();
			}

			// Cells use width 0 with weight 1, so the leading blank cell, the help texts and the
			// star frames share the row width equally and line up column by column across rows.
			TableRow.LayoutParams params_table_row_layout_params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams params_table_row_section_layout_params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			params_table_row_section_layout_params.gravity = Gravity.CENTER;
			params_table_row_section_layout_params.weight = 1.0f;

			FrameLayout.LayoutParams params_frame_layout_star_linear = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_frame_layout_star_linear.gravity = Gravity.CENTER;


			// params must be set before this method runs; this view and its orientation are fixed
			// first.
			setLayoutParams(params);
			setOrientation(LinearLayout.VERTICAL);

			// main layout of views
			setMainTextView(field);
			// The main text comes first and the validation message layout second, so both appear
			// above the ratings.
			addView(getValidationMessagelayout());

			//containter has  all burger star list 
			if (!FeedbackFormViewMode.equalsIgnoreCase("portrait")
					&& !fieldDisplayLayout.equalsIgnoreCase("double")
					&& !getResources().getString(R.string.screen_type).equals("Android")
					|| ratings.length <= numberOfRatingElementsOnSingleScreen) {

				//----------------------------------------------------------------------------------
				//Burger for table layout
				LinearLayout.LayoutParams params_linearlayout_parent = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				setRatingMargin(params_linearlayout_parent);

				TableLayout tableRatingScale = new TableLayout(context);
				tableRatingScale.setLayoutParams(params_linearlayout_parent);
				int rating_for_array_length = rating_for.length;
				if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
					tableRatingScale.setGravity(Gravity.CENTER_HORIZONTAL);
				}

				// When isEmptyValue holds, the label cells and the lead blank cell are hidden so
				// no empty column remains.
				boolean isEmptyValue = isAllOptionEmpty(rating_for);
				if (helpTextOnTop) {
					// part 1 - help text----------------------------------------------------------------------
					//Adding help Text views
					TableRow helpTextTableRow = new TableRow(context);
					helpTextTableRow.setLayoutParams(params_table_row_layout_params);

					// HelpText is read again from the same source and with the same rules as
					// above.
					try{
						JSONObject resObj =  new JSONObject(rating_scale.getRatingHelpText());
						if (resObj.has(LangCode)) {
							HelpText = resObj.getString(LangCode).split(",");
						}else {
							HelpText = rating_scale.getRatingHelpText().split(",");
						}
					}catch (JSONException e) {
						HelpText = rating_scale.getRatingHelpText().split(",");
						e.printStackTrace();
					}

					// The empty lead cell sits over the label column so each help text lands above
					// its rating column. It is hidden when isEmptyValue holds, matching the hidden
					// labels.
					blank_text_view_for_ratings = new TextView(context);
					blank_text_view_for_ratings.setText("");
					blank_text_view_for_ratings.setLayoutParams(params_table_row_section_layout_params);
					helpTextTableRow.addView(blank_text_view_for_ratings);
					if (isEmptyValue) {
						blank_text_view_for_ratings.setVisibility(View.GONE);
					}
					for (int k = 0; k < HelpText.length; k++) {
						TextView textview = new TextView(context);

						textview.setText("" + HelpText[k].trim());
						textview.setGravity(Gravity.CENTER_HORIZONTAL);
						// The deduction is a percentage of the base size. With factor 50 and size
						// 18 this gives 18 - (50 * 18 / 100) = 9 dp; with factor 0 it stays 18.
						// The product is float, so there is no integer truncation.
						textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
						try {
							textview.setTextColor(android.graphics.Color.parseColor(
									style_class.getFontColor_Value()));
						} catch (Exception e) {
							textview.setTextColor(Color.BLACK);
						}
						textview.setLayoutParams(params_table_row_section_layout_params);

						try {
							textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}

						helpTextTableRow.addView(textview);
						tv_list_rating_helpText.add(textview);
					}
					tableRatingScale.addView(helpTextTableRow, params_table_row_layout_params);

					// part 2 - separator line----------------------------------------------------------------------
					tableRatingScale.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows/6), params_table_row_layout_params);
				}
				//part 3 -----------------------------------------------------------------
				//adding rating list with rating for text view (label) -----------------
				for (int i = 0; i < rating_for.length; i++) {


					//rating group
					ArrayList<CustomCheckBox> rating_group = new ArrayList<CustomCheckBox>();

					//	make from table layout
					TableRow tableRaw = new TableRow(context);
					tableRaw.setLayoutParams(params_table_row_layout_params);

					if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
						tableRaw.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
					}
					//---------- - add rating for label for each rating linear layout

					TextView ratingfor = new TextView(context);
					// rating_for entries are separated by "~~"; within an entry only the text
					// before the first "~" is shown. "BLANK" in any case shows as nothing.
					String []temp = rating_for[i].split("~");
					if (temp[0].equalsIgnoreCase("BLANK"))
						temp[0] = "";
					ratingfor.setText(temp[0]);

					try {
						ratingfor.setTextColor(android.graphics.Color.parseColor(
								style_class.getFontColor_Value()));
					} catch (Exception e) {
						ratingfor.setTextColor(Color.BLACK);
					}
					// Labels shrink only when there are more than six ratings, by the same
					// percentage as the help texts.
					if (ratings.length > numberOfRatingElementsOnSingleScreen) {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
					} else {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
					}

					try {
						ratingfor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
					} catch (Exception e) {
						e.printStackTrace();
					}

					ratingfor.setLayoutParams(params_table_row_section_layout_params);
					// A label whose text is empty, including one given as "BLANK", gets no cell in
					// the row, but it is still added to tv_list_ratingfor.
					if (!ratingfor.getText().toString().isEmpty())
						tableRaw.addView(ratingfor);
					if (isEmptyValue) {
						ratingfor.setVisibility(View.GONE);
					}

					tv_list_ratingfor.add(ratingfor);
					//Blank View when display layout is single--------------------------------
					LinearLayout blankView;
					if (field.getDisplayLayout().equalsIgnoreCase("single")) {
						blankView = getblankLayoutSomething();
					}else {
						blankView = getblankLayoutSmall();
					}
					tableRaw.addView(blankView);
					// In this layout the spacer always starts hidden; it is still collected in
					// tv_list_BlankView.
					blankView.setVisibility(View.GONE);
					tv_list_BlankView.add(blankView);

					for (int j = 0; j < ratings.length; j++) {
						//--------------Adding Frame Layout holding burger list--------------
						//adding parent frame layout or box
						FrameLayout star_frame = new FrameLayout(context);
						star_frame.setLayoutParams(params_table_row_section_layout_params);

						// adding burger/button
						CustomCheckBox star = new CustomCheckBox(context);
						star.setLayoutParams(params_frame_layout_star_linear);


						//set burger list main

						if (ratings.length > numberOfRatingElementsOnSingleScreen) {
							if (getResources().getString(R.string.screen_type).equals("Android")) {
								if (font_type.equalsIgnoreCase("small")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										// The relative, start-side form needs API 17, hence the
										// build check; older builds use the left-side form. A
										// font_type other than small, medium or large leaves the
										// box with no drawable.
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("medium")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("large")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating, 0, 0, 0);
									}
								}
							} else {
								if (font_type.equalsIgnoreCase("small")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("medium")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("large")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, 0, 0);
									}
								}
							}
						} else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
							if (font_type.equalsIgnoreCase("small")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("medium")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("large")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, 0, 0);
								}
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("medium")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("large")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, 0, 0);
								}
							}
						}

						// A transparent background and button drawable hide the stock checkbox
						// box, so only the compound drawable shows.
						star.setBackgroundResource(android.R.color.transparent);
						star.setButtonDrawable(android.R.color.transparent);

						if (skiplogicList.size() > 0) {

							boolean isLogicFound = false;
							// All rules are scanned with no break, so when several rules share one
							// choice master id the last match sets the tags.
							for (int l = 0; l < skiplogicList.size(); l++) {
								String RefCol = "";
								RefCol = ratings[j];

								// Each rating value must contain a "-"; the part before the first
								// "-" is compared, ignoring case, with each rule's choice master
								// id. A value of "7-x" gives "7". A value with no "-" makes
								// indexOf return -1, and substring then throws
								// StringIndexOutOfBoundsException.
								String RefColValue = RefCol.substring(0, RefCol.indexOf("-"));

								if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(RefColValue)) {

									star.setTag(R.id.RedirectScreenSequenceOrder,skiplogicList.get(l).getRedirectScreenSequenceOrder());
									star.setTag(R.id.SkipToScreen,skiplogicList.get(l).getSkipToScreen());
									star.setTag(R.id.SkipToQuestion,skiplogicList.get(l).getSkipToScreenOrQuestion());
									star.setTag(R.id.ActionTaken,skiplogicList.get(l).getActionTaken());
									star.setTag(R.id.HideScreenList,skiplogicList.get(l).getHideScreenList());
									star.setTag(R.id.HideQuestionList,skiplogicList.get(l).getHideQuestionList());
									isLogicFound  = true;


								}
							}
							// Every star ends up with all six skip-logic tags: values from a
							// matching rule, or empty strings when nothing matched.
							if (!isLogicFound){
								star.setTag(R.id.RedirectScreenSequenceOrder,"");
								star.setTag(R.id.SkipToScreen,"");
								star.setTag(R.id.SkipToQuestion,"");
								star.setTag(R.id.ActionTaken,"");
								star.setTag(R.id.HideScreenList,"");
								star.setTag(R.id.HideQuestionList,"");
							}
						}else {
							star.setTag(R.id.RedirectScreenSequenceOrder,"");
							star.setTag(R.id.SkipToScreen,"");
							star.setTag(R.id.SkipToQuestion,"");
							star.setTag(R.id.ActionTaken,"");
							star.setTag(R.id.HideScreenList,"");
							star.setTag(R.id.HideQuestionList,"");
						}


						// The untagged setTag holds the raw rating value; the keyed tags are
						// stored separately and are not overwritten by it.
						star.setTag(ratings[j]);
						// The template tag marks each box as part of the burger scale.
						star.setTag(R.id.tag_id, RatingScaleTemplates.burger_rating_scale);
						rating_group.add(star);

						//------------ adding star into its frame layout
						// adding the frame layout into the table row
						star_frame.addView(star);
						tableRaw.addView(star_frame);
					}

					tableRatingScale.addView(tableRaw, params_table_row_layout_params);

					/*
					 * Adding blank view between rating rows
					 */
					if (i < rating_for.length - 1) {
						// A spacer goes only between rows, never after the last one.
						tableRatingScale.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params_table_row_layout_params);
					}

					// The map key is the whole raw rating_for entry, "~" parts included. Two
					// identical entries share one key, so the later row's group replaces the
					// earlier one while rating_for_array_length still counts both.
					rating_group_list.put(rating_for[i], rating_group);

				}

				if (!helpTextOnTop){
					// part 4 - help text below the ratings------------------------------------------------------------

					TableRow helpTextTableRow = new TableRow(context);
					helpTextTableRow.setLayoutParams(params_table_row_layout_params);

					// separator
					tableRatingScale.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows/6), params_table_row_layout_params);


					try{
						JSONObject resObj =  new JSONObject(rating_scale.getRatingHelpText());
						if (resObj.has(LangCode)) {
							HelpText = resObj.getString(LangCode).split(",");
						}else {
							HelpText = rating_scale.getRatingHelpText().split(",");
						}
					}catch (JSONException e) {
						HelpText = rating_scale.getRatingHelpText().split(",");
						e.printStackTrace();
					}

					blank_text_view_for_ratings = new TextView(context);
					blank_text_view_for_ratings.setText("");
					blank_text_view_for_ratings.setLayoutParams(params_table_row_section_layout_params);
					helpTextTableRow.addView(blank_text_view_for_ratings);
					if (isEmptyValue){
						blank_text_view_for_ratings.setVisibility(View.GONE);
					}
					for (int k = 0; k < HelpText.length; k++) {
						TextView textview = new TextView(context);

						textview.setText("" + HelpText[k].trim());
						textview.setGravity(Gravity.CENTER_HORIZONTAL);
						textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
						try {
							textview.setTextColor(android.graphics.Color.parseColor(
									style_class.getFontColor_Value()));
						} catch (Exception e) {
							textview.setTextColor(Color.BLACK);
						}
						textview.setLayoutParams(params_table_row_section_layout_params);

						try {
							textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}

						helpTextTableRow.addView(textview);
						tv_list_rating_helpText.add(textview);
					}
					tableRatingScale.addView(helpTextTableRow, params_table_row_layout_params);
				}


				//added all views (help text and rating scale)
				addView(tableRatingScale);
				// Listeners are attached after all rows exist, so every group in the map is
				// complete.
				setRatingGroupListeners(rating_group_list, rating_for_array_length);
			} else {

				// vertical list: heading per rating for, then one checkbox per rating with its help text
				int rating_for_array_length = rating_for.length;

				LinearLayout.LayoutParams linearlayout_params_child = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				linearlayout_params_child.gravity = Gravity.CENTER_VERTICAL;
				linearlayout_params_child.setMargins(0, 0, 0, 0);

				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					// Start gravity follows the layout direction on API 17 and later; older builds
					// fall back to left.
					linearlayout_params_child.gravity = Gravity.START;
				} else {
					linearlayout_params_child.gravity = Gravity.LEFT;
				}



				// Parsed again so skip-logic matching in this layout reads the raw values.
				String []rating_value_array = rating_scale.getRatingValue().split(",");

				for (int i = 0; i < rating_for.length; i++) {

					//rating group
					ArrayList<CustomCheckBox> rating_group = new ArrayList<CustomCheckBox>();

					//---------- - add rating for label for each rating linear layout

					TextView ratingfor = new TextView(context);
					String []temp = rating_for[i].split("~");
					if (temp[0].equalsIgnoreCase("BLANK"))
						temp[0] = "";
					ratingfor.setText(temp[0]);
					ratingfor.setGravity(Gravity.CENTER_HORIZONTAL);
					ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
					try {
						ratingfor.setTextColor(android.graphics.Color.parseColor(
								style_class.getFontColor_Value()));
					} catch (Exception e) {
						ratingfor.setTextColor(Color.BLACK);
					}
					ratingfor.setLayoutParams(linearlayout_params_child);

					try {
						ratingfor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
					} catch (Exception e) {
						e.printStackTrace();
					}

					addView(ratingfor);

					// A full-margin spacer separates each heading from its first checkbox.
					addView(getblankLayoutSomething(margin_between_rows));

					tv_list_rating_heading.add(ratingfor);
					for (int j = 0; j < ratings.length; j++) {
						// adding burger/button
						CustomCheckBox star = new CustomCheckBox(context);
						star.setLayoutParams(linearlayout_params_child);


						if (getResources().getString(R.string.screen_type).equals("Android")) {
							if (font_type.equalsIgnoreCase("small")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating,
											0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("medium")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating,
											0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating
											, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("large")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating,
											0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating, 0, 0, 0);
								}
							}
						} else {
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								if (font_type.equalsIgnoreCase("small")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("medium")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("large")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, 0, 0);
									}
								}
							} else {
								if (font_type.equalsIgnoreCase("small")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("medium")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, 0, 0);
									}
								}
								if (font_type.equalsIgnoreCase("large")) {
									if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
										star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, android.R.color.transparent, 0);
									} else {
										star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, 0, 0);
									}
								}
							}
						}

						if (skiplogicList.size() > 0) {


							boolean isLogicFound = false;
							for (int l = 0; l < skiplogicList.size(); l++) {
								String RefCol = "";
								// rating_value_array is a fresh split of the same getRatingValue()
								// string as ratings, so index j here is the same value as
								// ratings[j].
								RefCol = rating_value_array[j];

								String RefColValue = RefCol.substring(0, RefCol.indexOf("-"));
								if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(RefColValue)) {

									star.setTag(R.id.RedirectScreenSequenceOrder,skiplogicList.get(l).getRedirectScreenSequenceOrder());
									star.setTag(R.id.SkipToScreen,skiplogicList.get(l).getSkipToScreen());
									star.setTag(R.id.SkipToQuestion,skiplogicList.get(l).getSkipToScreenOrQuestion());
									star.setTag(R.id.ActionTaken,skiplogicList.get(l).getActionTaken());
									star.setTag(R.id.HideScreenList,skiplogicList.get(l).getHideScreenList());
									star.setTag(R.id.HideQuestionList,skiplogicList.get(l).getHideQuestionList());
									isLogicFound  = true;
								}
							}
							if (!isLogicFound){
								star.setTag(R.id.RedirectScreenSequenceOrder,"");
								star.setTag(R.id.SkipToScreen,"");
								star.setTag(R.id.SkipToQuestion,"");
								star.setTag(R.id.ActionTaken,"");
								star.setTag(R.id.HideScreenList,"");
								star.setTag(R.id.HideQuestionList,"");
							}
						}else {
							star.setTag(R.id.RedirectScreenSequenceOrder,"");
							star.setTag(R.id.SkipToScreen,"");
							star.setTag(R.id.SkipToQuestion,"");
							star.setTag(R.id.ActionTaken,"");
							star.setTag(R.id.HideScreenList,"");
							star.setTag(R.id.HideQuestionList,"");
						}

						star.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
						// In this layout each checkbox shows HelpText[j] as its own text, so
						// HelpText needs at least as many entries as ratings. Otherwise the index
						// throws ArrayIndexOutOfBoundsException.
						star.setText(HelpText[j].trim());

						// Padding and drawable padding come from dimension resources. The relative
						// padding call needs API 17, as above.
						star.setCompoundDrawablePadding((int) context.getResources().
								getDimension(R.dimen.check_box_CompoundDrawablePadding));
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							star.setPaddingRelative((int) context.getResources().
									getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
						} else {
							star.setPadding((int) context.getResources().
									getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
						}
						try {
							star.setTextColor(android.graphics.Color.parseColor(
									style_class.getFontColor_Value()));
						} catch (Exception e) {
							star.setTextColor(Color.BLACK);
						}
						star.setBackgroundResource(android.R.color.transparent);
						star.setButtonDrawable(android.R.color.transparent);

						star.setTag(ratings[j]);
						star.setTag(R.id.tag_id, RatingScaleTemplates.burger_rating_scale);
						rating_group.add(star);

						star.setGravity(Gravity.CENTER_VERTICAL);
						addView(star);

						// A spacer follows every checkbox except the final one of the final
						// heading.
						if (!(j >= (ratings.length - 1) && i >= (rating_for.length - 1)))
							addView(getblankLayoutSomething(margin_between_rows));

					}

					rating_group_list.put(rating_for[i], rating_group);
				}
				setRatingGroupListeners(rating_group_list, rating_for_array_length);
			}
		}else {
			// ratings
			ratings = rating_scale.getRatingValue().split(",");


			// rating types
			try{
				JSONObject resObj =  new JSONObject(rating_scale.getRatingType());
				if (resObj.has(LangCode)) {
					RatingType = resObj.getString(LangCode).split(",");
				}else RatingType = rating_scale.getRatingType().split(",");
			}catch (JSONException e) {
				RatingType = rating_scale.getRatingType().split(",");
				e.printStackTrace();
			}


			// star margin between
			int star_margin_between = 0;
			if (isOld){
				if (field.getDisplayLayout().equalsIgnoreCase("single")
						&& FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
					// The gap shrinks as the count grows. Single layout in landscape gives 40 dp
					// for 2 or 3 ratings, 30 for 4, 20 for 5 and 10 otherwise. The other layouts
					// give 25, 20, 15, then 10.
					if (ratings.length == 2 || ratings.length == 3)
						star_margin_between = 40;
					else if (ratings.length == 4)
						star_margin_between = 30;
					else if (ratings.length == 5)
						star_margin_between = 20;
					else
						star_margin_between = 10;
				} else {
					if (ratings.length == 2)
						star_margin_between = 25;
					else if (ratings.length == 3)
						star_margin_between = 20;
					else if (ratings.length == 4)
						star_margin_between = 15;
					else
						star_margin_between = 10;
				}
			}else {
				// Layouts that are not isOld use one fixed gap whatever the count.
				star_margin_between = Constant.MARGIN_BETWEEN_STAR;
			}


			//----------------------------------------------------------------------------------
			// skiplogic
			ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

			// rating for

			try{
				JSONObject resObj =  new JSONObject(rating_scale.getRatingFor());
				if (resObj.has(LangCode)) {
					rating_for = resObj.getString(LangCode).split("~~");
				}else rating_for = rating_scale.getRatingFor().split("~~");
			}catch (JSONException e) {
				rating_for = rating_scale.getRatingFor().split("~~");
				e.printStackTrace();
			}


			TableRow.LayoutParams params_table_row_layout_params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params_table_row_layout_params.gravity = Gravity.CENTER;

			TableRow.LayoutParams params_table_row_section_layout_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


			FrameLayout.LayoutParams params_frame_layout_star_linear = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_frame_layout_star_linear.gravity = Gravity.CENTER_HORIZONTAL;

			setLayoutParams(params);
			setOrientation(LinearLayout.VERTICAL);

			// main layout of views
			setMainTextView(field);
			addView(getValidationMessagelayout());

			LinearLayout.LayoutParams params_linearlayout_parent = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			setRatingMargin(params_linearlayout_parent);

			TableLayout tableLayout = new TableLayout(context);
			tableLayout.setLayoutParams(params_linearlayout_parent);
			if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
				tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			int rating_for_array_length = rating_for.length;
			boolean isEmptyValue = isAllOptionEmpty(rating_for);

			//containter has  all burger star list
			if (!fieldDisplayLayout.equalsIgnoreCase("double")
					&& !getResources().getString(R.string.screen_type).equals("Android")
					&& !FeedbackFormViewMode.equalsIgnoreCase("portrait")
					|| ratings.length <= numberOfRatingElementsOnSingleScreen) {

				// label and ratings in the same table row
				for (int i = 0; i < rating_for.length; i++) {

					//rating group
					ArrayList<CustomCheckBox> rating_group = new ArrayList<CustomCheckBox>();


					TableRow tableRow = new TableRow(context);
					tableRow.setLayoutParams(params_table_row_layout_params);

					if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						tableRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
					}

					//---------- - add rating for label for each rating linear layout

					TextView ratingfor = new TextView(context);
					String[] temp = rating_for[i].split("~");
					if (temp[0].equalsIgnoreCase("BLANK"))
						temp[0] = "";
					ratingfor.setText(temp[0]);

					try {
						ratingfor.setTextColor(android.graphics.Color.parseColor(
								style_class.getFontColor_Value()));
					} catch (Exception e) {
						ratingfor.setTextColor(Color.BLACK);
					}
					if (ratings.length > numberOfRatingElementsOnSingleScreen) {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
					} else {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
					}
					try {
						ratingfor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// This params object is shared by every label in the loop, so a change to it
					// applies to all of them.
					params_table_row_section_layout_params.weight = 1;
					ratingfor.setLayoutParams(params_table_row_section_layout_params);
					if (!ratingfor.getText().toString().isEmpty())
						tableRow.addView(ratingfor);

					tv_list_ratingfor.add(ratingfor);


					//Blank View when display layout is single--------------------------------
					LinearLayout blankView;
					if (field.getDisplayLayout().equalsIgnoreCase("single")) {
						blankView = getblankLayoutSomething();
					}else {
						blankView = getblankLayoutSmall();
					}
					tableRow.addView(blankView);
					// Here the spacer is hidden only when isEmptyValue holds.
					if (isEmptyValue){
						blankView.setVisibility(View.GONE);
					}
					tv_list_BlankView.add(blankView);

					for (int j = 0; j < ratings.length; j++) {
						// adding burger/button
						CustomCheckBox star = new CustomCheckBox(context);
						TableRow.LayoutParams radio_button_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// Only stars before the last get a right margin. The last star keeps the
						// default params its row gives it.
						if (j < ratings.length - 1) {
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								radio_button_params.setMargins(0, 0, Util.convertDpToPixel(star_margin_between, context), 0);
							} else {
								// Outside landscape the gap is halved with integer division, so 25
								// becomes 12 dp.
								radio_button_params.setMargins(0, 0, Util.convertDpToPixel(star_margin_between / 2, context), 0);
							}
							star.setLayoutParams(radio_button_params);
						}

						//set burger list main
						if ((fieldDisplayLayout.equalsIgnoreCase("double")
								|| ratings.length > numberOfRatingElementsOnSingleScreen)
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& getResources().getString(R.string.screen_type).equals("Android")) {
							if (font_type.equalsIgnoreCase("small")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_double_column_view, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("medium")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_double_column_view, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("large")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_double_column_view, 0, 0, 0);
								}
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("medium")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected, 0, 0, 0);
								}
							}
							if (font_type.equalsIgnoreCase("large")) {
								if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, android.R.color.transparent, 0);
								} else {
									star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected, 0, 0, 0);
								}
							}
						}


						star.setBackgroundResource(android.R.color.transparent);
						star.setButtonDrawable(android.R.color.transparent);

						if (skiplogicList.size() > 0) {

							boolean isLogicFound = false;
							for (int l = 0; l < skiplogicList.size(); l++) {
								String RefCol = "";
								RefCol = ratings[j];

								String RefColValue = RefCol.substring(0, RefCol.indexOf("-"));

								if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(RefColValue)) {

									star.setTag(R.id.RedirectScreenSequenceOrder,skiplogicList.get(l).getRedirectScreenSequenceOrder());
									star.setTag(R.id.SkipToScreen,skiplogicList.get(l).getSkipToScreen());
									star.setTag(R.id.SkipToQuestion,skiplogicList.get(l).getSkipToScreenOrQuestion());
									star.setTag(R.id.ActionTaken,skiplogicList.get(l).getActionTaken());
									star.setTag(R.id.HideScreenList,skiplogicList.get(l).getHideScreenList());
									star.setTag(R.id.HideQuestionList,skiplogicList.get(l).getHideQuestionList());

									isLogicFound  = true;


								}
							}
							if (!isLogicFound){
								star.setTag(R.id.RedirectScreenSequenceOrder,"");
								star.setTag(R.id.SkipToScreen,"");
								star.setTag(R.id.SkipToQuestion,"");
								star.setTag(R.id.ActionTaken,"");
								star.setTag(R.id.HideScreenList,"");
								star.setTag(R.id.HideQuestionList,"");
							}
						}else {
							star.setTag(R.id.RedirectScreenSequenceOrder,"");
							star.setTag(R.id.SkipToScreen,"");
							star.setTag(R.id.SkipToQuestion,"");
							star.setTag(R.id.ActionTaken,"");
							star.setTag(R.id.HideScreenList,"");
							star.setTag(R.id.HideQuestionList,"");
						}

						star.setTag(ratings[j]);
						star.setTag(R.id.tag_id, RatingScaleTemplates.burger_rating_scale);
						rating_group.add(star);

						// adding the star into the table row
						tableRow.addView(star);
					}

					// Rows are added with wrap-content params rather than the shared row params.
					tableLayout.addView(tableRow, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

					/*
					 * Adding blank view between rating rows
					 */
					if (i < rating_for.length - 1) {
						tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params_table_row_layout_params);
					}
					rating_group_list.put(rating_for[i], rating_group);
				}
				addView(tableLayout);
				setRatingGroupListeners(rating_group_list, rating_for_array_length);
			} else {

				// label row, then the ratings in a separate row below it
				for (int i = 0; i < rating_for.length; i++) {
					//rating group
					ArrayList<CustomCheckBox> rating_group = new ArrayList<CustomCheckBox>();
					TableRow tableRow = new TableRow(context);
					tableRow.setLayoutParams(params_table_row_layout_params);

					if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						tableRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
					}

					// add rating label for each rating linear layout

					TextView ratingfor = new TextView(context);
					ratingfor.setGravity(Gravity.CENTER);
					String[] temp = rating_for[i].split("~");
					if (temp[0].equalsIgnoreCase("BLANK"))
						temp[0] = "";
					ratingfor.setText(temp[0]);

					try {
						ratingfor.setTextColor(android.graphics.Color.parseColor(
								style_class.getFontColor_Value()));
					} catch (Exception e) {
						ratingfor.setTextColor(Color.BLACK);
					}
					if (ratings.length > numberOfRatingElementsOnSingleScreen) {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
					} else {
						ratingfor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
					}
					try {
						ratingfor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
					} catch (Exception e) {
						e.printStackTrace();
					}

					ratingfor.setLayoutParams(params_table_row_section_layout_params);
					if (!ratingfor.getText().toString().isEmpty())
						tableRow.addView(ratingfor);

					tv_list_ratingfor.add(ratingfor);


					//Blank View when display layout is single--------------------------------
					LinearLayout blankView;
					if (field.getDisplayLayout().equalsIgnoreCase("single")) {
						blankView = getblankLayoutSomething();
					} else {
						blankView = getblankLayoutSmall();
					}

					if (isEmptyValue){
						blankView.setVisibility(View.GONE);
					}
					// The label row goes into the table before the separate row that holds the
					// stars.
					tableLayout.addView(tableRow);

					// The gap between label and stars is half the row margin: 25 / 2 = 12.
					tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), params_table_row_layout_params);

					TableRow containerTableRowForRatings = new TableRow(context);
					containerTableRowForRatings.setLayoutParams(params_table_row_layout_params);

					containerTableRowForRatings.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

					TableRow.LayoutParams table_row_table_row_params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);

					params_table_row_layout_params.gravity = Gravity.CENTER;

					// horizontal container inside the table row
					LinearLayout containerTableRow = new LinearLayout(context);
					containerTableRow.setOrientation(LinearLayout.HORIZONTAL);
					containerTableRow.setLayoutParams(params_table_row_section_layout_params);

					//add all image views rating list------------------------------------------------------------
					for (int j = 0; j < ratings.length; j++) {
						// adding burger/button
						CustomCheckBox star = new CustomCheckBox(context);
						LinearLayout.LayoutParams radio_button_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);

						if (j < ratings.length - 1) {
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								radio_button_params.setMargins(0, 0, Util.convertDpToPixel(star_margin_between, context), 0);
							} else {
								radio_button_params.setMargins(0, 0, Util.convertDpToPixel(star_margin_between / 2, context), 0);
							}
							star.setLayoutParams(radio_button_params);
						}


						//set burger list main
						if (font_type.equalsIgnoreCase("small")) {
							if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
								star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating,
										0, android.R.color.transparent, 0);
							} else {
								star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_small_unselected_ten_scale_rating, 0, 0, 0);
							}
						}
						if (font_type.equalsIgnoreCase("medium")) {
							if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
								star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating,
										0, android.R.color.transparent, 0);
							} else {
								star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_medium_unselected_ten_scale_rating,
										0, 0, 0);
							}
						}
						if (font_type.equalsIgnoreCase("large")) {
							if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
								star.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating,
										0, android.R.color.transparent, 0);
							} else {
								star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bugur_large_unselected_ten_scale_rating, 0, 0, 0);
							}
						}

						star.setBackgroundResource(android.R.color.transparent);
						star.setButtonDrawable(android.R.color.transparent);

						if (skiplogicList.size() > 0) {
							boolean isLogicFound = false;
							for (int l = 0; l < skiplogicList.size(); l++) {

								String RefCol = ratings[j];
								String RefColValue = RefCol.substring(0, RefCol.indexOf("-"));
								if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(RefColValue)) {

									star.setTag(R.id.RedirectScreenSequenceOrder,skiplogicList.get(l).getRedirectScreenSequenceOrder());
									star.setTag(R.id.SkipToScreen,skiplogicList.get(l).getSkipToScreen());
									star.setTag(R.id.SkipToQuestion,skiplogicList.get(l).getSkipToScreenOrQuestion());
									star.setTag(R.id.ActionTaken,skiplogicList.get(l).getActionTaken());
									star.setTag(R.id.HideScreenList,skiplogicList.get(l).getHideScreenList());
									star.setTag(R.id.HideQuestionList,skiplogicList.get(l).getHideQuestionList());

									isLogicFound  = true;
								}
							}
							if (!isLogicFound){
								star.setTag(R.id.RedirectScreenSequenceOrder,"");
								star.setTag(R.id.SkipToScreen,"");
								star.setTag(R.id.SkipToQuestion,"");
								star.setTag(R.id.ActionTaken,"");
								star.setTag(R.id.HideScreenList,"");
								star.setTag(R.id.HideQuestionList,"");
							}
						}else {
							star.setTag(R.id.RedirectScreenSequenceOrder,"");
							star.setTag(R.id.SkipToScreen,"");
							star.setTag(R.id.SkipToQuestion,"");
							star.setTag(R.id.ActionTaken,"");
							star.setTag(R.id.HideScreenList,"");
							star.setTag(R.id.HideQuestionList,"");
						}

						star.setTag(ratings[j]);
						star.setTag(R.id.tag_id, RatingScaleTemplates.burger_rating_scale);
						rating_group.add(star);

						// adding the star into the horizontal container
						containerTableRow.addView(star);
					}

					// All stars sit in one horizontal container that forms a single cell, so they
					// are not sized to the label row's columns.
					containerTableRowForRatings.addView(containerTableRow);
					tableLayout.addView(containerTableRowForRatings, params_table_row_layout_params);

					/*
					 * Adding blank view between rating rows
					 */
					if (i < rating_for.length - 1) {
						tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params_table_row_layout_params);
					}

					rating_group_list.put(rating_for[i], rating_group);
				}
				addView(tableLayout);
				setRatingGroupListeners(rating_group_list, rating_for_array_length);
			}
		}
	}




}
