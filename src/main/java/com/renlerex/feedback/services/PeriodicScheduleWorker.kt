/*
 * Posts a notification that opens a web page each time this worker runs, then enqueues a new
 * one-time request for the same worker with a two-minute delay, so runs repeat as a chain that
 * reschedules itself. doWork calls showFinishedNotification, which registers the channel before it
 * builds and posts the notification. Only after that does doWork schedule the next run and report
 * success. The channel id is the state shared by createChannel and the notification builder.
 */
package com.renlerex.feedback.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.renlerex.feedback.R

import java.util.concurrent.TimeUnit

class PeriodicScheduleWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    var c =0


    /**
     * Must match the id passed to createChannel, because on Android 8 and later a notification
     * posted to an unregistered channel is not shown.
     */
    private val CHANNEL_ID_DEFAULT  = "default"


    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;

    override fun doWork(): Result {

        Log.d("NotificationShown", "True")

        showFinishedNotification()

        // Schedule the next run of this worker

        val workRequest = OneTimeWorkRequestBuilder<PeriodicScheduleWorker>()
            .setInitialDelay(2, TimeUnit.MINUTES) // Delay for 2 min
            .build()
        // No unique work name is used, so each run that reaches this line adds exactly one more
        // pending run.
        WorkManager.getInstance(context).enqueue(workRequest)


        return Result.success()
    }

    private  fun showFinishedNotification(){

        val i   = Intent(Intent.ACTION_VIEW, Uri.parse("https://platform.app.example/"))
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP  or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required on Android 12 and later when creating a PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            i,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Runs on every notification, so the channel exists before notify is called.
        createChannel()

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID_DEFAULT)
            .setSmallIcon(R.drawable.renlerex_logo_24px)
            .setContentTitle("Acme Survey")
            .setContentText("Acme Survey says Hi")
            .setAutoCancel(true)// auto cancel notification upon user click/selection
            .setSilent(false)
            .setContentIntent(pendingIntent) // opens the platform web page


        // The fixed id 1 makes each run replace the previous notification rather than add another.
        notificationManager.notify(1, builder.build())

    }

    private fun createChannel(){
        val channel  = NotificationChannel(CHANNEL_ID_DEFAULT, "Acme", NotificationManager.IMPORTANCE_DEFAULT)

        notificationManager.createNotificationChannel(channel)

    }

}
