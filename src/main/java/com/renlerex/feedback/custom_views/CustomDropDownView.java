/*
 * Builds and runs one dropdown question of a feedback form as a vertical LinearLayout: the label,
 * an optional subtitle, optional image or video media, a validation message row, and a spinner
 * with a text overlay and an arrow icon on top. The constructors copy the field's settings and
 * then call init, which calls getSpinner. getSpinner prepends a placeholder option at index 0, so
 * selectedIndex 0 stands for no choice. A user pick updates selectedIndex, FieldValue and the
 * shared piping entry "{{<QuestionSequenceId>}}", then notifies the screen layout. The skip-logic
 * and display-logic methods read the selection and the field's rules and call back into
 * FeedbackFormActivity or ScreenLayouts.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.OptionViewAdapter;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.SearchAbleDropDownDialog;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener interfaces itself. onSubmitClick validates the answer, onItemSelected
 * handles spinner picks, OnSetisValueEnter refreshes isValueEntered, and onCheckLogicForDisplay
 * reports whether any display-logic rules exist.
 */
public class CustomDropDownView extends LinearLayout implements OnSubmitButtonClickListener, AdapterView.OnItemSelectedListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    private QuestionViewType questionViewType;
    /**
     * ThemeName and theme both come from the style. theme keeps its "dark" default when the style
     * has no theme name, and only theme picks the drop-down row layouts.
     */
    private String ThemeName = "light";
    LinearLayout.LayoutParams params;
    String LangCode;
    /**
     * Set by the constructors from the SDK level. init uses it to choose relative start/end
     * padding and alignment rules over left/right ones.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    Field field;
    Context context;
    private CustomizeSpinner main_spinner;
    /**
     * View mode read from preferences. "landscape" changes label alignment, background heights,
     * margins and validation width; any other value is treated as portrait.
     */
    private String FeedbackFormViewMode = "";
    private float textfield_textsize = 18;
    private String theme = "dark";
    RelativeLayout relativeLayout;
    private float size_of_lable = 21;
    /**
     * Options behind the spinner, with the placeholder at index 0 once getSpinner has run. The
     * adapters are built from clones of these options, so localising a name never overwrites the
     * JSON original kept here.
     */
    private ArrayList<FieldOption> field_option;
    /**
     * Only OnSetisValueEnter updates this, so a selection on its own does not change it.
     */
    private boolean isValueEntered;
    /**
     * Written only by setValidation, so it stays false until submit, or a language refresh with a
     * visible error, has run.
     */
    private boolean isEnteredValueValid;
    private String FieldName;
    /**
     * Holds the chosen option's id. It is "" before any selection and after reSetFieldData.
     */
    private String FieldId, FieldValue = "";
    private TextView mainText_View, mainSubText_View;
    private ScreenLayouts screenLayout;
    /**
     * Blink animation played on the spinner row after each accepted pick that is not the
     * placeholder.
     */
    Animation animBlink;
    TemplateDrawable templateDrawable;
    Style style_class;
    ArrayList<CheckBox> check_list = new ArrayList<>();
    /**
     * isTouched becomes true on the first touch of the spinner. onItemSelected ignores callbacks
     * until then, so selections the spinner reports without user input are not taken as answers.
     */
    private boolean hint = false, isTouched;
    private TextView validationTextView;
    private String font_type;
    /**
     * IsSkipLogic is true only when the field's skip-logic flag is "1". click_through_survey comes
     * from preferences and lets a pick advance the form on its own.
     */
    private boolean IsSkipLogic, click_through_survey;
    /**
     * Display-logic expression and rule list of the field, evaluated by checkForDisplayLogicValue.
     */
    private String mDisplayLogicExpression;
    private List<DisplayLogic> mDisplayLogicList;

    private int ScreenSequenceOrder;
    /**
     * Position of the chosen spinner row; 0 is the placeholder.
     */
    int selectedIndex;
    OptionViewAdapter adapter;
    /**
     * Overlay on the spinner that holds the chosen option's text, drawn in a transparent colour.
     * For old-style fields it also carries the stroked input-box background.
     */
    TextView textview;
    /**
     * Shared piping map. Keys look like "{{Q3}}" and values are the text chosen for that question,
     * which is substituted into labels and subtitles.
     */
    HashMap<String, String> field_output_map;
    /**
     * Raised by updateLabletext so that the next accepted onItemSelected call leaves the
     * validation message as it is. That call clears the flag again.
     */
    boolean isUpdatingLableText;
    /**
     * Language currently shown. LangCode remains the fallback when a JSON text lacks this key.
     */
    String currentSelectedLang;
    private UploadVideoClass uploadVideoClass;
    /**
     * Lets reSetFieldData skip one reshuffle while an intro page is in use; see reSetFieldData.
     */
    private boolean isShuffledFirstTime = true;
    private FeedBackDataCategory FieldCategory;
    private boolean showIntroPage;

    // Full-width row
    public CustomDropDownView(Context context, Field question_list, LinearLayout.LayoutParams params, Style style_class, TemplateDrawable templateDrawable, int ScreenSequenceOrder, float size_of_lable, float textfield_textsize, boolean hint, String LangCode, HashMap<String, String> field_output_map, boolean showIntroPage) {
        // Builds a full-width question. Order matters: everything init reads, including
        // style_class, font_type, templateDrawable and FeedbackFormViewMode, is assigned before
        // init is called at the very end.
        super(context);
        animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.context = context;
        this.field_output_map = field_output_map;
        this.field = question_list;
        this.FieldId = question_list.getFieldId();
        this.FieldName = question_list.getFieldName();
        this.mDisplayLogicExpression = question_list.getmDisplayLogicExpression();
        this.mDisplayLogicList = question_list.getDisplayLogic();
        this.ScreenSequenceOrder = ScreenSequenceOrder;
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;
        this.showIntroPage = showIntroPage;
        // Cached so init can choose between relative and absolute padding and alignment without
        // checking the SDK again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;

        }
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;
        this.ThemeName = style_class.getThemeName();
        // A missing sequence id defaults to "Q0" because the piping key "{{<id>}}" is built from
        // it in init, reSetFieldData and onItemSelected.
        if (question_list.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }

        // valueOf throws for a null or unknown category name. The exception is swallowed, which
        // leaves FieldCategory null.
        try {
            this.FieldCategory = FeedBackDataCategory.valueOf(question_list.getFieldCategory());
        } catch (Exception e) {
        }

        if (style_class.getThemeName() != null)
            this.theme = style_class.getThemeName();
        // If the preference read fails, the error is logged and click_through_survey keeps its
        // false default.
        try {
            this.click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Full width with wrap-content height, centred horizontally in a vertical parent.
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.params.gravity = Gravity.CENTER_HORIZONTAL;
        // Both constructors apply the same start/end and top/bottom padding from dimension
        // resources.
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        try {
            this.FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the string "1", in any case, turns skip logic on.
        if (question_list.getIsSkipLogic().equalsIgnoreCase("1")) {
            this.IsSkipLogic = true;
        } else {
            this.IsSkipLogic = false;
        }
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        this.templateDrawable = templateDrawable;
        // init throws for some input, for example a subtitle that is not JSON or an image count
        // that is not a number. The exception is only logged, so the view can end up holding just
        // the children added before the failure.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Half-width row
    public CustomDropDownView(Context context, Field question_list, LinearLayout.LayoutParams params, Style style_class, TemplateDrawable templateDrawable, int ScreenSequenceOrder, boolean doubleColumn, float size_of_lable, float textfield_textsize, boolean hint, String LangCode, HashMap<String, String> field_output_map, boolean showIntroPage) {
        // Same steps as the full-width constructor except for the layout params below. A few
        // assignments come in a different order, but all of them still come before init.
        super(context);
        animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.context = context;
        this.field_output_map = field_output_map;
        this.field = question_list;
        this.FieldId = question_list.getFieldId();
        this.FieldName = question_list.getFieldName();
        this.mDisplayLogicExpression = question_list.getmDisplayLogicExpression();
        this.mDisplayLogicList = question_list.getDisplayLogic();
        this.ScreenSequenceOrder = ScreenSequenceOrder;
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;
        this.ThemeName = style_class.getThemeName();
        this.showIntroPage = showIntroPage;

        try {
            this.FieldCategory = FeedBackDataCategory.valueOf(question_list.getFieldCategory());
        } catch (Exception e) {
        }

        if (style_class.getThemeName() != null)
            this.theme = style_class.getThemeName();
        if (question_list.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }
        try {
            this.click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero width with weight 0.5, so two such questions split a horizontal row equally; for
        // example, 1000 px of free width gives 500 px to each.
        this.params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        this.params.gravity = Gravity.CENTER_HORIZONTAL;
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        try {
            this.FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (question_list.getIsSkipLogic().equalsIgnoreCase("1")) {
            this.IsSkipLogic = true;
        } else {
            this.IsSkipLogic = false;
        }
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        this.templateDrawable = templateDrawable;
        try {
            init();
        } catch (Exception e) {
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
     * The placeholder sits at index 0, so any other index is a real option.
     */
    public boolean isValueSelected() {
        return selectedIndex != 0;
    }

    /**
     * Snapshot of the answer sent with the form. FieldValue is the chosen option id, or "" when
     * nothing is chosen. If a JSONException occurs it is logged, and the keys put so far are
     * returned.
     */
    public JSONObject getFieldData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FieldId", FieldId);
            jsonObject.put("FieldName", FieldName);
            jsonObject.put("FieldValue", FieldValue);
            jsonObject.put("IsRating", field.getIsRating());
            jsonObject.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Clears the answer. For random-choice fields it may also rebuild the whole view so the
     * options are reshuffled. Without an intro page every call rebuilds. With one, the first call
     * only clears isShuffledFirstTime and later calls rebuild. For example, with an intro page the
     * first reset keeps the order and the second reset shuffles.
     */
    public void reSetFieldData() {
        if (field != null) {
            if (!TextUtils.isEmpty(field.isRandomChoice()) && field.isRandomChoice().equalsIgnoreCase("1")) {
                if (!showIntroPage && isShuffledFirstTime) {
                    isShuffledFirstTime = false;
                }
                if (!isShuffledFirstTime) {

                    try {

                        // Removes the placeholder that getSpinner put at index 0, before init
                        // shuffles the options and getSpinner prepends a fresh one.
                        if (field_option != null)
                            field_option.remove(0);
                        // All child views are dropped and recreated by init. init also
                        // re-registers the empty piping key and sets selectedIndex back to 0.
                        removeAllViews();
                        try {
                            init();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isShuffledFirstTime = false;
                }
            }
        }
        // This part runs for every field, whether or not it was rebuilt.
        if (validationTextView != null)
            validationTextView.setVisibility(View.INVISIBLE);
        selectedIndex = 0;
        FieldValue = "";
        isTouched = false;
        // The piping value for this question goes back to empty, so later piping updates
        // substitute nothing for it.
        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");
    }

    /**
     * Applies this field's skip rules for the current selection to FeedbackFormActivity. It does
     * nothing in any other host, or when skip logic is off. For each option, "eq" acts when that
     * option is selected and "neq" acts when it is not. Acting means hiding the option's screen
     * list and applying its skip target; the opposite case removes its screen list from the hidden
     * set.
     */
    public void setLogic() {
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return;
        }
        if (IsSkipLogic) {
            // Example: with options [placeholder, A(eq, hides "3"), B(neq, hides "4")] and
            // selectedIndex 1, screen 3 is hidden because A is chosen, and screen 4 because B is
            // not. With selectedIndex 2, both "3" and "4" are removed from the hide list instead.
            for (int i = 0; i < field.getOptionValue().getFieldOption().size(); i++) {
                if (i == selectedIndex) {
                    if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                            //Code for Hide Screen List
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                            //Code for Skip Screen List
                            if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen() != null) {
                                // "thankyou" clears the screen stack and pushes -1. Any other
                                // non-empty target must be an integer screen number, which is
                                // mapped to a view-flipper index together with
                                // getSkipToScreenOrQuestion. Each skip clears the stack first, so
                                // when several options produce a skip, the highest-index one is
                                // applied last. Integer.parseInt throws on a non-numeric target,
                                // and that exception is not caught in this method.
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("thankyou")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(field.getOptionValue().getFieldOption().get(i).getSkipToScreen()), field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion()));
                                }
                            }
                        } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                            // The selected "neq" option takes its screen list back out of the
                            // hidden set.
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                        }
                    }
                } else {
                    // For options that are not selected the roles swap: "neq" hides and skips, and
                    // "eq" removes its list from the hidden set.
                    if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                            //Code for Hide Screen List
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                            //Code for Skip Screen List
                            if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen() != null) {
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("thankyou")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(field.getOptionValue().getFieldOption().get(i).getSkipToScreen()), field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion()));
                                }
                            }
                        } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                        }
                    }
                }
            }
        }
    }

    // Result has the form "<ids>/<hideIds>/<skipIds>"
    public String getNextShowQuestionIndex() {
        // Only a FeedbackFormActivity host gets a result; any other host gets "" with no
        // separators.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return "";
        }
        // Each part starts as a single space, so the result always has three parts; for example, "
        // / / " when no option matches.
        String ids = " ", hideIds = " ", skipIds = " ";
        try {
            if (IsSkipLogic) {
                // Example: selectedIndex 1, where option 1 is "eq" with hide-question list "q5"
                // and skip "7", and option 2 is "eq" with hide-question list "q6". Then ids is
                // "q5", hideIds is "q6" and skipIds is "7", so the method returns "q5/q6/7".
                for (int i = 0; i < field.getOptionValue().getFieldOption().size(); i++) {
                    if (i == selectedIndex) {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                            if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                                //Code for Hide Question List
                                if (!field.getOptionValue().getFieldOption().get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                    // ids takes the hide-question list of a selected "eq" option
                                    // or of an unselected "neq" option. A later matching option
                                    // overwrites an earlier one.
                                    ids = field.getOptionValue().getFieldOption().get(i).getHideQuestionList();
                                }
                                //Code for Skip Screen List
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion() != null) {
                                    // Unlike setLogic, the skip target here comes from
                                    // getSkipToScreenOrQuestion and is returned as is. "thankyou"
                                    // becomes "-1" and also pushes -1 onto the activity's stack.
                                    if (field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion().equalsIgnoreCase("thankyou")) {
                                        ((FeedbackFormActivity) context).clearNextScreenStack();
                                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                        skipIds = "-1";
                                    } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion().equalsIgnoreCase("")) {
                                        ((FeedbackFormActivity) context).clearNextScreenStack();

                                        // The activity's stack is cleared but nothing is pushed;
                                        // the caller receives the target through skipIds.
                                        skipIds = field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion();
                                    }
                                }
                            } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                                //Code for Hide Question List
                                if (!field.getOptionValue().getFieldOption().get(i).getHideQuestionList().equalsIgnoreCase("")) {

                                    // hideIds takes the list of a selected "neq" option, or, in
                                    // the branch below, of an unselected "eq" option. These are
                                    // the question-list counterparts of the screen lists that
                                    // setLogic removes from the hidden set.
                                    hideIds = field.getOptionValue().getFieldOption().get(i).getHideQuestionList();
                                }
                            }
                        }
                    } else {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                            if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                                //Code for Hide Question List
                                if (!field.getOptionValue().getFieldOption().get(i).getHideQuestionList().equalsIgnoreCase("")) {

                                    ids = field.getOptionValue().getFieldOption().get(i).getHideQuestionList();
                                }
                                //Code for Skip Screen List
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion() != null) {
                                    if (field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion().equalsIgnoreCase("thankyou")) {
                                        ((FeedbackFormActivity) context).clearNextScreenStack();
                                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                        skipIds = "-1";
                                    } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion().equalsIgnoreCase("")) {
                                        ((FeedbackFormActivity) context).clearNextScreenStack();

                                        skipIds = field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion();
                                    }
                                }
                            } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                                //Code for Hide Question List
                                if (!field.getOptionValue().getFieldOption().get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                    hideIds = field.getOptionValue().getFieldOption().get(i).getHideQuestionList();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the walk, and the parts set so far are still returned.
            e.printStackTrace();
        }
        return ids + "/" + hideIds + "/" + skipIds;
    }

    /**
     * Rebuilds the label after piping values change. It picks the currentSelectedLang text, or the
     * LangCode text when that key is missing. It then replaces every map key literally with its
     * value and passes the result through Util.splitString. For example, "You chose {{Q1}}" with
     * {"{{Q1}}": "Blue"} becomes "You chose Blue" before splitString.
     */
    public void updateLabletextInPiping() {
        try {
            // If the label is not a JSON object, or lacks the language key being read, a
            // JSONException is thrown here or at getString. It is logged, and the shown text stays
            // as it was.
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            String labletext = "";
            if (jsonObject.has(currentSelectedLang)) {
                labletext = jsonObject.getString(currentSelectedLang);
                for (Map.Entry<String, String> labletxt : field_output_map.entrySet()) {
                    String key = labletxt.getKey();
                    String value = labletxt.getValue();
                    labletext = labletext.replace(labletxt.getKey(), labletxt.getValue());
                }

                String text = "";
                // An empty result leaves the previous text in place, because neither branch calls
                // setText.
                if (field_output_map != null && !TextUtils.isEmpty(labletext)) {
                    text = Util.splitString(labletext, field_output_map);
                    mainText_View.setText(text);

                } else if (!TextUtils.isEmpty(labletext)) {
                    mainText_View.setText(labletext);
                }
            } else {
                labletext = jsonObject.getString(LangCode);
                for (Map.Entry<String, String> labletxt : field_output_map.entrySet()) {
                    String key = labletxt.getKey();
                    String value = labletxt.getValue();
                    labletext = labletext.replace(labletxt.getKey(), labletxt.getValue());
                }

                String text = "";
                if (field_output_map != null && !TextUtils.isEmpty(labletext)) {
                    text = Util.splitString(labletext, field_output_map);
                    mainText_View.setText(text);

                } else if (!TextUtils.isEmpty(labletext)) {
                    mainText_View.setText(labletext);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same substitution as updateLabletextInPiping, applied to the subtitle. It is skipped when
     * init added no subtitle view, since setSubText is the only place mainSubText_View is created.
     */
    public void updateSubtextInPiping() {
        if (mainSubText_View != null) {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());
                String labletext = "";
                if (jsonObject.has(currentSelectedLang)) {
                    labletext = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> labletxt : field_output_map.entrySet()) {
                        String key = labletxt.getKey();
                        String value = labletxt.getValue();
                        labletext = labletext.replace(labletxt.getKey(), labletxt.getValue());
                    }

                    String text = "";
                    if (field_output_map != null && !TextUtils.isEmpty(labletext)) {
                        text = Util.splitString(labletext, field_output_map);
                        mainSubText_View.setText(text);

                    } else if (!TextUtils.isEmpty(labletext)) {
                        mainSubText_View.setText(labletext);
                    }

                } else {
                    labletext = jsonObject.getString(LangCode);
                    for (Map.Entry<String, String> labletxt : field_output_map.entrySet()) {
                        String key = labletxt.getKey();
                        String value = labletxt.getValue();
                        labletext = labletext.replace(labletxt.getKey(), labletxt.getValue());
                    }

                    String text = "";
                    if (field_output_map != null && !TextUtils.isEmpty(labletext)) {
                        text = Util.splitString(labletext, field_output_map);
                        mainSubText_View.setText(text);

                    } else if (!TextUtils.isEmpty(labletext)) {
                        mainSubText_View.setText(labletext);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the shown language. It resets the label from its JSON, without the literal key
     * replacement done in updateLabletextInPiping, and rebuilds the adapter with option names in
     * the new language. Validation is re-run only if its message was already visible, so the
     * message is refreshed rather than newly shown.
     */
    public void updateLabletext(String currentSelectedLang) {
        isUpdatingLableText = true;
        boolean isValidationVisible = false;
        // Requires init to have reached getValidationMessagelayout, which creates
        // validationTextView.
        if (validationTextView.getVisibility() == View.VISIBLE) {
            isValidationVisible = true;
        }

        this.currentSelectedLang = currentSelectedLang;
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(currentSelectedLang))
                mainText_View.setText(jsonObject.getString(currentSelectedLang));
            else
                mainText_View.setText(jsonObject.getString(LangCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Errors from splitString are ignored, and the plain label stays as set above.
            if (field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
        } catch (Exception e) {

        }
        // Works on clones so that field_option keeps its JSON names for the next language change.
        // A name that is not JSON logs an exception and is kept unchanged.
        ArrayList<FieldOption> field_optionCopy = new ArrayList<>();
        for (FieldOption fieldOption : field_option) {
            field_optionCopy.add(fieldOption.clone());
        }
        for (int i = 0; i < field_optionCopy.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(field_optionCopy.get(i).getFieldOptionName());
                if (jsonObject.has(currentSelectedLang))
                    field_optionCopy.get(i).setFieldOptionName(jsonObject.getString(currentSelectedLang));
                else
                    field_optionCopy.get(i).setFieldOptionName(jsonObject.getString(LangCode));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("field_optionCopy.get(i).getFieldOptionName()" + field_option.get(i).getFieldOptionName());
        }


        // Landscape double-column fields use the double-column row layouts. Otherwise the font
        // type picks small, large, or medium for any other value. The closed-spinner row always
        // uses the light layout, while the drop-down rows use the opposite of the theme: dark rows
        // for "light", light rows otherwise.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("double")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_small_double_column_view, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_small_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_small_double_column_view);
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_large_double_column_view, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_large_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_large_double_column_view);
            } else {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_medium_double_column_view, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_medium_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_medium_double_column_view);
            }
        } else {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_small, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_small);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_small);
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_large, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_large);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_large);
            } else {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_medium, field_optionCopy, textfield_textsize, style_class, field.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_medium);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_medium);
            }
        }


        // selectedIndex and FieldValue are not touched here, so the stored answer survives the
        // language change.
        main_spinner.setAdapter(adapter);
        adapter.setSelected(-1);

        if (isValidationVisible) {
            setValidation();
        }
    }

    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

    /**
     * Builds the child views in their on-screen vertical order: label, subtitle, media, validation
     * row, then the spinner stack. It first registers an empty piping value. It shuffles
     * random-choice options before getSpinner prepends the placeholder, so the placeholder stays
     * first. It finishes with selectedIndex at 0.
     */
    private void init() throws Exception {
        field_output_map.put("{{" + this.field.getQuestionSequenceId() + "}}", "");
        // This local params, centred vertically, is used only for the label; the view itself takes
        // this.params from the constructor.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(this.params);
        field.getOptionValue();
        // A new Random on each init gives a fresh order, so every rebuild in reSetFieldData
        // reshuffles.
        if (field != null && !TextUtils.isEmpty(field.isRandomChoice()) && field.isRandomChoice().equalsIgnoreCase("1")) {
            try {
                Collections.shuffle(field.getOptionValue().getFieldOption(), new Random());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        field.getOptionValue().getFieldOption();
        setVerticalScrollBarEnabled(false);
        // No label view is created for an empty label, and mainText_View then stays null.
        if (!field.getFieldLabel().equals("")) {

            mainText_View = new TextView(context);
            // These three locale codes get right-to-left text direction; all other codes keep the
            // default direction.
            if (!TextUtils.isEmpty(LangCode) && (LangCode.equals("ar_AE") || LangCode.equals("he_IL") || LangCode.equals("dv_MV"))) {
                mainText_View.setTextDirection(TEXT_DIRECTION_RTL);
            }
            mainText_View.setLayoutParams(params);

            JSONObject jsonObject = null;
            try {
                // A JSON label without a LangCode key shows the raw JSON string. A label that is
                // not JSON throws before setText, which leaves the view empty.
                jsonObject = new JSONObject(field.getFieldLabel());
                if (jsonObject.has(LangCode))
                    mainText_View.setText(jsonObject.getString(LangCode));
                else
                    mainText_View.setText(field.getFieldLabel());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            } catch (Exception e) {

            }

            try {
                // A colour that cannot be parsed falls back to black.
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            } catch (Exception e) {
                mainText_View.setTextColor(Color.BLACK);
            }

            try {
                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);

            // The landscape single-column layout centres the label horizontally.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            this.addView(mainText_View);
        }
        // Subtitle
        if(!TextUtils.isEmpty(field.getSubTitle())&& !TextUtils.isEmpty(LangCode)) {
            // The JSONObject constructor throws when the subtitle is not JSON. init then stops
            // here: the media, validation row and spinner are not added, and the constructor only
            // logs the exception. A subtitle without a LangCode entry adds no subtitle view.
            if(!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {
                this.addView(setSubText());
            }
        }

        // Only "image" and "video" add media; any other type adds nothing.
        if (this.field != null && !TextUtils.isEmpty(this.field.getMediaType())) {
            String MediaType = this.field.getMediaType();
            switch (MediaType) {
                case "image":
                    // The image count must be a positive integer string. parseInt throws on other
                    // text, which aborts init at this point.
                    if (!TextUtils.isEmpty(this.field.getQuesHasImages()) && Integer.parseInt(this.field.getQuesHasImages())>0) {
                        // Left margin by device and mode: tablet landscape 10, tablet portrait 13,
                        // phone landscape 22, phone portrait 0.
                        int left_margin_pic_uplode = 0;
                        if (Util.isTablet(context)) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                left_margin_pic_uplode = 10;
                            } else {
                                left_margin_pic_uplode = 13;
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                left_margin_pic_uplode = 22;
                            } else {
                                left_margin_pic_uplode = 0;
                            }
                        }
                        // Tablets use a fixed margin only when a subtitle is shown
                        if(!TextUtils.isEmpty(field.getSubTitle())&& !TextUtils.isEmpty(LangCode) && !TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {
                            // With a subtitle shown, tablets use 10 in both modes, so a tablet in
                            // portrait gets 10 here instead of 13.
                            if (Util.isTablet(context)) {
                                this.addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, 0, "Dropdown").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                            } else {
                                this.addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, left_margin_pic_uplode, 0, "Dropdown").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                            }
                        }
                        else{
                            this.addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, left_margin_pic_uplode, 0, "Dropdown").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                        }
                    }
                    break;
                case "video":
                    // Video needs an embed script. Tablets use margins of 20 and -10. Phones use a
                    // right margin of -70 and, by default, a left margin of 20.
                    if (!TextUtils.isEmpty(this.field.getVideoEmbedScript())) {
                        int leftMargin = 20, rightMargin = 0;
                        if (Util.isTablet(context)) {
                            leftMargin = 20;
                            rightMargin = -10;
                        } else {
                            // On phones the left margin becomes 38 when the subtitle JSON has an
                            // empty LangCode entry. It becomes 0 when getString throws because the
                            // key is missing. A subtitle that is not JSON has already stopped init
                            // in the subtitle block, under the same outer condition.
                            if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                                try {
                                    if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                        leftMargin = 38;
                                    }
                                } catch (Exception e) {
                                    leftMargin = 0;
                                }
                            }
                            rightMargin = -70;
                        }

                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), leftMargin, rightMargin);
                        LinearLayout ll_video = uploadVideoClass.init_video_upload();

                        // init_video_upload can return null, in which case no video row is added.
                        if (ll_video != null) {
                            this.addView(ll_video);
                        }
                    }
                    break;
            }
        }


        // The validation row sits between the media and the spinner, and is added even when there
        // is no label.
        this.addView(getValidationMessagelayout());

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Spinner params match the box in both directions, so its touch area covers the whole row.
        params2.gravity = Gravity.CENTER_VERTICAL;

        // The RelativeLayout stacks the spinner, the text overlay and the arrow icon in the same
        // box.
        relativeLayout = new RelativeLayout(context);

        LinearLayout.LayoutParams params3 = null;
        // For old-style fields, the row height is the pixel height of the matching grey textbox
        // bitmap, chosen by layout mode and font type. The cast requires those drawables to be
        // bitmaps.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            }
        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("double")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            }
        } else {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            } else {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium);
                params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bitmapDrawable).getBitmap().getHeight());
            }
        }
        // Newer fields ignore the bitmap height and wrap their content.
        if (!field.isOld())
            params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Landscape single-column rows are indented by one eighth of the screen width on each
        // side. For example, a 1600 px screen gives 200 px margins and a 1200 px row. The metrics
        // lookup requires the context to be an Activity.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            params3.setMargins(displaymetrics.widthPixels / 8, 0, displaymetrics.widthPixels / 8, 0);
            params3.gravity = Gravity.CENTER_HORIZONTAL;
        }
        relativeLayout.setLayoutParams(params3);

        // For old fields the overlay takes full height, so its stroked background covers the row;
        // otherwise it wraps its content.
        textview = new TextView(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (field.isOld()) {
            params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        textview.setLayoutParams(params4);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        if (field.isOld()) {
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                textview.setPaddingRelative((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0, (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0);
            else
                textview.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0, (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0);

            textview.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));
        }
        // The text is transparent, so the overlay never shows it. It keeps the chosen text, which
        // is handed to the search dialog.
        textview.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
        textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);


        // getSpinner also prepends the placeholder to field_option and registers this view as the
        // item listener.
        main_spinner = getSpinner(field, params2, style_class);


        // Long option lists open a searchable dialog instead of the spinner popup
        main_spinner.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                isTouched = true;
                // The adapter count includes the placeholder. Ten real options make 11 rows and
                // open the searchable dialog; nine make 10 rows and use the normal popup.
                // Returning true consumes the touch, so the popup stays closed.
                if (main_spinner.getAdapter().getCount() > 10) {
                    SearchAbleDropDownDialog searchAbleDropDownDialog;
                    if (textview != null) {
                        // The literal "Select" is cleared so it is not handed to the dialog as the
                        // current text.
                        if (!TextUtils.isEmpty(textview.getText().toString()) && textview.getText().toString().equals("Select"))
                            textview.setText("");

                        searchAbleDropDownDialog = new SearchAbleDropDownDialog(context, main_spinner, field_option, style_class, currentSelectedLang, textfield_textsize, field.isOld(), textview.getText().toString());
                    } else {
                        searchAbleDropDownDialog = new SearchAbleDropDownDialog(context, main_spinner, field_option, style_class, currentSelectedLang, textfield_textsize, field.isOld());
                    }

                    searchAbleDropDownDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    searchAbleDropDownDialog.show();
                    return true;
                } else {
                    // Offsetting by the spinner's height opens the popup below the spinner instead
                    // of on top of it.
                    main_spinner.setDropDownVerticalOffset(main_spinner.getHeight());
                }
            }
            // Returning false lets the spinner handle the touch itself.
            return false;
        });

        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();
        // Old fields draw the stroked box on the overlay. Newer fields put a filled, rounded,
        // stroked background on the spinner.
        if (this.field.isOld()) {
            Drawable drawable = new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()), (int) (context.getResources().getDimension(R.dimen.ring_width)), (int) context.getResources().getDimension(R.dimen.element_corner_radius));
            textview.setBackground(drawable);
        } else {
            main_spinner.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
        }

        // Arrow glyph taken from a string resource and drawn with the FontAwesome asset font. It
        // is aligned to the end edge and sized by font type.
        TextView textViewIcon = new TextView(context);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
            params5.addRule(RelativeLayout.ALIGN_PARENT_END);
        else
            params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        textViewIcon.setLayoutParams(params5);
        textViewIcon.setBackgroundResource(android.R.color.transparent);
        textViewIcon.setGravity(Gravity.CENTER);

        textViewIcon.setText(getResources().getString(R.string.drop_down_icon));
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            textViewIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_small));
        } else if (style_class.getFontType().equalsIgnoreCase("large")) {
            textViewIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_large));
        } else {
            textViewIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_medium));
        }

        // Halves the alpha of the value colour; for example, opaque 0xFF336699 becomes 0x80336699.
        textViewIcon.setTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()), 0.5f));

        textViewIcon.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf"));

        textViewIcon.setPaddingRelative((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0, (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0);

        // No choice yet, so the placeholder row is the current one.
        selectedIndex = 0;

        // In a RelativeLayout, later children draw on top. The icon therefore overlays the text
        // view, which overlays the spinner.
        relativeLayout.addView(main_spinner);
        relativeLayout.addView(textview);
        relativeLayout.addView(textViewIcon);
        this.addView(relativeLayout);

    }


    /**
     * Builds a fixed-height horizontal row holding the validation message. It is bottom-aligned so
     * the message sits just above the spinner.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        params.gravity = Gravity.BOTTOM;
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setWeightSum(1);

        validationTextView = new TextViewWithCustomTypeFace(context);

        // The width is a share of the row's weight sum of 1: 0.5 for landscape single, 1.0 for
        // landscape double and 0.8 in portrait. For example, the message takes 80% of the row in
        // portrait.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                params1.weight = .5f;
            } else {
                params1.weight = 1.0f;
            }
        } else {
            params1.weight = .8f;
        }
        params1.gravity = Gravity.BOTTOM;

        // Landscape single also indents by one eighth of the screen width on each side, matching
        // the spinner row.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            params1.setMargins(displaymetrics.widthPixels / 8, 0, displaymetrics.widthPixels / 8, 0);
        }

        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        validationTextView.setLayoutParams(params1);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // INVISIBLE rather than GONE keeps the row's height reserved, so showing an error does not
        // shift the layout.
        validationTextView.setVisibility(View.INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);

        ll.addView(validationTextView);
        return ll;

    }

    /**
     * Prepends a placeholder option, built from the field's placeholder text, to field_option and
     * makes clones with names in LangCode. It then creates the spinner with the matching adapter,
     * a transparent background, the popup background, the field-name tag and this view as item
     * listener. It returns the spinner; the caller adds it to the view tree.
     */
    private CustomizeSpinner getSpinner(final Field question_list, LinearLayout.LayoutParams params, Style style) {
        field_option = question_list.getOptionValue().getFieldOption(); // model class contain all option
        // The placeholder goes to index 0. selectedIndex 0 and isValueSelected depend on this
        // position.
        field_option.add(0, new FieldOption(question_list.getPlaceHolder(), "0", true, "", "", "", "", "", "", ""));
        ArrayList<FieldOption> field_optionCopy = new ArrayList<>();
        for (FieldOption fieldOption : field_option) {
            field_optionCopy.add(fieldOption.clone());
        }
        for (int i = 0; i < field_optionCopy.size(); i++) {
            try {
                // A name without a LangCode key is set to itself, so the raw string stays. A name
                // that is not JSON logs an exception and also stays unchanged.
                JSONObject jsonObject = new JSONObject(field_optionCopy.get(i).getFieldOptionName());
                if (jsonObject.has(LangCode))
                    field_optionCopy.get(i).setFieldOptionName(jsonObject.getString(LangCode));
                else
                    field_optionCopy.get(i).setFieldOptionName(field_optionCopy.get(i).getFieldOptionName());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        CustomizeSpinner main_spinner = new CustomizeSpinner(context, 1);

        // The offset starts at 0. The touch listener in init moves the popup below the spinner
        // before it opens.
        main_spinner.setDropDownVerticalOffset(0);
        main_spinner.setDropDownWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        main_spinner.setLayoutParams(params);
        main_spinner.setPadding(2, 0, 2, 0);


        // Same layout choice as updateLabletext, so the adapter built there after a language
        // change matches this one.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && question_list.getDisplayLayout().equalsIgnoreCase("double")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_small_double_column_view, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_small_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_small_double_column_view);
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_large_double_column_view, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_large_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_large_double_column_view);
            } else {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_medium_double_column_view, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_medium_double_column_view);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_medium_double_column_view);
            }
        } else {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_small, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_small);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_small);
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_large, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_large);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_large);
            } else {
                adapter = new OptionViewAdapter(context, R.layout.light_customtext_for_spinner_medium, field_optionCopy, textfield_textsize, style, question_list.isOld(), LangCode);
                if (this.theme.equalsIgnoreCase("light"))
                    adapter.setDropDownViewResource(R.layout.dark_customtext_for_spinner_medium);
                else
                    adapter.setDropDownViewResource(R.layout.light_customtext_for_spinner_medium);
            }
        }


        main_spinner.setBackgroundResource(android.R.color.transparent);
        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();
        // The popup background uses the value and background colours from style_class.
        main_spinner.setPopupBackgroundDrawable(buttonDrawableTemplates.getDrawableDropdownBG(style_class.getFontColor_Value(), style_class.getBgColor(), Constant.BUTTON_BORDER_WIDTH, Constant.BUTTON_RADIUS));
        main_spinner.setAdapter(adapter);

        main_spinner.setTag(question_list.getFieldName());
        main_spinner.setOnItemSelectedListener(this);

        return main_spinner;
    }

    /**
     * A required field ("1") is invalid while the placeholder is selected; every other case counts
     * as valid. For example, a required field with selectedIndex 0 shows the
     * Please_select_any_value string and sets isEnteredValueValid to false.
     */
    private void setValidation() {
        try {
            if (field.getRequired().equals("1") && !isValueSelected()) {
                isEnteredValueValid = false;
                setError(context.getResources().getString(R.string.Please_select_any_value));
            } else {
                isEnteredValueValid = true;
                hideError();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    //Code for dropDown field
    @Override
    public void onSubmitClick() {
        setValidation();
    }


    /**
     * Handles a chosen row. Nothing happens when no row view is given, or before the spinner has
     * been touched.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null && isTouched) {
            selectedIndex = position;
            // The row view's tag is used as the chosen text, both for the overlay and for piping.
            // For example, choosing "Blue" for Q2 stores {"{{Q2}}": "Blue"}.
            adapter.setSelected(position);
            textview.setText(view.getTag().toString());
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", view.getTag().toString());
            // position indexes field.getOptionValue().getFieldOption() directly, so that list must
            // line up with the adapter rows, placeholder included.
            FieldValue = field.getOptionValue().getFieldOption().get(position).getFieldOptionId();
            // The hint option and language refreshes keep the error state
            if ((field.getOptionValue().getFieldOption().get(position).isHint()) || isUpdatingLableText) {
                // Clearing the flag here means only the first pick after a language refresh keeps
                // the error state.
                isUpdatingLableText = false;
            } else {
                hideError();
                relativeLayout.startAnimation(animBlink);
            }

            // In multi-screen mode the layout re-evaluates display logic for this field type;
            // otherwise it is told that the data changed.
            if (screenLayout != null) {
                if (screenLayout != null) {
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {

                        screenLayout.onFieldDataChanged();
                    }
                }
            }
            // Click-through surveys advance once a real option is chosen and the activity reports
            // every field filled. Picking the placeholder never advances.
            if (click_through_survey) {
                if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                    if (isValueSelected() && ((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                }
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Shows the message in red. When the host asks for it, it also scrolls the surrounding
     * CustomScrollView to this question, clearing that request before the scroll. The context must
     * implement HaveToScrollUpChecker, because that cast comes before the try.
     */
    public void setError(CharSequence error) {
        validationTextView.setText(error);
        validationTextView.setVisibility(View.VISIBLE);

        validationTextView.setTextColor(this.getResources().getColor(R.color.Red));
        if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {
            try {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                // When the scroll view is the grandparent, this view's top is used. When it is one
                // level higher, the parent's top is used instead, since getTop is measured within
                // the direct parent.
                if (this.getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) this.getParent().getParent()).scrollTo(0, this.getTop());
                } else if (this.getParent().getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) this.getParent().getParent().getParent()).scrollTo(0, ((View) this.getParent()).getTop());
                } else {
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }

            } catch (ClassCastException e) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }


        }
    }

    /**
     * INVISIBLE keeps the message row's space. Nothing happens when the message view was never
     * created.
     */
    public void hideError() {

        if (validationTextView != null)
            validationTextView.setVisibility(View.INVISIBLE);
    }


    /**
     * Invokes the spinner's detach handling directly, without removing the spinner from the
     * layout.
     */
    public void hideDropDownView() {
        main_spinner.onDetachedFromWindow();
    }

    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    /**
     * isValueEntered copies isValueSelected as it is at the moment of the call.
     */
    private void setValueForisEnteredValueValid() {

        if (isValueSelected()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, factor 0.5 turns
     * alpha 255 into 128, which is 127.5 rounded.
     */
    public int adjustAlpha(int color, float factor) {
        final int alpha = Math.round(Color.alpha(color) * factor);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    public Field getField() {
        return field;
    }

    /**
     * Must be set before checkForDisplayLogicValue runs in multi-screen mode, because that method
     * calls screenLayout without a null check. onItemSelected skips its notifications while
     * screenLayout is null.
     */
    public void setScreenLayout(ScreenLayouts screenLayout) {
        this.screenLayout = screenLayout;
    }

    /**
     * Builds the subtitle view and keeps it in mainSubText_View for later piping updates. init
     * calls this only when the subtitle parses and has a non-empty LangCode entry, so the LangCode
     * branch below is the one taken from there.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);
        if (!TextUtils.isEmpty(LangCode) && (LangCode.equals("ar_AE") || LangCode.equals("he_IL") || LangCode.equals("dv_MV"))) {
            mainSubText_View.setTextDirection(TEXT_DIRECTION_RTL);
        }
        LinearLayout.LayoutParams paramsSub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Landscape and portrait use different margin dimensions; landscape also centres the text.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            paramsSub.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            paramsSub.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        mainSubText_View.setLayoutParams(paramsSub);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(field.getSubTitle());
            if (jsonObject.has(LangCode))
                mainSubText_View.setText(jsonObject.getString(LangCode));
            else
                mainSubText_View.setText(field.getSubTitle());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
            if(field_output_map!=null)
                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
        }

        try {
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        } catch (Exception e) {
            mainSubText_View.setTextColor(Color.BLACK);
        }

        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subtitle font size derived from the label size
        float subTitleTextSize = size_of_lable;
        // Examples: the default label size 21 gives 15, 18 gives 14, 12.5 gives 10, 8 gives 6 and
        // 60 gives 30. Each range includes its upper bound.
        if (subTitleTextSize <= 10) {
            subTitleTextSize -= 2;
        } else if (subTitleTextSize > 10 && subTitleTextSize <= 11) {
            subTitleTextSize = 9;
        } else if (subTitleTextSize > 11 && subTitleTextSize <= 14) {
            subTitleTextSize = 10;
        } else if (subTitleTextSize > 14 && subTitleTextSize <= 16) {
            subTitleTextSize = 12;
        } else if (subTitleTextSize > 16 && subTitleTextSize <= 17) {
            subTitleTextSize = 13;
        } else if (subTitleTextSize > 17 && subTitleTextSize <= 20) {
            subTitleTextSize = 14;
        } else if (subTitleTextSize > 20 && subTitleTextSize <= 23) {
            subTitleTextSize = 15;
        } else if (subTitleTextSize > 23 && subTitleTextSize <= 26) {
            subTitleTextSize = 16;
        } else if (subTitleTextSize > 26 && subTitleTextSize <= 28) {
            subTitleTextSize = 17;
        } else if (subTitleTextSize > 28 && subTitleTextSize <=30) {
            subTitleTextSize = 18;
        } else if (subTitleTextSize > 30 && subTitleTextSize <= 32) {
            subTitleTextSize = 19;
        } else if (subTitleTextSize > 32 && subTitleTextSize <= 35) {
            subTitleTextSize = 20;
        } else if (subTitleTextSize > 35 && subTitleTextSize <= 38) {
            subTitleTextSize = 21;
        } else if (subTitleTextSize > 38 && subTitleTextSize <= 41) {
            subTitleTextSize = 21.5f;
        } else if (subTitleTextSize > 41 && subTitleTextSize <= 44) {
            subTitleTextSize = 22;
        } else if (subTitleTextSize > 44 && subTitleTextSize <= 47) {
            subTitleTextSize = 23;
        } else if (subTitleTextSize > 47 && subTitleTextSize <= 50) {
            subTitleTextSize = 25f;
        } else if (subTitleTextSize > 50 && subTitleTextSize <= 53) {
            subTitleTextSize = 26f;
        } else if (subTitleTextSize > 53 && subTitleTextSize <= 56) {
            subTitleTextSize = 27f;
        } else if (subTitleTextSize > 56 && subTitleTextSize <= 59) {
            subTitleTextSize = 28f;
        } else if (subTitleTextSize > 59 ) {
            subTitleTextSize = 30f;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitleTextSize);
        return mainSubText_View;
    }

    /**
     * Stops video playback; does nothing when no video row was created.
     */
    public void updateVideo() {
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }

    public String getMongoId() {
        return field.getFieldMongoId();
    }

    /**
     * Same walk as setLogic, but it runs when the field has display-logic rules rather than when
     * the skip-logic flag is set. What it applies are the options' own eq/neq hide and skip
     * settings.
     */
    public void checkDisplayLogic() {

        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return;
        }

        if (!mDisplayLogicList.isEmpty()) {
            for (int i = 0; i < field.getOptionValue().getFieldOption().size(); i++) {
                if (i == selectedIndex) {
                    if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                            //Code for Hide Screen List
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                            //Code for Skip Screen List
                            if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen() != null) {
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("thankyou")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(field.getOptionValue().getFieldOption().get(i).getSkipToScreen()), field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion()));
                                }
                            }
                        } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                        }
                    }
                } else {
                    if (field.getOptionValue().getFieldOption().get(i).getActionTaken() != null) {
                        if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("neq")) {
                            //Code for Hide Screen List
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                            //Code for Skip Screen List
                            if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen() != null) {
                                if (field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("thankyou")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                } else if (!field.getOptionValue().getFieldOption().get(i).getSkipToScreen().equalsIgnoreCase("")) {
                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                    ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(field.getOptionValue().getFieldOption().get(i).getSkipToScreen()), field.getOptionValue().getFieldOption().get(i).getSkipToScreenOrQuestion()));
                                }
                            }
                        } else if (field.getOptionValue().getFieldOption().get(i).getActionTaken().equalsIgnoreCase("eq")) {
                            if (!field.getOptionValue().getFieldOption().get(i).getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(field.getOptionValue().getFieldOption().get(i).getHideScreenList());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether rules exist, not whether they pass; checkForDisplayLogicValue evaluates
     * them.
     */
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    public boolean checkForDisplayLogic() {
        // A null or empty rule list gives false.
        if (this.mDisplayLogicList != null && this.mDisplayLogicList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Evaluates the display-logic rules against the entered values. The expression picks the mode:
     * a single character selects the default mode, and otherwise Util.convertExpression yields
     * lists of 1-based rule positions. One list selects the group mode, and several lists select
     * the AND mode. It returns true when there is no entered data or when no mode applies, for
     * example with a null expression.
     */
    public boolean checkForDisplayLogicValue() {
        HashMap<String, String> mFieldHashmap = new HashMap<>();
        HashMap<String, String> mOptionHashmap = new HashMap<>();
        HashMap<String, String> mRefValueHashmap = new HashMap<>();
        List<String> mFieldIdList = new ArrayList<>();
        List<String> mFieldValue = new ArrayList<>();
        List<String> mChoiceIdList = new ArrayList<>();
        List<String> mActionTypeList = new ArrayList<>();
        List<String> mRefValueList = new ArrayList<>();
        List<String> mOptionIdList = new ArrayList<>();
        List<String> mOptionValueList = new ArrayList<>();
        List<List<Integer>> convertedList = new ArrayList<>();
        List<Integer> expressionValueList = new ArrayList<>();

        boolean isExpressionDefault = false;

        if (this.mDisplayLogicExpression != null) {

            // A one-character expression such as "A" uses the default mode further down.
            if (this.mDisplayLogicExpression.length() == 1) {
                // A single filter such as "A"
                isExpressionDefault = true;

            } else {
                convertedList = Util.convertExpression(this.mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedList.toString());
            }
        }

        boolean hasSublist = false, isExpressionANDCondition = false, isExpressionOnlyORCondition = false;


        if (convertedList != null && convertedList.size() > 0) {
            // Several lists select AND mode. hasSublist is set when any list names more than one
            // rule, as in [[1],[2,3]].
            if (convertedList.size() > 1) {
                for (int i = 0; i < convertedList.size(); i++) {
                    Log.d("ConvertedExpression:", convertedList.get(i) + "");
                    if (convertedList.get(i).size() > 1) {
                        hasSublist = true;
                    }
                }
                isExpressionANDCondition = true;
            } else {

                // One list: its positions are flattened and the group mode is chosen, but only if
                // the list is non-empty.
                for (int i = 0; i < convertedList.size(); i++) {
                    for (int j = 0; j < convertedList.get(i).size(); j++) {
                        expressionValueList.add(convertedList.get(i).get(j));
                        Log.d("ConvertedExpression:", convertedList.get(i).get(j) + "");
                        isExpressionOnlyORCondition = true;
                    }
                }
            }
        }

        boolean isMultipleScreen = false;
        String fieldId = "";
        JSONArray enteredValueArray = null;
        // Entered values come from the screen layout in multi-screen mode and from the activity
        // otherwise; in the first case screenLayout must already be set.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            isMultipleScreen = true;
            enteredValueArray = screenLayout.getDataToCheckForDisplayLogic();
        } else {
            enteredValueArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }
        if (enteredValueArray != null && enteredValueArray.length() > 0) {
            Log.d("DataDisplayLogic:", mDisplayLogicList + "");

            // Collect the values of every display logic entry
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                // For each rule, the action, choice id, ref value, option id and field id go into
                // parallel lists indexed like mDisplayLogicList. Option ids are added only when
                // non-null, so mOptionIdList can be shorter. The three maps are keyed by choice
                // id, field id and option id, with the action as the value; a repeated key keeps
                // the last rule's action. fieldId ends up holding the last rule's field id.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    fieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    mActionTypeList.add(mDisplayLogicList.get(i).getmActionTaken());
                    mChoiceIdList.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    mRefValueList.add(mDisplayLogicList.get(i).getmRefValue());
                    if (mDisplayLogicList.get(i).getmOptionId() != null) {
                        mOptionIdList.add(mDisplayLogicList.get(i).getmOptionId());
                    }
                    mFieldIdList.add(fieldId);
                    mFieldHashmap.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    mOptionHashmap.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    mRefValueHashmap.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());

                }
            }

            // Collect the entered values
            String Fieldvalue = "";
            // Each entry needs FieldId and FieldValue, otherwise a RuntimeException is thrown. A
            // value containing "-" keeps its second dash-separated part, so "4-17" gives "17". A
            // value containing "," adds each part, so "5,6" adds "5" and "6". Any other value is
            // added whole. mFieldValue collects the entries' FieldIds.
            for (int i = 0; i < enteredValueArray.length(); i++) {
                List<String> FieldValueArrayList = null;
                try {
                    JSONObject jsonObject = enteredValueArray.getJSONObject(i);

                    String fieldId1 = jsonObject.getString("FieldId");
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        FieldValueArrayList = null;
                        String[] values = null;
                        values = jsonObject.getString("FieldValue").split("-");
                        if (values != null && values.length >= 2) {
                            Fieldvalue = values[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        FieldValueArrayList = Arrays.asList(jsonObject.getString("FieldValue").split(","));
                    }
                    else {
                        Fieldvalue = jsonObject.getString("FieldValue");
                    }
                    mFieldValue.add(fieldId1);
                    mOptionValueList.add(Fieldvalue);
                    if (FieldValueArrayList != null &&  FieldValueArrayList.size()>0)
                        mOptionValueList.addAll(FieldValueArrayList);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }


            HashMap<String, Boolean> stringBooleanHashmap = new HashMap<>();
            HashMap<String, Boolean> stringBooleanORHashmap = new HashMap<>();
            HashMap<String, Boolean> ORHashmapMix = new HashMap<>();

            if (!isExpressionDefault) {
                if (isExpressionOnlyORCondition) {
                    // Group mode: each action calls a helper that checks every rule of its pair
                    // (SL/NS, EQ/NEQ or FL/NF) at once. The result is stored under the action
                    // name, and true means some rule of that pair failed.
                    for (int j = 0; j < mDisplayLogicList.size(); j++) {
                        String ActionType1 = checkActionType(mActionTypeList.get(j));
                        if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (mActionTypeList.get(j)) {
                                case "SL":
                                    if (checkANDConditionForSLNS(mFieldHashmap, mOptionValueList))
                                        stringBooleanHashmap.put("SL", true);
                                    else
                                        stringBooleanHashmap.put("SL", false);
                                    break;
                                case "NS":
                                    if (checkANDConditionForSLNS(mFieldHashmap, mOptionValueList))
                                        stringBooleanHashmap.put("NS", true);
                                    else
                                        stringBooleanHashmap.put("NS", false);
                                    break;
                            }
                        }
                        if (ActionType1.contains("compareValueWithRefValue")) {
                            switch (mActionTypeList.get(j)) {
                                case "EQ":
                                    if (checkAndConditionEQNEQ(mRefValueHashmap, mOptionValueList))
                                        stringBooleanHashmap.put("EQ", true);
                                    else
                                        stringBooleanHashmap.put("EQ", false);
                                    break;
                                case "NEQ":
                                    if (checkAndConditionEQNEQ(mRefValueHashmap, mOptionValueList))
                                        stringBooleanHashmap.put("NEQ", true);
                                    else
                                        stringBooleanHashmap.put("NEQ", false);
                                    break;
                                case "FL":
                                    if (checkAndConditionFLNF(isMultipleScreen, mOptionHashmap, mFieldValue))
                                        stringBooleanHashmap.put("FL", true);
                                    else
                                        stringBooleanHashmap.put("FL", false);
                                    break;
                                case "NF":
                                    if (checkAndConditionFLNF(isMultipleScreen, mOptionHashmap, mFieldValue))
                                        stringBooleanHashmap.put("NF", true);
                                    else
                                        stringBooleanHashmap.put("NF", false);
                                    break;
                            }
                        }
                    }
                    // Returns true as soon as any stored result is true, and false when all are
                    // false. With no stored result, because no rule has a handled action, it
                    // returns true.
                    boolean isANDConditionFailed = true;
                    for (Map.Entry<String, Boolean> entry : stringBooleanHashmap.entrySet()) {
                        Boolean value = entry.getValue();
                        if (value) {
                            Log.d("ANDCondition failed", value + "");
                            isANDConditionFailed = true;
                            break;
                        }
                        Log.d("ANDCondition passed", value + "");
                        isANDConditionFailed = false;
                    }
                    return isANDConditionFailed;
                }
                if (isExpressionANDCondition) {
                    if (hasSublist) {
                        // Mixed expression such as A.SL && (B.EQ || C.SL), evaluated per sublist of indexes
                        if (convertedList.size() > 1) {
                            boolean isANDConditionFailed = true;
                            // Each sublist is checked on its own: every rule it names is tested,
                            // and the result is recorded as failed or not. The first sublist with
                            // no failure makes the method return false; true is returned when none
                            // qualifies.
                            for (int i = 0; i < convertedList.size(); i++) {
                                List<List<Integer>> convertedListCopy = new ArrayList<>();
                                for (List<Integer> item : convertedList) {
                                    convertedListCopy.add(new ArrayList<>(item));
                                }
                                for (List<Integer> subList : convertedListCopy) {
                                    Log.d("Sublist: ", subList + "");
                                    boolean isConditionFailed = false;
                                    ORHashmapMix.clear();
                                    for (int ANDCount = 0; ANDCount < subList.size(); ANDCount++) {
                                        // Positions are 1-based, so rule 1 is index 0 of the
                                        // parallel lists.
                                        int ANDIndex = subList.get(ANDCount) - 1;
                                        Log.d("INDEX", ANDIndex + "");

                                        // Rule tests: SL fails when its choice id is not among the
                                        // entered values, and NS when it is. EQ fails when its
                                        // option id is absent, and NEQ when it is present. FL
                                        // fails when its field is not filled, and NF when it is.
                                        String ActionType1 = checkActionType(mActionTypeList.get(ANDIndex));
                                        if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                                            switch (mActionTypeList.get(ANDIndex)) {
                                                case "SL":
                                                    Log.d("FVl::", mOptionValueList.get(0));
                                                    if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                                                        Log.d("FVlA::", mChoiceIdList.get(ANDIndex) + "");
                                                        Log.d("FVlA::", mOptionValueList + "");
                                                        if (!mOptionValueList.contains(mChoiceIdList.get(ANDIndex)))
                                                            isConditionFailed = true;
                                                        else
                                                            isConditionFailed = false;
                                                    }
                                                    // Random five-character keys keep one entry per
                                                    // rule, so two results for the same action do not
                                                    // overwrite each other.
                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                                case "NS":
                                                    if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                                                        if (mOptionValueList.contains(mChoiceIdList.get(ANDIndex)))
                                                            isConditionFailed = true;
                                                        else
                                                            isConditionFailed = false;
                                                    }
                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                            }
                                        }
                                        else if (ActionType1.contains("compareValueWithRefValue")) {
                                            switch (mActionTypeList.get(ANDIndex)) {
                                                case "EQ":
                                                    // singletonList wraps the rule's single option id,
                                                    // so this loop runs once for the rule.
                                                    for (String optionId : Collections.singletonList(mDisplayLogicList.get(ANDIndex).getmOptionId())) {
                                                        isConditionFailed = !(mOptionValueList.contains(optionId));
                                                    }
                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                                case "NEQ":
                                                    for (String optionId : Collections.singletonList(mDisplayLogicList.get(ANDIndex).getmOptionId())) {
                                                        isConditionFailed = mOptionValueList.contains(optionId);
                                                    }
                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                                case "FL":
                                                    for (String fieldId2 : Collections.singletonList(mFieldIdList.get(ANDIndex))) {
                                                        // FL and NF ask the screen layout in multi-screen
                                                        // mode and the activity otherwise.
                                                        if (isMultipleScreen) {
                                                            if (screenLayout.checkIsValueFilled(fieldId2))
                                                                isConditionFailed = false;
                                                            else
                                                                isConditionFailed = true;
                                                        } else {
                                                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId2))
                                                                isConditionFailed = false;
                                                            else
                                                                isConditionFailed = true;
                                                        }

                                                    }
                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                                case "NF":
                                                    for (String fieldId2 : Collections.singletonList(mFieldIdList.get(ANDIndex))) {
                                                        if (isMultipleScreen) {
                                                            if (!screenLayout.checkIsValueFilled(fieldId2))
                                                                isConditionFailed = false;
                                                            else
                                                                isConditionFailed = true;
                                                        } else {
                                                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId2))
                                                                isConditionFailed = false;
                                                            else
                                                                isConditionFailed = true;
                                                        }

                                                    }

                                                    ORHashmapMix.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                    break;
                                            }
                                        }
                                    }

                                    // Example: lists [[1],[2,3]] where rule 1 is an SL whose
                                    // choice id was entered. Sublist [1] records no failure, so
                                    // the method returns false without checking [2,3].
                                    for (Map.Entry<String, Boolean> entry : ORHashmapMix.entrySet()) {
                                        Boolean value = entry.getValue();
                                        if (value == true) {
                                            isANDConditionFailed = true;
                                            Log.d("ANDCondition failed", value + "");
                                            break;
                                        } else {
                                            isANDConditionFailed = false;
                                            Log.d("ANDCondition passed", value + "");
                                        }
                                    }
                                    if (!isANDConditionFailed) {
                                        return false;
                                    }
                                }
                            }
                        }

                        return true;
                    }

                    // AND mode without sublists uses the same per-pair grouping as group mode, but
                    // the OR helpers return true only when every rule of the pair fails.
                    for (int j = 0; j < mDisplayLogicList.size(); j++) {
                        String ActionType1 = checkActionType(mActionTypeList.get(j));
                        if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (mActionTypeList.get(j)) {
                                case "SL":
                                    if (checkORConditionForSLNS(mFieldHashmap, mOptionValueList))
                                        stringBooleanORHashmap.put("SL", true);
                                    else
                                        stringBooleanORHashmap.put("SL", false);
                                    break;
                                case "NS":
                                    if (checkORConditionForSLNS(mFieldHashmap, mOptionValueList))
                                        stringBooleanORHashmap.put("NS", true);
                                    else
                                        stringBooleanORHashmap.put("NS", false);
                                    break;
                            }
                        }
                        if (ActionType1.contains("compareValueWithRefValue")) {
                            switch (mActionTypeList.get(j)) {
                                case "EQ":
                                    if (checkORConditionEQNEQ(mRefValueHashmap, mOptionValueList))
                                        stringBooleanORHashmap.put("EQ", true);
                                    else
                                        stringBooleanORHashmap.put("EQ", false);
                                    break;
                                case "NEQ":
                                    if (checkORConditionEQNEQ(mRefValueHashmap, mOptionValueList))
                                        stringBooleanORHashmap.put("NEQ", true);
                                    else
                                        stringBooleanORHashmap.put("NEQ", false);
                                    break;
                                case "FL":
                                    if (checkORConditionFLNF(isMultipleScreen, mOptionHashmap, mFieldValue))
                                        stringBooleanORHashmap.put("FL", true);
                                    else
                                        stringBooleanORHashmap.put("FL", false);
                                    break;
                                case "NF":
                                    if (checkORConditionFLNF(isMultipleScreen, mOptionHashmap, mFieldValue))
                                        stringBooleanORHashmap.put("NF", true);
                                    else
                                        stringBooleanORHashmap.put("NF", false);
                                    break;
                            }
                        }
                    }
                    // Stays true for an empty map, for example when no rule has a handled action.
                    boolean isORConditionPassed = true;
                    // Any false entry fails the whole check
                    for (Boolean aBoolean : stringBooleanORHashmap.values()) {
                        if (aBoolean == true) {
                            continue;
                        } else {
                            isORConditionPassed = false;
                            break;
                        }
                    }

                    return isORConditionPassed;
                }
            } else {
                // Default mode: the first rule whose action is handled decides the result. SL and
                // NS test only the first id in mChoiceIdList, EQ and NEQ only the first in
                // mOptionIdList, and FL and NF the field of the last rule. The result is true when
                // SL's choice or EQ's option is absent, when NS's or NEQ's is present, when FL's
                // field is empty, or when NF's field is filled.
                for (int j = 0; j < mDisplayLogicList.size(); j++) {
                    String ActionType1 = checkActionType(mActionTypeList.get(j));
                    if (ActionType1.contains("compareValueWithPreMongifiedChoiceId")) {
                        for (String choiceId : mChoiceIdList) {
                            switch (mActionTypeList.get(j)) {
                                case "SL":

                                    if (!mOptionValueList.contains(choiceId))
                                        return true;
                                    else
                                        return false;

                                case "NS":
                                    if (mOptionValueList.contains(choiceId))
                                        return true;
                                    else
                                        return false;

                            }
                        }
                    }

                    if (ActionType1.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", enteredValueArray.toString());

                        switch (mActionTypeList.get(j)) {
                            case "EQ":
                                for (String optionId : mOptionIdList) {
                                    if (!mOptionValueList.contains(optionId))
                                        return true;
                                    else
                                        return false;
                                }
                                break;
                            case "NEQ":
                                for (String optionId : mOptionIdList) {
                                    if (mOptionValueList.contains(optionId))
                                        return true;
                                    else
                                        return false;
                                }
                                break;
                            case "FL":
                                if (isMultipleScreen) {
                                    if (!screenLayout.checkIsValueFilled(fieldId))
                                        return true;
                                    else
                                        return false;

                                } else {
                                    if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                        return true;
                                    else
                                        return false;
                                }
                            case "NF":
                                if (isMultipleScreen) {
                                    if (!screenLayout.checkIsValueFilled(fieldId))
                                        return false;
                                    else
                                        return true;

                                } else {
                                    if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                        return false;
                                    else
                                        return true;
                                }

                        }


                    }


                }

            }
        }

        // Reached when there is no entered data, when no mode matched, or when the default mode
        // found no rule it could decide.
        return true;
    }


    /**
     * Checks every SL and NS rule in the choice map: an NS rule counts true when its choice id was
     * entered, and an SL rule when it was not. Returns true if any counted true, and false if none
     * did or there were no such rules. Example: {c1: SL, c2: NS} with entered [c1, c2] counts
     * false and true, so it returns true. Rescanning the map once per matching value can count a
     * rule twice, which does not change an any-true result.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> mFieldHashmap, List<String> mOptionValueList) {
        String curretActionType = "";
        boolean ANDConditionpassed = false;
        List<Boolean> collectionFieldList = new ArrayList<>();
        for (String actionType : mFieldHashmap.values()) {
            if (actionType.equalsIgnoreCase("NS")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mFieldHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            } else if (actionType.equalsIgnoreCase("SL")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mFieldHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            }
        }
        // True when any entry is true
        for (Boolean aBool : collectionFieldList) {
            if (aBool==true) {
                ANDConditionpassed = true;
                break;
            } else {
                ANDConditionpassed = false;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * Checks FL and NF rules in the field map by asking the screen layout or activity whether each
     * field is filled. NF counts true when the field is filled, and FL when it is empty. Returns
     * true if any counted true, and also true when there are no such rules.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> mOptionHashmap, List<String> mFieldIdList) {
        String curretActionType = "";
        List<Boolean> collectionFieldList = new ArrayList<>();
        boolean ANDConditionpassed = true;
        for (String actionType : mOptionHashmap.values()) {
            if (actionType.equalsIgnoreCase("NF")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            if (!screenLayout.checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);

                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);
                        }
                    }
                }
            } else if (actionType.equalsIgnoreCase("FL")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            if (screenLayout.checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);

                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);
                        }
                    }
                }
            }
        }
        for (Boolean aBool : collectionFieldList) {
            if (aBool) {
                ANDConditionpassed = true;
                break;
            } else {
                ANDConditionpassed = false;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * EQ rules count true when their option id is absent from the entered values, and NEQ rules
     * when it is present. Returns true if any counted true, and also true when there are no such
     * rules. Example: {o1: EQ} with entered [o2] counts true, so it returns true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> mRefValueHashmap, List<String> mOptionValueList) {
        boolean ANDConditionpassed = true;
        String curretActionType = "";
        List<Boolean> collectionFieldList = new ArrayList<>();
        for (String actionType : mRefValueHashmap.values()) {
            if (actionType.equalsIgnoreCase("EQ")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mRefValueHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            } else if (actionType.equalsIgnoreCase("NEQ")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mRefValueHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(false);
                        else
                            collectionFieldList.add(true);
                    }
                }
            }
        }
        for (Boolean aBool : collectionFieldList) {
            if (aBool) {
                ANDConditionpassed = true;
                break;
            } else {
                ANDConditionpassed = false;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * Same counting as checkANDConditionForSLNS, but it returns true only when every counted value
     * is true, and true when there are none. Example: {c1: SL, c2: NS} with entered [c2] counts
     * true and true, so true; entered [c1, c2] gives false.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> mFieldHashmap, List<String> mOptionValueList) {
        String curretActionType = "";
        boolean ANDConditionpassed = true;
        List<Boolean> collectionFieldList = new ArrayList<>();
        for (String actionType : mFieldHashmap.values()) {
            if (actionType.equalsIgnoreCase("NS")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mFieldHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            } else if (actionType.equalsIgnoreCase("SL")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mFieldHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            }
        }
        for (Boolean aBool : collectionFieldList) {
            if (aBool) {
                continue;
            } else {
                ANDConditionpassed = false;
                break;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * Same filled-field counting as checkAndConditionFLNF, but it returns true only when every
     * counted value is true, and true when none were counted.
     */
    private boolean checkORConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> mOptionHashmap, List<String> mFieldIdList) {
        String curretActionType = "";
        boolean ANDConditionpassed = true;
        List<Boolean> collectionFieldList = new ArrayList<>();
        for (String actionType : mOptionHashmap.values()) {
            if (actionType.equalsIgnoreCase("NF")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            if (!screenLayout.checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);

                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);
                        }
                    }
                }
            } else if (actionType.equalsIgnoreCase("FL")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            if (screenLayout.checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);

                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId))
                                collectionFieldList.add(false);
                            else
                                collectionFieldList.add(true);
                        }
                    }
                }
            }
        }
        for (Boolean aBool : collectionFieldList) {
            if (aBool) {
                continue;
            } else {
                ANDConditionpassed = false;
                break;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * Same counting as checkAndConditionEQNEQ on a map keyed by option id, but it returns true
     * only when every counted value is true, and true when none were counted.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> mOptionHashmap, List<String> mOptionValueList) {
        boolean ANDConditionpassed = true;
        String curretActionType = "";
        List<Boolean> collectionFieldList = new ArrayList<>();
        for (String actionType : mOptionHashmap.values()) {
            if (actionType.equalsIgnoreCase("EQ")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(true);
                        else
                            collectionFieldList.add(false);
                    }
                }
            } else if (actionType.equalsIgnoreCase("NEQ")) {
                curretActionType = actionType;
                for (Map.Entry<String, String> entry : mOptionHashmap.entrySet()) {
                    if (entry.getValue().equals(curretActionType)) {
                        if (!mOptionValueList.contains(entry.getKey()))
                            collectionFieldList.add(false);
                        else
                            collectionFieldList.add(true);
                    }
                }
            }
        }
        for (Boolean aBool : collectionFieldList) {
            if (aBool) {
                continue;
            } else {
                ANDConditionpassed = false;
                break;
            }
        }
        if (ANDConditionpassed)
            return true;
        else
            return false;
    }

    /**
     * Sorts action codes into two groups. Comparisons against a reference value are EQ, GT, LT,
     * GTE, LTE, CON, NCON, NEQ, FL and NF; selection checks are SL and NS. Any other code gives
     * "", which matches neither group in the callers' contains tests, so that rule is skipped. A
     * null code throws NullPointerException from the string switch.
     */
    private String checkActionType(String mActionTypeList) {
        String actionType = "";
        switch (mActionTypeList) {
            case "EQ":
            case "GT":
            case "LT":
            case "GTE":
            case "LTE":
            case "CON":
            case "NCON":
            case "NEQ":
            case "FL":
            case "NF":
                actionType = "compareValueWithRefValue";
                break;
            case "SL":
            case "NS":
                actionType = "compareValueWithPreMongifiedChoiceId";
                break;
        }
        return actionType;
    }


    /**
     * Sorts both lists in place, then returns true if any id in fieldIdList is missing from
     * listOfSkipLogicFields; both size branches run the same test. Example: [b, a] and [a, c] sort
     * to [a, b] and [a, c], and b is missing, so it returns true.
     */
    private boolean checkFieldList(List<String> fieldIdList, List<String> listOfSkipLogicFields) {
        Collections.sort(fieldIdList);
        Collections.sort(listOfSkipLogicFields);
        if (fieldIdList.size() == listOfSkipLogicFields.size()) {
            for (String value : fieldIdList) {
                if (!listOfSkipLogicFields.contains(value)) {
                    return true;
                }
            }
        } else {
            for (String value : fieldIdList) {
                if (!listOfSkipLogicFields.contains(value)) {
                    return true;
                } else {
                    continue;
                }
            }
        }
        return false;
    }

    /**
     * Builds the same five keys as getFieldData, with FieldValue holding the chosen option id or
     * "".
     */
    public JSONObject getFieldDataForDisplayLogic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FieldId", FieldId);
            jsonObject.put("FieldName", FieldName);
            jsonObject.put("FieldValue", FieldValue);
            jsonObject.put("IsRating", field.getIsRating());
            jsonObject.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Reads the id from the field model rather than from the FieldId copy taken in the
     * constructor.
     */
    public String getFieldId() {
        return field.getFieldId();
    }
}
