/*
 * Downloads every image a survey's form refers to into app-private directories, then tells the
 * hosting context whether it worked. initData flattens the form's fixed image URLs, its field
 * images and its background images into nameurllist. doInBackground walks that list and fetches
 * each non-empty URL through Glide with downloadfile2, moving the cached file to a per-item path.
 * The first failure is reported through the context as OnExceptionListener and ends the loop. If
 * nothing failed, onPostExecute passes the same list to the context as OnSuccessListner, so the
 * context must implement both interfaces.
 */
package com.renlerex.feedback.async_tasks;

import Utils.NoSSLv3Factory;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.BackgroundImages;
import com.renlerex.feedback.data.images.FieldImages;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

@SuppressWarnings("ALL")
public class SaveImagesToSDCardTask extends AsyncTask<String, String, String> {

    Context context;
    private ProgressHUD mProgressHud;
    private Bitmap bitmap;
    private String image_url;
    private String imageName;
    /**
     * Filled by initData and read in order by doInBackground; the same list is handed to the
     * success callback.
     */
    private ArrayList<ImageNameUrl> nameurllist = new ArrayList<>();
    private HashMap<String, String> paramentrsHash = new HashMap<>();
    /**
     * Closed in doInBackground's finally block after each item when it is non-null.
     */
    FileOutputStream fo;
    /**
     * Sentinel result: doInBackground returns it on any failure and onPostExecute compares against
     * it to suppress the success callback.
     */
    String exception = "exception";
    Images images;
    String surveyMode;
    String surveyID;
    private String appType;
    AsyncTask<String, String, Bitmap> next;
    /**
     * When true, the progress message is updated and a null-logo failure is reported through the
     * three-argument onException overload.
     */
    boolean isSingleSurveyDownload = false;

    public SaveImagesToSDCardTask(Context context, Images images,
                                  ProgressHUD mProgressHud, String surveyID, String surveyMode, boolean isSingleSurveyDownload)  {
        this.context = context;
        this.images = images;
        this.mProgressHud = mProgressHud;
        this.surveyID = surveyID;
        this.surveyMode = surveyMode;
        this.isSingleSurveyDownload=isSingleSurveyDownload;
    }

