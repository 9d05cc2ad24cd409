/*
 * Sends the apply-template request through a repository and exposes its outcome as LiveData for
 * the activity. setGenericListeners must be called first. It stores the error, failure and
 * exception observers and creates the LiveData that hitApplyTemplateApi passes to the repository
 * and that the getters return.
 */
package com.renlerex.feedback.singleTemplateView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.repository.ApplyTemplateRepo;

import java.util.HashMap;

public class SingleTemplateViewModel extends ViewModel {
    private RichMediatorLiveData<String> mApplyTemplateLiveData;
    private final ApplyTemplateRepo applyTemplateRepo;
    private Observer<Throwable> mErrorObserver;
    private Observer<FailureResponse> mFailureObserver;
    private Observer<Exception> mExceptionObserver;
    private MutableLiveData<Exception> mExceptionLiveData;

    public SingleTemplateViewModel() {
        applyTemplateRepo = new ApplyTemplateRepo();
    }

    public void setGenericListeners(Observer<Throwable> mErrorObserver, Observer<FailureResponse> mFailureObserver, Observer<Exception> mExceptionObserver) {
        this.mErrorObserver = mErrorObserver;
        this.mFailureObserver = mFailureObserver;
        this.mExceptionObserver = mExceptionObserver;
        initLiveData();
    }

    /**
     * The result LiveData is created only once, so later calls keep the same instance and its
     * observers. Its overridden getters read the fields at call time, so they return the observers
     * from the latest setGenericListeners call.
     */
    private void initLiveData() {
        if (mApplyTemplateLiveData == null) {
            mApplyTemplateLiveData = new RichMediatorLiveData<String>() {
                @Override
                protected Observer<FailureResponse> getFailureObserver() {
                    return mFailureObserver;
                }

                @Override
                protected Observer<Throwable> getErrorObserver() {
                    return mErrorObserver;
                }

                @Override
                protected Observer<Exception> getExceptionObserver() {
                    return mExceptionObserver;
                }
            };
        }
        // A new exception LiveData is created on every call, unlike the result LiveData. Observers
        // attached to the previous instance stop receiving exceptions.
        mExceptionLiveData = new MutableLiveData<>();
    }

    public void hitApplyTemplateApi(HashMap<String, String> params) {
        // Hands over the current LiveData instances, which are null until setGenericListeners has
        // run.
        applyTemplateRepo.hitApplyTemplateApi(mApplyTemplateLiveData, params, mExceptionLiveData);
    }

    public LiveData<String> getApplyTemplateResult() {
        return mApplyTemplateLiveData;
    }

    public LiveData<Exception> getExceptionLiveData() {
        return mExceptionLiveData;
    }
}
