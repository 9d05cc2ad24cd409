/*
 * Downloads one feedback form definition from the server and turns its JSON reply into a
 * FeedBackFormMultipleScreens object. execute() first fills a request map from stored preferences,
 * then enqueues the call through DataManager. On a reply, parseResponseMultipleScreens builds the
 * object, which is written to internal storage under a per-survey key before the hosting Activity
 * is notified. Parsing goes top-down: global settings and static BaseActivity values first, then
 * screens, which are handed to the hidden-field and rating-scale parsers. The raw response is kept
 * in a field because the screen-number lookups re-read its Screens array. Network errors, storage
 * errors and parse errors are reported to the Activity through OnExceptionListener.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.InternalStorage;
import Utils.Util;
import Utils.UtilityFunctions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.ButtonTextData;
import com.renlerex.feedback.data.CommonLabels;
import com.renlerex.feedback.data.DefaultContent;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data.LanguagePopup;
import com.renlerex.feedback.data.LocationPopup;
import com.renlerex.feedback.data.LogicData;
import com.renlerex.feedback.data.OptionValue;
import com.renlerex.feedback.data.PhoneCodePopup;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.SkipLogic;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.data.ValidationMessages;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;
import com.renlerex.feedback.serverdetailsdata.Server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Each instance holds the state of one request: the survey id, the request map, the pending call
 * and values picked up while parsing (flag, view mode, staff-screen setting). These values are
 * written during parsing and read later by the success callback, so one instance should serve one
 * download at a time.
 */
public class DownloadFormFieldsTask {
    /**
     * Key of the top-level status string in the reply. onSuccess compares it with "Success" and
     * the parser compares it with Constant.SUCCESS and "Fail", all ignoring case.
     */
    public static final String MESSAGE = "Message";
    /**
     * Null until onPostExecute builds the request, so cancelRequest does nothing if it is called
     * before execute.
     */
    private Call call;

    public static final String ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE = "AllowExitButtonSettingFromNative";
    public static final String SHOW_I_DONT_WANT_TO_GIVE_FEEDBACK_ACTION = "ShowIDontWantToGiveFeedbackAction";
    public static final String FEEDBACK_FORM_VIEW_MODE = "FeedbackFormViewMode";
    public static final String IS_PASSWORD_REQUIRED_FOR_EXIT_SURVEY = "IsPasswordRequiredForExitSurvey";
    public static final String APPLY_PAGE_BACKGROUND_IMAGE = "ApplyPageBackgroundImage";
    /**
     * Hex colour string used for ButtonColor, ButtonSelectedColor and FontColorSelectedBtn when
     * the key is missing or UtilityFunctions.isColorCodeValid rejects the value.
     */
    public static final String BUTTON_COLOR = "#1BC3F4";
    /**
     * Hex colour string used for Style.BgColor when absent, and for ButtonFontColor and
     * ButtonSelectedFontColor when missing or invalid.
     */
    public static final String BG_DEFAULS_COLOR = "#ffffff";

    /**
     * May be null. This class only changes its message while it is already showing; it never shows
     * or dismisses it.
     */
    private final ProgressHUD mProgressHud;
    /**
     * Rebuilt from scratch on every parse, so a second parse replaces the server list rather than
     * appending to it.
     */
    private ArrayList<Server> serverArrayList;
    String surveyID;
    FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    Context context;

    /**
     * Selects which onException overload the failure paths use: the three-argument form with true
     * for a single download, the two-argument form otherwise.
     */
    boolean isSingleSurveyDownload;
    /**
     * Holds the whole parsed reply. getScreenId reads its Screens array, so it must be assigned
     * before any skip or hide target is resolved; parseResponseMultipleScreens does this first.
     */
    private JSONObject jsonobject;

    /**
     * Filled from FeedbackFormMode during parsing and passed to onDownloadFormFieldsSuccess.
     * setFlag is public, but a successful parse overwrites any value set earlier.
     */
    String flag;
    /**
     * Empty until parsing reads ShowStaffScreenInAssistantMode, or defaults it to "1"; then passed
     * to the success listener.
     */
    private String showStaffScreenInAssistantMode = "";

    public static final String MODIFIED_DATE = "ModifiedDate";
    String exception = "exception";
    String surveyViewMode;
    /**
     * Request parameters sent with the call. initParam writes fixed keys into it, so running
     * execute again overwrites the same entries instead of adding new ones.
     */
    private final HashMap<String, String> paramentrsHash = new HashMap<>();

    /**
     * Default view mode when the reply has no FeedbackFormViewMode. While this is the mode, every
     * screen and field is forced to a "single" layout.
     */
    public static final String PORTRAIT = "portrait";

    /**
     * The Activity is kept as a Context and later cast to OnSuccessListner and
     * OnExceptionListener, so it must implement both or the callbacks throw ClassCastException.
     */
    public DownloadFormFieldsTask(Activity mContext, ProgressHUD pd, String surveyID, boolean isSingleSurveyDownload) {
        context = mContext;
        mProgressHud = pd;
        this.surveyID = surveyID;
        this.isSingleSurveyDownload = isSingleSurveyDownload;
    }


    /**
     * Both steps run on the caller's thread. The second one only enqueues the request, so execute
     * returns before any result arrives; results come through the NetworkCallback.
     */
    public void execute() {
        onPreExecute();
        onPostExecute();
    }

