/*
 * Adds error, failure and exception channels to a MediatorLiveData, each one a MutableLiveData
 * source whose observer a subclass supplies. onActive creates fresh sources and attaches them, and
 * onInactive detaches them. The three setters push a value into the matching source from any
 * thread.
 */
package com.renlerex.feedback.base;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.renlerex.feedback.data.FailureResponse;

public abstract class RichMediatorLiveData<T> extends MediatorLiveData<T> {


    private MutableLiveData<Throwable> errorLiveData;
    private MutableLiveData<FailureResponse> failureResponseLiveData;
    private MutableLiveData<Exception> exceptionMutableLiveData;

    private void initLiveData() {
        errorLiveData = new MutableLiveData<>();
        failureResponseLiveData = new MutableLiveData<>();
        exceptionMutableLiveData = new MutableLiveData<>();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        removeSource(failureResponseLiveData);
        removeSource(errorLiveData);
        removeSource(exceptionMutableLiveData);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // New sources are made on every activation, so a value set while inactive sits on a
        // detached instance and is not seen after the next activation.
        initLiveData();
        addSource(failureResponseLiveData, getFailureObserver());
        addSource(errorLiveData, getErrorObserver());
        addSource(exceptionMutableLiveData, getExceptionObserver());
    }


    /**
     * Before the first onActive this source is null; the exception this raises in deliver is
     * caught and printed, and the value is dropped.
     */
    public void setFailure(FailureResponse failureResponse) {
        try {
            deliver(failureResponseLiveData, failureResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setError(Throwable throwable) {
        // Skipped before the first activation, when the source has not been created yet.
        if (errorLiveData!=null){
            try {
                deliver(errorLiveData, throwable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public  void setException(Exception exception){
        if (exceptionMutableLiveData!=null){
            try {
                deliver(exceptionMutableLiveData, exception);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** Sets the value on the main thread and posts it from any other thread. */
    private static <V> void deliver(MutableLiveData<V> liveData, V value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            // postValue keeps only the latest value if several are posted before the main thread
            // runs them.
            liveData.postValue(value);
        }
    }

    protected abstract Observer<Throwable> getErrorObserver();
    protected abstract Observer<FailureResponse> getFailureObserver();
    protected abstract Observer<Exception> getExceptionObserver();
}
