package com.renlerex.feedback.activities

import Utils.StaticVariables
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renlerex.feedback.DashboardActivity
import com.renlerex.feedback.LockAppScreenActivity
import com.renlerex.feedback.activities.login.LoginActivity
import com.renlerex.feedback.activities.template.TemplateActivity
import com.renlerex.feedback.data_manager.PreferenceManager

/**
 * The app's start: opens the screen that the stored state points to (onboarding on a fresh install,
 * the login screen, the template screen after a sign-up, the lock screen, or the dashboard).
 */
class LauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenceManager.getInstance().sharedPref
        val target = when {
            prefs.getString(StaticVariables.ISLOG_IN, "") != "true" ->
                if (prefs.getString("show_get_started_screen", "true") == "false") LoginActivity::class.java
                else GetStartedActivity::class.java
            prefs.getString(StaticVariables.IS_APP_LOCKED, "") == "yes" -> LockAppScreenActivity::class.java
            prefs.getBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false) -> TemplateActivity::class.java
            else -> DashboardActivity::class.java
        }
        startActivity(Intent(this, target))
        finish()
    }
}
