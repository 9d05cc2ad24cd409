/*
 * Drives a signup screen: it checks the entered fields, fills a request map with location and
 * device details, and hands that map to SignUpRepo, which reports back through two LiveData
 * objects. setGenericListeners must run first, because it stores the three failure observers and
 * builds the LiveData that hitSignUpApi dereferences with !!. The result LiveData is created once,
 * while the exception LiveData is replaced on each setGenericListeners call. Validation failures
 * go through a separate, lazily built LiveData whose ValidationModel carries a message and a field
 * index from 0 to 4.
 */
package com.renlerex.feedback.signup

import Utils.Util
import Utils.UtilityFunctions
import android.annotation.SuppressLint
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.enums.InputTypesForFields
import com.renlerex.feedback.models.ValidationModel
import java.util.HashMap
import java.util.TimeZone

class SignupViewModel:ViewModel(){
    private val signUpRepo= SignUpRepo()
    /**
     * Created once by initLiveData and handed to SignUpRepo as the target for the signup result;
     * stays null until setGenericListeners runs.
     */
    private var mSignUpLiveData: RichMediatorLiveData<String>? =null
    private var mExceptionLiveData : MutableLiveData<Exception>?=null

    /**
     * The anonymous RichMediatorLiveData reads these fields each time its getters are called, so a
     * later setGenericListeners call changes what it returns.
     */
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mExceptionObserver: Observer<Exception>? = null

    fun setGenericListeners(
        errorObserver: Observer<Throwable>?,
        failureObserver: Observer<FailureResponse>?, exceptionObserver: Observer<Exception>?
    ) {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        // Calling this again swaps the stored observers but keeps the same result LiveData.
        initLiveData()
    }

