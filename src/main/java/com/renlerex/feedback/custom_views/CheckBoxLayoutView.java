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
}
