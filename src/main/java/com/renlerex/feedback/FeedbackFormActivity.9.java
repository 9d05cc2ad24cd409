package com.renlerex.feedback;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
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
import com.renlerex.feedback.enums.FeedBackDataCategory;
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
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private boolean IsFormHaveMoreThanOneLangAssigned;
    private ArrayList<ScreenLayouts> screen_layouts;
    private ArrayList<Integer> viewFlipperIndexList = new ArrayList<Integer>();
    private ArrayList<Integer> viewDisplayLogicList = new ArrayList<Integer>();
    private ViewFlipper frameLayoutScreens;
    private ArrayList<Integer> viewFlipperHideScreenIndexList = new ArrayList<Integer>();
    private Stack<Integer> backScreenStack;
    private ArrayList<Integer> viewFlipperScreenWithAllHiddenFields = new ArrayList<Integer>();
    private boolean isPageSwipeForward = false;
    private boolean SubmitOnNextButtonClick = false;
    private View childAt;
    private int viewPagerCountDots = 0;
    private boolean IsLangChangeButtonOnFeedbackForm = false;

    /**
     * Collects the field data of every input view whose category is FeedBackDataCategory.F and
     * that passes its own value check, then appends hidden fields. Each screen's tag holds its
     * layout. An empty screen list yields an empty array.
     */
    private JSONArray getFeedBackDataForSubmit(ArrayList<ScreenLayouts> screen_layouts) {
        JSONArray FeedBackFormAnswersData = new JSONArray();
        for (int i = 0; i < screen_layouts.size(); i++) {
            Object child = screen_layouts.get(i).getTag();

            // Every screen must carry an R.id.isDoubleColumn tag, or toString throws. The match
            // ignores case, and any other value is read as single column, so the tag must then be
            // a LinearLayout.
            if (screen_layouts.get(i).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                LinearLayout columnCnt = (LinearLayout) child;
                for (int j = 0; j < columnCnt.getChildCount(); j++) {
                    // Only LinearLayout children of the row count as columns. Fields are read
                    // exactly one level inside each column, so deeper nesting is not collected.
                    if (columnCnt.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout column = (LinearLayout) columnCnt.getChildAt(j);
                        for (int k = 0; k < column.getChildCount(); k++) {
                            View childAt = column.getChildAt(k);
                            // Matching is by exact class name, so a subclass of any of these views
                            // is not collected.
                            if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                            ) {
                                //edit text view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    // getFieldData is called before the category test. Text whose
                                    // data equals "" is left out.
                                    if (!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("") && ((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                }
                                //date picker view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    if (((DatePickerView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((DatePickerView) childAt).hasValue())
                                        FeedBackFormAnswersData.put(((DatePickerView) childAt).getFieldData());
                                }
                                //check box view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    if (((CheckBoxLayoutView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CheckBoxLayoutView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CheckBoxLayoutView) childAt).getFieldData());
                                }
                                //rating view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    if (((RatingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((RatingView) childAt).isValueSelected2())
                                        FeedBackFormAnswersData.put(((RatingView) childAt).getFieldData());
                                }
                                //slider view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    if (((CustomSliderView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomSliderView) childAt).isValueEntered())
                                        FeedBackFormAnswersData.put(((CustomSliderView) childAt).getFieldData());
                                }
                                //DD view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    if (((CustomDropDownView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomDropDownView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CustomDropDownView) childAt).getFieldData());
                                }
                                //phone number view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    // Phone number and ranking fields are added whenever the
                                    // category matches, with no value check.
                                    if (((CustomPhoneNumberInputView) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((CustomPhoneNumberInputView) childAt).getFieldData());
                                }
                                //ranking view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    if (((RankingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((RankingView) childAt).getFieldData());
                                }
                                //box ranking view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    if (((BoxRankingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((BoxRankingView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((BoxRankingView) childAt).getFieldData());
                                }
                                //custom camera view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    if (((CustomCameraView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomCameraView) childAt).hasValue())
                                        FeedBackFormAnswersData.put(((CustomCameraView) childAt).getFieldData());
                                }

                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    if (((CustomAutoCompleteTextViewLayout) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomAutoCompleteTextViewLayout) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                }
                            }
                        }
                    }
                }
            } else {
                //single col layout data adding
                LinearLayout linearLayout = (LinearLayout) child;
                for (int k = 0; k < linearLayout.getChildCount(); k++) {
                    child = linearLayout.getChildAt(k);

                    if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                    ) {
                        //edit text view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) child).getFieldData().equals("") && ((CustomLayoutEditTextFeedbackForm) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((CustomLayoutEditTextFeedbackForm) child).getFieldData());
                        }
                        //date picker view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            if (((DatePickerView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((DatePickerView) child).hasValue())
                                FeedBackFormAnswersData.put(((DatePickerView) child).getFieldData());
                        }
                        //check box view: one entry per selected value
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            // In the single-column layout a check box field is split into one
                            // entry per comma-separated value. For example, FieldValue "Red,Blue"
                            // gives two objects with FieldValue "Red" and "Blue", each repeating
                            // the same FieldId, FieldName, IsRating and FieldCategory. In the
                            // double-column branch the same field is added as a single entry. A
                            // value that itself contains a comma is split as well.
                            if (((CheckBoxLayoutView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CheckBoxLayoutView) child).isValueSelected()) {

                                JSONObject resp = ((CheckBoxLayoutView) child).getFieldData();
                                try {
                                    String answer = resp.getString("FieldValue");
                                    // String.split drops trailing empty strings, so "A,B," gives
                                    // two entries while "A,,B" keeps an empty middle one. An empty
                                    // FieldValue gives one entry with an empty value.
                                    String strarray[] = answer.split(",");
                                    for (int j = 0; j < strarray.length; j++) {
                                        JSONObject temp = new JSONObject();

                                        temp.put("FieldId", resp.getString("FieldId"));
                                        temp.put("FieldName", resp.getString("FieldName"));
                                        temp.put("FieldValue", strarray[j]);
                                        temp.put("IsRating", resp.getString("IsRating"));
                                        temp.put("FieldCategory", resp.getString("FieldCategory"));

                                        FeedBackFormAnswersData.put(temp);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //rating view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            if (((RatingView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((RatingView) child).isValueSelected2())
                                FeedBackFormAnswersData.put(((RatingView) child).getFieldData());
                        }
                        //slider view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            if (((CustomSliderView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomSliderView) child).isValueEntered())
                                FeedBackFormAnswersData.put(((CustomSliderView) child).getFieldData());
                        }
                        //DD view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            if (((CustomDropDownView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomDropDownView) child).isValueSelected())
                                FeedBackFormAnswersData.put(((CustomDropDownView) child).getFieldData());
                        }
                        //phone number view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            if (((CustomPhoneNumberInputView) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((CustomPhoneNumberInputView) child).getFieldData());
                        }
                        //ranking view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            if (((RankingView) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((RankingView) child).getFieldData());
                        }
                        //box ranking view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            if (((BoxRankingView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((BoxRankingView) child).isValueSelected())
                                FeedBackFormAnswersData.put(((BoxRankingView) child).getFieldData());
                        }
                        //custom camera view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (((CustomCameraView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomCameraView) child).hasValue())
                                FeedBackFormAnswersData.put(((CustomCameraView) child).getFieldData());
                        }
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            if (((CustomAutoCompleteTextViewLayout) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomAutoCompleteTextViewLayout) child).isValueSelected())
                                FeedBackFormAnswersData.put(((CustomAutoCompleteTextViewLayout) child).getFieldData());
                        }
                    }
                }
            }
        }
        // add hidden fields to feedback list
        try {
            // Hidden fields are always appended after the visible answers. A JSONException there
            // is only printed, and the visible answers are still returned.
            addHiddenFieldsToFeedbackArray(FeedBackFormAnswersData);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return FeedBackFormAnswersData;
    }


    /**
     * Pops the last visited screen and moves back to it. Returns true whenever the stack had an
     * entry, and false only on an empty stack. The pop happens before the position test, so at
     * position 0 the entry is consumed without a screen change.
     */
    public boolean onPreviousButtonClick() {

        if (!backScreenStack.isEmpty()) {
            final int previousScreen = backScreenStack.pop();
            hideKeyBoard();
            // The delayed check runs 500 ms later, after the screen switch below has begun.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (getCurrentScreenPosition() == 0 && IsLangChangeButtonOnFeedbackForm) {
                        boolean hasForm = IsFormHaveMoreThanOneLangAssigned;

                    }
                }
            }, 500);

            if (getCurrentScreenPosition() > 0) {

                if (SubmitOnNextButtonClick) {
                    // Passing previousScreen as both bounds limits the reset to the screen being
                    // returned to.
                    reSetNextFormViewsWithBounds(previousScreen, previousScreen);
                }
                // Marks the move as backward before the switch.
                isPageSwipeForward = false;
                // Set before the animation starts, because onAnimationEnd reads this field rather
                // than previousScreen. A later change made before the animation ends therefore
                // wins.
                viewPagerCountDots = previousScreen;
                Animation rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
                rightInAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // set back ground screen if exist
                        if (screen_layouts.get(previousScreen).getScreenBackgroundType().equalsIgnoreCase("image")) {
                            ChangeBackgroundImage(screen_layouts.get(previousScreen).getBackGroundImageId());
                        } else if (screen_layouts.get(previousScreen).getScreenBackgroundType().equalsIgnoreCase("color")) {
                            ChangeBackgroundColor(screen_layouts.get(previousScreen).getBackgroundColor());
                        } else {
                            setBackgroundToDefault();
                        }

                        openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(previousScreen);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ChnageDotsBg(viewPagerCountDots);
                    }
                });
                Animation rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
                // In and out animations must be set before setDisplayedChild, because the flipper
                // uses whichever animations are current at the switch.
                frameLayoutScreens.setInAnimation(rightInAnimation);
                frameLayoutScreens.setOutAnimation(rightOutAnimation);
                frameLayoutScreens.setDisplayedChild(previousScreen);
                getCurrentScreenPosition();
                // The stored position is updated only after the flipper has switched children.
                setCurrentScreenPosition(previousScreen);

            }


            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts at the slot after i and skips any slot whose flipper index is in
     * viewFlipperHideScreenIndexList or viewFlipperScreenWithAllHiddenFields. It returns the first
     * remaining slot, or -1 once the slot reaches screen_layouts.size(). Example: with 4 screens,
     * i = 1 and slot 2 hidden, the result is 3; if slot 3 were hidden too, the result is -1. Each
     * pass raises i, so the loop always ends through a return.
     */
    public int getNextScreenIndex(int i, boolean change) {
        while (true) {
            ++i;
            if (i < screen_layouts.size()) {
                // The hide lists are checked against j, the value taken from viewFlipperIndexList,
                // not against the slot i.
                int j = viewFlipperIndexList.get(i);
                Log.d("Temp", j + "");
                if (change) {
                    if (viewFlipperHideScreenIndexList.contains(j)) {
                        //increment
                    } else if (viewFlipperScreenWithAllHiddenFields.contains(j)) {
                        //increment
                    } else {
                        Log.d("Temp", String.valueOf(i));
                        for (int k = 0; k < viewDisplayLogicList.size(); k++) {
                            // When change is true and this slot's flipper index is in
                            // viewDisplayLogicList, the result jumps to the first later slot for
                            // which checkLogicDisplayValue returns false. That forward scan does
                            // not consult the two hide lists. If no such slot exists, the k loop
                            // continues and slot i itself is returned.
                            if (viewFlipperIndexList.get(i).equals(viewDisplayLogicList.get(k))) {
                                // screen is in the display logic list: look for a later screen for which checkLogicDisplayValue is false
                                if (viewFlipperIndexList.get(i) == screen_layouts.size()) {
                                    return -1;
                                } else {
                                    int j1 = i + 1;
                                    // The forward scan is bounded by viewFlipperIndexList.size(),
                                    // and checkLogicDisplayValue receives the slot j1 rather than
                                    // a flipper index.
                                    while (j1 < viewFlipperIndexList.size()) {
                                        if (!checkLogicDisplayValue(screen_layouts, j1)) {
                                            return j1;
                                        }
                                        j1++;
                                    }
                                }
                            }
                        }
                        return i;
                    }
                } else {
                    // With change false, membership in viewDisplayLogicList does not alter the
                    // result; the first slot not in a hide list is returned either way.
                    if (viewFlipperHideScreenIndexList.contains(j)) {
                        //increment
                    } else if (viewFlipperScreenWithAllHiddenFields.contains(j)) {
                        //increment
                    } else {
                        Log.d("Temp", String.valueOf(i));
                        for (int k = 0; k < viewDisplayLogicList.size(); k++) {
                            if (viewFlipperIndexList.get(i).equals(viewDisplayLogicList.get(k))) {
                                return i;
                            }
                        }
                        return i;
                    }
                }
            } else {
                return -1;
            }
        }
    }
}
