/*
 * Holds two bitmaps and their loading flags for the whole application, plus one registered context
 * that is notified when a matching bitmap arrives. When a setter receives a non-null bitmap, it
 * clears its loading flag. If the registered context's simple class name matches the expected
 * screen, the setter calls onDownload on it and then unregisters it.
 */
package com.renlerex.feedback.global_application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.renlerex.feedback.interfaces.OnImageDownloadNotification;

public class GlobalApplication extends Application {

    private Bitmap introPageBitmap;
    private boolean isIntroPageLoading = true;
    private Bitmap thankyouPageBitmap;
    private boolean isThankyouPageLoading= true;

    /**
     * Only one listener is held at a time, so a later registration replaces an earlier one.
     */
    private Context mContext = null;

    public void unRegisterImageNotificationListener() {
        mContext = null;
    }

    public void registerImageNotificationListener(Context appContext){
       mContext = appContext;
    }

    public Bitmap getIntroPageBitmap() {
        return introPageBitmap;
    }

    public boolean isIntroPageLoading(){
        return isIntroPageLoading;
    }

    public void setIntroPageBitmap(Bitmap  introPageBitmap ){
        if(introPageBitmap!=null){
            this.isIntroPageLoading = false;
            if(mContext!=null){
                // The context is cast to OnImageDownloadNotification, so the matching activity
                // must implement it. Unregistering afterwards limits delivery to one call per
                // registration.
                if(mContext.getClass().getSimpleName().equals("IntroPageActivity")){
                    ((OnImageDownloadNotification)mContext).onDownload(introPageBitmap);
                    unRegisterImageNotificationListener();
                }
            }
        }
        // The bitmap is stored after the callback, so getIntroPageBitmap still returns the
        // previous bitmap inside onDownload. A null argument clears the field but leaves the
        // loading flag unchanged.
        this.introPageBitmap = introPageBitmap;
    }

    public Bitmap getThankyouPageBitmap() {
        return thankyouPageBitmap;
    }

    public boolean isThankyouPageLoading(){
        return isThankyouPageLoading;
    }

    public void setThankyouPageBitmap(Bitmap thankyouPageBitmap){
        if(thankyouPageBitmap!=null){
            this.isThankyouPageLoading = false;
            if(mContext!=null){
                if(mContext.getClass().getSimpleName().equals("ThankYouActivity")) {
                    ((OnImageDownloadNotification)mContext).onDownload(thankyouPageBitmap);
                    unRegisterImageNotificationListener();
                }
            }
        }
        this.thankyouPageBitmap = thankyouPageBitmap;
    }

}