    /**
     * Prepares the request: it updates the progress text for a single download, then fills
     * paramentrsHash. It must run before onPostExecute, which sends that map.
     */
    private void onPreExecute() {

        // Batch downloads leave the progress message unchanged. A dialog that is not showing, or
        // is null, is not touched.
        if (isSingleSurveyDownload) {
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.setMessage(context.getResources().getString(R.string.Downloading_Feedback_Form));
            }
        }
        // Must complete before the call is built, because hitApiServerHost receives this map.
        initParam();
    }


    /**
     * Despite the name, this sends the request. It stores the Call in the field so cancelRequest
     * can reach it, then enqueues it with a callback that parses, stores and reports the result.
     */
    private void onPostExecute() {

        // Stored in the field before enqueue so that cancelRequest can cancel a request that is
        // still in flight.
        call = DataManager.getInstance().hitApiServerHost(paramentrsHash);

        // Only the parameter keys are logged, not their values, so the token does not appear in
        // the log.
        Log.d("RequestPARAMS", paramentrsHash.keySet().toString());
        call.enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // A null body calls neither listener. The Activity gets no success and no
                // exception in that case.
                if (responseBody != null) {
                    try {
                        JSONObject jobject = new JSONObject(responseBody.string());

                        // A reply without a Message key throws JSONException, handled by the final
                        // catch. Any Message other than "Success" (ignoring case) reports new
                        // Exception("failed") through the two-argument onException, even for a
                        // single download.
                        if (jobject.getString(MESSAGE).equalsIgnoreCase("Success")) {

                            // The object is re-serialised and parsed again inside
                            // parseResponseMultipleScreens, which also sets flag, surveyViewMode,
                            // showStaffScreenInAssistantMode and the static BaseActivity values
                            // used by the callback below.
                            feedBackFormMultipleScreens = parseResponseMultipleScreens(jobject.toString());

                            Log.d("JSONOBJ:", jobject.toString());

                            try {
                                // Saves the parsed form under "_feedback_form_object_temp"
                                // followed by the survey id, before the listener is told, so the
                                // listener can read it from storage. For example, survey "42" is
                                // saved under "_feedback_form_object_temp42".
                                InternalStorage.writeObject(context, "_feedback_form_object_temp" + surveyID, feedBackFormMultipleScreens);


                                // The listener gets the values that parsing just stored in this
                                // task's fields, plus the original survey id and the
                                // single-download flag.
                                if (feedBackFormMultipleScreens != null)
                                    ((OnSuccessListner) context).onDownloadFormFieldsSuccess(showStaffScreenInAssistantMode,
                                            flag, surveyID, surveyViewMode, isSingleSurveyDownload);
                            } catch (IOException e) {
                                // Handles only an IOException from writing to storage. Other
                                // exceptions in this block, such as a failed cast of context, fall
                                // through to the outer catches.
                                if (isSingleSurveyDownload) {
                                    Log.d("ExceptionOccured", "DownloadFormFieldTask");
                                    ((OnExceptionListener) context).onException(e, surveyID, true);
                                } else {
                                    Log.d("ExceptionOccured", "DownloadFormFieldTask2");
                                    ((OnExceptionListener) context).onException(e, surveyID);
                                }
                                AppLog.log(true, e.getMessage());
                            }
                        } else {
                            ((OnExceptionListener) context).
                                    onException(new Exception("failed"), surveyID);
                        }
                    } catch (IOException e) {
                        // Reached when reading the body fails, or when an IOException escapes from
                        // parsing.
                        if (isSingleSurveyDownload) {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask3");
                            ((OnExceptionListener) context).onException(e, surveyID, true);
                        } else {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask4");
                            ((OnExceptionListener) context).onException(e, surveyID);
                        }
                        AppLog.log(true, e.getMessage());
                    } catch (TokenException e) {
                        // Thrown by the parser when the reply is a "Fail" whose MessageCode says
                        // the token is invalid or no form is activated. It is reported like the
                        // other errors, so the listener has to check the exception type.
                        if (isSingleSurveyDownload) {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask5");
                            ((OnExceptionListener) context).onException(e, surveyID, true);
                        } else {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask6");
                            ((OnExceptionListener) context).onException(e, surveyID);
                        }
                        AppLog.log(true, e.getMessage());

                    } catch (Exception e) {
                        // Handles everything else: JSONException for a missing required key,
                        // NumberFormatException from a non-numeric ScreenSequenceOrder or
                        // display-logic sequence, the RuntimeException that wraps display-logic
                        // JSON errors, and a failed cast to OnSuccessListner.
                        if (isSingleSurveyDownload) {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask7");
                            ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
                        } else {
                            Log.d("ExceptionOccured", "DownloadFormFieldTask8");
                            ((OnExceptionListener) context).onException(e, surveyID);
                        }
                        AppLog.log(true, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {

                // Server-side failure. The error message is wrapped in a plain Exception, so only
                // its text reaches the listener.
                if (isSingleSurveyDownload) {
                    Log.d("ExceptionOccured", "DownloadFormFieldTask9");
                    ((OnExceptionListener) context).onException(new Exception(failureResponse.getErrorMessage().toString()), surveyID, true);
                } else {
                    Log.d("ExceptionOccured", "DownloadFormFieldTask10");
                    ((OnExceptionListener) context).onException(new Exception(failureResponse.getErrorMessage().toString()), surveyID);
                }
                AppLog.log(true, failureResponse.getErrorMessage().toString());

            }

            @Override
            public void onError(Throwable e) {
                // Transport failure such as no connection or cancellation. Only the message is
                // kept: the new Exception has neither the original type nor its stack trace.
                if (isSingleSurveyDownload) {
                    Log.d("ExceptionOccured", "DownloadFormFieldTask11");
                    ((OnExceptionListener) context).onException(new Exception(e.getMessage()), surveyID, true);
                } else {
                    Log.d("ExceptionOccured", "DownloadFormFieldTask12");
                    ((OnExceptionListener) context).onException(new Exception(e.getMessage()), surveyID);
                }
                AppLog.log(true, e.getMessage());

            }

        });
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Builds the whole form model from the reply text. Required keys are read with getString,
     * getJSONArray or getJSONObject, which throw JSONException when absent, so one missing
     * required section fails the whole download. Optional keys go through has() with a default.
     */
    private FeedBackFormMultipleScreens parseResponseMultipleScreens(String jsonBody) throws Exception {

        FeedBackFormMultipleScreens feedBackFormMultipleScreens = new FeedBackFormMultipleScreens();
        // Must be assigned before getScreens, getHiddenFields and getRatingScales run, because
        // their skip and hide lookups go through getScreenId, which reads Screens from this field.
        jsonobject = new JSONObject(jsonBody);
        Log.d("JSON", "" + jsonobject);

        if (jsonobject.getString(MESSAGE).equalsIgnoreCase(Constant.SUCCESS)) {
            setFlag(jsonobject.getString("FeedbackFormMode"));
            setBaseActivityData(jsonobject);
            // Must be set before getScreens and getHiddenFields, which read it. A reply without
            // the key gets PORTRAIT, which forces single layouts everywhere.
            surveyViewMode = jsonobject.has(FEEDBACK_FORM_VIEW_MODE) ? jsonobject.getString(FEEDBACK_FORM_VIEW_MODE) : PORTRAIT;


            // When absent, the model keeps its own default. The value is passed to getScreens,
            // which marks every field with the opposite as "old".
            if (jsonobject.has("newVersion")) {
                feedBackFormMultipleScreens.setNewVersion(jsonobject.getBoolean("newVersion"));
            }


            // Written to PreferenceManager rather than to the form object, so it stays after this
            // form is replaced. A reply without the key leaves the previously stored value
            // unchanged.
            if (jsonobject.has("HideRenlerexBranding")) {
                PreferenceManager.getInstance().putBoolean("HideRenlerexBranding",
                        jsonobject.getBoolean("HideRenlerexBranding"));
            }

            if (jsonobject.getString(MESSAGE).equalsIgnoreCase(Constant.SUCCESS)) {


                // Servers is required here: a reply without it throws JSONException and the whole
                // download fails.
                JSONArray servers = jsonobject.getJSONArray("servers");
                serverArrayList = new ArrayList<>();

                // An empty array skips the loop and the model gets an empty list, not null.
                if (servers.length() != 0) {

                    for (int i = 0; i < servers.length(); i++) {

                        JSONObject jobj = servers.getJSONObject(i);
                        Server ser = new Server();
                        // Pin, ServerId and ServerName are required in every server entry; one
                        // entry without them fails the parse.
                        ser.setPin(jobj.getString("Pin"));
                        ser.setServerId(jobj.getString("ServerId"));
                        ser.setServerName(jobj.getString("ServerName"));
                        serverArrayList.add(ser);
                    }
                }

                feedBackFormMultipleScreens.setServers(serverArrayList);
                Log.d("ServerList1", "" + serverArrayList);
            }

            feedBackFormMultipleScreens.setFeedbackFormMode(jsonobject.getString("FeedbackFormMode"));
            feedBackFormMultipleScreens.setFeedbackForm_Id(jsonobject.getString("FeedbackFormId"));
            // Copies the static value that setBaseActivityData stored a few lines earlier, so the
            // model keeps the setting even after another download changes the static.
            feedBackFormMultipleScreens.setAllowExitButtonSettingFromNative(BaseActivity.AllowExitButtonSettingFromNative);
            feedBackFormMultipleScreens.setFeedbackFormViewMode(surveyViewMode);
            feedBackFormMultipleScreens.setModifiedDate(jsonobject.has(MODIFIED_DATE) ? jsonobject.getString(MODIFIED_DATE) : "");

            // Optional settings below are stored as strings with fallbacks. For example, a reply
            // without OtpValidation or DefaultLanguageAssigned gets "0" and "en_US".
            feedBackFormMultipleScreens.setShowIntroPageInKioskMode(jsonobject.
                    has("ShowIntroPageInKioskMode") ? jsonobject.getString("ShowIntroPageInKioskMode") : "1");
            feedBackFormMultipleScreens.setOtpValidation(jsonobject.
                    has("OtpValidation") ? jsonobject.getString("OtpValidation") : "0");
            feedBackFormMultipleScreens.setDefaultLanguageAssigned(jsonobject.has("DefaultLanguageAssigned")
                    ? jsonobject.getString("DefaultLanguageAssigned") : "en_US");

            // The only integer setting in this block. getInt accepts a number or a numeric string,
            // and a non-numeric value throws JSONException, which fails the download.
            feedBackFormMultipleScreens.setFeedbackFormClickThroughSurvey(jsonobject.has("FeedbackFormClickThroughSurvey") ?
                    jsonobject.getInt("FeedbackFormClickThroughSurvey") : 0);

            feedBackFormMultipleScreens.setShowStaffScreenInAssistantMode(jsonobject.has("ShowStaffScreenInAssistantMode") ?
                    jsonobject.getString("ShowStaffScreenInAssistantMode") : "1");
            // Kept in a field as well as in the model, because onSuccess passes it to the listener
            // separately.
            showStaffScreenInAssistantMode = jsonobject.has("ShowStaffScreenInAssistantMode") ?
                    jsonobject.getString("ShowStaffScreenInAssistantMode") : "1";
            feedBackFormMultipleScreens.setFeedbackForm_Id(jsonobject.getString("FeedbackFormId"));
            feedBackFormMultipleScreens.setFeedBackFormTemplate(jsonobject.getString("FeedBackFormTemplate"));

            feedBackFormMultipleScreens.setAllowGesture(jsonobject.has("AllowGesture") ? jsonobject.getString("AllowGesture") : "1");
            feedBackFormMultipleScreens.setExitPassword(jsonobject.has("ExitPassword") ? jsonobject.getString("ExitPassword") : "none");
            feedBackFormMultipleScreens.setExitPin(jsonobject.has("ExitPin") ? jsonobject.getString("ExitPin") : "1234");
            feedBackFormMultipleScreens.setIsPasswordRequiredForExitSurvey(jsonobject.has("IsPasswordRequiredForExitSurvey")
                    ? jsonobject.getString("IsPasswordRequiredForExitSurvey") : "0");
            feedBackFormMultipleScreens.setIsPwdReqForGestureExit(jsonobject.has("IsPwdReqForGestureExit") ? jsonobject.getString("IsPwdReqForGestureExit") : "0");
            // Timing settings default to the string "60", and are stored as strings rather than
            // numbers.
            feedBackFormMultipleScreens.setAppInactiveTimeout(jsonobject.has("AppInactiveTimeout") ? jsonobject.getString("AppInactiveTimeout") : "60");
            feedBackFormMultipleScreens.setShowThankyouPageInKioskMode(jsonobject.has("ShowThankyouPageInKioskMode") ? jsonobject.getString("ShowThankyouPageInKioskMode") : "1");

            feedBackFormMultipleScreens.setTimeToAutoScreenScroll(jsonobject.has("TimeToAutoScreenScroll") ? jsonobject.getString("TimeToAutoScreenScroll") : "60");
            feedBackFormMultipleScreens.setAutoSurveySubmissionTime(jsonobject.has("AutoSurveySubmissionTime") ? jsonobject.getString("AutoSurveySubmissionTime") : "60");
            feedBackFormMultipleScreens.setHidePrevNextButtonOnAutoScroll(jsonobject.has("HidePrevNextButtonOnAutoScroll") ? jsonobject.getString("HidePrevNextButtonOnAutoScroll") : "none");
            feedBackFormMultipleScreens.setIsSurveyScreenAutoScroll(jsonobject.has("IsSurveyScreenAutoScroll") ? jsonobject.getString("IsSurveyScreenAutoScroll") : "0");
            // Defaults to "eosurvey" when the reply does not name a submission mode.
            feedBackFormMultipleScreens.setSurveySubmissionMode(jsonobject.has("SurveySubmissionMode") ?
                    jsonobject.getString("SurveySubmissionMode") : "eosurvey");
            feedBackFormMultipleScreens.setShowInactiveAlert(jsonobject.has("ShowInactiveAlert") ? jsonobject.getString("ShowInactiveAlert") : "1");
            // The language settings default to "button", "intro" and "after-intro" when the keys
            // are missing.
            feedBackFormMultipleScreens.setLanguagePickView(jsonobject.has("LanguagePickView") ? jsonobject.getString("LanguagePickView") : "button");
            feedBackFormMultipleScreens.setSwitchLanguageButtonDisplay(jsonobject.has("SwitchLanguageButtonDisplay")
                    ? jsonobject.getString("SwitchLanguageButtonDisplay") : "intro");
            feedBackFormMultipleScreens.setSwitchLanguageScreenDisplay(jsonobject.has("SwitchLanguageScreenDisplay")
                    ? jsonobject.getString("SwitchLanguageScreenDisplay") : "after-intro");
            feedBackFormMultipleScreens.setHidePrevNextButton(jsonobject.has("HidePrevNextButton") ? jsonobject.getString("HidePrevNextButton") : "none");
            feedBackFormMultipleScreens.setShowSkipButtonInsteadOfNext(jsonobject.has("ShowSkipButtonInsteadOfNext") ? jsonobject.getString("ShowSkipButtonInsteadOfNext") : "0");
            feedBackFormMultipleScreens.setHideDoneButtonInClickThrough(jsonobject.has("HideDoneButtonInClickThrough") ? jsonobject.getString("HideDoneButtonInClickThrough") : "0");
            feedBackFormMultipleScreens.setModifiedDate(jsonobject.has(MODIFIED_DATE) ? jsonobject.getString(MODIFIED_DATE) : "");
            // Each sub-parser reads a required key (FormAssignedLanguages, LanguageScreen,
            // IntroScreen, ThankYouScreen), so a reply missing any of them throws JSONException
            // and the download fails.
            feedBackFormMultipleScreens.setFormAssignedLanguageList(getFormAssignedLanguages(jsonobject));
            feedBackFormMultipleScreens.setLanguagePageData(getLanguagePageData(jsonobject));
            feedBackFormMultipleScreens.setIntropagedata(getIntroPageData(jsonobject));
            feedBackFormMultipleScreens.setThankyoupagedata(getThankYouPageData(jsonobject));


            // Set only when the key exists: an empty value becomes "", and a missing key leaves
            // the model's own value unchanged.
            if (jsonobject.has("ThankyouOptionTopText")) {
                if (!TextUtils.isEmpty(jsonobject.getString("ThankyouOptionTopText"))) {
                    feedBackFormMultipleScreens.setThankyouOptionTopText(jsonobject.getString("ThankyouOptionTopText"));
                } else {
                    feedBackFormMultipleScreens.setThankyouOptionTopText("");
                }
            }

            if (jsonobject.has("ThankyouOptionBottomText")) {
                if (!TextUtils.isEmpty(jsonobject.getString("ThankyouOptionBottomText"))) {
                    feedBackFormMultipleScreens.setThankyouOptionBottomText(jsonobject.getString("ThankyouOptionBottomText"));
                } else {
                    feedBackFormMultipleScreens.setThankyouOptionBottomText("");
                }
            }


            // Screens are parsed before hidden fields, style and rating scales, and the resulting
            // list is passed to the skip-logic parsers that follow.
            ArrayList<Screen> screens = getScreens(jsonobject, feedBackFormMultipleScreens.isNewVersion());
            // Diagnostic logging only; a single-screen form is parsed exactly like any other.
            if (screens.size() == 1) {
                Log.d("ParameterHash:", "" + paramentrsHash.keySet());
                Log.d("JSONforSurvey", "" + jsonobject);

            }


            feedBackFormMultipleScreens.setScreens(screens);

            // Hidden fields are optional; without a HiddenFields key this gets an empty list.
            feedBackFormMultipleScreens.setHiddenFields(getHiddenFields(jsonobject, screens));

            // Style, its ButtonText object and its ButtonStyle object are all required.
            feedBackFormMultipleScreens.setStyle(getStyle(jsonobject));

            // RatingScale is required; an empty array gives an empty list.
            feedBackFormMultipleScreens.setRatingScales(getRatingScales(jsonobject, screens));


        } else if (jsonobject.getString(MESSAGE).equalsIgnoreCase("Fail")) {

            // The first code is compared ignoring case, while "No form Activated" is a
            // case-sensitive prefix. Either one becomes a TokenException, which onSuccess reports
            // separately from other errors.
            if (jsonobject.getString("MessageCode").equalsIgnoreCase("Token expired or not valid")
                    || jsonobject.getString("MessageCode").startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                // Any other failure code becomes the exception message, so the listener sees the
                // server's MessageCode text.
                throw new Exception(jsonobject.getString("MessageCode"));
            }
        }
        // A Message that is neither success nor "Fail" skips both branches and returns an object
        // with no fields filled.
        return feedBackFormMultipleScreens;
    }

    /**
     * Builds one RatingScale per entry of the required RatingScale array, including its skip-logic
     * rules. Skip and hide targets given as field ids are turned into screen numbers through
     * getScreenId.
     */
    private ArrayList<RatingScale> getRatingScales(JSONObject jsonObject, ArrayList<Screen> screenList) throws JSONException {

        ArrayList<RatingScale> ratinglist = new ArrayList<RatingScale>();

        JSONArray rating = jsonObject.getJSONArray("RatingScale");
        for (int iCount = 0; iCount < rating.length(); iCount++) {
            RatingScale ratingdata = new RatingScale();
            JSONObject ob2 = rating.getJSONObject(iCount);

            // FieldId, RatingScaleTemplate, RatingFor, RatingScaleType, RatingType and RatingValue
            // are required; a missing one fails the whole download.
            ratingdata.setFieldId(ob2.getString("FieldId"));
            ratingdata.setRatingScaleTemplate(ob2.getString("RatingScaleTemplate"));
            ratingdata.setRatingFor(ob2.getString("RatingFor"));
            // The fallback help text is a single space, not an empty string, so code testing for
            // "" will see it as present.
            ratingdata.setRatingHelpText(ob2.has("RatingHelpText") ? ob2.getString("RatingHelpText") : " ");
            if (ob2.has("HelpTextExistsInAllLanguage")) {
                // Only the exact string "1" (ignoring case) gives true; "true", "yes" or a missing
                // key give false.
                ratingdata.setHelpTextExistsInAllLanguage(ob2.getString("HelpTextExistsInAllLanguage").equalsIgnoreCase("1") ? true
                        : false);
            } else {
                ratingdata.setHelpTextExistsInAllLanguage(false);
            }
            ratingdata.setRatingScaleType(ob2.getString("RatingScaleType"));
            ratingdata.setRatingType(ob2.getString("RatingType"));
            ratingdata.setRatingValue(ob2.getString("RatingValue"));
            // HasSkipLogic stays a string flag defaulting to "0". The SkipLogic array below is
            // parsed whenever present, whatever this flag says.
            ratingdata.setHasSkipLogic(ob2.has("HasSkipLogic") ? ob2.getString("HasSkipLogic") : "0");
            ArrayList<SkipLogic> ratingSkiplogic = new ArrayList<SkipLogic>();
            if (ob2.has("SkipLogic")) {
                JSONArray ratingSkiplogicarray = ob2.getJSONArray("SkipLogic");
                for (int a = 0; a < ratingSkiplogicarray.length(); a++) {
                    SkipLogic ratingSkiplogicvalue = new SkipLogic();
                    // Every SkipLogic entry must have ActionTaken, ChoiceMasterId, OptionMasterId,
                    // RedirectFieldId and RedirectScreenSequenceOrder.
                    ratingSkiplogicvalue.setActionTaken(ratingSkiplogicarray.getJSONObject(a).getString("ActionTaken"));
                    ratingSkiplogicvalue.setChoiceMasterId(ratingSkiplogicarray.getJSONObject(a).getString("ChoiceMasterId"));
                    ratingSkiplogicvalue.setOptionMasterId(ratingSkiplogicarray.getJSONObject(a).getString("OptionMasterId"));
                    ratingSkiplogicvalue.setRedirectFieldId(ratingSkiplogicarray.getJSONObject(a).getString("RedirectFieldId"));
                    ratingSkiplogicvalue.setRedirectScreenSequenceOrder(ratingSkiplogicarray.getJSONObject(a).getString("RedirectScreenSequenceOrder"));


                    // A SkipToScreenOrQuestion field id wins and is turned into a 1-based screen
                    // number, "thankyou", or "" when unmatched. Only without it is the raw
                    // SkipToScreen read, and then that key is required.
                    if (ratingSkiplogicarray.getJSONObject(a).has("SkipToScreenOrQuestion")) {

                        ratingSkiplogicvalue.setSkipToScreenOrQuestion(ratingSkiplogicarray.getJSONObject(a).getString("SkipToScreenOrQuestion"));
                        ratingSkiplogicvalue.setSkipToScreen(getScreenId(ratingSkiplogicvalue.getSkipToScreenOrQuestion(), screenList));
                    } else {
                        ratingSkiplogicvalue.setSkipToScreen(ratingSkiplogicarray.getJSONObject(a).getString("SkipToScreen"));
                    }


                    // A comma-separated field-id list is turned into screen numbers. For example,
                    // "a,b" with a on screen 2 and b on screen 1 gives "2,1,". Without
                    // HideQuestionList, HideScreenList becomes required.
                    if (ratingSkiplogicarray.getJSONObject(a).has("HideQuestionList")) {
                        ratingSkiplogicvalue.setHideQuestionList(ratingSkiplogicarray.getJSONObject(a).getString("HideQuestionList"));
                        if (ratingSkiplogicvalue.getHideQuestionList() != null)
                            ratingSkiplogicvalue.setHideScreenList(getScreenId(ratingSkiplogicvalue.getHideQuestionList().split(","), screenList));
                    } else
                        ratingSkiplogicvalue.setHideScreenList(ratingSkiplogicarray.getJSONObject(a).getString("HideScreenList"));
                    // ShowQuestionList is stored as given; unlike the hide list, it is not turned
                    // into screen numbers.
                    if (ratingSkiplogicarray.getJSONObject(a).has("ShowQuestionList"))
                        ratingSkiplogicvalue.setShowQuestionList(ratingSkiplogicarray.getJSONObject(a).getString("ShowQuestionList"));

                    ratingSkiplogic.add(ratingSkiplogicvalue);

                }
            }
            // Always set, even when empty, so callers can iterate without a null check.
            ratingdata.setSkiplogicList(ratingSkiplogic);
            ratinglist.add(ratingdata);

        }
        return ratinglist;
    }

    /**
     * Maps the required Style object onto a Style model. Missing optional keys become empty
     * strings, or "0" for the two switch-like keys. Button colours are checked with
     * isColorCodeValid and replaced with the class constants when absent or invalid.
     */
    private Style getStyle(JSONObject jsonObject) throws JSONException {

        Style style = new Style();

        JSONObject ob1 = jsonObject.getJSONObject("Style");
        // BgColor is the only top-level style colour with a non-empty default, BG_DEFAULS_COLOR.
        // The other colours default to "".
        style.setBgColor(ob1.has("BgColor") ? ob1.getString("BgColor") : BG_DEFAULS_COLOR);
        style.setFontColor_Label(ob1.has("FontColor_Label") ? ob1.getString("FontColor_Label") : "");
        style.setFontColor_Value(ob1.has("FontColor_Value") ? ob1.getString("FontColor_Value") : "");
        style.setFontType(ob1.has("FontType") ? ob1.getString("FontType") : "");
        style.setTextFontSizeType(ob1.has("TextFontSizeType") ? ob1.getString("TextFontSizeType") : "");
        style.setLabelFontSizeType(ob1.has("LabelFontSizeType") ? ob1.getString("LabelFontSizeType") : "");
        style.setThemeName(ob1.has("ThemeName") ? ob1.getString("ThemeName") : "");
        style.setFontFamily(ob1.has("FontFamily") ? ob1.getString("FontFamily") : "");
        style.setStyleId(ob1.has("StyleId") ? ob1.getString("StyleId") : "");
        style.setApplyFeedbackFormLogo(ob1.has("ApplyFeedbackFormLogo") ? ob1.getString("ApplyFeedbackFormLogo") : "");
        style.setApplyFeedbackFormBackgroundImage(ob1.has("ApplyFeedbackFormBackgroundImage") ? ob1.getString("ApplyFeedbackFormBackgroundImage") : "");
        style.setFillFeedbackFormTopStripColor(ob1.has("FillFeedbackFormTopStripColor") ? ob1.getString("FillFeedbackFormTopStripColor") : "");
        style.setTopStripColor(ob1.has("TopStripColor") ? ob1.getString("TopStripColor") : "");
        style.setPaginationStyle(ob1.has("PaginationStyle") ? ob1.getString("PaginationStyle") : "");
        style.setShowNumberInPaging(ob1.has("ShowNumberInPaging") ? ob1.getString("ShowNumberInPaging") : "");
        style.setApplyTopStripAlpha(ob1.has("ApplyTopStripAlpha") ? ob1.getString("ApplyTopStripAlpha") : "");
        style.setTopStripAlphaValue(ob1.has("TopStripAlphaValue") ? ob1.getString("TopStripAlphaValue") : "");
        style.setIsIconIntialStateBright(ob1.has("IsIconIntialStateBright") ? ob1.getString("IsIconIntialStateBright") : "0");
        style.setShowFieldInTheCenterOfScreen(ob1.has("ShowFieldInTheCenterOfScreen") ? ob1.getString("ShowFieldInTheCenterOfScreen") : "0");
        style.setPrevious_Next_Arrow_Color(ob1.has("Previous_Next_Arrow_Color") ? ob1.getString("Previous_Next_Arrow_Color") : "");
        style.setPrevious_Next_Text_Color(ob1.has("Previous_Next_Text_Color") ? ob1.getString("Previous_Next_Text_Color") : "");
        style.setPreviousNextPosition(ob1.has("PreviousNextPosition") ? ob1.getString("PreviousNextPosition") : "");
        style.setDoneButtonColor(ob1.has("DoneButtonColor") ? ob1.getString("DoneButtonColor") : "");
        style.setDoneButtonTextColor(ob1.has("DoneButtonTextColor") ? ob1.getString("DoneButtonTextColor") : "");
        // ButtonText is required inside Style, so a style without it fails the whole download.
        style.setButtonTextData(getButtonTextData(ob1));

        // ButtonStyle is required too. Its colour keys are optional and each one is checked
        // separately below.
        JSONObject buttonStyle = ob1.getJSONObject("ButtonStyle");
        ButtonStyle buttonStyle1 = new ButtonStyle();
        // A present but invalid value, such as "blue" if isColorCodeValid rejects it, falls back
        // to BUTTON_COLOR just like a missing key.
        if (buttonStyle.has("ButtonColor")) {
            if (UtilityFunctions.isColorCodeValid(buttonStyle.getString("ButtonColor")))
                buttonStyle1.setButtonColor(buttonStyle.getString("ButtonColor"));
            else
                buttonStyle1.setButtonColor(BUTTON_COLOR);
        } else
            buttonStyle1.setButtonColor(BUTTON_COLOR);

        // The button shape name is fixed here and does not come from the reply.
        buttonStyle1.setButtonName("solid_background_having_circular_corner");

        if (buttonStyle.has("ButtonSelectedColor")) {
            if (UtilityFunctions.isColorCodeValid(buttonStyle.getString("ButtonSelectedColor")))
                buttonStyle1.setButtonSelectedColor(buttonStyle.getString("ButtonSelectedColor"));
            else
                buttonStyle1.setButtonSelectedColor(BUTTON_COLOR);
        } else
            buttonStyle1.setButtonSelectedColor(BUTTON_COLOR);

        // The selected font colour falls back to BUTTON_COLOR, not to the white-style default that
        // the two font colours below use.
        if (buttonStyle.has("FontColorSelectedBtn")) {
            if (UtilityFunctions.isColorCodeValid(buttonStyle.getString("FontColorSelectedBtn")))
                buttonStyle1.setFontColorSelectedBtn(buttonStyle.getString("FontColorSelectedBtn"));
            else
                buttonStyle1.setFontColorSelectedBtn(BUTTON_COLOR);
        } else
            buttonStyle1.setFontColorSelectedBtn(BUTTON_COLOR);

        // Both an invalid and a missing ButtonFontColor fall back to BG_DEFAULS_COLOR.
        if (buttonStyle.has("ButtonFontColor")) {
            if (UtilityFunctions.isColorCodeValid(buttonStyle.getString("ButtonFontColor")))
                buttonStyle1.setButtonFontColor(buttonStyle.getString("ButtonFontColor"));
            else
                buttonStyle1.setButtonFontColor(BG_DEFAULS_COLOR);
        } else
            buttonStyle1.setButtonFontColor(BG_DEFAULS_COLOR);

        if (buttonStyle.has("ButtonSelectedFontColor")) {
            if (UtilityFunctions.isColorCodeValid(buttonStyle.getString("ButtonSelectedFontColor")))
                buttonStyle1.setButtonSelectedFontColor(buttonStyle.getString("ButtonSelectedFontColor"));
            else
                buttonStyle1.setButtonSelectedFontColor(BG_DEFAULS_COLOR);
        } else
            buttonStyle1.setButtonSelectedFontColor(BG_DEFAULS_COLOR);


        // The nested ButtonStyle is attached after all five colours are settled, so every colour
        // in it is set.
        style.setButtonStyle(buttonStyle1);

        return style;
    }


    private DefaultContent getDefaultContent(JSONObject jsonObject) throws JSONException {
        DefaultContent defaultContent = new DefaultContent();

        if (jsonObject.has("DefaultContent")) {
            JSONObject jsonObject22 = jsonObject.getJSONObject("DefaultContent");
            if (jsonObject22.has("ValidationMessages"))
                defaultContent.setValidationMessages(getValidationMessage(jsonObject22));
            if (jsonObject22.has("CommonLabels"))
                defaultContent.setCommonLabels(getCommonLabels(jsonObject22));
            if (jsonObject22.has("LanguagePopup"))
                defaultContent.setLanguagePopup(getLanguagePopup(jsonObject22));
            if (jsonObject22.has("LocationPopup"))
                defaultContent.setLocationPopup(getLocationPopup(jsonObject22));
            if (jsonObject22.has("PhoneCodePopup"))
                defaultContent.setPhoneCodePopup(getPhoneCodePopup(jsonObject22));


        }


        return defaultContent;
    }

    private ValidationMessages getValidationMessage(JSONObject jsonObject) throws JSONException {
        ValidationMessages validationMessages = new ValidationMessages();
        JSONObject jsonObject22 = jsonObject.getJSONObject("ValidationMessages");
        if (jsonObject22.has("required_field"))
            validationMessages.setRequiredField(jsonObject22.getString("required_field"));
        if (jsonObject22.has("invalid_text"))
            validationMessages.setInvalidText(jsonObject22.getString("invalid_text"));
        if (jsonObject22.has("less_minlength"))
            validationMessages.setLessMinLength(jsonObject22.getString("less_minlength"));
        if (jsonObject22.has("special_char_not_allowed"))
            validationMessages.setSpecialCharNotAllowed(jsonObject22.getString("special_char_not_allowed"));
        if (jsonObject22.has("number_not_allowed"))
            validationMessages.setNumberNotAllowed(jsonObject22.getString("number_not_allowed"));
        if (jsonObject22.has("invalid_email"))
            validationMessages.setInvalidEmail(jsonObject22.getString("invalid_email"));
        if (jsonObject22.has("only_digits"))
            validationMessages.setOnlyDigits(jsonObject22.getString("only_digits"));
        if (jsonObject22.has("lower_minvalue"))
            validationMessages.setLowerMinvalue(jsonObject22.getString("lower_minvalue"));
        if (jsonObject22.has("exceed_maxvalue"))
            validationMessages.setExceedMaxvalue(jsonObject22.getString("exceed_maxvalue"));
        if (jsonObject22.has("decimal_allowed"))
            validationMessages.setDecimalAllowed(jsonObject22.getString("decimal_allowed"));


        return validationMessages;
    }

    private LanguagePopup getLanguagePopup(JSONObject jsonObject) throws JSONException {

        LanguagePopup languagePopup = new LanguagePopup();
        JSONObject jsonObject22 = jsonObject.getJSONObject("LanguagePopup");
        if (jsonObject22.has("main_head_label"))
            languagePopup.setMainHeadLabel(jsonObject22.getString("main_head_label"));
        if (jsonObject22.has("search_input_placeholder"))
            languagePopup.setSearchInputPlaceholder(jsonObject22.getString("search_input_placeholder"));

        return languagePopup;
    }

    private LocationPopup getLocationPopup(JSONObject jsonObject) throws JSONException {

        LocationPopup locationPopup = new LocationPopup();
        JSONObject jsonObject22 = jsonObject.getJSONObject("LocationPopup");
        if (jsonObject22.has("location_head_label"))
            locationPopup.setLocationHeadLabel(jsonObject22.getString("location_head_label"));
        if (jsonObject22.has("location_search_placeholder"))
            locationPopup.setLocationSearchPlaceholder(jsonObject22.getString("location_search_placeholder"));

        return locationPopup;
    }


    private PhoneCodePopup getPhoneCodePopup(JSONObject jsonObject) throws JSONException {

        PhoneCodePopup phoneCodePopup = new PhoneCodePopup();
        JSONObject jsonObject22 = jsonObject.getJSONObject("PhoneCodePopup");
        if (jsonObject22.has("phone_head_label"))
            phoneCodePopup.setPhoneHeadLabel(jsonObject22.getString("phone_head_label"));
        if (jsonObject22.has("search_input_placeholder"))
            phoneCodePopup.setSearchInputPlaceholder(jsonObject22.getString("search_input_placeholder"));

        return phoneCodePopup;
    }


    private CommonLabels getCommonLabels(JSONObject jsonObject) throws JSONException {
        CommonLabels commonLabels = new CommonLabels();
        JSONObject jsonObject22 = jsonObject.getJSONObject("CommonLabels");

        if (jsonObject22.has("cancel"))
            commonLabels.setCancel(jsonObject22.getString("cancel"));
        return commonLabels;
    }

    /**
     * Copies only the keys that are present. Unlike most parsers here it sets no defaults, so
     * missing texts keep whatever the ButtonTextData constructor leaves.
     */
    private ButtonTextData getButtonTextData(JSONObject jsonObject) throws JSONException {

        JSONObject jsonObject22 = jsonObject.getJSONObject("ButtonText");


        ButtonTextData buttonTextData = new ButtonTextData();
        if (jsonObject22.has("SubmitButtonText"))
            buttonTextData.setSubmitButtonText(jsonObject22.getString("SubmitButtonText"));
        if (jsonObject22.has("DashboardButText"))
            buttonTextData.setDashboardButText(jsonObject22.getString("DashboardButText"));
        if (jsonObject22.has("GetStartedButText"))
            buttonTextData.setGetStartedButText(jsonObject22.getString("GetStartedButText"));
        if (jsonObject22.has("ClearButText"))
            buttonTextData.setClearButText(jsonObject22.getString("ClearButText"));
        if (jsonObject22.has("NextArrowText"))
            buttonTextData.setNextArrowText(jsonObject22.getString("NextArrowText"));
        if (jsonObject22.has("PreviousArrowText"))
            buttonTextData.setPreviousArrowText(jsonObject22.getString("PreviousArrowText"));
        if (jsonObject22.has("SkipNavText"))
            buttonTextData.setSkipNavText(jsonObject22.getString("SkipNavText"));


        return buttonTextData;
    }

    /**
     * Parses the optional HiddenFields array into Field objects, using the same keys and defaults
     * as on-screen fields. Differences: display logic is always set (possibly to an empty list),
     * and layouts are not tied to a screen's column layout.
     */
    private ArrayList<Field> getHiddenFields(JSONObject jsonObject, ArrayList<Screen> screenList) throws JSONException {

        ArrayList<Field> hiddenfields = new ArrayList<Field>();
        if (jsonObject.has("HiddenFields")) {
            JSONArray hiddenfieldarray = jsonObject.getJSONArray("HiddenFields");
            // An empty array gives an empty list, the same as a missing key.
            if (hiddenfieldarray.length() > 0) {
                for (int iCount = 0; iCount < hiddenfieldarray.length(); iCount++) {

                    Field hiddenfielddata = new Field();
                    JSONObject ob3 = hiddenfieldarray.getJSONObject(iCount);

                    // FieldCategory, FieldId, FieldName, FieldType, SequenceOrder and IsRating are
                    // required in every hidden field; any missing one fails the download.
                    hiddenfielddata.setFieldCategory(ob3.getString("FieldCategory"));
                    if (ob3.has("FieldParamId"))
                        hiddenfielddata.setFieldParamId(ob3.getString("FieldParamId"));
                    else
                        hiddenfielddata.setFieldParamId("");
                    // Without RandomizeChoices the setter is not called, so the Field keeps its
                    // constructor value rather than getting a default.
                    if (ob3.has("RandomizeChoices"))
                        hiddenfielddata.setRandomChoice(ob3.getString("RandomizeChoices"));
                    hiddenfielddata.setFieldId(ob3.getString("FieldId")); // Mongo Field ID
                    if (ob3.has("HideChoiceLabelInSurvey"))
                        hiddenfielddata.setHideChoiceLabelInSurvey(ob3.getString("HideChoiceLabelInSurvey"));
                    else
                        hiddenfielddata.setHideChoiceLabelInSurvey("0");
                    if (ob3.has("FieldImageUrl"))
                        hiddenfielddata.setFieldImageUrl(ob3.getString("FieldImageUrl"));
                    else
                        hiddenfielddata.setFieldImageUrl("");

                    // Read once into a local so the RankingQuestionBox check below can use it.
                    String nameOfField = ob3.getString("FieldName");
                    hiddenfielddata.setFieldName(ob3.getString("FieldName")); // Field Name like screen_rating , radio_button etc
                    hiddenfielddata.setFieldType(ob3.getString("FieldType"));

                    if (ob3.has("ShowSequenceNumberInSelectedOption"))
                        hiddenfielddata.setShowSequenceNumberInSelectedOption(ob3.getString("ShowSequenceNumberInSelectedOption"));
                    else
                        hiddenfielddata.setShowSequenceNumberInSelectedOption("1");

                    if (ob3.has("SelOptionCount"))
                        hiddenfielddata.setSelOptionCount(ob3.getString("SelOptionCount"));
                    else
                        hiddenfielddata.setSelOptionCount(" ");

                    if (ob3.has("HelpTextFirstOption"))
                        hiddenfielddata.setHelpTextFirstOption(ob3.getString("HelpTextFirstOption"));
                    else
                        hiddenfielddata.setHelpTextFirstOption("");
                    if (ob3.has("HelpTextLastOption"))
                        hiddenfielddata.setHelpTextLastOption(ob3.getString("HelpTextLastOption"));
                    else
                        hiddenfielddata.setHelpTextLastOption("");

                    if (ob3.has("buttonType"))
                        hiddenfielddata.setButtonType(ob3.getString("buttonType"));
                    else
                        hiddenfielddata.setButtonType("singleColumn");

                    if (ob3.has("OptionHasImages"))
                        hiddenfielddata.setOptionHasImages(ob3.getString("OptionHasImages"));
                    else
                        hiddenfielddata.setOptionHasImages("0");

                    // A layout from the reply is used only outside portrait mode and only when the
                    // screen_type resource is not "Android". Otherwise the field is always
                    // "single".
                    if (!surveyViewMode.equalsIgnoreCase(PORTRAIT) && !context.getResources().getString(R.string.screen_type).equals("Android")) {
                        if (ob3.has("DisplayLayout"))
                            hiddenfielddata.setDisplayLayout(ob3.getString("DisplayLayout"));
                        else
                            hiddenfielddata.setDisplayLayout("single");
                    } else {
                        hiddenfielddata.setDisplayLayout("single");
                    }

                    // Runs after the layout choice, so a RankingQuestionBox field is forced to
                    // "single" even in landscape with a DisplayLayout of "double".
                    if (nameOfField.equalsIgnoreCase("RankingQuestionBox")) {
                        hiddenfielddata.setDisplayLayout("single");
                    }

                    if (ob3.has("IsButtonColored"))
                        hiddenfielddata.setIsButtonColored(ob3.getString("IsButtonColored"));
                    else
                        hiddenfielddata.setIsButtonColored("0");

                    if (ob3.has("ButtonStyle"))
                        hiddenfielddata.setButtonStyle(ob3.getString("ButtonStyle"));
                    else
                        hiddenfielddata.setButtonStyle("square");

                    if (ob3 != null && ob3.has("HasSkipLogic"))
                        hiddenfielddata.setIsSkipLogic(ob3.getString("HasSkipLogic"));
                    else
                        hiddenfielddata.setIsSkipLogic("0");

                    // An empty expression is skipped, so the setter is called only for a non-empty
                    // expression.
                    if (ob3 != null && ob3.has("DisplayLogicExpression")) {
                        if (!ob3.getString("DisplayLogicExpression").isEmpty()) {
                            Log.d("DisplayLogicExpression", ob3.getString("DisplayLogicExpression"));
                            hiddenfielddata.setmDisplayLogicExpression(ob3.getString("DisplayLogicExpression"));
                        }
                    }

                    List<DisplayLogic> displayLogicList = new ArrayList<>();
                    // Parsed only when the array is non-empty. The expression is then read with
                    // getString, so a field with DisplayLogic entries must also carry
                    // DisplayLogicExpression.
                    if (ob3 != null && ob3.has("DisplayLogic")) {
                        JSONArray jsonArray = ob3.getJSONArray("DisplayLogic");
                        if (jsonArray.length() > 0) {
                            Log.d("DisplayLogicArray:", jsonArray.toString());
                            displayLogicList = parseDisplayLogic(jsonArray, ob3.getString("DisplayLogicExpression"));
                        }
                    }

                    // Set even when empty. Screen fields, by contrast, leave display logic unset
                    // when there is none.
                    hiddenfielddata.setDisplayLogic(displayLogicList);


                    if (ob3.has("Required"))
                        hiddenfielddata.setRequired(ob3.getString("Required"));
                    else
                        hiddenfielddata.setRequired("0");
                    hiddenfielddata.setSequenceOrder(ob3.getString("SequenceOrder"));
                    if (ob3.has("FieldLabel"))
                        hiddenfielddata.setFieldLabel(ob3.getString("FieldLabel"));
                    else
                        hiddenfielddata.setFieldLabel("");
                    if (ob3.has("SubTitle"))
                        hiddenfielddata.setSubTitle(ob3.getString("SubTitle"));
                    else
                        hiddenfielddata.setSubTitle("");
                    if (ob3.has("MediaType"))
                        hiddenfielddata.setMediaType(ob3.getString("MediaType"));
                    else
                        hiddenfielddata.setMediaType("");
                    if (ob3.has("QuesHasImages"))
                        hiddenfielddata.setQuesHasImages(ob3.getString("QuesHasImages"));
                    else
                        hiddenfielddata.setQuesHasImages("");
                    if (ob3.has("VideoEmbedScript"))
                        hiddenfielddata.setVideoEmbedScript(ob3.getString("VideoEmbedScript"));
                    else
                        hiddenfielddata.setVideoEmbedScript("");
                    if (ob3.has("PlaceHolder"))
                        hiddenfielddata.setPlaceHolder(ob3.getString("PlaceHolder"));
                    else
                        hiddenfielddata.setPlaceHolder("");
                    if (ob3.has("MinValue"))
                        hiddenfielddata.setMinValue(ob3.getString("MinValue"));
                    else
                        hiddenfielddata.setMinValue("");
                    if (ob3.has("MaxValue"))
                        hiddenfielddata.setMaxValue(ob3.getString("MaxValue"));
                    else
                        hiddenfielddata.setMaxValue("");
                    if (ob3.has("HelpTextPlacement"))
                        hiddenfielddata.setHelpTextPlacement(ob3.getString("HelpTextPlacement"));
                    else
                        hiddenfielddata.setHelpTextPlacement("top");
                    if (ob3.has("ValidateRegex"))
                        hiddenfielddata.setValidateRegex(ob3.getString("ValidateRegex"));
                    else
                        hiddenfielddata.setValidateRegex("");
                    if (ob3.has("InvalidFieldMessage"))
                        hiddenfielddata.setInvalidFieldMessage(ob3.getString("InvalidFieldMessage"));
                    else
                        hiddenfielddata.setInvalidFieldMessage("");
                    if (ob3.has("IconSet"))
                        hiddenfielddata.setIconSet(ob3.getString("IconSet"));
                    else
                        hiddenfielddata.setIconSet("");
                    if (ob3.has("QuestionSequenceId"))
                        hiddenfielddata.setQuestionSequenceId(ob3.getString("QuestionSequenceId"));
                    else
                        hiddenfielddata.setQuestionSequenceId("");

                    // Only "1" (ignoring case) hides the field; any other value or a missing key
                    // gives false.
                    if (ob3.has("HideField")) {
                        if (ob3.getString("HideField").equalsIgnoreCase("1"))
                            hiddenfielddata.setHideField(true);
                        else
                            hiddenfielddata.setHideField(false);
                    } else
                        hiddenfielddata.setHideField(false);

                    hiddenfielddata.setIsRating(ob3.getString("IsRating"));
                    if (ob3.has("InputType"))
                        hiddenfielddata.setInputType(ob3.getString("InputType"));
                    else
                        hiddenfielddata.setInputType("");

                    // Field-level logic is optional. Without a Logic object the field's logic data
                    // is explicitly null, which callers must check.
                    if (ob3.has("Logic")) {
                        LogicData hiddenfieldLogicData = new LogicData();
                        JSONObject logic = ob3.getJSONObject("Logic");
                        if (logic.has("ActionTaken"))
                            hiddenfieldLogicData.setActionTaken(logic.getString("ActionTaken"));
                        else
                            hiddenfieldLogicData.setActionTaken("");

                        // A SkipToScreenOrQuestion field id takes priority and becomes a screen
                        // number; without it, SkipToScreen is stored as given, or "" when absent.
                        if (logic.has("SkipToScreenOrQuestion")) {
                            hiddenfieldLogicData.setSkipToScreenOrQuestion(logic.getString("SkipToScreenOrQuestion"));
                            hiddenfieldLogicData.setSkipToScreen(getScreenId(hiddenfieldLogicData.getSkipToScreenOrQuestion(), screenList));
                        } else {
                            if (logic.has("SkipToScreen"))
                                hiddenfieldLogicData.setSkipToScreen(logic.getString("SkipToScreen"));
                            else
                                hiddenfieldLogicData.setSkipToScreen("");
                        }

                        // A HideQuestionList of field ids becomes a comma-terminated screen list;
                        // otherwise HideScreenList is stored as given, or "".
                        if (logic.has("HideQuestionList")) {
                            hiddenfieldLogicData.setHideQuestionList(logic.getString("HideQuestionList"));
                            if (hiddenfieldLogicData.getHideQuestionList() != null)
                                hiddenfieldLogicData.setHideScreenList(getScreenId(hiddenfieldLogicData.getHideQuestionList().split(","), screenList));
                        } else {
                            if (logic.has("HideScreenList"))
                                hiddenfieldLogicData.setHideScreenList(logic.getString("HideScreenList"));
                            else
                                hiddenfieldLogicData.setHideScreenList("");
                        }
                        hiddenfielddata.setLogicData(hiddenfieldLogicData);
                    } else {
                        hiddenfielddata.setLogicData(null);
                    }
                    // Any failure inside this block drops the whole option list, not just the bad
                    // option. A missing OptionValue, a missing FieldOption array or one option
                    // without FieldOptionId all leave OptionValue null.
                    try {
                        OptionValue hiddenfieldOptionvalue = new OptionValue();
                        JSONObject hiddenfieldoption = ob3.getJSONObject("OptionValue");
                        JSONArray hiddenfieldsoptionarray = hiddenfieldoption.getJSONArray("FieldOption");
                        ArrayList<FieldOption> hiddenfieldoptionvalue = new ArrayList<FieldOption>();
                        for (int a = 0; a < hiddenfieldsoptionarray.length(); a++) {

                            FieldOption hiddenfieldfieldOptiondata = new FieldOption();
                            JSONObject ob4 = hiddenfieldsoptionarray.getJSONObject(a);

                            if (ob4.has("FieldOptionName"))
                                hiddenfieldfieldOptiondata.setFieldOptionName(ob4.getString("FieldOptionName"));
                            else
                                hiddenfieldfieldOptiondata.setFieldOptionName("");
                            // FieldOptionId is the only required option key; the other option keys
                            // default to "".
                            hiddenfieldfieldOptiondata.setFieldOptionId(ob4.getString("FieldOptionId"));
                            if (ob4.has("ActionTaken"))
                                hiddenfieldfieldOptiondata.setActionTaken(ob4.getString("ActionTaken"));
                            else
                                hiddenfieldfieldOptiondata.setActionTaken("");
                            if (ob4.has("RedirectFieldId"))
                                hiddenfieldfieldOptiondata.setRedirectFieldId(ob4.getString("RedirectFieldId"));
                            else
                                hiddenfieldfieldOptiondata.setRedirectFieldId("");
                            if (ob4.has("RedirectScreenSequenceOrder"))
                                hiddenfieldfieldOptiondata.setRedirectScreenSequenceOrder(ob4.getString("RedirectScreenSequenceOrder"));
                            else
                                hiddenfieldfieldOptiondata.setRedirectScreenSequenceOrder("");

                            // For each option, the skip target follows the same rule as field
                            // logic: a field id is turned into a screen number, otherwise the raw
                            // screen value is used, otherwise "".
                            if (ob4.has("SkipToScreenOrQuestion")) {
                                hiddenfieldfieldOptiondata.setSkipToScreenOrQuestion(ob4.getString("SkipToScreenOrQuestion"));
                                hiddenfieldfieldOptiondata.setSkipToScreen(getScreenId(hiddenfieldfieldOptiondata.getSkipToScreenOrQuestion(), screenList));
                            } else if (ob4.has("SkipToScreen"))
                                hiddenfieldfieldOptiondata.setSkipToScreen(ob4.getString("SkipToScreen"));
                            else
                                hiddenfieldfieldOptiondata.setSkipToScreen("");

                            if (ob4.has("ShowScreenList"))
                                hiddenfieldfieldOptiondata.setShowScreenList(ob4.getString("ShowScreenList"));
                            else
                                hiddenfieldfieldOptiondata.setShowScreenList("");
                            // Option hide lists use the same field-id-to-screen conversion;
                            // ShowScreenList above is stored exactly as sent.
                            if (ob4.has("HideQuestionList")) {
                                hiddenfieldfieldOptiondata.setHideQuestionList(ob4.getString("HideQuestionList"));
                                if (hiddenfieldfieldOptiondata.getHideQuestionList() != null)
                                    hiddenfieldfieldOptiondata.setHideScreenList(getScreenId(hiddenfieldfieldOptiondata.getHideQuestionList().split(","), screenList));
                            } else if (ob4.has("HideScreenList"))
                                hiddenfieldfieldOptiondata.setHideScreenList(ob4.getString("HideScreenList"));
                            else
                                hiddenfieldfieldOptiondata.setHideScreenList("");

                            if (ob4.has("ChoiceWeight"))
                                hiddenfieldfieldOptiondata.setChoiceWeight(ob4.getString("ChoiceWeight"));
                            else
                                hiddenfieldfieldOptiondata.setChoiceWeight("");

                            hiddenfieldoptionvalue.add(hiddenfieldfieldOptiondata);
                        }
                        hiddenfieldOptionvalue.setFieldOption(hiddenfieldoptionvalue);
                        hiddenfielddata.setOptionValue(hiddenfieldOptionvalue);
                    } catch (Exception e) {
                        // A null OptionValue means the options could not be read; callers must
                        // check for null before using them.
                        hiddenfielddata.setOptionValue(null);
                    }
                    hiddenfields.add(hiddenfielddata);
                }
            }
        }
        return hiddenfields;
    }

    /**
     * Builds one Screen per entry of the required Screens array, each holding its parsed Field
     * list. An empty array is treated as one screen with no fields, so the form always has at
     * least one screen.
     */
    private ArrayList<Screen> getScreens(JSONObject jsonObject, boolean isNewVersion) throws JSONException {
        ArrayList<Screen> screenslist = new ArrayList<Screen>();
        JSONArray screenjsonarray = jsonObject.getJSONArray("Screens");
        if (screenjsonarray.length() == 0) {
            // For example, "Screens": [] becomes [{}]: one screen with sequence order 1,
            // background "default", empty colour and image ids, a single column and no fields.
            screenjsonarray = new JSONArray("[{}]");
        }
        for (int i = 0; i < screenjsonarray.length(); i++) {
            String GaugeType;
            ArrayList<Field> fields = new ArrayList<Field>();
            JSONObject ob1 = screenjsonarray.getJSONObject(i);
            JSONArray fieldsjsonarray;
            // A screen without Fields gets an empty array, so the field loop runs zero times.
            // getScreenId, however, reads Fields with getJSONArray, which throws for such a
            // screen.
            if (ob1.has("Fields"))
                fieldsjsonarray = ob1.getJSONArray("Fields");
            else
                fieldsjsonarray = new JSONArray();
            Screen screendata = new Screen();

            // Parsed with Integer.parseInt, so a non-numeric value such as "2a" throws
            // NumberFormatException and the whole download fails.
            if (ob1.has("ScreenSequenceOrder"))
                screendata.setScreenSequenceOrder(Integer.parseInt(ob1.getString("ScreenSequenceOrder")));
            else
                screendata.setScreenSequenceOrder(1);
            if (ob1.has("ScreenBackgroundType"))
                screendata.setScreenBackgroundType(ob1.getString("ScreenBackgroundType"));
            else
                screendata.setScreenBackgroundType("default");
            if (ob1.has("BackgroundColor"))
                screendata.setBackgroundColor(ob1.getString("BackgroundColor"));
            else
                screendata.setBackgroundColor("");
            if (ob1.has("BackGroundImageId"))
                screendata.setBackGroundImageId(ob1.getString("BackGroundImageId"));
            else
                screendata.setBackGroundImageId("");

            // The column layout from the reply is used only outside portrait mode and when the
            // screen_type resource differs from Constant.ANDROID. In all other cases the screen is
            // single-column.
            if (!surveyViewMode.equalsIgnoreCase(PORTRAIT) && !context.getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {
                if (ob1.has("ColumnLayout")) {
                    screendata.setColumnLayout(ob1.getString("ColumnLayout"));
                    // The screen layout is also kept in GaugeType so that each field on this
                    // screen can be forced to "single" when the screen is single-column.
                    GaugeType = ob1.getString("ColumnLayout");
                } else {
                    screendata.setColumnLayout("single");
                    GaugeType = "single";
                }
            } else {
                screendata.setColumnLayout("single");
                GaugeType = "single";
            }

            for (int j = 0; j < fieldsjsonarray.length(); j++) {
                Field fielddata = new Field();

                JSONObject ob2 = fieldsjsonarray.getJSONObject(j);
                // FieldCategory, FieldId, FieldName, FieldType, SequenceOrder and IsRating are
                // required for every field on a screen.
                fielddata.setFieldCategory(ob2.getString("FieldCategory"));
                fielddata.setFieldId(ob2.getString("FieldId")); // Mongo Field ID
                if (ob2.has("RandomizeChoices"))
                    fielddata.setRandomChoice(ob2.getString("RandomizeChoices"));
                if (ob2.has("FieldParamId"))
                    fielddata.setFieldParamId(ob2.getString("FieldParamId"));
                else
                    fielddata.setFieldParamId("");
                // FieldMongoId is the id that getScreenId matches against skip and hide targets. A
                // field without it can never be found by those lookups.
                if (ob2.has("FieldMongoId"))
                    fielddata.setFieldMongoId(ob2.getString("FieldMongoId"));
                if (ob2.has("FieldImageUrl"))
                    fielddata.setFieldImageUrl(ob2.getString("FieldImageUrl"));
                else
                    fielddata.setFieldImageUrl("");
                // The five special settings are each optional and default to "".
                if (ob2.has("SpecialSettingVal"))
                    fielddata.setSpecialSettingVal(ob2.getString("SpecialSettingVal"));
                else
                    fielddata.setSpecialSettingVal("");

                if (ob2.has("SpecialSettingVal2"))
                    fielddata.setSpecialSettingVal2(ob2.getString("SpecialSettingVal2"));
                else
                    fielddata.setSpecialSettingVal2("");

                if (ob2.has("SpecialSettingVal3"))
                    fielddata.setSpecialSettingVal3(ob2.getString("SpecialSettingVal3"));
                else
                    fielddata.setSpecialSettingVal3("");

                if (ob2.has("SpecialSettingVal4"))
                    fielddata.setSpecialSettingVal4(ob2.getString("SpecialSettingVal4"));
                else
                    fielddata.setSpecialSettingVal4("");

                if (ob2.has("SpecialSettingVal5"))
                    fielddata.setSpecialSettingVal5(ob2.getString("SpecialSettingVal5"));
                else
                    fielddata.setSpecialSettingVal5("");


                if (ob2.has("HideChoiceLabelInSurvey"))
                    fielddata.setHideChoiceLabelInSurvey(ob2.getString("HideChoiceLabelInSurvey"));
                else
                    fielddata.setHideChoiceLabelInSurvey("0");
                String nameOfField = ob2.getString("FieldName");
                fielddata.setFieldName(ob2.getString("FieldName")); // Field Name like screen_rating , radio_button etc
                fielddata.setFieldType(ob2.getString("FieldType"));
                if (ob2.has("ShowSequenceNumberInSelectedOption"))
                    fielddata.setShowSequenceNumberInSelectedOption(ob2.getString("ShowSequenceNumberInSelectedOption"));
                else
                    fielddata.setShowSequenceNumberInSelectedOption("1");

                if (ob2.has("SelOptionCount"))
                    fielddata.setSelOptionCount(ob2.getString("SelOptionCount"));
                else
                    fielddata.setSelOptionCount(" ");

                if (ob2.has("HelpTextFirstOption"))
                    fielddata.setHelpTextFirstOption(ob2.getString("HelpTextFirstOption"));
                else
                    fielddata.setHelpTextFirstOption("");
                if (ob2.has("HelpTextLastOption"))
                    fielddata.setHelpTextLastOption(ob2.getString("HelpTextLastOption"));
                else
                    fielddata.setHelpTextLastOption("");

                if (ob2.has("buttonType"))
                    fielddata.setButtonType(ob2.getString("buttonType"));
                else
                    fielddata.setButtonType("singleColumn");

                if (ob2.has("OptionHasImages"))
                    fielddata.setOptionHasImages(ob2.getString("OptionHasImages"));
                else
                    fielddata.setOptionHasImages("0");

                // A field gets its own DisplayLayout only when three things hold: landscape-type
                // mode, screen_type is not "Android", and the screen itself is not single-column.
                // For example, a "single" screen forces all its fields to "single".
                if (!surveyViewMode.equalsIgnoreCase(PORTRAIT) && !DownloadFormFieldsTask.this.context.getResources().getString(R.string.screen_type).equals("Android")) {
                    if (GaugeType.equalsIgnoreCase("single")) {
                        fielddata.setDisplayLayout("single");
                    } else {
                        if (ob2.has("DisplayLayout"))
                            fielddata.setDisplayLayout(ob2.getString("DisplayLayout"));
                        else
                            fielddata.setDisplayLayout("single");
                    }
                } else {
                    fielddata.setDisplayLayout("single");
                }

                // Applied last, so a RankingQuestionBox is single-column whatever the screen and
                // reply say.
                if (nameOfField.equalsIgnoreCase("RankingQuestionBox")) {
                    fielddata.setDisplayLayout("single");
                }

                if (ob2.has("IsButtonColored"))
                    fielddata.setIsButtonColored(ob2.getString("IsButtonColored"));
                else
                    fielddata.setIsButtonColored("0");

                if (ob2.has("ButtonStyle"))
                    fielddata.setButtonStyle(ob2.getString("ButtonStyle"));
                else
                    fielddata.setButtonStyle("square");

                if (ob2 != null && ob2.has("HasSkipLogic"))
                    fielddata.setIsSkipLogic(ob2.getString("HasSkipLogic"));
                else
                    fielddata.setIsSkipLogic("0");

                if (ob2 != null && ob2.has("DisplayLogicExpression")) {
                    if (!ob2.getString("DisplayLogicExpression").isEmpty()) {
                        Log.d("DisplayLogicExpression", ob2.getString("DisplayLogicExpression"));
                        fielddata.setmDisplayLogicExpression(ob2.getString("DisplayLogicExpression"));
                    }
                }

                List<DisplayLogic> displayLogicList = new ArrayList<>();
                // When DisplayLogic has entries, DisplayLogicExpression must exist too, because it
                // is read with getString inside the call.
                if (ob2.has("DisplayLogic")) {
                    JSONArray jsonArray = ob2.getJSONArray("DisplayLogic");
                    if (jsonArray.length() > 0) {
                        Log.d("DisplayLogicArray:", jsonArray.toString());
                        displayLogicList = parseDisplayLogic(jsonArray, ob2.getString("DisplayLogicExpression"));
                    }
                }

                // Display logic is set only when at least one rule was parsed, so a field without
                // rules keeps whatever the Field constructor gives.
                if (displayLogicList != null && displayLogicList.size() > 0) {
                    fielddata.setDisplayLogic(displayLogicList);
                }

                if (ob2.has("Required"))
                    fielddata.setRequired(ob2.getString("Required"));
                else
                    fielddata.setRequired("0");
                fielddata.setSequenceOrder(ob2.getString("SequenceOrder"));
                if (ob2.has("FieldLabel"))
                    fielddata.setFieldLabel(ob2.getString("FieldLabel"));
                else
                    fielddata.setFieldLabel("");
                if (ob2.has("SubTitle"))
                    fielddata.setSubTitle(ob2.getString("SubTitle"));
                else
                    fielddata.setSubTitle("");
                if (ob2.has("MediaType"))
                    fielddata.setMediaType(ob2.getString("MediaType"));
                else
                    fielddata.setMediaType("");
                if (ob2.has("QuesHasImages"))
                    fielddata.setQuesHasImages(ob2.getString("QuesHasImages"));
                else
                    fielddata.setQuesHasImages("");
                if (ob2.has("VideoEmbedScript"))
                    fielddata.setVideoEmbedScript(ob2.getString("VideoEmbedScript"));
                else
                    fielddata.setVideoEmbedScript("");
                if (ob2.has("PlaceHolder"))
                    fielddata.setPlaceHolder(ob2.getString("PlaceHolder"));
                else
                    fielddata.setPlaceHolder("");
                if (ob2.has("MinValue"))
                    fielddata.setMinValue(ob2.getString("MinValue"));
                else
                    fielddata.setMinValue("");
                if (ob2.has("MaxValue"))
                    fielddata.setMaxValue(ob2.getString("MaxValue"));
                else
                    fielddata.setMaxValue("");
                if (ob2.has("HelpTextPlacement"))
                    fielddata.setHelpTextPlacement(ob2.getString("HelpTextPlacement"));
                else
                    fielddata.setHelpTextPlacement("top");
                if (ob2.has("ValidateRegex"))
                    fielddata.setValidateRegex(ob2.getString("ValidateRegex"));
                else
                    fielddata.setValidateRegex("");
                if (ob2.has("InvalidFieldMessage"))
                    fielddata.setInvalidFieldMessage(ob2.getString("InvalidFieldMessage"));
                else
                    fielddata.setInvalidFieldMessage("");
                if (ob2.has("IconSet"))
                    fielddata.setIconSet(ob2.getString("IconSet"));
                else
                    fielddata.setIconSet("");
                // The three icon settings are applied only together. If any of the keys is
                // missing, all three keep their defaults.
                if (ob2.has("iconType") && ob2.has("isInitialBright") && ob2.has("isIconSVG")) {
                    fielddata.setIconType(ob2.getString("iconType"));
                    // getBoolean accepts true/false or the strings "true"/"false"; anything else,
                    // such as "1", throws JSONException and the download fails.
                    fielddata.setInitialBright(ob2.getBoolean("isInitialBright"));
                    fielddata.setIconSVG(ob2.getBoolean("isIconSVG"));
                }
                // Every field of a form is marked old unless the reply set newVersion to true.
                fielddata.setOld(!isNewVersion);

                if (ob2.has("QuestionSequenceId"))
                    fielddata.setQuestionSequenceId(ob2.getString("QuestionSequenceId"));
                else
                    fielddata.setQuestionSequenceId("");
                // These four flags are set only when present and must be boolean-valued, as with
                // the icon flags above.
                if (ob2.has("isStacked"))
                    fielddata.setStacked(ob2.getBoolean("isStacked"));
                if (ob2.has("isLastChoiceNA"))
                    fielddata.setLastChoiceNA(ob2.getBoolean("isLastChoiceNA"));
                if (ob2.has("isTranslucent"))
                    fielddata.setTranslucent(ob2.getBoolean("isTranslucent"));
                if (ob2.has("isReverse"))
                    fielddata.setReverse(ob2.getBoolean("isReverse"));
                if (ob2.has("HideField")) {
                    if (ob2.getString("HideField").equalsIgnoreCase("1"))
                        fielddata.setHideField(true);
                    else
                        fielddata.setHideField(false);
                } else
                    fielddata.setHideField(false);

                fielddata.setIsRating(ob2.getString("IsRating"));
                if (ob2.has("InputType"))
                    fielddata.setInputType(ob2.getString("InputType"));
                else
                    fielddata.setInputType("");

                // Screen-field logic is optional. Without a Logic object the logic data is
                // explicitly null.
                if (ob2.has("Logic")) {
                    LogicData fieldlogicdata = new LogicData();
                    JSONObject logic = ob2.getJSONObject("Logic");
                    if (logic.has("ActionTaken"))
                        fieldlogicdata.setActionTaken(logic.getString("ActionTaken"));
                    else
                        fieldlogicdata.setActionTaken("");

                    if (logic.has("SkipToScreenOrQuestion")) {
                        fieldlogicdata.setSkipToScreenOrQuestion(logic.getString("SkipToScreenOrQuestion"));
                        // getScreenId reads the raw Screens array in the stored reply, not
                        // screenslist, so targets on screens not yet built here still resolve. For
                        // example, a target on the third screen gives "3" while parsing screen 1.
                        String temp_screenId = getScreenId(fieldlogicdata.getSkipToScreenOrQuestion(), screenslist);
                        fieldlogicdata.setSkipToScreen(temp_screenId);
                    } else {
                        if (logic.has("SkipToScreen"))
                            fieldlogicdata.setSkipToScreen(logic.getString("SkipToScreen"));
                        else
                            fieldlogicdata.setSkipToScreen("");
                    }

                    // Hide targets given as field ids are turned into screen numbers in the order
                    // of the ids; a direct HideScreenList is kept as sent.
                    if (logic.has("HideQuestionList")) {
                        fieldlogicdata.setHideQuestionList(logic.getString("HideQuestionList"));
                        if (fieldlogicdata.getHideQuestionList() != null)
                            fieldlogicdata.setHideScreenList(getScreenId(fieldlogicdata.getHideQuestionList().split(","), screenslist));
                    } else {
                        if (logic.has("HideScreenList"))
                            fieldlogicdata.setHideScreenList(logic.getString("HideScreenList"));
                        else
                            fieldlogicdata.setHideScreenList("");
                    }

                    fielddata.setLogicData(fieldlogicdata);
                } else {
                    fielddata.setLogicData(null);
                }

                // Any error here, including one option without FieldOptionId, leaves the field's
                // OptionValue null, and the field is still added.
                try {
                    OptionValue fieldoptionvalue = new OptionValue();
                    JSONObject subobj = ob2.getJSONObject("OptionValue");
                    JSONArray fieldoptionarray = subobj.getJSONArray("FieldOption");
                    ArrayList<FieldOption> fieldOptiondata = new ArrayList<FieldOption>();
                    for (int k = 0; k < fieldoptionarray.length(); k++) {
                        FieldOption fieldOptiondatavalue = new FieldOption();
                        JSONObject ob3 = fieldoptionarray.getJSONObject(k);

                        if (ob3.has("FieldOptionName"))
                            fieldOptiondatavalue.setFieldOptionName(ob3.getString("FieldOptionName"));
                        else
                            fieldOptiondatavalue.setFieldOptionName("");
                        fieldOptiondatavalue.setFieldOptionId(ob3.getString("FieldOptionId"));
                        if (ob3.has("ActionTaken"))
                            fieldOptiondatavalue.setActionTaken(ob3.getString("ActionTaken"));
                        else
                            fieldOptiondatavalue.setActionTaken("");
                        if (ob3.has("RedirectFieldId"))
                            fieldOptiondatavalue.setRedirectFieldId(ob3.getString("RedirectFieldId"));
                        else
                            fieldOptiondatavalue.setRedirectFieldId("");
                        if (ob3.has("RedirectScreenSequenceOrder"))
                            fieldOptiondatavalue.setRedirectScreenSequenceOrder(ob3.getString("RedirectScreenSequenceOrder"));
                        else
                            fieldOptiondatavalue.setRedirectScreenSequenceOrder("");

                        // An option's skip target is turned into a screen number the same way as
                        // field-level logic.
                        if (ob3.has("SkipToScreenOrQuestion")) {
                            fieldOptiondatavalue.setSkipToScreenOrQuestion(ob3.getString("SkipToScreenOrQuestion"));
                            String temp_screenId = getScreenId(fieldOptiondatavalue.getSkipToScreenOrQuestion(), screenslist);
                            fieldOptiondatavalue.setSkipToScreen(temp_screenId);
                        } else if (ob3.has("SkipToScreen"))
                            fieldOptiondatavalue.setSkipToScreen(ob3.getString("SkipToScreen"));
                        else
                            fieldOptiondatavalue.setSkipToScreen("");

                        if (ob3.has("ShowScreenList"))
                            fieldOptiondatavalue.setShowScreenList(ob3.getString("ShowScreenList"));
                        else
                            fieldOptiondatavalue.setShowScreenList("");

                        // The option's hide list is turned into screen numbers; ShowScreenList
                        // just above is stored as sent.
                        if (ob3.has("HideQuestionList")) {
                            fieldOptiondatavalue.setHideQuestionList(ob3.getString("HideQuestionList"));
                            if (fieldOptiondatavalue.getHideQuestionList() != null)
                                fieldOptiondatavalue.setHideScreenList(getScreenId(fieldOptiondatavalue.getHideQuestionList().split(","), screenslist));
                        } else if (ob3.has("HideScreenList"))
                            fieldOptiondatavalue.setHideScreenList(ob3.getString("HideScreenList"));
                        else
                            fieldOptiondatavalue.setHideScreenList("");

                        if (ob3.has("ChoiceWeight"))
                            fieldOptiondatavalue.setChoiceWeight(ob3.getString("ChoiceWeight"));
                        else
                            fieldOptiondatavalue.setChoiceWeight("");

                        fieldOptiondata.add(fieldOptiondatavalue);
                    }
                    fieldoptionvalue.setFieldOption(fieldOptiondata);

                    fielddata.setOptionValue(fieldoptionvalue);
                } catch (Exception e) {
                    fielddata.setOptionValue(null);
                }
                fields.add(fielddata);
            }
            screendata.setFields(fields);
            // Screens are added in array order, which getScreenId also assumes when it counts
            // screens from 1.
            screenslist.add(screendata);
        }
        return screenslist;
    }

    /**
     * Reads the required ThankYouScreen object. Missing keys become "", except the timeout, which
     * becomes "10", and the exit button flag, which becomes "0".
     */
    private ThankyouPageData getThankYouPageData(JSONObject jsonObject) throws JSONException {
        JSONObject jsonObject22 = jsonObject.getJSONObject("ThankYouScreen");
        ThankyouPageData thankyouPageData = new ThankyouPageData();
        thankyouPageData.setThankPgBgColor(jsonObject22.has("ThankPgBgColor") ? jsonObject22.getString("ThankPgBgColor") : "");
        // The timeout stays a string; callers must parse it themselves.
        thankyouPageData.setThankyouScreenTimeOut(jsonObject22.has("ThankyouScreenTimeOut") ? jsonObject22.getString("ThankyouScreenTimeOut") : "10");
        thankyouPageData.setThankFontSizeUpperText(jsonObject22.has("ThankFontSizeUpperText") ? jsonObject22.getString("ThankFontSizeUpperText") : "");
        thankyouPageData.setThankFontColorUpperText(jsonObject22.has("ThankFontColorUpperText") ? jsonObject22.getString("ThankFontColorUpperText") : "");
        thankyouPageData.setThankFontFamilyUpperText(jsonObject22.has("ThankFontFamilyUpperText") ? jsonObject22.getString("ThankFontFamilyUpperText") : "");
        thankyouPageData.setThankFontSizeBottomText(jsonObject22.has("ThankFontSizeBottomText") ? jsonObject22.getString("ThankFontSizeBottomText") : "");
        thankyouPageData.setApplyPageBackgroundImage(jsonObject22.has("ApplyPageBackgroundImage") ? jsonObject22.getString("ApplyPageBackgroundImage") : "");
        thankyouPageData.setApplyPageMainLogo(jsonObject22.has("ApplyPageMainLogo") ? jsonObject22.getString("ApplyPageMainLogo") : "");
        thankyouPageData.setThankFontColorBottomText(jsonObject22.has("ThankFontColorBottomText") ? jsonObject22.getString("ThankFontColorBottomText") : "");
        thankyouPageData.setThankFontFamilyBottomText(jsonObject22.has("ThankFontFamilyBottomText") ? jsonObject22.getString("ThankFontFamilyBottomText") : "");
        thankyouPageData.setThankUpperText(jsonObject22.has("ThankUpperText") ? jsonObject22.getString("ThankUpperText") : "");
        thankyouPageData.setThankBottomText(jsonObject22.has("ThankBottomText") ? jsonObject22.getString("ThankBottomText") : "");
        thankyouPageData.setShowExitButtonOnThankyou(jsonObject22.has("ShowExitButtonOnThankyou") ? jsonObject22.getString("ShowExitButtonOnThankyou") : "0");
        return thankyouPageData;
    }


    /**
     * Reads the required IntroScreen object. Every missing key becomes an empty string, so callers
     * cannot tell an absent setting from an empty one.
     */
    private IntroPageData getIntroPageData(JSONObject jsonObject) throws JSONException {
        JSONObject jsonObject22 = jsonObject.getJSONObject("IntroScreen");
        IntroPageData introPageData = new IntroPageData();
        if (jsonObject22.has("FontSizeIWantToGiveFeedbackText"))
            introPageData.setFontSizeIWantToGiveFeedbackText(jsonObject22.getString("FontSizeIWantToGiveFeedbackText"));
        else
            introPageData.setFontSizeIWantToGiveFeedbackText("");
        if (jsonObject22.has("FontColorIWantToGiveFeedbackText"))
            introPageData.setFontColorIWantToGiveFeedbackText(jsonObject22.getString("FontColorIWantToGiveFeedbackText"));
        else
            introPageData.setFontColorIWantToGiveFeedbackText("");
        if (jsonObject22.has("FontFamilyIIWantToGiveFeedbackText"))
            introPageData.setFontFamilyIIWantToGiveFeedbackText(jsonObject22.getString("FontFamilyIIWantToGiveFeedbackText"));
        else
            introPageData.setFontFamilyIIWantToGiveFeedbackText("");
        if (jsonObject22.has("TextIWantToGiveFeedbackText"))
            introPageData.setTextIWantToGiveFeedbackText(jsonObject22.getString("TextIWantToGiveFeedbackText"));
        else
            introPageData.setTextIWantToGiveFeedbackText("");
        if (jsonObject22.has("FontSizeIDontWantToGiveFeedbackText"))
            introPageData.setFontSizeIDontWantToGiveFeedbackText(jsonObject22.getString("FontSizeIDontWantToGiveFeedbackText"));
        else
            introPageData.setFontSizeIDontWantToGiveFeedbackText("");
        if (jsonObject22.has("FontColorIDontWantToGiveFeedbackText"))
            introPageData.setFontColorIDontWantToGiveFeedbackText(jsonObject22.getString("FontColorIDontWantToGiveFeedbackText"));
        else
            introPageData.setFontColorIDontWantToGiveFeedbackText("");
        if (jsonObject22.has("FontFamilyIDontWantToGiveFeedbackText"))
            introPageData.setFontFamilyIDontWantToGiveFeedbackText(jsonObject22.getString("FontFamilyIDontWantToGiveFeedbackText"));
        else
            introPageData.setFontFamilyIDontWantToGiveFeedbackText("");
        if (jsonObject22.has("TextIDontWantToGiveFeedbackText"))
            introPageData.setTextIDontWantToGiveFeedbackText(jsonObject22.getString("TextIDontWantToGiveFeedbackText"));
        else
            introPageData.setTextIDontWantToGiveFeedbackText("");
        if (jsonObject22.has("ButtonBackgroundColor"))
            introPageData.setButtonBackgroundColor(jsonObject22.getString("ButtonBackgroundColor"));
        else
            introPageData.setButtonBackgroundColor("");
        if (jsonObject22.has("IntroPgBgColor"))
            introPageData.setIntroPgBgColor(jsonObject22.getString("IntroPgBgColor"));
        else
            introPageData.setIntroPgBgColor("");
        if (jsonObject22.has("IntroFontSizeUpperText"))
            introPageData.setIntroFontSizeUpperText(jsonObject22.getString("IntroFontSizeUpperText"));
        else
            introPageData.setIntroFontSizeUpperText("");
        if (jsonObject22.has("IntroFontColorUpperText"))
            introPageData.setIntroFontColorUpperText(jsonObject22.getString("IntroFontColorUpperText"));
        else
            introPageData.setIntroFontColorUpperText("");
        if (jsonObject22.has("IntroFontFamilyUpperText"))
            introPageData.setIntroFontFamilyUpperText(jsonObject22.getString("IntroFontFamilyUpperText"));
        else
            introPageData.setIntroFontFamilyUpperText("");
        if (jsonObject22.has("IntroUpperText"))
            introPageData.setIntroUpperText(jsonObject22.getString("IntroUpperText"));
        else
            introPageData.setIntroUpperText("");
        if (jsonObject22.has("IntroFontSizeBottomText"))
            introPageData.setIntroFontSizeBottomText(jsonObject22.getString("IntroFontSizeBottomText"));
        else
            introPageData.setIntroFontSizeBottomText("");
        if (jsonObject22.has("ApplyPageBackgroundImage"))
            introPageData.setApplyPageBackgroundImage(jsonObject22.getString("ApplyPageBackgroundImage"));
        else
            introPageData.setApplyPageBackgroundImage("");
        if (jsonObject22.has("ApplyPageMainLogo"))
            introPageData.setApplyPageMainLogo(jsonObject22.getString("ApplyPageMainLogo"));
        else
            introPageData.setApplyPageMainLogo("");
        if (jsonObject22.has("ShowIDontWantToGiveFeedbackAction"))
            introPageData.setShowIDontWantToGiveFeedbackAction(jsonObject22.getString("ShowIDontWantToGiveFeedbackAction"));
        else
            introPageData.setShowIDontWantToGiveFeedbackAction("");
        if (jsonObject22.has("IntroFontColorBottomText"))
            introPageData.setIntroFontColorBottomText(jsonObject22.getString("IntroFontColorBottomText"));
        else
            introPageData.setIntroFontColorBottomText("");
        if (jsonObject22.has("IntroFontFamilyBottomText"))
            introPageData.setIntroFontFamilyBottomText(jsonObject22.getString("IntroFontFamilyBottomText"));
        else
            introPageData.setIntroFontFamilyBottomText("");
        if (jsonObject22.has("IntroBottomText"))
            introPageData.setIntroBottomText(jsonObject22.getString("IntroBottomText"));
        else
            introPageData.setIntroBottomText("");
        if (jsonObject22.has("ApplyPageBackgroundImage"))
            introPageData.setApplyPageBackgroundImage(jsonObject22.getString("ApplyPageBackgroundImage"));
        else
            introPageData.setApplyPageBackgroundImage("");
        if (jsonObject22.has("ApplyPageMainLogo"))
            introPageData.setApplyPageMainLogo(jsonObject22.getString("ApplyPageMainLogo"));
        else
            introPageData.setApplyPageMainLogo("");
        if (jsonObject22.has("ShowIDontWantToGiveFeedbackAction"))
            introPageData.setShowIDontWantToGiveFeedbackAction(jsonObject22.getString("ShowIDontWantToGiveFeedbackAction"));
        else
            introPageData.setShowIDontWantToGiveFeedbackAction("");

        // The exit-button flag defaults to "" here, while the language and thank-you screens
        // default theirs to "0".
        if (jsonObject22.has("ShowExitButtonOnIntro"))
            introPageData.setShowExitButtonOnIntro(jsonObject22.getString("ShowExitButtonOnIntro"));
        else
            introPageData.setShowExitButtonOnIntro("");

        if (jsonObject22.has("IntroGetStartedStyleType"))
            introPageData.setIntroGetStartedStyleType(jsonObject22.getString("IntroGetStartedStyleType"));
        else
            introPageData.setIntroGetStartedStyleType("");

        return introPageData;
    }

    /**
     * Reads the required LanguageScreen object. Styling keys default to "", and the exit-button
     * and exit-password flags default to "0".
     */
    private LanguagePageData getLanguagePageData(JSONObject jsonObject) throws JSONException {
        JSONObject jsonObject22 = jsonObject.getJSONObject("LanguageScreen");
        LanguagePageData languagePageData = new LanguagePageData();
        if (jsonObject22.has("FontSizeLanguageButtonText"))
            languagePageData.setFontSizeLanguageButtonText(jsonObject22.getString("FontSizeLanguageButtonText"));
        else
            languagePageData.setFontSizeLanguageButtonText("");
        if (jsonObject22.has("FontColorLanguageButtonText"))
            languagePageData.setFontColorLanguageButtonText(jsonObject22.getString("FontColorLanguageButtonText"));
        else
            languagePageData.setFontColorLanguageButtonText("");
        if (jsonObject22.has("FontFamilyLanguageButtonText"))
            languagePageData.setFontFamilyLanguageButtonText(jsonObject22.getString("FontFamilyLanguageButtonText"));
        else
            languagePageData.setFontFamilyLanguageButtonText("");
        if (jsonObject22.has("LanguageButtonBackgroundColor"))
            languagePageData.setLanguageButtonBackgroundColor(jsonObject22.getString("LanguageButtonBackgroundColor"));
        else
            languagePageData.setLanguageButtonBackgroundColor("");
        if (jsonObject22.has("LanguagePageBgColor"))
            languagePageData.setLanguagePageBgColor(jsonObject22.getString("LanguagePageBgColor"));
        else
            languagePageData.setLanguagePageBgColor("");
        if (jsonObject22.has("LanguagePageFontSizeUpperText"))
            languagePageData.setLanguagePageFontSizeUpperText(jsonObject22.getString("LanguagePageFontSizeUpperText"));
        else
            languagePageData.setLanguagePageFontSizeUpperText("");
        if (jsonObject22.has("LanguagePageFontColorUpperText"))
            languagePageData.setLanguagePageFontColorUpperText(jsonObject22.getString("LanguagePageFontColorUpperText"));
        else
            languagePageData.setLanguagePageFontColorUpperText("");
        if (jsonObject22.has("LanguagePageFontFamilyUpperText"))
            languagePageData.setLanguagePageFontFamilyUpperText(jsonObject22.getString("LanguagePageFontFamilyUpperText"));
        else
            languagePageData.setLanguagePageFontFamilyUpperText("");
        if (jsonObject22.has("LanguagePageFontSizeBottomText"))
            languagePageData.setLanguagePageFontSizeBottomText(jsonObject22.getString("LanguagePageFontSizeBottomText"));
        else
            languagePageData.setLanguagePageFontSizeBottomText("");
        if (jsonObject22.has("LanguagePageFontColorBottomText"))
            languagePageData.setLanguagePageFontColorBottomText(jsonObject22.getString("LanguagePageFontColorBottomText"));
        else
            languagePageData.setLanguagePageFontColorBottomText("");
        if (jsonObject22.has("LanguagePageFontFamilyBottomText"))
            languagePageData.setLanguagePageFontFamilyBottomText(jsonObject22.getString("LanguagePageFontFamilyBottomText"));
        else
            languagePageData.setLanguagePageFontFamilyBottomText("");
        if (jsonObject22.has("ApplyPageBackgroundImage"))
            languagePageData.setApplyPageBackgroundImage(jsonObject22.getString("ApplyPageBackgroundImage"));
        else
            languagePageData.setApplyPageBackgroundImage("");
        if (jsonObject22.has("ApplyPageMainLogo"))
            languagePageData.setApplyPageMainLogo(jsonObject22.getString("ApplyPageMainLogo"));
        else
            languagePageData.setApplyPageMainLogo("");
        if (jsonObject22.has("ShowFlagWithLanguage"))
            languagePageData.setShowFlagWithLanguage(jsonObject22.getString("ShowFlagWithLanguage"));
        else
            languagePageData.setShowFlagWithLanguage("");
        if (jsonObject22.has("LanguageUpperText"))
            languagePageData.setLanguageUpperText(jsonObject22.getString("LanguageUpperText"));
        else
            languagePageData.setLanguageUpperText("");
        if (jsonObject22.has("LanguageBottomText"))
            languagePageData.setLanguageBottomText(jsonObject22.getString("LanguageBottomText"));
        else
            languagePageData.setLanguageBottomText("");

        if (jsonObject22.has("ShowExitButtonOnLanguageScreen"))
            languagePageData.setShowExitButtonOnLanguageScreen(jsonObject22.getString("ShowExitButtonOnLanguageScreen"));
        else
            languagePageData.setShowExitButtonOnLanguageScreen("0");

        // This screen keeps its own password flag, separate from the form-level
        // IsPasswordRequiredForExitSurvey parsed earlier.
        if (jsonObject22.has("IsPasswordRequiredForExitSurvey"))
            languagePageData.setIsPasswordRequiredForExitSurvey(jsonObject22.getString("IsPasswordRequiredForExitSurvey"));
        else
            languagePageData.setIsPasswordRequiredForExitSurvey("0");

        return languagePageData;
    }

    /**
     * FormAssignedLanguages is required. Each entry needs LanguageCode and LanguageName, while
     * LanguageLocalName defaults to "".
     */
    private ArrayList<FormAssignedLanguages> getFormAssignedLanguages(JSONObject jsonObject) throws JSONException {
        JSONArray languages = jsonObject.getJSONArray("FormAssignedLanguages");
        ArrayList<FormAssignedLanguages> formAssignedLanguages = new ArrayList<FormAssignedLanguages>();

        for (int iCount = 0; iCount < languages.length(); iCount++) {

            FormAssignedLanguages formAssignedLanguages1 = new FormAssignedLanguages();
            formAssignedLanguages1.setLanguageCode(languages.getJSONObject(iCount).getString("LanguageCode"));
            formAssignedLanguages1.setLanguageName(languages.getJSONObject(iCount).getString("LanguageName"));
            if (languages.getJSONObject(iCount).has("LanguageLocalName"))
                formAssignedLanguages1.setLanguageLocalName(languages.getJSONObject(iCount).getString("LanguageLocalName"));
            else
                formAssignedLanguages1.setLanguageLocalName("");

            formAssignedLanguages.add(formAssignedLanguages1);
        }
        return formAssignedLanguages;

    }

    /**
     * Copies account values from the reply into static BaseActivity fields shared by the whole
     * app. Missing keys leave the old static values in place, except
     * AllowExitButtonSettingFromNative, which is reset.
     */
    private void setBaseActivityData(JSONObject responseBody) throws JSONException {

        // Stored as strings exactly as sent; no conversion to numbers or booleans happens here.
        if (responseBody.has("remainingResponses")) {
            BaseActivity.remainingResponses = responseBody.getString("remainingResponses");
        }
        if (responseBody.has("upgradePlanUrl")) {
            String upgradePlanUrl = responseBody.getString("upgradePlanUrl");
            BaseActivity.upgradePlanUrl = upgradePlanUrl;
        }
        if (responseBody.has("purchaseExtraServeysUrl")) {
            String purchaseExtraServeysUrl = responseBody.getString("purchaseExtraServeysUrl");
            BaseActivity.purchaseExtraServeysUrl = purchaseExtraServeysUrl;
        }
        if (responseBody.has("renewUrl")) {
            String renewUrl = responseBody.getString("renewUrl");
            BaseActivity.renewUrl = renewUrl;
        }
        if (responseBody.has("defaultPhoneCode")) {
            String defaultPhoneCode = responseBody.getString("defaultPhoneCode");
            BaseActivity.defaultCountryCode = defaultPhoneCode;
        }
        if (responseBody.has("isExpire")) {
            String isExpire = responseBody.getString("isExpire");
            BaseActivity.isExpire = isExpire;
        }
        if (responseBody.has("isTrial")) {
            String isTrial = responseBody.getString("isTrial");
            BaseActivity.isTrial = isTrial;
        }
        if (responseBody.has("numberOfDaysLeft")) {
            String numberOfDaysLeft = responseBody.getString("numberOfDaysLeft");


            BaseActivity.numberOfDaysLeft = numberOfDaysLeft;
        }

        // Written to the static BaseActivity field; the model's own OtpValidation is set
        // separately and defaults to "0".
        if (responseBody.has("OtpValidation")) {
            String otpVal = responseBody.getString("OtpValidation");


            BaseActivity.OtpValidation = otpVal;
        }


        if (responseBody.has(ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE)) {
            String allowExitButtonFromNative = responseBody.getString(ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE);
            BaseActivity.AllowExitButtonSettingFromNative = allowExitButtonFromNative;
        } else {
            // The reset keeps one form's exit setting from carrying over to the next download when
            // the reply leaves the key out.
            BaseActivity.AllowExitButtonSettingFromNative = "0";
        }

    }

    /**
     * Fills the request map. The keyword and platform are fixed, and the company, token and device
     * ids come from PreferenceManager.
     */
    private void initParam() {
        paramentrsHash.put(Constant.KEYWORD, "LoadFeedbackForm");
        paramentrsHash.put(Constant.RESOLUTION_FOR, Constant.ANDROID);
        try {
            // Missing company or token preferences are stored as null values. How null entries are
            // sent is up to hitApiServerHost.
            paramentrsHash.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            paramentrsHash.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            paramentrsHash.put(Constant.FEEDBACK_FORM_ID, surveyID);
            // A missing device id is sent as the text "not available", not as null.
            paramentrsHash.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        } catch (Exception e) {
            // An exception here is only logged, so the request still goes out with whatever keys
            // were already added.
            AppLog.log(true, e.getMessage());

        }

    }

    // Returns the 1-based number of the screen holding the field with the given mongo id.
    private String getScreenId(String mongo_field_id, ArrayList<Screen> screenslist) {


        // "thankyou" in any letter case returns the lowercase "thankyou", so a skip to the
        // thank-you page needs no screen lookup.
        if (mongo_field_id.compareToIgnoreCase("thankyou") == 0) {
            return "thankyou";
        }
        // Counts screens from 1 as the loop moves through them. For example, a matching field in
        // the second screen gives "2".
        int screenCounter = 0;
        try {
            // Reads the stored reply rather than the screen list argument, so the result does not
            // depend on how much of the list is built yet.
            JSONArray screens = jsonobject.getJSONArray("Screens");
            for (int i = 0; i < screens.length(); i++) {
                screenCounter += 1;
                // getJSONArray throws for a screen without Fields, which ends the whole search
                // with "" even if a later screen holds the field.
                JSONArray fields_parent = screens.getJSONObject(i).getJSONArray("Fields");
                for (int j = 0; j < fields_parent.length(); j++) {
                    if (fields_parent.getJSONObject(j).has("FieldMongoId")) {

                        // Field ids are compared case-sensitively, unlike the "thankyou" check
                        // above.
                        if (fields_parent.getJSONObject(j).getString("FieldMongoId").compareTo(mongo_field_id) == 0) {

                            // Returns at the first match, so an id found on several screens gives
                            // the lowest screen number.
                            return "" + screenCounter;
                        }
                    }
                }
            }
        } catch (JSONException je) {

            je.printStackTrace();
        }

        // An unmatched id, or an error while searching, gives "".
        return "";
    }

    // Returns a comma-terminated list of 1-based screen numbers holding the given mongo field ids.
    private String getScreenId(String[] mongo_field_ids, ArrayList<Screen> screenslist) {
        // Starts empty, so an empty id array gives "".
        String screen = "";
        try {
            JSONArray jRootParent = jsonobject.getJSONArray("Screens");
            // The outer loop goes over the ids, so the result keeps their order. For example,
            // ["x","y"] with x on screen 3 and y on screen 1 gives "3,1,".
            for (int j = 0; j < mongo_field_ids.length; j++) {
                for (int i = 0; i < jRootParent.length(); i++) {


                    // As in the single-id lookup, a screen without Fields throws and stops the
                    // search.
                    JSONArray jLvl1Child = jRootParent.getJSONObject(i).getJSONArray("Fields");
                    for (int k = 0; k < jLvl1Child.length(); k++) {
                        if (jLvl1Child.getJSONObject(k).has("FieldMongoId")) {
                            if (jLvl1Child.getJSONObject(k).getString("FieldMongoId").compareTo(mongo_field_ids[j]) == 0) {
                                // Every match is appended, so two ids on the same screen give
                                // "2,2,", with no duplicates removed. Ids come from split(","), so
                                // "a, b" looks for " b" with the space and will not match "b".
                                screen += (i + 1) + ",";

                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {

            // Screens already found before the error are kept in the result.
            je.printStackTrace();
        }
        return screen;
    }

    /**
     * Turns each DisplayLogic entry into a DisplayLogic object in array order. Every entry must
     * contain all nine keys read below, and empty strings leave the matching setter uncalled. The
     * expression is only logged after conversion and is not stored here.
     */
    private List<DisplayLogic> parseDisplayLogic(JSONArray array, String mDisplayLogicExpression) throws JSONException {
        List<DisplayLogic> dummyList = new ArrayList<>();


        for (int i = 0; i < array.length(); i++) {
            DisplayLogic displayLogic = new DisplayLogic();

            try {
                JSONObject jsonObject = array.getJSONObject(i);
                Log.d("JSONObjectDisplay", jsonObject.toString());
                // getString throws when the key is missing. That JSONException is wrapped in a
                // RuntimeException below, so the download fails through the general catch in
                // onSuccess.
                String mfieldId = jsonObject.getString("fieldId");
                if (!mfieldId.isEmpty())
                    displayLogic.setmFieldId(mfieldId);

                String actionTaken = jsonObject.getString("actionTaken");
                if (!actionTaken.isEmpty())
                    displayLogic.setmActionTaken(actionTaken);

                String choiceId = jsonObject.getString("choiceId");
                if (!choiceId.isEmpty())
                    displayLogic.setmChoiceId(choiceId);

                String optionId = jsonObject.getString("optionId");
                if (!optionId.isEmpty())
                    displayLogic.setmOptionId(optionId);

                String refValue = jsonObject.getString("refValue");
                if (!refValue.isEmpty())
                    displayLogic.setmOptionId(refValue);

                String sequence = jsonObject.getString("sequence");
                // A numeric string such as "3" becomes 3. A non-numeric value throws
                // NumberFormatException, which the JSONException catch here does not handle.
                if (!sequence.isEmpty())
                    displayLogic.setmSequence(Integer.parseInt(sequence));

                String preMongofiedFieldID = jsonObject.getString("preMongifiedFieldId");
                if (!preMongofiedFieldID.isEmpty())
                    displayLogic.setmPreMongifiedFieldId(preMongofiedFieldID);

                String preMongofiedChoiceID = jsonObject.getString("preMongifiedChoiceId");
                if (!preMongofiedChoiceID.isEmpty())
                    displayLogic.setmPreMongifiedChoiceId(preMongofiedChoiceID);


                String preMongofiedOptionID = jsonObject.getString("preMongifiedOptionId");
                if (!preMongofiedOptionID.isEmpty())
                    displayLogic.setPreMongifiedOptionId(preMongofiedOptionID);

                dummyList.add(displayLogic);

                Log.d("DisplayLogicList:", dummyList.toString());

            } catch (JSONException e) {
                // Wrapping turns a checked exception into an unchecked one. onSuccess still
                // reports it through its catch of Exception.
                throw new RuntimeException(e);
            }


        }
        // Only an empty expression skips the conversion; the converted value goes to the log and
        // nowhere else.
        if (!mDisplayLogicExpression.isEmpty()) {
            Log.d("ConvertedExpression", Util.convertExpression(mDisplayLogicExpression).toString());
        }
        return dummyList;
    }


    private boolean checkForAction(JSONArray array, String expression, Field field) {

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                DisplayLogic displayLogic = new DisplayLogic();


                switch (displayLogic.getmActionTaken()) {

                    case "EQ":
                    case "NEQ":
                    case "NF":
                    case "FL":
                    case "CON":
                    case "NCON":

                        try {

                            String valueFromSelectedField = getFieldValue(array.getJSONObject(i), field);
                            if (!valueFromSelectedField.isEmpty() && !array.getJSONObject(i).getString("refValue").isEmpty()) {
                                if (valueFromSelectedField.equalsIgnoreCase(array.getJSONObject(i).getString("refValue"))) {
                                    if (expression.equalsIgnoreCase("or")) {
                                        return true;
                                    } else {
                                        break;
                                    }

                                } else {
                                    if (expression.equalsIgnoreCase("and")) {
                                        return false;
                                    }
                                }
                            }


                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;

                    case "GT":
                    case "LT":
                    case "LTE":
                    case "GTE":

                        try {
                            String valueFromSelectedField = getFieldValue(array.getJSONObject(i), field);
                            if (!valueFromSelectedField.isEmpty() && !array.getJSONObject(i).getString("refValue").isEmpty()) {
                                if (valueFromSelectedField.equalsIgnoreCase(array.getJSONObject(i).getString("refValue"))) {
                                    if (expression.equalsIgnoreCase("or")) {
                                        return true;
                                    } else {
                                        break;
                                    }

                                } else {
                                    if (expression.equalsIgnoreCase("and")) {
                                        return false;
                                    } else {
                                        break;
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                        break;

                    case "NS":

                        try {
                            boolean isMatched = checkSelectionMatchWithLogic(array.getJSONObject(i), field);
                            if (isMatched) {
                                if (expression.equalsIgnoreCase("or")) {
                                    return true;
                                } else {

                                    break;
                                }
                            } else {
                                if (expression.equalsIgnoreCase("and")) {
                                    return false;
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;

                    case "SL":
                        try {
                            boolean isMatched = checkSelectionMatchWithLogic(array.getJSONObject(i), field);
                            if (isMatched) {
                                if (expression.equalsIgnoreCase("or")) {
                                    return true;
                                } else {
                                    break;
                                }
                            } else {
                                if (expression.equalsIgnoreCase("and")) {
                                    return false;
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        break;
                }
            }
        }

        return false;
    }

    private String getFieldValue(JSONObject jsonObject, Field field) {


        String fieldType = field.getFieldType();
        String fieldName = field.getFieldName();
        switch (fieldType) {

            case "nps_rating":

                break;

            case "radio_button":
                break;

            case "checkbox":
                break;

            case "drop_down":

                break;

            case "ScaleRating":

                break;

            case "mcq_button":
                break;


            case "NumberRating":

                break;

            case "TermsAndConditions":

                break;


        }


        return "";
    }

    private boolean checkSelectionMatchWithLogic(JSONObject jsonObject, Field field) {


        if (field.getFieldId() != null) {
            String fieldType = field.getFieldType();
            String fieldName = field.getFieldName();
            field.getOptionHasImages();
            switch (fieldType) {

                case "radio_button":
                    break;

                case "checkbox":
                    break;

                case "drop_down":

                    break;

                case "ScaleRating":

                    break;

                case "mcq_button":
                    break;


                case "NumberRating":

                    break;

                case "TermsAndConditions":

                    break;


            }
        }
        return false;
    }


    /**
     * Safe to call at any time. Before execute there is no call; after it, Retrofit's cancel stops
     * the request, and the callback's onError then reports the cancellation.
     */
    public void cancelRequest() {
        if (call != null)
            call.cancel();
    }
}
