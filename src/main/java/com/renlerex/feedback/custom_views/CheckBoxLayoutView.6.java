package com.renlerex.feedback.custom_views;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;
import Utils.UtilityFunctions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.ButtonNames;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders a choice-type question (check boxes, radio buttons, rating and binary buttons)
 * as a set of check boxes.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

	Context context;
	Field field;

	/**
	 * Base text size in dip is 18. Image check boxes and radios scale it to 16.2 before use.
	 */
	private float textfield_textsize = 18.0F;
	private float size_of_lable = 21.0F;
	/**
	 * The gap between option rows in px is used whole (25) or halved to 12 above and 12 below.
	 */
	private int margin_between_rows = 25;
	private int text_size_deduction_factor;

	boolean isOld;

	LinearLayout.LayoutParams params;
	private String LangCode;
	Style style_class;

	private String fieldDisplayLayout = "";
	private String FeedbackFormViewMode = "";
	private String font_type;
	private String baseImagePath;
	private String FieldName;

	/**
	 * Side of the square number button in px. Round styles in landscape use half of it, 30, as the
	 * radius.
	 */
	private int numberRatingBtnSize = 60;
	private int cssquestionBtnSize = 200;
	private int effortratingBtnSize = 200;
	private int true_falseBtnHeight;
	private int right_wrongBtnSize;

	private boolean helpTextOnTop = true;
	private boolean IsIconIntialStateBright = false;
	private boolean isSelctionNeed = false;
	private String HideScreenList = "2";
	private String ShowScreenList = "2";

	String surveyID;

	HashMap<String, String> field_output_map;

	// list for holding check-boxes to identify the status of there selection
	ArrayList<CheckBox> check_list = new ArrayList<>();
	ArrayList<TextView> tv_list_EffortRating = new ArrayList<>();
	TextView term_and_conditions_txt_v;
	private UploadVideoClass uploadVideoClass;
	Animation animBlink;

	private ArrayList<FieldOption> options;
	private ButtonDrawableTemplates bd;
	private ButtonDrawableTemplates bd3;
	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

	private TextView mainText_View;
	private TextView leftTextView;
	private TextView rightTextView;
	private TextView middleTextView;
	private QuestionViewType questionViewType;

	/**
	 * Number of image options per row, also used for gender options.
	 */
	private int numberOfImageCheckbox = 2;

	/**
	 * Builds the whole question in order: label, subtitle, media, validation message, per-type
	 * params, then one check box per option, with all rows added to this vertical layout. It needs
	 * context to be an Activity and field, style_class, field_output_map and font settings to be
	 * set. It throws on subtitle JSON that does not parse, non-numeric ids, weights or image
	 * counts, and unknown button names.
	 */
	private void init() throws Exception {

		if ((this.questionViewType.equals(QuestionViewType.checkbox)
				|| this.questionViewType.equals(QuestionViewType.radio_button))
				&& field.getOptionHasImages().equalsIgnoreCase("1")) {
			Log.d("FontSize : ", textfield_textsize + "");
			// Image check boxes and radios use 90% of the base size before any other text size is
			// derived, so the default 18 becomes 16.2 dip. This runs first so that every later
			// size calculation in init starts from the reduced value.
			textfield_textsize = textfield_textsize * 0.9f;
			Log.d("FontSize : ", textfield_textsize + "");
		}

		// This question's {{sequence id}} token is seeded with an empty value before the label is
		// passed through Util.splitString with field_output_map.
		field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");

		LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		labelParams.gravity = Gravity.CENTER_VERTICAL;

		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);
		field.getOptionValue();

		//random functionality
		if (field != null && !TextUtils.isEmpty(field.isRandomChoice())
				&& field.isRandomChoice().equalsIgnoreCase("1")) {
			if (!TextUtils.isEmpty(field.getFieldType())
					&& (field.getFieldType().equalsIgnoreCase("checkbox")
					|| field.getFieldType().equalsIgnoreCase("mcq_button")
					|| field.getFieldType().equalsIgnoreCase("radio_button"))) {
				// Randomising applies only to the checkbox, mcq_button and radio_button field
				// types, chosen by the field type string. Rating scales keep their order.
				Collections.shuffle(field.getOptionValue().getFieldOption());
			}
		}

		// Options are taken after the shuffle and reversed after that, so with both flags set the
		// reverse applies to the shuffled order.
		options = field.getOptionValue().getFieldOption();

		//reverse functionality
		if (field.isReverse()) {
			Collections.reverse(options);
		}


		if (!field.getFieldLabel().equals("")) {

			mainText_View = new TextView(context);

			// Arabic, Hebrew and Dhivehi codes switch the label to right-to-left text direction.
			if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
					!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {

				mainText_View
						.setTextDirection(TextView.TEXT_DIRECTION_RTL);
			}

			mainText_View.setLayoutParams(labelParams);

			if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
				mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
			}

			try {
				String field_label = field.getFieldLabel();

				// The label is a JSON object of translations keyed by language code. When it does
				// not parse, the label stays empty and only the stack trace is printed.
				JSONObject jsonObject1 = new JSONObject(field_label);
				if (jsonObject1.has(LangCode)) {
					mainText_View.setText(jsonObject1.getString(LangCode));
				} else {
					mainText_View
							.setText(jsonObject1.getString(field.getFieldLabel()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any failure in Util.splitString is swallowed, and the localized text stays as it is.
			try {
				mainText_View.setText(Util.splitString(
						mainText_View.getText().toString(),
						field_output_map));
			} catch (Exception e) {
			}

			// An empty or unparseable label colour falls back to black.
			if (!style_class.getFontColor_Label().equalsIgnoreCase("")) {

				try {
					mainText_View.setTextColor(Color.parseColor(style_class
							.getFontColor_Label()));

				} catch (Exception e) {
					e.printStackTrace();
					mainText_View.setTextColor(Color.BLACK);
				}
			} else {
				mainText_View.setTextColor(Color.BLACK);
			}

			try {
				mainText_View.setTypeface(Util.getFontTypeFace(context,
						style_class.getFontFamily()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					size_of_lable);

			addView(mainText_View);

		}

		// The subtitle JSON is parsed without a catch here. A subtitle that is not JSON, or has no
		// entry for LangCode, throws JSONException out of init. The sub text is added only when
		// the entry is non-empty.
		if (!TextUtils.isEmpty(field.getSubTitle())
				&& !TextUtils.isEmpty(LangCode)) {
			String subTitle = field.getSubTitle();
			JSONObject jsonObject = new JSONObject(subTitle);
			String subTitleString = jsonObject.getString(LangCode);
			if (!TextUtils.isEmpty(subTitleString)) {
				addView(setSubText());
			}
		}

		if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
			switch (field.getMediaType()) {
				case "video":
					if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {

						// Video sizing: phones start at width 20 and top margin −70, and tablets
						// use top margin −10. On phones, a localized subtitle whose entry is empty
						// sets the width to 38, and a subtitle that fails to parse sets it to 0.
						int widthP = 20;
						int topMarginP = -70;

						if (Util.isTablet(context)) {
							topMarginP = -10;
						} else {
							if (!TextUtils.isEmpty(field.getSubTitle())
									&& !TextUtils.isEmpty(LangCode)) {
								try {
									String subTitle = field.getSubTitle();
									JSONObject jsonObject = new JSONObject(subTitle);
									String subTitleString = jsonObject.getString(LangCode);
									if (TextUtils.isEmpty(subTitleString)) {
										widthP = 38;
									}
								} catch (Exception e) {
									widthP = 0;
								}
							}
						}

						uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), widthP, topMarginP);
						LinearLayout videoViewP = uploadVideoClass.init_video_upload();
						if (videoViewP != null)
							addView(videoViewP);

					}
					break;

				case "image":
					if (!TextUtils.isEmpty(field.getQuesHasImages())) {
						// quesHasImages is both the on/off test and the value passed to
						// init_picture_upload. A non-numeric value throws NumberFormatException
						// out of init.
						if (Integer.parseInt(field.getQuesHasImages()) > 0) {

							int widthP = 0;
							int topMarginP = 0;

							// Top margins are 10 on tablets in landscape, 13 on tablets in
							// portrait, 22 on phones in landscape and 0 on phones in portrait.
							if (Util.isTablet(context)) {
								if (FeedbackFormViewMode
										.equalsIgnoreCase("landscape")) {
									topMarginP = 10;
								} else {
									topMarginP = 13;
								}
							} else if (FeedbackFormViewMode
									.equalsIgnoreCase("landscape")) {
								topMarginP = 22;
							}

							if (!TextUtils.isEmpty(field.getSubTitle())) {
								if (!TextUtils.isEmpty(LangCode)) {
									String subTitle = field.getSubTitle();
									// This parse is not caught either, so a subtitle that does not
									// parse stops init in the image branch.
									JSONObject jsonObject = new JSONObject(subTitle);
									String subTitleString = jsonObject.getString(LangCode);
									if (TextUtils.isEmpty(subTitleString)) {
										UploadPictureClass uploadPictureClassP = new UploadPictureClass(context,
												font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, topMarginP, widthP, "CheckboxLayout");
										LinearLayout displayView = uploadPictureClassP
												.init_picture_upload(Integer
														.parseInt(field
																.getQuesHasImages()));
										addView(displayView);
									} else {
										UploadPictureClass uploadPictureClassP;
										// With a non-empty localized subtitle, tablets use a top
										// margin of 10 in both orientations.
										if (Util.isTablet(context)) {
											uploadPictureClassP = new UploadPictureClass(context,
													font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, widthP, "CheckboxLayout");
										} else {
											uploadPictureClassP = new UploadPictureClass(context,
													font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, topMarginP, widthP, "CheckboxLayout");
										}

										LinearLayout displayView = uploadPictureClassP
												.init_picture_upload(Integer
														.parseInt(field
																.getQuesHasImages()));
										addView(displayView);
									}
								} else {
									UploadPictureClass uploadPictureClassP = new UploadPictureClass(context,
											font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, topMarginP, widthP, "CheckboxLayout");
									LinearLayout displayView = uploadPictureClassP
											.init_picture_upload(Integer
													.parseInt(field
															.getQuesHasImages()));
									addView(displayView);
								}
							} else {
								UploadPictureClass uploadPictureClassP = new UploadPictureClass(context,
										font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, topMarginP, widthP, "CheckboxLayout");
								LinearLayout displayView = uploadPictureClassP
										.init_picture_upload(Integer
												.parseInt(field
														.getQuesHasImages()));
								addView(displayView);
							}
						}
					}
					break;
			}
		}
		// The validation message goes after the header and media and before the options, so it
		// always sits directly above the choices.
		addView(getValidationMessagelayout());
		// These are the default params for option views. Each question type below replaces or
		// adjusts them before the loop.
		LayoutParams checkboxParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		checkboxParams.gravity = Gravity.CENTER_VERTICAL;
		// first check for number-question's number-rating

		if (questionViewType
				.equals(QuestionViewType.number_question_rating)) {
			// Number buttons are fixed 60 px squares in landscape or in the old design, and
			// full-width rows otherwise.
			if (FeedbackFormViewMode
					.equalsIgnoreCase("landscape") || isOld) {
				checkboxParams = new LayoutParams(numberRatingBtnSize,
						numberRatingBtnSize);
			} else {
				checkboxParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
			System.out.println("convertDpToPixel"
					+ numberRatingBtnSize
					+ "->"
					+ Util.convertDpToPixel(
					numberRatingBtnSize, context));
			checkboxParams.gravity = Gravity.CENTER;
			checkboxParams.gravity = Gravity.RIGHT;

			// For Image
			if (!field.getFieldImageUrl().equalsIgnoreCase("")) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(new ImageLoaderConfiguration.Builder(
						context).build());

				DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_launcher)
						.cacheInMemory().cacheOnDisc()
						.displayer(new RoundedBitmapDisplayer(0)).build();

				ImageView fieldImageView = new ImageView(context);
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 450);
				imageParams.setMargins(15, 15, 0, 15);
				fieldImageView.setLayoutParams(imageParams);

				imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId() + "_"
								+ BaseActivity.currentSelectedSurveyIDFeedbackFormActivity,
						fieldImageView, displayOptions);
				addView(fieldImageView);
			}
		} else if (questionViewType
				.equals(QuestionViewType.EffortRating)) {

			// Smiley effort options wrap their picture. Button variants are 200 px wide in
			// landscape single layout, and otherwise fill the width with weight 1.
			if (field.getFieldName().equalsIgnoreCase(
					"cesquestionsmiley")) {
				checkboxParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				checkboxParams.gravity = Gravity.CENTER;
			} else {
				if (FeedbackFormViewMode
						.equalsIgnoreCase("landscape")

						&& fieldDisplayLayout.equalsIgnoreCase(
						"single")) {
					checkboxParams = new LayoutParams(
							effortratingBtnSize,
							LayoutParams.WRAP_CONTENT);
				} else {
					checkboxParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, 1.0f);
				}
				checkboxParams.gravity = Gravity.CENTER;
			}
		} else if (questionViewType
				.equals(QuestionViewType.SatisfactionRating)) {

			if (field.getFieldName().equalsIgnoreCase(
					"cssquestionsmiley")) {
				checkboxParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				checkboxParams.gravity = Gravity.CENTER;
			} else {
				if (FeedbackFormViewMode
						.equalsIgnoreCase("landscape")

						&& fieldDisplayLayout.equalsIgnoreCase(
						"single")) {
					checkboxParams = new LayoutParams(cssquestionBtnSize,
							LayoutParams.WRAP_CONTENT);
				} else {
					checkboxParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
				}
				checkboxParams.gravity = Gravity.CENTER;
			}
		} else if (questionViewType.equals(QuestionViewType.mcq_button)) {
			// A zero width with weight 0.45 lets two buttons and a 0.09 spacer share one row in
			// the old design. In the new design the weight is replaced by the row-weight formula.
			checkboxParams = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			checkboxParams.weight = 0.45f;
			checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
		}

		else if (questionViewType.equals(QuestionViewType.binary)) {
			// Right/wrong buttons are right_wrongBtnSize squares. True/false buttons are twice as
			// wide as true_falseBtnHeight.
			if (field.getFieldName().equalsIgnoreCase("rightwrong")) {
				checkboxParams = new LayoutParams(right_wrongBtnSize,
						right_wrongBtnSize);
				checkboxParams.gravity = Gravity.CENTER;
			} else {
				checkboxParams = new LayoutParams(true_falseBtnHeight * 2,
						true_falseBtnHeight);
				checkboxParams.gravity = Gravity.CENTER;
			}

		} else if (questionViewType.equals(QuestionViewType.gender)) {
			checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
			// A height of 1 keeps the gender check box nearly invisible. The image wrapper built
			// for each option is the visible control.
			checkboxParams.height = 1;

		} else if (questionViewType.equals(QuestionViewType.radio_button)) {
			if (isOld) {
				if (field.getOptionHasImages().equalsIgnoreCase("1")) {
					checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
					// The old radio layout with images also shrinks the check box, because the
					// image wrapper carries the tap.
					checkboxParams.height = 1;
				} else if (field.getButtonType()
						.equalsIgnoreCase("doubleColumn")) {
					checkboxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					checkboxParams.weight = 1.0f;
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkboxParams.gravity = Gravity.START;
					} else {
						checkboxParams.gravity = Gravity.LEFT;
					}
					// The default margin_between_rows of 25 is halved by integer division, giving
					// 12 px above and 12 px below.
					checkboxParams.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
				} else {
					checkboxParams.setMargins(0, 0, 0, 0);
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkboxParams.gravity = Gravity.START;
					} else {
						checkboxParams.gravity = Gravity.LEFT;
					}
				}

			} else {
				checkboxParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);
				checkboxParams.weight = 0.45f;
				checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
			}
		}

		else if (questionViewType.equals(QuestionViewType.TermsAndConditions)) {

			// Terms fields are forced to double-column with no images before anything reads those
			// settings, so the checks below lay them out as a plain two-column list.
			field.setButtonType("doubleColumn");
			field.setOptionHasImages("0");
			if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
				checkboxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				checkboxParams.weight = 1.0f;
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					checkboxParams.gravity = Gravity.START;
				} else {
					checkboxParams.gravity = Gravity.LEFT;
				}
				checkboxParams.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
			} else {
				checkboxParams.setMargins(0, 0, 0, 0);
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					checkboxParams.gravity = Gravity.START;
				} else {
					checkboxParams.gravity = Gravity.LEFT;
				}
			}

			// The terms text box is scrollable and sized from the screen: at least a quarter and
			// at most half of the screen height. On a 1920 px display that is 480 to 960 px.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			term_and_conditions_txt_v = new TextView(context);
			LayoutParams layoutParamsP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParamsP.setMargins(0, 0, 0, (int) context.getResources()
					.getDimension(R.dimen.ll_between_lable_txtfield_height));

			term_and_conditions_txt_v.setMaxHeight(displayMetrics.heightPixels / 2);
			term_and_conditions_txt_v.setMinimumHeight(displayMetrics.heightPixels / 4);
			term_and_conditions_txt_v.setLayoutParams(layoutParamsP);
			if (!style_class.getFontColor_Value().equalsIgnoreCase("")) {

				try {
					term_and_conditions_txt_v.setTextColor(Color.parseColor(style_class
							.getFontColor_Value()));

					ButtonDrawableTemplates buttonDrawableTemplatesP = new ButtonDrawableTemplates();
					// The border is a 2 px stroke in the value font colour, with square corners in
					// the old design. A colour that does not parse, or an empty colour, gives
					// black text and a black border.
					term_and_conditions_txt_v
							.setBackground(buttonDrawableTemplatesP.getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(Color.parseColor(style_class
									.getFontColor_Value()), 2, (isOld) ? 0 : Constant.BUTTON_RADIUS));
				} catch (Exception e) {
					e.printStackTrace();
					term_and_conditions_txt_v.setTextColor(Color.BLACK);

					ButtonDrawableTemplates buttonDrawableTemplatesP = new ButtonDrawableTemplates();
					term_and_conditions_txt_v
							.setBackground(buttonDrawableTemplatesP.getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(Color.BLACK, 2, (isOld) ? 0 : Constant.BUTTON_RADIUS));
				}
			} else {

				ButtonDrawableTemplates buttonDrawableTemplatesP = new ButtonDrawableTemplates();
				term_and_conditions_txt_v
						.setBackground(buttonDrawableTemplatesP.getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(Color.BLACK, 2, (isOld) ? 0 : Constant.BUTTON_RADIUS));
			}
			try {
				term_and_conditions_txt_v.setTypeface(Util.getFontTypeFace(context,
						style_class.getFontFamily()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The text size is reduced by text_size_deduction_factor percent of the base size.
			// With a base of 18 and a factor of 10, this gives 18 − 1.8 = 16.2 dip.
			term_and_conditions_txt_v
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP
							, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);

			term_and_conditions_txt_v.setPadding(10, 10, 10, 10);
			setVerticalScrollBarEnabled(true);
			term_and_conditions_txt_v.setMovementMethod(new ScrollingMovementMethod());
			try {
				// The terms text comes from the placeholder JSON for LangCode. A placeholder that
				// does not parse leaves the box empty.
				String placeHolder = field.getPlaceHolder();
				JSONObject jsonObject3 = new JSONObject(placeHolder);
				if (jsonObject3.has(LangCode)) {
					term_and_conditions_txt_v.setText(jsonObject3.getString(LangCode));
				} else {
					term_and_conditions_txt_v.setText(jsonObject3
							.getString(this.field.getPlaceHolder()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			addView(term_and_conditions_txt_v);

		}

		else if (questionViewType.equals(QuestionViewType.checkbox)) {
			if (isOld) {
				if (field.getOptionHasImages().equalsIgnoreCase("1")) {
					checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
					checkboxParams.height = 1;
				} else if (field.getButtonType().equalsIgnoreCase(
						"doubleColumn")) {
					checkboxParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkboxParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
					} else {
						checkboxParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
					}
				} else {
					checkboxParams.setMargins(0, 0, 0, 0);
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkboxParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
					} else {
						checkboxParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
					}
				}
			} else {
				// This 0.45 weight is a placeholder. The check box case replaces it with the
				// row-weight formula.
				checkboxParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);
				checkboxParams.weight = 0.45f;
				checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
			}
		}


		else if (questionViewType
				.equals(QuestionViewType.mcq_vertical_button_rating)) {

			checkboxParams = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			// A weight of 0.99 inside a row with weightSum 1.0 leaves a sliver of the row empty
			// beside the button.
			checkboxParams.weight = 0.99f;
			checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
			checkboxParams.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.mcq_vertical_button_rating_checkbox_bottom_margin));
			// For Image
			if (!field.getFieldImageUrl().equalsIgnoreCase("")) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(new ImageLoaderConfiguration.Builder(
						context).build());

				DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_launcher)
						.cacheInMemory().cacheOnDisc()
						.displayer(new RoundedBitmapDisplayer(0)).build();

				ImageView fieldImageView = new ImageView(context);
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 450);
				imageParams.setMargins(15, 15, 0, 15);
				fieldImageView.setLayoutParams(imageParams);

				imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId() + "_"
								+ BaseActivity.currentSelectedSurveyIDFeedbackFormActivity,
						fieldImageView, displayOptions);
				addView(fieldImageView);
			}
		}
		else if (questionViewType
				.equals(QuestionViewType.radio_button_rating)) {
			checkboxParams = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			checkboxParams.weight = 1.0f;
			checkboxParams.gravity = Gravity.CENTER_HORIZONTAL;
			// For Image
			if (!field.getFieldImageUrl().equalsIgnoreCase("")) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(new ImageLoaderConfiguration.Builder(
						context).build());

				DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_launcher)
						.cacheInMemory().cacheOnDisc()
						.displayer(new RoundedBitmapDisplayer(0)).build();

				ImageView fieldImageView = new ImageView(context);
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 450);
				imageParams.setMargins(15, 15, 0, 15);
				fieldImageView.setLayoutParams(imageParams);

				imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId() + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity,
						fieldImageView, displayOptions);
				addView(fieldImageView);
			}
		}

		else {
			// Types without their own branch get margin_between_rows (25 px by default) below each
			// option.
			checkboxParams.setMargins(0, 0, 0, margin_between_rows);

		}

		// current row that option views are added to
		LinearLayout buttonOuterLayout = new LinearLayout(context);

		// context must be an Activity, because the display metrics are read through its window
		// manager.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// left and right columns for the double-column layout
		LinearLayout doubleColoumnLabel_l_l;
		LinearLayout doubleColoumnLabel_r_l;

		// Column widths are a quarter of the screen width in the double layout and half otherwise,
		// each minus MaxWidthLinearLayout_width_daviation. On a 1080 px screen that is 270 or 540
		// px before the deduction.
		if (fieldDisplayLayout.equalsIgnoreCase("double")) {
			doubleColoumnLabel_l_l = new MaxWidthLinearLayout(
					context,
					(displayMetrics.widthPixels / 4)
							- (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));

			doubleColoumnLabel_r_l = new MaxWidthLinearLayout(
					context,
					(displayMetrics.widthPixels / 4)
							- (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));

		} else {
			doubleColoumnLabel_l_l = new MaxWidthLinearLayout(
					context,
					(displayMetrics.widthPixels / 2)
							- (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));

			doubleColoumnLabel_r_l = new MaxWidthLinearLayout(
					context,
					(displayMetrics.widthPixels / 2)
							- (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));

		}

		// Both values start at 1 and are recomputed on the first option. maxButtonPerRow is later
		// used as a divisor and modulus, and every path above leaves it at 1, 2 or 4, never 0.
		int maxButtonPerRow = 1;
		int maxButtonWidth = 1;

		for (int i = 0; i < options.size(); i++) {

			final CheckBox checkbox = new CustomCheckBox(context);

			try {
				checkbox.setTypeface(Util.getFontTypeFace(context,
						style_class.getFontFamily()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
				checkbox.setTag(R.id.ButtonType, "doubleColumn");
			} else {
				checkbox.setTag(R.id.ButtonType, "singleColumn");
			}

			ButtonStyle button_styles_rating = style_class.getButtonStyle();

			// label shown below an image option
			TextView optionTextView = null;

			switch (questionViewType) {
				case checkbox:

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						// This looks up a label with the id that the image branch assigns later
						// (fieldId + 9999 + i) inside this layout. A label that is already present
						// is reused, and a new TextView is created only when none is found.
						optionTextView = (TextView) findViewById(Integer.parseInt(field.getFieldId()) + 9999 + i);
						if (optionTextView == null) {
							optionTextView = new TextView(context);
						}
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode
								.equalsIgnoreCase("landscape")) {
							// In landscape with small fonts, the image label is cut by 60%, or by
							// 40% for surveyID "12730". After the 0.9 scaling for image options,
							// 16.2 becomes 6.48 or 9.72 dip.
							if (surveyID.equalsIgnoreCase("12730")) {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										textfield_textsize - (textfield_textsize * 40) / 100);
							} else {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										textfield_textsize - (textfield_textsize * 60) / 100);
							}
						} else if (font_type.equalsIgnoreCase("medium")
								&& FeedbackFormViewMode
								.equalsIgnoreCase("landscape")) {
							if (surveyID.equalsIgnoreCase("12730")) {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										textfield_textsize - (textfield_textsize * 40) / 100);

							} else {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
							}
						} else {
							// In all other cases the size is reduced by text_size_deduction_factor
							// percent of itself. A factor of 10 turns 16.2 into 14.58 dip.
							optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
						}
						try {
							// The option text is a JSON object of translations. Without an entry
							// for LangCode, the raw option string is shown.
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								optionTextView.setText(jsonObjectpro.getString(LangCode));
							} else {
								optionTextView.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {
							checkbox.setText(options.get(i).toString().trim());
							e.printStackTrace();
						}
						try {
							optionTextView.setTextColor(Color
									.parseColor(style_class
											.getFontColor_Value()));
						} catch (Exception e) {
							optionTextView.setTextColor(Color.BLACK);
						}
						try {
							optionTextView.setTypeface(Util.getFontTypeFace(context,
									style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								textfield_textsize);
						try {
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								checkbox.setText(jsonObjectpro.getString(LangCode));
							} else {
								checkbox.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {
							checkbox.setText(options.get(i).toString().trim());
							e.printStackTrace();

						}

						if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
								!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {

							checkbox.setTextDirection(TextView.TEXT_DIRECTION_RTL);
						}

						try {
							checkbox.setTextColor(Color
									.parseColor(style_class
											.getFontColor_Value()));
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
						}
					}

					break;
				case EffortRating:
					// Smiley effort options get no text. The picture comes from the background
					// chosen by choice weight further down.
					if (field.getFieldName().equalsIgnoreCase(
							"cesquestionsmiley")) {

					} else {
						try {
							String effortRatingOptions = options.get(i)
									.getFieldOptionName().trim();
							JSONObject jsonObject = new JSONObject(
									effortRatingOptions);
							if (jsonObject.has(LangCode)) {
								if (FeedbackFormViewMode
										.equalsIgnoreCase("portrait")) {

									checkbox.setText(jsonObject.getString(
											LangCode)
											.toString()
											.replace("-", " "));

								} else {
									// In landscape the last "-" becomes a line break and the rest
									// become spaces, so "Very-Low-Effort" becomes "Very Low" over
									// "Effort". In portrait every "-" becomes a space. Without an
									// entry for LangCode the button has no text.
									int index = jsonObject
											.getString(LangCode).toString()
											.lastIndexOf("-");
									if (index != -1) {
										String text = jsonObject
												.getString(LangCode);

										StringBuilder s = new StringBuilder(text);
										s.replace(index, index + 1, "\n");

										checkbox.setText(s.toString().replace(
												"-", " "));

									} else {
										checkbox.setText(jsonObject
												.getString(LangCode)
												.toString()
												.replace("-", " "));
									}
								}
							}
						} catch (JSONException e) {

							e.printStackTrace();

						}
						try {
							checkbox.setTextColor(Color
									.parseColor(button_styles_rating
											.getButtonFontColor()));
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
						}
						checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								textfield_textsize);

					}

					break;
				case SatisfactionRating:
					if (field.getFieldName().equalsIgnoreCase(
							"cssquestionsmiley")) {

					} else {
						try {
							String satisfactionRatingOPtions = options.get(i)
									.getFieldOptionName().trim();
							JSONObject satisfactionRating = new JSONObject(
									satisfactionRatingOPtions);
							if (satisfactionRating.has(LangCode)) {
								if (FeedbackFormViewMode
										.equalsIgnoreCase("portrait")) {

									checkbox.setText(satisfactionRating.getString(
											LangCode).toString()
											.replace("-", " "));

								} else {

									int index = satisfactionRating
											.getString(LangCode).toString()
											.lastIndexOf("-");

									if (index != -1) {
										String text = satisfactionRating
												.getString(LangCode);

										StringBuilder s = new StringBuilder(text);
										s.replace(index, index + 1, "\n");

										checkbox.setText(s.toString().replace(
												"-", " "));

									} else {
										checkbox.setText(satisfactionRating
												.getString(LangCode)
												.toString()
												.replace("-", " "));

									}

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// In landscape, except in the double layout, satisfaction buttons use 75%
						// of the base text size, so 18 becomes 13.5 dip.
						if (FeedbackFormViewMode
								.equalsIgnoreCase("landscape")

								&& !fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - 0.25f * textfield_textsize);
						} else {
							checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize);
						}
					}
					break;

				case mcq_button:
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);
					try {
						String pro = options.get(i).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						if (jsonObjectpro.has(LangCode)) {
							checkbox.setText(jsonObjectpro.getString(LangCode));
						} else {
							checkbox.setText(options.get(i).toString().trim());
						}
					} catch (JSONException e) {

						checkbox.setText(options.get(i).toString().trim());
						e.printStackTrace();

					}
					try {
						// The old design takes the text colour from the button style, and the new
						// design from the value font colour. Either one falls back to black.
						if (isOld) {
							checkbox.setTextColor(Color
									.parseColor(button_styles_rating
											.getButtonFontColor()));
						} else {
							checkbox.setTextColor(Color
									.parseColor(style_class
											.getFontColor_Value()));
						}


					} catch (Exception e) {
						checkbox.setTextColor(Color.BLACK);
					}

					break;
				case binary:
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);

					try {
						String pro = options.get(i).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						if (jsonObjectpro.has(LangCode)) {
							checkbox.setText(jsonObjectpro.getString(LangCode));
						} else {
							checkbox.setText(options.get(i).toString().trim());
						}
					} catch (JSONException e) {
						checkbox.setText(options.get(i).toString().trim());
						e.printStackTrace();
					}
					try {
						checkbox.setTextColor(Color
								.parseColor(button_styles_rating
										.getButtonFontColor()));
					} catch (Exception e) {
						checkbox.setTextColor(Color.BLACK);
					}

					break;
				case gender:
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);

					try {
						String pro = options.get(i).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						if (jsonObjectpro.has(LangCode)) {
							checkbox.setText(jsonObjectpro.getString(LangCode));
						} else {
							checkbox.setText(options.get(i).toString().trim());
						}
					} catch (JSONException e) {
						checkbox.setText(options.get(i).toString().trim());
						e.printStackTrace();
					}
					try {
						checkbox.setTextColor(Color.parseColor(button_styles_rating.getButtonFontColor()));
					} catch (Exception e) {
						checkbox.setTextColor(Color.BLACK);
					}
					break;
				case mcq_vertical_button_rating:
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);
					try {
						String pro = options.get(i).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						if (jsonObjectpro.has(LangCode)) {
							checkbox.setText(jsonObjectpro.getString(LangCode));
						} else {
							checkbox.setText(options.get(i).toString().trim());
						}
					} catch (JSONException e) {

						checkbox.setText(options.get(i).toString().trim());
						e.printStackTrace();

					}
					try {
						checkbox.setTextColor(Color
								.parseColor(button_styles_rating
										.getButtonFontColor()));
					} catch (Exception e) {
						checkbox.setTextColor(Color.BLACK);
					}

					break;
				case number_question_rating:
					String answer_name = options.get(i).toString();

					// Number-rating buttons show only the leading number. An option of two or more
					// characters keeps its first two characters, trimmed, with non-word characters
					// removed. For example, "10 - Extremely likely" becomes "10", "7 - Likely"
					// becomes "7", and "5." becomes "5". A one-character option is shown as it is.
					// An empty option text makes substring throw out of init.
					if (answer_name.length() > 1) {

						String s = answer_name.substring(0, 2);
						s = s.trim().replaceAll("[^\\w]", "");
						checkbox.setText(s);


					} else {
						checkbox.setText(options.get(i).toString()
								.substring(0, 1).trim());

					}
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);
					break;

				case radio_button:
					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						optionTextView = new TextView(context);
						// Image radio labels in small landscape are always cut by 60%, without the
						// survey exception that image check boxes have.
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode
								.equalsIgnoreCase("landscape")) {
							optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (textfield_textsize * 60) / 100);
						} else if (font_type.equalsIgnoreCase("medium")
								&& FeedbackFormViewMode
								.equalsIgnoreCase("landscape")) {

							if (surveyID.equalsIgnoreCase("12730")) {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										(textfield_textsize - (textfield_textsize * 40) / 100));

							} else {
								optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
										textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
							}
						} else {
							optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
						}
						try {
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								optionTextView.setText(jsonObjectpro.getString(LangCode));
							} else {
								optionTextView.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {
							checkbox.setText(options.get(i).toString().trim());
							e.printStackTrace();
						}
						try {
							optionTextView.setTextColor(Color
									.parseColor(style_class
											.getFontColor_Value()));
						} catch (Exception e) {
							optionTextView.setTextColor(Color.BLACK);
						}
						try {
							optionTextView.setTypeface(Util.getFontTypeFace(context,
									style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}

						// When choice labels are hidden, the image label is removed from layout
						// entirely (GONE), not just made invisible.
						if (field.getHideChoiceLabelInSurvey()
								.compareToIgnoreCase("1") == 0) {
							optionTextView.setVisibility(GONE);
						}

					} else {
						checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								textfield_textsize);
						try {
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								checkbox.setText(jsonObjectpro.getString(LangCode));
							} else {
								checkbox.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}

						if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
								!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {

							checkbox.setTextDirection(TextView.TEXT_DIRECTION_RTL);
						}

						// The radio drawable is separated from the text by
						// check_box_CompoundDrawablePadding, and the start padding moves the whole
						// control inward.
						checkbox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							checkbox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
						} else {
							checkbox.setPadding((int) context
											.getResources()
											.getDimension(R.dimen.check_box_padding_left),
									0, 0, 0);
						}
						try {
							checkbox.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
						}
					}
					break;

				case TermsAndConditions:
					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						TextView termsOptionTextView = (TextView) findViewById(Integer.parseInt(field.getFieldId()) + 9999 + i);
						termsOptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
						try {
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								termsOptionTextView.setText(jsonObjectpro.getString(LangCode));
							} else {
								termsOptionTextView.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {
							checkbox.setText(options.get(i).toString().trim());
							e.printStackTrace();
						}
						try {
							termsOptionTextView.setTextColor(Color
									.parseColor(style_class
											.getFontColor_Value()));
						} catch (Exception e) {
							termsOptionTextView.setTextColor(Color.BLACK);
						}
						try {
							termsOptionTextView.setTypeface(Util.getFontTypeFace(context,
									style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								textfield_textsize);
						try {
							String pro = options.get(i).toString()
									.trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								checkbox.setText(jsonObjectpro.getString(LangCode));
							} else {
								checkbox.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}

						checkbox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							checkbox.setPaddingRelative((int) this.context
											.getResources()
											.getDimension(R.dimen.check_box_padding_left),
									0, 0, 0);
						} else {
							checkbox.setPadding((int) context
											.getResources()
											.getDimension(R.dimen.check_box_padding_left),
									0, 0, 0);
						}
						try {
							checkbox.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
						}
					}

					break;
				case radio_button_rating:
					checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							textfield_textsize);
					try {
						String pro = options.get(i).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						if (jsonObjectpro.has(LangCode)) {
							checkbox.setText("   " + jsonObjectpro.getString(LangCode));
						} else {
							checkbox.setText(options.get(i).toString().trim());
						}
					} catch (JSONException e) {
						checkbox.setText("  " + options.get(i).toString().trim());


						e.printStackTrace();

					}
					try {
						checkbox.setTextColor(Color
								.parseColor(button_styles_rating
										.getButtonFontColor()));
					} catch (Exception e) {
						checkbox.setTextColor(Color.BLACK);
					}

					break;
				default:
					break;
			}

			// on the first option, measure the widest option to decide how many buttons fit in a row
			if (i == 0) {

				// This runs only once, on the first option. It measures every option's text with
				// this first check box's paint, so the text size and typeface chosen above for
				// option 0 apply to every measurement. It keeps the widest result, with twice
				// mcq_button_padding_left_new added. Options whose text does not parse as JSON are
				// left out of the measurement.
				for (int j = 0; j < options.size(); j++) {

					try {
						String pro = options.get(j).toString()
								.trim();
						JSONObject jsonObjectpro = new JSONObject(pro);
						int textWidth = UtilityFunctions.getTextWidth(jsonObjectpro.has(LangCode)
								? jsonObjectpro.getString(LangCode)
								: options.get(j).toString().trim(), checkbox.getPaint());
						int buttonSize = textWidth + (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new) * 2;

						switch (questionViewType) {
							case checkbox:
							case radio_button_rating:
								// Check box and radio_button_rating buttons get an extra 40 dp on
								// top of text and padding when the widest button is measured.
								buttonSize = buttonSize + Util.convertDpToPixel(40.0f, context);
								break;
							default:
								break;
						}

						if (buttonSize > maxButtonWidth) {
							maxButtonWidth = buttonSize;
						}
					} catch (JSONException e) {
						checkbox.setText(options.get(i).toString().trim());
						e.printStackTrace();
					}

				}

				// With the screen_type resource "Android" in portrait, every choice field is
				// stacked one per row regardless of text width. The field itself is marked
				// stacked, and the stacked checks below read that flag.
				if (getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
					field.setStacked(true);
					maxButtonPerRow = 1;
				} else {

					// The number of buttons per row comes from the widest button w and the usable
					// width, which is the screen width minus this padding. For example, with
					// padding 180 px on a 1080 px screen the usable width is 900. Then w = 200
					// gives 4 per row (800 < 900), w = 300 gives 2 (1200 > 900 but 600 < 900), and
					// w = 500 gives 1. The tests are strict, so w = 225 (exactly 900 for four)
					// gives 2.
					int padding = Util.convertDpToPixel(60.0f, context);

					// On a screen_type other than "Android" in portrait, the count is set to 2
					// whenever four buttons do not fit, even if two do not fit either.
					if (!getResources().getString(R.string.screen_type).equals("Android")
							&& FeedbackFormViewMode.equalsIgnoreCase("portrait")
							&& displayMetrics.widthPixels - padding < (maxButtonWidth * 4)) {
						maxButtonPerRow = 2;
					} else if (displayMetrics.widthPixels - padding > (maxButtonWidth * 4)) {
						maxButtonPerRow = 4;
					} else if (displayMetrics.widthPixels - padding > (maxButtonWidth * 2)) {
						maxButtonPerRow = 2;
					} else {
						maxButtonPerRow = 1;
					}
				}

			}

			// The stacked flag wins over the measured count. Stacked buttons use
			// Constant.BUTTON_STACKED_WEIGHT instead of the row-weight formula.
			if (field.isStacked()) {
				maxButtonPerRow = 1;
			}

			// Every option's check box receives this same LayoutParams object, so any later write
			// to checkboxParams inside the loop changes the params of all options already added,
			// not only the current one. This covers the weight set in the checkbox, mcq_button and
			// radio_button cases and the gravity set for new-design check boxes. All options end
			// up identical because the values written are the same on every pass: maxButtonPerRow
			// and the stacked flag do not change after the first option.
			checkbox.setLayoutParams(checkboxParams);


			switch (questionViewType) {

				case checkbox: {

					if (field.isStacked()) {
						checkboxParams.weight = Constant.BUTTON_STACKED_WEIGHT;
					} else {
						// This is the weight of each button when n buttons share a row, with n − 1
						// spacer frames of weight 0.02 between them and a row weightSum of 1.0.
						// For n = 4 the weight is (1 − 0.06) / 4 = 0.235, and 4 × 0.235 + 3 × 0.02
						// = 1.0. For n = 2 each button gets 0.49, and for n = 1 the button takes
						// the whole 1.0. The 0.02 must stay equal to the
						// getBlankFrameLayout(0.02f) spacer used when a button joins an existing
						// row.
						checkboxParams.weight = (1.0f - ((maxButtonPerRow - 1) * 0.02f)) / maxButtonPerRow;
					}

					final ButtonStyle button_styles_rating2 = style_class.getButtonStyle();
					final String buttonSelectedColor2 = button_styles_rating2.getButtonSelectedColor();

					final LinearLayout imageWrapper = new CustomLinearLayoutForCheckboxContainer(
							context);

					// rowLayout starts as the row left over from the previous option.
					// buttonOuterLayout is reassigned at the end of each pass so the next option
					// can append to that same row. On the first option it is still the detached
					// placeholder created before the loop. For that reason each branch below
					// either opens a new row or adds views directly when i is 0.
					LinearLayout rowLayout = buttonOuterLayout;

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {

						// Image options go two to a row, following numberOfImageCheckbox. A new
						// row starts at every even i.
						if (i % numberOfImageCheckbox == 0) {
							rowLayout = new LinearLayout(context);
							LayoutParams params2 = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								params2.gravity = Gravity.CENTER_HORIZONTAL;
							}

							rowLayout.setLayoutParams(params2);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								rowLayout
										.setGravity(Gravity.CENTER_HORIZONTAL);
							}
							rowLayout
									.setOrientation(LinearLayout.HORIZONTAL);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								rowLayout.addView(getblankLayoutSomethingimageCheckbox());
							}
							addView(rowLayout);
							// Bottom padding of twice image_checkbox_wrapper_ll_margin is added
							// only when another row follows. With five options, rows start at i =
							// 0, 2 and 4. The row at 4 gets no padding because 5 > 6 is false.
							if (options.size() > (numberOfImageCheckbox + i)) {
								rowLayout.setPadding(0, 0, 0, 2 * (int) context.getResources().getDimension(R.dimen.image_checkbox_wrapper_ll_margin));
							}
						}
					} else if (isOld && field.getButtonType().equalsIgnoreCase("doubleColumn")) {

						// The old double-column check box layout builds its two columns once, on
						// the first option. Even options go to the left column and odd options to
						// the right.
						if (i == 0) {

							rowLayout = new LinearLayout(context);

							LayoutParams params2 = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


							LayoutParams doubleColoumnLabel_l_l_P = new LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							doubleColoumnLabel_l_l_P.gravity = Gravity.CENTER_HORIZONTAL;
							// When IsBuildVrsnAbove_JELLY_BEAN_MR1 is set, the end margin is used,
							// so the gap flips sides for right-to-left text.
							if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
								doubleColoumnLabel_l_l_P.setMarginEnd((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
							}
							else {
								doubleColoumnLabel_l_l_P.setMargins(
										0,
										0,
										(int) context.getResources()
												.getDimension(
														R.dimen.doublecolumn_left_right_ll_margin),
										0);
							}

							LayoutParams doubleColoumnLabel_r_l_P = new LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							doubleColoumnLabel_r_l_P.gravity = Gravity.CENTER_HORIZONTAL;

							if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
								doubleColoumnLabel_r_l_P.setMarginStart((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
							}
							else {
								doubleColoumnLabel_r_l_P.setMargins(
										(int) context.getResources()
												.getDimension(
														R.dimen.doublecolumn_left_right_ll_margin),
										0, 0, 0
								);
							}

							if (FeedbackFormViewMode
									.equalsIgnoreCase("landscape")) {
								params2.gravity = Gravity.CENTER_HORIZONTAL;
							}

							doubleColoumnLabel_l_l.setLayoutParams(doubleColoumnLabel_l_l_P);
							doubleColoumnLabel_r_l.setLayoutParams(doubleColoumnLabel_r_l_P);
							doubleColoumnLabel_l_l
									.setOrientation(LinearLayout.VERTICAL);
							doubleColoumnLabel_r_l
									.setOrientation(LinearLayout.VERTICAL);

							rowLayout.setLayoutParams(params2);
							rowLayout
									.setOrientation(LinearLayout.HORIZONTAL);
							if (FeedbackFormViewMode
									.equalsIgnoreCase("landscape")) {
								rowLayout
										.setGravity(Gravity.CENTER_HORIZONTAL);
							}

							rowLayout.addView(doubleColoumnLabel_l_l);
							rowLayout.addView(doubleColoumnLabel_r_l);

							addView(rowLayout);
						}

						LayoutParams imageWrapperParams = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
							imageWrapperParams.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
						}
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							imageWrapperParams.gravity = Gravity.START;
						} else {
							imageWrapperParams.gravity = Gravity.LEFT;
						}
						imageWrapper.setLayoutParams(imageWrapperParams);
						imageWrapper.setGravity(Gravity.CENTER_VERTICAL);
						imageWrapper.setOrientation(LinearLayout.HORIZONTAL);
					}

					// square box that shows the tick mark
					TextView checkboxTickView = new TextView(context);
					// The tick box is square. "small" and "large" use their own dimension, and
					// every other font_type, including unknown values, uses the medium size.
					LayoutParams tickParams;
					if (font_type.equalsIgnoreCase("small")) {
						tickParams = new LayoutParams(
								(int) getResources().getDimension(R.dimen.check_box_size_small),
								(int) getResources().getDimension(R.dimen.check_box_size_small));
					} else if (font_type.equalsIgnoreCase("large")) {
						tickParams = new LayoutParams(
								(int) getResources().getDimension(R.dimen.check_box_size_large),
								(int) getResources().getDimension(R.dimen.check_box_size_large));
					} else {
						tickParams = new LayoutParams(
								(int) getResources().getDimension(R.dimen.check_box_size_medium),
								(int) getResources().getDimension(R.dimen.check_box_size_medium));
					}
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						tickParams.setMarginEnd((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
					} else {
						tickParams.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
					}
					tickParams.gravity = Gravity.CENTER_VERTICAL;
					checkboxTickView.setLayoutParams(tickParams);
					checkboxTickView.setBackground(initDrawableColorCheckBox());
					checkboxTickView.setGravity(Gravity.CENTER);
					// The tick is a string resource drawn with the websymbols font asset. Its text
					// colour starts transparent, so the box looks empty until the tick is
					// coloured.
					checkboxTickView.setText(getResources().getString(R.string.tick_mark_for_check_box));
					if (font_type.equalsIgnoreCase("small")) {
						checkboxTickView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.check_box_tick_small));
					} else if (font_type.equalsIgnoreCase("large")) {
						checkboxTickView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.check_box_tick_large));
					} else {
						checkboxTickView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.check_box_tick_medium));
					}
					checkboxTickView.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
					checkboxTickView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
					// Per-option view ids are fieldId plus a fixed offset plus the option index.
					// The offsets are 5555 for the tick box, 6666 for the badge frame, 7777 for
					// the tick symbol, 8888 for the wrapper and 9999 for the label. The offsets
					// are 1111 apart, so ids from two offsets of the same field only meet once i
					// reaches 1111. For example, fieldId 40 and option 2 give a tick box id of
					// 5597 and a label id of 10041. A fieldId that is not a plain integer makes
					// parseInt throw out of init.
					checkboxTickView.setId(Integer.parseInt(field.getFieldId()) + 5555 + i);
					checkboxTickView.setPadding(0, 0, 0, 0);

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {

						final CustomLinearLayoutView checkbox_wrapper = new CustomLinearLayoutView(context);
						checkbox_wrapper.setMinimumHeight(1);

						LayoutParams wrapperParams;
						// The wrapper width depends on font type and orientation. Small fonts in
						// landscape use image_checkbox_width_small, and other cases use
						// image_checkbox_width. For surveyID "12730" in landscape, both small and
						// medium use 80% of image_checkbox_width, so 300 px becomes 240 px.
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							if (surveyID.equalsIgnoreCase("12730")) {
								wrapperParams = new LayoutParams((int) (context.getResources().getDimension(R.dimen.image_checkbox_width) * 0.8), LayoutParams.MATCH_PARENT);
							} else {
								wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width_small), LayoutParams.MATCH_PARENT);
							}
						} else if (font_type.equalsIgnoreCase("medium")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							if (surveyID.equalsIgnoreCase("12730")) {
								wrapperParams = new LayoutParams((int) (context.getResources().getDimension(R.dimen.image_checkbox_width) * 0.8), LayoutParams.MATCH_PARENT);
							} else {
								wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.MATCH_PARENT);
							}
						} else {
							wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.MATCH_PARENT);
						}

						LinearLayout symbolRowLayout = new LinearLayout(context);
						LayoutParams symbolRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						symbolRowLayout.setGravity(Gravity.RIGHT);
						symbolRowLayout.setOrientation(LinearLayout.HORIZONTAL);
						symbolRowLayout.setLayoutParams(symbolRowParams);

						LinearLayout symbolLayout = new LinearLayout(context);
						symbolLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						symbolLayout.setOrientation(LinearLayout.HORIZONTAL);
						symbolLayout.setGravity(Gravity.RIGHT);

						checkbox_wrapper.setLayoutParams(wrapperParams);
						if (isOld) {
							checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(
									Color.parseColor(style_class.getFontColor_Value()),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
						} else {
							checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						}
						checkbox_wrapper.setOrientation(LinearLayout.VERTICAL);
						checkbox_wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
						checkbox_wrapper.setId(Integer.parseInt(field.getFieldId()) + 8888 + i);
						checkbox_wrapper.setPadding(
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));

						LinearLayout imageHolder = new LinearLayout(context);
						ImageView fieldImageView = new ImageView(context);

						// The image height is the wrapper width minus twice the wrapper padding,
						// so the picture fits inside the padded wrapper. For example, a 300 px
						// wrapper with 12 px padding gives a 276 px image. Small fonts in
						// landscape use the small width unless surveyID is "12730".
						int imageHeight;
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							imageHeight = (int) context.getResources().getDimension(R.dimen.image_checkbox_width_small)
									- (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2;
						} else {
							imageHeight = (int) context.getResources().getDimension(R.dimen.image_checkbox_width)
									- (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2;
						}
						LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
						imageParams.gravity = Gravity.CENTER;
						LayoutParams imageHolderParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
						imageHolderParams.gravity = Gravity.CENTER;

						if (!isOld) {
							imageHolder.setPadding(
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new));
						}
						imageHolder.setLayoutParams(imageHolderParams);
						imageHolder.setOrientation(LinearLayout.VERTICAL);
						imageHolder.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						fieldImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						fieldImageView.setAdjustViewBounds(true);
						fieldImageView.setLayoutParams(imageParams);

						ImageLoader imageLoader = ImageLoader.getInstance();
						ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
						if (!imageLoader.isInited()) {
							imageLoader.init(configuration);
						}
						new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.add_option_image11)
								.cacheInMemory().cacheOnDisc()
								.displayer(new RoundedBitmapDisplayer(0)).build();
						imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId()
								+ options.get(i).getFieldOptionId().split("-")[0]
								+ "_"
								+ BaseActivity.currentSelectedSurveyIDFeedbackFormActivity
								+ ".png", fieldImageView);

						final TextView checkboxtextView = optionTextView != null ? optionTextView : new TextView(context);
						LayoutParams labelViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						labelViewParams.gravity = Gravity.CENTER_HORIZONTAL;
						checkboxtextView.setLayoutParams(labelViewParams);
						checkboxtextView.setGravity(Gravity.CENTER_HORIZONTAL);
						checkboxtextView.setPadding(
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding), 0,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding));
						checkboxtextView.setId(Integer.parseInt(field.getFieldId()) + 9999 + i);
						checkboxtextView.setMinHeight(2);

						// invisible text that reserves room next to the tick badge
						TextView hiddenTextView = new TextView(context);
						hiddenTextView.setLayoutParams(new LayoutParams(10, LayoutParams.WRAP_CONTENT));
						hiddenTextView.setGravity(Gravity.CENTER_HORIZONTAL);
						hiddenTextView.setPadding(0, 0, 0,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding));
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							hiddenTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (textfield_textsize * 60) / 100);
						} else {
							hiddenTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
						}
						try {
							String pro = options.get(i).toString().trim();
							JSONObject jsonObjectpro = new JSONObject(pro);
							if (jsonObjectpro.has(LangCode)) {
								hiddenTextView.setText(jsonObjectpro.getString(LangCode));
							} else {
								hiddenTextView.setText(options.get(i).toString().trim());
							}
						} catch (JSONException e) {
							checkbox.setText(options.get(i).toString().trim());
							e.printStackTrace();
						}
						try {
							hiddenTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						hiddenTextView.setMaxLines(2);
						hiddenTextView.setMinHeight(2);
						hiddenTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						hiddenTextView.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));

						LinearLayout badgeSymbolLayout = new LinearLayout(context);
						badgeSymbolLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						badgeSymbolLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						badgeSymbolLayout.setGravity(Gravity.RIGHT);

						FrameLayout badgeFrameLayout = new FrameLayout(context);
						badgeFrameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

						final FrameLayout fr2 = new FrameLayout(context);
						fr2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

						final TextView checkboxtextViewSymbol = new TextView(context);

						CustomFramLayoutForRadioWithImage image = new CustomFramLayoutForRadioWithImage(context);
						image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						fr2.setId(Integer.parseInt(field.getFieldId()) + 6666 + i);
						fr2.setRotation(-90.0f);
						image.setGravity(Gravity.RIGHT);
						fr2.setBackground(context.getResources().getDrawable(R.drawable.image_check_box_badge_drawable));
						refreshLayerDrawable(fr2);

						LayoutParams symbolParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						labelViewParams.gravity = Gravity.RIGHT;
						checkboxtextViewSymbol.setLayoutParams(symbolParams);
						checkboxtextViewSymbol.setGravity(Gravity.RIGHT);
						checkboxtextViewSymbol.setText(getResources().getString(R.string.tick_mark_for_check_box));
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimension(R.dimen.image_checkbox_check_symbol_size_small));
						} else {
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
						checkboxtextViewSymbol.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
						checkboxtextViewSymbol.setId(Integer.parseInt(field.getFieldId()) + 7777 + i);

						checkbox_wrapper.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping the wrapper toggles the check box. The old design also
								// recolours both badge triangles, the wrapper border and the tick
								// symbol. The new design only recolours the label, and sets it to
								// black when the box is unchecked.
								if (checkbox.isChecked()) {
									checkbox.setChecked(false);
									if (isOld) {
										LayerDrawable background = (LayerDrawable) fr2.getBackground();
										RotateDrawable topTriangle = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id);
										RotateDrawable topTriangle2 = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
										GradientDrawable topShape = (GradientDrawable) topTriangle.getDrawable();
										GradientDrawable topShape2 = (GradientDrawable) topTriangle2.getDrawable();
										topShape.setColor(ContextCompat.getColor(context, android.R.color.transparent));
										topShape2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
										checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
												.getDrawableforImageCheckBox(Color.parseColor(style_class.getFontColor_Value()),
														(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
										checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
									} else {
										checkboxtextView.setTextColor(Color.BLACK);
									}
								} else {
									checkbox.setChecked(true);
									checkbox_wrapper.startAnimation(animBlink);
									if (isOld) {
										try {
											LayerDrawable background = (LayerDrawable) fr2.getBackground();
											RotateDrawable topTriangle = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id);
											RotateDrawable topTriangle2 = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
											GradientDrawable topShape = (GradientDrawable) topTriangle.getDrawable();
											GradientDrawable topShape2 = (GradientDrawable) topTriangle2.getDrawable();
											topShape.setColor(Color.parseColor(buttonSelectedColor2));
											topShape2.setColor(Color.parseColor(buttonSelectedColor2));
											checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
													.getDrawableforImageCheckBox(Color.parseColor(buttonSelectedColor2),
															(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
											checkboxtextViewSymbol.setTextColor(Color.parseColor(button_styles_rating2.getButtonSelectedFontColor()));
										} catch (Exception e) {
											// When the selected colour strings do not parse, the
											// wrapper and both triangles are painted white and the
											// tick is painted black.
											checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
													.getDrawableforImageCheckBox(Color.WHITE,
															(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
											style_class.getButtonStyle().getButtonSelectedColor();
											LayerDrawable background = (LayerDrawable) fr2.getBackground();
											RotateDrawable topTriangle = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id);
											RotateDrawable topTriangle2 = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
											GradientDrawable topShape = (GradientDrawable) topTriangle.getDrawable();
											GradientDrawable topShape2 = (GradientDrawable) topTriangle2.getDrawable();
											topShape.setColor(Color.WHITE);
											topShape2.setColor(Color.WHITE);
											checkboxtextViewSymbol.setTextColor(Color.BLACK);
										}
									} else {
										// For field name "checkbox" with isSelctionNeed false, the
										// box is still checked, but the label keeps its current
										// colour.
										if (FieldName.equalsIgnoreCase("checkbox") && !isSelctionNeed) {
											return;
										}
										checkboxtextView.setTextColor(Color.parseColor(style_class.getButtonStyle()
												.getFontColorSelectedBtn()));
									}
								}
							}
						});

						// The real check box is shrunk to 1 px but stays in the tree, so its
						// checked state and tags remain available. The wrapper is what the user
						// taps.
						checkbox.setHeight(1);
						checkbox.setWidth(1);
						if (isOld) {
							imageHolder.addView(fieldImageView);
						} else {
							imageHolder.addView(fieldImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						}
						image.addView(badgeFrameLayout);
						badgeFrameLayout.addView(fr2);
						badgeSymbolLayout.addView(checkboxtextViewSymbol);
						badgeFrameLayout.addView(badgeSymbolLayout);
						symbolLayout.addView(hiddenTextView);
						symbolLayout.addView(image);
						symbolRowLayout.addView(symbolLayout);
						if (isOld) {
							checkbox_wrapper.addView(symbolRowLayout);
							checkbox_wrapper.addView(imageHolder);
							checkbox_wrapper.addView(checkbox);
							checkbox_wrapper.addView(checkboxtextView);
						} else {
							checkbox_wrapper.addView(imageHolder);
							checkbox_wrapper.addView(checkbox);
							((LayoutParams) checkboxtextView.getLayoutParams()).weight = 1.0f;
							checkboxtextView.setGravity(Gravity.CENTER);
							checkbox_wrapper.addView(checkboxtextView);
						}
						rowLayout.addView(checkbox_wrapper);
						rowLayout.addView(getblankLayoutSomethingimageCheckbox());

					} else if (isOld && field.getButtonType().equalsIgnoreCase("doubleColumn")) {
						imageWrapper.addView(checkboxTickView);
						imageWrapper.addView(checkbox);
						checkbox.setGravity(Gravity.CENTER_VERTICAL);
						if (i % 2 == 0) {
							doubleColoumnLabel_l_l.addView(imageWrapper);
						} else {
							doubleColoumnLabel_r_l.addView(imageWrapper);
						}
					}

					// The CheckBox's own background and button drawable are made transparent.
					// Outside the image layout, the box shape is drawn by checkboxTickView beside
					// it, and only the CheckBox text shows.
					checkbox.setBackgroundResource(android.R.color.transparent);
					checkbox.setButtonDrawable(android.R.color.transparent);
					checkbox.setTag(R.id.checkboxlayoutID, "checkbox");
					checkbox.setFocusableInTouchMode(true);
					checkbox.setGravity(Gravity.CENTER_VERTICAL);

					if (!isOld) {

						imageWrapper.setBackground(new ButtonDrawableTemplates()
								.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));

						imageWrapper.setPadding((int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
					}

					// A tap anywhere on the wrapper row toggles the box, not only a tap on its
					// text.
					imageWrapper
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									if (checkbox.isChecked()) {
										checkbox.setChecked(false);
									} else {
										checkbox.setChecked(true);
									}
								}
							});

					// These check boxes are focusable in touch mode, and every time one gains
					// focus this listener flips its state. Any programmatic focus change on them
					// is therefore also a toggle.
					checkbox
							.setOnFocusChangeListener(new OnFocusChangeListener() {

								@Override
								public void onFocusChange(View v,
										boolean hasFocus) {

									if (hasFocus) {

										CheckBox check = (CheckBox) v;

										if (check.isChecked()) {
											check.setChecked(false);
										} else {
											check.setChecked(true);
										}
									}
								}
							});

					// Old single-column check boxes are added straight to this view, with a
					// margin_between_rows spacer between options but none after the last.
					if (isOld) {
						if (!field.getButtonType().equalsIgnoreCase(
								"doubleColumn")
								&& !field.getOptionHasImages().equalsIgnoreCase("1")) {
							// single-column without image
							imageWrapper.addView(checkboxTickView);
							imageWrapper.addView(checkbox);
							addView(imageWrapper);
							if (i < options.size() - 1)
								addView(getblankLayoutSomething(margin_between_rows));
						}
						buttonOuterLayout = rowLayout;
					}
					else if (!field.getOptionHasImages().equalsIgnoreCase("1")) {

						imageWrapper.addView(checkboxTickView);
						imageWrapper.addView(checkbox);
						// This writes to the LayoutParams object shared by all options, so every
						// check box in the grid gets left and centre-vertical gravity.
						checkboxParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
						imageWrapper.setLayoutParams(checkboxParams);
						// New-design grid. A new horizontal row starts whenever i is a multiple of
						// maxButtonPerRow, and a blank spacer is added below it. Every other
						// option joins the current row behind a 0.02 spacer frame. With
						// maxButtonPerRow = 2 and five options, the rows hold (0,1), (2,3) and
						// (4).
						if (i % maxButtonPerRow == 0) {

							buttonOuterLayout = new LinearLayout(context);
							LayoutParams paramsButton = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							buttonOuterLayout.setLayoutParams(paramsButton);
							buttonOuterLayout
									.setWeightSum(1.0f);
							buttonOuterLayout
									.setOrientation(LinearLayout.HORIZONTAL);

							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								buttonOuterLayout.setGravity(Gravity.CENTER);
							}

							addView(buttonOuterLayout);
							buttonOuterLayout.addView(imageWrapper);

							addView(getblankLayout());
						} else {
							FrameLayout frLayout = getBlankFrameLayout(0.02f);
							rowLayout.addView(frLayout);
							rowLayout.addView(imageWrapper);
							buttonOuterLayout = rowLayout;
						}

					} else {
						buttonOuterLayout = rowLayout;
					}

					break;
				}

				case EffortRating: {

					LinearLayout effortratingLayout = new LinearLayout(context);

					LayoutParams effortratingLayout_Params = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
					effortratingLayout_Params.gravity = Gravity.CENTER_HORIZONTAL;

					effortratingLayout.setLayoutParams(effortratingLayout_Params);

					effortratingLayout.setOrientation(LinearLayout.VERTICAL);

					LinearLayout answer_linear_laout;
					// The answer row is created once, on the first option, and reused by the later
					// options. It is attached to this view only after the last option.
					if (i == 0) {
						answer_linear_laout = new LinearLayout(context);
						LayoutParams params2 = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						params2.gravity = Gravity.CENTER_HORIZONTAL;
						if (FeedbackFormViewMode
								.equalsIgnoreCase("portrait") && !field.getFieldName()
								.equalsIgnoreCase(
										"cesquestionsmiley")) {
							answer_linear_laout
									.setOrientation(LinearLayout.VERTICAL);
							// Portrait button variants stack vertically, with one eighth of the
							// screen width as margin on both sides (135 px each on a 1080 px
							// screen).
							params2.setMargins(
									displayMetrics.widthPixels / 8, 0,
									displayMetrics.widthPixels / 8, 0);
						} else if (fieldDisplayLayout
								.equalsIgnoreCase("double") && !field.getFieldName()
								.equalsIgnoreCase(
										"cesquestionsmiley")) {
							answer_linear_laout
									.setOrientation(LinearLayout.VERTICAL);
						} else {
							answer_linear_laout
									.setOrientation(LinearLayout.HORIZONTAL);
						}

						answer_linear_laout.setLayoutParams(params2);

						if (FeedbackFormViewMode
								.equalsIgnoreCase("landscape") && !field.getFieldName()
								.equalsIgnoreCase(
										"cesquestionsmiley")
								&& fieldDisplayLayout
								.equalsIgnoreCase("single")) {
							// In landscape single layout, this leading spacer together with the
							// spacer added after every button gives equal gaps on both ends.
							answer_linear_laout
									.addView(getblankLayoutSomethingNPS());
						}
					} else {
						answer_linear_laout = buttonOuterLayout;
					}

					ButtonDrawableTemplates button_drawable_valur = new ButtonDrawableTemplates();
					ButtonStyle button_styles_rating2 = style_class
							.getButtonStyle();

					if (field.getFieldName().equalsIgnoreCase(
							"cesquestionsmiley")) {

						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							// The smiley picture is chosen by choice weight 1 to 5. Any other
							// number leaves the check box without a background, and a non-numeric
							// weight throws NumberFormatException out of init.
							switch (Integer.parseInt(options
									.get(i).getChoiceWeight())) {
								case 1:
									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_medium_double_column_view);
									}

									break;

								case 2:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_medium_double_column_view);
									}

									break;

								case 3:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_medium_double_column_view);
									}

									break;
								case 4:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_lage_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_medium_double_column_view);
									}

									break;

								case 5:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_medium_double_column_view);
									}

									break;
							}

						} else {
							switch (Integer.parseInt(options
									.get(i).getChoiceWeight())) {

								case 1:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_medium);
									}
									break;

								case 2:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_medium);
									}
									break;

								case 3:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_medium);
									}
									break;
								case 4:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_lage);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_medium);
									}
									break;

								case 5:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_medium);
									}
									break;
							}
						}

						// Smileys start at 20% opacity unless IsIconIntialStateBright is set.
						if (!IsIconIntialStateBright) {
							checkbox.setAlpha(0.2f);
						}

						checkbox.setTag(R.id.checkboxlayoutID,
								"EffortRating");
					} else {

						checkbox.setBackground(button_drawable_valur
								.getDrawableWithSolidBackgroundCircular(
										Color.parseColor(button_styles_rating2.getButtonColor()),
										Color.parseColor(button_styles_rating2.getButtonSelectedColor()),
										(int) getResources().getDimension(R.dimen.element_corner_radius)));

						checkbox.setPadding((int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
								(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
								(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
								(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding));

						checkbox.setTag(R.id.checkboxlayoutID,
								"EffortRating_button");

						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							// The minimum height is copied from the height of a bitmap resource.
							// The drawable must be a BitmapDrawable, or the cast throws
							// ClassCastException.
							if (font_type.equalsIgnoreCase("small")) {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_small_double_column_view))
												.getBitmap().getHeight());
							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_large_double_column_view))
												.getBitmap().getHeight());
							} else {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_medium_double_column_view))
												.getBitmap().getHeight());
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_small))
										.getBitmap().getHeight());
							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_large))
										.getBitmap().getHeight());
							} else {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_medium))
										.getBitmap().getHeight());
							}
						}

					}
					checkbox.setButtonDrawable(android.R.color.transparent);
					checkbox.setGravity(Gravity.CENTER);

					if (field.getFieldName().equalsIgnoreCase(
							"cesquestionsmiley")) {

						TextView answer_tv = new TextView(context);
						LayoutParams answer_tv_params = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
						answer_tv.setLayoutParams(answer_tv_params);
						answer_tv.setGravity(Gravity.CENTER_HORIZONTAL);
						answer_tv.setPadding(0, (int) context
										.getResources()
										.getDimension(
												R.dimen.cesquestionsmiley_bottom_txt_padding_top),
								0, 0);
						answer_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP
								, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);

						try {
							String effortRatingOptions = options.get(i)
									.getFieldOptionName().trim();
							JSONObject jsonObject = new JSONObject(
									effortRatingOptions);
							if (jsonObject.has(LangCode)) {
								// Smiley captions split on the last "-" the same way the button
								// text does, in both orientations.
								int index = jsonObject
										.getString(LangCode).toString()
										.lastIndexOf("-");
								if (index != -1) {
									String text = jsonObject
											.getString(LangCode);

									StringBuilder s = new StringBuilder(text);
									s.replace(index, index + 1, "\n");

									answer_tv.setText((s.toString().replace(
											"-", " ")));

								} else {
									answer_tv
											.setText(jsonObject
													.getString(
															LangCode)
													.toString()
													.replace("-", " "));
								}

							}
						} catch (JSONException e) {

							e.printStackTrace();

						}
						try {
							answer_tv.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						} catch (Exception e) {
							answer_tv.setTextColor(Color.BLACK);
						}

						try {

							answer_tv.setTypeface(Util.getFontTypeFace(context,
									style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						effortratingLayout.addView(checkbox);
						effortratingLayout.addView(answer_tv);

						// The smiley captions are collected in tv_list_EffortRating in display
						// order.
						tv_list_EffortRating.add(answer_tv);

						answer_linear_laout.addView(effortratingLayout);

					} else {

						answer_linear_laout.addView(checkbox);

					}

					// Spacer rules: in landscape double layout and in portrait, spacers go only
					// between buttons. In the remaining landscape single layout, a spacer follows
					// every button, and the leading spacer balances it. Smiley variants get no
					// spacers.
					if (FeedbackFormViewMode
							.equalsIgnoreCase("landscape")
							&& fieldDisplayLayout
							.equalsIgnoreCase("double")) {
						if (!field.getFieldName().equalsIgnoreCase(
								"cesquestionsmiley")
								&& i < options.size() - 1) {
							answer_linear_laout
									.addView(getblankLayoutSomethingNPS());
						}
					} else if (FeedbackFormViewMode
							.equalsIgnoreCase("portrait")) {
						if (!field.getFieldName().equalsIgnoreCase(
								"cesquestionsmiley")) {
							if (i < options.size() - 1) {
								answer_linear_laout
										.addView(getblankLayoutSomethingNPS());
							}

						}
					} else if (!field.getFieldName().equalsIgnoreCase(
							"cesquestionsmiley")) {
						answer_linear_laout
								.addView(getblankLayoutSomethingNPS());
					}

					if (i == options.size() - 1) {

						// The shared row goes on screen only here, after the last option has been
						// added to it.
						addView(answer_linear_laout);

						LinearLayout bottom_text_linear_layout = new LinearLayout(
								context);
						LayoutParams bottom_text_linear_layout_Params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);


						bottom_text_linear_layout
								.setLayoutParams(bottom_text_linear_layout_Params);

						bottom_text_linear_layout
								.setOrientation(LinearLayout.HORIZONTAL);

						leftTextView = new TextView(context);

						rightTextView = new TextView(context);


						middleTextView = new TextView(context);

						setNpsBottomText(1);

						bottom_text_linear_layout.addView(leftTextView);
						bottom_text_linear_layout.addView(middleTextView);
						bottom_text_linear_layout.addView(rightTextView);

					}

					buttonOuterLayout = answer_linear_laout;

					break;
				}

				case SatisfactionRating: {

					LinearLayout css_linear_laout;

					LinearLayout css_single_linear_laout = new LinearLayout(
							context);
					LayoutParams effortratingLayout_Params_new = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
					effortratingLayout_Params_new.gravity = Gravity.CENTER_HORIZONTAL;

					css_single_linear_laout
							.setLayoutParams(effortratingLayout_Params_new);

					css_single_linear_laout
							.setOrientation(LinearLayout.VERTICAL);
					if (i == 0) {
						css_linear_laout = new LinearLayout(context);
						LayoutParams params2 = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						params2.gravity = Gravity.CENTER_HORIZONTAL;
						if (FeedbackFormViewMode
								.equalsIgnoreCase("portrait") && !field.getFieldName()
								.equalsIgnoreCase(
										"cssquestionsmiley")) {
							css_linear_laout
									.setOrientation(LinearLayout.VERTICAL);
							// The old design centres the column with one eighth of the screen
							// width on both sides. The new design aligns it to one side and keeps
							// a single one-eighth margin.
							if (isOld) {
								params2.setMargins(
										displayMetrics.widthPixels / 8, 0,
										displayMetrics.widthPixels / 8, 0);
							} else {
								params2.gravity = Gravity.LEFT;
								// Right-to-left language codes get the one-eighth margin on the
								// left, and all others on the right.
								if (FeedbackFormViewMode
										.equalsIgnoreCase("portrait") && !TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
										!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
									params2.setMargins(displayMetrics.widthPixels / 8, 0, 0, 0);
								} else {
									params2.setMargins(0, 0, displayMetrics.widthPixels / 8, 0);
								}
							}
						} else if (fieldDisplayLayout
								.equalsIgnoreCase("double") && !field.getFieldName()
								.equalsIgnoreCase(
										"cssquestionsmiley")) {
							css_linear_laout
									.setOrientation(LinearLayout.VERTICAL);
						} else {
							css_linear_laout
									.setOrientation(LinearLayout.HORIZONTAL);
						}

						css_linear_laout.setLayoutParams(params2);

						if (FeedbackFormViewMode
								.equalsIgnoreCase("landscape") && !field.getFieldName()
								.equalsIgnoreCase(
										"cssquestionsmiley")
								&& fieldDisplayLayout
								.equalsIgnoreCase("single")) {

							css_linear_laout
									.addView(getblankLayoutSomethingNPS());
						}
					} else {
						css_linear_laout = buttonOuterLayout;
					}

					bd3 = new ButtonDrawableTemplates();
					ButtonStyle button_styles_rating2 = style_class
							.getButtonStyle();

					if (field.getFieldName().equalsIgnoreCase(
							"cssquestionsmiley")) {
						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							// Satisfaction smileys use the same weight-to-picture table as effort
							// smileys, including its range of 1 to 5.
							switch (Integer.parseInt(options
									.get(i).getChoiceWeight())) {

								case 1:
									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_medium_double_column_view);
									}

									break;

								case 2:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_medium_double_column_view);
									}

									break;

								case 3:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_medium_double_column_view);
									}

									break;
								case 4:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_lage_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_medium_double_column_view);
									}

									break;

								case 5:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_small_double_column_view);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_large_double_column_view);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_medium_double_column_view);
									}

									break;
							}

						} else {
							switch (Integer.parseInt(options
									.get(i).getChoiceWeight())) {

								case 1:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_lovingit_medium);
									}
									break;

								case 2:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_overjoyed_medium);
									}
									break;

								case 3:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_neutral_medium);
									}
									break;

								case 4:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_lage);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_sad_medium);
									}
									break;

								case 5:

									if (font_type
											.equalsIgnoreCase("small")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_small);
									} else if (font_type
											.equalsIgnoreCase("large")) {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_large);
									} else {
										checkbox
												.setBackgroundResource(R.drawable.csmiley_very_angry_medium);
									}
									break;

							}
						}
						if (!IsIconIntialStateBright) {
							checkbox.setAlpha(0.2f);
						}

						checkbox.setTag(R.id.checkboxlayoutID,
								"SatisfactionRating");
					} else {

						if (field
								.getIsButtonColored().equalsIgnoreCase("1")) {

							// When the options were reversed, index options.size() − i − 1 gives
							// each button the gradient step of its original position. The colour
							// therefore follows the option rather than the screen slot. With five
							// options, the option shown first (i = 0) takes step 4.
							checkbox
									.setBackground(bd3.getDrawableWithSolidBackgroundGradientForCss(
											field.isReverse() ? options.size() - i - 1 : i, true, Constant.BUTTON_RADIUS));
							checkbox.setTextColor(Color.WHITE);

							// Coloured buttons use white text. In the old design they start dimmed
							// to 20% unless IsIconIntialStateBright is set.
							if (isOld && !IsIconIntialStateBright) {
								checkbox.setAlpha(0.2f);
							}
						}
						else if (isOld) {

							checkbox
									.setBackground(bd3.getDrawableWithSolidBackgroundCircular(
											Color.parseColor(button_styles_rating2.getButtonColor()),
											Color.parseColor(button_styles_rating2.getButtonSelectedColor()),
											(int) getResources().getDimension(R.dimen.element_corner_radius)));
							try {
								checkbox.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
							} catch (Exception e) {
								checkbox.setTextColor(Color.BLACK);
								e.printStackTrace();
							}
						}
						else {
							checkbox
									.setBackground(bd3.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class,
											2, Constant.BUTTON_RADIUS));
							try {
								checkbox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
							} catch (Exception e) {
								checkbox.setTextColor(Color.BLACK);
								e.printStackTrace();
							}
						}

						if (isOld || FeedbackFormViewMode
								.equalsIgnoreCase("landscape")) {
							checkbox.setPadding(
									(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
									(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
									(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding),
									(int) context.getResources().getDimension(R.dimen.cesquestion_btn_checkbox_padding));
						} else {
							checkbox.setPadding(
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
						}

						checkbox.setTag(R.id.checkboxlayoutID,
								"EffortRating_button");
						checkbox.setButtonDrawable(android.R.color.transparent);

						checkbox.setGravity(Gravity.CENTER);

						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							if (font_type.equalsIgnoreCase("small")) {

								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_small_double_column_view))
												.getBitmap().getHeight());

							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_large_double_column_view))
												.getBitmap().getHeight());
							} else {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_medium_double_column_view))
												.getBitmap().getHeight());
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_small))
										.getBitmap().getHeight());
							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_large))
										.getBitmap().getHeight());
							} else {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_medium))
										.getBitmap().getHeight());
							}
						}
					}
					if (field.getFieldName().equalsIgnoreCase(
							"cssquestionsmiley")) {
						TextView answer_tv = new TextView(context);
						LayoutParams answer_tv_params = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
						answer_tv.setLayoutParams(answer_tv_params);
						answer_tv.setGravity(Gravity.CENTER_HORIZONTAL);
						answer_tv.setPadding(0, (int) context
										.getResources()
										.getDimension(
												R.dimen.cesquestionsmiley_bottom_txt_padding_top),
								0, 0);

						answer_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP
								, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);

						try {
							String satisfactionRatingOptions = options
									.get(i).getFieldOptionName().trim();
							JSONObject satisfactionRatingOptionsjsonObject = new JSONObject(
									satisfactionRatingOptions);
							if (satisfactionRatingOptionsjsonObject
									.has(LangCode)) {
								int index = satisfactionRatingOptionsjsonObject.getString(
										LangCode).lastIndexOf("-");
								if (index != -1) {
									// the last "-" becomes a line break
									String text = satisfactionRatingOptionsjsonObject.getString(LangCode);

									StringBuilder s = new StringBuilder(text);
									s.replace(index, index + 1, "\n");

									answer_tv.setText(s.toString().replace("-",
											" "));

								} else {
									answer_tv
											.setText(satisfactionRatingOptionsjsonObject
													.getString(LangCode)
													.toString()
													.replace("-", " "));
								}

							}
						} catch (JSONException e) {

							e.printStackTrace();

						}
						try {
							answer_tv.setTextColor(Color.parseColor(style_class
									.getFontColor_Value()));
						} catch (Exception e) {
							answer_tv.setTextColor(Color.BLACK);
						}

						try {

							answer_tv.setTypeface(Util.getFontTypeFace(context,
									style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}

						css_single_linear_laout.addView(checkbox);
						css_single_linear_laout.addView(answer_tv);
						tv_list_EffortRating.add(answer_tv);
						css_linear_laout.addView(css_single_linear_laout);

					} else {

						css_linear_laout.addView(checkbox);

					}

					if (FeedbackFormViewMode
							.equalsIgnoreCase("landscape")

							&& fieldDisplayLayout
							.equalsIgnoreCase("double")) {
						if (!field.getFieldName().equalsIgnoreCase(
								"cssquestionsmiley")
								&& i < options.size() - 1) {
							css_linear_laout
									.addView(getblankLayoutSomethingNPS());
						}
					} else if (FeedbackFormViewMode
							.equalsIgnoreCase("portrait")) {
						if (!field.getFieldName().equalsIgnoreCase(
								"cssquestionsmiley")) {
							if (i < options.size() - 1) {
								css_linear_laout
										.addView(getblankLayoutSomethingNPS());
							}

						}
					} else if (!field.getFieldName().equalsIgnoreCase(
							"cssquestionsmiley")) {
						css_linear_laout
								.addView(getblankLayoutSomethingNPS());
					}

					if (i == options.size() - 1) {

						addView(css_linear_laout);
						// for floating left right text
						LinearLayout bottom_text_linear_layout = new LinearLayout(
								context);
						LayoutParams bottom_text_linear_layout_Params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						bottom_text_linear_layout
								.setLayoutParams(bottom_text_linear_layout_Params);

						bottom_text_linear_layout
								.setOrientation(LinearLayout.HORIZONTAL);

						leftTextView = new TextView(context);

						rightTextView = new TextView(context);


						middleTextView = new TextView(context);

						setNpsBottomText(2);

						bottom_text_linear_layout.addView(leftTextView);
						bottom_text_linear_layout.addView(middleTextView);
						bottom_text_linear_layout.addView(rightTextView);
					}

					buttonOuterLayout = css_linear_laout;

					break;
				}
				case mcq_button: {

					if (isOld) {

						// In the old design a new row starts only on even options, so each row
						// holds at most two buttons.
						if (i % 2 == 0) {
							buttonOuterLayout = new LinearLayout(context);
							LayoutParams paramsButton = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							buttonOuterLayout.setLayoutParams(paramsButton);
							buttonOuterLayout.setWeightSum(1.0f);
							buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
						}

						ButtonDrawableTemplates button_drawable_valur_mcq_button = new ButtonDrawableTemplates();

						ButtonStyle button_styles_rating3 = style_class
								.getButtonStyle();

						// Enum valueOf throws IllegalArgumentException for a button name that is
						// not in ButtonNames and NullPointerException for null. Either one leaves
						// init.
						switch (ButtonNames.valueOf(button_styles_rating3.getButtonName())) {

							case solid_background:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackground(Color.parseColor(button_styles_rating3.getButtonColor()),
														Color.parseColor(button_styles_rating3.getButtonSelectedColor())));
								break;


							case solid_background_having_circular_corner:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_rating3.getButtonColor()),
														Color.parseColor(button_styles_rating3.
																getButtonSelectedColor()),
														(int) getResources().getDimension(R.dimen.element_corner_radius)));
								break;

							case solid_background_having_circular_corner_with_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(style_class.getFontColor_Label()),
														4, 10));
								break;

							case solid_background_having_circular_corner_with_stroke:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(style_class.getFontColor_Label()),
														2, 10));
								break;

							case solid_background_having_circular_corner_with_stroke_and_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(style_class.getFontColor_Label()),
														2, 3, 10));
								break;

							case solid_background_having_circular_sides:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_rating3.getButtonColor()),
														Color.parseColor(button_styles_rating3.getButtonSelectedColor()),
														30));
								break;

							case solid_background_having_circular_sides_with_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(style_class.getFontColor_Label()),
														4, 30));
								break;

							case solid_background_having_circular_sides_with_stroke:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(style_class.getFontColor_Label()),
														2, 30));
								break;

							case solid_background_having_circular_sides_with_stroke_and_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(button_styles_rating3.getButtonColor()),
														2, 3, 30));
								break;

							case solid_background_with_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(style_class.getFontColor_Label()),
														4));
								break;

							case solid_background_with_stroke:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(style_class.getFontColor_Label()),
														2));
								break;

							case solid_background_with_stroke_and_shadow:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(style_class.getFontColor_Label()),
														2, 3));
								break;

							default:
								checkbox
										.setBackground(button_drawable_valur_mcq_button
												.getDrawableWithSolidBackground(Color.parseColor(button_styles_rating3.getButtonColor()),
														Color.parseColor(button_styles_rating3.getButtonSelectedColor())));
								break;
						}

						checkbox.setButtonDrawable(android.R.color.transparent);
						checkbox.setPadding(
								(int) context.getResources().getDimension(
										R.dimen.mcq_button_padding),
								(int) context.getResources().getDimension(
										R.dimen.mcq_button_padding),
								(int) context.getResources().getDimension(
										R.dimen.mcq_button_padding),
								(int) context.getResources().getDimension(
										R.dimen.mcq_button_padding));

						checkbox.setGravity(Gravity.CENTER);
						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							if (font_type.equalsIgnoreCase("small")) {

								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_small_double_column_view))
												.getBitmap().getHeight());

							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_large_double_column_view))
												.getBitmap().getHeight());
							} else {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_medium_double_column_view))
												.getBitmap().getHeight());
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_small))
										.getBitmap().getHeight());
							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_large))
										.getBitmap().getHeight());
							} else {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_medium))
										.getBitmap().getHeight());
							}
						}

						buttonOuterLayout.addView(checkbox);

						// Old mcq buttons are laid out in pairs. After an even option that is not
						// last, a 0.09 spacer is added, so 0.45 + 0.09 + 0.45 = 0.99 of the row's
						// weightSum of 1.0 is used. The row is attached on an odd option or on the
						// last one, with a blank spacer between rows but none after the final row.
						// For example, five options give rows (0,1), (2,3) and (4).
						if (i % 2 == 0 && i != options.size() - 1) {
							FrameLayout frLayout = new FrameLayout(context);
							LayoutParams paramsmcqButton = new LayoutParams(
									0, LayoutParams.MATCH_PARENT);
							paramsmcqButton.weight = 0.09f;
							frLayout.setLayoutParams(paramsmcqButton);
							buttonOuterLayout.addView(frLayout);
						} else {
							addView(buttonOuterLayout);
							if (i != options.size() - 1)
								addView(getblankLayout());

						}

					} else {

						if (field.isStacked()) {
							checkboxParams.weight = Constant.BUTTON_STACKED_WEIGHT;
						} else {
							// This uses the same row-weight formula as the checkbox case. With n
							// buttons and 0.02 spacers, n × weight + (n − 1) × 0.02 = 1.0. For
							// example, three per row gives 0.3133 each.
							checkboxParams.weight = (1.0f - ((maxButtonPerRow - 1) * 0.02f)) / maxButtonPerRow;
						}

						checkbox
								.setBackground(new ButtonDrawableTemplates()
										.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));

						checkbox.setButtonDrawable(android.R.color.transparent);

						checkbox.setPadding(
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
						checkbox.setGravity(Gravity.CENTER);

						if (fieldDisplayLayout
								.equalsIgnoreCase("double")) {
							if (font_type.equalsIgnoreCase("small")) {

								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_small_double_column_view))
												.getBitmap().getHeight());

							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_large_double_column_view))
												.getBitmap().getHeight());
							} else {
								checkbox
										.setMinHeight(((BitmapDrawable) this
												.getResources()
												.getDrawable(
														R.drawable.textbox_bg_gray_medium_double_column_view))
												.getBitmap().getHeight());
							}
						} else {
							if (font_type.equalsIgnoreCase("small")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_small))
										.getBitmap().getHeight());
							} else if (font_type
									.equalsIgnoreCase("large")) {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_large))
										.getBitmap().getHeight());
							} else {
								checkbox.setMinHeight(((BitmapDrawable) this
										.getResources().getDrawable(
												R.drawable.textbox_bg_gray_medium))
										.getBitmap().getHeight());
							}
						}

						// The new mcq design uses the same grid as check boxes: a new row when i
						// is a multiple of maxButtonPerRow, otherwise a 0.02 spacer before joining
						// the current row.
						if (i % maxButtonPerRow == 0) {
							buttonOuterLayout = new LinearLayout(context);
							LayoutParams paramsButton = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							buttonOuterLayout.setLayoutParams(paramsButton);
							buttonOuterLayout
									.setWeightSum(1.0f);
							buttonOuterLayout
									.setOrientation(LinearLayout.HORIZONTAL);

							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								buttonOuterLayout.setGravity(Gravity.CENTER);
							}

							addView(buttonOuterLayout);
							buttonOuterLayout.addView(checkbox);

							addView(getblankLayout());
						} else {
							FrameLayout frLayout = getBlankFrameLayout(0.02f);
							buttonOuterLayout.addView(frLayout);
							buttonOuterLayout.addView(checkbox);
						}

					}

					checkbox.setTag(R.id.checkboxlayoutID, "mcq_button");

					break;
				}

				case binary: {

					if (i % 2 == 0) {
						buttonOuterLayout = new LinearLayout(context);
						LayoutParams paramsButton = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramsButton.gravity = Gravity.CENTER_HORIZONTAL;
						buttonOuterLayout.setLayoutParams(paramsButton);
						buttonOuterLayout
								.setOrientation(LinearLayout.HORIZONTAL);
						buttonOuterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					}

					ButtonDrawableTemplates button_drawable_valur_binary_value = new ButtonDrawableTemplates();

					style_class.getButtonStyle();

					if (FieldName.equalsIgnoreCase("rightwrong")) {

						// Right/wrong options are coloured by position: the first is green #00CC00
						// and the second red #FF0000. A "round" style uses half of
						// right_wrongBtnSize as the radius, which makes the square button a
						// circle; otherwise the radius is 2. Options after the second get no
						// background here. The fixed texts set here replace the option text chosen
						// earlier.
						if (i == 0) {
							if (field.getButtonStyle().equalsIgnoreCase("round")) {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(
														Color.parseColor("#00CC00"), 0, 0, (right_wrongBtnSize / 2)));
							} else {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(
														Color.parseColor("#00CC00"), 0, 0, 2));
							}
							checkbox.setText("\u00c3\u0083\u00c2\u00b5");
						}
						if (i == 1) {
							if (field.getButtonStyle().equalsIgnoreCase("round")) {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(
														Color.parseColor("#FF0000"), 0, 0, (right_wrongBtnSize / 2)));
							} else {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(
														Color.parseColor("#FF0000"), 0, 0, 2));
							}
							checkbox.setText("\u00c3\u0083\u00c5\u00bd");
							checkbox.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
						}

					} else {
						// True/false options use the same position colours but keep the option
						// text chosen earlier.
						if (i == 0) {

							if (field.getButtonStyle().equalsIgnoreCase("round")) {
								checkbox
										.setBackground(button_drawable_valur_binary_value.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField
												(Color.parseColor("#00CC00"), 0, 0, (right_wrongBtnSize / 2)));
							} else {
								checkbox
										.setBackground(button_drawable_valur_binary_value.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField
												(Color.parseColor("#00CC00"), 0, 0, 2));
							}
						}
						if (i == 1) {
							if (field.getButtonStyle().equalsIgnoreCase("round")) {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField
														(Color.parseColor("#FF0000"), 0, 0,
																(right_wrongBtnSize / 2)));
							} else {
								checkbox
										.setBackground(button_drawable_valur_binary_value
												.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField
														(Color.parseColor("#FF0000"), 0, 0, 2));
							}
						}

					}

					checkbox.setButtonDrawable(android.R.color.transparent);

					checkbox.setGravity(Gravity.CENTER);
					buttonOuterLayout.addView(checkbox);

					buttonOuterLayout.addView(getblankLayoutBinaryRating());
					// Binary buttons are placed in centred rows of two. Each button is followed by
					// a getblankLayoutBinaryRating spacer, and a first button that is not last
					// also gets a 0.09 frame. The row is attached on the second option or on the
					// last one.
					if (i % 2 == 0 && i != options.size() - 1) {
						FrameLayout frLayout = new FrameLayout(context);
						LayoutParams paramsbinaryButton = new LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						paramsbinaryButton.weight = 0.09f;
						frLayout.setLayoutParams(paramsbinaryButton);
						buttonOuterLayout.addView(frLayout);
					} else {
						addView(buttonOuterLayout);
						if (i != options.size() - 1)
							addView(getblankLayout());
					}
					checkbox.setTag(R.id.checkboxlayoutID, "binary");
					break;
				}

				case gender: {

					LinearLayout answer_linear_laout_for_gender;
					if (i % numberOfImageCheckbox == 0) {
						answer_linear_laout_for_gender = new LinearLayout(context);
						LayoutParams paramsForGenderLayout = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						paramsForGenderLayout.gravity = Gravity.CENTER_HORIZONTAL;

						answer_linear_laout_for_gender.setLayoutParams(paramsForGenderLayout);

						answer_linear_laout_for_gender
								.setOrientation(LinearLayout.HORIZONTAL);

						answer_linear_laout_for_gender
								.addView(getblankLayoutSomethingimageCheckbox());

						addView(answer_linear_laout_for_gender);

						// The gender rows use the same rule: padding only when options.size() > 2
						// + i, so the last row has none.
						if (options.size() > (numberOfImageCheckbox + i)) {
							answer_linear_laout_for_gender
									.setPadding(
											0,
											0,
											0,
											2 * (int) context
													.getResources()
													.getDimension(
															R.dimen.image_checkbox_wrapper_ll_margin));
						}

					} else {
						answer_linear_laout_for_gender = buttonOuterLayout;
					}

					CustomLinearLayoutView checkbox_wrapper1 = new CustomLinearLayoutView(context);
					checkbox_wrapper1.setMinimumHeight(1);

					int image_checkbox_width = (int) context
							.getResources()
							.getDimension(R.dimen.image_checkbox_width);

					LayoutParams wrapperParams1 = new LayoutParams(image_checkbox_width, LayoutParams.MATCH_PARENT);

					ButtonDrawableTemplates buttonDrawableTemplates1 = new ButtonDrawableTemplates();

					checkbox_wrapper1.setLayoutParams(wrapperParams1);
					checkbox_wrapper1.setOrientation(LinearLayout.VERTICAL);

					checkbox_wrapper1.setGravity(Gravity.CENTER_HORIZONTAL);

					// Gender ids come from the numeric part of the option id before the first "-",
					// plus 88 for the wrapper, 99 for the label and 77 for the tick symbol. For
					// example, option id "501-x" gives 589, 600 and 578. A non-numeric prefix
					// throws NumberFormatException out of init.
					checkbox_wrapper1.setId(Integer.parseInt(options.get(i).getFieldOptionId().split("-")[0]) + 88);

					checkbox_wrapper1.setBackgroundColor(0);

					LinearLayout imageWrapper1 = new LinearLayout(context);

					ImageView fieldImageView1 = new ImageView(context);

					LayoutParams layoutP1 = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					layoutP1.gravity = Gravity.CENTER;

					int Image_checkbox_image_wrapper_ll_height = (int) context
							.getResources()
							.getDimension(
									R.dimen.image_checkbox_image_wrapper_ll_height);

					LayoutParams imageWrapperParams1 = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							Image_checkbox_image_wrapper_ll_height);
					imageWrapperParams1.setMargins(
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));
					imageWrapperParams1.gravity = Gravity.CENTER;
					imageWrapper1.setLayoutParams(imageWrapperParams1);

					imageWrapper1.setOrientation(LinearLayout.VERTICAL);

					imageWrapper1.setBackground(buttonDrawableTemplates1
							.getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(
									Color.parseColor("#00CC00"), 0, 0, right_wrongBtnSize / 2));

					fieldImageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

					fieldImageView1.setAdjustViewBounds(true);

					fieldImageView1.setLayoutParams(layoutP1);

					ImageLoader imageLoader1 = ImageLoader.getInstance();
					ImageLoaderConfiguration configiration1 = new ImageLoaderConfiguration.Builder(
							context).build();
					if (!imageLoader1.isInited()) {
						imageLoader1.init(configiration1);
					}

					// Option 0 always shows the female image and every later option the male
					// image, whatever the option text. Reversing the options therefore changes
					// which option carries which picture.
					if (i == 0) {

						fieldImageView1
								.setImageResource(R.drawable.female);

					} else {
						fieldImageView1.setImageResource(R.drawable.male);
					}

					TextView answer_tv = new TextView(context);

					LayoutParams answer_tv_params = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
					answer_tv.setLayoutParams(answer_tv_params);
					answer_tv.setGravity(Gravity.CENTER_HORIZONTAL);

					answer_tv.setPadding(
							0,
							0,
							0,
							(int) context.getResources().getDimension(
									R.dimen.image_checkbox_textview_padding));
					answer_tv.setId(Integer.parseInt(options.get(i).getFieldOptionId().split("-")[0]) + 99);

					TextView checkboxtextViewSymbol1 = new TextView(context);

					LayoutParams checkboxtextViewSymbolParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
					checkboxtextViewSymbol1
							.setLayoutParams(checkboxtextViewSymbolParam);

					checkboxtextViewSymbol1
							.setGravity(Gravity.CENTER_HORIZONTAL);

					checkboxtextViewSymbol1
							.setText(this
									.getResources()
									.getString(
											R.string.tick_mark_for_check_box));

					checkboxtextViewSymbol1
							.setTextSize(
									TypedValue.COMPLEX_UNIT_PX,
									this.getResources().getDimension(
											R.dimen.image_checkbox_check_symbol_size));

					checkboxtextViewSymbol1.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
					checkboxtextViewSymbol1.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
					checkboxtextViewSymbol1.setId(Integer.parseInt(options.get(i).getFieldOptionId().split("-")[0]) + 77);

					checkbox_wrapper1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Tapping a gender wrapper only ever selects. It checks the box and
							// disables it, so later taps on the same wrapper do nothing.
							if (checkbox.isEnabled() && !checkbox.isChecked()) {
								checkbox.setChecked(true);
								checkbox.setEnabled(false);
							}
						}
					});

					checkbox.setHeight(1);
					checkbox.setWidth(1);

					imageWrapper1.addView(fieldImageView1);

					checkbox_wrapper1.addView(imageWrapper1);
					checkbox_wrapper1.addView(checkbox);

					answer_linear_laout_for_gender.addView(checkbox_wrapper1);

					answer_linear_laout_for_gender
							.addView(getblankLayoutSomethingimageCheckbox());

					checkbox.setButtonDrawable(android.R.color.transparent);
					checkbox.setTag(R.id.checkboxlayoutID, "gender");
					checkbox.setFocusableInTouchMode(true);
					checkbox.setGravity(Gravity.CENTER_VERTICAL);
					checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								CheckBox check = (CheckBox) v;

								if (check.isChecked()) {
									check.setChecked(false);
								} else {
									check.setChecked(true);
								}
							}
						}
					});

					buttonOuterLayout = answer_linear_laout_for_gender;

					break;
				}

				case mcq_vertical_button_rating: {

					// Every vertical rating option gets its own full-width row, inset by one
					// eighth of the screen width on each side. A blank spacer follows each row
					// except the last.
					buttonOuterLayout = new LinearLayout(context);
					LayoutParams paramsButton = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					paramsButton.setMargins(displayMetrics.widthPixels / 8, 0, displayMetrics.widthPixels / 8, 0);
					buttonOuterLayout.setLayoutParams(paramsButton);
					buttonOuterLayout.setWeightSum(1.0f);
					buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);

					ButtonDrawableTemplates button_drawable_valur_vertical = new ButtonDrawableTemplates();
					ButtonStyle button_styles_vertical = style_class.getButtonStyle();
					String fontColor_Label = style_class.getFontColor_Label();

					// The vertical rating button style goes through the same ButtonNames lookup,
					// with the same exceptions for unknown or null names.
					switch (ButtonNames.valueOf(button_styles_vertical.getButtonName())) {
						case solid_background:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackground(Color.parseColor(button_styles_vertical.getButtonColor()),
											Color.parseColor(button_styles_vertical.getButtonSelectedColor())));
							break;
						case solid_background_having_circular_corner:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_vertical.getButtonColor()),
											Color.parseColor(button_styles_vertical.getButtonSelectedColor()),
											(int) getResources().getDimension(R.dimen.element_corner_radius)));
							break;
						case solid_background_having_circular_corner_with_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 4, 10));
							break;
						case solid_background_having_circular_corner_with_stroke:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(fontColor_Label), 2, 10));
							break;
						case solid_background_having_circular_corner_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 2, 3, 10));
							break;
						case solid_background_having_circular_sides:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_vertical.getButtonColor()),
											Color.parseColor(button_styles_vertical.getButtonSelectedColor()), 30));
							break;
						case solid_background_having_circular_sides_with_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 4, 30));
							break;
						case solid_background_having_circular_sides_with_stroke:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(fontColor_Label), 2, 30));
							break;
						case solid_background_having_circular_sides_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 2, 3, 30));
							break;
						case solid_background_with_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(fontColor_Label), 4));
							break;
						case solid_background_with_stroke:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(fontColor_Label), 2));
							break;
						case solid_background_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_vertical
									.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(fontColor_Label), 2, 3));
							break;
						default:
							break;
					}

					checkbox.setButtonDrawable(android.R.color.transparent);
					// Below SDK 17 the padding is cleared to zero. Other versions keep the check
					// box's default padding.
					if (Build.VERSION.SDK_INT < 17) {
						checkbox.setPadding(0, 0, 0, 0);
					}

					if (fieldDisplayLayout
							.equalsIgnoreCase("double")) {
						if (font_type.equalsIgnoreCase("small")) {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_small_double_column_view))
											.getBitmap().getHeight());
						} else if (font_type
								.equalsIgnoreCase("large")) {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_large_double_column_view))
											.getBitmap().getHeight());
						} else {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_medium_double_column_view))
											.getBitmap().getHeight());
						}
					} else {
						if (font_type.equalsIgnoreCase("small")) {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_small))
									.getBitmap().getHeight());
						} else if (font_type
								.equalsIgnoreCase("large")) {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_large))
									.getBitmap().getHeight());
						} else {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_medium))
									.getBitmap().getHeight());
						}
					}

					checkbox.setGravity(Gravity.CENTER);
					checkbox.setFocusableInTouchMode(true);
					checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								CheckBox check = (CheckBox) v;

								if (check.isChecked()) {
									check.setChecked(false);
								} else {
									check.setChecked(true);
								}
							}
						}
					});

					buttonOuterLayout.addView(checkbox);
					addView(buttonOuterLayout);
					if (i != options.size() - 1) {
						addView(getblankLayout());
					}

					break;
				}

				case number_question_rating: {

					// new design in portrait shows one button per row
					boolean isPortraitNewDesign = !FeedbackFormViewMode.equalsIgnoreCase("landscape") && !isOld;

					LinearLayout npsLayout;
					// In the old design or in landscape, all number buttons share one horizontal
					// row created at i = 0. In the new portrait design, each option gets its own
					// vertical layout and is attached immediately.
					if (!isPortraitNewDesign && i != 0) {
						npsLayout = buttonOuterLayout;
					} else {
						npsLayout = new LinearLayout(context);
						LayoutParams npsLayoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						npsLayout.setLayoutParams(npsLayoutParams);
						if (FeedbackFormViewMode.equalsIgnoreCase("portrait") && !isOld) {
							npsLayout.setOrientation(LinearLayout.VERTICAL);
							if (FeedbackFormViewMode
									.equalsIgnoreCase("portrait") && !TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
									!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
								// For right-to-left language codes the one-eighth margin goes on
								// the left, and for the others on the right.
								npsLayoutParams.setMargins(displayMetrics.widthPixels / 8, 0, 0, 0);
							} else {
								npsLayoutParams.setMargins(0, 0, displayMetrics.widthPixels / 8, 0);
							}
						} else {
							npsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
							npsLayout.setOrientation(LinearLayout.HORIZONTAL);
						}
						// The leading spacer pairs with the spacer added after every button, so
						// the row has equal gaps at both ends.
						if (isOld || FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							npsLayout.addView(getblankLayoutSomethingNPS());
						}
					}

					bd = new ButtonDrawableTemplates();
					ButtonStyle button_styles_nps = style_class.getButtonStyle();

					// The background is chosen from button style and the coloured flag: "round"
					// and uncoloured, "round" and coloured, "square" and coloured, or anything
					// else. A colour string that does not parse falls back to black text.
					if (field.getButtonStyle().equalsIgnoreCase("round")
							&& field.getIsButtonColored().equalsIgnoreCase("0")) {
						if (isOld) {
							checkbox.setBackground(bd.getDrawableWithSolidBackgroundCircular(
									Color.parseColor(button_styles_nps.getButtonColor()),
									Color.parseColor(button_styles_nps.getButtonSelectedColor()),
									numberRatingBtnSize / 2));
						} else {
							checkbox.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class,
									2, FeedbackFormViewMode.equalsIgnoreCase("landscape") ? 100 : Constant.BUTTON_RADIUS));
						}
						try {
							if (isOld) {
								checkbox.setTextColor(Color.parseColor(button_styles_nps.getButtonFontColor()));
							} else {
								checkbox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
							}
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
							e.printStackTrace();
						}
					} else if (field.getButtonStyle().equalsIgnoreCase("round")
							&& field.getIsButtonColored().equalsIgnoreCase("1")) {
						// For the same reason as the satisfaction buttons, the gradient index is
						// mirrored when the option list was reversed. The landscape radius
						// numberRatingBtnSize / 2 is 30 px with the default size of 60, which
						// turns the 60 × 60 button into a circle.
						checkbox.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(
								field.isReverse() ? options.size() - i - 1 : i,
								FeedbackFormViewMode.equalsIgnoreCase("landscape") ? numberRatingBtnSize / 2 : Constant.BUTTON_RADIUS,
								false));
						checkbox.setTextColor(Color.WHITE);
					} else if (field.getButtonStyle().equalsIgnoreCase("square")
							&& field.getIsButtonColored().equalsIgnoreCase("1")) {
						// Square coloured buttons use the same mirrored gradient index but a fixed
						// corner radius from element_corner_radius_new.
						checkbox.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(
								field.isReverse() ? options.size() - i - 1 : i,
								(int) getResources().getDimension(R.dimen.element_corner_radius_new), false));
						checkbox.setTextColor(Color.WHITE);
					} else {
						if (isOld) {
							checkbox.setBackground(bd.getDrawableWithSolidBackground(
									Color.parseColor(button_styles_nps.getButtonColor()),
									Color.parseColor(button_styles_nps.getButtonSelectedColor())));
						} else {
							checkbox.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class,
									2, Constant.BUTTON_RADIUS));
						}
						try {
							if (isOld) {
								checkbox.setTextColor(Color.parseColor(button_styles_nps.getButtonFontColor()));
							} else {
								checkbox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
							}
						} catch (Exception e) {
							checkbox.setTextColor(Color.BLACK);
							e.printStackTrace();
						}
					}

					checkbox.setButtonDrawable(android.R.color.transparent);
					if (!isOld && !FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						checkbox.setPadding(
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
					} else {
						checkbox.setPadding(0, 0, 0, 0);
					}
					checkbox.setGravity(Gravity.CENTER);
					checkbox.setTag(R.id.checkboxlayoutID, "number_question_rating");
					npsLayout.addView(checkbox);
					npsLayout.addView(getblankLayoutSomethingNPS());

					// In the new portrait design the bottom texts are built for every option.
					// Otherwise they are built once, after the last option.
					if (isPortraitNewDesign || i == options.size() - 1) {
						LinearLayout bottom_text_linear_layout = new LinearLayout(context);
						LayoutParams bottom_text_linear_layout_Params = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						if (helpTextOnTop) {
							bottom_text_linear_layout_Params.setMargins(0, 0, 0,
									(int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin));
						} else {
							bottom_text_linear_layout_Params.setMargins(0,
									(int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin),
									0, 0);
						}
						bottom_text_linear_layout.setLayoutParams(bottom_text_linear_layout_Params);
						bottom_text_linear_layout.setOrientation(LinearLayout.HORIZONTAL);

						leftTextView = new TextView(context);
						rightTextView = new TextView(context);
						middleTextView = new TextView(context);

						setNpsBottomText(0);

						// The help-text row is hidden when the left text is empty.
						if (leftTextView.getText().toString().equalsIgnoreCase("")) {
							bottom_text_linear_layout.setVisibility(GONE);
						}

						bottom_text_linear_layout.addView(leftTextView);
						bottom_text_linear_layout.addView(middleTextView);
						bottom_text_linear_layout.addView(rightTextView);

						// In the new portrait design the help-text row is never attached. Instead
						// the end labels are appended to the first and last buttons, so "0" plus
						// "Not likely" becomes "0 - Not likely".
						if (!isOld && !FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							if (i == 0 && leftTextView.getText().length() > 0) {
								checkbox.setText(checkbox.getText() + " - " + leftTextView.getText());
							} else if (i == options.size() - 1 && rightTextView.getText().length() > 0) {
								checkbox.setText(checkbox.getText() + " - " + rightTextView.getText());
							}
							addView(npsLayout);
						} else if (helpTextOnTop) {
							addView(bottom_text_linear_layout);
							addView(npsLayout);
						} else {
							addView(npsLayout);
							addView(bottom_text_linear_layout);
						}
					}

					buttonOuterLayout = npsLayout;

					break;
				}

				case radio_button: {

					if (field.isStacked()) {
						checkboxParams.weight = Constant.BUTTON_STACKED_WEIGHT;
					} else {
						// This is the same weight formula again, so radio buttons line up with
						// check boxes and mcq buttons that have the same maxButtonPerRow.
						checkboxParams.weight = (1.0f - ((maxButtonPerRow - 1) * 0.02f)) / maxButtonPerRow;
					}

					final ButtonStyle button_styles_rating3 = style_class.getButtonStyle();
					final String buttonSelectedColor3 = button_styles_rating3.getButtonSelectedColor();
					button_styles_rating3.getButtonColor();

					LinearLayout rowLayout = buttonOuterLayout;

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						if (i % numberOfImageCheckbox == 0) {
							rowLayout = new LinearLayout(context);
							LayoutParams params2 = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								params2.gravity = Gravity.CENTER_HORIZONTAL;
							}
							rowLayout.setLayoutParams(params2);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
							}
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								rowLayout.addView(getblankLayoutSomethingimageCheckbox());
							}
							addView(rowLayout);
							// The padding rule matches image check boxes: only rows that have
							// another row after them get the doubled bottom padding.
							if (options.size() > (numberOfImageCheckbox + i)) {
								rowLayout.setPadding(0, 0, 0, 2 * (int) context.getResources().getDimension(R.dimen.image_checkbox_wrapper_ll_margin));
							}
						}
					} else if (isOld && field.getButtonType().equalsIgnoreCase("doubleColumn") && i == 0) {
						rowLayout = new LinearLayout(context);
						LayoutParams params2 = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						LayoutParams doubleColoumnLabel_l_l_P = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						doubleColoumnLabel_l_l_P.gravity = Gravity.CENTER_HORIZONTAL;
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							doubleColoumnLabel_l_l_P.setMarginEnd((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
						} else {
							doubleColoumnLabel_l_l_P.setMargins(0, 0,
									(int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0);
						}
						LayoutParams doubleColoumnLabel_r_l_P = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						doubleColoumnLabel_r_l_P.gravity = Gravity.CENTER_HORIZONTAL;
						doubleColoumnLabel_r_l_P.setMargins(
								(int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0, 0, 0);
						if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							params2.gravity = Gravity.CENTER_HORIZONTAL;
						}
						doubleColoumnLabel_l_l.setLayoutParams(doubleColoumnLabel_l_l_P);
						doubleColoumnLabel_r_l.setLayoutParams(doubleColoumnLabel_r_l_P);
						doubleColoumnLabel_l_l.setOrientation(LinearLayout.VERTICAL);
						doubleColoumnLabel_r_l.setOrientation(LinearLayout.VERTICAL);
						rowLayout.setLayoutParams(params2);
						rowLayout.setOrientation(LinearLayout.HORIZONTAL);
						if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						rowLayout.addView(doubleColoumnLabel_l_l);
						rowLayout.addView(doubleColoumnLabel_r_l);
						addView(rowLayout);
					}

					// When IsBuildVrsnAbove_JELLY_BEAN_MR1 is set, the drawable is placed at the
					// start edge, so it moves to the right for right-to-left text.
					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(initDrawableColorRadio(), null, null, null);
					} else {
						checkbox.setCompoundDrawablesWithIntrinsicBounds(initDrawableColorRadio(), null, null, null);
					}

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {

						final CustomLinearLayoutView checkbox_wrapper = new CustomLinearLayoutView(context);
						checkbox_wrapper.setMinimumHeight(1);

						LayoutParams wrapperParams;
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							if (surveyID.equalsIgnoreCase("12730")) {
								wrapperParams = new LayoutParams((int) (context.getResources().getDimension(R.dimen.image_checkbox_width) * 0.8), LayoutParams.MATCH_PARENT);
							} else {
								wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width_small), LayoutParams.MATCH_PARENT);
							}
						} else if (font_type.equalsIgnoreCase("medium")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							if (surveyID.equalsIgnoreCase("12730")) {
								wrapperParams = new LayoutParams((int) (context.getResources().getDimension(R.dimen.image_checkbox_width) * 0.8), LayoutParams.MATCH_PARENT);
							} else {
								wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.MATCH_PARENT);
							}
						} else {
							wrapperParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.MATCH_PARENT);
						}

						LinearLayout symbolRowLayout = new LinearLayout(context);
						LayoutParams symbolRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						symbolRowLayout.setGravity(Gravity.RIGHT);
						symbolRowLayout.setOrientation(LinearLayout.HORIZONTAL);
						symbolRowLayout.setLayoutParams(symbolRowParams);

						LinearLayout symbolLayout = new LinearLayout(context);
						symbolLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						symbolLayout.setOrientation(LinearLayout.HORIZONTAL);
						symbolLayout.setGravity(Gravity.RIGHT);

						checkbox_wrapper.setLayoutParams(wrapperParams);
						if (isOld) {
							checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(
									Color.parseColor(style_class.getFontColor_Value()),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
						} else {
							checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						}
						checkbox_wrapper.setOrientation(LinearLayout.VERTICAL);
						if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							checkbox_wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						checkbox_wrapper.setId(Integer.parseInt(field.getFieldId()) + 8888 + i);
						checkbox_wrapper.setPadding(
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));

						LinearLayout imageHolder = new LinearLayout(context);
						if (!isOld) {
							imageHolder.setPadding(
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new),
									(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new));
						}

						ImageView fieldImageView = new ImageView(context);

						int imageHeight;
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							imageHeight = (int) context.getResources().getDimension(R.dimen.image_checkbox_width_small)
									- (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2;
						} else {
							imageHeight = (int) context.getResources().getDimension(R.dimen.image_checkbox_width)
									- (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2;
						}
						LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
						imageParams.gravity = Gravity.CENTER;
						LayoutParams imageHolderParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
						imageHolderParams.gravity = Gravity.CENTER;

						imageHolder.setLayoutParams(imageHolderParams);
						imageHolder.setOrientation(LinearLayout.VERTICAL);
						imageHolder.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						fieldImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						fieldImageView.setAdjustViewBounds(true);
						fieldImageView.setLayoutParams(imageParams);

						ImageLoader imageLoader = ImageLoader.getInstance();
						ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
						if (!imageLoader.isInited()) {
							imageLoader.init(configuration);
						}
						new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.add_option_image11)
								.cacheInMemory().cacheOnDisc()
								.displayer(new RoundedBitmapDisplayer(0)).build();
						// This uses the same file name rule as image check boxes: field id, then
						// the option id part before "-", then "_", the survey id and ".png".
						imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId()
								+ options.get(i).getFieldOptionId().split("-")[0]
								+ "_"
								+ BaseActivity.currentSelectedSurveyIDFeedbackFormActivity
								+ ".png", fieldImageView);

						final TextView checkboxtextView = optionTextView == null ? new TextView(context) : optionTextView;
						LayoutParams labelViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						labelViewParams.gravity = Gravity.CENTER_HORIZONTAL;
						checkboxtextView.setLayoutParams(labelViewParams);
						checkboxtextView.setGravity(Gravity.CENTER_HORIZONTAL);
						checkboxtextView.setPadding(0, 0, 0,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding));
						checkboxtextView.setId(Integer.parseInt(field.getFieldId()) + 9999 + i);
						checkboxtextView.setMaxLines(2);
						checkboxtextView.setMinHeight(2);

						// invisible text that reserves room next to the tick badge
						TextView hiddenTextView = new TextView(context);
						hiddenTextView.setLayoutParams(new LayoutParams(10, LayoutParams.WRAP_CONTENT));
						hiddenTextView.setGravity(Gravity.CENTER_HORIZONTAL);
						hiddenTextView.setPadding(0, 0, 0,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding));
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							hiddenTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (textfield_textsize * 60) / 100);
						} else {
							hiddenTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
						}
						try {
							String pro = options.get(i).toString().trim();
							if (new JSONObject(pro).has(LangCode)) {
								hiddenTextView.setText("it is a vey big text , just temp solution, i hope this is enoght");
							} else {
								hiddenTextView.setText("it is a vey big tast , just temp solution, i hope this is enough");
							}
						} catch (JSONException e) {
							hiddenTextView.setText("it is a vey big tast , just temp solution, i hope this is enough");
							e.printStackTrace();
						}
						try {
							hiddenTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						hiddenTextView.setMaxLines(2);
						hiddenTextView.setMinHeight(2);
						hiddenTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						hiddenTextView.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));

						LinearLayout badgeSymbolLayout = new LinearLayout(context);
						badgeSymbolLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						badgeSymbolLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						badgeSymbolLayout.setGravity(Gravity.RIGHT);

						FrameLayout badgeFrameLayout = new FrameLayout(context);
						badgeFrameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

						final FrameLayout fr2 = new FrameLayout(context);
						fr2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

						final TextView checkboxtextViewSymbol = new TextView(context);

						CustomFramLayoutForRadioWithImage image = new CustomFramLayoutForRadioWithImage(context);
						image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						fr2.setId(Integer.parseInt(field.getFieldId()) + 6666 + i);
						fr2.setRotation(-90.0f);
						image.setGravity(Gravity.RIGHT);
						fr2.setBackground(context.getResources().getDrawable(R.drawable.image_check_box_badge_drawable));
						refreshLayerDrawable(fr2);

						LayoutParams symbolParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						labelViewParams.gravity = Gravity.RIGHT;
						checkboxtextViewSymbol.setLayoutParams(symbolParams);
						checkboxtextViewSymbol.setGravity(Gravity.RIGHT);
						checkboxtextViewSymbol.setText(getResources().getString(R.string.tick_mark_for_check_box));
						if (font_type.equalsIgnoreCase("small")
								&& FeedbackFormViewMode.equalsIgnoreCase("landscape")
								&& !surveyID.equalsIgnoreCase("12730")) {
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimension(R.dimen.image_checkbox_check_symbol_size_small));
						} else {
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
						checkboxtextViewSymbol.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
						checkboxtextViewSymbol.setId(Integer.parseInt(field.getFieldId()) + 7777 + i);

						checkbox_wrapper.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping an image radio option only selects and never unchecks.
								// The box is disabled after the first tap, so a second tap on the
								// same option has no effect.
								if (checkbox.isEnabled() && !checkbox.isChecked()) {
									checkbox.setChecked(true);
									checkbox.setEnabled(false);
									checkbox_wrapper.startAnimation(animBlink);
									checkbox_wrapper.setSelected(true);
									if (isOld) {
										try {
											LayerDrawable background = (LayerDrawable) fr2.getBackground();
											RotateDrawable topTriangle = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id);
											RotateDrawable topTriangle2 = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
											GradientDrawable topShape = (GradientDrawable) topTriangle.getDrawable();
											GradientDrawable topShape2 = (GradientDrawable) topTriangle2.getDrawable();
											topShape.setColor(Color.parseColor(buttonSelectedColor3));
											topShape2.setColor(Color.parseColor(buttonSelectedColor3));
											checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
													.getDrawableforImageCheckBox(Color.parseColor(buttonSelectedColor3),
															(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
											checkboxtextViewSymbol.setTextColor(Color.parseColor(button_styles_rating3.getButtonSelectedFontColor()));
										} catch (Exception e) {
											checkbox_wrapper.setBackground(new ButtonDrawableTemplates()
													.getDrawableforImageCheckBox(Color.WHITE,
															(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
											style_class.getButtonStyle().getButtonSelectedColor();
											LayerDrawable background = (LayerDrawable) fr2.getBackground();
											RotateDrawable topTriangle = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id);
											RotateDrawable topTriangle2 = (RotateDrawable) background.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
											GradientDrawable topShape = (GradientDrawable) topTriangle.getDrawable();
											GradientDrawable topShape2 = (GradientDrawable) topTriangle2.getDrawable();
											topShape.setColor(ContextCompat.getColor(context, android.R.color.transparent));
											topShape2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
											checkboxtextViewSymbol.setTextColor(Color.BLACK);
										}
									} else {
										checkboxtextView.setTextColor(Color.parseColor(style_class.getButtonStyle()
												.getFontColorSelectedBtn()));
									}
								}
							}
						});

						checkbox.setHeight(1);
						checkbox.setWidth(1);
						if (isOld) {
							imageHolder.addView(fieldImageView);
						} else {
							imageHolder.addView(fieldImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
						}
						image.addView(badgeFrameLayout);
						badgeFrameLayout.addView(fr2);
						badgeSymbolLayout.addView(checkboxtextViewSymbol);
						badgeFrameLayout.addView(badgeSymbolLayout);
						symbolLayout.addView(hiddenTextView);
						symbolLayout.addView(image);
						symbolRowLayout.addView(symbolLayout);
						if (isOld) {
							checkbox_wrapper.addView(symbolRowLayout);
							checkbox_wrapper.addView(imageHolder);
							checkbox_wrapper.addView(checkbox);
						} else {
							// In the new design the badge row and the check box get 1 × 1 px
							// params, so they stay in the tree without taking visible room.
							checkbox_wrapper.addView(symbolRowLayout, new LayoutParams(1, 1));
							checkbox_wrapper.addView(imageHolder);
							checkbox_wrapper.addView(checkbox, new LayoutParams(1, 1));
						}
						checkbox_wrapper.addView(checkboxtextView);
						rowLayout.addView(checkbox_wrapper);
						rowLayout.addView(getblankLayoutSomethingimageCheckbox());

					} else if (isOld && field.getButtonType().equalsIgnoreCase("doubleColumn")) {
						checkbox.setGravity(Gravity.CENTER_VERTICAL);
						if (i % 2 == 0) {
							doubleColoumnLabel_l_l.addView(checkbox);
						} else {
							doubleColoumnLabel_r_l.addView(checkbox);
						}
					}

					buttonOuterLayout = rowLayout;

					checkbox.setBackgroundResource(android.R.color.transparent);
					checkbox.setButtonDrawable(android.R.color.transparent);
					checkbox.setTag(R.id.checkboxlayoutID, "radio_button");
					checkbox.setFocusableInTouchMode(true);
					checkbox.setGravity(Gravity.CENTER_VERTICAL);
					// Each focus gain flips the radio box as well, including focus that returns
					// after moving elsewhere.
					checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								CheckBox check = (CheckBox) v;

								if (check.isChecked()) {
									check.setChecked(false);
								} else {
									check.setChecked(true);
								}
							}
						}
					});

					// Old single-column radios are added directly, with spacers only between
					// options.
					if (isOld) {
						if (!field.getButtonType().equalsIgnoreCase("doubleColumn")
								&& !field.getOptionHasImages().equalsIgnoreCase("1")) {
							addView(checkbox);
							if (i < options.size() - 1) {
								addView(getblankLayoutSomething(margin_between_rows));
							}
						}
					} else if (!field.getOptionHasImages().equalsIgnoreCase("1")) {
						checkbox.setLayoutParams(checkboxParams);
						if (!isOld) {
							checkbox.setPadding(
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
							checkbox.setBackground(new ButtonDrawableTemplates()
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						}
						// The new radio design uses the same grid rule: rows of maxButtonPerRow,
						// 0.02 spacers inside a row and a blank spacer below each new row.
						if (i % maxButtonPerRow == 0) {
							buttonOuterLayout = new LinearLayout(context);
							buttonOuterLayout.setLayoutParams(new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
							buttonOuterLayout.setWeightSum(1.0f);
							buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
							if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
								buttonOuterLayout.setGravity(Gravity.CENTER);
							}
							addView(buttonOuterLayout);
							buttonOuterLayout.addView(checkbox);
							addView(getblankLayout());
						} else {
							buttonOuterLayout.addView(getBlankFrameLayout(0.02f));
							buttonOuterLayout.addView(checkbox);
						}
					}

					break;
				}

				case TermsAndConditions: {

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						if (i % numberOfImageCheckbox == 0) {
							buttonOuterLayout = new LinearLayout(context);
							LayoutParams params2 = new LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							params2.gravity = Gravity.CENTER_HORIZONTAL;
							buttonOuterLayout.setLayoutParams(params2);
							buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
							buttonOuterLayout.addView(getblankLayoutSomethingimageCheckbox());
							addView(buttonOuterLayout);
							if (options.size() > (numberOfImageCheckbox + i)) {
								buttonOuterLayout.setPadding(0, 0, 0, 2 * (int) context.getResources().getDimension(R.dimen.image_checkbox_wrapper_ll_margin));
							}
						}
					} else if (field.getButtonType().equalsIgnoreCase("doubleColumn") && i == 0) {
						buttonOuterLayout = new LinearLayout(context);
						LayoutParams params2 = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						LayoutParams doubleColoumnLabel_l_l_P = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						doubleColoumnLabel_l_l_P.gravity = Gravity.CENTER_HORIZONTAL;
						if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
							doubleColoumnLabel_l_l_P.setMarginEnd((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
						} else {
							doubleColoumnLabel_l_l_P.setMargins(0, 0,
									(int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0);
						}
						LayoutParams doubleColoumnLabel_r_l_P = new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						doubleColoumnLabel_r_l_P.gravity = Gravity.CENTER_HORIZONTAL;
						doubleColoumnLabel_r_l_P.setMargins(
								(int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0, 0, 0);
						if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							params2.gravity = Gravity.CENTER_HORIZONTAL;
						}
						doubleColoumnLabel_l_l.setLayoutParams(doubleColoumnLabel_l_l_P);
						doubleColoumnLabel_r_l.setLayoutParams(doubleColoumnLabel_r_l_P);
						doubleColoumnLabel_l_l.setOrientation(LinearLayout.VERTICAL);
						doubleColoumnLabel_r_l.setOrientation(LinearLayout.VERTICAL);
						buttonOuterLayout.setLayoutParams(params2);
						buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
						if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
							buttonOuterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						buttonOuterLayout.addView(doubleColoumnLabel_l_l);
						buttonOuterLayout.addView(doubleColoumnLabel_r_l);
						addView(buttonOuterLayout);
					}

					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(initDrawableColorRadio(), null, null, null);
					} else {
						checkbox.setCompoundDrawablesWithIntrinsicBounds(initDrawableColorRadio(), null, null, null);
					}

					if (field.getOptionHasImages().equalsIgnoreCase("1")) {
						final CustomLinearLayoutView checkbox_wrapper = new CustomLinearLayoutView(context);
						checkbox_wrapper.setMinimumHeight(1);
						checkbox_wrapper.setLayoutParams(new LayoutParams(
								(int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.MATCH_PARENT));
						checkbox_wrapper.setBackgroundColor(Color.parseColor(style_class.getFontColor_Value()));
						checkbox_wrapper.setOrientation(LinearLayout.VERTICAL);
						checkbox_wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
						checkbox_wrapper.setId(Integer.parseInt(field.getFieldId()) + 8888 + i);

						LinearLayout imageWrapper = new LinearLayout(context);
						ImageView fieldImageView = new ImageView(context);

						LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_height));
						imageParams.gravity = Gravity.CENTER;

						LayoutParams imageWrapperParams = new LayoutParams(LayoutParams.MATCH_PARENT,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_height));
						imageWrapperParams.setMargins(
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
								(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));
						imageWrapperParams.gravity = Gravity.CENTER;
						imageWrapper.setLayoutParams(imageWrapperParams);
						imageWrapper.setOrientation(LinearLayout.VERTICAL);
						imageWrapper.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
						fieldImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						fieldImageView.setAdjustViewBounds(true);
						fieldImageView.setLayoutParams(imageParams);

						ImageLoader imageLoader = ImageLoader.getInstance();
						ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
						if (!imageLoader.isInited()) {
							imageLoader.init(configuration);
						}
						DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.ic_launcher).cacheInMemory()
								.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
						imageLoader.displayImage("file://" + baseImagePath + "/"
								+ field.getFieldId()
								+ options.get(i).getFieldOptionId().split("-")[0] + "_"
								+ BaseActivity.currentSelectedSurveyIDFeedbackFormActivity
								+ ".png", fieldImageView, displayOptions);

						TextView answer_tv = new TextView(context);
						LayoutParams answer_tv_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
						answer_tv.setLayoutParams(answer_tv_params);
						answer_tv.setGravity(Gravity.CENTER_HORIZONTAL);
						answer_tv.setPadding(0, 0, 0,
								(int) context.getResources().getDimension(R.dimen.image_checkbox_textview_padding));
						answer_tv.setId(Integer.parseInt(field.getFieldId()) + 9999 + i);

						final TextView checkboxtextViewSymbol = new TextView(context);
						LayoutParams symbolParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						answer_tv_params.gravity = Gravity.CENTER_HORIZONTAL;
						checkboxtextViewSymbol.setLayoutParams(symbolParams);
						checkboxtextViewSymbol.setGravity(Gravity.CENTER_HORIZONTAL);
						checkboxtextViewSymbol.setText(getResources().getString(R.string.tick_mark_for_check_box));
						checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
						checkboxtextViewSymbol.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
						checkboxtextViewSymbol.setId(Integer.parseInt(field.getFieldId()) + 7777 + i);

						checkbox_wrapper.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// This follows the same one-way rule as image radios: the first
								// tap checks and disables the box. A selected colour that does not
								// parse gives a white wrapper and a black tick.
								if (checkbox.isEnabled() && !checkbox.isChecked()) {
									checkbox.setChecked(true);
									checkbox.setEnabled(false);
									try {
										ButtonStyle selectedButtonStyle = style_class.getButtonStyle();
										String buttonSelectedColor = selectedButtonStyle.getButtonSelectedColor();
										checkbox_wrapper.setBackgroundColor(Color.parseColor(buttonSelectedColor));
										checkboxtextViewSymbol.setTextColor(Color.parseColor(selectedButtonStyle.getButtonSelectedFontColor()));
									} catch (Exception e) {
										checkbox_wrapper.setBackgroundColor(Color.WHITE);
										checkboxtextViewSymbol.setTextColor(Color.BLACK);
									}
								}
							}
						});

						checkbox.setHeight(1);
						checkbox.setWidth(1);
						imageWrapper.addView(fieldImageView);
						checkbox_wrapper.addView(imageWrapper);
						checkbox_wrapper.addView(checkbox);
						checkbox_wrapper.addView(checkboxtextViewSymbol);
						checkbox_wrapper.addView(answer_tv);
						buttonOuterLayout.addView(checkbox_wrapper);
						buttonOuterLayout.addView(getblankLayoutSomethingimageCheckbox());
					} else if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
						checkbox.setGravity(Gravity.CENTER_VERTICAL);
						if (i % 2 == 0) {
							doubleColoumnLabel_l_l.addView(checkbox);
						} else {
							doubleColoumnLabel_r_l.addView(checkbox);
						}
					}

					// New-design terms options get the stroked rounded button look. Old-design
					// ones stay transparent.
					if (!isOld) {
						checkbox.setBackground(new ButtonDrawableTemplates()
								.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						checkbox.setPadding(
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
								(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
					} else {
						checkbox.setBackgroundResource(android.R.color.transparent);
					}
					checkbox.setButtonDrawable(android.R.color.transparent);
					checkbox.setTag(R.id.checkboxlayoutID, "TermsAndConditions");
					checkbox.setFocusableInTouchMode(true);
					checkbox.setGravity(Gravity.CENTER_VERTICAL);
					checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								CheckBox check = (CheckBox) v;

								if (check.isChecked()) {
									check.setChecked(false);
								} else {
									check.setChecked(true);
								}
							}
						}
					});

					if (!field.getButtonType().equalsIgnoreCase("doubleColumn")
							&& !field.getOptionHasImages().equalsIgnoreCase("1")) {
						addView(checkbox);
						if (i < options.size() - 1) {
							addView(getblankLayoutSomething(margin_between_rows));
						}
					}

					break;
				}

				case radio_button_rating: {

					// Every radio rating option gets its own inset row of weightSum 1.0, and its
					// weight of 1.0 fills that row.
					buttonOuterLayout = new LinearLayout(context);
					LayoutParams paramsButton = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					paramsButton.setMargins(displayMetrics.widthPixels / 8, 0, displayMetrics.widthPixels / 8, 0);
					buttonOuterLayout.setLayoutParams(paramsButton);
					buttonOuterLayout.setWeightSum(1.0f);
					buttonOuterLayout.setOrientation(LinearLayout.HORIZONTAL);

					ButtonDrawableTemplates button_drawable_valur_rating = new ButtonDrawableTemplates();
					ButtonStyle button_styles_radio_rating = style_class.getButtonStyle();
					String fontColor_Label = style_class.getFontColor_Label();

					// The radio rating button style also goes through the ButtonNames lookup, with
					// the same failure on unknown names.
					switch (ButtonNames.valueOf(button_styles_radio_rating.getButtonName())) {
						case solid_background:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackground(Color.parseColor(button_styles_radio_rating.getButtonColor()),
											Color.parseColor(button_styles_radio_rating.getButtonSelectedColor())));
							break;
						case solid_background_having_circular_corner:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_radio_rating.getButtonColor()),
											Color.parseColor(button_styles_radio_rating.getButtonSelectedColor()),
											(int) getResources().getDimension(R.dimen.element_corner_radius)));
							break;
						case solid_background_having_circular_corner_with_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 4, 10));
							break;
						case solid_background_having_circular_corner_with_stroke:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(fontColor_Label), 2, 10));
							break;
						case solid_background_having_circular_corner_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 2, 3, 10));
							break;
						case solid_background_having_circular_sides:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(button_styles_radio_rating.getButtonColor()),
											Color.parseColor(button_styles_radio_rating.getButtonSelectedColor()), 30));
							break;
						case solid_background_having_circular_sides_with_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 4, 30));
							break;
						case solid_background_having_circular_sides_with_stroke:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(fontColor_Label), 2, 30));
							break;
						case solid_background_having_circular_sides_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(fontColor_Label), 2, 3, 30));
							break;
						case solid_background_with_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(fontColor_Label), 4));
							break;
						case solid_background_with_stroke:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(fontColor_Label), 2));
							break;
						case solid_background_with_stroke_and_shadow:
							checkbox.setBackground(button_drawable_valur_rating
									.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(fontColor_Label), 2, 3));
							break;
						default:
							break;
					}

					checkbox.setButtonDrawable(android.R.color.transparent);
					if (Build.VERSION.SDK_INT < 17) {
						checkbox.setPadding(0, 0, 0, 0);
					}

					if (fieldDisplayLayout
							.equalsIgnoreCase("double")) {
						if (font_type.equalsIgnoreCase("small")) {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_small_double_column_view))
											.getBitmap().getHeight());
						} else if (font_type
								.equalsIgnoreCase("large")) {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_large_double_column_view))
											.getBitmap().getHeight());
						} else {
							checkbox
									.setMinHeight(((BitmapDrawable) this
											.getResources()
											.getDrawable(
													R.drawable.textbox_bg_gray_medium_double_column_view))
											.getBitmap().getHeight());
						}
					} else {
						if (font_type.equalsIgnoreCase("small")) {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_small))
									.getBitmap().getHeight());
						} else if (font_type
								.equalsIgnoreCase("large")) {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_large))
									.getBitmap().getHeight());
						} else {
							checkbox.setMinHeight(((BitmapDrawable) this
									.getResources().getDrawable(
											R.drawable.textbox_bg_gray_medium))
									.getBitmap().getHeight());
						}
					}

					checkbox.setGravity(Gravity.CENTER);
					checkbox.setFocusableInTouchMode(true);
					checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								CheckBox check = (CheckBox) v;

								if (check.isChecked()) {
									check.setChecked(false);
								} else {
									check.setChecked(true);
								}
							}
						}
					});

					buttonOuterLayout.addView(checkbox);
					addView(buttonOuterLayout);
					if (i != options.size() - 1) {
						addView(getblankLayout());
					}

					break;
				}

				default:
					break;
			}

			// The plain tag holds the option id. The keyed tags carry each option's redirect,
			// skip, hide and show lists and its name, so all of that travels with the check box.
			checkbox.setTag(options.get(i).getFieldOptionId());
			checkbox.setTag(R.id.RedirectScreenSequenceOrder,
					options.get(i).getRedirectScreenSequenceOrder());
			checkbox.setTag(R.id.SkipToScreen, options.get(i)
					.getSkipToScreen());
			checkbox.setTag(R.id.SkipToQuestion, options.get(i)
					.getSkipToScreenOrQuestion());
			checkbox.setTag(R.id.ActionTaken, options.get(i).getActionTaken());
			checkbox.setTag(R.id.HideScreenList, options.get(i).getHideScreenList());
			checkbox.setTag(R.id.HideQuestionList, options.get(i)
					.getHideQuestionList());
			checkbox.setTag(R.id.ShowScreenList, options.get(i)
					.getShowScreenList());
			checkbox.setTag(R.id.option_txt_value, options.get(i)
					.getFieldOptionName());

			// check_list follows display order after any shuffle or reverse, and the index passed
			// to the listener refers to that order.
			check_list.add(checkbox);

			checkbox.setOnCheckedChangeListener(new OnRatingCheckedChangedLitener(
					check_list, i));

		}
	}
}
