package com.renlerex.feedback.custom_views;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawable;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import com.renlerex.feedback.serverdetailsdata.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that renders the fields of one Screen. It implements the submit, value-entered
 * and display-logic listener interfaces, and the field views built here are handed this instance
 * through setScreenLayout.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener,OnSetIsValueEnteredListener,OnDisplayLogicCheckedListener {
    public boolean IsScreenHaveMoreThanOneFields;
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection;
    public boolean IsScreenHavemandatoryFields;
    /**
     * One entry per field view, in screen order, refilled by each initializeLayout call.
     */
    ArrayList<View> views=new ArrayList<>();
    HashMap<String, String> field_output_map;
    String surveyID;
    private Context context;
    private Screen screen_data;
    private ArrayList<RatingScale>ratingScales;
    private ArrayList<Server> Servers;
    private TemplateDrawable templateDrawable;
    /**
     * heightOfLayout is a running sum of the heights the field views report when created, and
     * initializeLayout does not reset it. text_size_deduction_factor is passed to every
     * CheckBoxLayoutView and RatingView.
     */
    private int heightOfLayout=0,text_size_deduction_factor=25;
    CustomScrollView screen_scroll_view;
    /**
     * Text sizes handed to every field view: 21 for labels, 18 for input text.
     */
    private float textfield_textsize=18,lable_textsize=21;
    private Style style;
    /**
     * Only "landscape", compared case-insensitively, selects the landscape values. The empty
     * default and any other value take the portrait path.
     */
    private String FeedbackFormViewMode="";
    /**
     * LangCode picks the entry in each JSON subtitle. When it is empty no subtitles are shown and
     * media use the no-subtitle values.
     */
    private String LangCode;
    private String staffLogin;
    private boolean showIntroPage;
    private  MarginLayoutParams params2;
    private MarginLayoutParams params;
    private UploadVideoClass uploadVideoClass;
    /**
     * Builds the whole screen: a scroll view holding one vertical column with a view per field, in
     * the order getFields returns. context, screen_data, style, params, params2 and, for rating
     * fields, ratingScales must be set first. Each call attaches a new scroll view to this layout.
     */
    private void initializeLayout() {
        ArrayList<Field> fields = screen_data.getFields();

        // These flags are computed before any view is built because the choice, dropdown and
        // rating views receive IsScreenHaveMoreThanOneFields in their constructors. Computing them
        // after the loop would hand those views the previous value, which is false on the first
        // build.
        IsScreenHaveMoreThanOneFields=IsScreenHaveMoreThanOneFields(fields);

        IsScreenHavemandatoryFields=isScreenHavemandatoryFields(fields);

        IsScreenHaveSingleFieldWhichIsSingleSelection=IsScreenHaveSingleFieldWhichIsSingleSelection(fields);

        screen_scroll_view = new CustomScrollView(context);
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Centres the scroll view vertically when its content is shorter than this layout.
        scrollParams.gravity = Gravity.CENTER_VERTICAL;
        screen_scroll_view.setLayoutParams(scrollParams);
        // Keeps the scrollbar visible instead of letting it fade out.
        screen_scroll_view.setScrollbarFadingEnabled(false);
        LinearLayout layout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Left and right padding come from the left_right_field_margin dimension, converted to
        // pixels and truncated to int.
        int paddValue = (int) context.getResources().getDimension(R.dimen.left_right_field_margin);
        layout.setPadding(paddValue,0,paddValue,0);

        // views holds one entry per rendered field, in field order. It is cleared so a rebuild
        // does not append a second set. Subtitle, image and video views go into layout only, never
        // into views.
        views.clear();
        for (int i=0;i<fields.size();i++){
            String typeofField=fields.get(i).getFieldType();
            String filedName=fields.get(i).getFieldName();
            final Field field=fields.get(i);
            // getFieldType must not be null, as equalsIgnoreCase is called on it directly.
            // Matching ignores case. A type that matches no branch renders nothing and adds
            // nothing to views.
            if(typeofField.equalsIgnoreCase("single_line_text")){

                // Each view gets its own copy of params, or of params2 for choice, dropdown,
                // rating and server views. Margin changes one view makes therefore do not reach
                // the shared template. params must be set before this method runs, since the copy
                // constructor reads from it.
                final CustomTextView textField=getTextView(field,new LinearLayout.LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(textField);

                // The subtitle view appears only when the subtitle JSON has a non-empty entry for
                // LangCode. A missing key or malformed JSON is logged and the subtitle is skipped,
                // but the question itself still renders.
                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Attach the question's media; its offset depends on whether a subtitle is shown
                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    // Only "image" and "video" are handled, matched case-sensitively unlike the
                    // field types. Any other media type adds nothing.
                    switch (field.getMediaType()) {
                        case "image":
                            // getQuesHasImages holds the image count as a decimal string. It must
                            // be numeric, since parseInt throws NumberFormatException and nothing
                            // in this method catches it. An empty, zero or negative count adds no
                            // image view.
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                // The argument before the 0 depends on device and orientation.
                                // With a visible subtitle it is 8 on tablets, 27 on landscape
                                // phones and 19 on other phones. Without one it is -23 on tablets
                                // and landscape phones and -43 on other phones. The fallback
                                // blocks below repeat the no-subtitle values.
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            // The subtitle must be a JSON object keyed by language
                                            // code. If it is not JSON, or has no entry for
                                            // LangCode, getString throws and the catch below only
                                            // logs it, so no picture view is added for this field
                                            // at all. An entry that is present but empty takes the
                                            // no-subtitle values instead.
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                // Tablet is tested before orientation, so a tablet
                                                // in landscape gets 8, not 27.
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        case "video":
                            // An empty embed script means no video view is built for this field.
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            // In this branch the video value is 17 with a visible
                                            // subtitle and -17 otherwise, on every device.
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                            } else {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }

                                // init_video_upload may return null, in which case nothing is
                                // added for the video.
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }
                }
                // Only the question text is tracked in views, not its subtitle or media.
                views.add(textField);


            }else if(typeofField.equalsIgnoreCase("heading")){
                // Headings copy the same params template as text fields, not params2.
                final CustomTextView headaing=getTextViewHeading(field,new LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(headaing);

                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    switch (field.getMediaType()) {
                        case "image":
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        case "video":
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                // In the heading branch the video value also depends
                                                // on the device. With a visible subtitle it is 17 on
                                                // tablets and 25 on phones; without one it is -17
                                                // and -24. With an empty LangCode or no subtitle,
                                                // -17 is used on every device.
                                                if (Util.isTablet(context)) {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                                } else {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 25, 0, "screenlayout");

                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                                } else {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -24, 0, "screenlayout");

                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }

                }
                views.add(headaing);

            }else if(typeofField.equalsIgnoreCase("fd")){
                // fd uses the same heading builder and the same subtitle and image rules as
                // heading. Its video values match single_line_text rather than heading.
                final CustomTextView headaing=getTextViewHeading(field,new LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(headaing);

                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    switch (field.getMediaType()) {
                        case "image":
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        case "video":
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                            } else {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }

                }
                views.add(headaing);

            }else if(typeofField.equalsIgnoreCase("textbox")){
                final CustomLayoutEditTextFeedbackForm subtitleDynamic=getEditText(new LayoutParams(params),field,style,false,false, lable_textsize,textfield_textsize);
                layout.addView(subtitleDynamic);
                // setScreenLayout gives the child a reference to this screen. Text inputs are not
                // handed field_output_map here, unlike the other input views.
                subtitleDynamic.setScreenLayout(this);
                views.add(subtitleDynamic);

            }else if(typeofField.equalsIgnoreCase("textarea")){
                final CustomLayoutEditTextFeedbackForm textArea=getEditText(new LayoutParams(params),field,style,true,false, lable_textsize,textfield_textsize);
                layout.addView(textArea);
                textArea.setScreenLayout(this);
                views.add(textArea);

            }
            else if(typeofField.equalsIgnoreCase("drop_down")){
                // Dropdown and choice views also get the screen's sequence order, LangCode,
                // field_output_map and showIntroPage.
                final CustomDropDownView dropDown=new CustomDropDownView(context,field,new LayoutParams(params2),style,templateDrawable,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,IsScreenHaveMoreThanOneFields,LangCode,field_output_map,showIntroPage);
                heightOfLayout+=dropDown.getHeight();
                layout.addView(dropDown);
                dropDown.setScreenLayout(this);
                views.add(dropDown);

            }
            else if(typeofField.equalsIgnoreCase("checkbox")){
                // All choice and button-rating types build the same CheckBoxLayoutView, and only
                // the QuestionViewType differs. Each also gets text_size_deduction_factor and
                // surveyID.
                final CheckBoxLayoutView checkbox=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.checkbox,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                checkbox.setScreenLayout(this);
                heightOfLayout+=checkbox.getHeight();
                layout.addView(checkbox);
                views.add(checkbox);
            }else if(typeofField.equalsIgnoreCase("radio_button")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("mcq_button")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_button,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();

                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("binaryfield")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.binary,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("gender")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.gender,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("TermsAndConditions")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.TermsAndConditions,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("NumberRating")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field, new LayoutParams(params2),style,templateDrawable, QuestionViewType.number_question_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("mcq_vertical_button_rating")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_vertical_button_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("radio_button_rating")){
                final CheckBoxLayoutView activity_form_radio_button_view2=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view2.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view2.getHeight();
                layout.addView(activity_form_radio_button_view2);

                views.add(activity_form_radio_button_view2);
            }else if(typeofField.equalsIgnoreCase("EffortRating")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.EffortRating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("SatisfactionRating")){
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.SatisfactionRating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("ratingscale") ||typeofField.equalsIgnoreCase("ScaleRating")){
                try {
                    // The field's rating scale is looked up by its field id
                    RatingView rating_view = new RatingView(context, ratingScales.get(ratingScales.indexOf(new RatingScale(field.getFieldId()))),new LayoutParams(params2), style, field, new LinkedHashMap<>(), templateDrawable,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,field_output_map);
                    heightOfLayout += rating_view.getHeight();
                    rating_view.setScreenLayout(this);
                    layout.addView(rating_view);
                    views.add(rating_view);
                }catch (ArrayIndexOutOfBoundsException e){

                    ((OnExceptionListener)context).onException(new Exception("Feild ID: "+field.getFieldId()+" is not in Rating Scale List."));
                }

            }else if(typeofField.equalsIgnoreCase("Button")){
                // The submit button has fixed English text and gets no setScreenLayout call or
                // click listener here. Its font is loaded from assets on every build, and
                // createFromAsset throws if fonts/Lato-Bla.otf is not packaged.
                final Button submit_button=new Button(context);
                submit_button.setLayoutParams(params);
                submit_button.setText("Submit");
                submit_button.setTextColor(Color.WHITE);
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bla.otf");
                submit_button.setTypeface(font);
                // setTextSize(float) uses scaled pixels, so 30 follows the user's font scale.
                // setPadding takes raw pixels.
                submit_button.setTextSize(30);
                ButtonDrawable buttondrawable=new ButtonDrawable();
                buttondrawable.generateButtonDrawable();
                submit_button.setBackground(buttondrawable.getButtonDrawable());
                submit_button.setPadding(20,20,20,20);
                heightOfLayout+=submit_button.getHeight();
                layout.addView(submit_button);
                views.add(submit_button);

            }else if(typeofField.equalsIgnoreCase("date")){
                final DatePickerView date_picker_layout=new DatePickerView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=date_picker_layout.getHeight();
                date_picker_layout.setScreenLayout(this);
                layout.addView(date_picker_layout);
                views.add(date_picker_layout);
            }else if(typeofField.equalsIgnoreCase("phone_number_input_view")){
                final CustomPhoneNumberInputView phone_number_input_view=new CustomPhoneNumberInputView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=phone_number_input_view.getHeight();
                phone_number_input_view.setScreenLayout(this);
                layout.addView(phone_number_input_view);
                views.add(phone_number_input_view);
            }else if(typeofField.equalsIgnoreCase("Server_Name")){
                // The server field is built from Servers and staffLogin and uses params2 but no
                // templateDrawable.
                CustomAutoCompleteTextViewLayout custom_autocompletetextview_layout=new CustomAutoCompleteTextViewLayout(context,Servers,field,style,staffLogin,new LayoutParams(params2), lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=custom_autocompletetextview_layout.getHeight();
                layout.addView(custom_autocompletetextview_layout);
                custom_autocompletetextview_layout.setScreenLayout(this);
                views.add(custom_autocompletetextview_layout);
            }else if(typeofField.equalsIgnoreCase("SliderRating")){
                final CustomSliderView slider_view=new CustomSliderView(context,field,new LayoutParams(params),style,templateDrawable, lable_textsize,textfield_textsize, LangCode,field_output_map);
                slider_view.setScreenLayout(this);
                heightOfLayout+=slider_view.getHeight();
                layout.addView(slider_view);
                views.add(slider_view);

            }else if(typeofField.equalsIgnoreCase("RankingQuestion") && filedName.equalsIgnoreCase("RankingQuestion")) {
                final RankingView ranking_view = new RankingView(context, new LayoutParams(params), field, style,templateDrawable,lable_textsize,textfield_textsize,LangCode,field_output_map,showIntroPage);
                heightOfLayout += ranking_view.getHeight();
                ranking_view.setScreenLayout(this);
                layout.addView(ranking_view);
                views.add(ranking_view);

            }else if(typeofField.equalsIgnoreCase("RankingQuestion") && filedName.equalsIgnoreCase("RankingQuestionBox")){
                final BoxRankingView box_ranking_view=new BoxRankingView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,"single",field_output_map);
                heightOfLayout+=box_ranking_view.getHeight();
                box_ranking_view.setScreenLayout(this);
                layout.addView(box_ranking_view);
                views.add(box_ranking_view);


            }else if(typeofField.equalsIgnoreCase("CameraView")){
                // CameraView and camera_capture build the same view. Only camera_capture registers
                // it with the activity and calls setScreenLayout.
                final  CustomCameraView camera_view=new CustomCameraView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=camera_view.getHeight();
                layout.addView(camera_view);
                views.add(camera_view);

            }else if(typeofField.equalsIgnoreCase("camera_capture")){
                final  CustomCameraView camera_view=new CustomCameraView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=camera_view.getHeight();
                // The cast needs context to be a FeedbackFormActivity. Under any other context the
                // failure is logged and the camera view is still added.
                try {
                    ((FeedbackFormActivity)context).setCustomCameraView(camera_view);
                }catch (Exception e){
                    e.printStackTrace();
                }
                camera_view.setScreenLayout(this);
                layout.addView(camera_view);
                views.add(camera_view);
            }
        }

        screen_scroll_view.addView(layout);
        screen_scroll_view.setOverScrollMode(OVER_SCROLL_NEVER);
        // The inner column is stored as this view's plain tag, and the keyed tag under
        // isDoubleColumn is "No" for this layout.
        setTag(layout);
        setTag(R.id.isDoubleColumn, "No");
        // The scroll view is attached last, after the column has been filled.
        this.addView(screen_scroll_view);
    }
}
