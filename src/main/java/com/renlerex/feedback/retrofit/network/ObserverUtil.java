package com.renlerex.feedback.retrofit.network;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs Retrofit observables off the main thread and reports back on it.
 */
public class ObserverUtil {

    /**
     * Subscribes on the io scheduler and delivers the first item, or the error, to callback on
     * the main thread, tagged with apiName. The subscription is added to disposable so the caller
     * can cancel it.
     */
    public static <T> void subscribeToSingle(Observable<T> observable, CompositeDisposable disposable,
                                             WebserviceBuilder.ApiNames apiName, SingleCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        disposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainHandler::post))
                .firstOrError()
                .subscribe(response -> callback.onSingleSuccess(response, apiName),
                        throwable -> callback.onFailure(throwable, apiName)));
    }
}
