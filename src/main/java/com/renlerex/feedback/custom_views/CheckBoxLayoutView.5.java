package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row of option buttons or checkboxes for one field. It applies the field's skip and hide logic
 * from tags on each box. Box i in check_list is assumed to match options.get(i).
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

    private ButtonDrawableTemplates bd;
    private ArrayList<FieldOption> options;
    private ScreenLayouts screenLayout;
    private TextView textViewValidation;
    private String FieldValue = new String();
    private int numberRatingBtnSize = 60;
    private boolean IsIconIntialStateBright = false;
    private boolean isShuffledFirstTime = true;
    ArrayList<CheckBox> check_list = new ArrayList<>();
    HashMap<String, String> field_output_map;
    Context context;
    Field field;
    boolean isOld;
    private boolean showIntroPage;
    private FeedBackDataCategory FieldCategory;
    private boolean IsSkipLogic;
    Style style_class;

    @Override // com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic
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

    // Returns "showList/hideList/skipToQuestion"
    public String getNextShowQuestionIndex() {
        // Each part defaults to a single space, so the result always has three non-empty parts
        // around the two slashes.
        String str = " ";
        // Outside FeedbackFormActivity there is no logic, so all three parts are blank.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return " / / ";
        }
        String str2 = " ";
        String str3 = " ";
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
                                str = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                            }
                            if (((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                // "-1" in the third part stands for the thank-you page, matching
                                // the -1 pushed onto the stack.
                                str3 = "-1";
                            } else if (!((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                // Unlike setLogic, only the stack is cleared here. The caller
                                // resolves this question id itself.
                                str3 = (String) check_list.get(i).getTag(R.id.SkipToQuestion);
                            }
                        } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                            if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                str2 = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                            }
                        }
                    } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")) {
                        if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                            str2 = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                        }
                    } else if (((String) check_list.get(i).getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                        if (!((String) check_list.get(i).getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                            str = (String) check_list.get(i).getTag(R.id.HideQuestionList);
                        }
                        if (((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            str3 = "-1";
                        } else if (!((String) check_list.get(i).getTag(R.id.SkipToQuestion)).equals("")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            str3 = (String) check_list.get(i).getTag(R.id.SkipToQuestion);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str + "/" + str2 + "/" + str3;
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

}
