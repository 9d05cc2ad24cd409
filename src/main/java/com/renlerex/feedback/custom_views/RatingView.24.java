package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rating question shown as plain buttons, pictures or thumbs. Each click listener marks the chosen
 * box, stores the chosen rating in field_output_map under this question's key and tells the screen
 * that the field changed.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    /**
     * Handles clicks for button ratings. check_list must be in display order, because a box's
     * position in it is used as the index into RatingType.
     */
    private class OnButtonRatingClickLitener implements OnClickListener {
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnButtonRatingClickLitener(ArrayList<CustomCheckBox> check_box_list, int rowNumber) {
            check_list = check_box_list;
            rowCount = rowNumber;
        }

        @Override
        public void onClick(View view) {
            // The clicked view must be one of the boxes in check_list. indexOf returns -1 for any
            // other view, and the RatingType lookup below would then throw.
            selectedIndex = check_list.indexOf(view);
            textViewValidation.setVisibility(INVISIBLE);
            for (CheckBox btn : check_list) {
                // Only one box stays chosen. The others are re-enabled and unchecked, and the
                // chosen one is disabled so that clicking it again does nothing. isOld selects
                // which style colours are read, and Color.parseColor throws if a style string is
                // not a colour.
                if (btn != view) {
                    btn.setEnabled(true);
                    btn.setChecked(false);
                    if (isOld) {
                        btn.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                    } else {
                        btn.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }
                } else {
                    btn.setEnabled(false);
                    btn.startAnimation(animBlink);
                    if (isOld) {
                        btn.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonSelectedColor()));
                    } else {
                        btn.setTextColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
                    }
                }
                if (btn == view) {
                    btn.startAnimation(animBlink);
                }
            }
            // RatingType runs parallel to check_list, so it needs at least as many entries as
            // there are boxes.
            String value = RatingType[selectedIndex];
            try {
                // A label is added only when there is exactly one rating_for entry. Its text
                // before the first "~" is the label, and "BLANK" in any case means no label. For
                // example, "Service~x" with rating "5" stores "Service → 5", while "BLANK~x"
                // stores just "5".
                if (rating_for != null && rating_for.length == 1) {
                    String[] string = rating_for[0].split("~");
                    if (string[0].equalsIgnoreCase("BLANK")) {
                        string[0] = "";
                    }
                    if (!TextUtils.isEmpty(string[0])) {
                        SpannableString span_string = new SpannableString(string[0] + " \u2192 " + RatingType[selectedIndex]);
                        span_string.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                        value = span_string.toString();
                    }
                }
            } catch (Exception e) {
                String msg = e.getMessage();
            }
            // For sequence id 3 the key is "{{3}}". Each click puts to the same key, so the map
            // keeps only the latest choice for this question.
            String key = "{{" + field.getQuestionSequenceId() + "}}";
            field_output_map.put(key, value);
            if (screenLayout != null)
                if (screenLayout != null) {
                    // In multi-screen mode the display-logic data is gathered before the
                    // field-type change is reported. Single-screen mode gets one plain change
                    // call.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            // The form auto-advances only when the context's simple class name matches
            // "FeedbackFormActivity" ignoring case and every field is filled. The cast depends on
            // that name check. A subclass has a different simple name and never auto-advances.
            if (click_through_survey) {
                String ClassName = context.getClass().getSimpleName();
                if (ClassName.equalsIgnoreCase("FeedbackFormActivity")) {
                    if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                }
            }
        }
    }


    /**
     * Handles clicks for picture ratings. The click lands on a wrapping LinearLayout whose second
     * child is the check box.
     */
    private class OnPictureRatingClickLitener implements OnClickListener {
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnPictureRatingClickLitener(ArrayList<CustomCheckBox> check_box_list, int rowNumber) {
            check_list = check_box_list;
            rowCount = rowNumber;
        }

        @Override
        public void onClick(View v) {
            // v must be a LinearLayout with the CustomCheckBox at child index 1. Otherwise indexOf
            // gives -1 and the lookup below throws.
            LinearLayout l = (LinearLayout) v;
            View view = l.getChildAt(1);
            selectedIndex = check_list.indexOf(view);
            textViewValidation.setVisibility(INVISIBLE);
            // Selection and enabled state are kept on each box's parent wrapper, which is also the
            // view that animates. Text colour is set on the box itself.
            for (CheckBox btn : check_list) {
                if (btn != view) {
                    ((ViewGroup) btn.getParent()).setEnabled(true);
                    ((ViewGroup) btn.getParent()).setSelected(false);
                    btn.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    btn.setChecked(false);
                } else {
                    btn.setChecked(true);
                    ((ViewGroup) btn.getParent()).setSelected(true);
                    ((ViewGroup) btn.getParent()).setEnabled(false);
                    ((ViewGroup) btn.getParent()).startAnimation(animBlink);
                    btn.setTextColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
                }
            }
            String value = RatingType[selectedIndex];
            try {
                if (rating_for != null && rating_for.length == 1) {
                    String[] string = rating_for[0].split("~");
                    if (string[0].equalsIgnoreCase("BLANK")) {
                        string[0] = "";
                    }
                    if (!TextUtils.isEmpty(string[0])) {
                        SpannableString span_string = new SpannableString(string[0] + " \u2192 " + RatingType[selectedIndex]);
                        span_string.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                        value = span_string.toString();
                    }
                }
            } catch (Exception e) {
                String msg = e.getMessage();
            }
            String key = "{{" + field.getQuestionSequenceId() + "}}";
            field_output_map.put(key, value);
            Log.d("Pictrure ", new Gson().toJson(field_output_map.toString()));
            if (screenLayout != null)
                if (screenLayout != null) {
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            if (click_through_survey) {
                String ClassName = context.getClass().getSimpleName();
                if (ClassName.equalsIgnoreCase("FeedbackFormActivity")) {
                    if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                }
            }
        }
    }


    /**
     * Handles clicks for thumb ratings. The thumbs fill cumulatively, like a star bar.
     */
    private class OnThumbRatingClickLitener implements OnClickListener {
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnThumbRatingClickLitener(ArrayList<CustomCheckBox> check_box_list, int rowNumber) {
            check_list = check_box_list;
            rowCount = rowNumber;
        }

        @Override
        public void onClick(View view) {
            selectedIndex = check_list.indexOf(view);
            textViewValidation.setVisibility(INVISIBLE);
            // Every thumb up to and including the clicked one gets a selected drawable, and every
            // later one gets an unselected drawable. Clicking the third of five fills indices 0 to
            // 2.
            for (int i = check_list.size() - 1; i >= 0; i--) {
                // drawable chosen for this thumb, applied once after the layout checks
                int drawable;
                if (i <= check_list.indexOf(view)) {
                    // && binds tighter than ||, so this reads as (not "double" and not "portrait"
                    // and screen_type not "Android") or (ratings.length at most
                    // numberOfRatingElementsOnSingleScreen).
                    if (!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        // With more than six ratings here, Android screens use ten-scale icons and
                        // other screens use double-column icons.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                // font_type must not be null. Any value other than "small" or
                                // "medium" falls through to the large icons.
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable = R.drawable.thumbs_up_small_selected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable = R.drawable.thumbs_up_medium_selected_ten_scale_rating;
                                } else {
                                    drawable = R.drawable.thumbs_up_large_selected_ten_scale_rating;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable = R.drawable.thumbs_up_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                                } else {
                                    drawable = R.drawable.thumbs_up_large_selected_double_column_view;
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable = R.drawable.thumbs_up_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                            } else {
                                drawable = R.drawable.thumbs_up_large_selected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable = R.drawable.thumbs_up_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable = R.drawable.thumbs_up_medium_selected;
                            } else {
                                drawable = R.drawable.thumbs_up_large_selected;
                            }
                        }
                    } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_selected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_selected_ten_scale_rating;
                        } else {
                            drawable = R.drawable.thumbs_up_large_selected_ten_scale_rating;
                        }
                    } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_selected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                        } else {
                            drawable = R.drawable.thumbs_up_large_selected_double_column_view;
                        }
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_selected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_selected;
                        } else {
                            drawable = R.drawable.thumbs_up_large_selected;
                        }
                    }
                } else {
                    // The tests match the selected branch. The one difference is that a
                    // non-Android screen with more than six ratings gets double-column icons only
                    // in "landscape" and plain icons otherwise.
                    if (!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable = R.drawable.thumbs_up_small_unselected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable = R.drawable.thumbs_up_medium_unselected_ten_scale_rating;
                                } else {
                                    drawable = R.drawable.thumbs_up_large_unselected_ten_scale_rating;
                                }
                            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                                } else {
                                    drawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable = R.drawable.thumbs_up_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable = R.drawable.thumbs_up_medium_unselected;
                                } else {
                                    drawable = R.drawable.thumbs_up_large_unselected;
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                            } else {
                                drawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable = R.drawable.thumbs_up_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable = R.drawable.thumbs_up_medium_unselected;
                            } else {
                                drawable = R.drawable.thumbs_up_large_unselected;
                            }
                        }
                    } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_unselected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_unselected_ten_scale_rating;
                        } else {
                            drawable = R.drawable.thumbs_up_large_unselected_ten_scale_rating;
                        }
                    } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                        } else {
                            drawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                        }
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            drawable = R.drawable.thumbs_up_small_unselected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            drawable = R.drawable.thumbs_up_medium_unselected;
                        } else {
                            drawable = R.drawable.thumbs_up_large_unselected;
                        }
                    }

                }
                // On API 17 and above the icon is set as a relative start drawable, so it follows
                // layout direction. Older versions place it on the left.
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, android.R.color.transparent, 0);
                } else
                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                // Every thumb animates on each click, not just the clicked one.
                check_list.get(i).startAnimation(animBlink);
            }
            String value = RatingType[selectedIndex];
            try {
                if (rating_for != null && rating_for.length == 1) {
                    String[] string = rating_for[0].split("~");
                    if (string[0].equalsIgnoreCase("BLANK")) {
                        string[0] = "";
                    }
                    if (!TextUtils.isEmpty(string[0])) {
                        SpannableString span_string = new SpannableString(string[0] + " \u2192 " + RatingType[selectedIndex]);
                        span_string.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                        value = span_string.toString();
                    }
                }
            } catch (Exception e) {
                String msg = e.getMessage();
            }
            String key = "{{" + field.getQuestionSequenceId() + "}}";
            field_output_map.put(key, value);
            if (screenLayout != null)
                if (screenLayout != null) {
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            if (click_through_survey) {
                String ClassName = context.getClass().getSimpleName();
                if (ClassName.equalsIgnoreCase("FeedbackFormActivity")) {
                    if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                }
            }


        }
    }

    /**
     * Display values indexed by box position. At each click the chosen entry is copied into
     * field_output_map.
     */
    String[] RatingType;
    /**
     * Position in check_list of the most recent click.
     */
    private int selectedIndex;
    /**
     * Map shared with the form, keyed "{{questionSequenceId}}".
     */
    HashMap<String, String> field_output_map;
    private Field field;
    private Context context;
    private TextView textViewValidation;
    /**
     * When true, button text colours come from the button-style colour fields instead of the font
     * and selected-button colours.
     */
    boolean isOld = false;
    private boolean click_through_survey;
    private ArrayList<CustomCheckBox> check_list;
    private Style style_class;
    private boolean isHelpText = false;
    private ScreenLayouts screenLayout;
    /**
     * Used for labelling only when it has exactly one entry, in the form "label~rest".
     */
    String[] rating_for;
    Animation animBlink;
    String[] ratings;
    private String FeedbackFormViewMode = "";
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * Number of ratings above which thumbs switch to the ten-scale or double-column icon sets.
     */
    int numberOfRatingElementsOnSingleScreen = 6;


    private String fieldDisplayLayout = "";
    private String font_type;

}
