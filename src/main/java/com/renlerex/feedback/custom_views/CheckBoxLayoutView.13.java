package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout of option buttons. The checked-change handling updates the selected value
 * and text, the output map and the button styling, then notifies the screen layout.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener,
		OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

	Style style_class;
	HashMap<String, String> field_output_map;
	Context context;
	Animation animBlink;
	String currentSelectedLang;
	private String LangCode;
	private ScreenLayouts screenLayout;
	private boolean click_through_survey;
	private ArrayList<FieldOption> options;
	private TextView textViewValidation;
	private QuestionViewType questionViewType;
	private String FieldName;
	Field field;
	/**
	 * Selected option tags (or trimmed texts when a tag is empty), joined with commas in click
	 * order.
	 */
	private String FieldValue = new String();
	/**
	 * Display text of the selected options, joined with ", ", and written into the output map.
	 */
	private String FieldText = new String();
	ArrayList<CheckBox> check_list = new ArrayList<CheckBox>();
	
	/**
	 * Chooses between the two styling variants used throughout the handler.
	 */
	boolean isOld;

	/**
	 * Handles one option button. i is that option's index among the options, and check_list is the
	 * listener's own list of option boxes, separate from the outer field of the same name.
	 */
	private class OnRatingCheckedChangedLitener implements CompoundButton.OnCheckedChangeListener {

		ArrayList<CheckBox> check_list;
		int i;

		private void onCheckedClick(CompoundButton button, boolean isChecked) {
			String opt_meaning = "";
			if (isChecked) {
				String optTxtVal = (String) button.getTag(R.id.option_txt_value);
				button.startAnimation(animBlink);
				switch (questionViewType) {
				case checkbox:
					// for check last Option{N/A} Ticked
					if (i == options.size() - 1 && field.isLastChoiceNA()) {
						uncheckedAll(button);
					} else if (field.isLastChoiceNA() && !isOld) {
						check_list.get(check_list.size() - 1).setChecked(false);
						// Sibling views are found by computed ids, fieldId plus a fixed offset
						// plus the option index. 5555 and 9999 are option text views, 8888 the
						// image wrapper, 7777 the image label and 6666 the image frame. With
						// fieldId "120" and four options, the last option's text view here is 120
						// + 9999 + 3 = 10121.
						TextView checkBox_txtview_tv = (TextView) findViewById(Integer
								.parseInt(field.getFieldId()) + 9999 + check_list.size() - 1);
						if (checkBox_txtview_tv != null)
							checkBox_txtview_tv.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
					}

					// Logic for making comma seperated string
					if (!((String) button.getTag()).equals(""))  {
						if (FieldValue.equals("")) {
							FieldValue = (String) button.getTag();
						} else {
							FieldValue = FieldValue + "," + (String) button.getTag();
						}
					} else {
						// When the tag is empty, the option's trimmed text stands in for it.
						FieldValue = FieldValue + "," + button.getText().toString().trim();
					}

					if (!TextUtils.isEmpty(optTxtVal)) {
						try {
							// The option text is JSON keyed by language code. LangCode is tried
							// first, then currentSelectedLang. A parse failure leaves opt_meaning
							// empty, so FieldText is not extended.
							JSONObject transObj = new JSONObject(optTxtVal);
							if (transObj.has(LangCode)) {
								opt_meaning = transObj.getString(LangCode);
							} else {
								opt_meaning = transObj.getString(currentSelectedLang);
							}
						} catch (JSONException e) {
						}
					}


					if (!TextUtils.isEmpty(FieldText) && !TextUtils.isEmpty(opt_meaning)) {
						FieldText = FieldText+", "+opt_meaning;
					} else if(!TextUtils.isEmpty(opt_meaning)) {
						FieldText = opt_meaning;
					}
					// Output entries are keyed by the question's sequence id wrapped in braces,
					// e.g. sequence 3 gives "{{3}}". The key always holds the joined display text,
					// never the ids.
					field_output_map.put("{{" + field.getQuestionSequenceId() + "}}",
							FieldText);

					try
					{
						// The text view is looked up at the 5555 offset first and falls back to
						// the 9999 offset. If neither exists, the catch below absorbs the null and
						// the styling is skipped.
						TextView checkBox_txtview_tv = (TextView) findViewById(Integer
								.parseInt(field.getFieldId()) + 5555 + i);
						if (checkBox_txtview_tv == null) {
							checkBox_txtview_tv = (TextView) findViewById(Integer
									.parseInt(field.getFieldId()) + 9999 + i);
						}
						if (isOld) {
							checkBox_txtview_tv.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						} else {
							checkBox_txtview_tv.setTextColor(Color.parseColor(style_class
									.getButtonStyle().getFontColorSelectedBtn()));
							// Image options keep their own background; only text-only options get
							// the checked drawable.
							if (!field.getOptionHasImages().equalsIgnoreCase("1")) {
								checkBox_txtview_tv.setBackground(initDrawableColorCheckBoxChecked());
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					try {
						((LinearLayout) button.getParent()).startAnimation(animBlink);
						((LinearLayout) button.getParent()).setSelected(true);
						if (!isOld) {
							button.setTextColor(Color.parseColor(style_class.getButtonStyle()
									.getFontColorSelectedBtn()));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					case mcq_button:
						// An mcq_button whose field name is "msqquestion" behaves as multi-select
						// like checkbox. Any other name is single-select.
						if (FieldName.equalsIgnoreCase("msqquestion")) {
							if (i == options.size() - 1 && field.isLastChoiceNA()) {
								uncheckedAll(button);
							} else if (field.isLastChoiceNA() && !isOld) {
								check_list.get(check_list.size() - 1).setChecked(false);
								TextView checkBox_txtview_tv = (TextView) findViewById(Integer
										.parseInt(field.getFieldId()) + 9999 + check_list.size() - 1);
								if (checkBox_txtview_tv != null)
									checkBox_txtview_tv.setTextColor(Color.parseColor(style_class
											.getFontColor_Value()));
							}
							ButtonStyle btnstyle = style_class.getButtonStyle();
							try {
								if (isOld) {
									button.setTextColor(Color.parseColor(btnstyle.getButtonSelectedFontColor()));
								} else {
									button.setTextColor(Color.parseColor(btnstyle.getFontColorSelectedBtn()));
								}
							} catch (Exception e) {
								button.setTextColor(Color.BLACK);
							}
							if (!((String) button.getTag()).equals(""))
								if (FieldValue.equals("")) {
									FieldValue = (String) button.getTag();
								} else {
									FieldValue = FieldValue + "," + (String) button.getTag();
								}
							else {
								FieldValue = FieldValue + "," + button.getText().toString().trim();
							}
							if (TextUtils.isEmpty(FieldText)) {
								// Here FieldText is built from the raw button text, not a
								// translation. Removal on uncheck matches against that same
								// trimmed text.
								FieldText = button.getText().toString().trim();
							} else {
								FieldText = FieldText + ", " + button.getText().toString().trim();
							}
							// The output map is only updated when the button has visible text.
							if ((button.getText().toString() != null) && !(button.getText().toString().equals(""))) {
								field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", FieldText);
							}
							break;
						} else {
							// Single-select replaces FieldValue outright rather than appending.
							processRadioButtonClickMCQButtonRating(button);
							if (!((String) button.getTag()).equals(""))
								FieldValue = (String) button.getTag();
							else
								FieldValue = button.getText().toString().trim();
							field_output_map.put(
									"{{" + field.getQuestionSequenceId() + "}}",
									(String) button.getText());

							if (FieldName.equalsIgnoreCase("mcqquestion")) {
								// The flag is reset on every mcqquestion pick, so it reflects only
								// the latest choice. It is set again only for a covid19status
								// field when the picked option's weight is 0.
								Util.isoptionalThankuText = false;
								if (!TextUtils.isEmpty(field.getFieldParamId()) &&
										(field.getFieldParamId().equalsIgnoreCase("covid19status") || field.getFieldParamId().contains("covid19status"))) {
									for (int j = 0; j < options.size(); j++) {
										String opt_val = "";
										try {
											JSONObject transObj = new JSONObject(options.get(j).getFieldOptionName().trim());
											if (transObj.has(LangCode)) {
												opt_val = transObj.getString(LangCode);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

										// An option matches the picked value by its option id or
										// by its translated name in LangCode. opt_val stays empty
										// when that language is missing, so only the id can match.
										if (!TextUtils.isEmpty(FieldValue) && (
												!TextUtils.isEmpty(options.get(j).getFieldOptionId()) || !TextUtils.isEmpty(button.getText().toString())) && (FieldValue.equals(options.get(j).getFieldOptionId()) || FieldValue.equals(opt_val))) {
											int weight = 0;
											try {
												// The weight is parsed as a float and truncated, so
												// "0.5" counts as 0 and sets the flag. A weight that
												// fails to parse also stays 0 and sets it.
												weight = (int) Float.parseFloat(options.get(j).getChoiceWeight());
											} catch (Exception e) {
												e.printStackTrace();
											}
											if (weight == 0) {
												Util.isoptionalThankuText = true;
											}
										}
									}
								}
							}
							if (click_through_survey) {
								Class<?> c = context.getClass();
								String cName = c.getSimpleName();
								// The activity is recognised by its simple class name, not its
								// type. A subclass with another name does not auto-advance. The
								// survey moves on only after checkAllFieldsAreFilled returns true.
								if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
									if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
										((FeedbackFormActivity) context).onNextButtonClick(true);
								}
							}
						}
						break;
				case TermsAndConditions:
					processRadioButtonClick(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();
					field_output_map.put(
							"{{" + field.getQuestionSequenceId() + "}}",
							(String) button.getText());
					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case gender:
					processRadioButtonClickGenderButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();
					try {
						// Single-choice types try currentSelectedLang first and fall back to
						// LangCode, the reverse of the checkbox order. On a JSON failure the
						// output entry keeps its previous value.
						JSONObject transObj = new JSONObject(optTxtVal);
						if (transObj.has(currentSelectedLang)) {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(currentSelectedLang));
						} else {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(LangCode));
						}
					} catch (JSONException e) {
					}
					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case binary:
					processRadioButtonClickBinaryButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();

					try {
						JSONObject transObj = new JSONObject(optTxtVal);
						if (transObj.has(currentSelectedLang)) {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(currentSelectedLang));
						} else {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(LangCode));
						}
					} catch (JSONException e) {
					}
					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case radio_button:
					processRadioButtonClick(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();

					try {
						JSONObject transObj = new JSONObject(optTxtVal);
						if (transObj.has(currentSelectedLang)) {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(currentSelectedLang));
						} else {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(LangCode));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case radio_button_rating:
					processRadioButtonClickMCQRadioButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();
					field_output_map.put(
							"{{" + field.getQuestionSequenceId() + "}}",
							(String) button.getText());

					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case SatisfactionRating:
					processRadioButtonClickEffortButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();

					try {
						JSONObject transObj = new JSONObject(optTxtVal);
						if (transObj.has(currentSelectedLang)) {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(currentSelectedLang));
						} else {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(LangCode));
						}
					} catch (JSONException e) {
					}

					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;

				case EffortRating:
					processRadioButtonClickEffortButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();

					try {
						JSONObject transObj = new JSONObject(optTxtVal);
						if (transObj.has(currentSelectedLang)) {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(currentSelectedLang));
						} else {
							field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", transObj.getString(LangCode));
						}
					} catch (JSONException e) {
					}

					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;

				case number_question_rating:
					// This is the only handler that passes true as the second argument.
					processRadioButtonClickMCQNumberButtonRating(button, true);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();
					field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", (String) button.getText());
					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				case mcq_vertical_button_rating:
					processRadioButtonClickMCQVericalButtonRating(button);
					if (!((String) button.getTag()).equals(""))
						FieldValue = (String) button.getTag();
					else
						FieldValue = button.getText().toString().trim();
					field_output_map.put(
							"{{" + field.getQuestionSequenceId() + "}}",
							(String) button.getText());
					if (click_through_survey) {
						Class<?> c = context.getClass();
						String cName = c.getSimpleName();
						if (cName.equalsIgnoreCase("FeedbackFormActivity")) {
							if (((FeedbackFormActivity) context).checkAllFieldsAreFilled())
								((FeedbackFormActivity) context).onNextButtonClick(true);
						}
					}
					break;
				default:
					break;

				}
			} else {
				switch (questionViewType) {
					case checkbox:
						if (!((String) button.getTag()).equals(""))
							if (FieldValue.equals("")) {
								// Removal appends a trailing comma so every entry ends in "," and
								// the tag plus comma can be cut out, then strips the comma left at
								// the end. Example: "11,12,13" becomes "11,12,13,", removing "12,"
								// gives "11,13," and then "11,13".
								FieldValue = FieldValue + ",";
								if (!FieldValue.equals("")) {
									FieldValue = FieldValue.replace(
											button.getTag().toString() + ",", "");
								}
								if (!FieldValue.equals("")
										&& FieldValue.charAt(FieldValue.length() - 1) == ',') {
									FieldValue = FieldValue
											.substring(0, FieldValue.length() - 1);
								}
							} else {
								FieldValue = FieldValue + ",";
								if (!FieldValue.equals("")) {
									FieldValue = FieldValue.replace(
											button.getTag().toString() + ",", "");
								}

								if (!FieldValue.equals("")
										&& FieldValue.charAt(FieldValue.length() - 1) == ',') {
									FieldValue = FieldValue
											.substring(0, FieldValue.length() - 1);
								}
							}
						else {
							FieldValue = FieldValue + ",";
							if (!FieldValue.equals("")) {
								FieldValue = FieldValue.replace(
										button.getText().toString(), "");
							}

							if (!FieldValue.equals("")
									&& FieldValue.charAt(FieldValue.length() - 1) == ',') {
								FieldValue = FieldValue
										.substring(0, FieldValue.length() - 1);
							}
						}

						String optTxtVal = (String) button.getTag(R.id.option_txt_value);
						opt_meaning = "";
						if (!TextUtils.isEmpty(optTxtVal)) {
							try {
								JSONObject transObj = new JSONObject(optTxtVal);
								if (transObj.has(LangCode)) {
									opt_meaning = transObj.getString(LangCode);
								} else {
									opt_meaning = transObj.getString(currentSelectedLang);
								}
							} catch (JSONException e) {
								opt_meaning = "";
							}
						}

						if (!TextUtils.isEmpty(FieldText)) {
							// The shown text is split on commas, the first entry equal to the
							// option's translated text is blanked, and the rest are rejoined with
							// ", ". Example: "Red, Blue, Green" minus "Blue" gives "Red, Green".
							// Only the first match is removed.
							String[] textsArr = FieldText.split(",");
							for (int j = 0; j < textsArr.length; j++) {
								if (opt_meaning.equals(textsArr[j].trim())) {
									String str = textsArr[j];
									textsArr[j] = str.replace(str, "");
									break;
								}
							}

							if (textsArr.length > 0) {
								FieldText = "";
								for (int j = 0; j < textsArr.length; j++) {
									if (TextUtils.isEmpty(FieldText) && !TextUtils.isEmpty(textsArr[j])) {
										FieldText = textsArr[j].trim();
									} else if(!TextUtils.isEmpty(textsArr[j])) {
										FieldText = FieldText + ", " + textsArr[j].trim();
									}
								}
							}
						}
						field_output_map.put(
								"{{" + field.getQuestionSequenceId() + "}}",
								FieldText);

						try
						{
							TextView checkBox_txtview_tv = (TextView) findViewById(Integer
									.parseInt(field.getFieldId()) + 5555 + i);
							if (checkBox_txtview_tv == null) {
								checkBox_txtview_tv = (TextView) findViewById(Integer
										.parseInt(field.getFieldId()) + 9999 + i);
							}
							// The option text is made transparent on uncheck. Image options then
							// get the normal font colour back just below.
							checkBox_txtview_tv.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
							if (!isOld) {
								button.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
								// Image checkboxes keep a visible label in the normal font colour.
								if (field.getOptionHasImages().compareToIgnoreCase("1") == 0) { //for image check box
									checkBox_txtview_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));

								}
								checkBox_txtview_tv.setBackground(initDrawableColorCheckBox());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						// These views exist only for image checkboxes. For plain options a lookup
						// returns null and the catch ends this block. Both triangle layers of the
						// frame's background are made transparent, which hides the selected
						// marker.
						try {
							((LinearLayout) button.getParent()).setSelected(false);
							style_class.getButtonStyle().getButtonColor();
							LinearLayout checkbox_ll=(LinearLayout) findViewById(Integer.parseInt(field.getFieldId()) + 8888 + i);
							TextView imageTextview=(TextView)findViewById(Integer.parseInt(field.getFieldId()) + 7777 + i);
							FrameLayout images_container_fl=(FrameLayout)findViewById(Integer.parseInt(field.getFieldId()) + 6666 + i);
							LayerDrawable ld=(LayerDrawable) images_container_fl.getBackground();
							RotateDrawable topTriangleDrawable=(RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
							RotateDrawable topTriangleDrawable_2=(RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);

							GradientDrawable top_triangle_gradient_drawable= (GradientDrawable) topTriangleDrawable.getDrawable();
							GradientDrawable top_triangle_gradient_drawable_2= (GradientDrawable) topTriangleDrawable_2.getDrawable();

							top_triangle_gradient_drawable.setColor(ContextCompat.getColor(context, android.R.color.transparent));
							top_triangle_gradient_drawable_2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
							imageTextview.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
							checkbox_ll.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(style_class.getFontColor_Value()),(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					case mcq_button:
						if (FieldName.equalsIgnoreCase("msqquestion")) {
							ButtonStyle btnstyle = style_class.getButtonStyle();
							try {
								if (isOld) {
									button.setTextColor(Color.parseColor(btnstyle.getButtonFontColor()));
								} else {
									button.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
								}
							} catch (Exception e) {
								button.setTextColor(Color.BLACK);
							}

							if (!TextUtils.isEmpty(FieldText)) {
								String[] textsArr = FieldText.split(",");
								for (int j = 0; j < textsArr.length; j++) {
									if (button.getText().toString().trim().equals(textsArr[j].trim())) {
										String str = textsArr[j];
										textsArr[j] = str.replace(str, "");
										break;
									}
								}
								if (textsArr.length > 0) {
									FieldText = "";
									for (int j = 0; j < textsArr.length; j++) {
										if (TextUtils.isEmpty(FieldText) && !TextUtils.isEmpty(textsArr[j])) {
											FieldText = textsArr[j].trim();
										} else if (!TextUtils.isEmpty(textsArr[j])) {
											FieldText = FieldText + ", " + textsArr[j].trim();
										}
									}
								}
							}
							field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", FieldText);

						if (!((String) button.getTag()).equals(""))
							if (FieldValue.equals("")) {
								FieldValue = FieldValue + ",";
								if (!FieldValue.equals("")) {
									FieldValue = FieldValue.replace(button.getTag().toString() + ",", "");
								}
								if (!FieldValue.equals("") && FieldValue.charAt(FieldValue.length() - 1) == ',') {
									FieldValue = FieldValue.substring(0, FieldValue.length() - 1);
								}
							} else {
								FieldValue = FieldValue + ",";
								if (!FieldValue.equals("")) {
									FieldValue = FieldValue.replace(button.getTag().toString() + ",", "");
								}
								if (!FieldValue.equals("") && FieldValue.charAt(FieldValue.length() - 1) == ',') {
									FieldValue = FieldValue.substring(0, FieldValue.length() - 1);
								}
							}
						else {
							FieldValue = FieldValue + ",";
							if (!FieldValue.equals("")) {
								FieldValue = FieldValue.replace(button.getText().toString(), "");
							}

							if (!FieldValue.equals("") && FieldValue.charAt(FieldValue.length() - 1) == ',') {
								FieldValue = FieldValue.substring(0, FieldValue.length() - 1);
							}
						}
					}
					break;

				// For radio buttons, unchecking only restyles the option. FieldValue and the
				// output map are left for the newly checked option to overwrite.
				case radio_button:
					try {
						style_class.getButtonStyle().getButtonColor();
						LinearLayout checkbox_ll=(LinearLayout) findViewById(Integer.parseInt(field.getFieldId()) + 8888 + i);
						TextView imageTextview=(TextView)findViewById(Integer.parseInt(field.getFieldId()) + 7777 + i);
						TextView checkBox_txtview_tv = (TextView) findViewById(Integer
								.parseInt(field.getFieldId())+9999 + i);
						if (checkBox_txtview_tv != null) {
							checkBox_txtview_tv.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						}
						// The old style resets the wrapper with a drawable; the new style relies
						// on clearing its selected state.
						if (isOld) {
							checkbox_ll.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(style_class.getFontColor_Value()),(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
						}else{
							checkbox_ll.setSelected(false);
						}

						FrameLayout images_container_fl=(FrameLayout)findViewById(Integer.parseInt(field.getFieldId()) + 6666 + i);
						LayerDrawable ld=(LayerDrawable) images_container_fl.getBackground();
						RotateDrawable topTriangleDrawable=(RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
						RotateDrawable topTriangleDrawable_2=(RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);

						GradientDrawable top_triangle_gradient_drawable= (GradientDrawable) topTriangleDrawable.getDrawable();
						GradientDrawable top_triangle_gradient_drawable_2= (GradientDrawable) topTriangleDrawable_2.getDrawable();

						top_triangle_gradient_drawable.setColor(ContextCompat.getColor(context, android.R.color.transparent));
						top_triangle_gradient_drawable_2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
						imageTextview.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case gender:
					((LinearLayout) button.getParent()).setAlpha(0.5f);
					break;
				case binary:
					// A deselected binary option dims only the button itself.
					button.setAlpha(0.5f);
					break;
				default:
					break;

				}
			}

			// call to screen layout that data is changed
			if (screenLayout != null) {
				// In multi-screen mode, display logic is recomputed for this field type. Otherwise
				// the single screen is told its data changed.
				if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
					screenLayout.getDataToCheckForValueFieldDisplayLogic();
					screenLayout.onFieldDisplayDataChanged(field.getFieldType());
				} else {
					screenLayout.onFieldDataChanged();
				}
			}
			// Any check or uncheck clears a shown validation message.
			textViewValidation.setVisibility(INVISIBLE);
		}
	}
}
