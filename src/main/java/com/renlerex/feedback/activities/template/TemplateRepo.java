package com.renlerex.feedback.activities.template;

import Utils.AppLog;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The template screens' server calls (template list, add survey) in the view-model style of
 * ApplyTemplateRepo, and the cached-survey record the preview screen opens.
 */
public class TemplateRepo {
    /**
     * Fetches templates and categories (Keyword GetTemplatesAndCategories). On Success the
     * TemplatesInfo object is stored under "templates_json" ("" when absent), as
     * GetTemplateListTask does, and "Success" is posted so observers re-read it.
     */
    public void hitTemplateApi(final RichMediatorLiveData<String> mTemplateLiveData, HashMap<String, String> params, MutableLiveData<Exception> mExceptionLiveData) {
        post(params, mTemplateLiveData, "Success", "Fail", mExceptionLiveData, jsonObject ->
                PreferenceManager.getInstance().putString("templates_json",
                        jsonObject.has("TemplatesInfo") ? jsonObject.getJSONObject("TemplatesInfo").toString() : ""));
    }

    /**
     * Adds a survey from a template (Keyword AddAndApplyTemplateToSurvey, as AddSurveyTask sends).
     * Observers compare the posted "AddSurveySuccess" / "AddSurveyFail" exactly.
     */
    public void hitAddSurveyApi(final RichMediatorLiveData<String> mAddSurveyLiveData, HashMap<String, String> params, MutableLiveData<Exception> mExceptionLiveData) {
        post(params, mAddSurveyLiveData, "AddSurveySuccess", "AddSurveyFail", mExceptionLiveData, jsonObject -> { });
    }

    private interface OnSuccessReply {
        void run(JSONObject jsonObject) throws JSONException;
    }

    /**
     * Sends an api2 call; the reply's Message (Success / Fail, any case) picks the value posted,
     * after onSuccess has run for a Success. Errors are posted as exceptions.
     */
    private static void post(HashMap<String, String> params, final RichMediatorLiveData<String> liveData, final String success,
                             final String fail, final MutableLiveData<Exception> mExceptionLiveData, final OnSuccessReply onSuccess) {
        DataManager.getInstance()
                .hitApiServerHost(params)
                .enqueue(new NetworkCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {
                        if (model != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(model.string());
                                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                                    onSuccess.run(jsonObject);
                                    liveData.setValue(success);
                                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                                    liveData.setValue(fail);
                                }
                            } catch (JSONException e) {
                                Exception exception = new Exception("Getting wrong response.");
                                mExceptionLiveData.setValue(exception);
                            } catch (Exception e) {
                                Exception exception = new Exception("Something went wrong. Please try again!");
                                mExceptionLiveData.setValue(exception);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Exception exception = new Exception(t.getMessage());
                        mExceptionLiveData.setValue(exception);
                    }

                    @Override
                    public void onFailure(FailureResponse response) {
                        Exception exception = new Exception(response.getErrorMessage().toString());
                        mExceptionLiveData.setValue(exception);
                    }
                });
    }

    /**
     * Builds the dashboard-style record of a cached survey, as TemplateActivity.getSurveyObject
     * does: the taken-today counter ("count~day") is reset when its day is not today. If a copy
     * step throws, the fields after it stay unset.
     */
    public DashboardSurveyListData getSurveyObject(String surveyID) {
        SubmitCacheDataBaseHandler handler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
        DashboardSurveyListData object = new DashboardSurveyListData();

        final AssignedSurveyData model = handler.getSurveyData(surveyID);

        int currentDate = Integer.parseInt(new SimpleDateFormat("d MMM yyyy").format(Calendar.getInstance().getTime()).split(" ")[0]);

        try {
            object.setSurveyID(model.getSurveyID());
            object.setSurveyName(model.getSurveyName());
            object.setBranchListForSurvey(model.getSurveyBranchList());
            object.setSurveyJSON(model.getSurveyJSON());
            object.setSurveyLastSync(model.getSyncTime());

            String feedbackTakenToday = PreferenceManager.getInstance().getString("feedbacks_taken_today" + model.getSurveyID(), "0~0");
            int date = Integer.parseInt(feedbackTakenToday.split("~")[1]);
            if (currentDate != date) {
                PreferenceManager.getInstance().putString("feedbacks_taken_today" + model.getSurveyID(), "0~0");
                feedbackTakenToday = "0~0";
            }
            int fbktoday = Integer.valueOf(feedbackTakenToday.split("~")[0]);
            if (fbktoday > 9999) {
                object.setSurveyTakenToday("9999+");
            } else {
                object.setSurveyTakenToday(String.valueOf(fbktoday));
            }

            object.setSurveyToBeSync(Integer.toString(handler.getCountofoffineformforsurvey(model.getSurveyID())));

            try {
                object.setIsDownloaded(model.getSurveyDownloaded().equalsIgnoreCase("true"));
                object.setIsUpdateAvailable(model.getIsUpdateAvailable().equalsIgnoreCase("true"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            object.setSurveyViewMode(model.getSurveyViewMode());
            object.setISCurrentlyDownloading(false);
            object.setDefaultLanguage(model.getDefaultLanguage());
            object.setShowIntroPage(model.getShowIntroPage());
            object.setOtpValidation(model.getOtpValidation());
            object.setClickThroughSurvey(model.getClickThroughSurvey());
            object.setExitMode(model.getExitMode());
            object.setSurveyMode(model.getSurveyMode());
            object.setShowStaffScreenInAssistantMode(model.getShowStaffScreenInAssistantMode());
            object.setDateTimeSurveyUpdated(model.getDateTimeSurveyUpdated());
            object.setError_msg(model.getError_msg());
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        handler.close();

        return object;
    }
}
