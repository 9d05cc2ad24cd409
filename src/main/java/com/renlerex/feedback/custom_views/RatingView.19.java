package com.renlerex.feedback.custom_views;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vertical LinearLayout for one rating field. It stacks the label, optional sub text and image
 * or video, and pipes the selected options into field_output_map for later placeholders.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {


    /**
     * Label text size in dip. The sub text size is derived from it in setSubText, so 21 gives a
     * sub text of 15.
     */
    private float size_of_lable = 21;
    private String FeedbackFormViewMode = "";
    private LinearLayout.LayoutParams params;
    private TextView title_textview, mainSubText_View;
    private Style style_class;
    private String font_type;
    private Context context;
    private Field field;
    private UploadVideoClass uploadVideoClass;
    HashMap<String, String> field_output_map;
    private List<DisplayLogic> mDisplayLogicList;
    String[] ratings, rating_for, RatingType;
    private String LangCode;
    private RatingScale rating_scale;
    /**
     * One list of check boxes per rating row. radioPiplingAnswers walks these by position in
     * keySet order.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;


    /**
     * Function to capture the main text view and display the lable text
     *
     * @param field
     */
    private void setMainTextView(Field field) {
        if (!field.getFieldLabel().equals("")) {


            // If not empty(if user has entered any label text), create a text view and capture user entered label text in it.
            title_textview = new TextView(context);
            // Arabic, Hebrew and Dhivehi labels are laid out right to left; any other or empty
            // LangCode keeps the default direction.
            if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
                title_textview.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            try {
                // The label is a JSON object keyed by language code. Without an entry for LangCode
                // the whole raw label string is shown.
                JSONObject json_field = new JSONObject(field.getFieldLabel());
                if (json_field.has(LangCode)) {
                    title_textview.setText(json_field.getString(LangCode));
                } else
                    title_textview.setText(field.getFieldLabel());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // setting the fill in the blank text view
            try {
                // Fills piped placeholders from earlier answers. Any failure here is ignored and
                // leaves the text as it was.
                title_textview.setText(Util.splitString(title_textview.getText().toString(), field_output_map));
            } catch (Exception e) {
            }
            try {
                title_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            title_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_lable);
            try {
                // A missing or unparseable label colour falls back to black.
                title_textview.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            } catch (Exception ex) {
                title_textview.setTextColor(Color.BLACK);
            }
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            title_textview.setLayoutParams(params);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                title_textview.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            addView(title_textview);
            if (!TextUtils.isEmpty(field.getSubTitle())) {
                JSONObject json_subtitle_field = null;
                try {
                    if (!TextUtils.isEmpty(LangCode)) {
                        json_subtitle_field = new JSONObject(field.getSubTitle());
                        // getString throws when LangCode has no entry, which skips the margin
                        // change below.
                        if (TextUtils.isEmpty(json_subtitle_field.getString(LangCode))) {

                            // With no sub text, pull the media closer to the title: for images only when quesHasImages is 0, for videos only when there is no embed script
                            if (field.getMediaType().equals("image")) {
                                // params is the title's own layout params set above, so this
                                // negative bottom margin pulls whatever follows up against the
                                // title.
                                if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) == 0)
                                    params.setMargins(0, 0, 0, -4);
                            } else if (field.getMediaType().equals("video")) {
                                if (TextUtils.isEmpty(field.getVideoEmbedScript()))
                                    params.setMargins(0, 0, 0, -4);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
            // Set Sub text view
            setSubText();
            // setting media - Image/Video
            if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                // Only "image" and "video" add media; any other type adds nothing after the sub
                // text.
                switch (field.getMediaType()) {
                    case "image":
                        // quesHasImages must be a positive count; it is also passed on as the
                        // number of images to lay out.
                        if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                            int spacing = 0;
                            if (Util.isTablet(context)) {
                                // Horizontal spacing for the images: tablet 10 landscape or 13
                                // portrait, phone 22 landscape or 0 portrait.
                                spacing = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? 10 : 13;
                            } else {
                                spacing = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? 22 : 0;
                            }
                            if (!TextUtils.isEmpty(field.getSubTitle())) {
                                if (!TextUtils.isEmpty(LangCode)) {
                                    try {
                                        JSONObject json_subtitle_field = new JSONObject(field.getSubTitle());
                                        // With no sub text for this language the base spacing is
                                        // used as is.
                                        if (TextUtils.isEmpty(json_subtitle_field.getString(LangCode))) {
                                            UploadPictureClass upc = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, this.style_class, field.getSubTitle(), LangCode, spacing, 0, "RatingView");
                                            View init_picture_upload = upc.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                            addView(init_picture_upload);
                                        } else {
                                            UploadPictureClass upc = null;
                                            if (Util.isTablet(context)) {
                                                upc = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, this.style_class, field.getSubTitle(), LangCode, 10, 0, "RatingView");
                                            } else {
                                                // A phone with sub text adds 3, so landscape 22
                                                // becomes 25; a tablet always uses 10 here.
                                                upc = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, this.style_class, field.getSubTitle(), LangCode, spacing + 3, 0, "RatingView");
                                            }
                                            View init_picture_upload = upc.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                            addView(init_picture_upload);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    UploadPictureClass upc = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, this.style_class, field.getSubTitle(), LangCode, spacing, 0, "RatingView");
                                    View init_picture_upload = upc.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                    addView(init_picture_upload);
                                }
                            } else {
                                UploadPictureClass upc = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, this.style_class, field.getSubTitle(), LangCode, spacing, 0, "RatingView");
                                View init_picture_upload = upc.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                addView(init_picture_upload);
                            }
                        }
                        break;
                    case "video":
                        // If user has entered any url video then add it to the view container
                        if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                            /**
                             * Get instance and initialize the uploadVideoClass class with videoEmbedScript */

                            int spacing = 20, spacing_vertical = -90;
                            // Tablets use a small vertical offset and fixed spacing 20. Phones use
                            // -90 and tune spacing by the sub text below.
                            if (Util.isTablet(context)) {
                                spacing_vertical = -10;
                                spacing = 20;
                            } else {
                                spacing_vertical = -90;
                                // A phone with an empty sub title or empty LangCode keeps spacing
                                // 20.
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        JSONObject json_subtitle_field = null;
                                        // stays 0 if the sub title cannot be read
                                        spacing = 0;
                                        try {
                                            json_subtitle_field = new JSONObject(field.getSubTitle());
                                            // getString throws when LangCode has no entry; that
                                            // lands in the catch and leaves spacing at 0.
                                            if (TextUtils.isEmpty(json_subtitle_field.getString(LangCode))) {
                                                // No sub text is shown for this language, so the
                                                // video gets the wider spacing 40; with sub text it
                                                // is 20.
                                                spacing = 40;
                                            } else {
                                                spacing = 20;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            // Kept in a field so updateVideo can stop playback later.
                            uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), spacing, spacing_vertical, "ratingScreen");
                            View videoView = uploadVideoClass.init_video_upload();

                            // If init_video_upload returns videoview, then add it to the container view
                            if (videoView != null) {
                                addView(videoView);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Function to set subtext
     */
    private void setSubText() {
        // if sub text is not empty
        if (!TextUtils.isEmpty(field.getSubTitle())) {
            JSONObject json_subtitle_field = null;
            try {
                if (!TextUtils.isEmpty(LangCode)) {
                    json_subtitle_field = new JSONObject(field.getSubTitle());
                    // The sub text view is created only when the sub title has a non-empty entry
                    // for LangCode. An empty LangCode or a missing entry shows no sub text.
                    if (!TextUtils.isEmpty(json_subtitle_field.getString(LangCode))) {
                        mainSubText_View = new TextView(context);

                        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
                            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
                        }
                        TableRow.LayoutParams params = new TableRow.LayoutParams(
                                TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            // Landscape uses tighter margins above and below the sub text than
                            // portrait.
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_1));
                        } else {
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_9), 0, (int) context.getResources().getDimension(R.dimen.dp_3));
                        }
                        mainSubText_View.setLayoutParams(params);
                        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                        // Use the sub text for the current language if present, else the raw sub text
                        try {
                            json_subtitle_field = new JSONObject(field.getSubTitle());
                            if (json_subtitle_field.has(LangCode)) {
                                mainSubText_View.setText(json_subtitle_field.getString(LangCode));
                            } else
                                mainSubText_View.setText(field.getSubTitle());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Replace piped placeholders in the sub text
                        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
                            // Piping is skipped when no answers map was given.
                            if (field_output_map != null) {
                                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
                            }
                        }

                        try {
                            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
                        } catch (Exception ex) {
                            mainSubText_View.setTextColor(Color.BLACK);
                        }
                        try {
                            mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Maps the label size to a smaller sub text size; each range includes its
                        // upper bound. Sizes up to 10 drop by 2 (10 gives 8), 21 gives 15, and
                        // anything above 59 is capped at 30.
                        float lable_size = size_of_lable;
                        if (lable_size <= 10) {
                            lable_size = lable_size - 2;
                        } else if (lable_size > 10 && lable_size <= 11) {
                            lable_size = 9;
                        } else if (lable_size > 11 && lable_size <= 14) {
                            lable_size = 10;
                        } else if (lable_size > 14 && lable_size <= 16) {
                            lable_size = 12;
                        } else if (lable_size > 16 && lable_size <= 17) {
                            lable_size = 13;
                        } else if (lable_size > 17 && lable_size <= 20) {
                            lable_size = 14;
                        } else if (lable_size > 20 && lable_size <= 23) {
                            lable_size = 15;
                        } else if (lable_size > 23 && lable_size <= 26) {
                            lable_size = 16;
                        } else if (lable_size > 26 && lable_size <= 28) {
                            lable_size = 17;
                        } else if (lable_size > 28 && lable_size <= 30) {
                            lable_size = 18;
                        } else if (lable_size > 30 && lable_size <= 32) {
                            lable_size = 19;
                        } else if (lable_size > 32 && lable_size <= 35) {
                            lable_size = 20;
                        } else if (lable_size > 35 && lable_size <= 38) {
                            lable_size = 21;
                        } else if (lable_size > 38 && lable_size <= 41) {
                            lable_size = 21.5f;
                        } else if (lable_size > 41 && lable_size <= 44) {
                            lable_size = 22;
                        } else if (lable_size > 44 && lable_size <= 47) {
                            lable_size = 23;
                        } else if (lable_size > 47 && lable_size <= 50) {
                            lable_size = 25;
                        } else if (lable_size > 50 && lable_size <= 53) {
                            lable_size = 26;
                        } else if (lable_size > 53 && lable_size <= 56) {
                            lable_size = 27;
                        } else if (lable_size > 56 && lable_size <= 59) {
                            lable_size = 28;
                        } else if (lable_size > 59) {
                            lable_size = 30;
                        }

                        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lable_size);
                        addView(mainSubText_View);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function to stop play of video
     */
    public void updateVideo() {
        // Does nothing when this field has no video.
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }

    /**
     * Function to pipe answers two sets of data - Option list of radio buttons and likert feedback text
     */
    private void radioPiplingAnswers() {
        try {
            // Runs only when there is more than one rating row; a single group pipes nothing.
            if (rating_group_list != null && rating_group_list.size() > 1) {
                Object[] key_list = rating_group_list.keySet().toArray();
                // For each group with a selected radio button, store the selected option under its piping key
                for (int i = 0; i < key_list.length; i++) {
                    // -1 means no box in this row is selected; otherwise id indexes the option
                    // labels.
                    int id = isAnyValueSelectedInlist1(rating_group_list.get(key_list[i]));
                    if (id != -1) {
                        // The radio template takes its option text from ratings; every other
                        // template uses RatingType.
                        if (rating_scale != null && RatingScaleTemplates.radio_rating_scale.toString().equals(rating_scale.getRatingScaleTemplate())) {
                            if (ratings != null && ratings.length > 0) {
                                String str_piping_option = ratings[id].toString();
                                if (rating_for != null && rating_for.length > 0 && i <= rating_for.length - 1) {
                                    // Text before the first "~" is the row's likert text; the
                                    // literal "BLANK" means the row has none.
                                    String[] split_lockert_text = rating_for[i].split("~");
                                    if (split_lockert_text[0].equalsIgnoreCase("BLANK")) {
                                        split_lockert_text[0] = "";
                                    }

                                    if (!TextUtils.isEmpty(split_lockert_text[0])) {
                                        String likert_text = split_lockert_text[0];
                                        SpannableString ss1 = null;
                                        // Because likert_text is non-empty, the string has at
                                        // least four characters, so the span range 1 to 2 is
                                        // always in bounds.
                                        ss1 = new SpannableString(likert_text + " → " + ratings[id].toString());
                                        ss1.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                                        // toString drops the size span, so only the plain "likert
                                        // → option" text is stored.
                                        str_piping_option = ss1.toString();
                                    }
                                }
                                // For question sequence id 4 and the second row the key is
                                // "{{4-2}}". A row without likert text stores just the option.
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "-" + (i + 1) + "}}", str_piping_option);
                            }
                        } else {
                            if (RatingType != null && RatingType.length > 0) {
                                String str_piping_option = RatingType[id].toString();
                                if (rating_for != null && rating_for.length > 0 && i <= rating_for.length - 1) {
                                    String[] split_lockert_text = rating_for[i].split("~");
                                    if (split_lockert_text[0].equalsIgnoreCase("BLANK")) {
                                        split_lockert_text[0] = "";
                                    }

                                    if (!TextUtils.isEmpty(split_lockert_text[0])) {
                                        String likert_text = split_lockert_text[0];
                                        SpannableString ss1 = null;
                                        ss1 = new SpannableString(likert_text + " → " + RatingType[id].toString());
                                        ss1.setSpan(new RelativeSizeSpan(2f), 1, 2, 0); // set size
                                        str_piping_option = ss1.toString();
                                    }
                                }
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "-" + (i + 1) + "}}", str_piping_option);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while piping is swallowed, and rows after the failing one are not piped.
            e.getMessage();
        }
    }


    /**
     * Function to retrieve field mongo id
     *
     * @return string
     */
    public String getMongoId() {
        return this.field.getFieldMongoId();
    }

    /**
     * Function to check if field has display logic to process
     *
     * @return true/false
     */
    public boolean checkForDisplayLogic() {
        // True only for a non-null, non-empty display logic list.
        if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
            return true;
        }
        return false;
    }
}
