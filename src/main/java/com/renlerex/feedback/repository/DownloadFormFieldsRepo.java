/*
 * Holds fields and key constants for downloading form fields and defines no methods. The constants
 * name JSON keys and give a default view mode and two hex colors. The fields hold a progress
 * dialog, a parsed response, request parameters and the survey's identity and view mode.
 */
package com.renlerex.feedback.repository;

import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.dialogs.ProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class DownloadFormFieldsRepo {

    private ProgressHUD mProgressHud;
    private JSONObject jsonobject;
    FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    /**
     * Starts as the text "exception", a marker string, not a thrown object.
     */
    String exception = "exception";
    String flag;
    private HashMap<String, String> paramentrsHash = new HashMap<>();
    public static final String MESSAGE = "Message";
    public static final String SHOW_I_DONT_WANT_TO_GIVE_FEEDBACK_ACTION = "ShowIDontWantToGiveFeedbackAction";
    public static final String ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE = "AllowExitButtonSettingFromNative";
    public static final String IS_PASSWORD_REQUIRED_FOR_EXIT_SURVEY = "IsPasswordRequiredForExitSurvey";
    public static final String PORTRAIT = "portrait";
    public static final String APPLY_PAGE_BACKGROUND_IMAGE = "ApplyPageBackgroundImage";
    public static final String FEEDBACK_FORM_VIEW_MODE = "FeedbackFormViewMode";
    public static final String MODIFIED_DATE = "ModifiedDate";
    /**
     * Default colors: white for backgrounds and a fixed hex value for buttons.
     */
    public static final String BG_DEFAULS_COLOR = "#ffffff";
    public static final String BUTTON_COLOR = "#1BC3F4";
    String surveyViewMode, surveyID;
    boolean isSingleSurveyDownload;
}
