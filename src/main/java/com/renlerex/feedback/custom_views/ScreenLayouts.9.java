package com.renlerex.feedback.custom_views;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import org.json.JSONArray;

/**
 * Routes display-logic checks to the question views held in the layout stored as this view's plain
 * tag, not to its own children. The R.id.isDoubleColumn tag must be set before any method here
 * runs, or toString() throws a NullPointerException. Only "yes", in any letter case, selects the
 * two-level row layout.
 */
public class ScreenLayouts extends LinearLayout  implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {
    /**
     * Cached result of getDataForDisplayLogic. Stays null until
     * getDataToCheckForValueFieldDisplayLogic has run at least once on this instance.
     */
    JSONArray jsonArray = null;

    @Override
    public void onDisplayLogicChecked() {
        // The tag must be a LinearLayout. Any other type throws ClassCastException, and a null tag
        // fails on the getChildCount() call below.
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        // Double-column screens nest the question views inside row layouts
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                // In double-column mode only LinearLayout rows are searched. Question views placed
                // directly in the container are ignored here.
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < sbLayout.getChildCount(); j++) {
                        View view = sbLayout.getChildAt(j);
                        // Matches the exact runtime class name, so subclasses of RankingView are
                        // skipped. Any view that does match must implement
                        // OnDisplayLogicCheckedListener, or the cast throws ClassCastException.
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((OnDisplayLogicCheckedListener) view).onDisplayLogicChecked();
                        }
                    }
                }
            }
        }
        else {
            for (int i=0; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                // Uses contains rather than equals, so any class whose full name includes this
                // string also matches, such as a nested class named RatingView$Inner. In
                // single-column mode only these views are notified. In double-column mode only
                // RankingView is.
                if(view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                    Log.d("Conditiontrue","TRUE");
                    ((OnDisplayLogicCheckedListener)view).onDisplayLogicChecked();
                }
            }
        }
    }

    /**
     * Returns true as soon as one recognised question view reports display logic. The views it
     * checks are CheckBoxLayoutView, RatingView, CustomLayoutEditTextFeedbackForm, DatePickerView,
     * CustomSliderView, CustomPhoneNumberInputView, BoxRankingView, RankingView,
     * CustomDropDownView and CustomCameraView. Classes are matched by exact name, so subclasses
     * and unknown views are passed over without affecting the result.
     */
    public boolean checkLogicDisplay() {
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < sbLayout.getChildCount(); j++) {
                        View view = sbLayout.getChildAt(j);
                        Log.d("NameClass",view.getClass().getName());
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            // The first recognised question view in a row decides. A true result
                            // returns at once. A false result breaks out of that row only, so the
                            // next row is still checked.
                            if(((CheckBoxLayoutView)view).checkForDisplayLogic()){
                                return true;
                            }
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(((RatingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(((DatePickerView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(((CustomSliderView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(((CustomPhoneNumberInputView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(((BoxRankingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(((RankingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(((CustomDropDownView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(((CustomCameraView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                    }
                }
            }
        }
        else {
            for (int i=0; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                // In single-column mode the first recognised view settles the result for the whole
                // screen. A false result breaks out of the only loop and falls through to return
                // false, so later views are never checked.
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(((CheckBoxLayoutView)view).checkForDisplayLogic()){
                        return true;
                    }
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                    if(((RatingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(((DatePickerView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(((CustomSliderView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(((CustomPhoneNumberInputView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(((BoxRankingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(((RankingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(((CustomDropDownView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(((CustomCameraView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
            }
        }
        // Also reached when the container has no children or holds no recognised question view.
        return false;
    }

    /**
     * Same dispatch as checkLogicDisplay, but it calls checkForDisplayLogicValue and begins at a
     * caller-supplied child index instead of 0.
     */
    public boolean checkLogicDisplayValue(int position) {
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for (int i = position; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    View view = linearLayout.getChildAt(i);
                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        if (((RatingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        if (((CustomAutoCompleteTextViewLayout) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    }
                }
            }
        }
        else {
            // Scanning starts at child index position. A position at or past the child count
            // returns false. A negative position makes getChildAt return null, and getClass() then
            // throws.
            for (int i=position; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(((CheckBoxLayoutView)view).checkForDisplayLogicValue()){
                        return true;
                    }
                    else
                        break;
                }
                else if(view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                    Log.d("RankingView","True");
                    if(((RatingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(((DatePickerView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(((CustomSliderView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(((CustomPhoneNumberInputView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(((BoxRankingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(((RankingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(((CustomDropDownView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(((CustomCameraView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                    if(((CustomAutoCompleteTextViewLayout)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
            }
        }
        return false;
    }


    public void getDataToCheckForValueFieldDisplayLogic() {
        // Each call replaces the cached array, so callers see only the most recent result.
        jsonArray = getDataForDisplayLogic();
        Log.d("JSONArray1",""+jsonArray);
    }

    /**
     * Returns the cached array as is. Before the first refresh this is null, and an empty array is
     * returned unchanged, so callers must handle both cases.
     */
    public JSONArray getDataToCheckForDisplayLogic() {
        // Both branches return the same field, so this check has no effect on the result.
        if(jsonArray!=null && jsonArray.length()>0)
            return jsonArray;
        else
            return jsonArray;
    }
}
