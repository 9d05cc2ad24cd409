package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadVideoClass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;
import Utils.Util;
import android.os.Handler;
import java.util.Map;
import android.view.View;
import android.graphics.Color;
import Utils.UploadPictureClass;
import Utils.UtilityFunctions;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.enums.ButtonNames;
import java.util.Collections;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.ViewGroup;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import android.widget.CompoundButton;


/**
 * Form field that shows a checkbox question and tracks its value, validity and display logic. It
 * takes part in submit handling, value-entered callbacks and display-logic checks through the
 * interfaces it implements.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener,OnCheckLogicForDisplayLogic {
  private ScreenLayouts screenLayout;
  String surveyID;
  HashMap<String, String> field_output_map;
  String currentSelectedLang;
  private TextView mainText_View, mainSubText_View, textViewValidation,middleTextView,leftTextView,rightTextView;
  private ArrayList<FieldOption> options;
  private ButtonDrawableTemplates bd;
  private ButtonDrawableTemplates bd3;

  private String fieldDisplayLayout = "", baseImagePath,FieldName;
  private FeedBackDataCategory FieldCategory;

  private int ScreenSequenceOrder;
  private boolean onMeasureflag;
  Context context;
  Field field;
  private int right_wrongBtnSize;
  private int true_falseBtnHeight;
  private String font_type;
  private boolean helpTextOnTop = true, IsSkipLogic;

  LinearLayout.LayoutParams params;
  private JSONArray mJsonArray;
  private UploadVideoClass uploadVideoClass;


  private String FieldValue = new String();
  private String FieldText = new String();
  private boolean isValueEntered, isEnteredValueValid;
  Style style_class;
  TemplateDrawable templateDrawable;
  private float textfield_textsize = 18.0f;
  private float size_of_lable = 21.0f;
  private String LangCode;
  private String theme = "light", FieldId;

  private int margin_between_rows = 25;


  private boolean click_through_survey;
  private int text_size_deduction_factor;
  private int numberOfImageCheckbox=2;
  private QuestionViewType questionViewType;

  TextView term_and_conditions_txt_v;
  private String FeedbackFormViewMode = "";

  Animation animBlink;
  private int orignalScreenWidth;
  private int numberRatingBtnSize=60;
  private int cssquestionBtnSize=200;
  private int effortratingBtnSize=200;
  private int effortSmileyRatingSize = 250;
  private boolean IsIconIntialStateBright=false;

  private String previousHideList = "";
  private String HideScreenList = "2";
  private String ShowScreenList = "2";
  private boolean showIntroPage;
  private boolean isShuffledFirstTime = true;

  ArrayList<CheckBox> check_list = new ArrayList<>();
  ArrayList<TextView> tv_list_EffortRating = new ArrayList<>();

  boolean IsBuildVrsnAbove_JELLY_BEAN_MR1, isOld, isInitialBright,isIconSVG;
  String iconType;

  private String mDisplayLogicExpression;
  private List<DisplayLogic> mDisplayLogicList;
  private boolean isSelctionNeed=false,isRangeSelection=false;
  private Integer checkFieldsRange=null,minRange=null,maxRange=null;//By Default its behaves like unlimited,if any one of them are not null like minRange or maxRange then it behaves like range

/**
 * The context must be an Activity, and here a FeedbackFormActivity; both casts below depend on it.
 * The constructor mutates the passed Field when it has no question sequence id.
 */
