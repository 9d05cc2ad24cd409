/*
 * Runs the help request for a screen. The screen first passes its error, failure and exception
 * observers to setGenericListeners, which builds the LiveData objects. It then calls hitHelpApi
 * and watches getHelpApiResult and getExceptionLiveData. The repo is handed both LiveData objects
 * to deliver into, and exceptions thrown while starting the request become values on the exception
 * LiveData here.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.repository.HelpRepo

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.HashMap

class HelpViewModel: ViewModel() {

    private val mHelpRepo = HelpRepo()
    private var mHelpSuccessLiveData: RichMediatorLiveData<String>? = null
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mErrorObserver: Observer<Throwable>? = null
    private var mExceptionObserver: Observer<Exception>? = null

    private fun initLiveData() {
        if (mHelpSuccessLiveData == null)
            // Created only once per ViewModel. The overrides read the observer fields each time
            // they are called, so a later setGenericListeners call changes which observers they
            // hand out. A null stored observer makes the matching getter throw.
            mHelpSuccessLiveData = object : RichMediatorLiveData<String>() {
                override fun getFailureObserver(): Observer<FailureResponse> {
                    return mFailureObserver!!
                }

                override fun getErrorObserver(): Observer<Throwable> {
                    return mErrorObserver!!
                }

                override fun getExceptionObserver(): Observer<Exception> {
                    return mExceptionObserver!!
                }
            }
        // Replaced on every call, so a screen must fetch getExceptionLiveData again after each
        // setGenericListeners call.
        mExceptionLiveData = MutableLiveData()

    }


    fun setGenericListeners(
        errorObserver: Observer<Throwable>?,
        failureObserver: Observer<FailureResponse>?,
        exceptionObserver: Observer<Exception>?
    ) {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        initLiveData()

    }

    fun hitHelpApi(type: Int) {
        val params = HashMap<String, String>()
        params["token"] =
            PreferenceManager.getInstance().getString("Token", null)

        // setGenericListeners must run first. Otherwise both LiveData fields are null and the !!
        // throws. The last catch then finds mExceptionLiveData null, so nothing is reported.
        try {
            mHelpRepo.hitHelpApi(mHelpSuccessLiveData!!, params, type, mExceptionLiveData!!)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            if (mExceptionLiveData != null)
                mExceptionLiveData!!.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
        } catch (e: ConnectException) {
            e.printStackTrace()
            if (mExceptionLiveData != null)
                mExceptionLiveData!!.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
        } catch (e: Exception) {
            if (mExceptionLiveData != null)
                mExceptionLiveData!!.value = e
        }

    }

    /**
     * Throws if called before setGenericListeners, since the field is still null.
     */
    fun getHelpApiResult(): LiveData<String> {
        return mHelpSuccessLiveData!!
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData
    }
}