    /**
     * Runs on the UI thread before the download loop; the HUD text only changes for a
     * single-survey download whose HUD is already showing.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(isSingleSurveyDownload){
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.setMessage(context.getResources().getString(R.string.Downloading_Images));
            }
        }
        // This replaces the default socket factory for every HttpsURLConnection in the process,
        // not just for this task.
        HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3Factory());
    }

    @Override
    protected String doInBackground(String... parm) {
        // Builds the work list first, so every index below refers to an entry added there.
        initData();
        for (int i = 0; i < nameurllist.size(); i++) {
            // Entries with an empty URL are skipped rather than treated as failures, since several
            // form images are optional.
            if (!nameurllist.get(i).getUrl().equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
                File directory;
                // Items that carry a second name get a directory derived from their first name
                // plus "field_image"; all others share "imageDir" (Android prefixes both with
                // "app_").
                if (!TextUtils.isEmpty(nameurllist.get(i).getName1())) {
                    directory = cw.getDir(nameurllist.get(i).getName() + "field_image", Context.MODE_PRIVATE);
                } else {
                    directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                }
                // With name "Logo", no second name, surveyID "42" and a URL ending "png", the
                // target becomes imageDir/Logo_42temp.png.
                String url = nameurllist.get(i).getUrl();
                File mypath1;
                // URLs ending in 'f' are treated as gif, everything else as png
                if (url.length() > 3 && url.charAt(url.length() - 1) == 'f') {
                    if (!TextUtils.isEmpty(nameurllist.get(i).getName1())) {
                        mypath1 = new File(directory, nameurllist.get(i).getName1() + "_" + surveyID + "temp" + ".gif");
                    } else {
                        mypath1 = new File(directory, nameurllist.get(i).getName() + "_" + surveyID + "temp" + ".gif");
                    }
                } else {
                    if (!TextUtils.isEmpty(nameurllist.get(i).getName1())) {
                        mypath1 = new File(directory, nameurllist.get(i).getName1() + "_" + surveyID + "temp" + ".png");
                    } else {
                        mypath1 = new File(directory, nameurllist.get(i).getName() + "_" + surveyID + "temp" + ".png");
                    }
                }
                try {
                    // A null result (for example a failed rename or an interrupted wait) is turned
                    // into an exception so it takes the generic failure path below.
                    if (downloadfile2(nameurllist.get(i).getUrl(), mypath1) != null) {
                    } else {
                        throw new Exception("Error while downloading images");
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException raised while downloading is reported as "Null_Logo";
                    // only single-survey downloads pass the extra flag to the listener.
                    Log.i("logo_info_msg", "In null exception for logo!!");
                    if(isSingleSurveyDownload){
                        ((OnExceptionListener)context).onException(new Exception("Null_Logo"),surveyID,isSingleSurveyDownload);
                    }else{
                        ((OnExceptionListener)context).onException(new Exception("Null_Logo"),surveyID);
                    }

                    e.printStackTrace();
                    return exception;
                } catch (UnknownHostException e) {
                    ((OnExceptionListener) context).onException(new Exception(context.getResources().getString(R.string.UnKnownHostException_msg)),surveyID);
                    // Every failure returns the sentinel at once, so the remaining items are not
                    // downloaded and onPostExecute skips the success callback.
                    return exception;
                } catch (Exception e) {
                    e.printStackTrace();
                    ((OnExceptionListener) context).onException(e,surveyID);
                    return exception;
                } finally {
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Any string other than the sentinel counts as success in onPostExecute.
        return "Noexception";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread; on failure nothing is called here because the listener was
        // already notified from doInBackground.
        if (!result.equalsIgnoreCase(exception)) {
            ((OnSuccessListner) context).onSaveImagesToSDCardTaskSuccess(surveyID, surveyMode, nameurllist,isSingleSurveyDownload);
        }
    }

    //download a bitmap, scaled to the screen size for background and page images
    public Bitmap downloadBitmap(String url, String imageType) {
        // Returns null on a non-200 status, a missing entity or any exception, so callers must
        // check the result.
        AndroidHttpClient client = AndroidHttpClient
                .newInstance("Android");
        HttpGet request = new HttpGet(url);

        try {

            HttpResponse response = client.execute(request);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                Log.w("ImageDownloader", "Error " + statusCode
                        + " while retrieving bitmap from " + url);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // Only these four types are stretched to the full display; this needs the
                    // context to be an Activity to read the window metrics.
                    if (imageType.equalsIgnoreCase("BackgroundImageUrl") || imageType.equalsIgnoreCase("BgImgUrl") || imageType.equalsIgnoreCase("IntroPage") || imageType.equalsIgnoreCase("ThankYouPage")) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Width and height are set independently, so the aspect ratio is not kept;
                        // the false flag skips bilinear filtering.
                        return Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, displayMetrics.heightPixels, false);
                    } else {
                        return bitmap;
                    }

                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Releases the connection's remaining content even when decoding or scaling
                    // threw.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Aborting the request frees the connection before the client is closed in the finally
            // block.
            request.abort();
            Log.w("ImageDownloader", "Error while retrieving bitmap from "
                    + url);
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return null;
    }

    //download image
    public byte[] downloadfile(String url) {

        // Same request flow as downloadBitmap, but returns the raw response bytes instead of a
        // decoded bitmap.
        AndroidHttpClient client = AndroidHttpClient
                .newInstance("Android");
        HttpGet request = new HttpGet(url);

        try {

            HttpResponse response = client.execute(request);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                Log.w("ImageDownloader", "Error " + statusCode
                        + " while retrieving bitmap from " + url);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    byte[] bytes = convertInputStreamToByteArray(inputStream);

                    return bytes;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            request.abort();
            Log.w("ImageDownloader", "Error while retrieving bitmap from "
                    + url);
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return null;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks and closes it; returns null if a read
     * fails.
     */
    public byte[] convertInputStreamToByteArray(InputStream inputStream) {

        byte[] bytes = null;

        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read = 0;
            // read returns -1 only at end of stream; each chunk writes just the bytes actually
            // read.
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, read);
            }
            bos.flush();
            bos.close();
            inputStream.close();
            bytes = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;

    }

    /**
     * Blocks the calling thread until Glide has the file in its cache, then moves it to
     * destination and returns that path, or null if the move failed or the wait was interrupted.
     */
    public File downloadfile2(String url, File destination) throws Exception {
        File myBitmap = null;
        try {
            myBitmap = GlideApp.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
            if (myBitmap != null) {
                // renameTo can fail, for example across filesystems; the null result then makes
                // doInBackground raise its download error.
                myBitmap = myBitmap.renameTo(destination) ? destination : null;
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so code further up can still see it; the method then
            // returns null.
            Thread.currentThread().interrupt();
        } catch (final ExecutionException e) {
            e.printStackTrace();
            // Glide wraps the real cause; an unknown host is passed on as itself so the caller's
            // unknown-host handling runs, anything else as the exception Glide gave.
            UnknownHostException unknownHost = Util.unknownHostCause(e);
            if (unknownHost != null) {
                throw unknownHost;
            }
            // Rethrowing the cause lets the caller's catch blocks see the real failure instead of
            // Glide's wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }

        return myBitmap;
    }

    /**
     * Appends to nameurllist without clearing it, so it is called once per task, from
     * doInBackground.
     */
    private void initData() {

        // Eleven fixed form images come first; downloadBitmap's scaling keys off four of these
        // labels.
        nameurllist.add(new ImageNameUrl(images.getFormimages().getBackgroundImageUrl(), "BackgroundImageUrl"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getBgImgUrl(), "BgImgUrl"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getFeedbackFormLogo(), "FeedbackFormLogo"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getIntroPage(), "IntroPage"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getStaffFormLogo(), "StaffFormLogo"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getThankYouPage(), "ThankYouPage"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getIntroPageLogo(), "IntroPageLogo"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getThankPageLogo(), "ThankPageLogo"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getScreenSaver(), "ScreenSaver"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getLanguagePage(),"LanguagePage"));
        nameurllist.add(new ImageNameUrl(images.getFormimages().getLanguagePageLogo(),"LanguagePageLogo"));

        ArrayList<FieldImages> fieldimageslist = images.getFormimages().getFieldimageslist();
        for (int i = 0; i < fieldimageslist.size(); i++) {
            // For field id "7" the match is "7_field_question"; such entries also carry the field
            // image name via the three-argument constructor.
            if (fieldimageslist.get(i).getFieldNameForQuestion().equals(fieldimageslist.get(i).getFieldId() + "_field_question")) {
                nameurllist.add(new ImageNameUrl(fieldimageslist.get(i).getFieldImageUrl(),
                        fieldimageslist.get(i).getFieldId(), fieldimageslist.get(i).getFieldImageName()));
            } else {
                nameurllist.add(new ImageNameUrl(fieldimageslist.get(i).getFieldImageUrl(),
                        fieldimageslist.get(i).getFieldId()));
            }

        }

        //BackGroundUrlList
        ArrayList<BackgroundImages> backgroundImagesList = images.getFormimages().getBackgroundImagesList();
        for (int i = 0; i < backgroundImagesList.size(); i++) {
            // Background images are keyed by their own id and appended last.
            nameurllist.add(new ImageNameUrl(backgroundImagesList.get(i).getImage(), backgroundImagesList.get(i).getBackGroundImageId()));
        }

    }
}
