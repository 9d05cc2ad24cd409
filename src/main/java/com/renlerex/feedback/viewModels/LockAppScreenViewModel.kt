/*
 * Groups four server calls: survey status update, account info lookup, password verification and
 * logout. setGenericListeners stores the screen's error, failure and exception observers and
 * builds one RichMediatorLiveData per call. The matching hit method hands that LiveData to its
 * repo, and the matching get method exposes it. All four repos share one exception LiveData.
 * setGenericListeners must run before the hit and get methods, because every LiveData field starts
 * as null and is only filled there.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.models.AccountInfoTaskModel
import com.renlerex.feedback.repository.GetAccountInfoRepo
import com.renlerex.feedback.repository.LogoutRepo
import com.renlerex.feedback.repository.SurveyStatusUpdateRepo
import com.renlerex.feedback.repository.VerifyUserPasswordRepo

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.HashMap

class LockAppScreenViewModel : ViewModel() {

    private val mSurveyStatusUpdateRepo: SurveyStatusUpdateRepo = SurveyStatusUpdateRepo()
    private val mGetAccountInfoRepo: GetAccountInfoRepo = GetAccountInfoRepo()
    private val mVerifyUserPasswordRepo:VerifyUserPasswordRepo = VerifyUserPasswordRepo()
    private val mLogoutRepo: LogoutRepo = LogoutRepo()
    /**
     * Each result LiveData stays null until setGenericListeners runs, and is then kept for the
     * rest of the ViewModel's life.
     */
    private var mSurveyUpdateLiveData: RichMediatorLiveData<String>? = null
    private var mVerifyPassLiveData: RichMediatorLiveData<String>? = null
    private var mAccountInfoTaskModelRichMediatorLiveData:RichMediatorLiveData<AccountInfoTaskModel>?=null
    /**
     * A single exception stream serves all four calls.
     */
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mErrorObserver: Observer<Throwable>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    private var mLogoutSuccessLiveData: RichMediatorLiveData<String>? = null

    /**
     * Builds each result LiveData only while it is still null, but always creates a new exception
     * LiveData. Each override reads its observer field on every call, so it follows later
     * setGenericListeners calls and throws if the stored observer is null.
     */
    private fun initLiveData() {
        if (mSurveyUpdateLiveData == null)
            mSurveyUpdateLiveData = object : RichMediatorLiveData<String>() {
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

        if(mVerifyPassLiveData == null)
            mVerifyPassLiveData = object : RichMediatorLiveData<String>(){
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

        if(mAccountInfoTaskModelRichMediatorLiveData==null)
            mAccountInfoTaskModelRichMediatorLiveData=object : RichMediatorLiveData<AccountInfoTaskModel>(){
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

        if(mLogoutSuccessLiveData==null){

            mLogoutSuccessLiveData = object : RichMediatorLiveData<String>() {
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
        }

        mExceptionLiveData = MutableLiveData()

    }


    /**
     * Calling this again with new observers redirects all four result LiveData objects. It also
     * replaces the exception LiveData, so getExceptionLiveData must be called again afterwards.
     */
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

    /**
     * The nullable fields are passed without !!, so a call made before setGenericListeners gives
     * the repo null LiveData objects.
     */
    fun hitSurveyStatusAPI(status: String?, branchID: String?, surveyID: String?) {
        mSurveyStatusUpdateRepo.hitSurveyStatusAPI(
            mSurveyUpdateLiveData,
            mExceptionLiveData,
            status,
            branchID,
            surveyID
        )
    }


    /**
     * Every call from this ViewModel fixes the last two repo arguments as false and null.
     */
    fun hitGetAccountInfoApi(params:HashMap<String,String>?,  action: String?) {
        mGetAccountInfoRepo.hitGetAccountInfoApi(
            mAccountInfoTaskModelRichMediatorLiveData,
            params,
            mExceptionLiveData,
            action,false, null
        )
    }

    fun hitVerifyUserPasswordApi(params:HashMap<String,String>?) {
        mVerifyUserPasswordRepo.hitVerifyUserPasswordApi(mVerifyPassLiveData,params,mExceptionLiveData)
    }


    /**
     * This getter and the ones below return null until setGenericListeners has run.
     */
    fun getVerifyPassResult(): LiveData<String>? {
        return mVerifyPassLiveData
    }

    fun getAccountInfoResult(): LiveData<AccountInfoTaskModel>? {
        return mAccountInfoTaskModelRichMediatorLiveData
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData
    }

    fun getSurveyUpdateResult(): LiveData<String>? {
        return mSurveyUpdateLiveData
    }

    fun getLogoutResult(): LiveData<String>? {
        return mLogoutSuccessLiveData
    }

    /**
     * Sends the Logout keyword under Constant.KEYWORD, along with the token stored under "Token"
     * in preferences. The repo is given mLogoutSuccessLiveData for the result.
     */
    fun hitLogoutAPI(){
        val params = HashMap<String, String>()
        params[Constant.KEYWORD] = "Logout"
        params["token"] =
            PreferenceManager.getInstance().getString("Token", null)

        // Exceptions thrown while starting the call are caught and never posted to the exception
        // LiveData; the two network ones only print a stack trace. If setGenericListeners never
        // ran, the !! throws inside this try, the final catch absorbs it, and the call does
        // nothing.
        try {
            mLogoutRepo.hitLogoutRepo(mLogoutSuccessLiveData!!, params,mExceptionLiveData!!)

        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: ConnectException) {
            e.printStackTrace()
        } catch (e: Exception) {

        }
    }
}
