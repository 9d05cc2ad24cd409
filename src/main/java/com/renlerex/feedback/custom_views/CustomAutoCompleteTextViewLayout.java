/*
 * Renders one feedback-form question as a vertical block: a localized label, an optional sub
 * label, an optional video or image panel, a reserved error line, and a server dropdown whose
 * first entry is a "Select One" placeholder. The field-based constructors copy settings into
 * fields and end by calling init, which adds those children in that order. A selection, or
 * onSubmitClick, matches the entry text back to the temp list. That stores the server id in
 * FieldValue, which getFieldData serializes, and the pin in StaticVariables.staffLoginPin.
 * checkForDisplayLogicValue tests the field's rules against answers read from ScreenLayouts in
 * multi-screen mode, and otherwise from the FeedbackFormActivity context.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.ServerListAdapter;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.SpinnerServerDetailItem;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import com.renlerex.feedback.serverdetailsdata.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSubmitButtonClickListener so a submit handler can call onSubmitClick before data is
 * collected. The spinner built in init is the only input; the surrounding LinearLayout only adds
 * the label, media and error views around it.
 */
public class CustomAutoCompleteTextViewLayout extends LinearLayout implements OnSubmitButtonClickListener {
    /**
     * Created in init. The public delegates (setAdapter, clearFocus and the listener setters) all
     * forward to it, so they need init to have run. The two field-based constructors run init; the
     * AttributeSet constructor does not.
     */
    private CustomizeSpinner customizeSpinner;
    private TextView validationTextView, mainText_View, mainSubText_View;
    private ServerListAdapter phoneAdapter;
    private RelativeLayout rl;
    private String fieldDisplayLayout = "";
    /**
     * Set in each constructor from the running SDK level. It chooses the start/end constants on
     * API 17 and later, and the left/right constants below that, for both gravity and the arrow
     * icon's RelativeLayout rule.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    Field field;
    /**
     * Spinner entries. Index 0 is the "Select One" placeholder with an empty id and pin, and index
     * i+1 holds Servers.get(i). Spinner position and temp index therefore line up, so position 0
     * means nothing was chosen.
     */
    private ArrayList<SpinnerServerDetailItem> temp;
    private String FieldId, FieldName, mDisplayLogicExpression,staffLogin;
    private List<DisplayLogic> mDisplayLogicList;
    private FeedBackDataCategory FieldCategory;
    /**
     * Server id of the current choice. It is "" until onItemSelected or onSubmitClick runs, and ""
     * again whenever the placeholder or an unmatched entry is chosen, because getServerId returns
     * "" in those cases.
     */
    private String FieldValue = new String();
    /**
     * Set true by every onItemSelected call, including position 0. It therefore records that a
     * selection event happened, not that a real server was picked; isValueSelected answers the
     * second question.
     */
    private boolean valueReturned = false;
    private Style style_class;
    private String font_type;
    /**
     * Assigned only by setScreenLayout. It is read when the is_multiple_screen preference is true,
     * both in the selection listener and in the display-logic checks, neither of which tests it
     * for null.
     */
    private ScreenLayouts screenLayouts;
    /**
     * The caller's LayoutParams instance, not a copy. init changes its margins and applies it to
     * rl, so any other view holding the same object sees the same margin change.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Label and value text sizes in dip. The label size also drives the range table that
     * setSubText uses to size the sub label.
     */
    private float size_of_lable = 21, textfield_textsize = 18;
    private String fonttype = "medium";
    private Context context;
    /**
     * theme stays "dark" unless the Style supplies a name. FeedbackFormViewMode is "" unless it is
     * read from preferences, and only "landscape" (any case) changes the layout.
     * currentSelectedLang starts as LangCode and is replaced by updateLabletext.
     */
    private String theme = "dark", FeedbackFormViewMode = "", LangCode, currentSelectedLang;
    /**
     * Spinner position of the current choice. 0 is the placeholder, which isValueSelected treats
     * as no selection.
     */
    private int selectedIndex;
    private OnExceptionListener onExceptionListener;
    private ArrayList<Server> Servers;
    /**
     * Optional substitution map passed to Util.splitString for the label and sub label. When it is
     * null, the one-argument splitString overload is used instead.
     */
    private HashMap<String, String> field_output_map;
    /**
     * Inflation constructor. It stores the context and casts it to OnExceptionListener, which
     * throws ClassCastException if the context does not implement that interface. It does not call
     * init, so no label, spinner or error view exists afterwards.
     */
    public CustomAutoCompleteTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onExceptionListener = (OnExceptionListener) context;

    }

    /**
     * Full-width variant: the block spans its parent's width. The context must implement
     * OnExceptionListener, and in landscape mode it must also be an Activity for init's metrics
     * lookup. init runs last because it reads every field assigned here.
     */
    public CustomAutoCompleteTextViewLayout(Context context, ArrayList<Server> Servers, Field field,
                                            Style s, String staffLogin,
                                            LinearLayout.LayoutParams params, float size_of_lable, float textfield_textsize, String LangCode, HashMap<String, String> field_output_map) {
        super(context);

        // Vertical orientation stacks the children in the order init adds them: label, sub label,
        // media, error line, then the dropdown row.
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        // Gravity.START follows layout direction, so in right-to-left locales the block sits on
        // the right. Older API levels use a fixed left gravity.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            layoutParams.gravity = Gravity.START;
        } else {
            layoutParams.gravity = Gravity.LEFT;
        }
        setLayoutParams(layoutParams);

        this.context = context;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        this.staffLogin=staffLogin;
        this.style_class = s;
        font_type = s.getFontType();
        this.params = params;
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;
        this.onExceptionListener = (OnExceptionListener) context;
        this.Servers = Servers;
        this.fonttype = s.getFontType();
        this.size_of_lable = size_of_lable;
        this.textfield_textsize = textfield_textsize;
        // Enum.valueOf throws for a null or unknown category name. The catch leaves FieldCategory
        // null, so getFieldCategory can return null while construction still continues.
        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The view mode comes from shared preferences with "" as the default. Any exception is
            // swallowed and leaves "", which init treats as the non-landscape layout.
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(Utils.StaticVariables.FEEDBACKFORMVIEWMODE, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        // A null theme name keeps the "dark" default, which makes init pick the light_ spinner row
        // layouts.
        if (  s.getThemeName()!=null){
            theme =  s.getThemeName();
        }
        this.field_output_map=field_output_map;
        init(Servers);
    }

    /**
     * Half-width variant for two-column rows: width 0 with weight 0.5 lets two such blocks share a
     * horizontal parent equally. Unlike the other constructor, it does not read the view mode from
     * preferences or assign font_type. FeedbackFormViewMode stays "", so init takes the
     * non-landscape branches for blocks built this way.
     */
    public CustomAutoCompleteTextViewLayout(Context context, ArrayList<Server> Servers, Field field,
                                            Style s, String staffLogin,
                                            LinearLayout.LayoutParams params, boolean layoutWeight, float size_of_lable, float textfield_textsize, String LangCode, HashMap<String, String> field_output_map) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            layoutParams.gravity = Gravity.START;
        } else {
            layoutParams.gravity = Gravity.LEFT;
        }
        setLayoutParams(layoutParams);

        this.context = context;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        this.staffLogin=staffLogin;
        this.style_class = s;
        this.params = params;
        this.onExceptionListener = (OnExceptionListener) context;
        this.Servers = Servers;
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;
        this.fonttype = s.getFontType();
        this.size_of_lable = size_of_lable;
        this.textfield_textsize = textfield_textsize;
        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ( s.getThemeName()!=null){
            theme =   s.getThemeName();
        }
        this.field_output_map=field_output_map;
        init(Servers);
    }

    /**
     * Builds the children in display order and wires the spinner. Servers must be non-null because
     * its size is read. Each Server's toString is passed as the first argument of its
     * SpinnerServerDetailItem, and the selection listener later matches entry text through
     * getServerId and getServerPin.
     */
    private void init(ArrayList<Server> Servers) {
        if (!field.getFieldLabel().equals("")) {                       // setting lable
            mainText_View = new TextView(context);
            LinearLayout.LayoutParams layoutParams22 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(layoutParams22);
            // In landscape mode the label is centred to match the spinner, which is inset by one
            // eighth of the screen width on each side.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            try {
                // The label is read as a JSON object keyed by language code; for example,
                // {"en_US":"Server"} with LangCode "en_US" shows "Server". If the key is missing,
                // the whole raw JSON string is shown. If the label is not JSON, the exception
                // skips setText and the view stays empty.
                JSONObject jsonObject = new JSONObject(field.getFieldLabel());
                String text = "";
                if (jsonObject.has(LangCode)) {
                    text = jsonObject.getString(LangCode);
                } else {
                    text = field.getFieldLabel();
                }
                mainText_View.setText(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Passes the label through Util.splitString, with the substitution map when one was
            // given. Any exception leaves the text as set above.
            try {
                if (field_output_map!=null){
                    mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
                }else {
                    mainText_View.setText(Util.splitString(mainText_View.getText().toString()));
                }
            } catch (Exception e) {
            }

            // A label colour is applied only when it is non-empty. Color.parseColor throws
            // IllegalArgumentException on a malformed string, and that case falls back to black.
            // An empty string keeps the TextView's default colour.
            if (!style_class.getFontColor_Label().equalsIgnoreCase("")) {
                try {
                    mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
                } catch (Exception e) {
                    mainText_View.setTextColor(Color.BLACK);
                }

            }

            try {
                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Label size is in dip, so it scales with screen density in the same way as
            // textfield_textsize passed to the adapter.
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_lable);
            addView(mainText_View);


        }    //Lable setting ends


        // setting sub label
        if (!TextUtils.isEmpty(field.getSubTitle())) {
            // The sub label is added only when LangCode is non-empty, the subtitle parses as JSON,
            // and its LangCode entry is non-empty. A missing key makes getString throw, so nothing
            // is added. setSubText parses the subtitle again to pick its text.
            if (!TextUtils.isEmpty(LangCode)) {
                try {
                    JSONObject jsonObject = new JSONObject(field.getSubTitle());
                    if (!TextUtils.isEmpty(jsonObject.getString(LangCode)))
                        addView(setSubText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (field != null) {
            // The media panel follows the sub label. A media type other than "video" or "image"
            // adds nothing.
            if (!TextUtils.isEmpty(field.getMediaType())) { // video or image media


                switch (field.getMediaType()) {
                    case "video":
                        if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                            // Offsets depend on the device class. Tablets get 20 above and -10
                            // below. Phones get -70 below and 20 above; the top becomes 38 when
                            // the subtitle's LangCode entry is empty, and 0 when that entry cannot
                            // be read, for example when the key is absent.
                            int top_pad = 0;
                            int bottom_pad = 0;
                            if (Util.isTablet(context)) {

                                top_pad = 20;
                                bottom_pad = -10;
                            } else {
                                top_pad = 20;
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(field.getSubTitle());
                                            if (TextUtils.isEmpty(jsonObject.getString(LangCode)))
                                                top_pad = 38;
                                        } catch (Exception e) {
                                            top_pad = 0;
                                        }
                                    }
                                }
                                bottom_pad = -70;
                            }

                            // UploadVideoClass receives the embed script, the view mode and the
                            // two offsets. Its layout is added only when init_video_upload returns
                            // non-null.
                            UploadVideoClass videoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), top_pad, bottom_pad);
                            LinearLayout upload_video = videoClass.init_video_upload();
                            if (upload_video != null)
                                addView(upload_video);
                        }
                        break;
                    case "image":
                        if (!TextUtils.isEmpty(field.getQuesHasImages())) {
                            // getQuesHasImages must be a decimal integer string. Otherwise
                            // Integer.parseInt throws NumberFormatException, which is not caught
                            // here, so construction fails. A count of zero or less adds no image
                            // panel.
                            if (Integer.parseInt(field.getQuesHasImages()) > 0) {
                                // Top padding table: tablet 10 in landscape and 13 otherwise;
                                // phone 22 in landscape and 0 otherwise. Every branch below uses
                                // it except a tablet with a non-empty sub label, which uses 10.
                                int paddingTop = 0;
                                if (Util.isTablet(context)) {
                                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        paddingTop = 10;
                                    } else {
                                        paddingTop = 13;
                                    }
                                } else {
                                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        paddingTop = 22;
                                    } else {
                                        paddingTop = 0;
                                    }
                                }
                                // Each branch builds the same picture panel, with the image count
                                // and the "AutoCompleteText" tag; they differ only in top padding.
                                // A subtitle that is not JSON, or that lacks the LangCode key,
                                // throws inside the try, and then no picture panel is added at
                                // all.
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(field.getSubTitle());
                                            if (!TextUtils.isEmpty(jsonObject.getString(LangCode))) {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass picture_class = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, 0, "AutoCompleteText");
                                                    LinearLayout pictureuploadLayout = picture_class.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                                    addView(pictureuploadLayout);
                                                } else {
                                                    UploadPictureClass picture_class = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, paddingTop, 0, "AutoCompleteText");
                                                    LinearLayout pictureuploadLayout = picture_class.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                                    addView(pictureuploadLayout);
                                                }
                                            } else {
                                                UploadPictureClass picture_class = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, paddingTop, 0, "AutoCompleteText");
                                                LinearLayout pictureuploadLayout = picture_class.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                                addView(pictureuploadLayout);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        UploadPictureClass picture_class = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, paddingTop, 0, "AutoCompleteText");
                                        LinearLayout pictureuploadLayout = picture_class.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                        addView(pictureuploadLayout);
                                    }
                                } else {
                                    UploadPictureClass picture_class = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, paddingTop, 0, "AutoCompleteText");
                                    LinearLayout pictureuploadLayout = picture_class.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                                    addView(pictureuploadLayout);
                                }

                            }
                        }
                        break;

                }
            }
        }


        // The placeholder is added first, so the spinner opens on "Select One" and position 0 maps
        // to an empty id and pin.
        temp = new ArrayList<>();
        temp.add(new SpinnerServerDetailItem("Select One", "", "", false));
        for (int j = 0; j < Servers.size(); j++)
            temp.add(new SpinnerServerDetailItem(Servers.get(j).toString(), Servers.get(j).getServerId(),Servers.get(j).getPin(),false));


        // The adapter row layout is chosen by display layout, font type and theme. The light theme
        // uses the dark_ resources and the dark theme uses the light_ ones. A font type or theme
        // outside small/medium/large and light/dark matches no branch and leaves phoneAdapter
        // null, and that null is what gets set on the spinner.
        if (fieldDisplayLayout.equalsIgnoreCase("double")) {
            if (fonttype.equalsIgnoreCase("small") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_small_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("medium") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_medium_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("large") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_large_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("small") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_small_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("medium") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_medium_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("large") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_large_double_column_view, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);

        } else {
            if (fonttype.equalsIgnoreCase("small") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_small, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("medium") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_medium, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("large") && theme.equalsIgnoreCase("light"))
                phoneAdapter = new ServerListAdapter(context, R.layout.dark_customtext_for_spinner_large, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("small") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_small, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("medium") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_medium, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
            else if (fonttype.equalsIgnoreCase("large") && theme.equalsIgnoreCase("dark"))
                phoneAdapter = new ServerListAdapter(context, R.layout.light_customtext_for_spinner_large, temp, textfield_textsize, style_class.getFontFamily(),field.isOld(),style_class);
        }

        // rl overlays the dropdown-arrow TextView on the spinner. setMargins edits the caller's
        // params object, adding a 5 px end margin.
        rl = new RelativeLayout(context);
        params.setMargins(0, 0, 5, 0);
        rl.setLayoutParams(params);
        // The spinner receives this layout and the field's required flag. Its own validity flag,
        // set by setValidation, is what isEnteredValueValid reports.
        customizeSpinner = new CustomizeSpinner(context, this, field.getRequired());

        customizeSpinner.setDropDownVerticalOffset(0);
        customizeSpinner.setDropDownWidth(LayoutParams.MATCH_PARENT);
        customizeSpinner.setLayoutParams(params);
        customizeSpinner.setPadding(2, 0, 2, 0);
        customizeSpinner.setBackgroundResource(android.R.color.transparent);

        // The popup list background and the closed spinner's stroked, rounded background both come
        // from the Style colours. getFontColor_Value must be a parseable colour, or
        // Color.parseColor throws out of the constructor.
        customizeSpinner.setPopupBackgroundDrawable(new ButtonDrawableTemplates().getDrawableDropdownBG(style_class.getFontColor_Value(), style_class.getBgColor(), Constant.BUTTON_BORDER_WIDTH, Constant.BUTTON_RADIUS));
        customizeSpinner.setTag(field.getFieldName());
        new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()), (int) context.getResources().getDimension(R.dimen.ring_width), (int) context.getResources().getDimension(R.dimen.element_corner_radius));
        new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()), 2, Constant.BUTTON_RADIUS);
        customizeSpinner.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
        LinearLayout.LayoutParams layoutParams_customizeSpinner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Spinner height is the pixel height of a background bitmap matched to the font type, with
        // medium as the fallback for any type other than small or large. Landscape two-column
        // fields use the _double_column_view bitmaps; every other case uses the plain ones. Each
        // drawable must be a BitmapDrawable or the cast throws.
        LinearLayout.LayoutParams ll = null;
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
             if (style_class.getFontType().equalsIgnoreCase("small")) {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("double"))  {
             if (style_class.getFontType().equalsIgnoreCase("small"))
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
            else if (style_class.getFontType().equalsIgnoreCase("large"))
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
            else
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());

        }  else {
             if (style_class.getFontType().equalsIgnoreCase("small")) {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }

        // Landscape mode insets the spinner by one eighth of the screen width on each side and
        // centres it. On a display 1280 px wide that is 160 px per side, leaving 960 px. The
        // context is cast to Activity, which throws if it is not one.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            DisplayMetrics displayMetrics = new DisplayMetrics();

            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ll.setMargins(displayMetrics.widthPixels/8,0,displayMetrics.widthPixels/8,0);
            ll.gravity=Gravity.CENTER_HORIZONTAL;
        }
        // This replaces the shared params set on the spinner earlier, so after this only rl keeps
        // the caller's params object.
        customizeSpinner.setLayoutParams(ll);
        customizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // position indexes temp because the adapter was built over it. The entry's string
                // form is matched back to temp to get the id and pin, so two servers with the same
                // text both resolve to the first match.
                selectedIndex = position;
                FieldValue = getServerId(customizeSpinner.getItemAtPosition(position).toString());
                // The pin is stored in a static field, so it is shared by every instance, and the
                // most recent selection anywhere overwrites it.
                StaticVariables.staffLoginPin = getServerPin(customizeSpinner.getItemAtPosition(position).toString());
                // In multi-screen mode both ScreenLayouts hooks are called after every selection,
                // passing this field's type. screenLayouts must already be set, or this throws
                // NullPointerException.
                if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                    screenLayouts.getDataToCheckForValueFieldDisplayLogic();
                    screenLayouts.onFieldDisplayDataChanged(field.getFieldType());
                }

                valueReturned = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                valueReturned = false;
            }
        });

        // Any later adapter passed to setAdapter must list the same entries as temp, because the
        // listener resolves ids and pins by matching entry text against temp.
        customizeSpinner.setAdapter(phoneAdapter);

        rl.addView(customizeSpinner);
        // The arrow is a FontAwesome glyph from the drop_down_icon string, aligned to the end of
        // rl and centred vertically. The 300 px end margin is a raw pixel value and is not scaled
        // by density.
        TextView tv_drawable_icon = new TextView(context);
        RelativeLayout.LayoutParams lp_btn_drawable_icon = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp_btn_drawable_icon.setMarginEnd(300);
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
            lp_btn_drawable_icon.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        else
            lp_btn_drawable_icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp_btn_drawable_icon.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tv_drawable_icon.setLayoutParams(lp_btn_drawable_icon);
        tv_drawable_icon.setBackgroundResource(android.R.color.transparent);
        tv_drawable_icon.setGravity(Gravity.CENTER);
        tv_drawable_icon.setText(getResources().getString(R.string.drop_down_icon));
        // The glyph size comes from pixel dimensions chosen by font type, with medium as the
        // fallback for any type other than small or large.
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            tv_drawable_icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_small));
        } else if (style_class.getFontType().equalsIgnoreCase("large")) {
            tv_drawable_icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_large));
        } else {
            tv_drawable_icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dropdowm_icon_medium));
        }

        // The value colour is shown at half alpha; for an opaque colour, adjustAlpha gives alpha
        // 128.
        tv_drawable_icon.setTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()), .5f));
        tv_drawable_icon.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf"));

        tv_drawable_icon.setPaddingRelative((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0, (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0);
        rl.addView(tv_drawable_icon);

        // Starts as no selection; the listener moves it when an entry is chosen.
        selectedIndex = 0;
        // The error line goes above the dropdown row, and both are added after the label and
        // media, so they end the block.
        addView(getValidationMessagelayout());
        addView(rl);
        // For staff login "SP", the spinner is hidden with INVISIBLE, which keeps its space.
        // getFieldData then reports a fixed value instead of the selection.
        if (staffLogin!=null) {
            if (staffLogin.equalsIgnoreCase("SP")) {
                customizeSpinner.setVisibility(INVISIBLE);
            }
        }


    }

    /**
     * Scans temp linearly and returns the id of the first item that equals the given entry text,
     * or "" when none does. The placeholder's id is "", so choosing "Select One" also yields "".
     */
    private String getServerId(String name) {
        for (int j = 0; j < temp.size(); j++) {
            if (temp.get(j).equals(name)) {
               return temp.get(j).getItemId();
            }
        }
        return "";
    }

    /**
     * Same scan as getServerId, but returns the pin. Because both stop at the first match for the
     * same text, the id and pin always come from the same temp entry.
     */
    private String getServerPin(String name) {
        for (int j = 0; j < temp.size(); j++) {
            if (temp.get(j).equals(name)) {
                return temp.get(j).getItemPin();
            }
        }
        return "";
    }

    /**
     * Builds the submission payload. In "SP" mode it sends FieldName "ServerName" with the value
     * held in StaticVariables.SNPCaseFieldId, and has no IsRating or FieldCategory keys. Otherwise
     * it sends FieldValue, which is "" until a selection or onSubmitClick. With org.json, putting
     * a null value removes the key instead of storing null.
     */
    public JSONObject getFieldData() {
        if (staffLogin!=null && staffLogin.equalsIgnoreCase("SP")){
            JSONObject fieldJsonObject=new JSONObject();
            try {
                fieldJsonObject.put("FieldId", FieldId);
                fieldJsonObject.put("FieldName","ServerName");
                fieldJsonObject.put("FieldValue", StaticVariables.SNPCaseFieldId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return fieldJsonObject;
        }else {
            JSONObject fieldJsonObject=new JSONObject();
            try {
                fieldJsonObject.put("FieldId",FieldId);
                fieldJsonObject.put("FieldName",FieldName);
                fieldJsonObject.put("IsRating",field.getIsRating());
                fieldJsonObject.put("FieldValue",FieldValue);
                fieldJsonObject.put("FieldCategory",field.getFieldCategory());
                Log.d("JSONOBJ",""+fieldJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return fieldJsonObject;
        }
    }


    /**
     * Shows the error line. The generic required-field message is replaced by the server-specific
     * one, and any other text is shown as given. For example, setValidation passes the
     * not-in-branch-list message, which appears unchanged. The context must implement
     * HaveToScrollUpChecker, or the cast below throws.
     */
    public void setError(CharSequence error) {
        if (error.equals(context.getResources().getString(R.string.Value_is_required_in_this_field))) {
            validationTextView.setText(context.getResources().getString(R.string.Please_enter_a_server_name));
            validationTextView.setTextColor(getResources().getColor(R.color.Red));
        } else {
            validationTextView.setText(error);
        }
        validationTextView.setTextColor(getResources().getColor(R.color.Red));
        validationTextView.setVisibility(VISIBLE);
        // scroll up to this field once when the error is shown
        if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {
            // The flag is cleared before the scroll attempt. Later error calls therefore skip
            // scrolling until the flag is set again, even when no CustomScrollView was found two
            // or three levels up. getTop is measured against the immediate parent.
            try {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                if (getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) getParent().getParent()).scrollTo(0, getTop());
                } else if (getParent().getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) getParent().getParent().getParent()).scrollTo(0, getTop());
                } else {
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }
            } catch (ClassCastException exception) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }


    /**
     * Replaces the adapter on the inner spinner. Ids are still resolved through temp, so the new
     * adapter must present the same entries in the same order.
     */
    public void setAdapter(ServerListAdapter adapter) {
        customizeSpinner.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        customizeSpinner.setOnItemClickListener(listener);
    }

    /**
     * Listener setters and clearFocus are redirected to the inner spinner, which is the focusable
     * input; the layout itself does not register them.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        customizeSpinner.setOnFocusChangeListener(listener);
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        customizeSpinner.setOnKeyListener(listener);
    }

    @Override
    public void clearFocus() {
        customizeSpinner.clearFocus();
    }

    /**
     * INVISIBLE rather than GONE keeps the error row's fixed height, so the dropdown does not move
     * when errors appear or disappear. The null check allows calls when init has not run.
     */
    public void hideError() {
        if (validationTextView != null)
            validationTextView.setVisibility(INVISIBLE);
    }


    /**
     * Returns the choice to the placeholder. selectedIndex is reset at once, but FieldValue is
     * recomputed only when the spinner reports the new selection or onSubmitClick runs. The
     * placeholder JSON sets autofill hints for the current language, falling back to LangCode; a
     * non-JSON placeholder sets nothing.
     */
    public void reSetFieldData() {
        selectedIndex = 0;
        customizeSpinner.setSelection(0);
        try {
            JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
            if (jsonObject.has(currentSelectedLang))
                customizeSpinner.setAutofillHints(jsonObject.getString(currentSelectedLang));
            else {
                customizeSpinner.setAutofillHints(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when a real server entry is chosen, because position 0 is the "Select One"
     * placeholder.
     */
    public boolean isValueSelected() {
        if (selectedIndex == 0) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Re-localises the label and autofill hint when the form language changes to str, falling back
     * to the LangCode entry when str is missing. If neither key exists, the JSON exception leaves
     * the previous text. If an error was showing, validation runs again so the error matches the
     * current selection. A label must have been built in init.
     */
    public void updateLabletext(String str) {
        boolean isError = false;
        if (validationTextView.getVisibility() == VISIBLE) {
            isError = true;
        }
        currentSelectedLang = str;
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(str))
                mainText_View.setText(jsonObject.getString(str));
            else {
                mainText_View.setText(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(mainText_View.getText().toString())){
                if (field_output_map!=null){
                    mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
                }else {
                    mainText_View.setText(Util.splitString(mainText_View.getText().toString()));
                }
            }
        } catch (Exception e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
            if (jsonObject.has(str))
                customizeSpinner.setAutofillHints(jsonObject.getString(str));
            else {
                customizeSpinner.setAutofillHints(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isError)
            setValidation();
    }

    /**
     * Only a required flag of exactly "1" enforces a choice. Any other value, including "0" or "",
     * marks the field valid and hides the error. A required field still on the placeholder is
     * marked invalid on the spinner and shows the not-in-branch-list message.
     */
    public void setValidation() {
        try {
            if (field.getRequired().equals("1")) {
                if (isValueSelected() == false) {
                    customizeSpinner.setEnteredValueValid(false);
                    setError(context.getResources().getString(R.string.Entered_server_name_is_not_in_branch_list));
                } else {
                    customizeSpinner.setEnteredValueValid(true);
                    hideError();
                }
            } else {
                customizeSpinner.setEnteredValueValid(true);
                hideError();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    private boolean checkEnteredValueInList() {
        boolean isMatchFound = false;
        for (int i = 0; i < phoneAdapter.getCount(); i++) {
            if (customizeSpinner.getSelectedItem().toString().trim().equalsIgnoreCase(phoneAdapter.getItem(i).getItemName().trim())) {
                isMatchFound = true;
                break;
            }
        }
        return isMatchFound;
    }


    /**
     * Builds a fixed-height row with a weight sum of 1, holding the error TextView at width 0 so
     * that its weight sets its share of the row. The TextView starts INVISIBLE so its height is
     * reserved from the start.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout wrapper = new LinearLayout(context);

        wrapper.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams wrapperLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        wrapperLayoutParams.gravity = Gravity.BOTTOM;
        wrapper.setLayoutParams(wrapperLayoutParams);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.setWeightSum(1);
        validationTextView = new TextViewWithCustomTypeFace(context);

        LinearLayout.LayoutParams validationTextViewLayoutParams = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));
        // The weight is 0.5 for landscape single-column fields, 1 for landscape double-column
        // fields, and 0.8 in every other mode.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            if (field.getDisplayLayout().equalsIgnoreCase("single"))
                validationTextViewLayoutParams.weight = .5f;
            else
                validationTextViewLayoutParams.weight = 1f;
        }else {
            validationTextViewLayoutParams.weight = .8f;
        }
        validationTextViewLayoutParams.gravity = Gravity.BOTTOM;


        // Landscape single-column fields get the same one-eighth screen-width side margins as the
        // spinner, so the message lines up with it.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")&&
                field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            validationTextViewLayoutParams.setMargins(displayMetrics.widthPixels/8,0,displayMetrics.widthPixels/8,0);
        }

        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message size is a pixel dimension, unlike the label's dip size.
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        validationTextView.setLayoutParams(validationTextViewLayoutParams);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        validationTextView.setVisibility(INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        wrapper.addView(validationTextView);
        return wrapper;
    }

    /**
     * Scales only the alpha channel by factor and keeps RGB, rounding to nearest. An opaque colour
     * (alpha 255) with factor 0.5 gives 127.5, which rounds to 128.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Builds the sub label TextView and stores it in mainSubText_View. Text direction is forced
     * right-to-left for ar_AE, he_IL and dv_MV. Landscape uses smaller margins (dp_5 above, dp_2
     * below) than other modes (dp_10, dp_4). The text is the subtitle's LangCode entry, or the raw
     * subtitle string when that key is absent.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);
        if (!TextUtils.isEmpty(LangCode)&& LangCode.equals("ar_AE")||
                !TextUtils.isEmpty(LangCode)&& LangCode.equals("he_IL")||
                !TextUtils.isEmpty(LangCode)&& LangCode.equals("dv_MV")
        ){
            mainSubText_View.setTextDirection(TEXT_DIRECTION_RTL);
        }
        LinearLayout.LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            layoutParams1.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            layoutParams1.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        mainSubText_View.setLayoutParams(layoutParams1);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        try {
            JSONObject jsonObject = new JSONObject(field.getSubTitle());
            String text = "";
            if (jsonObject.has(LangCode)) {
                text = jsonObject.getString(LangCode);
            } else {
                text = field.getSubTitle();
            }
            mainSubText_View.setText(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the label, exceptions from Util.splitString are not caught here and propagate out
        // of init.
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
            if (field_output_map != null) {
                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
            } else {
                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString()));
            }
        }

        // A missing, malformed or empty label colour falls back to black here, because parseColor
        // throws on each of them and the catch sets black.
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
        // Maps the label size to a smaller sub label size using ranges that include their upper
        // bound. The default 21 falls in (20, 23] and gives 15; 18 gives 14. Sizes of 10 or less
        // just subtract 2, so 10 gives 8, and anything above 59 gives 30.
        float size_of_sub_lable = 0;
        if (size_of_lable <= 10)
            size_of_sub_lable = size_of_lable - 2;
        else if (size_of_lable > 10 && size_of_lable <= 11)
            size_of_sub_lable = 9;
        else if (size_of_lable > 11 && size_of_lable <= 14)
            size_of_sub_lable = 10;
        else if (size_of_lable > 14 && size_of_lable <= 16)
            size_of_sub_lable = 12;
        else if (size_of_lable > 16 && size_of_lable <= 17)
            size_of_sub_lable = 13;
        else if (size_of_lable > 17 && size_of_lable <= 20)
            size_of_sub_lable = 14;
        else if (size_of_lable > 20 && size_of_lable <= 23)
            size_of_sub_lable = 15;
        else if (size_of_lable > 23 && size_of_lable <= 26)
            size_of_sub_lable = 16;
        else if (size_of_lable > 26 && size_of_lable <= 28)
            size_of_sub_lable = 17;
        else if (size_of_lable > 28 && size_of_lable <= 30)
            size_of_sub_lable = 18;
        else if (size_of_lable > 30 && size_of_lable <= 32)
            size_of_sub_lable = 19;
        else if (size_of_lable > 32 && size_of_lable <= 35)
            size_of_sub_lable = 20;
        else if (size_of_lable > 35 && size_of_lable <= 38)
            size_of_sub_lable = 21;
        else if (size_of_lable > 38 && size_of_lable <= 41)
            size_of_sub_lable = 21.5f;
        else if (size_of_lable > 41 && size_of_lable <= 44)
            size_of_sub_lable = 22;
        else if (size_of_lable > 44 && size_of_lable <= 47)
            size_of_sub_lable = 23;
        else if (size_of_lable > 47 && size_of_lable <= 50)
            size_of_sub_lable = 25;
        else if (size_of_lable > 50 && size_of_lable <= 53)
            size_of_sub_lable = 26;
        else if (size_of_lable > 53 && size_of_lable <= 56)
            size_of_sub_lable = 27;
        else if (size_of_lable > 56 && size_of_lable <= 59)
            size_of_sub_lable = 28;
        else if (size_of_lable > 59)
            size_of_sub_lable = 30;

        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_sub_lable);

        return mainSubText_View;
    }

    /**
     * Reports the spinner's validity flag, as last set by setValidation.
     */
    public boolean isEnteredValueValid() {
        return customizeSpinner.isEnteredValueValid();
    }

    /**
     * Validation runs first. Then the id and pin are recomputed from the spinner's current entry,
     * so the payload reflects the visible choice even if no selection callback has arrived.
     */
    @Override
    public void onSubmitClick() {
        setValidation();
        FieldValue = getServerId(customizeSpinner.getSelectedItem().toString());
        StaticVariables.staffLoginPin = getServerPin(customizeSpinner.getSelectedItem().toString());
    }


    /**
     * Null when the category string did not match a FeedBackDataCategory constant at construction.
     */
    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

    /**
     * Must be called before any selection or display-logic check when the is_multiple_screen
     * preference is true, because both read screenLayouts without a null check.
     */
    public void setScreenLayout(ScreenLayouts screenLayouts) {
        this.screenLayouts = screenLayouts;
    }

    /**
     * Returns the same keys and values as getFieldData, including the fixed "SP" case, so display
     * logic and submission see identical data.
     */
    public  JSONObject getFieldDataForDisplayLogic(){
        if (staffLogin!=null && staffLogin.equalsIgnoreCase("SP")){
            JSONObject fieldJsonObject=new JSONObject();
            try {
                fieldJsonObject.put("FieldId", FieldId);
                fieldJsonObject.put("FieldName","ServerName");
                fieldJsonObject.put("FieldValue", StaticVariables.SNPCaseFieldId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return fieldJsonObject;
        }else {
            JSONObject fieldJsonObject=new JSONObject();
            try {
                fieldJsonObject.put("FieldId",FieldId);
                fieldJsonObject.put("FieldName",FieldName);
                fieldJsonObject.put("IsRating",field.getIsRating());
                fieldJsonObject.put("FieldValue",FieldValue);
                fieldJsonObject.put("FieldCategory",field.getFieldCategory());
                Log.d("JSONOBJ",""+fieldJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return fieldJsonObject;
        }
    }

    /**
     * Evaluates this field's display-logic rules against the current answers and returns a
     * boolean. Null or empty answer data, a null expression, or no deciding branch all give true.
     * A one-character expression means a single-rule check; otherwise Util.convertExpression
     * yields groups of 1-based rule positions. One group uses the any-true helpers, groups that
     * include a multi-rule group are evaluated one by one, and single-rule groups use the all-true
     * helpers.
     */
    public boolean checkForDisplayLogicValue() {
        HashMap<String,String> post_mid_choice_id_actions_map=new HashMap<>();
        HashMap<String,String> option_id_actions_map=new HashMap<>();
        HashMap<String,String> field_id_actions_map=new HashMap<>();
        List<String> post_mid_field_id_list=new ArrayList<>();
        List<String> inputed_field_id_list=new ArrayList<>();
        List<String> actions_to_take_list=new ArrayList<>();
        List<String> post_mid_choice_id_list=new ArrayList<>();
        List<String> ref_values=new ArrayList<>();
        List<String> selected_choice_id_list=new ArrayList<>();
        List<String> selected_option_id_list=new ArrayList<>();
        List<List<Integer>> converted_expression_list_list=new ArrayList<>();
        List<Integer> converted_expression_list=new ArrayList<>();
        boolean no_grouping_needed=false,is_any_logic_fire=false,is_all_logic_fire=false;
        // A one-character expression skips conversion. A null expression leaves the group list
        // empty, so neither grouped branch runs and the method ends with the final true.
        if (mDisplayLogicExpression!=null) {
            if (mDisplayLogicExpression.length() == 1) {
                no_grouping_needed = true;
            } else {
                converted_expression_list_list = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", converted_expression_list_list.toString());
            }
        }
        List<List<String>> facts = new ArrayList<>();
        int groupsfound=0,stringGropusFound=0, SimpleStringGropusFound=0;
        // With one group, its indices are flattened and SimpleStringGropusFound marks the
        // single-group path, but only if the group is non-empty. With several groups, groupsfound
        // is set, and stringGropusFound is also set when any group holds more than one index. For
        // example, [[1,2],[3]] sets both flags, while [[1],[2]] sets only groupsfound.
        if (converted_expression_list_list!=null&&converted_expression_list_list.size() > 0){
            if (converted_expression_list_list.size()<=1){
                for (int i = 0; i < converted_expression_list_list.size(); i++) {
                    for (int j = 0; j <converted_expression_list_list.get(i).size(); j++) {
                        converted_expression_list.add(converted_expression_list_list.get(i).get(j));
                        Log.d("ConvertedExpression:", "" + converted_expression_list_list.get(i).get(j));
                        SimpleStringGropusFound=1;
                    }
                }
            }else {
                for (int i = 0; i < converted_expression_list_list.size(); i++) {
                    Log.d("ConvertedExpression:", "" + converted_expression_list_list.get(i));
                    if (converted_expression_list_list.get(i).size() > 1)
                        stringGropusFound = 1;
                }
                groupsfound=1;
            }
        }

        JSONArray jsonArrayToCheck=null;
        boolean multi_screen_exists=false;
        // Answers come from the current screen in multi-screen mode and from the activity
        // otherwise. Each answer element must carry FieldId and FieldValue.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            jsonArrayToCheck = screenLayouts.getDataToCheckForDisplayLogic();
            multi_screen_exists = true;
        } else {
            jsonArrayToCheck = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }
        if (jsonArrayToCheck!=null&&jsonArrayToCheck.length() > 0) {
            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            String mFieldId="";
            // Builds lists indexed by rule position, plus three maps from choice id, field id and
            // option id to action. A duplicate key keeps the last rule's action, and a null option
            // id becomes a null key. mFieldId ends as the last rule's field id, which the
            // single-rule FL and NF checks use.
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    mFieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    actions_to_take_list.add(mDisplayLogicList.get(i).getmActionTaken());
                    post_mid_choice_id_list.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());

                    ref_values.add(mDisplayLogicList.get(i).getmRefValue());
                    if (mDisplayLogicList.get(i).getmOptionId()!=null)
                        selected_option_id_list.add(mDisplayLogicList.get(i).getmOptionId());
                    post_mid_field_id_list.add(mFieldId);
                    post_mid_choice_id_actions_map.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    field_id_actions_map.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    option_id_actions_map.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());
                }
            }
            String mFieldValue = "";
            // Normalises each answer value into selected_choice_id_list. With a dash, the segment
            // after the first dash is used, so "12-345" gives "345"; with a comma, every piece is
            // added, so "a,b" adds a and b. mFieldValue is not reset per answer, so a comma value,
            // or a dash split with fewer than two parts, adds the previous answer's value ("" for
            // the first).
            for (int i = 0; i < jsonArrayToCheck.length(); i++) {
                List<String> tempStringList=new ArrayList<>();
                JSONObject jsonObject = null;
                try {
                    jsonObject = jsonArrayToCheck.getJSONObject(i);
                    String inputted_field_id = jsonObject.getString("FieldId");
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String[] f_val = jsonObject.getString("FieldValue").split("-");
                        if (f_val.length>=2) {
                            mFieldValue = f_val[1];
                        }
                    }else if (jsonObject.getString("FieldValue").contains(",")) {
                        String[] f_val = jsonObject.getString("FieldValue").split(",");
                        tempStringList.addAll(Arrays.asList(f_val));
                    } else {
                        mFieldValue = jsonObject.getString("FieldValue");
                    }
                    inputed_field_id_list.add(inputted_field_id);
                    selected_choice_id_list.add(mFieldValue);
                    if (tempStringList.size()>0)
                        selected_choice_id_list.addAll(tempStringList);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            HashMap<String,Boolean> main_map=new HashMap<>();
            HashMap<String,Boolean> ac_map=new HashMap<>();
            HashMap<String,Boolean> ac_map_mini=new HashMap<>();
            // On the single-group path, each rule's action selects a helper that runs over every
            // rule with that kind of key, and the result is stored per action code, so ac_map
            // holds at most one entry per code. The loop below gives true when any entry is true,
            // false when all are false, and true for an empty map.
            if (!no_grouping_needed){
                if (SimpleStringGropusFound==1){
                    for (int k = 0; k < mDisplayLogicList.size(); k++) {
                        String check_type1 = checkActionType(actions_to_take_list.get(k));
                        if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (actions_to_take_list.get(k)) {
                                case "SL": {
                                    if (!checkANDConditionForSLNS(post_mid_choice_id_actions_map, selected_choice_id_list)) {
                                        ac_map.put("SL", false);
                                    } else {
                                        ac_map.put("SL", true);
                                    }
                                    break;
                                }
                                case "NS": {
                                    if (!checkANDConditionForSLNS(post_mid_choice_id_actions_map, selected_choice_id_list)) {
                                        ac_map.put("NS", false);
                                    } else {
                                        ac_map.put("NS", true);
                                    }
                                    break;
                                }
                            }
                        }
                        if (check_type1.contains("compareValueWithRefValue")) {
                            switch (actions_to_take_list.get(k)) {
                                case "EQ": {
                                    if (!checkAndConditionEQNEQ(option_id_actions_map, selected_choice_id_list)) {
                                        ac_map.put("EQ", false);
                                    } else {
                                        ac_map.put("EQ", true);
                                    }
                                    break;
                                }
                                case "NEQ": {
                                    if (!checkAndConditionEQNEQ(option_id_actions_map, selected_choice_id_list)) {
                                        ac_map.put("NEQ", false);
                                    } else {
                                        ac_map.put("NEQ", true);
                                    }
                                    break;
                                }
                                case "FL": {
                                    if (!checkAndConditionFLNF(multi_screen_exists, field_id_actions_map, inputed_field_id_list)) {
                                        ac_map.put("FL", false);
                                    } else {
                                        ac_map.put("FL", true);
                                    }
                                    break;
                                }
                                case "NF": {
                                    if (!checkAndConditionFLNF(multi_screen_exists, field_id_actions_map, inputed_field_id_list)) {
                                        ac_map.put("NF", false);
                                    } else {
                                        ac_map.put("NF", true);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    is_all_logic_fire=true;
                    Iterator<Map.Entry<String, Boolean>> iterator = ac_map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Boolean> entry = iterator.next();
                        if (entry.getValue()) {
                            Log.d("ANDCondition failed", "" + entry.getValue());
                            is_all_logic_fire=true;
                            break;
                        } else {
                            Log.d("ANDCondition passed", "" + entry.getValue());
                            is_all_logic_fire=false;
                        }
                    }
                    return is_all_logic_fire;
                }
                else if (groupsfound==1){
                    if (stringGropusFound==1){
                        if (converted_expression_list_list.size()>1){
                            // Groups are evaluated in turn over copies of their indices. Index n
                            // refers to rule n-1, so every index must lie between 1 and the rule
                            // count, or get throws IndexOutOfBoundsException.
                            List<List<Integer>> ec_members_copy = new ArrayList<>();
                            for (List<Integer> original : converted_expression_list_list) {
                                List<Integer> copy = new ArrayList<>(original);
                                ec_members_copy.add(copy);
                            }
                            for (List<Integer> integers : ec_members_copy) {
                                Log.d("Sublist: ", "" + integers);
                                // Cleared per group, so each group's pass or fail depends only on
                                // its own entries.
                                ac_map_mini.clear();
                                // the result carries over between conditions of the same group
                                boolean operation_result = false;
                                for (int j = 0; j < integers.size(); j++) {
                                    // Per rule: SL is true when the answers lack the rule's choice
                                    // id, and NS when they contain it. EQ is true when its option
                                    // id is absent, and NEQ when it is present. FL is true when
                                    // its field is not filled, and NF when it is. Actions without
                                    // a case add no entry.
                                    int ac_index = integers.get(j);
                                    ac_index = ac_index - 1;
                                    Log.d("INDEX", "" + ac_index);
                                    String check_type1 = checkActionType(actions_to_take_list.get(ac_index));
                                    if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                                        switch (actions_to_take_list.get(ac_index)) {
                                            case "SL": {
                                                Log.d("FVl::", selected_choice_id_list.get(0).toString());
                                                if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    Log.d("FVlA::", post_mid_choice_id_list.get(ac_index));
                                                    Log.d("FVlA::", selected_choice_id_list.toString());
                                                    operation_result = !selected_choice_id_list.contains(post_mid_choice_id_list.get(ac_index));
                                                }
                                                // Random five-character keys keep each rule's result
                                                // as a separate entry. A key per action code would
                                                // let a second SL rule in the same group overwrite
                                                // the first.
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                            case "NS": {
                                                if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    operation_result =selected_choice_id_list.contains(post_mid_choice_id_list.get(ac_index));
                                                }
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                        }
                                    } else if (check_type1.contains("compareValueWithRefValue")) {
                                        switch (actions_to_take_list.get(ac_index)) {
                                            case "EQ": {
                                                for (String s : Collections.singletonList(mDisplayLogicList.get(ac_index).getmOptionId())) {
                                                    operation_result = !selected_choice_id_list.contains(s);
                                                }
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                            case "NEQ": {
                                                for (String s : Collections.singletonList(mDisplayLogicList.get(ac_index).getmOptionId())) {
                                                    operation_result = selected_choice_id_list.contains(s);
                                                }
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                            case "FL": {
                                                for (String field_id : Collections.singletonList(post_mid_field_id_list.get(ac_index))) {
                                                    if (multi_screen_exists)
                                                        operation_result=!screenLayouts.checkIsValueFilled(field_id);
                                                    else
                                                        operation_result=!((FeedbackFormActivity) context).checkIsValueFilled(field_id);
                                                }
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                            case "NF": {
                                                for (String field_id : Collections.singletonList(post_mid_field_id_list.get(ac_index))) {
                                                    if (multi_screen_exists)
                                                        operation_result=screenLayouts.checkIsValueFilled(field_id);
                                                    else
                                                        operation_result=((FeedbackFormActivity) context).checkIsValueFilled(field_id);
                                                }
                                                ac_map_mini.put(UUID.randomUUID().toString().substring(0, 5), operation_result);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // A group passes when at least one of its entries is true; an
                                // empty group also passes. The first group with no true entry ends
                                // the method with false. Example: SL on c1, NS on c2, NEQ on o3,
                                // groups [[1,2],[3]]. Answers [c2, o3] pass both groups and give
                                // true; answers [c1] make group 1 all false and give false.
                                is_any_logic_fire=true;
                                Iterator<Map.Entry<String, Boolean>> iterator = ac_map_mini.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, Boolean> entry = iterator.next();
                                    if (entry.getValue()) {
                                        Log.d("ANDCondition failed", "" + entry.getValue());
                                        is_any_logic_fire = true;
                                        break;
                                    } else {
                                        Log.d("ANDCondition passed", "" + entry.getValue());
                                        is_any_logic_fire = false;
                                    }
                                }
                                if (!is_any_logic_fire) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }else {
                        // Single-rule groups use the same per-code storage as the single-group
                        // path but call the all-true helpers.
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String check_type1 = checkActionType(actions_to_take_list.get(i));
                            if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (actions_to_take_list.get(i)) {
                                    case "SL": {
                                        if (checkORConditionForSLNS(post_mid_choice_id_actions_map, selected_choice_id_list)) {
                                            ac_map.put("SL", true);
                                        } else {
                                            ac_map.put("SL", false);
                                        }
                                        break;
                                    }
                                    case "NS": {
                                        if (checkORConditionForSLNS(post_mid_choice_id_actions_map, selected_choice_id_list)) {
                                            ac_map.put("NS", true);
                                        } else {
                                            ac_map.put("NS", false);
                                        }
                                        break;
                                    }
                                }
                            }
                            if (check_type1.contains("compareValueWithRefValue")) {
                                switch (actions_to_take_list.get(i)) {
                                    case "EQ": {
                                        if (checkORConditionEQNEQ(option_id_actions_map, selected_choice_id_list)) {
                                            ac_map.put("EQ", true);
                                        } else {
                                            ac_map.put("EQ", false);
                                        }
                                        break;
                                    }
                                    case "NEQ": {
                                        if (checkORConditionEQNEQ(option_id_actions_map, selected_choice_id_list)) {
                                            ac_map.put("NEQ", true);
                                        } else {
                                            ac_map.put("NEQ", false);
                                        }
                                        break;
                                    }
                                    case "FL": {
                                        if (checkORConditionFLNF(multi_screen_exists, field_id_actions_map, inputed_field_id_list)) {
                                            ac_map.put("FL", true);
                                        } else {
                                            ac_map.put("FL", false);
                                        }
                                        break;
                                    }
                                    case "NF": {
                                        if (checkORConditionFLNF(multi_screen_exists, field_id_actions_map, inputed_field_id_list)) {
                                            ac_map.put("NF", true);
                                        } else {
                                            ac_map.put("NF", false);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // The result is false when any stored entry is false, and true otherwise,
                        // including for an empty map.
                        boolean operation_result=true;
                        Set<Map.Entry<String, Boolean>> entrySet = ac_map.entrySet();
                        for (Map.Entry<String, Boolean> entry : entrySet) {
                            Boolean value = entry.getValue();
                            if (!value) {
                                operation_result=false;
                                break;
                            } else {
                                operation_result=true;
                            }
                        }
                        return operation_result;
                    }
                }
            } else {
                // In single-rule mode, the first rule whose action has a case decides the result
                // at once. SL and NS test only the first choice id collected, EQ and NEQ the first
                // option id, and FL and NF the last rule's field id held in mFieldId. An EQ or NEQ
                // with no option ids breaks out and moves on to the next rule.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String check_type1 = checkActionType(actions_to_take_list.get(i));
                    if (check_type1.contains("compareValueWithPreMongifiedChoiceId")) {
                        for (String s : post_mid_choice_id_list) {
                            switch (actions_to_take_list.get(i)) {
                                case "SL": {
                                    return !selected_choice_id_list.contains(s);
                                }
                                case "NS": {
                                    if (!selected_choice_id_list.contains(s)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    if (check_type1.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArrayToCheck.toString());

                        switch (actions_to_take_list.get(i)) {
                            case "EQ": {
                                for (String s : selected_option_id_list) {
                                    return !selected_choice_id_list.contains(s);
                                }
                                break;
                            }
                            case "NEQ": {
                                for (String s : selected_option_id_list) {
                                    if (!selected_choice_id_list.contains(s)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                break;
                            }
                            case "FL": {
                                if (multi_screen_exists)
                                    return !screenLayouts.checkIsValueFilled(mFieldId);
                                else
                                    return !((FeedbackFormActivity) context).checkIsValueFilled(mFieldId);
                            }
                            case "NF": {
                                if (multi_screen_exists) {
                                    if (!screenLayouts.checkIsValueFilled(mFieldId))
                                        return false;
                                    else
                                        return true;
                                } else {
                                    if (!((FeedbackFormActivity) context).checkIsValueFilled(mFieldId))
                                        return false;
                                    else
                                        return true;
                                }
                            }
                        }
                    }
                }
                // No rule reached a deciding case, so the single-rule check gives true.
                return true;
            }
            // Reached when conversion produced no group flag, for example with a null expression
            // or an empty converted list.
            return true;
        }
        // With no answers to compare against, the result is true without reading the rules.
        return true;
    }

    /* Helper functions for display question logic*/
    private boolean checkANDConditionForSLNS(HashMap<String, String> option_to_action_map, List<String> inputed_option_id_list) {
        // Collects one flag per map entry whose action is NS (true when the answers contain its
        // key) or SL (true when they lack it), and returns true when any flag is true; no SL or NS
        // entries give false. Example: {c1:SL, c2:NS} with answers [c2] flags c1 as absent, so the
        // result is true. Repeated action values repeat the scan and add duplicate flags without
        // changing the result.
        List<Boolean> andKeyUnavailable = new ArrayList<>();
        for (String action : option_to_action_map.values()) {
            if (action.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : option_to_action_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (inputed_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : option_to_action_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!inputed_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }
                    }
                }
            }
        }

        boolean allTrue = false;
        for (boolean c : andKeyUnavailable) {
            if (c) {
                allTrue = true;
                break;
            }
            allTrue = false;
        }
        if (allTrue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same flag scheme for fields, via checkIsValueFilled on the screen or the activity:
     * NF flags true when the field is filled, FL when it is not. Returns true when any flag is
     * true, and also when there are no FL or NF entries, because allTrue starts true.
     */
    private boolean checkAndConditionFLNF(Boolean multi_screen_exists, HashMap<String, String> field_id_actions_map, List<String> inputed_field_id_list) {
        List<Boolean> andKeyUnavailable = new ArrayList<>();
        for (String action : field_id_actions_map.values()) {
            if (action.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : field_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String field_id = entry.getKey();
                        if (multi_screen_exists) {
                            if (!screenLayouts.checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(false);
                            } else {
                                andKeyUnavailable.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(false);
                            } else {
                                andKeyUnavailable.add(true);
                            }
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : field_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String field_id = entry.getKey();
                        if (multi_screen_exists) {
                            if (!screenLayouts.checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(true);
                            } else {
                                andKeyUnavailable.add(false);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(true);
                            } else {
                                andKeyUnavailable.add(false);
                            }
                        }
                    }
                }
            }
        }
        boolean allTrue = true;
        for (boolean c : andKeyUnavailable) {
            if (c) {
                allTrue = true;
                break;
            }
            allTrue = false;
        }
        return allTrue;
    }

    /**
     * EQ entries flag true when their option id is not among the answers, and NEQ entries when it
     * is. Returns true when any flag is true, or when no EQ or NEQ entry exists. A null key from a
     * rule without an option id matches only a null answer in List.contains.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> option_id_actions_map, List<String> selected_option_id_list) {
        List<Boolean> andKeyUnavailable = new ArrayList<>();
        for (String action : option_id_actions_map.values()) {
            if (action.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : option_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!selected_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : option_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!selected_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(false);
                        } else {
                            andKeyUnavailable.add(true);
                        }
                    }
                }
            }
        }
        boolean allTrue = true;
        for (boolean c : andKeyUnavailable) {
            if (c) {
                allTrue = true;
                break;
            }
            allTrue = false;
        }
        if (allTrue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same flags as checkANDConditionForSLNS but returns true only when every flag is
     * true, and true for an empty set. Example: {c1:SL, c2:NS} with answers [c2] gives true for
     * both flags, so true; answers [] give true for SL and false for NS, so false.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> option_to_action_map, List<String> inputed_option_id_list) {
        List<Boolean> andKeyUnavailable = new ArrayList<>();

        for (String action : option_to_action_map.values()) {
            if (action.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : option_to_action_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (inputed_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : option_to_action_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!inputed_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }

                    }
                }
            }
        }

        boolean allTrue = true;
        for (boolean c : andKeyUnavailable) {
            if (!c) {
                allTrue = false;
                break;
            }
        }
        if (allTrue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All-true counterpart of checkAndConditionFLNF: false as soon as one FL field is filled or
     * one NF field is empty.
     */
    private boolean checkORConditionFLNF(Boolean multi_screen_exists, HashMap<String, String> field_id_actions_map, List<String> inputed_field_id_list) {
        List<Boolean> andKeyUnavailable = new ArrayList<>();
        for (String action : field_id_actions_map.values()) {
            if (action.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : field_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String field_id = entry.getKey();
                        if (multi_screen_exists) {
                            if (!screenLayouts.checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(false);
                            } else {
                                andKeyUnavailable.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(false);
                            } else {
                                andKeyUnavailable.add(true);
                            }
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : field_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String field_id = entry.getKey();
                        if (multi_screen_exists) {
                            if (!screenLayouts.checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(true);
                            } else {
                                andKeyUnavailable.add(false);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(field_id)) {
                                andKeyUnavailable.add(true);
                            } else {
                                andKeyUnavailable.add(false);
                            }
                        }
                    }
                }
            }
        }
        boolean allTrue = true;
        for (boolean c : andKeyUnavailable) {
            if (!c) {
                allTrue = false;
                break;
            }
        }
        return allTrue;
    }

    /**
     * All-true counterpart of checkAndConditionEQNEQ: false as soon as an EQ option is among the
     * answers or an NEQ option is missing.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> option_id_actions_map, List<String> selected_option_id_list) {
        List<Boolean> andKeyUnavailable = new ArrayList<>();
        for (String action : option_id_actions_map.values()) {
            if (action.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : option_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!selected_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(true);
                        } else {
                            andKeyUnavailable.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : option_id_actions_map.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        if (!selected_option_id_list.contains(entry.getKey())) {
                            andKeyUnavailable.add(false);
                        } else {
                            andKeyUnavailable.add(true);
                        }
                    }
                }
            }
        }
        boolean allTrue = true;
        for (boolean c : andKeyUnavailable) {
            if (!c) {
                allTrue = false;
                break;
            }
        }
        if (allTrue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sorts action codes into the two kinds that callers test with contains: SL and NS compare
     * against choice ids, and the other listed codes compare against option ids or fields. An
     * unknown code gives "", which matches neither kind, so that rule is skipped. LT through NCON
     * have no case in the callers' switches, so they add nothing. A null code throws
     * NullPointerException from the string switch.
     */
    private String checkActionType(String mActionTaken) {
        String str = "";
        switch (mActionTaken) {
            case "EQ": {
                return "compareValueWithRefValue";
            }
            case "NEQ": {
                return "compareValueWithRefValue";
            }
            case "SL": {
                return "compareValueWithPreMongifiedChoiceId";
            }
            case "NS": {
                return "compareValueWithPreMongifiedChoiceId";
            }
            case "FL": {
                return "compareValueWithRefValue";
            }
            case "NF": {
                return "compareValueWithRefValue";
            }
            case "LT": {
                return "compareValueWithRefValue";
            }
            case "LTE": {
                return "compareValueWithRefValue";
            }
            case "GT": {
                return "compareValueWithRefValue";
            }
            case "GTE": {
                return "compareValueWithRefValue";
            }
            case "CON": {
                return "compareValueWithRefValue";
            }
            case "NCON": {
                return "compareValueWithRefValue";
            }
            default: {
                return str;
            }
        }
    }

    private boolean checkFieldList(List<String> fl, List<String> fl2) {
        Collections.sort(fl);
        Collections.sort(fl2);
        if (fl.size() == fl2.size()) {
            for (String s : fl) {
                if (!fl2.contains(s)) {
                    return true;
                }
            }
            return false;
        }
        for (String s : fl) {
            if (!fl2.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the id from field rather than from the FieldId copy; both come from the same getter at
     * construction.
     */
    public String getFieldId() {
        return field.getFieldId();
    }

    /**
     * True after any selection event, including the placeholder; see isValueSelected for whether a
     * real server is chosen.
     */
    public boolean isValueEntered() {
        return valueReturned;
    }

    /**
     * True when the field has at least one display-logic rule for checkForDisplayLogicValue to
     * evaluate.
     */
    public boolean checkForDisplayLogic() {
        if (mDisplayLogicList!=null&&mDisplayLogicList.size()>0)
            return true;
        return false;
    }
}