    private fun initLiveData() {
        if (mSignUpLiveData == null) {
            mSignUpLiveData = object : RichMediatorLiveData<String>() {
                override fun getFailureObserver(): Observer<FailureResponse> {
                    // The !! throws a NullPointerException if a null observer was passed to
                    // setGenericListeners and this getter is then called.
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
        // Runs on every call, so a screen that observed the previous exception LiveData must fetch
        // the new one through getExceptionLiveData.
        mExceptionLiveData= MutableLiveData()
    }

    fun hitSignUpApi(params:HashMap<String,String>){
        // Both !! throw if setGenericListeners has not run yet.
        signUpRepo.hitSignUpApi(mSignUpLiveData!!,params,mExceptionLiveData!!)
    }

    /**
     * Returns null before setGenericListeners has run.
     */
    fun getSignUpResult(): LiveData<String>? {
        return mSignUpLiveData
    }
    fun getExceptionLiveData():LiveData<Exception>?{
        return mExceptionLiveData
    }
    /*****************************************************************************************************/
    //*****************************************VALIDATION**************************************//

    private val mSignUpErrorLiveData: MutableLiveData<ValidationModel> by lazy {
        MutableLiveData <ValidationModel>()
    }

    /*setting up all validation*/
    @SuppressLint("NullSafeMutableLiveData")
    internal fun setValidation(
        editTextUserNameSignupActivity: String?,
        editTextEmailSignupActivity: String?,
        editTextPasswordSignupActivity: String?,
        editTextCompanyNameLoginActivity: String?,
        spinnerItem: String
    ): Boolean {
        var isValidName = true
        var isValidEmail = true
        var isValidPassword = true
        var isValidCompanyName = true
        var isValidSpinnerItem = true
        // The !! makes a null name throw. The trim drops leading and trailing characters up to and
        // including the space character, such as tabs and newlines.
        val name: String = editTextUserNameSignupActivity!!.trim { it <= ' ' }
        val nameFiledResult: String =
            Util.checkValidation(name, InputTypesForFields.Full_Name, "1", "", "")
        if (!nameFiledResult.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            isValidName = false
            // Each failing check overwrites this value, so afterwards it holds the last failing
            // field. For example, if name and email both fail, it ends as the email message with
            // index 1. setValue must run on the main thread.
            mSignUpErrorLiveData.value=ValidationModel(nameFiledResult,0)
        }
        // Unlike the other text fields, email may be null, and the null goes straight to
        // checkValidation.
        val emailAddress: String? = editTextEmailSignupActivity?.trim { it <= ' ' }
        val emailFiledResult: String =
            Util.checkValidation(emailAddress, InputTypesForFields.Email_Address, "1", "", "")
        if (!emailFiledResult.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            isValidEmail = false
            mSignUpErrorLiveData.value=ValidationModel(emailFiledResult,1)
        }
        // The password is passed on untrimmed.
        val password = editTextPasswordSignupActivity!!
        val passwordFiledResult: String =
            Util.checkValidation(password, InputTypesForFields.Password_Sign_up, "1", "", "")
        if (!passwordFiledResult.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            isValidPassword = false
            mSignUpErrorLiveData.value=ValidationModel(passwordFiledResult,2)
        }
        val companyName = editTextCompanyNameLoginActivity!!.trim { it <= ' ' }
        val companyFiledResult: String =
            Util.checkValidation(companyName, InputTypesForFields.Company_Name, "0", "", "")
        if (!companyFiledResult.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            isValidCompanyName = false
            mSignUpErrorLiveData.value=ValidationModel(companyFiledResult,3)
        }
        // The spinner counts as unset only while it shows the exact prompt text Select Datacenter,
        // and the comparison is case sensitive.
        if (spinnerItem.contentEquals("Select Datacenter")) {
            isValidSpinnerItem = false
            mSignUpErrorLiveData.value=ValidationModel("Please select a datacenter",4)
        }
        // All five checks always run, so every invalid field posts its message before the combined
        // result is returned.
        return isValidName && isValidEmail && isValidPassword && isValidCompanyName && isValidSpinnerItem
    }
    /**
     * Repeats only the datacenter check from setValidation and posts the same index 4 message.
     */
    internal fun setValidationSpinner(spinnerItem: String): Boolean {
        var isValidSpinnerItem = true
        if (spinnerItem.contentEquals("Select Datacenter")) {
            isValidSpinnerItem = false
            mSignUpErrorLiveData.value=ValidationModel("Please select a datacenter",4)
        }
        return isValidSpinnerItem
    }
    internal fun getSignUpErrorResult(): LiveData<ValidationModel> {
        return mSignUpErrorLiveData
    }
    internal fun addLocationData(parametersHash: HashMap<String, String>) {
        // Latitude and longitude are written as fixed strings. Only the location text and the
        // device ID come from runtime values.
        parametersHash[Constant.IP_ADDRESS] = ""
        parametersHash[Constant.KEY_LATITUDE] = "0.0"
        parametersHash[Constant.KEY_LONGITUDE] = "-0.0"
        parametersHash[Constant.LOCATION_OF_DEVICE] = Constant.address.trim { it <= ' ' }
        parametersHash[Constant.UNIQUE_ID] = Util.getDeviceId().trim { it <= ' ' }
    }
    /**
     * Adds device, OS, app and battery details to the caller's map in place, overwriting any
     * entries already stored under the same keys.
     */
    internal fun addDeviceInfo(parametersHash: HashMap<String, String>) {
        parametersHash[Constant.IS_ROOTED] = "0"
        parametersHash[Constant.DEVICE_SERIAL_NUMBER] = UtilityFunctions.getDeviceSerial()
        parametersHash[Constant.DEVICE_IMEI] = UtilityFunctions.getDeviceEMIE()
        parametersHash[Constant.DEVICE_OS_VERSION] = Build.VERSION.RELEASE
        parametersHash[Constant.DEVICE_NAME] = Build.MODEL
        // Both the name key and the model key receive Build.MODEL.
        parametersHash[Constant.DEVICE_MODEL] = Build.MODEL
        parametersHash[Constant.DEVICE_BRAND] = Build.BRAND
        parametersHash[Constant.DEVICE_TYPE] = Constant.ANDROID
        parametersHash[Constant.DEVICE_OS] = Constant.ANDROID
        parametersHash[Constant.LOGIN_TIME] = UtilityFunctions.getCurrentDateTime().trim { it <= ' ' }
        parametersHash[Constant.TIME_ZONE] = TimeZone.getDefault().id
        parametersHash[Constant.APP_VERSION] = Util.getAppVersionName().trim { it <= ' ' }
        parametersHash[Constant.APP_VERSION_CODE] = Util.getAppVersionCode().trim { it <= ' ' }
        parametersHash[Constant.BATTERY_LEVEL] = Util.batteryLevel()
        parametersHash[Constant.IS_CHARGER_PLUGGED_IN] = Util.IsChargerPluggedIn()
        // The category comes from the screen_type string resource. Only a value equal to
        // Constant.ANDROID gives MOBILE, and anything else gives TABLET.
        if (MyApplication.getInstance().resources.getString(R.string.screen_type) == Constant.ANDROID) {
            parametersHash[Constant.DEVICE_CATEGORY] = Constant.MOBILE
        } else {
            parametersHash[Constant.DEVICE_CATEGORY] = Constant.TABLET
        }
    }
}