public CheckBoxLayoutView(final Context context, Field field, LinearLayout.LayoutParams ll_params, Style style_class,
                          TemplateDrawable templateDrawable, QuestionViewType questionViewType, int ScreenSequenceOrder, float size_of_lable, float textfield_textsize, int text_size_deduction_factor, boolean is_feedback_form, String LangCode, String surveyID, HashMap<String, String> field_output_map, boolean showIntroPage) {
  super(context);
  animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
  this.surveyID=surveyID;
this.field_output_map=field_output_map;
  this.currentSelectedLang=LangCode;
  // getDir creates the app-private "imageDir" directory if it does not exist yet, so the path is
  // always usable.
  baseImagePath = new ContextWrapper(context.getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE).getAbsolutePath();
    // A null placement keeps the default (help text on top); only "bottom", in any case, moves it
    // below.
    if (field.getHelpTextPlacement() != null) {
      if (field.getHelpTextPlacement().equalsIgnoreCase("bottom")) {
        helpTextOnTop = false;
      } else helpTextOnTop = true;
    }
    this.questionViewType=questionViewType;
  this.context = context;
  this.field = field;
  this.FieldId=field.getFieldId();
  fieldDisplayLayout=field.getDisplayLayout();
  this.FieldName=field.getFieldName();
  this.mDisplayLogicExpression=field.getmDisplayLogicExpression();
  this.mDisplayLogicList=field.getDisplayLogic();

  this.ScreenSequenceOrder = ScreenSequenceOrder;
    font_type=style_class.getFontType();
  this.LangCode=LangCode;
  this.isOld=field.isOld();
  this.isInitialBright=field.isInitialBright();
  this.iconType=field.getIconType();
  this.isIconSVG=field.isIconSVG();
    this.showIntroPage= showIntroPage;
  // Normalised to an empty string so later string comparisons on the icon type cannot hit null.
  if (iconType==null)
    iconType = "";

  if(Build.VERSION.SDK_INT>=   Build.VERSION_CODES.JELLY_BEAN_MR1)
    IsBuildVrsnAbove_JELLY_BEAN_MR1=true;
  else IsBuildVrsnAbove_JELLY_BEAN_MR1=false;

    if(style_class.getThemeName()!=null)
      theme = style_class.getThemeName();

    if (this.field.getQuestionSequenceId() == null)
    {
      // Gives unnumbered questions the id "Q0". This writes into the shared Field, not a local
      // copy.
      this.field.setQuestionSequenceId("Q" + 0);
    }
    this.textfield_textsize = textfield_textsize;
    this.size_of_lable = size_of_lable;
    this.text_size_deduction_factor = text_size_deduction_factor;

    // Any font type other than "small" or "large" falls through to the medium spacing.
    if (style_class.getFontType().equalsIgnoreCase("small")) {
      margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_small);
    } else if (style_class.getFontType().equalsIgnoreCase("large")) {
      margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_large);
    } else {
      margin_between_rows = (int) context.getResources().getDimension(R.dimen.margin_between_rows_medium);
    }
    try {
      // valueOf throws for an unknown or null category name. The error is swallowed, so
      // FieldCategory stays null.
      this.FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
    } catch (Exception e) {
    }

    try {
      click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");

      // In "auto" mode the column count keeps its default of 2. Landscape uses 4 to 6 columns
      // depending on font type and some specific field and survey ids. Every other mode uses 2.
      if(!FeedbackFormViewMode.equalsIgnoreCase("auto")) {
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (FieldId.equalsIgnoreCase("54118")&&surveyID.equalsIgnoreCase("3925")){
                numberOfImageCheckbox=5;
            }
            else if(surveyID.equalsIgnoreCase("12730")&&font_type.equalsIgnoreCase("medium")){
                numberOfImageCheckbox=6;
            }

           else if(font_type.equalsIgnoreCase("small")){
                numberOfImageCheckbox=6;
            }

          else {
                numberOfImageCheckbox = 4;
            }
        }
        else {
          numberOfImageCheckbox=2;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params.gravity=Gravity.CENTER_HORIZONTAL;

    setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding),
            (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
            (int) context.getResources().getDimension(R.dimen.field_start_end_padding),
            (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

    if (style_class.getFontType().equalsIgnoreCase("small")) {
      numberRatingBtnSize=(int)  getResources().getDimension(R.dimen.number_rating_btn_size_small);
      right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_small);
      effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_small);
      cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_small);
      true_falseBtnHeight = (int) getResources().getDimension(R.dimen.true_false_btn_height_small);

    }
    else if (style_class.getFontType().equalsIgnoreCase("large")) {
      numberRatingBtnSize=(int)  getResources().getDimension(R.dimen.number_rating_btn_size_large);
      right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_large);
      effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_large);
      cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_large);
      true_falseBtnHeight = (int) getResources().getDimension(R.dimen.true_false_btn_height_large);

    }
    else{
      numberRatingBtnSize=(int)    getResources().getDimension(R.dimen.number_rating_btn_size_medium);
      right_wrongBtnSize = (int) getResources().getDimension(R.dimen.right_wrong_btn_size_medium);
      effortratingBtnSize = (int) getResources().getDimension(R.dimen.effortratingBtnSize_medium);
      cssquestionBtnSize = (int) getResources().getDimension(R.dimen.cssquestionBtnSize_medium);
      true_falseBtnHeight = (int) getResources().getDimension(R.dimen.true_false_btn_height_medium);
    }

    // Skip logic is on only when the flag is exactly "1".
    if(field.getIsSkipLogic().equalsIgnoreCase("1"))
      IsSkipLogic=true;
    else IsSkipLogic=false;

    this.style_class = style_class;
    this.templateDrawable = templateDrawable;
  // This only ever turns the flag on; it starts false and is never reset here.
  if (style_class.getIsIconIntialStateBright().equalsIgnoreCase("1"))
    IsIconIntialStateBright = true;

    DisplayMetrics displaymetrics = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    orignalScreenWidth = displaymetrics.widthPixels;

  // Checkbox questions carry a selection limit type: unlimited, range or exact
  if(!TextUtils.isEmpty(FieldName)&&(FieldName.equalsIgnoreCase("msqquestion")||FieldName.equalsIgnoreCase("checkbox")))
  {
    // The empty check also guards the switch, since switching on a null String throws.
    // Unrecognised values leave all limits at their null defaults.
    if (!TextUtils.isEmpty(field.getSpecialSettingVal())) {
      switch (field.getSpecialSettingVal()) {
        case "range":
          isRangeSelection = true;
          // If the range text is empty, min and max stay null even though range selection is on.
          if (!TextUtils.isEmpty(field.getSpecialSettingVal2())) {
            // Parses "min-max". For example, "2-5" gives min 2 and max 5, and "-5" gives min 1 and
            // max 5. "3" or "3-" give min 3 and max equal to the option count, because split drops
            // trailing empty strings. A non-numeric bound throws NumberFormatException out of the
            // constructor.
            String[] minMax = field.getSpecialSettingVal2().split("-");

            if (!TextUtils.isEmpty(minMax[0]))
              minRange = Integer.valueOf(minMax[0].trim());
            else minRange = 1;

            if (minMax.length == 2) {
              if (!TextUtils.isEmpty(minMax[1]))

                maxRange = Integer.valueOf(minMax[1].trim());
              else maxRange = field.getOptionValue().getFieldOption().size();
            } else maxRange = field.getOptionValue().getFieldOption().size();
          }
          break;
        case "unlimited":
          isRangeSelection = false;
          checkFieldsRange = null;
          minRange = null;
          maxRange = null;

          break;

        case "exact":
          isRangeSelection = false;
          // With no count given, checkFieldsRange stays null.
          if (!TextUtils.isEmpty(field.getSpecialSettingVal3()))
            checkFieldsRange = Integer.valueOf(field.getSpecialSettingVal3().trim());
          break;
      }
    }
  }

    try {

      // init() runs first so the display-logic calls below see a built view. Any exception from
      // here on is only logged, which can leave the view partly set up.
      init();

      // Re-evaluation of field display logic happens only in multi-screen forms.
      if(PreferenceManager.getInstance().getBoolean("is_multiple_screen")){
      screenLayout.getDataToCheckForValueFieldDisplayLogic();
      screenLayout.onFieldDisplayDataChanged(field.getFieldType());
      }

      Log.d("LengthArray",  ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic().length()+"");

    } catch (Exception e) {
      e.printStackTrace();
    }


  }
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

    public void adjustViewSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // only equalise heights while the screen width is still the original one
        if (displayMetrics.widthPixels != orignalScreenWidth) {
        } else {
            String checkBoxType = "";
            try {
                // The tags on the first option decide the layout for every option. With an empty
                // list or a missing tag the exception is caught, the type stays "", no branch
                // matches and no heights change.
                checkBoxType = check_list.get(0).getTag(R.id.checkboxlayoutID).toString();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            String buttontype = "";
            try {
                // A missing ButtonType tag leaves "", which skips both DoubleColumn branches.
                buttontype = check_list.get(0).getTag(R.id.ButtonType).toString();
            } catch (Exception exception) {
            }
            if (checkBoxType.equalsIgnoreCase("checkbox") && buttontype.equalsIgnoreCase("DoubleColumn") && !field.getOptionHasImages().equalsIgnoreCase("1")) {
                // Items i and i+1 are the two cells of one row. The loop stops at size-1, so with
                // 5 items only the pairs (0,1) and (2,3) are matched and item 4 keeps its own
                // height.
                for (int i = 0; i < check_list.size() - 1; i += 2) {
                    // In this branch every option's parent must be a
                    // CustomLinearLayoutForCheckboxContainer, and the height is read from that
                    // parent, not from the checkbox.
                    int height_first = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight();
                    int height_last = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight();
                    // Only the shorter cell of a pair is raised. For heights 80 and 120 the first
                    // cell gets a minimum of 120, and equal heights leave both cells unchanged.
                    if (height_first > height_last) {
                        ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).setMinimumHeight(((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight());
                    } else if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() < ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight()) {
                        ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).setMinimumHeight(((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight());
                    }
                }
            } else if ((checkBoxType.equalsIgnoreCase("radio_button") || checkBoxType.equalsIgnoreCase("TermsAndConditions")) && buttontype.equalsIgnoreCase("DoubleColumn")) {
                for (int i = 0; i < check_list.size() - 1; i += 2) {
                    // In the radio and terms branch each option must itself be a CustomCheckBox.
                    int height_first = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                    int height_last = ((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight();
                    if (height_first > height_last) {
                        check_list.get(i + 1).setMinHeight(((CustomCheckBox) check_list.get(i)).getcheckboxHeight());
                    } else if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() < ((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight()) {
                        check_list.get(i).setMinHeight(((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight());
                    }
                }
            } else {
                if (checkBoxType.equalsIgnoreCase("EffortRating_button") || checkBoxType.equalsIgnoreCase("mcq_button")) {
                    int MaxHeight = 0;
                    for (int i = 0; i < check_list.size(); i++) {

                        // A zero height on any option ends the whole pass before any minimum is
                        // set, so options are never left half equalised.
                        if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() == 0) {
                            return;
                        }
                        System.out.println("$$$$" + ((CustomCheckBox) check_list.get(i)).getcheckboxHeight());
                        if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() > MaxHeight) {
                            MaxHeight = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                        }

                    }
                    for (int i = 0; i < check_list.size(); i++) {
                        check_list.get(i).setMinHeight(MaxHeight);
                    }
                } else if ((checkBoxType.equalsIgnoreCase("checkbox") || checkBoxType.equalsIgnoreCase("radio_button")) && field.getOptionHasImages().equalsIgnoreCase("1")) {
                    int MaxHeight = 0;
                    for (int i = 0; i < check_list.size(); i++) {

                        // Only parents of type CustomLinearLayoutView count toward the tallest
                        // height. Every parent is still given that minimum below.
                        if (check_list.get(i).getParent() instanceof CustomLinearLayoutView) {
                            if (((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight() == 0) {
                                return;
                            }
                            if (((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight() > MaxHeight) {
                                MaxHeight = ((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight();
                            }
                        }
                    }
                    // If no parent qualified, MaxHeight stays 0 and no minimum is applied.
                    if (MaxHeight > 0) {
                        for (int i = 0; i < check_list.size(); i++) {
                            ((LinearLayout) check_list.get(i).getParent()).setMinimumHeight(MaxHeight);
                        }
                    }
                } else {
                    // When isOld is true, plain checkbox and radio layouts are left at their
                    // natural heights.
                    if (checkBoxType.equalsIgnoreCase("checkbox") && !isOld) {
                        int MaxHeight = 0;
                        for (int i = 0; i < check_list.size(); i++) {

                            if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() == 0) {
                                return;
                            }
                            if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() > MaxHeight) {
                                MaxHeight = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight();
                            }
                        }
                        for (int i = 0; i < check_list.size(); i++) {
                            ((LinearLayout) check_list.get(i).getParent()).setMinimumHeight(MaxHeight);

                        }
                    } else if (checkBoxType.equalsIgnoreCase("radio_button") && !isOld) {
                        int MaxHeight = 0;
                        for (int i = 0; i < check_list.size(); i++) {

                            if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() == 0) {
                                return;
                            }
                            if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() > MaxHeight) {
                                MaxHeight = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                            }
                        }
                        for (int i = 0; i < check_list.size(); i++) {
                            check_list.get(i).setMinimumHeight(MaxHeight);

                        }
                    }
                }
            }
        }
    }


    public void resetCheckBoxHeight() {
        // after one second, give every checkbox the height of the tallest one
        Handler handler = new Handler();
        // A no-argument Handler posts to the calling thread's looper, so this must be called from
        // a thread that has one, normally the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getHeight() gives whole pixels. Before layout it returns 0, which would make
                // every minimum 0.
                float maxCheckBoxHeight = 0;
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (maxCheckBoxHeight < checkBox.getHeight()) {
                        maxCheckBoxHeight = checkBox.getHeight();
                    }
                }
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox != null) {
                        checkBox.setMinHeight((int) maxCheckBoxHeight);
                    }
                }
            }
        }, 1000);


    }

    public void updateLabletextInPiping() {
        try {
            // The label is a JSON object keyed by language code.
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(currentSelectedLang)) {
                String out = jsonObject.getString(currentSelectedLang);
                // Each map key is replaced literally in the order the map iterates, so with the
                // entry "A" -> "B" the text "xAy" becomes "xBy" before Util.splitString runs.
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String replaceText = entry.getValue();
                    out = out.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(out)) {
                    out = Util.splitString(out, field_output_map);
                    if (!TextUtils.isEmpty(out)) {
                        if (mainText_View != null) {
                            mainText_View.setText(out);
                        }
                    }
                } else if (!TextUtils.isEmpty(out)) {
                    mainText_View.setText(out);
                }
            } else {
                // If the current language key is absent, getString throws JSONException. It is
                // caught below and the label keeps its previous text.
                String out = jsonObject.getString(currentSelectedLang);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String replaceText = entry.getValue();
                    out = out.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(out)) {
                    out = Util.splitString(out, field_output_map);
                    mainText_View.setText(out);
                } else if (!TextUtils.isEmpty(out)) {
                    mainText_View.setText(out);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateSubextInPiping() {

        // update subtext for pipping
        if (mainSubText_View != null) {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());
                if (jsonObject.has(currentSelectedLang)) {
                    String out = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String replaceText = entry.getValue();
                        out = out.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(out)) {
                        out = Util.splitString(out, field_output_map);
                        mainSubText_View.setText(out);
                    } else if (!TextUtils.isEmpty(out)) {
                        mainSubText_View.setText(out);
                    }
                } else {
                    String out = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String replaceText = entry.getValue();
                        out = out.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(out)) {
                        out = Util.splitString(out, field_output_map);
                        mainSubText_View.setText(out);
                    } else if (!TextUtils.isEmpty(out)) {
                        mainSubText_View.setText(out);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the question label and option texts for the selected language
     * @param currentSelectedLang
     */
    public void updateLabletext(String currentSelectedLang) {
        // Besides the texts, this rewrites this question's "{{sequence id}}" entry in
        // field_output_map for checked options. Labels that substitute that key then pick up the
        // new language.
        this.currentSelectedLang = currentSelectedLang;
        boolean isErrorDisplayed = false;

        // The error state is read before any text changes, so that setValidation runs at the end
        // only when an error was already showing.
        if (textViewValidation != null &&
                textViewValidation.getVisibility() == View.VISIBLE) {
            isErrorDisplayed = true;
        }

        try {
            // A label without the selected language falls back to LangCode. If that key is also
            // missing, or the label is not JSON, the JSONException is logged and the previous text
            // stays.
            JSONObject jsonQuestionObject = new JSONObject(field.getFieldLabel());

            if (jsonQuestionObject.has(currentSelectedLang)) {
                mainText_View.setText(jsonQuestionObject.getString(currentSelectedLang));

            } else {
                mainText_View.setText(jsonQuestionObject.getString(LangCode));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The label is rewritten through Util.splitString with field_output_map. This runs
            // before the switch below refreshes this question's own entry, so it sees only the
            // answers already stored. Any exception leaves the label unsubstituted.
            if (field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
        } catch (Exception e) {

        }


        // Switching on a null questionViewType throws NullPointerException, so it must be set
        // before this method is called. Types not listed in the switch only get the question label
        // refreshed.
        switch (questionViewType) {
            case SatisfactionRating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            // The entry is written only for checked boxes. Unchecked boxes leave
                            // any earlier entry in place, so unchecking an option does not clear
                            // the stored answer here.
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // Every checked box writes the same "{{sequence id}}" key. When
                                // several boxes are checked, the one with the highest index is the
                                // value that stays.
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    // isReverse swaps the scale ends. Normally the right label comes from the last
                    // option's help text and the left label from the first; when reversed it is
                    // the other way round.
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        // Either end label may be null. The other end is still updated.
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    // This runs when the help text is not JSON or has neither language key. The
                    // raw help text is then shown as it is.
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;
                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().toString().trim());
                    } else {
                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().toString().trim());
                    }
                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                // field.getFieldName() must be non-null here. Only "cssquestionsmiley" (in any
                // case) takes the text-view path; every other name labels the checkboxes.
                if (field.getFieldName().equalsIgnoreCase("cssquestionsmiley")) {
                    for (int i = 0; i < tv_list_EffortRating.size(); i++) {
                        TextView textView = tv_list_EffortRating.get(i);
                        try {
                            // Smiley layouts put the option labels in tv_list_EffortRating instead
                            // of on the checkboxes. Label i is read from option i, so the list
                            // must not be longer than options.
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // The last dash becomes a line break and every other dash becomes
                                // a space, so "Not-at-all" is shown as "Not at\nall". Text without
                                // a dash is shown unchanged.
                                int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                }

                            } else {
                                int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        setCheckboxMinHeight(checkBox);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // Portrait mode keeps the label on one line by turning every dash
                                // into a space ("Not-at-all" becomes "Not at all"). Any other
                                // mode, including the empty default, breaks at the last dash
                                // instead.
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                    }
                                }
                            } else {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;


            case TermsAndConditions:
                try {
                    // The terms text is looked up by LangCode, so unlike the other labels it does
                    // not follow currentSelectedLang.
                    JSONObject jObj = new JSONObject(field.getPlaceHolder());
                    if (jObj.has(LangCode)) {
                        term_and_conditions_txt_v.setText(jObj.getString(LangCode));
                    } else {
                        term_and_conditions_txt_v.setText(jObj.getString(field.getPlaceHolder()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Image options keep their label in a separate TextView found by id. Plain options
                // carry the text on the CheckBox itself.
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                // Options here are read through toString(), which must yield the
                                // language-keyed JSON. The rating label loops read
                                // getFieldOptionName() instead.
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // option labels of image options have ids offset from the field id
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        // findViewById searches only this layout's own subtree. The view must
                        // exist here and sit inside a CustomLinearLayoutView, or the next two
                        // lines throw.
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        // The minimum height is dropped to 1 pixel so the row's height follows the
                        // new label rather than a minimum set earlier.
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {

                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        checkBox.setMinHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            // This branch also runs when the JSON parses but has neither language
                            // key. In that case the box shows the whole raw option string.
                            checkBox.setText(options.get(i).toString().trim());
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case mcq_vertical_button_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case mcq_button:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // For "msqquestion" fields no answer is written to
                                // field_output_map. FieldName is read only for checked boxes and
                                // must be non-null whenever one is checked.
                                if (!FieldName.equalsIgnoreCase("msqquestion"))
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                if (!FieldName.equalsIgnoreCase("msqquestion"))
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case checkbox:
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The label view id is the numeric field id plus 9999 plus the option
                        // index, so for field id "25" the third option (i = 2) is looked up as
                        // 10026. A non-numeric field id throws NumberFormatException. A missing
                        // view fails on getParent. A parent that is not a CustomLinearLayoutView
                        // fails the cast.
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        checkBox.setMinHeight(1);
                        ((LinearLayout) checkBox.getParent()).setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            checkBox.setText(options.get(i).toString().trim());
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case binary:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;
            case gender:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang))
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        else checkBox.setText(jsonObjectOptions.getString(LangCode));
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case radio_button:
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // Uses the same id scheme as the checkbox case, so field id 25 with i = 0
                        // gives 10024. Ids of neighbouring fields can coincide (field 25 with i =
                        // 1 and field 26 with i = 0 both give 10025), and findViewById returns the
                        // first match it finds in this layout's subtree.
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));

                            } else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {

                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }


                        checkBox.setMinHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            checkBox.setText(options.get(i).toString().trim());

                            e.printStackTrace();
                        }
                    }
                }
                break;

            case EffortRating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;

                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().trim());
                    } else {
                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().trim());
                    }

                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                // This mirrors the satisfaction smiley split but is keyed on "cesquestionsmiley".
                // The same dash rules apply: the last dash becomes a line break and the others
                // become spaces.
                if (field.getFieldName().equalsIgnoreCase("cesquestionsmiley")) {
                    for (int i = 0; i < tv_list_EffortRating.size(); i++) {
                        TextView textView = tv_list_EffortRating.get(i);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                }

                            } else {
                                int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        setCheckboxMinHeight(checkBox);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));

                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                    }
                                }
                            } else {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
            case radio_button_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;
            // Only the stored answer and the two end labels are refreshed for this type. The
            // option texts are not touched.
            case number_question_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;
                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().trim());
                    } else {

                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().trim());
                    }
                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                break;

        }
        // The validation message is rebuilt after relabelling. Questions that had no visible error
        // on entry skip this step.
        if (isErrorDisplayed) {
            setValidation();
        }
    }

    // com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic
    public void setLogic() {
        // This checks the class simple name, not instanceof, so a subclass of FeedbackFormActivity
        // skips all logic here.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return;
        }

        // "eq" rules act when their box is checked and "neq" rules act when it is unchecked. In
        // the opposite state, each only removes its screens from the hide list.
        if (IsSkipLogic) {
            // Every matching box clears the next-screen stack, so the last matching box in list
            // order sets the final skip target.
            for(int i = 0; i<check_list.size(); i++)
            {
                if(check_list.get(i).isChecked())
                {
                    if(((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("eq"))
                    {
                        if(! ((String)check_list.get(i).getTag(R.id.HideScreenList)).equalsIgnoreCase(""))
                            ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList((String)check_list.get(i).getTag(R.id.HideScreenList));

                        // "thankyou" pushes -1 as the next screen. Any other non-empty value must
                        // parse as an int for getViewFlipperIndex.
                        if(((String) check_list.get(i).getTag(R.id.SkipToScreen)).equals("thankyou"))
                        {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                        }
                        else if(!((String) check_list.get(i).getTag(R.id.SkipToScreen)).equals(""))
                        {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(((String) check_list.get(i).getTag(R.id.SkipToScreen))), options.get(i).getSkipToScreenOrQuestion()));
                        }

                    }
                    else if(((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq"))
                    {
                        if(! ((String)check_list.get(i).getTag(R.id.HideScreenList)).equalsIgnoreCase(""))
                            ((FeedbackFormActivity) context).removeElementFromHideList(((String)check_list.get(i).getTag(R.id.HideScreenList)));
                    }
                }
                else
                {
                    if(((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("eq"))
                    {
                        if(! ((String)check_list.get(i).getTag(R.id.HideScreenList)).equalsIgnoreCase(""))
                            ((FeedbackFormActivity) context).removeElementFromHideList(((String)check_list.get(i).getTag(R.id.HideScreenList)));
                    }
                    else if(((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq"))
                    {
                        if(! ((String)check_list.get(i).getTag(R.id.HideScreenList)).equalsIgnoreCase(""))
                            ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList((String)check_list.get(i).getTag(R.id.HideScreenList));

                        if(((String) check_list.get(i).getTag(R.id.SkipToScreen)).equals("thankyou"))
                        {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                        }
                        else if(!((String) check_list.get(i).getTag(R.id.SkipToScreen)).equals(""))
                        {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(((String) check_list.get(i).getTag(R.id.SkipToScreen))), options.get(i).getSkipToScreenOrQuestion()));
                        }

                    }
                }
            }
        }

    }

    public Field getField() {
        return field;
    }

    // Returns "idsToHide/idsToShow/jumpTarget"
    public String getNextShowQuestionIndex() {
        // Each part defaults to a single space, so the result always has three non-empty parts
        // around the two slashes.
        String idsToHide = " ";
        // Outside FeedbackFormActivity there is no logic, so all three parts are blank.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return " / / ";
        }
        String idsToShow = " ";
        String jumpTarget = " ";
        // Later matching boxes overwrite earlier ones. If a tag is missing, the catch returns
        // whatever was gathered before it.
        try {
            if (IsSkipLogic) {
                for (int i = 0; i < check_list.size(); i++) {
                    if (check_list.get(i).isChecked()) {
                        // The first part takes the hide list when a rule's condition holds. The
                        // second part takes it when the condition fails.
                        if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")) {
                            if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                idsToHide = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                            }
                            if (((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                // "-1" in the third part stands for the thank-you page, matching
                                // the -1 pushed onto the stack.
                                jumpTarget = "-1";
                            } else if (!((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                // Unlike setLogic, only the stack is cleared here. The caller
                                // resolves this question id itself.
                                jumpTarget = (String) check_list.get(i).getTag(R.id.SkipToQuestion);
                            }
                        } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                            if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                idsToShow = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                            }
                        }
                    } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")) {
                        if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                            idsToShow = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                        }
                    } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                        if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                            idsToHide = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                        }
                        if (((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            jumpTarget = "-1";
                        } else if (!((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            jumpTarget = (String) check_list.get(i).getTag(R.id.SkipToQuestion);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idsToHide + "/" + idsToShow + "/" + jumpTarget;
    }

    /**
     * Unchecks and re-enables every box, restores its look by its layout tag, clears the stored
     * answer, and may rebuild shuffled choices.
     */
    public void reSetFieldData() {
        try {
            for(int i =0 ;i<check_list.size();i++)
            {
                check_list.get(i).setChecked(false);
                check_list.get(i).setEnabled(true);
                String tag = "";
                try {
                    // A missing tag leaves tag as "", which falls through to the generic colour
                    // branch below.
                    tag = check_list.get(i).getTag(R.id.checkboxlayoutID).toString();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Plain checkbox, radio and terms rows only need their font colour back. Every
                // other tag restores button styling.
                if (!tag.equalsIgnoreCase("checkbox") && !tag.equalsIgnoreCase("radio_button") && !tag.equalsIgnoreCase("TermsAndConditions")) {
                    if (tag.equalsIgnoreCase("EffortRating")) {
                        // Effort icons start dimmed at 0.2 alpha unless the field says icons start
                        // bright.
                        if (!IsIconIntialStateBright) {
                            check_list.get(i).setAlpha(0.2f);
                        } else {
                            check_list.get(i).setAlpha(1.0f);
                        }
                    } else if (tag.equalsIgnoreCase("EffortRating_button")) {
                        check_list.get(i).setAlpha(1f);
                        if (field != null && !TextUtils.isEmpty(field.getIsButtonColored()) && field.getIsButtonColored().equalsIgnoreCase("0")) {
                            if (isOld) {
                                check_list.get(i).setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                            } else {
                                check_list.get(i).setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                            }
                        }
                    } else if (tag.equalsIgnoreCase("binary")) {
                        check_list.get(i).setAlpha(1f);
                    } else if (tag.equalsIgnoreCase("mcq_button")) {
                        if (isOld) {
                            check_list.get(i).setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                        } else {
                            check_list.get(i).setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        }
                    } else if (tag.equalsIgnoreCase("number_question_rating")) {
                        if (isOld) {
                            check_list.get(i).setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                        } else if (field.getIsButtonColored().equalsIgnoreCase("1")) {
                            check_list.get(i).setTextColor(Color.WHITE);
                            if (field.getButtonStyle().equalsIgnoreCase("round") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                                // Reversed fields colour from the far end. For example, with 5
                                // options, box 0 takes gradient index 4. Round buttons use half of
                                // numberRatingBtnSize (60 / 2 = 30) as the radius.
                                check_list.get(i).setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse() ? options.size() - i - 1: i, numberRatingBtnSize / 2, false));
                            } else if (field.getButtonStyle().equalsIgnoreCase("square") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                                check_list.get(i).setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse() ? options.size() - i - 1: i, (int) getResources().getDimension(R.dimen.element_corner_radius_new), false));
                            }
                        } else {
                            check_list.get(i).setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        }
                    } else {
                        try {
                            if (isOld) {
                                check_list.get(i).setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                            } else if (field.getIsButtonColored().equalsIgnoreCase("1")) {
                                check_list.get(i).setTextColor(Color.WHITE);
                            } else {
                                check_list.get(i).setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                            }
                        } catch (Exception e5) {
                            // An unparsable colour string falls back to black instead of ending
                            // the reset.
                            check_list.get(i).setTextColor(Color.BLACK);
                        }
                    }
                } else {
                    try {
                        check_list.get(i).setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e6) {
                        check_list.get(i).setTextColor(Color.BLACK);
                    }
                }
            }
            TextView textView = textViewValidation;
            if(textView !=null)
            textViewValidation.setVisibility(INVISIBLE);
            FieldValue = "";
            // Clears the piped-answer placeholder for this question, for example "{{12}}", so
            // later text no longer shows the old answer.
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", "");

            // Random-choice fields are rebuilt (reshuffled) on every reset except the first one
            if(field!=null && !TextUtils.isEmpty(field.isRandomChoice()) && field.isRandomChoice().equalsIgnoreCase("1")) {
                // Without an intro page, the flag is cleared here, so the check below already
                // rebuilds on the first reset.
                if(!showIntroPage) {
                    if(isShuffledFirstTime)
                        isShuffledFirstTime = false;
                }

                // With an intro page, the first reset only consumes the flag. Choices are
                // reshuffled from the second reset on.
                if(isShuffledFirstTime) {
                    isShuffledFirstTime = false;
                }
                else {
                    try {
                        // Only these three types are rebuilt. Others return here after the answer
                        // has already been cleared.
                        if (TextUtils.isEmpty(field.getFieldType()) || !(field.getFieldType().equalsIgnoreCase("checkbox") || field.getFieldType().equalsIgnoreCase("mcq_button") || field.getFieldType().equalsIgnoreCase("radio_button")))
                            return;

                        // Old option views are dropped before init so the rebuilt layout does not
                        // stack on top of them.
                        removeAllViews();

                        // Emptying check_list before init keeps boxes from the discarded layout
                        // out of the logic loops.
                        if (check_list != null && check_list.size() > 0)
                            check_list.clear();

                        init();

                        // On multi-screen forms, display logic is re-evaluated because the option
                        // views were replaced.
                        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                            screenLayout.getDataToCheckForValueFieldDisplayLogic();
                            screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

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

					checkbox_wrapper1.setBackgroundColor(Color.TRANSPARENT);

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

    /**
     * Zero width lets the weight alone decide this spacer's width.
     */
    private FrameLayout getBlankFrameLayout(float weight) {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = weight;
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    /**
     * Builds the row that holds the validation message. The weight sum is 1, so the message takes
     * 0.5 of the width in landscape single layout, 1.0 in other landscape layouts, and 0.8 in
     * portrait. The rest of the row stays empty.
     */
    private LinearLayout getValidationMessagelayout() {

        LinearLayout layoutTxtFeildAndValidation = new LinearLayout(context);
        layoutTxtFeildAndValidation.setGravity(FeedbackFormViewMode.equalsIgnoreCase("landscape")?Gravity.CENTER:Gravity.BOTTOM);
        LayoutParams Layout_ParamstxtFeildAndValidation = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        Layout_ParamstxtFeildAndValidation.gravity=FeedbackFormViewMode.equalsIgnoreCase("landscape")?Gravity.CENTER:Gravity.BOTTOM;
        layoutTxtFeildAndValidation.setLayoutParams(Layout_ParamstxtFeildAndValidation);
        layoutTxtFeildAndValidation.setOrientation(HORIZONTAL);
        layoutTxtFeildAndValidation.setWeightSum(1f);

        // textViewValidation stays null until this runs. The validation methods check for null
        // because of that.
        textViewValidation = new TextViewWithCustomTypeFace(context);
        LayoutParams Layout_Params = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                Layout_Params.weight = 0.5f;
            } else {
                Layout_Params.weight = 1f;
            }
        } else {
            Layout_Params.weight = 0.8f;
        }

        Layout_Params.gravity = Gravity.BOTTOM;

        // If the font lookup fails, the error is printed and the default typeface is kept.
        try {
            textViewValidation.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getDimension already returns pixels. COMPLEX_UNIT_PX stops the size from being scaled a
        // second time.
        textViewValidation.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        textViewValidation.setLayoutParams(Layout_Params);
        textViewValidation.setBackgroundResource(R.drawable.errorbox);
        // Starts INVISIBLE rather than GONE so the row reserves space for the message before any
        // error appears.
        textViewValidation.setVisibility(View.INVISIBLE);
        textViewValidation.setGravity(Gravity.CENTER);
        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
        textViewValidation.setTextColor(Color.RED);
        layoutTxtFeildAndValidation.addView(textViewValidation);

        return layoutTxtFeildAndValidation;
    }

    private FrameLayout getblankLayout() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.get_blank_layout_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private FrameLayout getblankLayoutMCQRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.getblankLayoutMCQRating_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private FrameLayout getblankLayoutBinaryRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.binary_option_margin), LayoutParams.MATCH_PARENT);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    /**
     * Fixed height of 2 raw pixels, not a dimension resource, so it does not scale with density.
     */
    private FrameLayout getblankLayoutRadioRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomething() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.getblankLayoutSomething_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomethingNPS() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        // Zero width with weight 1 makes this spacer take an equal share of the leftover width.
        LayoutParams layoutsomethingParams = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.getblankLayoutSomethingNPS_height), 1f);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomethingimageCheckbox() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);


        // Only this survey ID gets half the margin width. Every other survey gets the full width.
        if (surveyID.equalsIgnoreCase("12730")){
            LayoutParams layoutsomethingParams = new LayoutParams((int)(context.getResources().getDimension(R.dimen.margin_btw_image_check_box)*.5), LayoutParams.MATCH_PARENT);
            layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        } else{
            LayoutParams layoutsomethingParams = new LayoutParams((int)(context.getResources().getDimension(R.dimen.margin_btw_image_check_box)*1f), LayoutParams.MATCH_PARENT);
            layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        }
        return layoutblankSomeThing;
    }

    /**
     * Flexible spacer: weight 1 and zero width, unlike the fixed-width spacer above.
     */
    private LinearLayout getFixedblankLayoutSomethingimageCheckbox() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomething(int param) {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, param);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    /**
     * Copies isValueSelected() into isValueEntered. isEnteredValueValid is set only by
     * setValidation.
     */
    private void setValueForisEnteredValueValid() {
        if (isValueSelected()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    public String getFieldId() {
        return field.getFieldId();
    }

    // Shows the "required" message when nothing is selected, otherwise checks the
    // exact-count or range rules of multiple-select fields.
    private void setValidation() {
        try {

            if (field.getRequired().equals("1")) {
                if (!isValueSelected()) {
                    isEnteredValueValid = false;

                    if (textViewValidation != null) {
                        // The text is reset on every required failure because
                        // visibleValidationMessage replaces it with the count message.
                        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
                        textViewValidation.setVisibility(VISIBLE);
                    } else {
                        System.out.println("validation view is null : " + this.getClass().getName());
                    }

                    // The context must implement HaveToScrollUpChecker. If it doesn't, this cast
                    // throws ClassCastException. The outer try catches only
                    // IllegalArgumentException, and the inner catch below does not cover this
                    // line.
                    boolean isHaveToScrollUp = ((HaveToScrollUpChecker) context).getHaveToScrollUp();
                    if (isHaveToScrollUp) {
                        // The flag is cleared before scrolling. Only the first invalid field that
                        // reaches this point scrolls the form; later fields read false and stay
                        // put.
                        try {
                            ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();

                            // This view may sit two or three levels below the scroll view.
                            // getTop() is relative to the direct parent. So in the deeper case the
                            // parent's top is used, because that is the offset inside the scroll
                            // content.
                            if (this.getParent().getParent() instanceof CustomScrollView) {
                                ((CustomScrollView) this.getParent().getParent()).scrollTo(0, this.getTop());
                            } else if ((this.getParent().getParent().getParent()) instanceof  CustomScrollView){
                                ((CustomScrollView) this.getParent().getParent().getParent()).scrollTo(0, ((View)this.getParent()).getTop());
                            }else {
                                System.out.println("Class cast exception while casting class to CustomScrollView");
                            }

                        } catch (ClassCastException e) {
                            System.out.println("Class cast exception while casting class to CustomScrollView");
                        }
                    }
                } else {

                    if (FieldName.equalsIgnoreCase("msqquestion") || FieldName.equalsIgnoreCase("checkbox")) {

                        // An exact-count rule takes precedence over a range rule. isRangeSelection
                        // is consulted only while checkFieldsRange is null.
                        if (checkFieldsRange != null) {
                            boolean isExactMatchSelection = onExactFieldSelection(false);

                            if (isExactMatchSelection) {
                                invisibleValidationMessage();
                            } else if (checkFieldsRange != null) {
                                visibleValidationMessage();
                            } else {
                                invisibleValidationMessage();
                            }

                        } else if (isRangeSelection) {

                            boolean isExactMatchSelection = onRangeSelection();

                            if (isExactMatchSelection) {
                                invisibleValidationMessage();
                            } else {
                                visibleValidationMessage();
                            }
                        } else {
                            invisibleValidationMessage();
                        }
                    } else {
                        invisibleValidationMessage();
                    }
                }
            } else {

                // Optional fields still run the count and range checks when FieldName is
                // msqquestion or checkbox. Such a field can still fail validation.
                if (!FieldName.equalsIgnoreCase("msqquestion") && !FieldName.equalsIgnoreCase("checkbox")) {
                    invisibleValidationMessage();
                } else if (checkFieldsRange != null) {
                    boolean isExactMatchSelection = onExactFieldSelection(false);

                    if (isExactMatchSelection) {
                        invisibleValidationMessage();
                    } else if (checkFieldsRange != null) {
                        visibleValidationMessage();
                    } else {
                        invisibleValidationMessage();
                    }
                } else if (isRangeSelection) {

                    boolean isExactMatchSelection = onRangeSelection();

                    if (isExactMatchSelection) {
                        invisibleValidationMessage();
                    } else {
                        visibleValidationMessage();
                    }
                } else {
                    invisibleValidationMessage();
                }
            }

        } catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Marks the field valid and hides the message. INVISIBLE keeps the row's height, so the form
     * doesn't shift when the message toggles.
     */
    private void invisibleValidationMessage() {
        isEnteredValueValid = true;
        if (textViewValidation != null) {
            textViewValidation.setVisibility(INVISIBLE);
        } else {
            System.out.println("validation view is null : " + this.getClass().getName());
        }
    }

    /**
     * Marks the field invalid and shows the selection-count message. This is the only path besides
     * the required check that sets isEnteredValueValid to false.
     */
    private void visibleValidationMessage() {
        isEnteredValueValid = false;
        if (textViewValidation != null) {
            textViewValidation.setVisibility(VISIBLE);
            textViewValidation.setText("You have not made the right number of selections");
        } else {
            System.out.println("validation view is null : " + this.getClass().getName());
        }
    }

    @Override
    public void onSubmitClick() {
        setValidation();
    }

    /**
     * Keeps first-seen order and drops duplicates. For example, {"a","b"} merged with {"b","c"}
     * gives {"a","b","c"}.
     */
    public String[] mergeUsingSet(String[] first, String[] second) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(Arrays.asList(first));
        set.addAll(Arrays.asList(second));
        return set.toArray(new String[set.size()]);
    }

    /**
     * Returns the entries of first that are not in second, in order, with duplicates collapsed.
     * For example, {"a","b","a","c"} minus {"b"} gives {"a","c"}.
     */
    public String[] subUsingSet(String[] first, String[] second) {
        Set<String> setFirst = new LinkedHashSet<String>();
        Set<String> setSecond = new LinkedHashSet<String>();
        setFirst.addAll(Arrays.asList(first));
        setSecond.addAll(Arrays.asList(second));
        setFirst.removeAll(setSecond);
        return setFirst.toArray(new String[setFirst.size()]);
    }

    /**
     * Joins the values with commas. For example, {"1","2"} gives "1,2". An empty array gives "".
     * The trailing comma is trimmed only when the builder holds more than one character, so a
     * single "" element gives ",".
     */
    public String getStringFromArray(String[] strArray) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < strArray.length; i++) {
            stb.append(strArray[i] + ",");
        }
        if (stb.length() > 1) {
            stb.setLength(stb.length() - 1);
        }
        return stb.toString();
    }

    private View getTopBottomBlankLayout() {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so adjustViewSize sees this pass's measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustViewSize();
    }

    /**
     * The minimum height equals the bitmap height of the matching text box background. The
     * background is chosen by column layout and font size, and any font_type other than small or
     * large uses medium. Each resource must be a BitmapDrawable or the cast fails.
     */
    private void setCheckboxMinHeight(CheckBox checkBox){
        if (fieldDisplayLayout.equalsIgnoreCase("double")) {
            if (font_type.equalsIgnoreCase("small")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
            } else if (font_type.equalsIgnoreCase("large")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
            } else {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());
            }
        } else {

            if (font_type.equalsIgnoreCase("small")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (font_type.equalsIgnoreCase("large")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }
    }

    /**
     * Makes both triangle layers transparent. The background must be a LayerDrawable whose two
     * layer ids wrap RotateDrawables around GradientDrawables. Otherwise a cast or a null
     * dereference throws.
     */
    private void refreshLayerDrawable(FrameLayout frameLayoutSecond) {
        LayerDrawable gradientDrawable = (LayerDrawable) frameLayoutSecond.getBackground();
        RotateDrawable rotateDrawable =(RotateDrawable)gradientDrawable.findDrawableByLayerId(R.id.top_triangle_drawable_id);
        RotateDrawable rotateDrawable2 =(RotateDrawable)gradientDrawable.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
        GradientDrawable bgShape = (GradientDrawable)rotateDrawable.getDrawable();
        GradientDrawable bgShape2 = (GradientDrawable)rotateDrawable2.getDrawable();
        bgShape.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        bgShape2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Font size picks the drawable set. isOld colours the checked ring and dot with the font
     * colour; otherwise the selected-button colour is used.
     */
    public Drawable initDrawableColorRadio() {
        LayerDrawable rbDrawableCheck;
        GradientDrawable rbDrawableUnChecked;

        if (font_type.equalsIgnoreCase("small")) {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_small);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_small);
        } else if (font_type.equalsIgnoreCase("large")) {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck);
        } else {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_medium);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_medium);
        }

        // Color.parseColor throws IllegalArgumentException if the style colour string cannot be
        // parsed.
        rbDrawableUnChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));


        GradientDrawable circleInner = (GradientDrawable) rbDrawableCheck.findDrawableByLayerId(R.id.radio_inner_circle);
        GradientDrawable circleOuter = (GradientDrawable) rbDrawableCheck.findDrawableByLayerId(R.id.radio_outer_circle_stroke);
        if (isOld) {
            circleOuter.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));
            circleInner.setColor(Color.parseColor(style_class.getFontColor_Value()));
        } else {
            circleOuter.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
            circleInner.setColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
        }


        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, rbDrawableCheck);
        // StateListDrawable uses the first state that matches. The checked state must be added
        // before WILD_CARD, because the wildcard matches every state and would hide the checked
        // drawable.
        stateListDrawable.addState(StateSet.WILD_CARD, rbDrawableUnChecked);

        return stateListDrawable;
    }

    public Drawable initDrawableColorCheckBox() {

        GradientDrawable cbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.uncheck);
        cbDrawableUnChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));


        return cbDrawableUnChecked;
    }

    /**
     * Loads the same resource as the unchecked drawable. Only the stroke colour differs, taken
     * from the selected-button style.
     */
    public Drawable initDrawableColorCheckBoxChecked() {

        GradientDrawable cbDrawableChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.uncheck);
        cbDrawableChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));

        return cbDrawableChecked;
    }



    public void setScreenLayout(ScreenLayouts screenLayout) {
        this.screenLayout = screenLayout;
    }


    /**
     * Fills the left and right help labels under the rating scale. When field.isReverse() is true,
     * the first and last option help texts trade sides.
     */
    private void setNpsBottomText(int CurrentRatingTypeSelected) {
        // The 0.1 / 0.8 / 0.1 weights split the spare row width between the left, middle and right
        // labels.
        LayoutParams relativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0.1f);
        // Gravity.START and Gravity.END are only used when the build flag is set; otherwise LEFT
        // and RIGHT are used.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
            relativeParams.gravity = Gravity.START;
        else
            relativeParams.gravity = Gravity.LEFT;
        // Both limits are 15 pixels, so the label's width is fixed at 15 px.
        leftTextView.setMaxWidth(15);
        leftTextView.setMinWidth(15);
        leftTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        leftTextView.setLayoutParams(relativeParams);
        // Help text may be a JSON object keyed by language code. Text that does not parse lands in
        // the catch block and is shown as is.
        try {
            JSONObject jobj;
            if (!field.isReverse())
                jobj = new JSONObject(field.getHelpTextFirstOption().toString().trim());
            else
                jobj = new JSONObject(field.getHelpTextLastOption().toString().trim());
            if (jobj.has(LangCode))
                leftTextView.setText(jobj.getString(LangCode));
            else {
                if (!field.isReverse())
                    leftTextView.setText(jobj.getString(field.getHelpTextFirstOption().trim()));
                else
                    leftTextView.setText(jobj.getString(field.getHelpTextLastOption().toString().trim()));
            }
        } catch (JSONException e) {
            if (!field.isReverse())
                leftTextView.setText(field.getHelpTextFirstOption().trim());
            else
                leftTextView.setText(field.getHelpTextLastOption());
            e.printStackTrace();
        }


        // Label gravity is only changed for rating type 0.
        if (CurrentRatingTypeSelected == 0) {
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                // For ar_AE, he_IL and dv_MV the left label uses END and the right label uses
                // START, the reverse of the other languages.
                if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
                    leftTextView.setGravity(Gravity.END);
                else
                    leftTextView.setGravity(Gravity.START);
            } else
                leftTextView.setGravity(Gravity.LEFT);
        }

        LayoutParams relativeParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.1f);
        LayoutParams relativeParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.8f);


        // RIGHT is the default; only rating type 0 on newer builds switches to END.
        relativeParams1.gravity = Gravity.RIGHT;
        if (CurrentRatingTypeSelected == 0) {
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                relativeParams1.gravity = Gravity.END;
            else
                relativeParams1.gravity = Gravity.RIGHT;
        }

        middleTextView.setLayoutParams(relativeParams2);

        rightTextView.setMaxWidth(15);
        rightTextView.setMinWidth(15);
        rightTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        rightTextView.setLayoutParams(relativeParams1);

        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
                rightTextView.setGravity(Gravity.START);
            else
                rightTextView.setGravity(Gravity.END);
        } else
            rightTextView.setGravity(Gravity.RIGHT);

        try {
            JSONObject jobj;
            if (!field.isReverse())
                jobj = new JSONObject(field.getHelpTextLastOption().trim());
            else
                jobj = new JSONObject(field.getHelpTextFirstOption().trim());
            // If the JSON has no entry for LangCode, the raw help string is shown.
            if (jobj.has(LangCode))
                rightTextView.setText(jobj.getString(LangCode));
            else if (CurrentRatingTypeSelected == 1) {
                if (!field.isReverse())
                    rightTextView.setText(field.getHelpTextLastOption().toString().trim());
                else
                    rightTextView.setText(field.getHelpTextFirstOption());
            } else
                rightTextView.setText(field.getHelpTextLastOption().toString().trim());
        } catch (JSONException e) {
            if (!field.isReverse())
                rightTextView.setText(field.getHelpTextLastOption().trim());
            else
                rightTextView.setText(field.getHelpTextFirstOption().trim());
            e.printStackTrace();
        }

        // text_size_deduction_factor is a percentage cut. For example, 18 - (10 * 18) / 100 = 16.2
        // dip when the factor is 10.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
        try {
            // A colour string that parseColor rejects falls back to black.
            rightTextView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {
            rightTextView.setTextColor(Color.BLACK);
        }
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
        try {
            leftTextView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {
            leftTextView.setTextColor(Color.BLACK);
        }

        // If the typeface lookup fails, both labels keep the default font.
        try {
            leftTextView.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
            rightTextView.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new subtitle TextView on every call, replaces mainSubText_View with it and returns
     * it. The caller must add it to a layout.
     */
    private TextView setSubText()
    {
        mainSubText_View =new TextView(context);
        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Landscape uses 5/2 dp margins instead of 10/4 dp, and the text is centred horizontally.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5),0,(int)context.getResources().getDimension(R.dimen.dp_2));
        else
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10),0,(int)context.getResources().getDimension(R.dimen.dp_4));
        mainSubText_View.setLayoutParams(layoutParams);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        try {
            JSONObject jobj = new JSONObject(field.getSubTitle());
            // If the JSON has no key for LangCode, the whole subtitle string is shown.
            if (jobj.has(LangCode))
                mainSubText_View.setText(jobj.getString(LangCode));
            else
                mainSubText_View.setText(field.getSubTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only runs when there is text and field_output_map is present.
        if(!TextUtils.isEmpty(mainSubText_View.getText().toString())&& field_output_map!=null)
            mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(),field_output_map));

        try {
            // The subtitle uses the label colour, not the value colour. It falls back to black.
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        }
        catch (Exception e)
        {
            mainSubText_View.setTextColor(Color.BLACK);
        }
        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Derive the sub-title size from the label size
        float lable_textsize = size_of_lable;
        // A label size of 10 or less drops by 2 (8 gives 6). Larger sizes map to fixed steps, e.g.
        // the default 21 gives 15. 38–41 gives the one fractional step, 21.5, and anything above
        // 59 is capped at 30.
        if (lable_textsize <= 10) {
            lable_textsize = lable_textsize - 2;
        }else if (lable_textsize > 10 && lable_textsize <= 11) {
            lable_textsize = 9;
        }
        else if (lable_textsize > 11 && lable_textsize <= 14) {
            lable_textsize = 10;
        }
        else if (lable_textsize > 14 && lable_textsize <= 16) {
            lable_textsize = 12;
        }
        else if (lable_textsize > 16 && lable_textsize <= 17) {
            lable_textsize = 13;
        }
        else if (lable_textsize > 17 && lable_textsize <= 20) {
            lable_textsize = 14;
        }
        else if (lable_textsize > 20 && lable_textsize <= 23) {
            lable_textsize = 15;
        }
        else if (lable_textsize > 23 && lable_textsize <= 26) {
            lable_textsize = 16;
        }
        else if (lable_textsize > 26 && lable_textsize <= 28) {
            lable_textsize = 17;
        }
        else if (lable_textsize > 28 && lable_textsize <= 30) {
            lable_textsize = 18;
        }
        else if (lable_textsize > 30 && lable_textsize <= 32) {
            lable_textsize = 19;
        }
        else if (lable_textsize > 32 && lable_textsize <= 35) {
            lable_textsize = 20;
        }
        else if (lable_textsize > 35 && lable_textsize <= 38) {
            lable_textsize = 21;
        }
        else if (lable_textsize > 38 && lable_textsize <= 41) {
            lable_textsize = 21.5f;
        }
        else if (lable_textsize > 41 && lable_textsize <= 44) {
            lable_textsize = 22;
        }
        else if (lable_textsize > 44 && lable_textsize <= 47) {
            lable_textsize = 23;
        }
        else if (lable_textsize > 47 && lable_textsize <= 50) {
            lable_textsize = 25;
        }
        else if (lable_textsize > 50 && lable_textsize <= 53) {
            lable_textsize = 26;
        }
        else if (lable_textsize > 53 && lable_textsize <= 56) {
            lable_textsize = 27;
        }
        else if (lable_textsize > 56 && lable_textsize <= 59) {
            lable_textsize = 28;
        }
        else if (lable_textsize > 59) {
            lable_textsize = 30;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lable_textsize);
        return  mainSubText_View;
    }

  	/**
  	 * Builds one view per option and groups them into rows for the chosen style. context must be
  	 * an Activity because of the cast below. field, style_class and options must be non-null, and
  	 * field's string getters must not return null.
  	 */
  	private void initPicture()throws Exception {

		if((questionViewType.equals(QuestionViewType.checkbox) || questionViewType.equals(QuestionViewType.radio_button)) && field.getOptionHasImages().equalsIgnoreCase("1"))
		{

			Log.d("FontSize : ",""+textfield_textsize);
			// Option images leave less room for text, so the size shrinks by 10%; the default 18
			// becomes 16.2.
			textfield_textsize = textfield_textsize*0.90f;
			Log.d("FontSize : ",""+textfield_textsize);
		}
		// Seeds the "{{sequence}}" placeholder with an empty answer so it exists before any option
		// is chosen.
		field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", "");

		this.setOrientation(LinearLayout.VERTICAL);


		this.setLayoutParams(params);

		options = field.getOptionValue().getFieldOption();

		// The reversal is done in place before the loop, so indexes, view ids and image file names
		// all follow the reversed order.
		if(field.isReverse())
		{
			Collections.reverse(options);
		}

		LinearLayout.LayoutParams ll_cb;
		ll_cb  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		ll_cb.gravity = Gravity.CENTER_VERTICAL;


		if (questionViewType.equals(QuestionViewType.radio_button) ) {

			if (isOld) {
				if (field.getOptionHasImages().equalsIgnoreCase("1")) {
					ll_cb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1);

					ll_cb.gravity = Gravity.CENTER_HORIZONTAL;
				} else if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
					ll_cb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					ll_cb.weight = 1.0f;

					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						ll_cb.gravity = Gravity.START;
					} else {
						ll_cb.gravity = Gravity.LEFT;
					}

					ll_cb.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
				} else {
					ll_cb.setMargins(0, 0, 0, 0);

					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						ll_cb.gravity = Gravity.START;
					} else {
						ll_cb.gravity = Gravity.LEFT;
					}
				}
			} else {

				// New style uses zero width with a weight, so the row divides its width by weight
				// and not by content.
				ll_cb = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll_cb.weight = 0.45f;
				ll_cb.gravity = Gravity.CENTER_HORIZONTAL;
			}
		}

		LinearLayout ll = new LinearLayout(context);


		// The cast fails with a ClassCastException for any non-Activity context.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		LinearLayout ll_left ,ll_right;

		// In a "double" layout each column is capped at a quarter of the screen width, otherwise
		// at half, minus the deviation dimen; 1080 px gives 270 or 540 before that subtraction.
		if (fieldDisplayLayout.equalsIgnoreCase("double")) {
			ll_left = new MaxWidthLinearLayout(context,(displaymetrics.widthPixels / 4) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
			ll_right = new MaxWidthLinearLayout(context, (displaymetrics.widthPixels / 4) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
		} else {
			ll_left = new MaxWidthLinearLayout(context,(displaymetrics.widthPixels / 2) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
			ll_right = new MaxWidthLinearLayout(context, (displaymetrics.widthPixels / 2) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
		}

		// This is the number of options per row. It is computed once at i == 0 and reused for the
		// whole loop so every row splits the same way.
		int ALIGNED_OPTION = 1;


		for (int i = 0; i < options.size(); i++) {

			final CheckBox check_box;

			// The number of options per row is decided on the first option
			if (i == 0) {

				// On the "Android" screen type in portrait, this marks the field itself as
				// stacked. The check below then forces one option per row on every iteration, not
				// just this one.
				if(getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("portrait"))
				{
					field.setStacked(true);
					ALIGNED_OPTION = 1;
				}
				else
				{
					int tablet_width = Util.convertDpToPixel(60, context);

					// This compares raw pixel counts against 4. For example, a width of 1080 px at
					// density 2 gives a tablet_width of 120 px, so 960 exceeds 4 and a row holds 4
					// options. Differences of 3 or 4 give 2 options, and 2 or less gives 1.
					if(!getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("portrait") && displaymetrics.widthPixels - tablet_width <4)
					{
						ALIGNED_OPTION = 2;
					}
					else
					{
						if(displaymetrics.widthPixels - tablet_width > 4)
						{
							ALIGNED_OPTION = 4;

						}
						else if(displaymetrics.widthPixels - tablet_width <=2)
						{
							ALIGNED_OPTION = 1;

						}
						else
						{
							ALIGNED_OPTION = 2;

						}
					}

				}

			}

			// isStacked overrides the per-row count for every option, including a stacked flag set
			// on the field elsewhere.
			if(field.isStacked())
			{
				ALIGNED_OPTION = 1;
			}

			check_box = new CustomCheckBox(context);


			check_box.setLayoutParams(ll_cb);

			if (questionViewType.equals(QuestionViewType.radio_button) ) {

				if(field.isStacked())
				{
					ll_cb.weight = Constant.BUTTON_STACKED_WEIGHT;
				}
				else
				{
					// ll_cb is one LayoutParams object shared by every option box, so setting its
					// weight here changes all boxes already placed. With n options per row, each
					// box gets (1 - 0.02*(n-1))/n; for n = 4 that is (1 - 0.06)/4 = 0.235, and
					// four boxes plus three 0.02 spacers fill the row's weightSum of 1.0 exactly.
					ll_cb.weight = (1.0f - (0.02f*(ALIGNED_OPTION-1)))/ALIGNED_OPTION;
				}

				final ButtonStyle btnStyle = style_class.getButtonStyle();
				final String btnSlctdBackColor = btnStyle.getButtonSelectedColor();
				btnStyle.getButtonColor();

				if (field.getOptionHasImages().equalsIgnoreCase("1")) {

					// Image options start a new row every numberOfImageCheckbox options (i = 0, 2,
					// 4 with the default 2).
					if (i % numberOfImageCheckbox == 0) {

						ll = new LinearLayout(context);
						LinearLayout.LayoutParams tempLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							tempLLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
						}


						ll.setLayoutParams(tempLLayoutParams);

						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							ll.setGravity(Gravity.CENTER_HORIZONTAL);
						}

						ll.setOrientation(LinearLayout.HORIZONTAL);
						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							// In landscape a leading blank view balances the trailing one added
							// after each image box.
							ll.addView(getblankLayoutSomethingimageCheckbox());
						}
						addView(ll);

						// Bottom padding goes only on rows that have another row after them. With
						// 5 options, the row at i = 2 gets it (5 > 4) and the row at i = 4 does
						// not (5 > 6 is false).
						if(options.size()>(numberOfImageCheckbox+i)) {
							ll.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.image_checkbox_wrapper_ll_margin) * 2);
						}
					}

				}
				else
				{
					if(isOld)
					{
						if (field.getButtonType().equalsIgnoreCase("doubleColumn"))
						{
							// The double-column container and its two columns are attached once,
							// at the first option; later options only go into ll_left or ll_right.
							if(i==0)
							{
								ll = new LinearLayout(context);
								LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								LinearLayout.LayoutParams ll_cbtemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								ll_cbtemLayout.gravity= Gravity.CENTER_HORIZONTAL;

								if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									ll_cbtemLayout.setMarginEnd((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
								}else {
									ll_cbtemLayout.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0);
								}

								LinearLayout.LayoutParams ll_cbtemLayout2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								ll_cbtemLayout2.gravity= Gravity.CENTER_HORIZONTAL;
								ll_cbtemLayout2.setMargins((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0, 0, 0);

								if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
								{
									tempParams.gravity = Gravity.CENTER_HORIZONTAL;
								}


								ll_left.setLayoutParams(ll_cbtemLayout);
								ll_right.setLayoutParams(ll_cbtemLayout2);

								ll_left.setOrientation(LinearLayout.VERTICAL);
								ll_right.setOrientation(LinearLayout.VERTICAL);


								ll.setLayoutParams(tempParams);
								ll.setOrientation(LinearLayout.HORIZONTAL);
								if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
								{
									ll.setGravity(Gravity.CENTER_HORIZONTAL);
								}

								ll.addView(ll_left);
								ll.addView(ll_right);



								addView(ll);
							}
						}


					}
				}



				if (field.getOptionHasImages().equalsIgnoreCase("1")) {

					//Image Checkbox
					final CustomLinearLayoutView checkbox_wrapper = new CustomLinearLayoutView(context);
					checkbox_wrapper.setMinimumHeight(1);



					LinearLayout.LayoutParams lp;
					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							lp = new LinearLayout.LayoutParams((int) (((0.8) * (double) context.getResources().getDimension(R.dimen.image_checkbox_width))), LinearLayout.LayoutParams.MATCH_PARENT);
						}
						else
						{
							lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width_small), LinearLayout.LayoutParams.MATCH_PARENT);
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							lp = new LinearLayout.LayoutParams((int) (((0.8) * (double) context.getResources().getDimension(R.dimen.image_checkbox_width))), LinearLayout.LayoutParams.MATCH_PARENT);
						}
						else
						{
							lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LinearLayout.LayoutParams.MATCH_PARENT);
						}

					}
					else
					{
						lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LinearLayout.LayoutParams.MATCH_PARENT);
					}


					final LinearLayout image_checkbox = new LinearLayout(context);

					LinearLayout.LayoutParams image_checkbox_linearLayout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					image_checkbox.setGravity(Gravity.RIGHT);
					image_checkbox.setOrientation(LinearLayout.HORIZONTAL);
					image_checkbox.setLayoutParams(image_checkbox_linearLayout_param);

					LinearLayout image_checkbox_secondry_linearLayout = new LinearLayout(context);
					image_checkbox_secondry_linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					image_checkbox_secondry_linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					image_checkbox_secondry_linearLayout.setGravity(Gravity.RIGHT);

					checkbox_wrapper.setLayoutParams(lp);

					if(isOld) {
						checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(style_class.getFontColor_Value()), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
					}else
					{
						checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
					}
					checkbox_wrapper.setOrientation(LinearLayout.VERTICAL);

					if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						checkbox_wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
					}


					// View ids come from the numeric field id plus a fixed offset and the option
					// index; field id "12" at i = 0 gives 8900. parseInt throws on a non-numeric
					// field id. The wrapper (8888), symbol (7777) and badge (6666) ids of one
					// field stay distinct only while i is below 1111.
					checkbox_wrapper.setId((Integer.parseInt(field.getFieldId()) + 8888) + i);
					checkbox_wrapper.setPadding((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),

							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));


					LinearLayout image_ll = new LinearLayout(context);

					ImageView image_ap = new ImageView(context);

					LinearLayout.LayoutParams view_params_ll;
					LinearLayout.LayoutParams view_params_image;
					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}
						else
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width_small))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						    view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width_small))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}else
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						}

					}
					else
					{
						view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
					}

					view_params_image.gravity = Gravity.CENTER;
					view_params_ll.gravity = Gravity.CENTER;

					image_ll.setLayoutParams(view_params_ll);

					image_ll.setOrientation(LinearLayout.VERTICAL);
					image_ll.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));

					image_ap.setScaleType(ImageView.ScaleType.FIT_XY);
					image_ap.setAdjustViewBounds(true);

					image_ap.setLayoutParams(view_params_image);

					// ImageLoader is a process-wide singleton, so it is configured only on first
					// use and later fields reuse that configuration.
					ImageLoader imageLoader = ImageLoader.getInstance();
					ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();

					if(!imageLoader.isInited())
					{
						imageLoader.init(config);
					}

					new DisplayImageOptions.Builder().showStubImage(R.drawable.add_option_image11).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

					// The image file name is field id + the option id up to its first '-' + "_" +
					// the current survey id + ".png". Field 12, option "34-ab" and survey 56 give
					// "1234_56.png" under baseImagePath.
					imageLoader.displayImage("file://" + baseImagePath + "/" + field.getFieldId() + this.options.get(i).getFieldOptionId().split("-")[0] + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity + ".png", image_ap);

					LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					text_params.gravity = Gravity.CENTER_HORIZONTAL;

					LinearLayout checkboxtext_layout = new LinearLayout(context);
					checkboxtext_layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					checkboxtext_layout.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
					checkboxtext_layout.setGravity(Gravity.RIGHT);


					FrameLayout fl = new FrameLayout(context);
					fl.setLayoutParams(new LinearLayout.LayoutParams(MaxWidthLinearLayout.LayoutParams.MATCH_PARENT, MaxWidthLinearLayout.LayoutParams.MATCH_PARENT));

					FrameLayout fl2 = new FrameLayout(context);
					fl2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

					final TextView checkboxtextViewSymbol = new TextView(context);

					final CustomFramLayoutForRadioWithImage fl3 = new CustomFramLayoutForRadioWithImage(context);
					fl3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

					fl2.setId((Integer.parseInt(field.getFieldId()) + 6666) + i);

					// The badge frame is turned a quarter turn counter-clockwise.
					fl2.setRotation(-90f);

					fl3.setGravity(Gravity.RIGHT);
					fl2.setBackground(context.getResources().getDrawable(R.drawable.image_check_box_badge_drawable));

					refreshLayerDrawable(fl2);


					LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(MaxWidthLinearLayout.LayoutParams.WRAP_CONTENT, MaxWidthLinearLayout.LayoutParams.WRAP_CONTENT);


					text_params.gravity = Gravity.RIGHT;
					checkboxtextViewSymbol.setLayoutParams(params100);

					checkboxtextViewSymbol.setGravity(Gravity.RIGHT);
					checkboxtextViewSymbol.setText(getResources().getString(R.string.tick_mark_for_check_box));

					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						else
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size_small));
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						else
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}

					}
					else
					{
						checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
					}


					// The tick glyph starts transparent and only becomes visible when a click
					// gives it the selected font colour.
					checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context,android.R.color.transparent));
					Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
					checkboxtextViewSymbol.setTypeface(font);

					checkboxtextViewSymbol.setId(Integer.parseInt(field.getFieldId()) + 7777 + i);

					final LinearLayout wrapperLL = checkbox_wrapper;
					final FrameLayout finalFl1 = fl2;
					final CheckBox finalCheck_box1 = check_box;

					// The click acts only while the hidden box is enabled and still unchecked, so
					// a second click never undoes a selection here. This listener changes no check
					// state itself; it only animates, selects the wrapper and, for old style,
					// recolours the badge and tick.
					checkbox_wrapper.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {

							if (finalCheck_box1.isEnabled() && !finalCheck_box1.isChecked()) {
								wrapperLL.startAnimation(animBlink);
								wrapperLL.setSelected(true);

								if(isOld) {
									try {
										LayerDrawable ld = (LayerDrawable) finalFl1.getBackground();


										RotateDrawable toptriangle = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
										RotateDrawable toptriangle2 = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
										GradientDrawable gd = (GradientDrawable) toptriangle.getDrawable();
										gd.setColor(Color.parseColor(btnSlctdBackColor));

										GradientDrawable gd2 = (GradientDrawable) toptriangle2.getDrawable();
										gd2.setColor(Color.parseColor(btnSlctdBackColor));

										wrapperLL.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(btnSlctdBackColor), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1));

										checkboxtextViewSymbol.setTextColor(Color.parseColor(btnStyle.getButtonSelectedFontColor()));

									} catch (Exception e) {
										// If the selected colour cannot be parsed or the badge
										// layers are not the expected drawable types, this falls
										// back to a white frame, transparent triangles and a black
										// tick.
										wrapperLL.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.WHITE, (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1));
										style_class.getButtonStyle().getButtonSelectedColor();

										LayerDrawable ld = (LayerDrawable) finalFl1.getBackground();


										RotateDrawable toptriangle = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
										RotateDrawable toptriangle2 = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
										GradientDrawable gd = (GradientDrawable) toptriangle.getDrawable();
										gd.setColor(ContextCompat.getColor(context,android.R.color.transparent));

										GradientDrawable gd2 = (GradientDrawable) toptriangle2.getDrawable();
										gd2.setColor(ContextCompat.getColor(context,android.R.color.transparent));
										checkboxtextViewSymbol.setTextColor(Color.BLACK);
									}
								}
							}
						}
					});

					// The real CheckBox is shrunk to 1x1 px. The surrounding wrapper takes the
					// clicks, and the box stays in the tree only to carry state.
					check_box.setHeight(1);
					check_box.setWidth(1);


					if(isOld) {

						image_ll.addView(image_ap);
					}else
					{
						image_ll.addView(image_ap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					}

					fl3.addView(fl);
					fl.addView(fl2);

					checkboxtext_layout.addView(checkboxtextViewSymbol);
					fl.addView(checkboxtext_layout);

					image_checkbox_secondry_linearLayout.addView(fl3);
					image_checkbox.addView(image_checkbox_secondry_linearLayout);

					if(isOld) {
						checkbox_wrapper.addView(image_checkbox);
						checkbox_wrapper.addView(image_ll);
						checkbox_wrapper.addView(check_box);
					}else {
						checkbox_wrapper.addView(image_checkbox,new LinearLayout.LayoutParams(1, 1));
						checkbox_wrapper.addView(image_ll);
						checkbox_wrapper.addView(check_box,new LinearLayout.LayoutParams(1, 1));
					}

					ll.addView(checkbox_wrapper);
					ll.addView(getblankLayoutSomethingimageCheckbox());
				}


				else
				{

					if(isOld) {
						if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {

							int index = i;

							check_box.setGravity(Gravity.CENTER_VERTICAL);


							// Even indexes fill the left column and odd ones the right, so options
							// 0, 2, 4 read down the left.
							if(index%2==0 )
							{
								ll_left.addView(check_box);
							}
							else
							{
								ll_right.addView(check_box);
							}

						}
					}
				}

				if(isOld) {
					check_box.setBackgroundResource(android.R.color.transparent);
					check_box.setButtonDrawable(android.R.color.transparent);
				}else
				{
					check_box.setBackgroundResource(android.R.color.transparent);
					check_box.setButtonDrawable(android.R.color.transparent);
				}

				// Every option box in this branch is tagged as "radio_button" regardless of how it
				// is laid out.
				check_box.setTag(R.id.checkboxlayoutID, "radio_button");
				check_box.setFocusableInTouchMode(true);

				if(isOld) {
					check_box.setGravity(Gravity.CENTER_VERTICAL);
				}else
				{
					check_box.setGravity(Gravity.CENTER_VERTICAL);
				}

				if(isOld) {
					if (
							!field.getButtonType().equalsIgnoreCase("doubleColumn")
									&& !field.getOptionHasImages().equalsIgnoreCase("1")
					) {
						addView(check_box);

						// A blank gap of margin_between_rows goes between options but not after
						// the last one.
						if(i<options.size()-1)
						{
							addView(getblankLayoutSomething(margin_between_rows));
						}
					}
				}else
				{
					if(!field.getOptionHasImages().equalsIgnoreCase("1"))
					{

						check_box.setLayoutParams(ll_cb);

						if(!isOld) {
							check_box.setPadding((int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
							check_box.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						}

						// Each new row is attached before its later boxes are added. A blank
						// layout follows it at once, so row spacing stays correct even for a
						// partly filled last row.
						if((i)%ALIGNED_OPTION ==0 )
						{
							ll = new LinearLayout(context);
							ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							ll.setWeightSum(1.0f);
							ll.setOrientation(LinearLayout.HORIZONTAL);

							if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
							{
								ll.setGravity(Gravity.CENTER);
							}

							addView(ll);
							ll.addView(check_box);
							addView(getblankLayout());
						}
						else
						{
							// Every box after the first in a row is preceded by a 0.02-weight
							// spacer. This matches the 0.02*(n-1) taken off in the weight formula,
							// so the spacer width and that formula must change together.
							ll.addView(getBlankFrameLayout(0.02f));
							ll.addView(check_box);
						}

					}

				}
			}
			// check_list holds every option's box in option order, whether or not it was attached
			// to a parent above.
			check_list.add(check_box);
		}

		setImageView();

	}

	private void setImageView(){
		ImageView image_group = new ImageView(context);
		LinearLayout.LayoutParams ll_params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout image_wrapper =new LinearLayout(context);
		image_wrapper.setOrientation(LinearLayout.HORIZONTAL);
		image_wrapper.setLayoutParams(ll_params);
		LinearLayout.LayoutParams param1;
		if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width_small)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}else{
			param1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}
		param1.gravity = Gravity.CENTER;

		// Margins here are raw pixels, not dp.
		param1.setMargins(0, 20, 0, 0);
		image_group.setScaleType(ImageView.ScaleType.FIT_XY);
		image_group.setAdjustViewBounds(true);
		image_group.setLayoutParams(param1);

		for(int i=0;i<3;i++) {
			ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
			// Initialise the shared loader only once, keeping any configuration set elsewhere.
			if (!imageLoader.isInited())
				imageLoader.init(config);
			new DisplayImageOptions.Builder().showStubImage(R.drawable.add_option_image11).cacheInMemory()
					.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

			// The file name is built from the field id, the first option's id up to its first '-',
			// and the current survey id, so options must not be empty.
			imageLoader.displayImage("file://" + baseImagePath + "/" + field.getFieldId() + this.options.get(0).getFieldOptionId().split("-")[0] + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity+ ".png", image_group);
			image_wrapper.addView(image_group);
		}
		addView(image_wrapper);
	}

	/**
	 * Row height is the checkbox width dimension minus twice the wrapper margin, e.g. 120px and
	 * 10px give 100px.
	 */
	private LayoutParams getParamCheck() {
		LinearLayout.LayoutParams param;
		if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width_small)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else{
			param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}
		param.gravity = Gravity.CENTER_VERTICAL;

		// Legacy layouts only. Option images collapse the checkbox row to 1px. Double columns
		// share a row by equal weight, with the row gap split in integer halves: 25 gives 12 above
		// and 12 below.
		if(isOld) {
			if(field.getOptionHasImages().equalsIgnoreCase("1")){
				param.gravity= Gravity.CENTER_HORIZONTAL;
				param.height = 1;
			} else if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
				param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				// START follows layout direction, which Android honours from API 17; older builds
				// use LEFT.
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					param.gravity = Gravity.START;
				} else {
					param.gravity = Gravity.LEFT;
				}

				param.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
			} else {
				param.setMargins(0, 0, 0, 0);
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					param.gravity = Gravity.START;
				} else {
					param.gravity = Gravity.LEFT;
				}
			}
		}
		else{
			// Zero width with weight 0.45 sizes the checkbox by its share of the row's free space.
			param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
			param.gravity= Gravity.CENTER_HORIZONTAL;
		}
		return param;
	}
	/**
	 * No-op when no video uploader is attached.
	 */
	public void updateVideo() {
		if(uploadVideoClass!=null) {
			uploadVideoClass.stopPlaying();
		}
	}

	/**
	 * With no exact count set this always fails. An empty selection passes only when the field is
	 * not required.
	 */
	private boolean onExactFieldSelection(boolean isRequired) {



		if(checkFieldsRange!=null){

			if(!TextUtils.isEmpty(FieldValue)){

				// The Integer unboxes, so the count is compared by value: "a,b,c" matches only 3.
				return checkFieldsRange == FieldValue.split(",").length?true:false;
			}
			else {

				// An empty selection is accepted only when the field is not required
				return isRequired?false:true;
			}

		}
		else {
			return false;
		}

	}

	/**
	 * Missing bounds default to at least one and at most the checkbox count. The defaults are
	 * stored, so later calls keep the count seen first. An empty selection always passes here.
	 */
	private boolean onRangeSelection() {



		if(minRange==null)
			minRange=1;
		if(maxRange==null)
			maxRange=check_list.size();

		if(minRange!=null && maxRange!=null){

			if(!TextUtils.isEmpty(FieldValue)){
				// Selections are comma separated, e.g. "a,b" with bounds 1..4 counts 2 and passes.
				return (FieldValue.split(",").length>=minRange && FieldValue.split(",").length<=maxRange)?true:false;
			}
			else {
				return true;
			}

		}
		else {
			return false;
		}

	}
	@Override
	public String getMongoId() {
		// Null when the field has no Mongo id.
		if (field.getFieldMongoId()!=null) {
			return field.getFieldMongoId();
		}
		return null;
	}

	@Override
	public boolean checkForDisplayLogic() {

		// A null or empty rule list means the field has no display logic.
		if(mDisplayLogicList!=null && mDisplayLogicList.size()>0) {
			return true;
		}
		return false;
	}

    /**
     * Decides from mDisplayLogicList, mDisplayLogicExpression and the current answers whether the
     * display logic holds. Returns true when there are no answers, when the expression is null, or
     * when no entry yields a result. Otherwise the branch chosen by the expression's shape
     * decides.
     */
    public boolean checkForDisplayLogicValue() {
        String lastFieldId = "";
        HashMap<String, String> actionByPreMongifiedChoiceId = new HashMap<>();
        HashMap<String, String> actionByOptionId = new HashMap<>();
        HashMap<String, String> actionByFieldId = new HashMap<>();
        HashMap<String, Boolean> finalCombinedValue;
        List<String> fieldId = new ArrayList<>();
        List<String> choiceIds = new ArrayList<>();
        List<String> fieldValues = new ArrayList<>();
        List<String> optionIds = new ArrayList<>();
        List<String> actionTaken = new ArrayList<>();
        List<String> refValues = new ArrayList<>();
        List<List<Integer>> convertedExpression = new ArrayList<>();
        List<Integer> finalExpression = new ArrayList<>();
        boolean isSingleCondition = false, isSingleExpression = false, isMultipleTerm = false, isDNE = false;

        // Check if the expression is a single value
        if (mDisplayLogicExpression != null) {
            // A one-character expression is treated as a single condition and is not converted.
            // The first entry of mDisplayLogicList that produces a result decides.
            if (mDisplayLogicExpression.length() == 1) {
                isSingleCondition = true;
            } else {
                // The converted form is a list of groups of 1-based positions in
                // mDisplayLogicList. For example, [[1, 2], [3]] names entries 0 and 1 in the first
                // group and entry 2 in the second.
                convertedExpression = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedExpression.toString());
            }
        }

        List<String> separatedExpression = new ArrayList<>();

        // With a null expression this list stays empty and no flag is set. The evaluation below
        // then takes no branch, and the method ends with true.
        if (convertedExpression != null && convertedExpression.size() > 0) {
            // Several groups select the grouped evaluation. isMultipleTerm marks that at least one
            // group holds more than one position.
            if (convertedExpression.size() > 1) {
                isDNE = true;
                for (int i = 0; i < convertedExpression.size(); i++) {
                    Log.d("ConvertedExpression:", "" + convertedExpression.get(i));
                    if (convertedExpression.get(i).size() > 1) {
                        isMultipleTerm = true;
                    }
                }
            } else {
                // A single group is flattened. isSingleExpression is set only if that group is
                // non-empty, so an empty group also ends in the final true.
                isDNE = false;
                for (int indexSize = 0; indexSize < convertedExpression.size(); indexSize++) {
                    for (int index = 0; index < convertedExpression.get(indexSize).size(); index++) {
                        finalExpression.add(convertedExpression.get(indexSize).get(index));
                        Log.d("ConvertedExpression:", "" + convertedExpression.get(indexSize).get(index));
                        isSingleExpression = true;
                    }
                }
            }
        }

        JSONArray jsonArray;
        boolean isMultipleScreen = false;

        // Check if the form is multiple screen or single screen
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            jsonArray = screenLayout.getDataToCheckForDisplayLogic();
            isMultipleScreen = true;
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }

        // Check if the data is not null and length is greater than 0
        if (jsonArray != null && jsonArray.length() > 0) {

            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            // Get the Field Id and Action Taken from the Display Logic
            if (this.mDisplayLogicList != null && this.mDisplayLogicList.size() > 0) {
                // fieldId, actionTaken, choiceIds and refValues stay index-aligned with
                // mDisplayLogicList. optionIds skips null option ids, so its positions need not
                // match. In the three maps a repeated key keeps the action of the later entry, and
                // a null option id becomes a null key.
                for (int i = 0; i < this.mDisplayLogicList.size(); i++) {
                    fieldId.add(this.mDisplayLogicList.get(i).getmPreMongifiedFieldId());
                    // After the loop this holds the field id of the last entry. The
                    // single-condition FL and NF checks use only this one.
                    lastFieldId = this.mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    actionTaken.add(this.mDisplayLogicList.get(i).getmActionTaken());
                    choiceIds.add(this.mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    refValues.add(this.mDisplayLogicList.get(i).getmRefValue());
                    if (this.mDisplayLogicList.get(i).getmOptionId() != null) {
                        optionIds.add(this.mDisplayLogicList.get(i).getmOptionId());
                    }

                    actionByPreMongifiedChoiceId.put(this.mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), this.mDisplayLogicList.get(i).getmActionTaken());
                    actionByFieldId.put(this.mDisplayLogicList.get(i).getmPreMongifiedFieldId(), this.mDisplayLogicList.get(i).getmActionTaken());
                    actionByOptionId.put(this.mDisplayLogicList.get(i).getmOptionId(), this.mDisplayLogicList.get(i).getmActionTaken());
                }
            }

            // Get the Field Values from the Data
            List<String> fieldIdsFromData = new ArrayList<>();
            String fieldValue = "";
            List<String> listItems;
            // Each answer adds one FieldId and at least one value to fieldValues. fieldValues can
            // therefore be longer than jsonArray and is not aligned with fieldIdsFromData.
            for (int i = 0; i < jsonArray.length(); i++) {
                listItems = new ArrayList<>();
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String fieldIdFromData = jsonObject.getString("FieldId");

                    // A value with a dash keeps only the text after the first dash: "3-red" gives
                    // "red", and "a-b-c" gives "b". A value containing both a dash and a comma
                    // takes this path.
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String[] fieldValueArray = jsonObject.getString("FieldValue").split("-");
                        // When the split yields fewer than two parts, as for "red-", fieldValue is
                        // left as it was. The previous answer's value, or "" for the first answer,
                        // is then added again.
                        if (fieldValueArray.length >= 2) {
                            fieldValue = fieldValueArray[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        // Comma-separated items are added one by one after fieldValue. For
                        // example, "a,b" as the first answer adds "", "a" and "b".
                        listItems.addAll(Arrays.asList(jsonObject.getString("FieldValue").split(",")));
                    } else {
                        fieldValue = jsonObject.getString("FieldValue");
                    }

                    fieldIdsFromData.add(fieldIdFromData);
                    fieldValues.add(fieldValue);
                    if (listItems.size() > 0) {
                        fieldValues.addAll(listItems);
                    }
                } catch (JSONException e) {
                    // A missing FieldId or FieldValue aborts the whole check with an unchecked
                    // exception.
                    throw new RuntimeException(e);
                }
            }
            finalCombinedValue = new HashMap<>();
            HashMap<String, Boolean> finalCombinedValueOR = new HashMap<>();
            HashMap<String, Boolean> finalCombinedValueFSubArray = new HashMap<>();
            if (!isSingleCondition) {
                if (isSingleExpression) {
                    // Each entry is dispatched by its action code, but the checks called here
                    // evaluate every entry with a matching action, not just entry i. Results are
                    // stored by action code, so a repeated code overwrites the earlier result.
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String actionTakenOutput = checkActionType(actionTaken.get(i));
                        boolean isValuePassed = false;
                        // The choice-id family handles SL and NS. The ref-value family below
                        // handles EQ, NEQ, NF and FL.
                        if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (actionTaken.get(i)) {
                                case "SL":
                                    if (!checkANDConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("SL", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("SL", isValuePassed);
                                    }
                                    break;
                                case "NS":
                                    if (!checkANDConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NS", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NS", isValuePassed);
                                    }
                                    break;
                            }
                        }
                        if (actionTakenOutput.contains("compareValueWithRefValue")) {
                            switch (actionTaken.get(i)) {
                                case "EQ":
                                    if (!checkAndConditionEQNEQ(actionByOptionId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("EQ", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("EQ", isValuePassed);
                                    }
                                    break;
                                case "NEQ":
                                    if (!checkAndConditionEQNEQ(actionByOptionId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NEQ", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NEQ", isValuePassed);
                                    }
                                    break;
                                case "NF":
                                    if (!checkAndConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NF", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NF", isValuePassed);
                                    }
                                    break;
                                case "FL":
                                    if (!checkAndConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("FL", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("FL", isValuePassed);
                                    }
                                    break;
                            }
                        }
                    }
                    // Returns true if any stored result is true and false only if all are false.
                    // An empty map, where no entry had a recognised action, gives true.
                    boolean isFinalValue = true;
                    for (Map.Entry<String, Boolean> entry : finalCombinedValue.entrySet()) {
                        Boolean value = entry.getValue();
                        if (value) {
                            Log.d("ANDCondition failed", "" + value);
                            isFinalValue = true;
                            break;
                        } else {
                            Log.d("ANDCondition passed", "" + value);
                            isFinalValue = false;
                        }
                    }
                    return isFinalValue;
                } else if (isDNE) {
                    // Each group is evaluated separately. The method returns false as soon as one
                    // group has only false results, and true if every group has at least one true
                    // result.
                    if (isMultipleTerm) {
                        if (convertedExpression.size() > 1) {
                            List<List<Integer>> sublists = new ArrayList<>();
                            for (List<Integer> originalSublist : convertedExpression) {
                                sublists.add(new ArrayList<>(originalSublist));
                            }
                            boolean isValuePassed = true;
                            // Keeps the previous sublist's result when a sublist adds no entries
                            boolean isFinalValueFSubArray = true;
                            for (List<Integer> list : sublists) {
                                Log.d("Sublist: ", "" + list);
                                finalCombinedValueFSubArray.clear();
                                // This is reset per group, not per term, so a term whose check
                                // changes nothing inherits the previous term's value in the same
                                // group.
                                boolean isFinalValue = false;
                                for (int j = 0; j < list.size(); j++) {
                                    // Positions are 1-based, so position 3 reads entry 2. A
                                    // position of 0 or above the list size throws
                                    // IndexOutOfBoundsException.
                                    int index = list.get(j) - 1;
                                    Log.d("INDEX", "" + index);

                                    String actionTakenOutput = checkActionType(actionTaken.get(index));
                                    if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                        switch (actionTaken.get(index)) {
                                            case "SL":
                                                Log.d("FVl::", fieldValues.get(0).toString());
                                                if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    Log.d("FVlA::", choiceIds.get(index));
                                                    Log.d("FVlA::", fieldValues.toString());
                                                    // An SL term is true when the term's own choice id
                                                    // is absent from the answers; an NS term is true
                                                    // when it is present.
                                                    if (!fieldValues.contains(choiceIds.get(index))) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                // A random five-character key gives each term its
                                                // own map entry, so two terms with the same action
                                                // code do not overwrite each other.
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NS":
                                                if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    if (fieldValues.contains(choiceIds.get(index))) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                        }
                                    } else if (actionTakenOutput.contains("compareValueWithRefValue")) {
                                        switch (actionTaken.get(index)) {
                                            case "EQ":
                                                // Only this term's own option id is tested: EQ is
                                                // true when it is absent from the answers.
                                                for (String id : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                                    if (!fieldValues.contains(id)) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NEQ":
                                                // NEQ is true when this term's option id is present
                                                // among the answers.
                                                for (String id : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                                    if (fieldValues.contains(id)) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NF":
                                                // Only this term's own field id is checked: NF is
                                                // true when that field is filled.
                                                for (String id : Collections.singletonList(fieldId.get(index))) {
                                                    boolean isFilledValue;

                                                    if (isMultipleScreen) {
                                                        isFilledValue = screenLayout.checkIsValueFilled(id);
                                                    } else {
                                                        isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(id);
                                                    }
                                                    if (!isFilledValue) {
                                                        isFinalValue = false;
                                                    } else {
                                                        isFinalValue = true;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "FL":
                                                // FL is true when this term's field id is not filled.
                                                for (String id : Collections.singletonList(fieldId.get(index))) {
                                                    boolean isFilledValue;
                                                    if (isMultipleScreen) {
                                                        isFilledValue = screenLayout.checkIsValueFilled(id);
                                                    } else {
                                                        isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(id);
                                                    }
                                                    if (!isFilledValue) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                        }
                                    }
                                }
                                // A group passes if any of its stored terms is true.
                                for (Map.Entry<String, Boolean> entry : finalCombinedValueFSubArray.entrySet()) {
                                    Boolean value = entry.getValue();
                                    if (value) {
                                        Log.d("ANDCondition failed", "" + value);
                                        isFinalValueFSubArray = true;
                                        break;
                                    } else {
                                        Log.d("ANDCondition passed", "" + value);
                                        isFinalValueFSubArray = false;
                                    }
                                }
                                if (!isFinalValueFSubArray) {
                                    isValuePassed = false;
                                    return isValuePassed;
                                }
                            }
                            return true;
                        } else {
                            return true;
                        }
                    } else {
                        // Each group has one term here. Results are stored by action code, and the
                        // method returns true only if every stored result is true; an empty map
                        // gives true.
                        boolean isFinalValue = false;
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String actionTakenOutput = checkActionType(actionTaken.get(i));
                            if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (actionTaken.get(i)) {
                                    case "SL":
                                        if (checkORConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("SL", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("SL", isFinalValue);
                                        }
                                        break;
                                    case "NS":
                                        if (checkORConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NS", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NS", isFinalValue);
                                        }
                                        break;
                                }
                            }
                            if (actionTakenOutput.contains("compareValueWithRefValue")) {
                                switch (actionTaken.get(i)) {
                                    case "EQ":
                                        if (checkORConditionEQNEQ(actionByOptionId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("EQ", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("EQ", isFinalValue);
                                        }
                                        break;
                                    case "NEQ":
                                        if (checkORConditionEQNEQ(actionByOptionId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NEQ", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NEQ", isFinalValue);
                                        }
                                        break;
                                    case "NF":
                                        if (checkORConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NF", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NF", isFinalValue);
                                        }
                                        break;
                                    case "FL":
                                        if (checkORConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("FL", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("FL", isFinalValue);
                                        }
                                        break;
                                }
                            }
                        }
                        boolean isValuePassed = true;
                        for (boolean value : finalCombinedValueOR.values()) {
                            if (!value) {
                                isValuePassed = false;
                                break;
                            }
                        }
                        return isValuePassed;
                    }
                }
            } else {
                // In single-condition mode the first entry with a recognised action returns at
                // once. Later entries are reached only when the choice or option list a check
                // loops over is empty.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String actionTakenOutput = checkActionType(actionTaken.get(i));
                    if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                        // Only the first id in choiceIds is tested, whichever entry it came from.
                        // NS returns true when that id is among the answers, and SL returns true
                        // when it is not.
                        for (String choiceId : choiceIds) {
                            switch (actionTaken.get(i)) {
                                case "NS":
                                    if (fieldValues.contains(choiceId)) {
                                        return fieldValues.contains(choiceId);
                                    } else {
                                        return false;
                                    }
                                case "SL":
                                    return !fieldValues.contains(choiceId);
                            }
                        }
                    }
                    if (actionTakenOutput.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (actionTaken.get(i)) {
                            case "EQ":
                                // EQ returns true when the first option id is absent from the
                                // answers. With no option ids it breaks out and the next entry is
                                // tried.
                                for (String id : optionIds) {
                                    return !fieldValues.contains(id);
                                }
                                break;
                            case "NEQ":
                                // NEQ returns true when the first option id is present among the
                                // answers.
                                for (String id : optionIds) {
                                    if (!fieldValues.contains(id)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                break;
                            case "FL":
                                boolean isFilledValue;

                                // FL and NF test only lastFieldId: FL returns true when that field
                                // is not filled, and NF returns true when it is.
                                if (isMultipleScreen) {
                                    isFilledValue = screenLayout.checkIsValueFilled(lastFieldId);
                                } else {
                                    isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId);
                                }
                                return !isFilledValue;
                            case "NF":
                                boolean isFilledValue2;
                                if (isMultipleScreen) {
                                    isFilledValue2 = screenLayout.checkIsValueFilled(lastFieldId);
                                    if (!isFilledValue2) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    isFilledValue2 = ((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId);
                                    if (!isFilledValue2) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                        }
                    }
                }
            }
        }
        // Reached when there are no answers, no display-logic entries, or no entry produced a
        // result; the result is then true.
        return true;
    }

    /**
     * Returns true when at least one collected result is true, and false when none is true or
     * nothing was collected. NS results are true when the choice id is among fieldValues; SL
     * results are true when it is not. Action values must be non-null, since each is compared with
     * equalsIgnoreCase.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> actionByPreMongifiedChoiceId, List<String> fieldValues) {
        List<Boolean> actions = new ArrayList<>();
        // Collect one result per choiceId whose action is NS or SL
        for (String action : actionByPreMongifiedChoiceId.values()) {
            // For every map value equal to NS the whole map is scanned again, so two NS entries
            // yield four results. The duplicates do not change the any-true outcome.
            if (action.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : actionByPreMongifiedChoiceId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String choiceId = entry.getKey();
                        if (fieldValues.contains(choiceId)) {
                            actions.add(true);
                        } else {
                            actions.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : actionByPreMongifiedChoiceId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String choiceId = entry.getKey();
                        if (!fieldValues.contains(choiceId)) {
                            actions.add(true);
                        } else {
                            actions.add(false);
                        }
                    }
                }
            }
        }
        boolean isValuePassed = false; // Assuming initially the condition is false
        for (Boolean action : actions) {
            if (action) {
                isValuePassed = true;
                break;
            }
        }
        return isValuePassed;
    }

    /**
     * NF results are true when the field is filled, and FL results when it is not. The filled
     * check uses the screen layout in multi-screen forms and the activity otherwise.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> actionByFieldId, List<String> fieldIds) {
        List<Boolean> actions = new ArrayList<>();

        // As in checkANDConditionForSLNS, each NF or FL value rescans the whole map, so k entries
        // with the same code yield k times k results. Action values must be non-null.
        for (String action : actionByFieldId.values()) {
            if (action.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : actionByFieldId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            boolean isFilledValue = screenLayout.checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(false); // Set to false
                            } else {
                                actions.add(true); // Set to true
                            }
                        } else {
                            boolean isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(false); // Set to false
                            } else {
                                actions.add(true); // Set to true
                            }
                        }

                    }
                }
            } else if (action.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : actionByFieldId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            boolean isFilledValue = screenLayout.checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(true); // Set to true
                            } else {
                                actions.add(false); // Set to false
                            }
                        } else {
                            boolean isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(true); // Set to true
                            } else {
                                actions.add(false); // Set to false
                            }
                        }
                    }
                }
            }
        }
        // True when there are no actions or any action is true
        boolean isValuePassed = true;
        for (boolean action : actions) {
            if (action) {
                isValuePassed = true;
                break;
            }
            isValuePassed = false;
        }
        return isValuePassed;
    }

    /**
     * Restyles and re-enables the check boxes of a field when one of them is selected,
     * for the various button rating and MCQ layouts.
     */
    private class OnRatingCheckedChangedLitener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Shadows the outer check_list. Every loop in this listener walks this list, not the
         * view's own field.
         */
        ArrayList<CheckBox> check_list;
        int i;

        OnRatingCheckedChangedLitener(ArrayList<CheckBox> checkBoxesList, int index) {
            check_list = checkBoxesList;
            i = index;

        }

        /**
         * Unchecking always goes through to onCheckedClick. Count limits are applied only when a
         * box becomes checked on a "msqquestion" or "checkbox" field, and FieldName must be
         * non-null by then.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            isSelctionNeed = true;
            if (isChecked) {
                if (FieldName.equalsIgnoreCase("msqquestion") || FieldName.equalsIgnoreCase("checkbox")) {
                    if (checkFieldsRange != null) {
                        if (onExactFieldSelection(isChecked)) {
                            // setChecked(false) runs this listener again at once with isChecked
                            // false, and that call sets isSelctionNeed back to true. The flag is
                            // cleared only afterwards, so that it stays false.
                            compoundButton.setChecked(false);
                            isSelctionNeed = false;
                        } else {
                            onCheckedClick(compoundButton, isChecked);
                        }
                    } else {
                        if (isRangeSelection) {
                            if (minRange != null && maxRange != null) {
                                if (!TextUtils.isEmpty(FieldValue)) {
                                    // FieldValue holds the selections so far, comma-separated. For
                                    // example, "a,b,c" gives 3 entries, and with maxRange 3 the
                                    // test 3 < 3 fails, so the new tick is undone.
                                    String[] getEnterdValue = FieldValue.split(",");
                                    if (getEnterdValue.length < maxRange) {
                                        onCheckedClick(compoundButton, isChecked);
                                    } else {
                                        compoundButton.setChecked(false);
                                        isSelctionNeed = false;
                                    }
                                } else {
                                    onCheckedClick(compoundButton, isChecked);
                                }
                            }
                        } else {
                            onCheckedClick(compoundButton, isChecked);
                        }
                    }
                }else {
                    onCheckedClick(compoundButton, isChecked);
                }
            } else {
                onCheckedClick(compoundButton, isChecked);
            }
        }

		/**
		 * Handles one option button. i is that option's index among the options, and check_list is the
		 * listener's own list of option boxes, separate from the outer field of the same name.
		 */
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

        /**
         * Keeps single selection. Every other box is re-enabled and unchecked. The chosen box is
         * disabled so tapping it again cannot uncheck it. Text colours are applied only when the
         * options are not images.
         */
        private void processRadioButtonClick(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    // CompoundButton.setChecked notifies a box's change listener when its state
                    // actually changes. If this listener is attached to the other boxes, it runs
                    // again for each of them with isChecked false.
                    c.setChecked(false);
                    if(!field.getOptionHasImages().equalsIgnoreCase("1")) {
                        // isOld picks the older colour scheme from the button style. Otherwise the
                        // style's value font colour is used.
                        if(isOld)
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }
                } else {
                    c.setEnabled(false);
                    if(!field.getOptionHasImages().equalsIgnoreCase("1")) {
                        if(isOld)
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonSelectedColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
                    }
                }
            }
        }

        /**
         * Unchecks every box except buttonView and leaves buttonView's own state alone. FieldValue
         * is cleared whether or not buttonView stays checked.
         */
        private void uncheckedAll(CompoundButton buttonView) {
            int count = 0;
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setChecked(false);

                    if(!isOld) {
                        // Label views are laid out with ids offset from the field id
                        TextView t = (TextView) findViewById(Integer.parseInt(field.getFieldId()) + 9999 + count);
                        // A missing label is skipped, so boxes without a matching label id are
                        // just unchecked.
                        if(t!=null){
                            t.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        }
                    }
                }
                // count also advances for buttonView, so it always equals the box's position in
                // check_list.
                count += 1;
            }
            FieldValue = "";
        }

        /**
         * MCQ variant. It rebuilds each box's background from the style's button name. Unselected
         * boxes get the normal font colour; the selected box gets the selected font colour and a
         * green button drawable.
         */
        private void processRadioButtonClickMCQ(CompoundButton buttonView) {
            String hex_font_value = style_class.getFontColor_Label();
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonDrawableTemplates bd = new ButtonDrawableTemplates();
                    ButtonStyle bs = style_class.getButtonStyle();
                    // Enum.valueOf is case-sensitive and throws IllegalArgumentException for a
                    // name with no matching constant. This is not caught here.
                    ButtonNames bn = ButtonNames.valueOf(bs.getButtonName());



                    switch (bn) {
                        case solid_background:
                            // Plain solid buttons take both the normal and selected button
                            // colours, so the drawable carries both states.
                            c.setBackground(bd.getDrawableWithSolidBackground(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor())));
                            break;
                        case solid_background_having_circular_corner:
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor()), (int)(getResources().getDimension(R.dimen.element_corner_radius))));
                            break;


                        case solid_background_having_circular_sides:
                            // "sides" variants use a fixed radius of 30, "corner" stroke and
                            // shadow variants use 10, and plain corner uses the
                            // element_corner_radius dimension.
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor()), 30));
                            break;

                        case solid_background_with_stroke:
                            // Stroke variants outline with the label font colour at width 2.
                            // Shadow variants use depth 4, and stroke-and-shadow uses 2 and 3.
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(hex_font_value), 2));
                            break;

                        case solid_background_having_circular_corner_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 10));
                            break;

                        case solid_background_having_circular_sides_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 30));
                            break;

                        case solid_background_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(hex_font_value), 4));
                            break;

                        case solid_background_having_circular_corner_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 10));
                            break;
                        case solid_background_having_circular_sides_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 30));
                            break;

                        case solid_background_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(hex_font_value), 2, 3));
                            break;


                        case solid_background_having_circular_corner_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 10));
                            break;
                        case solid_background_having_circular_sides_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 30));
                            break;
                        // Unknown styles keep the box's current background.
                        default:
                            break;
                    }

                    // Any failure reading or parsing the colour string falls back to black rather
                    // than leaving the previous colour.
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonDrawableTemplates bd = new ButtonDrawableTemplates();
                    ButtonStyle bs = style_class.getButtonStyle();
                    ButtonNames bn = ButtonNames.valueOf(bs.getButtonName());



                    switch (bn) {
                        case solid_background:
                            c.setBackground(bd.getDrawableWithSolidBackground(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor())));
                            break;
                        case solid_background_having_circular_corner:
                            // For the selected box, the corner and sides variants take the label
                            // font colour as their second colour, while solid_background still
                            // uses the selected button colour.
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(hex_font_value), (int)(getResources().getDimension(R.dimen.element_corner_radius))));
                            break;


                        case solid_background_having_circular_sides:
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(hex_font_value), 30));
                            break;

                        case solid_background_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(hex_font_value), 2));
                            break;

                        case solid_background_having_circular_corner_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 10));
                            break;

                        case solid_background_having_circular_sides_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 30));
                            break;

                        case solid_background_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(hex_font_value), 4));
                            break;

                        case solid_background_having_circular_corner_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 10));
                            break;
                        case solid_background_having_circular_sides_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 30));
                            break;

                        case solid_background_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(hex_font_value), 2, 3));
                            break;


                        case solid_background_having_circular_corner_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 10));
                            break;
                        case solid_background_having_circular_sides_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 30));
                            break;
                        default:
                            break;
                    }
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                    // The selected box's check mark is replaced by the platform holo_green_dark
                    // colour resource.
                    c.setButtonDrawable(android.R.color.holo_green_dark);
                }
            }
        }

        /**
         * Gender buttons fade the whole parent rather than the box. The parent must be a
         * LinearLayout, or the cast throws ClassCastException. Unselected is half opacity and
         * selected is full.
         */
        public void processRadioButtonClickGenderButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    //To set opacity...
                    LinearLayout ll = (LinearLayout) c.getParent();
                    ll.setAlpha(0.5f);
                } else {
                    c.setEnabled(false);
                    //To set opacity...
                    LinearLayout ll = (LinearLayout) c.getParent();
                    ll.setAlpha(1f);
                }
            }
        }

        /**
         * Binary buttons fade the box itself: 0.5 when unselected, 1 when selected.
         */
        public void processRadioButtonClickBinaryButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    //To set opacity...
                    c.setAlpha(0.5f);
                } else {
                    c.setEnabled(false);
                    //To set opacity...
                    c.setAlpha(1f);
                }
            }
        }

        /**
         * Only text colour changes here; backgrounds are left as they are.
         */
        public void processRadioButtonClickMCQRadioButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        /**
         * Same as the radio variant, except isOld switches between button-style colours and the
         * value/selected-button font colours.
         */
        public void processRadioButtonClickMCQButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        if(isOld)
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        if(isOld)
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                        else
                            c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        public void processRadioButtonClickMCQButtonMultipleSelectionRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        public void processRadioButtonClickMCQVericalButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        /**
         * Effort rating. Coloured buttons always get white text and show selection through
         * opacity. Uncoloured buttons show selection through text colour.
         */
        public void processRadioButtonClickEffortButtonRating(CompoundButton buttonView) {
            ButtonStyle bs = style_class.getButtonStyle();
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    if(!field.getIsButtonColored().equalsIgnoreCase("1")) {
                        try {
                            if(isOld)
                                c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                            else
                                c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }else {
                        c.setTextColor(Color.WHITE);
                        if(isOld) {
                            // Older layouts fade unselected coloured buttons to 0.2; newer ones
                            // use Constant.ALPHA.
                            c.setAlpha(0.2f);
                        }
                        else {
                            // For the smiley CES field, the alpha set afterwards overrides this
                            // value, so unselected faces end at 0.2 whatever the colour mode.
                            c.setAlpha(Constant.ALPHA);
                        }
                    }
                    //To make emotions look faded
                    if(field.getFieldName().equalsIgnoreCase("cesquestionsmiley"))
                    c.setAlpha(0.2f);
                } else {
                    c.setEnabled(false);
                    if(!field.getIsButtonColored().equalsIgnoreCase("1")) {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                            else
                                c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));

                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }else {
                        c.setTextColor(Color.WHITE);
                        c.setAlpha(1);
                    }
                    //To make selected emotion look
                    if(field.getFieldName().equalsIgnoreCase("cesquestionsmiley"))
                    c.setAlpha(1f);
                }
            }
        }

        /**
         * Every box's background is redrawn, including the selected one, before its enabled,
         * checked and colour state is set. The gradient position comes from the index, so
         * check_list and options must have the same length and order.
         */
        public void processRadioButtonClickMCQNumberButtonRating(CompoundButton buttonView, boolean isCreate) {
            // Starts at -1 because it is incremented at the top of the loop, so the first box is
            // 0.
            int index = -1;
            ButtonStyle bs = style_class.getButtonStyle();

            for (CheckBox c : check_list) {
                index+=1;
                if(field.getButtonStyle().equalsIgnoreCase("round") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                    // When reversed, the position is mirrored. With 5 options, index 0 gets
                    // position 4 and index 4 gets position 0. Round buttons use radius
                    // numberRatingBtnSize/2, which is 30.
                    c.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse()?(options.size()-index-1):index, numberRatingBtnSize/2, isCreate));
                }else if(field.getButtonStyle().equalsIgnoreCase("square") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                    // Square buttons use the element_corner_radius_new dimension as radius. Styles
                    // other than round or square keep their background.
                    c.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse()?(options.size()-index-1):index, (int)(getResources().getDimension(R.dimen.element_corner_radius_new)), isCreate));
                }
                if (c != buttonView) {
                    c.setEnabled(true);
                    //To avoid click...
                    c.setChecked(false);

                    if(field.getIsButtonColored().equalsIgnoreCase("1")) {
                        // Coloured number buttons always have white text, selected or not, so only
                        // the background marks the choice.
                        c.setTextColor(Color.WHITE);
                    }else {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                            else
                                c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }
                } else {

                    // Disabling the chosen box stops a second tap from unchecking it.
                    c.setEnabled(false);

                    if(field.getIsButtonColored().equalsIgnoreCase("1")) {
                        c.setTextColor(Color.WHITE);
                    }else {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                            else
                                c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when any EQ id is absent from mappingRefernceId, when any NEQ id is present, or
     * when there is no EQ/NEQ entry. Map values must be non-null, since each one is compared with
     * equalsIgnoreCase.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("EQ") || (mappingAction.equalsIgnoreCase("NEQ"))) {
                // An id is tested once for every map value equal to its action, so ids that share
                // an action are added more than once. Repeats do not change an any/all result.
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("EQ")) {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        // true when any condition holds, or when there is none
        Boolean conditionResult = mappingCondition.isEmpty();
        for (Boolean result : mappingCondition) {
            if (result) {
                conditionResult = true;
                break;
            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires every NF id to be filled and every FL id to be empty, and gives true when there are
     * none. A null forScreenLayout fails on unboxing.
     */
    private boolean checkORConditionFLNF(Boolean forScreenLayout, HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("NF") || (mappingAction.equalsIgnoreCase("FL"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("NF")) {
                            if (forScreenLayout) {
                                if (screenLayout.checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(true);

                                } else {
                                    mappingCondition.add(false);

                                }
                            } else {
                                // When forScreenLayout is false, context must be a
                                // FeedbackFormActivity or the cast throws. When it is true,
                                // screenLayout must be set.
                                if (((FeedbackFormActivity) context).checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(true);

                                } else {
                                    mappingCondition.add(false);

                                }
                            }
                        } else {
                            if (forScreenLayout) {
                                if (screenLayout.checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(false);

                                } else {
                                    mappingCondition.add(true);

                                }
                            } else {
                                if (((FeedbackFormActivity) context).checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(false);

                                } else {
                                    mappingCondition.add(true);

                                }
                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires every NS id to be in mappingRefernceId and every SL id to be absent. It gives true
     * when there are none.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("NS") || (mappingAction.equalsIgnoreCase("SL"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("NS")) {
                            if (mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same per-entry tests as checkAndConditionEQNEQ, but every result must hold, and an
     * empty set gives true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("EQ") || (mappingAction.equalsIgnoreCase("NEQ"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("EQ")) {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matching is case-sensitive, unlike the equalsIgnoreCase filters above, so "eq" falls to
     * default. A null code throws.
     */
    private String checkActionType(String selection_action_type) {
        //check selection type
        switch (selection_action_type) {
            case "EQ":
            case "FL":
            case "NF":
            case "NEQ":
            case "CON":
            case "NCON":
            case "LT":
            case "GT":
            case "LTE":
            case "GTE": {
                return "compareValueWithRefValue";

            }
            case "NS":
            case "SL": {
                return "compareValueWithPreMongifiedChoiceId";
            }
            default:
                return "";
        }
    }

    /**
     * Both lists are sorted in place, so callers see them reordered and must pass mutable lists.
     * The result is true when some selected value is missing from fieldValueList. For example,
     * [a,d] against [a,b,c] gives true, while [a,b] against [a,b,c] gives false.
     */
    private boolean checkFieldList(List<String> selectedValueList, List<String> fieldValueList) {
        Collections.sort(selectedValueList);
        Collections.sort(fieldValueList);
        if (selectedValueList.size() == fieldValueList.size()) {
            for (String field : selectedValueList) {
                if (fieldValueList.contains(field)) {
                    continue;
                } else {
                    return true;
                }
            }

        } else {
            for (String field : selectedValueList) {
                if (fieldValueList.contains(field)) {
                    continue;
                } else {
                    return true;
                }
            }


        }
        return false;
    }
}
