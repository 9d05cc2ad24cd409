/*
 * Downloads one image per survey with Glide on a background thread and moves each downloaded file
 * into a private app directory named after the survey id. Once the loop ends, it calls
 * OnImageCallback on the main thread. A download that fails or is interrupted is logged and
 * skipped, and the callback still runs.
 */
package com.renlerex.feedback.async_tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.data.SurveyData;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class DownLoadServeyImages extends AsyncTask<Void, Void, String> {

    private final ArrayList<SurveyData> surveyImageMap;
    private final OnImageCallback onImageCallback;

    public DownLoadServeyImages(ArrayList<SurveyData> surveyImageMap, OnImageCallback onImageCallback) {
        this.surveyImageMap = surveyImageMap;
        this.onImageCallback =onImageCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {

        for (int i = 0; i < surveyImageMap.size(); i++) {
            ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
            // getDir creates the directory if needed, in MODE_PRIVATE; a survey id of 42 gives a
            // file named name42.png inside it.
            File directory = cw.getDir(surveyImageMap.get(i).getSurveyId(), Context.MODE_PRIVATE);
            File mypath = new File(directory, "name" + surveyImageMap.get(i).getSurveyId() + ".png");

            File file = null;
            try {
                // get() blocks until Glide finishes, which is why this runs in doInBackground and
                // not on the main thread.
                file = Glide.with(MyApplication.getInstance().getApplicationContext())
                        .load(surveyImageMap.get(i).getSurveyImage())
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                if (file != null) {
                    // Moves Glide's downloaded file to the survey path rather than copying it.
                    file.renameTo(mypath);
                    Log.d("surveyImageMap_id",surveyImageMap.get(i).getSurveyId());


                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        return "Done";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("rrrrrrr",s);
        onImageCallback.onImage();

    }

    public interface OnImageCallback{
        void onImage();
    }
}
