/*
 * A timer task that, on each run, asks the setting fragment's view model to report the inactive
 * status, but only when the application was in the background.
 */
package com.renlerex.feedback.fragment

import Utils.StaticVariables

import com.renlerex.feedback.MyApplication

import java.util.TimerTask

class SettingFragmentTimerTask(
    private val myApp: MyApplication,
    private val settingFragment: SettingFragment
) : TimerTask() {

    override fun run() {
        if (myApp.isWasInBackground) {
            settingFragment.mSettingViewModel?.hitSurveyStatusAPI(StaticVariables.APP_INACTIVE)
        }
    }
}
