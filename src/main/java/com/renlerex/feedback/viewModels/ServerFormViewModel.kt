/*
 * Serves a form screen with three repo calls (survey status update, add survey and apply template)
 * plus a helper that adds hidden form fields to a JSON array. setGenericListeners stores the
 * screen's observers and builds one RichMediatorLiveData per call. Each hit method passes its
 * LiveData and the shared exception LiveData to its repo, and the getters expose them.
 * addHiddenFieldsData stands apart and touches no LiveData or repo.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.renlerex.feedback.activities.template.TemplateRepo
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.Field
import com.renlerex.feedback.repository.ApplyTemplateRepo
import com.renlerex.feedback.repository.SurveyStatusUpdateRepo
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ServerFormViewModel : ViewModel(){

    private val mSurveyStatusUpdateRepo : SurveyStatusUpdateRepo = SurveyStatusUpdateRepo()
    /**
     * These fields stay null until setGenericListeners runs. The hit methods pass them without !!,
     * so a call made earlier gives the repos null.
     */
    private var mSurveyUpdateLiveData : RichMediatorLiveData<String>? = null
    private var mAddSurveyLiveData : RichMediatorLiveData<String>? = null
    private var mApplyTemplateLiveData : RichMediatorLiveData<String>? = null
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mErrorObserver: Observer<Throwable>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    private val mTemplateRepo = TemplateRepo()

    private val mApplyTemplateRepo = ApplyTemplateRepo()


    /**
     * The result LiveData objects are built once and kept, while the exception LiveData is
     * replaced on every call. Each override returns its stored observer with !!, so it throws if
     * setGenericListeners was given null for that observer.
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

        if (mAddSurveyLiveData == null)
            mAddSurveyLiveData = object : RichMediatorLiveData<String>() {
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

        if(mApplyTemplateLiveData== null)
            mApplyTemplateLiveData = object : RichMediatorLiveData<String>() {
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

        mExceptionLiveData = MutableLiveData()

    }

    /**
     * Must run before any hit method, and before the getters can return anything but null. A
     * repeat call keeps the result LiveData objects but replaces the exception LiveData, so it has
     * to be fetched again.
     */
    fun setGenericListeners(
        errorObserver: Observer<Throwable>?,
        failureObserver: Observer<FailureResponse>?,
        exceptionObserver: Observer<Exception>?
    ) {

        this.mErrorObserver = errorObserver
        this.mFailureObserver = failureObserver
        this.mExceptionObserver = exceptionObserver
        initLiveData()

    }

    fun hitSurveyStatusAPI(status: String?, branchID: String?, surveyID: String?){
        mSurveyStatusUpdateRepo.hitSurveyStatusAPI(mSurveyUpdateLiveData,mExceptionLiveData,status,branchID,surveyID)
    }

    /**
     * Add survey goes through TemplateRepo, not through a repo in the repository package.
     */
    fun hitAddSurveyApi(params:HashMap<String,String>?) {
        mTemplateRepo.hitAddSurveyApi(mAddSurveyLiveData, params,mExceptionLiveData)
    }

    fun hitApplyTemplateApi(params: HashMap<String, String>?) {
        mApplyTemplateRepo.hitApplyTemplateApi(mApplyTemplateLiveData,params,mExceptionLiveData)
    }

    fun getApplyTemplateResult(): LiveData<String>? {
        return mApplyTemplateLiveData
    }

    fun getAddSurveyResult(): LiveData<String>? {
        return mAddSurveyLiveData
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData
    }

    @Throws(JSONException::class)
    fun addHiddenFieldsData(
        jsonArray: JSONArray,
        serverDetailsForm: ServerDetailsForm?
    ) {
        var hiddenFields: ArrayList<Field>? = null


        // A null form, or a form whose hiddenFields is null, returns early and leaves jsonArray
        // unchanged.
        if (serverDetailsForm != null) {
            hiddenFields = serverDetailsForm.hiddenFields
        }

        if (hiddenFields == null)
            return

        for(i in 0 until (hiddenFields?.size!!)){
            // Only types textbox and textarea qualify, matched case-insensitively, and objects are
            // added in list order. For example, hidden fields of types TextBox, dropdown and
            // textarea append two objects, for the first and third fields.
            if(hiddenFields[i].fieldType.equals("textbox",true)||
                hiddenFields[i].fieldType.equals("textarea",true)){

                // Id, name, rating flag and category are copied from the field, but FieldValue is
                // always set to an empty string rather than read from it.
                val itemJson = JSONObject()
                itemJson.put("FieldId",hiddenFields[i].fieldId)
                itemJson.put("FieldName",hiddenFields[i].fieldName)
                itemJson.put("FieldValue","")
                itemJson.put("IsRating",hiddenFields[i].isRating)
                itemJson.put("FieldCategory",hiddenFields[i].fieldCategory)
                jsonArray.put(itemJson)
            }
        }
    }
}
