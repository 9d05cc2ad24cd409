/*
 * Finishes a survey download in the background by promoting temporarily saved data to its final
 * storage keys and file names. It also reports each stage through a ProgressHUD. doInBackground
 * reads the temp form object, updates the cached survey row and stores account values from
 * BaseActivity in shared preferences. It then writes the form under its final key, copies the
 * server details form for mode "A" and renames temp image files. Any exception is reported to the
 * context as an OnExceptionListener and yields null. onPostExecute signals OnSuccessListner only
 * on a non-null result. unzip separately extracts an archive while refusing entries that resolve
 * outside the target folder.
 */
package com.renlerex.feedback.async_tasks;

import Utils.InternalStorage;
import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFontFileTask extends AsyncTask<String, String, String> {
    private ArrayList<String> zipfilename;
    Context context;
    /**
     * Replaced by the constructor argument; each entry gives an image name and URL used to locate
     * its temp file.
     */
    ArrayList<ImageNameUrl> list = new ArrayList<ImageNameUrl>();
    String zip_filebase_path = Environment.getExternalStorageDirectory().toString();
    String unzip_filebase_path;
    String surveyID;
    FileOutputStream fo;
    String exception = "exception";
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ServerDetailsForm serverDetailsForm;
    private ProgressHUD mProgressHud;
    boolean isSingleSurveyDownload;
    String surveyMode;


    public UnzipFontFileTask(Context context, ArrayList<String> zipfilename, ProgressHUD mProgressHud, ArrayList<ImageNameUrl> list, String surveyid, String surveyMode, boolean isSingleSurveyDownload) {
        this.context = context;
        this.zipfilename = zipfilename;
        this.mProgressHud = mProgressHud;
        this.list = list;
        this.surveyID = surveyid;
        this.surveyMode = surveyMode;
        this.isSingleSurveyDownload = isSingleSurveyDownload;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Only a single-survey download relabels the HUD here; batch downloads keep whatever
        // message is already showing.
        if (isSingleSurveyDownload) {
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.setMessage("Saving data");
            }
        }


    }

    @Override
    protected String doInBackground(String... params) {

        // Set to the app's private files directory when the work starts.
        unzip_filebase_path = context.getFilesDir().toString();

        for (int i = 0; i < zipfilename.size(); i++) {
        } try{
            // Promote the temporary downloaded form objects and images to their final names
            publishProgress("Saving Feedback Form");
            // Temp key is "_feedback_form_object_temp" plus the survey ID; this read must come
            // before every write below, and a failure or a null field dereference here sends
            // control to the catch blocks.
            feedBackFormMultipleScreens = (FeedBackFormMultipleScreens) InternalStorage.readObject(context, "_feedback_form_object_temp" + surveyID);
            SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
            submitCacheDataBaseHandler.updateFullTableSurveyData(surveyID, feedBackFormMultipleScreens.getModifiedDate(), feedBackFormMultipleScreens.getDefaultLanguageAssigned(), feedBackFormMultipleScreens.getShowIntroPageInKioskMode(), Integer.toString(feedBackFormMultipleScreens.getFeedbackFormClickThroughSurvey()), feedBackFormMultipleScreens.getThankyoupagedata().getShowExitButtonOnThankyou(), feedBackFormMultipleScreens.getFeedbackFormMode(), feedBackFormMultipleScreens.getShowStaffScreenInAssistantMode(), feedBackFormMultipleScreens.getFeedbackFormViewMode(), feedBackFormMultipleScreens.getOtpValidation());
            submitCacheDataBaseHandler.close();

            // Copies account and plan values held in BaseActivity statics into shared preferences
            // so they persist past this session.
            SharedPreferences.Editor editor = Util.getSharedEditor(context);
            editor.putString(StaticVariables.REMAINING_RESPONSES, BaseActivity.remainingResponses);
            editor.putString(StaticVariables.UPGRADEPLANURL, BaseActivity.upgradePlanUrl);
            editor.putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, BaseActivity.purchaseExtraServeysUrl);
            editor.putString(StaticVariables.RENEW_URL, BaseActivity.renewUrl);
            editor.putString(StaticVariables.DEFAULT_COUNTRY_CODE, BaseActivity.defaultCountryCode);
            editor.putString(StaticVariables.ISEXPIRE, BaseActivity.isExpire);
            editor.putString(StaticVariables.ISTRIAL, BaseActivity.isTrial);
            editor.putString(StaticVariables.NUMBER_OF_DAYSLEFT, BaseActivity.numberOfDaysLeft);
            // Only the string "1" enables the exit-button setting; any other value stores false.
            if (BaseActivity.AllowExitButtonSettingFromNative.equalsIgnoreCase("1")) {
                editor.putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, true);
            } else
                editor.putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, false);
            editor.putBoolean(StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE, false);
            // commit writes synchronously, which is acceptable because this runs off the main
            // thread.
            editor.commit();

            // The final key "feedback_form_object" plus survey ID is written only after the
            // database row and preferences are updated.
            InternalStorage.writeObject(context, "feedback_form_object" + surveyID, feedBackFormMultipleScreens);
            // Mode "A" is the only case with a server details form to promote; other modes skip
            // this step.
            if (feedBackFormMultipleScreens.getFeedbackFormMode().equalsIgnoreCase("A")) {
                publishProgress("Saving Server Form");
                serverDetailsForm = (ServerDetailsForm) InternalStorage.readObject(context, "server_details_form_object_temp" + surveyID);
                InternalStorage.writeObject(context, "server_details_form_object" + surveyID, serverDetailsForm);
            }
            publishProgress("Saving Images");
            for (int i = 0; i < list.size(); i++) {
                ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File temp;
                File image;

                String url = list.get(i).getUrl();
                // A URL longer than three characters ending in 'f' is treated as a GIF, e.g.
                // "logo.gif" gives "logo_<id>temp.gif" and "logo_<id>.gif"; anything else, e.g.
                // "logo.png", uses the .png names.
                if (url.length() > 3 && url.charAt(url.length() - 1) == 'f') {
                    temp = new File(directory, list.get(i).getName() + "_" + surveyID + "temp.gif");
                    image = new File(directory, list.get(i).getName() + "_" + surveyID + ".gif");
                } else {
                    temp = new File(directory, list.get(i).getName() + "_" + surveyID + "temp.png");
                    image = new File(directory, list.get(i).getName() + "_" + surveyID + ".png");
                }

                // A non-empty URL promotes the temp file to the final name; an empty URL deletes
                // any final image, so no file remains for that name.
                if (!list.get(i).getUrl().equalsIgnoreCase("")) {
                    temp.renameTo(image);
                } else {
                    image.delete();
                }
            }
            // Any non-null value tells onPostExecute to report success.
            return "success";

        } catch (ClassNotFoundException e) {
            ((OnExceptionListener) context).onException(new Exception("exception while saving objects. Please update againg othervise form will not work properly"), surveyID);
            // The listener is given a generic message with the survey ID, and null marks the
            // failure for onPostExecute.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            ((OnExceptionListener) context).onException(new Exception("exception while saving objects. Please update againg othervise form will not work properly"), surveyID);
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            ((OnExceptionListener) context).onException(new Exception("exception while saving objects. Please update againg othervise form will not work properly"), surveyID);
            // Catches everything else, including runtime errors such as a null dereference during
            // the steps above.
            return null;
        }


    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Each publishProgress call sends one message, so values[0] is the stage label.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.setMessage(values[0]);
        }

    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // A null result means the failure was already reported from doInBackground, so no success
        // callback is made.
        if (result != null) {
            ((OnSuccessListner) context).onUnzipFontFileTaskSuccess(surveyID, surveyMode, isSingleSurveyDownload);
        }

    }

    /**
     * The entry name is appended directly to _targetLocation, so the location must end with a path
     * separator. Errors are logged rather than rethrown, and files written before the failure stay
     * on disk.
     */
    public void unzip(String _zipFile, String _targetLocation) {

        try {
            FileInputStream fin = new FileInputStream(_zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            try {
            // Resolved once so every entry can be compared against the same canonical root.
            String targetRoot = new File(_targetLocation).getCanonicalPath();
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {

                Log.v("Decompress", "Unzipping " + ze.getName());

                // skip entries that would be written outside the target location
                String entryPath = new File(_targetLocation + ze.getName()).getCanonicalPath();
                // With root "/data/files" and entry "../x", the canonical path becomes "/data/x",
                // which does not start with "/data/files/", so the entry is skipped.
                if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                    zin.closeEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    // Directory entries only create folders; nothing is written for them.
                    _dirChecker(ze.getName(), _targetLocation);
                } else {
                    FileOutputStream fout = new FileOutputStream(_targetLocation + ze.getName());

                    // copy the entry to the target file byte by byte
                    try {
                        for (int c = zin.read(); c != -1; c = zin.read()) {
                            fout.write(c);
                        }
                    } catch (IOException e) {
                        // A partly written file is removed before the error is rethrown, which
                        // ends extraction through the outer catch.
                        new File(_targetLocation + ze.getName()).delete();
                        throw e;
                    } finally {
                        // Closes the output on both success and failure so the file handle is not
                        // leaked.
                        fout.close();
                    }

                    zin.closeEntry();
                }

            }
            } finally {
                // Closing the zip stream also releases the underlying FileInputStream.
                zin.close();
            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }

    }

    /**
     * Creates the entry's directory, with any missing parents, when it does not already exist.
     */
    private void _dirChecker(String dir, String _targetLocation) {
        File f = new File(_targetLocation + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
