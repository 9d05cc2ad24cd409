package com.renlerex.feedback;

import android.gesture.GestureOverlayView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.dialogs.PermissionDialog;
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

/**
 * Activity that shows the feedback form screens and acts as its own listener for clicks, gestures,
 * dialogs, permission prompts and task results, so all of those callbacks land on this one
 * instance.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    /**
     * Both display-logic methods take a parameter with this same name, which hides the field, so
     * inside them childAt always means the list of screens.
     */
    private View childAt;


    // Walks the screens from the given index; double-column screens are all scanned,
    // the first single-column screen decides the result.
    public boolean checkLogicDisplay(ArrayList<ScreenLayouts> childAt, int screenNumber) {

        // Screens before screenNumber are never looked at. An index at or past the end, or an
        // empty list, skips the loop and gives false; a negative index throws
        // IndexOutOfBoundsException on the first get. The walk stops with true as soon as any view
        // reports display logic.
        for (int i = screenNumber; i < childAt.size(); i++) {

            // Each ScreenLayouts entry is used as a LinearLayout, and the screen's content is the
            // LinearLayout kept as its plain tag, so both must be set before this runs.
            LinearLayout linearLayout = childAt.get(i);
            LinearLayout customView = (LinearLayout) linearLayout.getTag();

            // Every screen must carry the isDoubleColumn tag: a missing tag makes toString throw
            // NullPointerException. Any case of "yes" counts, and every other value takes the
            // single-column branch.
            if (linearLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                for (int h = 0; h < customView.getChildCount(); h++) {
                    // Only LinearLayout children are treated as columns; any other child of the
                    // content layout is passed over without being checked.
                    if (customView.getChildAt(h) instanceof LinearLayout) {
                        LinearLayout customView1 = (LinearLayout) customView.getChildAt(h);
                        for (int k = 0; k < customView1.getChildCount(); k++) {
                            // Within one column only the first view of a known type is asked.
                            // Views of other types before it are skipped, and views after it are
                            // never reached.
                            View childView = customView1.getChildAt(k);

                            // Views are matched by exact class name, so a subclass of any of these
                            // views is not recognised and is skipped like an unknown view.
                            if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                if (((CheckBoxLayoutView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                // This break leaves only the current column, so the next column
                                // and then the next screen are still checked when this view
                                // reports false.
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                if (((RatingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                if (((CustomLayoutEditTextFeedbackForm) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                if (((DatePickerView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                if (((CustomSliderView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                if (((CustomPhoneNumberInputView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (((BoxRankingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                if (((RankingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                if (((CustomDropDownView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (((CustomCameraView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                if (((CustomAutoCompleteTextViewLayout) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;

                            }
                        }
                    }
                }
            } else {
                // On a single-column screen the first known view decides the answer for the whole
                // call, because the branch always returns. Screens after the first single-column
                // screen are never examined.
                for (int j = 0; j < customView.getChildCount(); j++) {
                    View childAt1 = customView.getChildAt(j);
                    // Logs the class name of every child visited, including the unknown ones that
                    // get skipped.
                    Log.d("VWClassName", childAt1.getClass().getName());
                    if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        Log.d("RankingView", "True");
                        if (((RatingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        if (((CustomAutoCompleteTextViewLayout) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;

                    }

                }
                // Returned even when the screen held no known view at all, so a single-column
                // screen with no recognised view ends the walk with false.
                return false;
            }

        }

        // Reached only when every screen from screenNumber on is double-column and none of them
        // reported true, or when there was nothing to walk.
        return false;
    }

    // Same walk as checkLogicDisplay, asking each view for its display logic value.
    public boolean checkLogicDisplayValue(ArrayList<ScreenLayouts> childAt, int screenNumber) {

        // Start index, tag preconditions and stopping rules are the same as in checkLogicDisplay;
        // only the method asked of each view differs.
        for (int i = screenNumber; i < childAt.size(); i++) {

            LinearLayout linearLayout = childAt.get(i);
            LinearLayout customView = (LinearLayout) linearLayout.getTag();

            // A missing isDoubleColumn tag throws here too, and any case of "yes" selects the
            // column scan.
            if (linearLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                for (int h = 0; h < customView.getChildCount(); h++) {
                    if (customView.getChildAt(h) instanceof LinearLayout) {
                        LinearLayout customView1 = (LinearLayout) customView.getChildAt(h);
                        for (int k = 0; k < customView1.getChildCount(); k++) {
                            // As above, each column contributes at most its first recognised view,
                            // and a false result moves on to the next column.
                            View childView = customView1.getChildAt(k);

                            if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                if (((CheckBoxLayoutView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                                Log.d("RankingView", "True");
                                if (((RatingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                if (((CustomLayoutEditTextFeedbackForm) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                if (((DatePickerView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                if (((CustomSliderView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                if (((CustomPhoneNumberInputView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (((BoxRankingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                if (((RankingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                if (((CustomDropDownView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (((CustomCameraView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                if (((CustomAutoCompleteTextViewLayout) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;

                            }
                        }
                    }
                }
            } else {
                // The first recognised view on the first single-column screen settles the result,
                // and later screens are not reached.
                for (int j = 0; j < customView.getChildCount(); j++) {
                    View childAt1 = customView.getChildAt(j);
                    Log.d("VWClassName", childAt1.getClass().getName());
                    if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        Log.d("RankingView", "True");
                        if (((RatingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        if (((CustomAutoCompleteTextViewLayout) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;

                    }

                }
                // Returned even when nothing on this screen was recognised.
                return false;
            }

        }

        // Only all-double-column runs without a true result, or an empty or out-of-range start,
        // end here.
        return false;

    }
}
