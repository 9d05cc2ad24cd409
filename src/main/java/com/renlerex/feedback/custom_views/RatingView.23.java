package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rating question shown as a row of checkbox-based hearts or emotion faces. A tap records the
 * chosen value in field_output_map and notifies the enclosing screen layout.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {



    private Context context;
    private Field field;
    private Style style_class;
    /**
     * Holds answers keyed as "{{<question sequence id>}}" so other fields can read them.
     */
    HashMap<String, String> field_output_map;
    private boolean click_through_survey;
    private String LangCode;

    private ArrayList<CustomCheckBox> check_list;
    boolean isOld = false;
    String iconType = "outline";
    String[] ratings;
    String[] RatingType;
    private TextView textViewValidation;
    private RatingScale rating_scale;
    Animation animBlink;
    private String font_type;
    private int selectedIndex;
    private ScreenLayouts screenLayout;


    /**
     * Scales with more ratings than this, such as a ten-point scale, switch to the smaller
     * ten-scale or double-column heart images.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    private String FeedbackFormViewMode = "";
    /**
     * When true, start/end relative compound drawables are used instead of left/right ones.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    String[] rating_for;


    /**
     * Heart scale: a tap fills the hearts cumulatively, from the first up to the tapped one.
     */
    private class OnHeartRatingClickLitener implements OnClickListener {

        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnHeartRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount) {
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        public void onClick(View v) {
            // The tapped view must be one of check_list. If it is not, indexOf returns -1 and
            // RatingType[selectedIndex] below throws. RatingType must also have at least as many
            // entries as check_list.
            selectedIndex = check_list.indexOf(v);
            textViewValidation.setVisibility(INVISIBLE);

            // Each heart depends only on its own index compared with the tapped one, so the loop
            // direction does not change the result. Every heart is animated.
            for (int i = (check_list.size() - 1); i >= 0; i--) {
                // The old style picks a bitmap by layout, orientation, screen type and font size
                // ("small", "medium", anything else counts as large).
                if (isOld) {
                    int ratingimg = 0;
                    // Every heart up to and including the tapped one shows as selected, and the
                    // ones after it show as empty. For example, tapping the third of five hearts
                    // fills indices 0 to 2 and clears 3 and 4.
                    if (i <= check_list.indexOf(v)) {
                        // The first group of images applies when the scale fits on one screen (six
                        // or fewer ratings). It also applies to a single-column, non-portrait
                        // layout whose screen_type resource is not "Android". Otherwise the
                        // ten-scale images are used when screen_type is "Android" or there is no
                        // help text.
                        if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) || ratings.length <= numberOfRatingElementsOnSingleScreen) {

                            // More than six ratings, for example a ten-point scale.
                            if (ratings.length > numberOfRatingElementsOnSingleScreen) {

                                if (getResources().getString(R.string.screen_type).equals("Android")) {

                                    if (font_type.equalsIgnoreCase("small")) {
                                        ratingimg = R.drawable.heart_new_small_selected_ten_scale_rating;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        ratingimg = R.drawable.heart_new_medium_selected_ten_scale_rating;
                                    } else {
                                        ratingimg = R.drawable.heart_new_selected_ten_scale_rating;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        ratingimg = R.drawable.heart_new_small_selected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        ratingimg = R.drawable.heart_new_medium_selected_double_column_view;
                                    } else {
                                        ratingimg = R.drawable.heart_new_selected_double_column_view;
                                    }
                                }

                            } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {

                                if (font_type.equalsIgnoreCase("small")) {
                                    ratingimg = R.drawable.heart_new_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    ratingimg = R.drawable.heart_new_medium_selected_double_column_view;
                                } else {
                                    ratingimg = R.drawable.heart_new_selected_double_column_view;
                                }

                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    ratingimg = R.drawable.heart_new_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    ratingimg = R.drawable.heart_new_medium_selected;
                                } else {
                                    ratingimg = R.drawable.heart_new_selected;
                                }

                            }
                        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {

                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_selected_ten_scale_rating;
                            } else {
                                ratingimg = R.drawable.heart_new_selected_ten_scale_rating;
                            }
                        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_selected_double_column_view;
                            } else {
                                ratingimg = R.drawable.heart_new_selected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_selected;
                            } else {
                                ratingimg = R.drawable.heart_new_selected;
                            }
                        }
                    } else {

                        // These are unselected images chosen by the same tests as above. In the
                        // case of more than six ratings on a non-"Android" screen, there is an
                        // extra landscape test.
                        if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) || ratings.length <= numberOfRatingElementsOnSingleScreen) {

                            if (ratings.length > numberOfRatingElementsOnSingleScreen) {

                                if (getResources().getString(R.string.screen_type).equals("Android")) {

                                    if (font_type.equalsIgnoreCase("small")) {
                                        ratingimg = R.drawable.heart_new_small_unselected_ten_scale_rating;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        ratingimg = R.drawable.heart_new_medium_unselected_ten_scale_rating;
                                    } else {
                                        ratingimg = R.drawable.heart_new_unselected_ten_scale_rating;
                                    }
                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        ratingimg = R.drawable.heart_new_small_unselected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        ratingimg = R.drawable.heart_new_medium_unselected_double_column_view;
                                    } else {
                                        ratingimg = R.drawable.heart_new_unselected_double_column_view;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        ratingimg = R.drawable.heart_new_small_unselected;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        ratingimg = R.drawable.heart_new_medium_unselected;
                                    } else {
                                        ratingimg = R.drawable.heart_new_unselected;
                                    }
                                }

                            } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {

                                if (font_type.equalsIgnoreCase("small")) {
                                    ratingimg = R.drawable.heart_new_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    ratingimg = R.drawable.heart_new_medium_unselected_double_column_view;
                                } else {
                                    ratingimg = R.drawable.heart_new_unselected_double_column_view;
                                }

                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    ratingimg = R.drawable.heart_new_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    ratingimg = R.drawable.heart_new_medium_unselected;
                                } else {
                                    ratingimg = R.drawable.heart_new_unselected;
                                }
                            }
                        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {

                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_unselected_ten_scale_rating;
                            } else {
                                ratingimg = R.drawable.heart_new_unselected_ten_scale_rating;
                            }
                        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_unselected_double_column_view;
                            } else {
                                ratingimg = R.drawable.heart_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                ratingimg = R.drawable.heart_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                ratingimg = R.drawable.heart_new_medium_unselected;
                            } else {
                                ratingimg = R.drawable.heart_new_unselected;
                            }
                        }

                    }
                    // Relative drawables place the heart at the start edge, so it sits on the
                    // right in right-to-left layouts. That API exists only from JELLY_BEAN_MR1 on,
                    // so older builds fall back to the left slot.
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        (check_list.get(i)).setCompoundDrawablesRelativeWithIntrinsicBounds(ratingimg, 0, android.R.color.transparent, 0);
                    } else {
                        (check_list.get(i)).setCompoundDrawablesWithIntrinsicBounds(ratingimg, 0, 0, 0);
                    }
                } else {
                    // Only iconType matters here, since isOld is already false. With "outline",
                    // filled and outline heart vectors are tinted with the font colour. Any other
                    // type keeps its icon and dims unselected hearts to Constant.ALPHA.
                    if (!isOld && iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                        Drawable d;
                        if (i <= check_list.indexOf(v)) {
                            d = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_heart));

                        } else {
                            d = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_heart_outline));
                        }
                        // mutate() gives this heart its own drawable state, so the tint does not
                        // spread to other views that load the same resource. Color.parseColor
                        // throws IllegalArgumentException if the font colour string is not a valid
                        // colour.
                        DrawableCompat.setTint(d.mutate(), Color.parseColor(style_class.getFontColor_Value()));
                        (check_list.get(i)).setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);

                    } else {
                        (check_list.get(i)).setAlpha((i <= check_list.indexOf(v)) ? 1f : Constant.ALPHA);
                    }
                }
                (check_list.get(i)).startAnimation(animBlink);
            }

            /*
             *
             * Saving data which will be use for field value checking logic
             *
             * */
            String output = RatingType[selectedIndex];
            try {

                // A label is added only when exactly one rating_for entry exists. The text before
                // '~' is the label, and "BLANK" means no label. For example, "Service~x" with a
                // tapped "Good" gives "Service → Good".
                if (rating_for != null && rating_for.length == 1) {
                    String[] parts = rating_for[0].split("~");
                    if (parts[0].equalsIgnoreCase("BLANK")) {
                        parts[0] = "";
                    }
                    if (!TextUtils.isEmpty(parts[0])) {
                        SpannableString spannable = new SpannableString(parts[0] + " \u2192 " + RatingType[selectedIndex]);
                        spannable.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                        output = spannable.toString();
                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }
            // The answer is keyed as "{{<sequence id>}}", so question 4 becomes "{{4}}". A later
            // tap on the same question overwrites the earlier value.
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", output);

            if (screenLayout != null && screenLayout != null) {

                // In multi-screen mode, the display logic of dependent fields is re-evaluated. On
                // a single screen, only the data-changed callback runs.
                if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                    screenLayout.getDataToCheckForValueFieldDisplayLogic();
                    screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                } else {
                    screenLayout.onFieldDataChanged();

                }

            }
            // Auto-advance happens only in click-through mode, only when the host's simple class
            // name is FeedbackFormActivity, and only once every field is filled. The cast relies
            // on that name check.
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {

                if(((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }

            }
        }


    }


    /**
     * Emotion scale: a tap selects a single face rather than a range.
     */
    private class OnEmotionRatingClickLitener implements OnClickListener {

        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnEmotionRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount) {
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        public void onClick(View v) {
            selectedIndex = check_list.indexOf(v);
            textViewValidation.setVisibility(INVISIBLE);

            // index pairs each checkbox with the emotion name at the same position. rating_type
            // needs at least check_list.size() entries, or rating_type[index] throws.
            int index = 0;
            for (CheckBox cb : check_list) {
                // Single choice: the tapped box is disabled so it cannot be toggled off, and the
                // others are re-enabled, unchecked and dimmed.
                if (isOld) {
                    if (cb != v) {
                        cb.setEnabled(true);
                        cb.setChecked(false);
                        cb.setAlpha(Constant.ALPHA);
                    } else {
                        cb.setEnabled(false);
                        cb.setAlpha(1f);
                        cb.startAnimation(animBlink);
                    }
                    index++;
                } else {

                    String[] rating_type;
                    try {
                        // The rating type may be a JSON object keyed by language code, for example
                        // {"en":"angry,sad,happy"}, or a plain comma-separated list. Text that is
                        // not JSON falls through to the catch and is split as it stands. This is
                        // parsed again for every checkbox on every tap.
                        JSONObject jRatingType = new JSONObject(rating_scale.getRatingType());
                        if (jRatingType.has(LangCode)) {
                            rating_type = jRatingType.getString(LangCode).split(",");
                        } else {
                            rating_type = rating_scale.getRatingType().split(",");
                        }
                    } catch (JSONException e) {
                        rating_type = rating_scale.getRatingType().split(",");
                        e.printStackTrace();
                    }

                    // The list of names is reversed when the field is marked reverse.
                    if (field.isReverse()) {
                        List<String> aList = Arrays.asList(rating_type);
                        Collections.reverse(aList);
                        rating_type = (String[]) aList.toArray();
                    }
                    boolean isFilledIcons;
                    // With the "outline" icon type, the tapped face gets its filled icon and the
                    // others get outline icons. Any other type keeps the plain icon for all faces
                    // and marks the choice with alpha below.
                    if (iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                        isFilledIcons = true;
                    } else {
                        isFilledIcons = false;
                    }

                    // A name that matches none of these leaves the checkbox background unchanged.
                    // "nuteral"/"neutral" are compared case-sensitively, while the other names
                    // ignore case.
                    if (rating_type[index].equalsIgnoreCase("angry")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_very_unsatisfied_outline : (!isFilledIcons) ? R.drawable.ic_very_unsatisfied : R.drawable.ic_very_unsatisfied_filled);
                    } else if (rating_type[index].equalsIgnoreCase("sad")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_unsatisfied_outline : (!isFilledIcons) ? R.drawable.ic_unsatisfied : R.drawable.ic_unsatisfied_filled);
                    } else if (rating_type[index].equalsIgnoreCase("depressed")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_unsatisfied_open_outline : (!isFilledIcons) ? R.drawable.ic_unsatisfied : R.drawable.ic_unsatisfied_open_filled);
                    } else if (rating_type[index].equals("nuteral") || rating_type[index].equals("neutral")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_neutral_outline : (!isFilledIcons) ? R.drawable.ic_neutral : R.drawable.ic_neutral_filled);
                    } else if (rating_type[index].equalsIgnoreCase("happy")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_satisfied_outline : (!isFilledIcons) ? R.drawable.ic_satisfied : R.drawable.ic_satisfied_filled);
                    } else if (rating_type[index].equalsIgnoreCase("overjoyed")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_very_satisfied_outline : (!isFilledIcons) ? R.drawable.ic_very_satisfied : R.drawable.ic_very_satisfied_filled);
                    } else if (rating_type[index].equalsIgnoreCase("delighted")) {
                        cb.setBackgroundResource((isFilledIcons && cb != v) ? R.drawable.ic_very_satisfied_open_outline : (!isFilledIcons) ? R.drawable.ic_very_satisfied : R.drawable.ic_very_satisfied_open_filled);
                    }
                    index++;


                    // Without outline/filled icons, the selection is shown only by alpha and the
                    // enabled state, as in the old style.
                    if (!isFilledIcons) {
                        if (cb != v) {
                            cb.setEnabled(true);
                            cb.setChecked(false);
                            cb.setAlpha(Constant.ALPHA);
                        } else {
                            cb.setEnabled(false);
                            cb.setAlpha(1f);
                            cb.startAnimation(animBlink);
                        }

                    }

                    // The tapped face is animated in every icon mode.
                    if (cb == v) {
                        cb.startAnimation(animBlink);
                    }
                }

            }




            /*
             *
             * Saving data which will be use for field value checking logic
             *
             * */
            String output = RatingType[selectedIndex];


            // The same label-prefix rule as for hearts.
            try {

                if (rating_for != null && rating_for.length == 1) {
                    String[] parts = rating_for[0].split("~");
                    if (parts[0].equalsIgnoreCase("BLANK")) {
                        parts[0] = "";
                    }
                    if (!TextUtils.isEmpty(parts[0])) {
                        SpannableString spannable = new SpannableString(parts[0] + " \u2192 " + RatingType[selectedIndex]);
                        spannable.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                        output = spannable.toString();
                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }

            // The same "{{<sequence id>}}" key, which replaces any earlier answer.
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", output);


            if (screenLayout != null && screenLayout != null) {

                if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                    screenLayout.getDataToCheckForValueFieldDisplayLogic();
                    screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                } else {
                    screenLayout.onFieldDataChanged();

                }
            }

            // The same click-through auto-advance as for hearts.
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if(((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }

            }

        }


    }

}
