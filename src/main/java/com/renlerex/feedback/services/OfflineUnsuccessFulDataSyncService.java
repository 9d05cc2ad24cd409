/*
 * Sends cached unsuccessful-feedback actions to the server one at a time and deletes each one from
 * the database once the server accepts it. onCreate loads the list, and onStart schedules a
 * one-second timer check that stops the service once the stopSelf flag is set, then begins the
 * chain at index 0 the first time. Each reply reaches onResponse, which moves to the next index on
 * success and ends the run on the first failure.
 */
package com.renlerex.feedback.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renlerex.feedback.async_tasks.UnsuccessfulFeedbackActionTask;
import com.renlerex.feedback.data.UnsuccessFulApiData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSubmitResponse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineUnsuccessFulDataSyncService extends Service implements OnExceptionListener, OnSubmitResponse {

    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    private List<UnsuccessFulApiData> submitList;
    private Timer timerRewards;
    private int requestNo = 0;
    private boolean stopSelf = false;
    /**
     * Stops repeated onStart calls on the same instance from beginning a second chain.
     */
    private boolean syncStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();

       // Created here and cancelled in onDestroy, which ends every task scheduled on it.
       timerRewards = new Timer();
        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
        submitList = submitCacheDataBaseHandler.getAllUnSuccessFullData();

        if (submitList.size() == 0) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onException(Exception e, String from) {

    }

    @Override
    public void onException(Exception e, String s, boolean b) {

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Every onStart schedules another task on the same timer. onResponse only sets the flag,
        // and the actual stop happens within about a second when a task sees it.
        timerRewards.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (stopSelf) {
                    stopSelf();
                }
            }
        }, 1000, 1000);
        if (submitList.size() != 0 && !syncStarted) {

            syncStarted = true;
            request(0);
        }
    }

    private void request(int counter) {

        if (submitList.size() == 0) {
            stopSelf();

        }
        UnsuccessFulApiData submitData = submitList.get(counter);
        // The counter is passed into the task so that its reply reaches onResponse with the same
        // index.
        try {
            (new UnsuccessfulFeedbackActionTask(this)).callTask(this,  submitData.getServerId(), submitData.getToken(), submitData.getBranchId(),
                    submitData.getStartTimeFeedBack(), submitData.getStartTimeFeedBackFormFill(), submitData.getActionPerformed(), counter, submitData.getSurvey_id());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(int counter, String type, boolean msg, String responseType, boolean is_device_deactivated, String response, String dateTime) {
        Log.d("reponsecv", "" + response);
        if (type.equalsIgnoreCase("success")) {
            submitCacheDataBaseHandler.deleteUnsuccessFulApiData(submitList.get(counter));

            // After the last index the flag is set, and the timer stops the service.
            if (counter == submitList.size() - 1) {
                stopSelf = true;
                Log.i("logo_info_msg", "UnsuccessFul Data Sync Finished!!!");
            } else {
                requestNo = counter + 1;
                request(requestNo);

            }
        } else {

            // A failed entry stays in the database and the service stops; it is sent again
            // on a later start.
            requestNo = counter;
            stopSelf = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        timerRewards.cancel();
    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {
    }

    @Override
    public void OnCompanyInfoException(Exception e) {
    }
}
