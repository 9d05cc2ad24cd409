package com.renlerex.feedback;
import Utils.Util;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.ExitFeedbackFormDialog;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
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
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;

/**
 * Shows a feedback form as a ViewFlipper of screens. Forward moves follow display/hide logic or a
 * queued target. Back moves retrace backScreenStack, so the path actually taken is replayed rather
 * than index minus one.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange,OnKioskModeDialogClickListner, OnOkAlertClickListner,OnSubmitResponse,OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private boolean IsPreviewTemplate;

    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ArrayList<ScreenLayouts> screen_layouts;
    private int currentScreenPosition;
    private int viewPagerCountDots, pageCount;
    private ViewFlipper frameLayoutScreens;
    private RelativeLayout rl_language_screen;
    private ImageView langauge_page_bg_image;
    private boolean isLanguageScreenVisible;

    /**
     * Indexes of screens left on each forward move. The screen being left is always pushed before
     * the current position changes.
     */
    private Stack<Integer> backScreenStack;
    /**
     * When not empty, its top overrides the computed next screen on the next Next click, and a
     * value of -1 there means submit. Only nextScreen and clearNextScreenStack empty it.
     */
    private Stack<Integer> nextScreenStack;
    private Button button_done;
    private ProgressHUD mProgressHUD;
    private boolean isPageSwipeForward = false;
    private boolean SubmitOnNextButtonClick = false;

    private boolean IsAutoScrollForm = false;
    private String feedbackFormLoadingTime = "";

    private boolean isLanguageScreenOpenByButtonClick;

    private boolean showIntropage = true;

    private JSONArray jsonArray = null;

    String appType;

    /**
     * Advances from the current screen. A queued index on nextScreenStack wins; otherwise
     * getNextScreenIndex picks the target. A target of -1 submits through the done button instead
     * of moving. Outside preview the current screen must pass isEnteredValueValid; if it fails,
     * nothing moves but scroll-up is still flagged. isOpenNewOneClicked picks the delayed slide
     * animations, except on the queued path.
     */
    public void onNextButtonClick(boolean isOpenNewOneClicked) {
        if (!IsPreviewTemplate) {
            applyHideLogic(getCurrentScreenPosition());
        }

             jsonArray=getDataForDisplayLogic(screen_layouts);
        if (nextScreenStack.isEmpty()) {

jsonArray=getDataForDisplayLogic(screen_layouts);
            boolean isFieldsVisible = checkLogicDisplayValue(screen_layouts, getCurrentScreenPosition() + 1);

            if (isFieldsVisible) {

                final int finalNextscreenIndex = getNextScreenIndex(getCurrentScreenPosition(), isFieldsVisible);

                // -1 means no screen follows. The done click is posted 300 ms later on this
                // thread's looper, so it runs after the current click handling has returned.
                if (finalNextscreenIndex == -1) {
                    // No further screen: submit the form
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button_done.performClick();
                        }
                    }, 300);
                } else {

                    ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                    if (!IsPreviewTemplate) {
                        // onSubmitClick must run before isEnteredValueValid is read. In preview
                        // both are skipped, so any screen can be passed.
                        curr_sreen_layout.onSubmitClick();
                    }

                    if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {
                        hideKeyBoard();
                        if (getCurrentScreenPosition() - 1 < screen_layouts.size() - 1) {

                            if (SubmitOnNextButtonClick) {
                                SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                            }

                            isPageSwipeForward = true;
                            // Field read later in onAnimationEnd; set before the switch so the dot
                            // indicator ends on the target screen. A newer navigation before the
                            // animation ends overwrites it.
                            viewPagerCountDots = finalNextscreenIndex;
                            Animation inAnimation;
                            if (isOpenNewOneClicked) {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in_with_delay)));
                            } else {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                            }
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    // The incoming screen's background is applied when its
                                    // animation starts. The type is matched case-insensitively as
                                    // "image" or "color", and anything else resets to the default.
                                    if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                        ChangeBackgroundImage(screen_layouts.get(finalNextscreenIndex).getBackGroundImageId());
                                    } else if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                        ChangeBackgroundColor(screen_layouts.get(finalNextscreenIndex).getBackgroundColor());
                                    } else {
                                        setBackgroundToDefault();
                                    }
                                    openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(finalNextscreenIndex);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    ChnageDotsBg(viewPagerCountDots);

                                }
                            });
                            frameLayoutScreens.setInAnimation(inAnimation);

                            Animation outAnimation;
                            if (isOpenNewOneClicked) {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out_with_delay);
                            } else {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
                            }
                            frameLayoutScreens.setOutAnimation(outAnimation);

                            // Starts the in and out animations set just above, so they must be
                            // assigned before this call to apply to this switch.
                            frameLayoutScreens.setDisplayedChild(finalNextscreenIndex);

                            if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                                feedbackFormLoadingTime = getCurrentDateTime();
                            }

                            // Order matters: push the screen being left first, then move the
                            // position, so the stack holds the previous screen.
                            backScreenStack.push(getCurrentScreenPosition());
                            setCurrentScreenPosition(finalNextscreenIndex);

                            // Piping labels are refreshed for the new screen, which is why this
                            // follows setCurrentScreenPosition.
                            UpdateFormLabletextInPiping(getCurrentScreenPosition());
                        }
                    }


                    // Runs even when validation failed and the screen did not change.
                    setHaveToScrollUpTrue();
                }

            } else {

                // Same flow as the visible branch, but getNextScreenIndex is told the next
                // screen's fields are not visible.
                final int finalNextscreenIndex = getNextScreenIndex(getCurrentScreenPosition(), false);

                if (finalNextscreenIndex == -1) {
                    // No further screen: submit the form
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button_done.performClick();
                        }
                    }, 300);
                } else {
                    ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                    if (!IsPreviewTemplate) {
                        curr_sreen_layout.onSubmitClick();
                    }
                    if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {

                        hideKeyBoard();

                        if (getCurrentScreenPosition() - 1 < screen_layouts.size() - 1) {

                            if (SubmitOnNextButtonClick) {
                                SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                            }

                            isPageSwipeForward = true;
                            viewPagerCountDots = finalNextscreenIndex;
                            Animation inAnimation;
                            if (isOpenNewOneClicked) {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in_with_delay)));
                            } else {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                            }
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                        ChangeBackgroundImage(screen_layouts.get(finalNextscreenIndex).getBackGroundImageId());
                                    } else if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                        ChangeBackgroundColor(screen_layouts.get(finalNextscreenIndex).getBackgroundColor());
                                    } else {
                                        setBackgroundToDefault();
                                    }
                                    openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(finalNextscreenIndex);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    ChnageDotsBg(viewPagerCountDots);
                                }
                            });
                            frameLayoutScreens.setInAnimation(inAnimation);

                            Animation outAnimation;
                            if (isOpenNewOneClicked) {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out_with_delay);
                            } else {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
                            }
                            frameLayoutScreens.setOutAnimation(outAnimation);
                            frameLayoutScreens.setDisplayedChild(finalNextscreenIndex);

                            if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                                feedbackFormLoadingTime = getCurrentDateTime();
                            }

                            backScreenStack.push(getCurrentScreenPosition());
                            setCurrentScreenPosition(finalNextscreenIndex);

                            UpdateFormLabletextInPiping(getCurrentScreenPosition());
                        }
                    }

                    setHaveToScrollUpTrue();
                }
            }
        } else {

            // The queued index is popped before validation runs. If the screen then fails
            // validation, that target is gone and the next click falls back to the computed route.
            int nextscreen = nextScreenStack.pop();
            if (nextscreen == -1) {
                // No further screen: submit the form
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        button_done.performClick();
                    }
                }, 300);
            } else {
                ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                if (!IsPreviewTemplate) {
                    curr_sreen_layout.onSubmitClick();
                }
                if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {

                    hideKeyBoard();

                    // This path uses a plain bound check against the last index. It always uses
                    // the undelayed animations, so isOpenNewOneClicked has no effect here.
                    if (getCurrentScreenPosition() < screen_layouts.size() - 1) {

                        if (SubmitOnNextButtonClick) {
                            SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                        }

                        viewPagerCountDots = nextscreen;
                        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                        inAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                                if (screen_layouts.get(nextscreen).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                    ChangeBackgroundImage(screen_layouts.get(nextscreen).getBackGroundImageId());
                                } else if (screen_layouts.get(nextscreen).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                    ChangeBackgroundColor(screen_layouts.get(nextscreen).getBackgroundColor());
                                } else {
                                    setBackgroundToDefault();
                                }
                                openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(nextscreen);
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                ChnageDotsBg(viewPagerCountDots);

                            }
                        });
                        frameLayoutScreens.setInAnimation(inAnimation);
                        Animation outAnimation = AnimationUtils.loadAnimation(this,
                                R.anim.push_right_out);
                        frameLayoutScreens.setOutAnimation(outAnimation);
                        frameLayoutScreens.setDisplayedChild(nextscreen);

                        if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                            feedbackFormLoadingTime = getCurrentDateTime();
                        }

                        getCurrentScreenPosition();
                        backScreenStack.push(getCurrentScreenPosition());
                        setCurrentScreenPosition(nextscreen);

                        UpdateFormLabletextInPiping(getCurrentScreenPosition());
                    }
                }

                setHaveToScrollUpTrue();
            }
        }

    }


    /**
     * Jumps to a 1-based screen number, so nextscreen 3 shows child index 2 and sets the dots to
     * 2. Validation always applies, with no preview bypass. Backgrounds and piping are not
     * updated. Nothing moves when the current screen is the last, and a successful move empties
     * nextScreenStack.
     */
    public void nextScreen(final int nextscreen) {
        final ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
        curr_sreen_layout.onSubmitClick();
        if (curr_sreen_layout.isEnteredValueValid()) {
            hideKeyBoard();

            if (getCurrentScreenPosition() < screen_layouts.size() - 1) {

                viewPagerCountDots = nextscreen - 1;
                Animation inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ChnageDotsBg(viewPagerCountDots);

                    }
                });
                frameLayoutScreens.setInAnimation(inAnimation);
                Animation outAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.push_right_out);
                frameLayoutScreens.setOutAnimation(outAnimation);
                frameLayoutScreens.setDisplayedChild(nextscreen - 1);

                backScreenStack.push(getCurrentScreenPosition());
                getCurrentScreenPosition();
                setCurrentScreenPosition(nextscreen - 1);

                nextScreenStack.clear();
            }
        }
    }

    public void clearNextScreenStack() {
        nextScreenStack.clear();
    }

    /**
     * The pushed value is consumed by the next onNextButtonClick, and -1 makes that click submit.
     */
    public void setTopOfNextScreenStack(int nextScreeNumber) {
        nextScreenStack.push(nextScreeNumber);
    }

    /**
     * Queues the computed next index only when the current screen is not the last. On the last
     * screen nothing is queued, and the next click computes its own target.
     */
    public void setNextScreenNumber() {
        if (currentScreenPosition < screen_layouts.size() - 1) {
            nextScreenStack.push(getNextScreenIndex(currentScreenPosition, false));
        }

    }

    /**
     * May be called off the UI thread, so all UI work is posted with runOnUiThread. In preview the
     * message is also toasted. The two try blocks are separate, so a NullPointerException in the
     * first still lets the file-not-found check run.
     */
    @Override
    public void onException(final Exception e) {
       if(IsPreviewTemplate){
           runOnUiThread(new Runnable() {

               @Override
               public void run() {
                   Toast.makeText(FeedbackFormActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
               }
           });
       }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.i("logo_info_msg", e.getMessage());
                    String exceptionName = e.getClass().getName();

                    if (exceptionName.equals("com.renlerex.feedback.custom_exception.TokenException")) {

                    } else if (e.getMessage().equals("Null Value")) {


                    }

                } catch (NullPointerException e1) {

                }

                try {
                    String exceptionName = e.getClass().getName();

                    // Matched by exact class name, so subclasses of FileNotFoundException do not
                    // show the dialog. The dialog cannot be cancelled.
                    if (exceptionName.equals("java.io.FileNotFoundException")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ConnectionAlertDialog connectionAlertDialog=new ConnectionAlertDialog(FeedbackFormActivity.this);
                                connectionAlertDialog.setCancelable(false);
                                connectionAlertDialog.show();
                            }
                        });

                        Log.i("logo_info_msg", "its file not found!!!");
                    }
                } catch (NullPointerException e2) {

                }


            }
        });

    }

    @Override
    public void onUpdate(Object data) {
        // data must be a FeedBackFormMultipleScreens; any other type throws ClassCastException.
        initView((FeedBackFormMultipleScreens) data);
    }

    /**
     * Each call creates a new ProgressHUD and replaces the reference. stopProgressdialog dismisses
     * only the latest one and needs this to have run first.
     */
    private void showProgressdialog() {
        mProgressHUD = new ProgressHUD(this);
        mProgressHUD.show("Loading", false);
    }

    private void stopProgressdialog() {
        mProgressHUD.dismiss();
    }

    public void onSingleTapUp() {
        hideKeyBoard();
    }

    /**
     * In kiosk mode back is ignored. Otherwise an open language screen closes first. With
     * pageCount 1, back goes to the previous screen. If there is none and this is not a preview,
     * an exit dialog with the form's exit password and PIN is shown. super.onBackPressed is never
     * called, so back never finishes the activity here.
     */
    @Override
    public void onBackPressed() {
        if(!Util.isKioskModeActive()){
            if (isLanguageScreenVisible) {
                rl_language_screen.setVisibility(View.GONE);
                isLanguageScreenVisible = false;
                isLanguageScreenOpenByButtonClick = false;
                // Clearing the image and its drawing cache lets the hidden language screen drop
                // its background bitmap.
                langauge_page_bg_image.setImageBitmap(null);
                langauge_page_bg_image.destroyDrawingCache();
                return;
            } else {
                // For any pageCount other than 1, back does nothing once the language screen is
                // closed.
                if (pageCount == 1) {
                    boolean isbackclicked = onPreviousButtonClick();
                    if (!isbackclicked) {
                        if (!IsPreviewTemplate) {
                            if (showIntropage) {
                                ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(FeedbackFormActivity.this, appType, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                exitFeedbackFormDialog.setCancelable(false);
                                exitFeedbackFormDialog.show();
                            } else {
                                ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(FeedbackFormActivity.this, appType,false, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                exitFeedbackFormDialog.setCancelable(false);
                                exitFeedbackFormDialog.show();
                            }
                        }
                    }
                    return;
                }
            }
            return;
        }else{
            return;
        }

    }


}
