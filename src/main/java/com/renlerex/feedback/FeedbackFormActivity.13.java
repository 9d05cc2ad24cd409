package com.renlerex.feedback;
import android.gesture.GestureOverlayView;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomScrollView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.enums.ActionPerformed;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that shows a multi-screen feedback form and runs several Handler timers: form idle,
 * thank-you idle, automatic screen change, periodic device log and forced sync. Each timer method
 * removes its own pending callback before posting, so calling it again restarts the countdown
 * instead of adding a second one.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private ImageView imageViewThakyouActivitylogo;

    private View childAt;

    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;

    private ArrayList<ScreenLayouts> screen_layouts;

    String surveyID;
    String brandID;
    String branchID;
    /**
     * Interval in seconds, stored as a string and parsed each time the timer is armed.
     */
    String submitDeviceLogTaskintervalTime = "60";

    private boolean showInactiveAlert = true;


    private String baseImagePath;
    private String testMode;


    private boolean IsAutoScrollForm = false;


    private FeedbackViewModel mFeedbackFormViewModel;


    private String feedbackFormLoadingTime = "";

    boolean alertvisibleORnot = false;

    private String introPagrLoadingTime = " ";

    /**
     * Only 0 and 1 change behaviour in the interaction methods shown here.
     */
    private int pageCount = 0;


    private ThankyouPageData thankyouPageData;

    private boolean showIntropage = true;


    String appType;

    private JSONArray jsonArray = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * callbacks run on that thread.
     */
    Handler _submitDeviceLogHandler = new Handler();

    //Sync Forced Handlers
    Handler syncingAllowedHandler = new Handler();
    public Runnable _syncingAllowedRunnable = new Runnable() {
        @Override
        public void run() {
            isSyncingAllowedOnSlowNetwork();
            // Reposts itself, so once started it fires every 20 seconds until
            // stopSyncingSlowNetwork removes it.
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000);//Sync Forced after every 20Sec
        }
    };

    Handler _idleHandlerfeedbackform = new Handler();

    Handler _autoScreenChangeHandlerfeedbackform = new Handler();

    Handler _idleHandlerthankyou = new Handler();

    public void onUserInteractionWithEditText() {
        System.out.println("interection");

        // appType must be set before any interaction arrives. Only pageCount 0 and 1 are handled;
        // any other page ignores the interaction.
        if (appType.equalsIgnoreCase("k")) {
            switch (pageCount) {
                case 0:
                    delayedIdleIntro(300);
                    break;
                case 1:
                    if (IsAutoScrollForm) {
                        // The auto screen timer restarts only on page 1 and only when auto scroll
                        // is enabled.
                        reSetAutoScreenhandler();//after user tap on EditText
                    }
                    break;
            }
        } else {
            if (pageCount == 1 && IsAutoScrollForm) {
                reSetAutoScreenhandler();
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        System.out.println("interection");

    }

    public void FireInterectionEventWhenUserSelectLangOnForm() {
        // Language changes reset timers only on page 1; on other pages they leave all timers
        // running.
        if (pageCount == 1) {
            delayedIdle();
            if (IsAutoScrollForm) {
                reSetAutoScreenhandler();
            }
        }
    }

    public void stopSyncingSlowNetwork() {
        syncingAllowedHandler.removeCallbacks(_syncingAllowedRunnable);
    }


    public void stopSubmitDeviceHandler() {
        _submitDeviceLogHandler.removeCallbacks(_submitDeviceLogRunable);
    }

    public void startSubmitDeviceLoghandler() {
        // Removing first keeps exactly one pending device-log callback, even if this is called
        // repeatedly.
        _submitDeviceLogHandler.removeCallbacks(_submitDeviceLogRunable);
        try {
            // The interval is a string of seconds; "60" gives 60 * 1000 = 60000 ms. A null or
            // non-numeric value throws NumberFormatException, which falls back to 60 seconds.
            _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, Integer.parseInt(submitDeviceLogTaskintervalTime) * 1000);
        } catch (Exception e) {
            _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, 1000 * 60);
        }
    }


    /*Re Set Auto Scrooll On User INteraction*/
    public void reSetAutoScreenhandler() {
        // When auto scroll is off this does nothing, and any already-pending callback stays
        // pending.
        if (IsAutoScrollForm) {
            _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
            try {
                // The timeout is given in seconds, so "15" gives 15000 ms. A non-numeric value, or
                // a null feedBackFormMultipleScreens, throws inside the try and falls back to 60
                // seconds.
                _autoScreenChangeHandlerfeedbackform.postDelayed(_autoScreenChangeRunnablefeedbackform, Integer.parseInt(feedBackFormMultipleScreens.getTimeToAutoScreenScroll()) * 1000);
            } catch (Exception e) {
                _autoScreenChangeHandlerfeedbackform.postDelayed(_autoScreenChangeRunnablefeedbackform, 1000 * 60);
            }
        }
    }

    /*Clear Auto Scrooll On User INteraction*/
    public void clearAutoScreenHandler() {
        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
    }


    @Override
    public void delayedIdle() {
        System.out.print("delayedIdle Called");
        // With showInactiveAlert false the form idle timer is neither restarted nor cleared.
        if (showInactiveAlert) {
            _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
            try {
                // Same seconds-to-milliseconds rule and 60-second fallback as the auto screen
                // timer.
                _idleHandlerfeedbackform.postDelayed(_idleRunnablefeedbackform, Integer.parseInt(feedBackFormMultipleScreens.getAppInactiveTimeout()) * 1000);
            } catch (Exception e) {
                _idleHandlerfeedbackform.postDelayed(_idleRunnablefeedbackform, 1000 * 60);
            }
        }
    }

    public void delayedIdlethankyou(int thankyouPageInactiveTimeout) {
        System.out.println("delayedIdlethankyou");

        // The piped label text is refreshed before the thank-you idle timer is rearmed.
        updateLabletextInPipings();
        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
        // Unlike the other timers there is no fallback here: the argument is in seconds, so 10
        // gives 10000 ms.
        _idleHandlerthankyou.postDelayed(_idleRunnablethankyou, thankyouPageInactiveTimeout * 1000);

    }

    void initThnakyouPageGifLogo() {
        // The logo file is looked up as baseImagePath/ThankPageLogo_<surveyID>.gif.
        if (new File(baseImagePath + "/ThankPageLogo_" + surveyID + ".gif").exists()) {   //file is available
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load("file://" + baseImagePath + "/ThankPageLogo_" + surveyID + ".gif").signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
            requestBuilder.into(imageViewThakyouActivitylogo);
        } else { //file is unavailable, fall back to the default logo
            setThankyouPageLogo(thankyouPageData.getApplyPageMainLogo());
        }
    }


    Handler delaygenrateFieldTask = new Handler();

    Runnable delaygenrateFieldTaskrunable = new Runnable() {
        @Override
        public void run() {
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new GenrateFieldTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };


    public void delaygenrateFieldTaskFunc(int delay) {
        // Debounce: each call pushes the run back, so only the last call inside the delay window
        // starts the task.
        delaygenrateFieldTask.removeCallbacks(delaygenrateFieldTaskrunable);
        delaygenrateFieldTask.postDelayed(delaygenrateFieldTaskrunable, delay);
    }


    Handler delayEnablingGiveFeedbackBtn = new Handler();


    public void delayedEnablingGiveFeedbackBtn(int delay) {
        // Debounce in the same way as delaygenrateFieldTaskFunc.
        delayEnablingGiveFeedbackBtn.removeCallbacks(delayEnablingGiveFeedbackBtnrunable);
        delayEnablingGiveFeedbackBtn.postDelayed(delayEnablingGiveFeedbackBtnrunable, delay);
    }

    @Override
    public void setInvisibleflag() {
        alertvisibleORnot = false;
    }

    @Override
    public void setVisibleflag() {
        alertvisibleORnot = true;
    }


    @Override
    public void finishActivity() {
        // The quit event is logged only when testMode is null.
        if (testMode == null) {
            try {
                // Without a submit_data extra the logged source is the literal "kiosk". With one,
                // it is the FieldValue of the first ServerDetails entry.
                if (getIntent().getStringExtra("submit_data") == null) {
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Quit, surveyID, brandID, branchID);
                    }
                } else {
                    // This expects submit_data to be JSON with a non-empty "ServerDetails" array
                    // whose first element has "FieldValue". Any mismatch throws, is printed, and
                    // the quit event is skipped.
                    JSONArray jsonArray_deviceLog = new JSONObject(getIntent().getStringExtra("submit_data")).getJSONArray("ServerDetails");
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask(jsonArray_deviceLog.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Quit, surveyID, brandID, branchID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Navigation runs whether or not logging failed. appType must be non-null here, or
        // equalsIgnoreCase throws.
        if (appType.equalsIgnoreCase("A")) {
            gotoDashboard();
        } else {
            if (showIntropage) {
                onGotoIntroClick(false);
            } else {
                // The form idle callback is removed before restarting, so an idle timeout armed
                // for the old form cannot fire on the new one.
                _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                restartForm();
            }
        }
    }

    // Resets the field data of every screen from pageNo on and scrolls each back to the top
    public void reSetNextFormViews(int pageNo) {
        LinearLayout nextscreen;
        // Screens from pageNo to the end are reset. pageNo 0 resets every screen; a pageNo at or
        // beyond the size resets none.
        for (int j = pageNo; j < screen_layouts.size(); j++) {
            nextscreen = screen_layouts.get(j);
            // Each screen's tag holds the LinearLayout that contains its fields. The
            // R.id.isDoubleColumn tag must also be present, or toString throws.
            LinearLayout nextSyncPermanentScreen = (LinearLayout) nextscreen.getTag();
            if (nextscreen.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                // In double-column screens the fields sit one level deeper, inside row
                // LinearLayouts. Children that are not LinearLayouts are skipped.
                for (int k = 0; k < nextSyncPermanentScreen.getChildCount(); k++) {
                    if (nextSyncPermanentScreen.getChildAt(k) instanceof LinearLayout) {
                        LinearLayout IndividualRowLinearLayout = (LinearLayout) nextSyncPermanentScreen.getChildAt(k);
                        for (int l = 0; l < IndividualRowLinearLayout.getChildCount(); l++) {


                            View nextnextsyncLayout = IndividualRowLinearLayout.getChildAt(l);
                            // Types are matched by exact class name, so a subclass of a field view
                            // is not reset. A new field type has to be added both to this list and
                            // to the dispatch chain below.
                            if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||

                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {


                                if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    ((CustomLayoutEditTextFeedbackForm) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    ((DatePickerView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    ((CheckBoxLayoutView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ((RatingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    ((CustomSliderView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    ((CustomDropDownView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    ((CustomPhoneNumberInputView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    ((RankingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    ((BoxRankingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    ((CustomCameraView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    ((CustomAutoCompleteTextViewLayout) nextnextsyncLayout).reSetFieldData();
                                }
                            }
                        }
                    }
                }

            } else {

                // In single-column screens the fields are direct children of the screen layout.
                for (int k = 0; k < nextSyncPermanentScreen.getChildCount(); k++) {

                    View nextnextSyncPermanentLayout = nextSyncPermanentScreen.getChildAt(k);
                    // Must list the same class names as the double-column branch.
                    if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||

                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {


                        if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            ((CustomLayoutEditTextFeedbackForm) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((DatePickerView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((CheckBoxLayoutView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((RatingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((CustomSliderView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((CustomDropDownView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((CustomPhoneNumberInputView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((RankingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((BoxRankingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((CustomCameraView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            ((CustomAutoCompleteTextViewLayout) nextnextSyncPermanentLayout).reSetFieldData();
                        }
                    }
                }
            }

            // Only a screen hosted directly in a CustomScrollView is scrolled back to the top; any
            // other parent keeps its scroll position.
            if (nextSyncPermanentScreen.getParent() instanceof CustomScrollView) {
                ((CustomScrollView) nextSyncPermanentScreen.getParent()).scrollTo(0, 0);
            }
        }
    }

}
