package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multiple-choice checkbox question view. It applies the per-field selection limits and sizes its
 * controls from the style's font type and the column layout.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener,
																OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
	boolean isOld = false;
	private int ScreenSequenceOrder;
	private String fieldDisplayLayout = "";
	private boolean helpTextOnTop= true;
	Context context;
	Field field;
	private String FieldId, FieldName, LangCode;
	private FeedBackDataCategory FieldCategory;
	private ScreenLayouts screenLayout;
	private boolean isValueEntered;
	private boolean isEnteredValueValid;
	private String mDisplayLogicExpression;

	private List<DisplayLogic> mDisplayLogicList;

	private String FieldValue = new String();
	private int orignalScreenWidth;
	private float textfield_textsize = 18f, size_of_lable = 21f;
	private String theme = "light";

	String surveyID;
	private int margin_between_rows = 25;
	TemplateDrawable templateDrawable;
	private int numberOfImageCheckbox = 2;

	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
	private QuestionViewType questionViewType;

	ArrayList<CheckBox> check_list = new ArrayList<CheckBox>();
	private String FeedbackFormViewMode = "";

	private int numberRatingBtnSize = 60;
	private int true_falseBtnHeight;
	private int right_wrongBtnSize;
	private int cssquestionBtnSize=200;
	private int effortratingBtnSize=200;

	private String baseImagePath;

	private String font_type;
	private Integer checkFieldsRange = null;
	private Integer minRange = null;
	private Integer maxRange = null;
	private boolean isRangeSelection = false;
	private boolean IsSkipLogic;
	private boolean IsIconIntialStateBright = false;
	Animation animBlink;
	Style style_class;
	HashMap<String, String> field_output_map;
	private boolean click_through_survey;
	LinearLayout.LayoutParams params;
	String iconType;
	private boolean showIntroPage;

	boolean isIconSVG;
	boolean isInitialBright;

	String currentSelectedLang;
	public CheckBoxLayoutView(Context context, Field field, LinearLayout.LayoutParams params, Style style_class, TemplateDrawable templateDrawable,
							  QuestionViewType questionViewType, int sequnceOrder, boolean isColumnLayout, float SizeOfLable, float TxtSizeSfYes,
                              int txt_szz_deduction_factor, boolean shouldReset, String currentSelectedLang, String surveyID,
							  HashMap<String, String> field_output_map, boolean showIntroPage) {
		super(context);
		this.surveyID = surveyID;
		this.currentSelectedLang = currentSelectedLang;
		animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
		this.field_output_map = field_output_map;

		// getDir returns the app-private "imageDir" folder and creates it if it is missing. Using
		// the application context keeps the path independent of the activity.
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		baseImagePath = directory.getAbsolutePath();

		// Help text stays on top unless the placement is "bottom", ignoring case; a null placement
		// keeps the default.
		if(field.getHelpTextPlacement()!=null){
			if(field.getHelpTextPlacement().equalsIgnoreCase("bottom")){
				helpTextOnTop = false;
			}else{
				helpTextOnTop = true;
			}
		}

		this.questionViewType = questionViewType;
		this.context = context;
		this.field = field;
		FieldId = field.getFieldId();
		FieldName = field.getFieldName();
		mDisplayLogicExpression = field.getmDisplayLogicExpression();
		mDisplayLogicList = field.getDisplayLogic();
		fieldDisplayLayout = field.getDisplayLayout();
		this.ScreenSequenceOrder = sequnceOrder;
		font_type = style_class.getFontType();
		LangCode = currentSelectedLang;
		isOld = field.isOld();
		isInitialBright = field.isInitialBright();
		iconType = field.getIconType();
		isIconSVG = field.isIconSVG();
		this.showIntroPage = showIntroPage;
		// Normalised so later string comparisons on the icon type cannot hit a null.
		if (iconType==null){
			iconType="";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
		} else {
			IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
		}

		if (style_class.getThemeName() != null) {
			theme = style_class.getThemeName();
		}

		// Writes the default back into the shared Field, so other readers of it see "Q0" too.
		if (field.getQuestionSequenceId() == null) {
			this.field.setQuestionSequenceId("Q0");
		}

		this.textfield_textsize = TxtSizeSfYes;

		this.size_of_lable = SizeOfLable;
		this.text_size_deduction_factor = txt_szz_deduction_factor;

		// The style's font type must be non-null. Any value other than small or large uses the
		// medium spacing.
		if( style_class.getFontType().equalsIgnoreCase("small")){
			margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_small);
		}else if(style_class.getFontType().equalsIgnoreCase("large")){
			margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_large);
		}else{
			margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_medium);
		}
		// An unknown or null category leaves FieldCategory null instead of failing construction.
		try
		{
			FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
		}
		catch (Exception e)
		{
		}


		// If preferences cannot be read, click-through stays false and the view mode stays "",
		// which is treated as a non-auto mode below.
		try
		{
		click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Zero width with weight 0.5 makes two children share a row equally.
		this.params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);

		setPadding((int) context.getResources()
				.getDimension(R.dimen.field_start_end_padding), (int) context
				.getResources().getDimension(
						R.dimen.top_bottom_field_parent_margin), (int) context
				.getResources()
				.getDimension(R.dimen.field_start_end_padding), (int) context
				.getResources().getDimension(
						R.dimen.top_bottom_field_parent_margin));

		// The display layout must be non-null. Every size is taken from dimension resources that
		// match the layout and the font type.
		if(field.getDisplayLayout().equalsIgnoreCase("double")){
			if( style_class.getFontType().equalsIgnoreCase("small")){
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_small_double_column_view);
				right_wrongBtnSize =(int) getResources().getDimension(R.dimen.right_wrong_btn_size_small_double_column_view);
				true_falseBtnHeight=(int) getResources().getDimension(R.dimen.true_false_btn_height_small_double_column_view);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_small_double_column_view);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_small_double_column_view);
			}else if(style_class.getFontType().equalsIgnoreCase("large")){
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_large_double_column_view);
				right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_large_double_column_view);
				true_falseBtnHeight =(int) getResources().getDimension(R.dimen.true_false_btn_height_large_double_column_view);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_large_double_column_view);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_large_double_column_view);
			}else{
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_medium_double_column_view);
				right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_medium_double_column_view);
				true_falseBtnHeight =(int) getResources().getDimension(R.dimen.true_false_btn_height_medium_double_column_view);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_medium_double_column_view);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_medium_double_column_view);
			}
		}else{
			if( style_class.getFontType().equalsIgnoreCase("small")){
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_small);
				right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_small);
				true_falseBtnHeight=(int) getResources().getDimension(R.dimen.true_false_btn_height_small);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_small);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_small);
			}else if(style_class.getFontType().equalsIgnoreCase("large")){
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_large);
				right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_large);
				true_falseBtnHeight=(int) getResources().getDimension(R.dimen.true_false_btn_height_large);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_large);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_large);
			}else{
				numberRatingBtnSize = (int) getResources().getDimension(R.dimen.number_rating_btn_size_medium);
				right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_medium);
				true_falseBtnHeight=(int) getResources().getDimension(R.dimen.true_false_btn_height_medium);
				effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_medium);
				cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_medium);
			}
		}
		// Images per row for image checkboxes, depending on view mode and layout
		if(!FeedbackFormViewMode.equalsIgnoreCase("auto")){
			if(field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
				// Applies only to this one field id within this one survey; it gets 5 images per
				// row ahead of the font-size rule.
				if(FieldId.equalsIgnoreCase("54118") && surveyID.equalsIgnoreCase("3925")){
					numberOfImageCheckbox = 5;
				}else if(font_type.equalsIgnoreCase("small")){
					numberOfImageCheckbox = 6;
				}else{
					numberOfImageCheckbox = 4;
				}
			}else{
				// Every layout other than single-column landscape gets 2 per row.
				numberOfImageCheckbox = 2;
			}
		}

		// Skip logic is on only for the exact string "1"; a null value throws.
		if(field.getIsSkipLogic().equalsIgnoreCase("1")){
			IsSkipLogic = true;
		}else{
			IsSkipLogic = false;
		}
		this.style_class = style_class; 
		this.templateDrawable = templateDrawable;
		// The bright initial icon state is enabled only by "1" and is never reset to false here.
		if (style_class.getIsIconIntialStateBright().equalsIgnoreCase("1")) {
			IsIconIntialStateBright = true;
		}

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(	metrics);
		orignalScreenWidth = metrics.widthPixels;

		// Selection limits apply only to fields named msqquestion or checkbox that have a special
		// setting.
		if (!TextUtils.isEmpty(FieldName) && (FieldName.equalsIgnoreCase("msqquestion") || FieldName.equalsIgnoreCase("checkbox"))
				&& ! TextUtils.isEmpty(field.getSpecialSettingVal())) {
			// Selection limits come from different settings by mode: "exact" reads
			// SpecialSettingVal3, "range" reads SpecialSettingVal2, and "unlimited" clears all
			// three limits. Any other value leaves the defaults: no limit and no range.
			switch (field.getSpecialSettingVal()) {
			case "exact":
				isRangeSelection = false;
				if( ! TextUtils.isEmpty(field.getSpecialSettingVal3()))
					checkFieldsRange = Integer.valueOf(field.getSpecialSettingVal3().trim());
				break;
			case "range":
				isRangeSelection = true;
				if( ! TextUtils.isEmpty(field.getSpecialSettingVal2()))
				{
					// "min-max" form. "2-4" gives min 2, max 4. "-3" splits to ["", "3"], so min
					// falls back to 1 and max is 3. "2-" and "2" both split to a single element,
					// so max becomes the option count. A non-numeric part throws
					// NumberFormatException, which this constructor does not catch.
					String split_str[] = field.getSpecialSettingVal2().split("-");
					if( ! TextUtils.isEmpty(split_str[0]))
						minRange = Integer.valueOf(split_str[0].trim());
					else
						minRange = 1;
					if(split_str.length == 2)
					{
						if( ! TextUtils.isEmpty(split_str[1]))
							maxRange = Integer.valueOf(split_str[1].trim());
						else
							maxRange = field.getOptionValue().getFieldOption().size();
					}
					else
						maxRange = field.getOptionValue().getFieldOption().size();
				}
				break;
			case "unlimited":
				isRangeSelection = false;
				checkFieldsRange = null;
				minRange = null;
				maxRange = null;
				break;
			default:
				break;
			}
		}


		// Failures in init() or in the multi-screen display-logic refresh are only printed, so the
		// view is still constructed.
		try
		{
			init();
			if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
			{

				screenLayout.getDataToCheckForValueFieldDisplayLogic();
				screenLayout.onFieldDisplayDataChanged(field.getFieldType());
			}
			// Also needs the context to be a FeedbackFormActivity; a failed cast is caught and
			// logged like any other failure in this block.
			Log.d("LengthArray", "" + ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic().length());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isEnteredValueValid() {
		return isEnteredValueValid;
	}

	public boolean isValueEntered() {
		return isValueEntered;
	}


	/**
	 * True as soon as one checkbox is checked; an empty list gives false.
	 */
	public boolean isValueSelected() {
		for(int i=0;i<check_list.size();i++)
		{
			if(check_list.get(i).isChecked())
				return true;
		}
		return false;
	}

	/**
	 * The JSON payload for submission. FieldValue is "" until a value is stored. With Android's
	 * org.json, a null value removes its key instead of storing null.
	 */
	public JSONObject getFieldData()
	{

		JSONObject add = new JSONObject();
		try {
			add.put("FieldId", FieldId);
			add.put("FieldName", FieldName);
			add.put("FieldValue", FieldValue);
			add.put("IsRating", field.getIsRating());
			add.put("FieldCategory", field.getFieldCategory());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return add;
	}

	/**
	 * Builds the same keys as getFieldData, for the display-logic evaluation.
	 */
	public JSONObject getFieldDataForDisplayLogic()
	{
		JSONObject add = new JSONObject();
		try {
			add.put("FieldId", FieldId);
			add.put("FieldName", FieldName);
			add.put("FieldValue", FieldValue);
			add.put("IsRating", field.getIsRating());
			add.put("FieldCategory", field.getFieldCategory());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return add;
	}


	private int text_size_deduction_factor;
}
