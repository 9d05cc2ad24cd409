/*
 * Base activity that logs errors, exceptions and failure responses through three observers, and
 * adds, replaces or pops fragments on the support fragment manager. The observers are built in
 * onCreate and stay null until then, so subclasses can only hand them to observable sources after
 * super.onCreate. The companion holds mutable values shared by every screen through static fields,
 * read and written from outside this class.
 */
package com.renlerex.feedback.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.nostra13.universalimageloader.core.ImageLoader
import com.renlerex.feedback.R
import com.renlerex.feedback.data.FailureResponse

open class BaseActivity : AppCompatActivity() {
    /**
     * Read-only from outside; set once in initObservers and null before onCreate runs.
     */
    var errorObserver: Observer<Throwable>? = null
        private set
    var exceptionObserver: Observer<Exception>? = null
        private set
    var failureResponseObserver: Observer<FailureResponse>? = null
        private set
    @JvmField
    protected var imageLoader: ImageLoader = ImageLoader.getInstance()

    companion object {
        private val MY_PERMISSIONS_REQUEST_ACCOUNTS = 1

        @JvmField
        var OtpValidation: String? = null
        @JvmField
        var isExpire: String? = null
        @JvmField
        var isTrial: String? = null
        @JvmField
        var renewUrl: String? = null
        @JvmField
        var remainingResponses: String? = null
        @JvmField
        var numberOfDaysLeft: String? = null
        @JvmField
        var purchaseExtraServeysUrl: String? = null
        @JvmField
        var upgradePlanUrl: String? = null
        @JvmField
        var defaultCountryCode: String? = null
        @JvmField
        var AllowExitButtonSettingFromNative: String? = null
        // The reference is fixed; only the list's contents can change.
        @JvmField
        val currentlyDownloadingSurveys: ArrayList<String> = arrayListOf()
        @JvmField
        var currentSelectedSurveyIDServerFormActivity: String = ""
        @JvmField
        var currentSelectedSurveyIDFeedbackFormActivity: String = ""

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are created here so they already exist when subclass code that follows
        // super.onCreate registers them.
        initObservers()
    }

    private fun initObservers() {
        errorObserver =
            Observer { throwable -> onErrorOccurred(throwable) }

        exceptionObserver =
            Observer { exception -> onExceptionOccurred(exception) }

        failureResponseObserver =
            Observer { failureResponse -> onFailure(failureResponse) }
    }

    protected fun onErrorOccurred(throwable: Throwable) {
        // Falls back to toString when the message is null, so the log line always carries at least
        // the exception class name.
        Log.e("onErrorOccurred: ", throwable.message ?: throwable.toString())
    }

    protected fun onExceptionOccurred(exception: Exception) {
        Log.e("onExceptionOccurred: ", exception.message ?: exception.toString())
    }

    protected fun onFailure(failureResponse: FailureResponse) {
        Log.e("onFailure: ", failureResponse.errorMessage  + "   " + failureResponse.errorCode  )
    }

    open fun addFragmentAndAddToBackStack(
        fragment: Fragment,
        container: Int,
        addToBackStack: Boolean,
        bundle: Bundle?,
        animation: Boolean
    ) {
        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()
        // Only the enter and exit transitions are animated; the pop animations are 0, so going
        // back shows no animation.
        if (animation) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left, 0, 0
            )
        }

        // A null bundle keeps whatever arguments the fragment already had.
        if (bundle != null) fragment.arguments = bundle
        // add keeps the current fragment underneath; with the back stack entry, Back removes only
        // the added fragment.
        if (addToBackStack)
            fragmentTransaction.add(container, fragment).addToBackStack(null)
        else
            fragmentTransaction.add(container, fragment)
        // Commits even after the activity state was saved instead of throwing, at the cost of
        // possibly losing this transaction on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    open fun replaceFragmentAndAddToBackStack(
        fragment: BaseFragment,
        container: Int,
        addToBackStack: Boolean,
        bundle: Bundle?,
        status: Boolean
    ) {
        // The transaction runs only when no fragment is registered under this fragment's current
        // tag; replace is called without a tag, so the fragment keeps whatever tag it already had.
        if (supportFragmentManager.findFragmentByTag(fragment.tag) == null) {
            val fragmentManager = supportFragmentManager


            val fragmentTransaction = fragmentManager.beginTransaction()
            if (status) {
                // Unlike the add method, pop animations are set here too, so Back slides the views
                // in the opposite direction.
                fragmentTransaction.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
                )
            }
            if (bundle != null) fragment.arguments = bundle
            if (addToBackStack)
                // The back stack entry is named after the fragment's tag.
                fragmentTransaction.replace(container, fragment).addToBackStack(fragment.tag)
            else
                fragmentTransaction.replace(container, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    open fun popFragment() {
        // Pops synchronously before returning; when the back stack is empty, nothing happens.
        supportFragmentManager.popBackStackImmediate()
    }
    fun m1(d :Double){
    }

}
