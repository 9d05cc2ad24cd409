package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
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

public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    String[] ratings;
    String[] RatingType;
    String[] HelpText;
    String[] rating_for;
    boolean isDoubleColumn;
    private Field field;
    private Context context;
    boolean isOld = false;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private TextView blank_text_view_for_ratings;
    private LinearLayout.LayoutParams params;
    /**
     * Scales with more values than this take the smaller text and the long-scale layouts.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    private boolean helpTextOnTop = true;
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    private boolean isHeart = false;
    /**
     * Gap between item rows. The help rows use a sixth of it and the long-scale label row half of
     * it, both by integer division.
     */
    private int margin_between_rows = 25;
    private float textfield_textsize = 18;
    private String FeedbackFormViewMode = "";
    private String LangCode;
    private Style style_class;
    private RatingScale rating_scale;
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    /**
     * Percent taken off textfield_textsize for long scales; a value of 50 turns 18 into 9.
     */
    private int text_size_deduction_factor;
    private String font_type;

    /**
     * Builds the smiley or heart scale for field. With isHelpText set, it builds one of two
     * layouts: a table with the help texts in a header or footer row, or a list where each box is
     * labelled with its own help text. Without help texts, it builds a table of rows or, for long
     * scales, a label row above a row of boxes. Every box is grouped per item in
     * rating_group_list, and setRatingGroupListeners is called once at the end of whichever layout
     * ran. Views are only appended, never removed, so each call adds another full set. params,
     * rating_scale, style_class, font_type, field and rating_group_list must be set first.
     * Failures such as a rating value without "-" leave the method as exceptions.
     */
    private void init_smiley_rating() throws Exception {
        if (isHelpText) {
            // Rating values are comma separated. Their count sets the number of boxes per item and
            // is compared against numberOfRatingElementsOnSingleScreen to pick the layout.
            ratings = rating_scale.getRatingValue().split(",");
            // Text is cut by half only when all of these hold: the scale is longer than
            // numberOfRatingElementsOnSingleScreen, the mode is landscape, screen_type is not
            // "Android" and the field is not double column. With textfield_textsize 18, the
            // reduced sizes below become 18 - 18 * 50 / 100 = 9 dp. When this does not run,
            // text_size_deduction_factor keeps whatever value it already had.
            if (ratings.length > numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape") && !getResources().getString(R.string.screen_type).equals("Android") && !isDoubleColumn) {
                text_size_deduction_factor = 50;
            }
            try {
                // RatingType may be a JSON object keyed by language code, each entry a
                // comma-separated list. If the text is not JSON, the whole string is split on
                // commas instead, and the parse failure is only logged.
                JSONObject rating_type_object = new JSONObject(rating_scale.getRatingType());

                if (rating_type_object.has(LangCode))
                    RatingType = rating_type_object.getString(LangCode).split(",");
                else
                    RatingType = rating_scale.getRatingType().split(",");

            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // Read once for the whole scale. An empty list gives every box empty skip tags.
            ArrayList<SkipLogic> skipLogicArrayList = rating_scale.getSkiplogicList();
            try {
                JSONObject rating_for_object = new JSONObject(rating_scale.getRatingFor());

                // Items are separated by "~~". Each item is split again on a single "~" further
                // down, and only its first part is shown.
                if (rating_for_object.has(LangCode))
                    rating_for = rating_for_object.getString(LangCode).split("~~");
                else
                    rating_for = rating_scale.getRatingFor().split("~~");

            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            try {
                // Help texts follow the same language rule and are comma separated. They are read
                // by the same index as the rating values.
                JSONObject ratingHelpTextObject = new JSONObject(rating_scale.getRatingHelpText());

                if (ratingHelpTextObject.has(LangCode))
                    HelpText = ratingHelpTextObject.getString(LangCode).split(",");
                else
                    HelpText = rating_scale.getRatingHelpText().split(",");

            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }

            TableRow.LayoutParams row_lay = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 gives every cell in a TableRow an equal share of the row,
            // which keeps the help texts over the rating columns. This one instance is shared by
            // the blank cell, the help texts, the item labels and every frame, so changing a field
            // on it later changes all of them.
            TableRow.LayoutParams row_lay_for_ratingfortv = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);

            row_lay_for_ratingfortv.gravity = Gravity.CENTER;
            row_lay_for_ratingfortv.weight = 1;
            FrameLayout.LayoutParams frame_lay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frame_lay.gravity = Gravity.CENTER;

            // params must already be set, because View.setLayoutParams rejects null.
            setLayoutParams(params);
            setOrientation(LinearLayout.VERTICAL);
            // setMainTextView's view and the validation layout are added before any rating views,
            // so in this vertical layout they stay above them.
            setMainTextView(field);
            addView(getValidationMessagelayout());

            // Java binds && tighter than ||, so this reads (not portrait and not double and
            // screen_type is not "Android") or (at most numberOfRatingElementsOnSingleScreen
            // values). With the default limit of 6, a 5-value scale always takes this table view.
            // A 10-value scale in portrait takes the list view in the else branch.
            if (!FeedbackFormViewMode.equalsIgnoreCase("portrait") && !fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                // Table view: help texts as a header or footer row, one row of boxes per rating item
                LinearLayout.LayoutParams rating_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                setRatingMargin(rating_lay);
                TableLayout tlout = new TableLayout(context);
                tlout.setLayoutParams(rating_lay);

                if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                    tlout.setGravity(Gravity.CENTER_HORIZONTAL);

                int rat_Dsize = rating_for.length;
                boolean isEmpty = isAllOptionEmpty(rating_for);

                // Help texts go in a header row when helpTextOnTop is true and in a footer row
                // after all items otherwise. Exactly one of the two blocks runs.
                if (helpTextOnTop) {
                    TableRow help_row = new TableRow(context);
                    help_row.setLayoutParams(row_lay);
                    try {
                        JSONObject ratingHelpTextObject = new JSONObject(rating_scale.getRatingHelpText());

                        if (ratingHelpTextObject.has(LangCode))
                            HelpText = ratingHelpTextObject.getString(LangCode).split(",");
                        else
                            HelpText = rating_scale.getRatingHelpText().split(",");

                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    // This empty first cell takes the place of the item label column, so the help
                    // texts sit over the boxes rather than one column to the left. It is hidden
                    // when isAllOptionEmpty reports true for rating_for.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(row_lay_for_ratingfortv);
                    help_row.addView(blank_text_view_for_ratings);
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    for (int help_index = 0; help_index < HelpText.length; help_index++) {
                        TextView help_textview = new TextView(context);
                        help_textview.setText(HelpText[help_index].trim());
                        help_textview.setGravity(Gravity.CENTER_HORIZONTAL);
                        // This is float arithmetic. With textfield_textsize 18, a factor of 50
                        // gives 9 dp, and a factor of 0 leaves 18 dp.
                        help_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor / 100));
                        try {
                            // Any failure reading or parsing the colour falls back to black
                            // instead of leaving the method.
                            help_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            help_textview.setTextColor(Color.BLACK);
                        }
                        help_textview.setLayoutParams(row_lay_for_ratingfortv);
                        try {
                            // If the font cannot be loaded, the text keeps the default typeface
                            // and the failure is only logged.
                            help_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        help_row.addView(help_textview);
                        tv_list_rating_helpText.add(help_textview);
                    }
                    tlout.addView(help_row, row_lay);
                    // 25 / 6 is integer division, so with the default margin_between_rows this gap
                    // is 4.
                    tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), row_lay);
                }

                for (int rating_for_index = 0; rating_for_index < rating_for.length; rating_for_index++) {
                    ArrayList<CustomCheckBox> rating_checkbox_list = new ArrayList<>();

                    TableRow row = new TableRow(context);
                    row.setLayoutParams(row_lay);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);

                    TextView rating_for_textview = new TextView(context);
                    // Only the part before the first "~" is shown, and a label of "BLANK", in any
                    // case, is shown with no text. An empty item still yields one element, so
                    // rat[0] exists.
                    String rat[] = rating_for[rating_for_index].split("~");
                    if (rat[0].equalsIgnoreCase("BLANK")) {
                        rat[0] = "";
                    }
                    rating_for_textview.setText(rat[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor / 100));
                    else
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    row_lay_for_ratingfortv.weight = 1;
                    rating_for_textview.setLayoutParams(row_lay_for_ratingfortv);
                    // A label with no text is never put in the row, so the row then starts with v.
                    // The label is still kept in tv_list_ratingfor.
                    if (!rating_for_textview.getText().toString().isEmpty())
                        row.addView(rating_for_textview);
                    if (isEmpty) {
                        rating_for_textview.setVisibility(GONE);
                    }
                    tv_list_ratingfor.add(rating_for_textview);
                    LinearLayout v;
                    // The size of v depends on the display layout read from field, not on the
                    // fieldDisplayLayout member.
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        v = getblankLayoutSomething();
                    } else {
                        v = getblankLayoutSmall();
                    }
                    row.addView(v);
                    // In this table view v is hidden in every case. It stays in tv_list_BlankView
                    // so it can be reached after the build.
                    v.setVisibility(GONE);
                    tv_list_BlankView.add(v);

                    // One box per rating value. Each box sits in its own FrameLayout with centred
                    // gravity, so it is centred in its equal-width cell instead of stretched
                    // across it.
                    for (int rating_index = 0; rating_index < ratings.length; rating_index++) {
                        FrameLayout frame = new FrameLayout(context);
                        frame.setLayoutParams(row_lay_for_ratingfortv);
                        CustomCheckBox r = new CustomCheckBox(context);
                        r.setLayoutParams(frame_lay);

                        // The image depends first on heart or smiley, then on scale length and
                        // screen_type or layout, then on font_type. Scales longer than the limit
                        // use "_ten_scale_rating" images when screen_type is "Android" and
                        // "_double_column_view" images otherwise. Short scales use
                        // "_double_column_view" for a double layout and the plain images
                        // otherwise.
                        if (isHeart) {
                            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                                if (getResources().getString(R.string.screen_type).equals("Android")) {
                                    // Only "small", "medium" and "large" select an image here. Any
                                    // other font_type leaves the box without a compound image.
                                    if (font_type.equalsIgnoreCase("small")) {
                                        // The relative setter puts the image at the start edge, so
                                        // it moves to the right in right-to-left layouts. That
                                        // setter exists only from API 17, so when
                                        // IsBuildVrsnAbove_JELLY_BEAN_MR1 is false the left-based
                                        // setter is used.
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                }
                            } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else {
                                // The small image is set first and then replaced for medium or
                                // large. Any other font_type therefore keeps the small heart.
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, 0, 0);
                                    }
                                }
                            }
                        } else if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                                }
                            }
                        } else if (font_type.equalsIgnoreCase("small")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, android.R.color.transparent, 0);
                            } else {
                                r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, 0, 0);
                            }
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, android.R.color.transparent, 0);
                            } else {
                                r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, 0, 0);
                            }
                        } else if (font_type.equalsIgnoreCase("large")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, android.R.color.transparent, 0);
                            } else {
                                r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, 0, 0);
                            }
                        }
                        // A transparent background and button drawable hide the stock checkbox
                        // mark, so only the compound image is visible.
                        r.setBackgroundResource(android.R.color.transparent);
                        r.setButtonDrawable(android.R.color.transparent);

                        if (skipLogicArrayList.size() > 0) {
                            boolean is_skip_logic_set = false;
                            // Every entry is checked, even after a match. When several SkipLogic
                            // entries match the same choice id, the last one's values remain in
                            // the tags. The comparison ignores case.
                            for (int skip_logic_index = 0; skip_logic_index < skipLogicArrayList.size(); skip_logic_index++) {
                                String rv = ratings[rating_index];
                                // The choice id is the part of the rating value before the first
                                // "-"; for a value such as "12-Good" it is "12". A value without
                                // "-" makes indexOf return -1, and substring then throws
                                // StringIndexOutOfBoundsException, which ends the method. So every
                                // value needs a "-" whenever the skip logic list is non-empty.
                                String choice_value = rv.substring(0, rv.indexOf("-"));

                                if (skipLogicArrayList.get(skip_logic_index).getChoiceMasterId().equalsIgnoreCase(choice_value)) {
                                    r.setTag(R.id.RedirectScreenSequenceOrder, skipLogicArrayList.get(skip_logic_index).getRedirectScreenSequenceOrder());
                                    r.setTag(R.id.SkipToScreen, skipLogicArrayList.get(skip_logic_index).getSkipToScreen());
                                    r.setTag(R.id.SkipToQuestion, skipLogicArrayList.get(skip_logic_index).getSkipToScreenOrQuestion());
                                    r.setTag(R.id.ActionTaken, skipLogicArrayList.get(skip_logic_index).getActionTaken());

                                    r.setTag(R.id.HideScreenList, skipLogicArrayList.get(skip_logic_index).getHideScreenList());
                                    r.setTag(R.id.HideQuestionList, skipLogicArrayList.get(skip_logic_index).getHideQuestionList());
                                    is_skip_logic_set = true;
                                }
                            }
                            // With no match, all six keyed tags are set to empty strings. In this
                            // layout each box therefore carries the same six tags whether or not
                            // skip logic applies to it.
                            if (!is_skip_logic_set) {
                                r.setTag(R.id.RedirectScreenSequenceOrder, "");
                                r.setTag(R.id.SkipToScreen, "");
                                r.setTag(R.id.SkipToQuestion, "");
                                r.setTag(R.id.ActionTaken, "");

                                r.setTag(R.id.HideScreenList, "");
                                r.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            r.setTag(R.id.RedirectScreenSequenceOrder, "");
                            r.setTag(R.id.SkipToScreen, "");
                            r.setTag(R.id.SkipToQuestion, "");
                            r.setTag(R.id.ActionTaken, "");

                            r.setTag(R.id.HideScreenList, "");
                            r.setTag(R.id.HideQuestionList, "");
                        }
                        // The untagged tag holds the full rating value, separate from the keyed
                        // tags above.
                        r.setTag(ratings[rating_index]);

                        // tag_id records whether the box belongs to a heart or a smiley scale.
                        if (isHeart)
                            r.setTag(R.id.tag_id, RatingScaleTemplates.heart_rating_scale);
                        else
                            r.setTag(R.id.tag_id, RatingScaleTemplates.smiley_rating_scale);
                        // Boxes are added in the same order as the columns, so an index into this
                        // list is also an index into ratings.
                        rating_checkbox_list.add(r);
                        frame.addView(r);
                        row.addView(frame);
                    }

                    tlout.addView(row, row_lay);
                    // A gap view goes only between item rows, not after the last one.
                    if (rating_for_index < rating_for.length - 1)
                        tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), row_lay);

                    // The map key is the whole raw item string, including any "~" parts. Two
                    // identical items share a key, so the later list replaces the earlier one
                    // while rat_Dsize still counts both. rating_group_list must already exist,
                    // since this method only adds to it.
                    rating_group_list.put(rating_for[rating_for_index], rating_checkbox_list);
                }

                // Footer case: a getBlankSpaceViewBeetweenRatingRow view of margin_between_rows /
                // 6 (4 with the default 25) goes above the help row rather than below it.
                if (!helpTextOnTop) {
                    TableRow help_row = new TableRow(context);
                    help_row.setLayoutParams(row_lay);
                    tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), row_lay);
                    try {
                        JSONObject ratingHelpTextObject = new JSONObject(rating_scale.getRatingHelpText());

                        if (ratingHelpTextObject.has(LangCode))
                            HelpText = ratingHelpTextObject.getString(LangCode).split(",");
                        else
                            HelpText = rating_scale.getRatingHelpText().split(",");

                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(row_lay_for_ratingfortv);
                    help_row.addView(blank_text_view_for_ratings);
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    for (int help_index = 0; help_index < HelpText.length; help_index++) {
                        TextView help_textview = new TextView(context);
                        help_textview.setText(HelpText[help_index].trim());
                        help_textview.setGravity(Gravity.CENTER_HORIZONTAL);
                        help_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor / 100));
                        try {
                            help_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            help_textview.setTextColor(Color.BLACK);
                        }
                        help_textview.setLayoutParams(row_lay_for_ratingfortv);
                        try {
                            help_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        help_row.addView(help_textview);
                        tv_list_rating_helpText.add(help_textview);
                    }
                    tlout.addView(help_row, row_lay);
                }
                addView(tlout);
                // Listeners are attached only after every item has its complete list of boxes in
                // rating_group_list.
                setRatingGroupListeners(rating_group_list, rat_Dsize);
            }
            else {
                // List view: each rating item heading followed by its boxes, one per line, labelled with the help texts
                int rating_Dsize = rating_for.length;

                LinearLayout.LayoutParams rating_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rating_lay.gravity = Gravity.CENTER_VERTICAL;
                rating_lay.setMargins(0, 0, 0, 0);
                // START follows the layout direction, which the platform honours from API 17; LEFT
                // is used on older builds. Either value replaces the CENTER_VERTICAL set just
                // above.
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                    rating_lay.gravity = Gravity.START;
                else
                    rating_lay.gravity = Gravity.LEFT;

                // Split the same way as ratings, so rating_values[i] and ratings[i] hold the same
                // value. This keeps the skip-logic lookup below matched to its box.
                String rating_values[] = rating_scale.getRatingValue().split(",");

                for (int rating_for_index = 0; rating_for_index < rating_for.length; rating_for_index++) {
                    TextView rating_for_textview = new TextView(context);
                    String rat[] = rating_for[rating_for_index].split("~");
                    if (rat[0].equalsIgnoreCase("BLANK")) {
                        rat[0] = "";
                    }
                    rating_for_textview.setText(rat[0]);
                    rating_for_textview.setGravity(Gravity.CENTER_HORIZONTAL);
                    rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }
                    rating_for_textview.setLayoutParams(rating_lay);
                    try {
                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Order within each item: the heading, a getblankLayoutSomething view, then
                    // each box.
                    addView(rating_for_textview);
                    addView(getblankLayoutSomething(margin_between_rows));
                    tv_list_rating_heading.add(rating_for_textview);
                    ArrayList<CustomCheckBox> rating_checkbox_list = new ArrayList<>();
                    for (int rating_index = 0; rating_index < ratings.length; rating_index++) {
                        CustomCheckBox r = new CustomCheckBox(context);
                        r.setLayoutParams(rating_lay);

                        if (isHeart) {
                            // In the list view the images follow screen_type first: "Android"
                            // gives "_ten_scale_rating" images. Otherwise landscape gives
                            // "_double_column_view" images and any other mode the plain ones.
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if(font_type.equalsIgnoreCase("small")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if(font_type.equalsIgnoreCase("medium")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }

                                if(font_type.equalsIgnoreCase("large")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }

                            }
                            else {
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if(font_type.equalsIgnoreCase("small")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if(font_type.equalsIgnoreCase("medium")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }

                                    if(font_type.equalsIgnoreCase("large")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                }
                                else {
                                    if(font_type.equalsIgnoreCase("small")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, 0, 0);
                                        }
                                    }
                                    if(font_type.equalsIgnoreCase("medium")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, 0, 0);
                                        }
                                    }

                                    if(font_type.equalsIgnoreCase("large")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, 0, 0);
                                        }
                                    }

                                }
                            }
                        } else {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if(font_type.equalsIgnoreCase("small")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if(font_type.equalsIgnoreCase("medium")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }

                                if(font_type.equalsIgnoreCase("large")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else{
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            }
                            else {

                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if(font_type.equalsIgnoreCase("small")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if(font_type.equalsIgnoreCase("medium")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);
                                        }
                                    }

                                    if(font_type.equalsIgnoreCase("large")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else {
                                    if(font_type.equalsIgnoreCase("small")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, 0, 0);
                                        }
                                    }
                                    if(font_type.equalsIgnoreCase("medium")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, 0, 0);
                                        }
                                    }

                                    if(font_type.equalsIgnoreCase("large")){
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, android.R.color.transparent, 0);
                                        }
                                        else{
                                            r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }
                        if(skipLogicArrayList.size()>0){
                            boolean is_skip_logic_set=false;
                            for(int skip_logic_index=0;skip_logic_index<skipLogicArrayList.size();skip_logic_index++){
                                String rv=rating_values[rating_index];
                                // The choice id comes from rating_values, which holds the same
                                // values as ratings, so the "-" rule above applies here too.
                                String choice_value=rv.substring(0,rv.indexOf("-"));
                                if(skipLogicArrayList.get(skip_logic_index).getChoiceMasterId().equalsIgnoreCase(choice_value)){
                                    r.setTag(R.id.RedirectScreenSequenceOrder,skipLogicArrayList.get(skip_logic_index).getRedirectScreenSequenceOrder());
                                    r.setTag(R.id.SkipToScreen,skipLogicArrayList.get(skip_logic_index).getSkipToScreen());
                                    r.setTag(R.id.SkipToQuestion,skipLogicArrayList.get(skip_logic_index).getSkipToScreenOrQuestion());
                                    r.setTag(R.id.ActionTaken,skipLogicArrayList.get(skip_logic_index).getActionTaken());

                                    r.setTag(R.id.HideScreenList,skipLogicArrayList.get(skip_logic_index).getHideScreenList());
                                    r.setTag(R.id.HideQuestionList,skipLogicArrayList.get(skip_logic_index).getHideQuestionList());
                                    is_skip_logic_set=true;
                                }
                            }
                            if(!is_skip_logic_set){
                                r.setTag(R.id.RedirectScreenSequenceOrder,"");
                                r.setTag(R.id.SkipToScreen,"");
                                r.setTag(R.id.SkipToQuestion,"");
                                r.setTag(R.id.ActionTaken,"");

                                r.setTag(R.id.HideScreenList,"");
                                r.setTag(R.id.HideQuestionList,"");
                            }
                        }else{
                            r.setTag(R.id.RedirectScreenSequenceOrder,"");
                            r.setTag(R.id.SkipToScreen,"");
                            r.setTag(R.id.SkipToQuestion,"");
                            r.setTag(R.id.ActionTaken,"");

                            r.setTag(R.id.HideScreenList,"");
                            r.setTag(R.id.HideQuestionList,"");
                        }

                        r.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize -(textfield_textsize*text_size_deduction_factor/100));
                        // HelpText[rating_index] requires at least as many help texts as rating
                        // values. A shorter list throws ArrayIndexOutOfBoundsException here and
                        // ends the method.
                        r.setText(HelpText[rating_index].trim());

                        // The gap between image and text and the start padding come from dimension
                        // resources. getDimension returns a float, which is truncated to whole
                        // pixels.
                        r.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        // Relative start padding only from API 17; older builds pad the left side.
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                            r.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        else
                            r.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);

                        try {
                            r.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            r.setTextColor(Color.BLACK);
                        }

                        r.setBackgroundResource(android.R.color.transparent);
                        r.setButtonDrawable(android.R.color.transparent);

                        r.setTag(ratings[rating_index]);

                        if (isHeart)
                            r.setTag(R.id.tag_id, RatingScaleTemplates.heart_rating_scale);
                        else
                            r.setTag(R.id.tag_id, RatingScaleTemplates.smiley_rating_scale);

                        r.setGravity(Gravity.CENTER_VERTICAL);
                        addView(r);
                        rating_checkbox_list.add(r);
                        // A getblankLayoutSomething view follows every box except the last box of
                        // the last item. With 2 items of 3 values, that is 5 after boxes plus one
                        // after each heading, 7 in all.
                        if (!(rating_index == ratings.length - 1 && rating_for_index == rating_for.length - 1)) {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }
                    rating_group_list.put(rating_for[rating_for_index], rating_checkbox_list);

                }
                setRatingGroupListeners(rating_group_list, rating_Dsize);
            }
        } else {
            // Without help texts, only the values, types and items are read; HelpText is left as
            // it was.
            ratings = rating_scale.getRatingValue().split(",");

            try {
                JSONObject rating_type_object = new JSONObject(rating_scale.getRatingType());
                if (rating_type_object.has(LangCode))
                    RatingType = rating_type_object.getString(LangCode).split(",");
                else
                    RatingType = rating_scale.getRatingType().split(",");
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // Gap between boxes, in dp. When isOld is false it comes from
            // Constant.MARGIN_BETWEEN_STAR. Otherwise it shrinks as the scale grows.
            int margin_between_smileys = 10;
            if (!isOld) {
                margin_between_smileys = Constant.MARGIN_BETWEEN_STAR;
            } else {
                // For a single layout in landscape: 2 or 3 values give 40, 4 give 30, 5 give 20,
                // and anything else 10. In every other case: 2 give 25, 3 give 20, 4 give 15, and
                // anything else 10.
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        if (ratings.length == 2) {
                            margin_between_smileys = 40;
                        } else if (ratings.length == 3) {
                            margin_between_smileys = 40;
                        } else if (ratings.length == 4) {
                            margin_between_smileys = 30;
                        } else if (ratings.length == 5) {
                            margin_between_smileys = 20;
                        } else {
                            margin_between_smileys = 10;
                        }
                    } else {
                        if (ratings.length == 2) {
                            margin_between_smileys = 25;
                        } else if (ratings.length == 3) {
                            margin_between_smileys = 20;
                        } else if (ratings.length == 4) {
                            margin_between_smileys = 15;
                        } else {
                            margin_between_smileys = 10;
                        }
                    }
                } else {
                    if (ratings.length == 2) {
                        margin_between_smileys = 25;
                    } else if (ratings.length == 3) {
                        margin_between_smileys = 20;
                    } else if (ratings.length == 4) {
                        margin_between_smileys = 15;
                    } else {
                        margin_between_smileys = 10;
                    }
                }
            }

            ArrayList<SkipLogic> skipLogicArrayList = rating_scale.getSkiplogicList();
            try {
                JSONObject rating_for_object = new JSONObject(rating_scale.getRatingFor());

                if (rating_for_object.has(LangCode))
                    rating_for = rating_for_object.getString(LangCode).split("~~");
                else
                    rating_for = rating_scale.getRatingFor().split("~~");
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            TableRow.LayoutParams row_lay = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row_lay.gravity = Gravity.CENTER;
            // Unlike the help-text case, the label cell wraps its content here. Its weight is set
            // to 1 inside the row loop.
            TableRow.LayoutParams row_lay_for_ratingfortv = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            FrameLayout.LayoutParams frame_lay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frame_lay.gravity = Gravity.CENTER_HORIZONTAL;

            setLayoutParams(params);
            setOrientation(LinearLayout.VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());

            LinearLayout.LayoutParams rating_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            setRatingMargin(rating_lay);
            TableLayout tlout = new TableLayout(context);
            tlout.setLayoutParams(rating_lay);

            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                tlout.setGravity(Gravity.CENTER_HORIZONTAL);

            int rat_Dsize = rating_for.length;
            boolean isEmpty = isAllOptionEmpty(rating_for);

            // Same precedence as in the help-text case. Table rows are used for any scale of up to
            // numberOfRatingElementsOnSingleScreen values. Longer scales use them only when the
            // layout is not double, screen_type is not "Android" and the mode is not portrait.
            // Every other case goes to the two-row layout in the else branch.
            if (!fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                for (int rating_for_index = 0; rating_for_index < rating_for.length; rating_for_index++) {
                    ArrayList<CustomCheckBox> rating_checkbox_list = new ArrayList<>();

                    TableRow row = new TableRow(context);
                    row.setLayoutParams(row_lay);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);

                    TextView rating_for_textview = new TextView(context);
                    String rat[] = rating_for[rating_for_index].split("~");
                    if (rat[0].equalsIgnoreCase("BLANK")) {
                        rat[0] = "";
                    }
                    rating_for_textview.setText(rat[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor / 100));
                    else
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    row_lay_for_ratingfortv.weight = 1;
                    rating_for_textview.setLayoutParams(row_lay_for_ratingfortv);
                    if (!rating_for_textview.getText().toString().isEmpty())
                        row.addView(rating_for_textview);
                    tv_list_ratingfor.add(rating_for_textview);
                    LinearLayout v;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        v = getblankLayoutSomething();
                    } else {
                        v = getblankLayoutSmall();
                    }

                    row.addView(v);
                    // Here v is hidden only when isAllOptionEmpty reports true. Otherwise it stays
                    // visible between the label and the boxes.
                    if (isEmpty) {
                        v.setVisibility(GONE);
                    }

                    tv_list_BlankView.add(v);
                    for (int rating_index = 0; rating_index < ratings.length; rating_index++) {
                        CustomCheckBox r = new CustomCheckBox(context);
                        // Each box except the last gets an end margin of margin_between_smileys in
                        // landscape and half of it otherwise, converted from dp to pixels. With
                        // isOld set, 4 values in a single portrait layout give 15, halved by
                        // integer division to 7 dp.
                        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Right-to-left languages keep the margin after the last box as well
                        if (!TextUtils.isEmpty(LangCode) && (LangCode.equals("ar_AE") || LangCode.equals("he_IL") || LangCode.equals("dv_MV"))) {
                            if (rating_index < ratings.length) {
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    lp.setMargins(0, 0, Util.convertDpToPixel(margin_between_smileys, context), 0);
                                } else {
                                    lp.setMargins(0, 0, Util.convertDpToPixel((margin_between_smileys / 2), context), 0);
                                }
                                r.setLayoutParams(lp);
                            }
                        } else {
                            // A box that gets no params here takes the row's defaults when it is
                            // added, so the last box has no trailing margin.
                            if (rating_index < ratings.length - 1) {
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    lp.setMargins(0, 0, Util.convertDpToPixel(margin_between_smileys, context), 0);
                                } else {
                                    lp.setMargins(0, 0, Util.convertDpToPixel((margin_between_smileys / 2), context), 0);
                                }
                                r.setLayoutParams(lp);
                            }
                        }
                        if (isHeart) {

                            // This reads (not double and at most
                            // numberOfRatingElementsOnSingleScreen values) or not landscape or
                            // screen_type not "Android". The double_column_view images are
                            // therefore chosen only when all of these hold: landscape, screen_type
                            // "Android", and either a double layout or more values than the limit.
                            if (!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen || !FeedbackFormViewMode.equalsIgnoreCase("landscape") || !getResources().getString(R.string.screen_type).equals("Android")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    // Small is set first and then replaced for medium or large, so
                                    // any other font_type keeps the small image.
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected, 0, 0, 0);
                                    }
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        } else {
                            // Same selection as for hearts. The double_column_view smileys appear
                            // only in landscape with screen_type "Android", and only for a double
                            // layout or a scale longer than the limit.
                            if (!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen || !FeedbackFormViewMode.equalsIgnoreCase("landscape") || !getResources().getString(R.string.screen_type).equals("Android")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, android.R.color.transparent, 0);
                                } else {
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, 0, 0);
                                    }
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        }
                        // As above, the transparent background and button leave only the compound
                        // image visible.
                        r.setBackgroundResource(android.R.color.transparent);
                        r.setButtonDrawable(android.R.color.transparent);
                        if (skipLogicArrayList.size() > 0) {
                            boolean is_skip_logic_set = false;
                            for (int skip_logic_index = 0; skip_logic_index < skipLogicArrayList.size(); skip_logic_index++) {
                                String rv = ratings[rating_index];
                                String choice_value = rv.substring(0, rv.indexOf("-"));
                                if (skipLogicArrayList.get(skip_logic_index).getChoiceMasterId().equalsIgnoreCase(choice_value)) {
                                    r.setTag(R.id.RedirectScreenSequenceOrder, skipLogicArrayList.get(skip_logic_index).getRedirectScreenSequenceOrder());
                                    r.setTag(R.id.SkipToScreen, skipLogicArrayList.get(skip_logic_index).getSkipToScreen());
                                    r.setTag(R.id.SkipToQuestion, skipLogicArrayList.get(skip_logic_index).getSkipToScreenOrQuestion());
                                    r.setTag(R.id.ActionTaken, skipLogicArrayList.get(skip_logic_index).getActionTaken());
                                    r.setTag(R.id.HideScreenList, skipLogicArrayList.get(skip_logic_index).getHideScreenList());
                                    r.setTag(R.id.HideQuestionList, skipLogicArrayList.get(skip_logic_index).getHideQuestionList());
                                    is_skip_logic_set = true;
                                }
                            }
                            if (!is_skip_logic_set) {
                                r.setTag(R.id.RedirectScreenSequenceOrder, "");
                                r.setTag(R.id.SkipToScreen, "");
                                r.setTag(R.id.SkipToQuestion, "");
                                r.setTag(R.id.ActionTaken, "");
                                r.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            r.setTag(R.id.RedirectScreenSequenceOrder, "");
                            r.setTag(R.id.SkipToScreen, "");
                            r.setTag(R.id.SkipToQuestion, "");
                            r.setTag(R.id.ActionTaken, "");
                            r.setTag(R.id.HideQuestionList, "");
                        }
                        r.setTag(ratings[rating_index]);

                        if (isHeart)
                            r.setTag(R.id.tag_id, RatingScaleTemplates.heart_rating_scale);
                        else
                            r.setTag(R.id.tag_id, RatingScaleTemplates.smiley_rating_scale);
                        rating_checkbox_list.add(r);
                        row.addView(r);
                    }

                    tlout.addView(row, new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (rating_for_index < rating_for.length - 1)
                        tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), row_lay);

                    rating_group_list.put(rating_for[rating_for_index], rating_checkbox_list);
                }
                addView(tlout);
                setRatingGroupListeners(rating_group_list, rat_Dsize);
            } else {
                // Heading row, then the boxes in a separate centered row below it
                for (int rating_for_index = 0; rating_for_index < rating_for.length; rating_for_index++) {
                    ArrayList<CustomCheckBox> rating_checkbox_list = new ArrayList<>();

                    TableRow row = new TableRow(context);
                    row.setLayoutParams(row_lay);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);
                    TextView rating_for_textview = new TextView(context);
                    rating_for_textview.setGravity(Gravity.CENTER);
                    String rat[] = rating_for[rating_for_index].split("~");
                    if (rat[0].equalsIgnoreCase("BLANK")) {
                        rat[0] = "";
                    }
                    rating_for_textview.setText(rat[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor / 100));
                    else
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    rating_for_textview.setLayoutParams(row_lay_for_ratingfortv);
                    if (!rating_for_textview.getText().toString().isEmpty())
                        row.addView(rating_for_textview);

                    tv_list_ratingfor.add(rating_for_textview);

                    LinearLayout v;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        v = getblankLayoutSomething();
                    } else {
                        v = getblankLayoutSmall();
                    }
                    if (isEmpty) {
                        v.setVisibility(GONE);
                    }
                    tlout.addView(row);
                    // Integer division: 25 / 2 gives 12 with the default margin_between_rows.
                    tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), row_lay);
                    TableRow row2 = new TableRow(context);
                    row2.setLayoutParams(row_lay);
                    row2.setGravity(Gravity.CENTER);


                    TableRow.LayoutParams row_lay2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    row_lay.gravity = Gravity.CENTER;

                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(row_lay_for_ratingfortv);

                    // All boxes sit side by side in one LinearLayout, so row2 holds a single child
                    // rather than one cell per box.
                    for (int rating_index = 0; rating_index < ratings.length; rating_index++) {
                        CustomCheckBox r = new CustomCheckBox(context);

                        LinearLayout.LayoutParams frame_lay_for_smileys = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the gaps between boxes get a margin. The last box keeps default
                        // params with none.
                        if (rating_index < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                frame_lay_for_smileys.setMargins(0, 0, Util.convertDpToPixel(margin_between_smileys, context), 0);
                            } else {
                                frame_lay_for_smileys.setMargins(0, 0, Util.convertDpToPixel((margin_between_smileys / 2), context), 0);
                            }
                            r.setLayoutParams(frame_lay_for_smileys);
                        }
                        // This layout always uses the "_ten_scale_rating" images, whatever
                        // screen_type or mode.
                        if (isHeart) {

                            if(font_type.equalsIgnoreCase("small")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_small_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if(font_type.equalsIgnoreCase("medium")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                            if(font_type.equalsIgnoreCase("large")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_new_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                        } else {
                            if(font_type.equalsIgnoreCase("small")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if(font_type.equalsIgnoreCase("medium")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                            if(font_type.equalsIgnoreCase("large")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    r.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                }
                                else{
                                    r.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                        }
                        r.setBackgroundResource(android.R.color.transparent);
                        r.setButtonDrawable(android.R.color.transparent);

                        // setPadding takes pixels, so this is 1 px on each side, not 1 dp.
                        r.setPadding(1, 1, 1, 1);

                        // Same skip-logic lookup as above, so every value needs a "-" while the
                        // list is non-empty.
                        if (skipLogicArrayList.size() > 0) {
                            boolean is_skip_logic_set = false;
                            for (int skip_logic_index = 0; skip_logic_index < skipLogicArrayList.size(); skip_logic_index++) {
                                String rv = ratings[rating_index];
                                String choice_value = rv.substring(0, rv.indexOf("-"));
                                if (skipLogicArrayList.get(skip_logic_index).getChoiceMasterId().equalsIgnoreCase(choice_value)) {
                                    r.setTag(R.id.RedirectScreenSequenceOrder, skipLogicArrayList.get(skip_logic_index).getRedirectScreenSequenceOrder());
                                    r.setTag(R.id.SkipToQuestion, skipLogicArrayList.get(skip_logic_index).getSkipToScreenOrQuestion());
                                    r.setTag(R.id.ActionTaken, skipLogicArrayList.get(skip_logic_index).getActionTaken());
                                    r.setTag(R.id.HideScreenList, skipLogicArrayList.get(skip_logic_index).getHideScreenList());
                                    r.setTag(R.id.HideQuestionList, skipLogicArrayList.get(skip_logic_index).getHideQuestionList());
                                    is_skip_logic_set = true;
                                }
                            }
                            if (!is_skip_logic_set) {
                                r.setTag(R.id.RedirectScreenSequenceOrder, "");
                                r.setTag(R.id.SkipToScreen, "");
                                r.setTag(R.id.SkipToQuestion, "");
                                r.setTag(R.id.ActionTaken, "");
                                r.setTag(R.id.HideScreenList, "");
                                r.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            r.setTag(R.id.RedirectScreenSequenceOrder, "");
                            r.setTag(R.id.SkipToScreen, "");
                            r.setTag(R.id.SkipToQuestion, "");
                            r.setTag(R.id.ActionTaken, "");
                            r.setTag(R.id.HideScreenList, "");
                            r.setTag(R.id.HideQuestionList, "");
                        }
                        r.setTag(ratings[rating_index]);

                        if (isHeart)
                            r.setTag(R.id.tag_id, RatingScaleTemplates.heart_rating_scale);
                        else
                            r.setTag(R.id.tag_id, RatingScaleTemplates.smiley_rating_scale);
                        rating_checkbox_list.add(r);
                        layout.addView(r);
                    }

                    row2.addView(layout);
                    tlout.addView(row2, row_lay);
                    if (rating_for_index < rating_for.length - 1)
                        tlout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), row_lay);
                    rating_group_list.put(rating_for[rating_for_index], rating_checkbox_list);
                }
                addView(tlout);
                setRatingGroupListeners(rating_group_list, rat_Dsize);
            }

        }
    }

}
