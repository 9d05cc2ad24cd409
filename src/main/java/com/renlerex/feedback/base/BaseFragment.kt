/*
 * Base fragment that builds error, failure and exception observers in onCreate and turns errors
 * and failure messages into toasts, while exceptions are only logged. It also offers add and
 * replace helpers for child fragments, plus short and long toasts. The observers exist only after
 * onCreate, so the non-null getters throw if read earlier, while the nullable getters return null.
 */
package com.renlerex.feedback.base

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.renlerex.feedback.data.FailureResponse

open class BaseFragment : Fragment() {
    private var mRootView: View? = null
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureResponseObserver: Observer<FailureResponse>? = null
    private var exceptionObserver: Observer<Exception>? = null


    /**
     * Contract for hosts notified when a fragment attaches and when one detaches, the latter
     * passing its tag.
     */
    interface Callback {
        fun onFragmentAttached()

        fun onFragmentDetached(tag: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        initObservers()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Uses the child manager, so the container must lie inside this fragment's view. The class
     * simple name becomes the tag, and commit throws if state was already saved.
     */
    fun replaceFragment(fragment: BaseFragment, container: Int) {
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    fun addFragment(fragment: BaseFragment, container: Int) {
        childFragmentManager.beginTransaction()
            .addToBackStack(fragment.tag)
            .add(container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    fun showToast(message: String) {
        android.widget.Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(message: String) {
        android.widget.Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }


    private fun initObservers() {

        mErrorObserver =
            Observer { throwable -> onErrorOccurred(throwable) }

        mFailureResponseObserver =
            Observer { failureResponse -> onFailure(failureResponse) }

        exceptionObserver =
            Observer { exception ->
                onExceptionOccurred(exception)
            }
    }

    open val failureResponseObservers: Observer<FailureResponse>
        get() = mFailureResponseObserver!!

    open val errorObservers: Observer<Throwable>
        get() = mErrorObserver!!

    protected open fun onFailure(failureResponse: FailureResponse?) {
        // Null or empty messages and the exact text Forbidden produce no toast; any other message
        // is shown as is.
        if (!TextUtils.isEmpty(failureResponse?.errorMessage)) {
            if (!(failureResponse?.errorMessage != null && failureResponse?.errorMessage?.equals("Forbidden")!!)) {
                showToast("" + failureResponse?.errorMessage!!)
            }
        }
    }

    protected open fun onErrorOccurred(throwable: Throwable?) {
        // A null throwable throws here; a throwable whose message is null or empty is silent.
        if (!TextUtils.isEmpty(throwable!!.message)) {
            showToast("onErrorOccurred: " + throwable.message)
        }
    }

    protected fun onExceptionOccurred(exception: Exception) {
        Log.e("onExceptionOccurred: ", exception.message ?: exception.toString())
    }

    val errorObserver: Observer<Throwable>?
        get() = mErrorObserver
    val failureResponseObserver: Observer<FailureResponse>?
        get() = mFailureResponseObserver

    fun getExceptionObserver(): Observer<Exception>? {
        return exceptionObserver
    }
}
