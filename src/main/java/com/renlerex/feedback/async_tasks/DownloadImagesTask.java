/*
 * Runs a background request that fetches the image list of one feedback form, turns the JSON reply
 * into an Images object, saves it to internal storage under the key "images" and hands it to the
 * hosting context. The context must implement both OnExceptionListener and OnSuccessListner,
 * because every failure and the success result are delivered by casting it. doInBackground builds
 * the parameters, posts them, parses and stores the reply, and returns a marker string that
 * onPostExecute checks before reporting success. The isSingleSurveyDownload flag picks which error
 * callback overload is used and whether the progress dialog text is changed.
 */
package com.renlerex.feedback.async_tasks;

import Utils.InternalStorage;
import Utils.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.BackgroundImages;
import com.renlerex.feedback.data.images.FieldImages;
import com.renlerex.feedback.data.images.FormImages;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadImagesTask extends AsyncTask<HashMap<String, String>, Void, String> {

    Context context;
    String surveyID, surveyMode;
    Images images;
    /**
     * Request parameters, filled by initParam at the start of doInBackground and then posted as
     * the request body.
     */
    private HashMap<String, String> paramentrsHash = new HashMap();
    /**
     * Marker returned by doInBackground on any failure; onPostExecute compares against it ignoring
     * case.
     */
    String exception = "exception";
    private ProgressHUD mProgressHud;
    String response;
    /**
     * True for a single-form download: the dialog message is updated and errors go to the
     * three-argument onException; false uses the two-argument overload.
     */
    boolean isSingleSurveyDownload;

    public DownloadImagesTask(Context context, ProgressHUD mProgressHUD, String survey_id, String surveyMode, boolean isSingleSurveyDownload) {

        this.context = context;
        mProgressHud = mProgressHUD;
        surveyID = survey_id;
        this.surveyMode = surveyMode;
        this.isSingleSurveyDownload = isSingleSurveyDownload;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only changes the text of a dialog that is already showing; it never shows or creates the
        // dialog.
        if (isSingleSurveyDownload) {
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.setMessage(context.getResources().getString(R.string.Downloading_Images));
            }
        }
    }

    /**
     * The maps passed to execute are ignored; all request values come from initParam and the
     * constructor fields.
     */
    @Override
    protected String doInBackground(HashMap<String, String>... arg0) {
        initParam();
        SharedPreferences sharedPreferences = Util.getSharedPreference(context);
        // Server address comes from the stored "app_url" preference, with a built-in default when
        // that key is unset.
        String url = sharedPreferences.getString("app_url","https://app.example/api/v1/api2");
        System.out.println("image" + paramentrsHash.keySet());
        try {
            // Casting the context here means a context that does not implement OnExceptionListener
            // fails with a ClassCastException, which the generic catch below then tries to report
            // through the same cast.
            String response = Util.postMethodWay(url, paramentrsHash, (OnExceptionListener) context);

            // The field is set before writing to storage, so if the write throws, images is
            // non-null but the exception marker is returned and onPostExecute still skips success.
            images = parseResponseImages(response);
            InternalStorage.writeObject(context, "images", images);
        } catch (ParseException e) {
            // Catch order matters: ClientProtocolException is a subclass of IOException and must
            // come first, and the last catch takes everything else, such as JSON errors and the
            // exceptions parseResponseImages throws for a failed reply.
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            } else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        } catch (ClientProtocolException e) {
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            } else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }

            e.printStackTrace();
            return exception;
        } catch (IOException e) {
            // For a single download the original IOException is not passed on; the listener gets a
            // new Exception carrying the localized unknown-host message, while batch mode passes
            // the exception itself.
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(new Exception(context.getResources().getString(R.string.UnKnownHostException_msg)), surveyID, isSingleSurveyDownload);
            } else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        } catch (Exception e) {
            if (isSingleSurveyDownload) {
                ((OnExceptionListener) context).onException(e, surveyID, isSingleSurveyDownload);
            } else {
                ((OnExceptionListener) context).onException(e, surveyID);
            }
            e.printStackTrace();
            return exception;
        }


        // Any value works here as long as it differs from the marker ignoring case.
        return "Noexception";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Success needs both a non-marker result and a non-null images field; a reply whose
        // Message is neither success nor fail still yields a non-null, mostly empty Images and is
        // reported as success.
        if (!result.equalsIgnoreCase(exception) && images != null) {
            ((OnSuccessListner) context).onDownloadImagesTaskSuccess(images, surveyID, surveyMode, isSingleSurveyDownload);
        }
    }

    /**
     * Only a Message equal to "success" (ignoring case) fills the object; "Fail" always throws,
     * and any other value returns an Images with no form id or form images set.
     */
    private Images parseResponseImages(String response1) throws Exception {
        Images images = new Images();
        System.out.println("&&&" + response1);
        JSONObject jObject = new JSONObject(response1);
        String message = jObject.getString("Message");
        if (message.equalsIgnoreCase("success")) {
            images.setFeedbackFormId(jObject.getString("FeedbackFormId"));
            ArrayList<FieldImages> imageslist = new ArrayList<>();
            ArrayList<BackgroundImages> backgroundimageslist = new ArrayList<>();

            FormImages formimages = new FormImages();
            JSONObject formImagesObj = jObject.getJSONObject("FormImages");

            // Each optional top-level image key defaults to an empty string, so later code sees ""
            // rather than null when the server omits it.
            if (formImagesObj.has("LanguagePage")) {
                formimages.setLanguagePage(formImagesObj.getString("LanguagePage"));
            } else {
                formimages.setLanguagePage("");
            }

            if (formImagesObj.has("LanguagePageLogo")) {
                formimages.setLanguagePageLogo(formImagesObj.getString("LanguagePageLogo"));
            } else {
                formimages.setLanguagePageLogo("");
            }

            if (formImagesObj.has("IntroPageLogo")) {
                formimages.setIntroPageLogo(formImagesObj.getString("IntroPageLogo"));
            } else {
                formimages.setIntroPageLogo("");
            }

            if (formImagesObj.has("ThankPageLogo")) {
                formimages.setThankPageLogo(formImagesObj.getString("ThankPageLogo"));
            } else {
                formimages.setThankPageLogo("");
            }

            if (formImagesObj.has("BackgroundImageUrl")) {
                formimages.setBackgroundImageUrl(formImagesObj.getString("BackgroundImageUrl"));
            } else {
                formimages.setBackgroundImageUrl("");
            }

            if (formImagesObj.has("BgImgUrl")) {
                formimages.setBgImgUrl(formImagesObj.getString("BgImgUrl"));
            } else {
                formimages.setBgImgUrl("");
            }

            if (formImagesObj.has("FeedbackFormLogo")) {
                formimages.setFeedbackFormLogo(formImagesObj.getString("FeedbackFormLogo"));
            } else {
                formimages.setFeedbackFormLogo("");
            }

            if (formImagesObj.has("IntroPage")) {
                formimages.setIntroPage(formImagesObj.getString("IntroPage"));
            } else {
                formimages.setIntroPage("");
            }

            if (formImagesObj.has("StaffFormLogo")) {
                formimages.setStaffFormLogo(formImagesObj.getString("StaffFormLogo"));
            } else {
                formimages.setStaffFormLogo("");
            }

            if (formImagesObj.has("ThankYouPage")) {
                formimages.setThankYouPage(formImagesObj.getString("ThankYouPage"));
            } else {
                formimages.setThankYouPage("");
            }


            if (formImagesObj.has("ScreenSaver")) {
                formimages.setScreenSaver(formImagesObj.getString("ScreenSaver"));
            } else {
                formimages.setScreenSaver("");
            }


            // Option images get a field id made by joining FieldId and ChoiceOptionId with no
            // separator, e.g. FieldId "12" and ChoiceOptionId "3" give "123", and use the option
            // id alone as the image name.
            if (formImagesObj.has("FieldOptionImages")) {
                JSONArray fieldOptionImages = formImagesObj.getJSONArray("FieldOptionImages");
                {
                    for (int k = 0; k < fieldOptionImages.length(); k++) {
                        FieldImages fieldImages = new FieldImages();
                        JSONObject fieldOptionImagesObj = fieldOptionImages.getJSONObject(k);
                        fieldImages.setFieldId(fieldOptionImagesObj.getString("FieldId") + fieldOptionImagesObj.getString("ChoiceOptionId"));
                        fieldImages.setFieldImageName(fieldOptionImagesObj.getString("ChoiceOptionId"));
                        fieldImages.setFieldImageUrl(fieldOptionImagesObj.getString("Image"));
                        imageslist.add(fieldImages);
                    }
                }
            }
            // Each URL in a field's Images array becomes its own entry: FieldId "7" with two URLs
            // gives names "7_0" and "7_1", both with question name "7_field_question" and field id
            // "7". A missing FieldId or Images key throws and aborts the whole parse.
            if (formImagesObj.has("FieldImages")) {
                {
                    JSONArray fieldImagesArray = formImagesObj.getJSONArray("FieldImages");
                    if (fieldImagesArray.length() > 0) {
                        for (int i = 0; i < fieldImagesArray.length(); i++) {
                            JSONObject jsonobj = fieldImagesArray.getJSONObject(i);
                            JSONArray imageArray = jsonobj.getJSONArray("Images");
                            String fieldId = jsonobj.getString("FieldId");
                            for (int j = 0; j < imageArray.length(); j++) {
                                FieldImages fieldImages = new FieldImages();
                                fieldImages.setFieldImageUrl(imageArray.getString(j));
                                fieldImages.setFieldImageName(fieldId + "_" + j);
                                fieldImages.setFieldNameForQuestion(fieldId + "_" + "field_question");
                                fieldImages.setFieldId(fieldId);
                                imageslist.add(fieldImages);
                            }
                        }
                    }
                }
            }
            // One list holds both kinds of field image, option images first, then per-field
            // images.
            formimages.setFieldimageslist(imageslist);

            // The background list is always set, left empty when ScreenImages is absent.
            if (formImagesObj.has("ScreenImages")) {
                JSONArray screenImagesArray = formImagesObj.getJSONArray("ScreenImages");
                for (int m = 0; m < screenImagesArray.length(); m++) {
                    BackgroundImages backgroundImages = new BackgroundImages();
                    JSONObject screenImagesObj = screenImagesArray.getJSONObject(m);
                    backgroundImages.setImage(screenImagesObj.getString("Image"));
                    backgroundImages.setFeedbackScreenNum(screenImagesObj.getString("FeedbackScreenNum"));
                    backgroundImages.setBackGroundImageId(screenImagesObj.getString("BackGroundImageId"));
                    backgroundimageslist.add(backgroundImages);
                }
                formimages.setBackgroundImagesList(backgroundimageslist);
            } else {
                formimages.setBackgroundImagesList(backgroundimageslist);
            }
            images.setFormimages(formimages);
        } else if (message.equalsIgnoreCase("Fail")) {
            // MessageCode picks the exception: "Token expired or not valid" (ignoring case) or a
            // code starting with "No form Activated" (case-sensitive) gives a TokenException with
            // a fixed message; any other code becomes a plain Exception whose message is the code.
            String code = jObject.getString("MessageCode");
            if (!code.equalsIgnoreCase("Token expired or not valid") && !code.startsWith("No form Activated")) {
                throw new Exception(jObject.getString("MessageCode"));
            } else {
                throw new TokenException("Token Expired.Please login again.");
            }
        }
        return images;
    }

    /**
     * Function to load JSON from Asset
     */

    private String loadJSONFromAsset(String loader) throws ClientProtocolException, IOException {
        // Reads a named asset into a string; returns null when the asset cannot be opened or read.
        String json = null;
        try {
            InputStream is = context.getAssets().open(loader);

            // The buffer is sized from available() and filled by one read call before decoding as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Token and CompanyId come from shared preferences and are null when never stored;
     * UniqueDeviceId is the trimmed Build.SERIAL. Any exception here goes to the one-argument
     * onException, and the request still proceeds with whatever keys were put before the failure.
     */
    private void initParam() {
        paramentrsHash.put("Keyword", "GetImages");
        paramentrsHash.put("ResolutionFor", "Android");
        String serial = Build.SERIAL;
        try {
            paramentrsHash.put("Token", Util.getSharedPreference(context).getString("Token", null));
            paramentrsHash.put("CompanyId", Util.getSharedPreference(context).getString("Company_Id", null));
            paramentrsHash.put("FeedbackFormId", surveyID);
            paramentrsHash.put("ScreenMode", surveyMode);
            paramentrsHash.put("UniqueDeviceId", serial.toString().trim());
        } catch (Exception e) {
            ((OnExceptionListener) context).onException(e);
            e.printStackTrace();
        }
    }

}
