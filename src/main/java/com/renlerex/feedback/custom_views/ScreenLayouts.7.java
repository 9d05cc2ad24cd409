package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import com.renlerex.feedback.interfaces.TestModeListner;

/**
 * One screen of a form. The fields are reached through the view's default tag, and the view's
 * margins keep it between the header, the optional test strip and the footer of its RelativeLayout
 * parent.
 */
public class ScreenLayouts extends LinearLayout implements
        OnSubmitButtonClickListener,OnSetIsValueEnteredListener,OnDisplayLogicCheckedListener {

    private Context context;
    int headerHeight, feedbackFormfooterHeight, serverFooterHeight;
    private int testStripHeight, deviceHeight;
    /**
     * Starts true, so the screen counts as filled until setValueForisValueEntered finds a field
     * without a value.
     */
    private boolean isValueEntered = true;
    boolean isServerScreen, ShowFieldInTheCenterOfScreen;
    CustomScrollView screen_scroll_view;

    // sets isValueEntered to false as soon as one field on the screen has no value
    private void setValueForisValueEntered() {

        // The default tag must hold the LinearLayout that contains the fields. The
        // R.id.isDoubleColumn tag must also be set, since toString on a missing tag throws. Only
        // "yes", in any letter case, selects the two-level walk.
        LinearLayout layoutToConsider = (LinearLayout)this.getTag();
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for(int i=0;i<layoutToConsider.getChildCount();i++){
                // In double-column mode the fields sit one level down inside row layouts. A child
                // that is not a LinearLayout, including a field placed directly in the container,
                // is never checked.
                if(layoutToConsider.getChildAt(i) instanceof LinearLayout){
                    LinearLayout layout = (LinearLayout) layoutToConsider.getChildAt(i);
                    for(int j=0;j<layout.getChildCount();j++){
                        View view = layout.getChildAt(j);
                        // Matches on the exact runtime class name, so a subclass of any of these
                        // views is skipped as if it were not a field. Views of any other type are
                        // skipped too.
                        if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(!((CustomLayoutEditTextFeedbackForm)view).isValueEntered()){
                                isValueEntered = false;
                                // The first field without a value ends the scan, so fields after
                                // it are not read.
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(!((DatePickerView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                            if(!((CheckBoxLayoutView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(!((RatingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(!((CustomDropDownView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(!((CustomPhoneNumberInputView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(!((RankingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(!((BoxRankingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(!((CustomCameraView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(!((CustomSliderView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }
                    }
                }
            }
        }else{
            // A single-column screen holds its fields directly, so only the direct children of the
            // container are checked, in child order.
            for(int i=0;i<layoutToConsider.getChildCount();i++){
                View view = layoutToConsider.getChildAt(i);
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(!((CustomLayoutEditTextFeedbackForm)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(!((DatePickerView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(!((CheckBoxLayoutView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                    if(!((RatingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(!((CustomDropDownView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(!((CustomPhoneNumberInputView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(!((RankingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(!((BoxRankingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(!((CustomCameraView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(!((CustomSliderView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }
            }
        }
        // Reached only when no listed field lacks a value, which includes a screen with no fields
        // at all. Resetting here means a false left by an earlier call does not stick once every
        // field is filled.
        isValueEntered = true;
    }


    // whether the field with the given id has a value; true when no such field is on the screen
    public boolean checkIsValueFilled(String fieldId) {
        // Uses the same tag rules as setValueForisValueEntered: the default tag holds the field
        // container and the R.id.isDoubleColumn tag picks the walk.
        LinearLayout layoutToConsider = (LinearLayout) this.getTag();
        if (this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int i = 0; i < layoutToConsider.getChildCount(); i++) {
                // Row children that are not LinearLayout are skipped, so a field placed directly
                // in a double-column container is never found by id.
                if (layoutToConsider.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) layoutToConsider.getChildAt(i);
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        View view = layout.getChildAt(j);

                        // OnSetisValueEnter runs on each field reached up to and including the one
                        // with fieldId. Fields after the match are never reached and get no call,
                        // so their state depends on where fieldId sits in the child order.
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomLayoutEditTextFeedbackForm form = (CustomLayoutEditTextFeedbackForm) view;
                            // Ids compare case-insensitively. The first field with a matching id
                            // decides the result, and any later field with the same id is ignored.
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            DatePickerView form = (DatePickerView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CheckBoxLayoutView form = (CheckBoxLayoutView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            RatingView form = (RatingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomDropDownView form = (CustomDropDownView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomPhoneNumberInputView form = (CustomPhoneNumberInputView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            RankingView form = (RankingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            BoxRankingView form = (BoxRankingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomCameraView form = (CustomCameraView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomSliderView form = (CustomSliderView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            // CustomAutoCompleteTextViewLayout is matched by id like the others,
                            // but it gets no OnSetisValueEnter call before its value is read.
                            CustomAutoCompleteTextViewLayout form = (CustomAutoCompleteTextViewLayout) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }

                    }

                }
            }
        } else {
            // In single-column mode only direct children of the container are searched for
            // fieldId.
            for (int i = 0; i < layoutToConsider.getChildCount(); i++) {
                View view = layoutToConsider.getChildAt(i);
                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomLayoutEditTextFeedbackForm form = (CustomLayoutEditTextFeedbackForm) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    DatePickerView form = (DatePickerView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CheckBoxLayoutView form = (CheckBoxLayoutView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    RatingView form = (RatingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomDropDownView form = (CustomDropDownView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomPhoneNumberInputView form = (CustomPhoneNumberInputView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    RankingView form = (RankingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    BoxRankingView form = (BoxRankingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomCameraView form = (CustomCameraView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomSliderView form = (CustomSliderView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }  else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    CustomAutoCompleteTextViewLayout form = (CustomAutoCompleteTextViewLayout) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        // Also reached when no listed field carries fieldId, so an unknown id, an empty screen or
        // a field of an unlisted type all count as filled.
        return true;
    }

    
    // keeps the screen clear of the header, the footer and, in test mode, the test strip
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view is measured with its current margins first. The margins set below take effect
        // only in the layout pass that setLayoutParams and requestLayout schedule.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // screen_scroll_view must be assigned before the first measure pass, because it is read
        // here without a null check.
        System.out.println("screen_scroll_view "+screen_scroll_view.getHeight());

        int bottomHeight = 0;
        // Server screens and feedback form screens use different footer heights. The chosen one
        // becomes the bottom margin in every branch below.
        if(isServerScreen){
            bottomHeight = serverFooterHeight;
        }else{
            bottomHeight = feedbackFormfooterHeight;
        }
        // In centered mode margins are written only when the content is taller than the free
        // space. Otherwise the layout params are left exactly as they were.
        if(ShowFieldInTheCenterOfScreen){
            // The context must implement TestModeListner, or this cast throws ClassCastException
            // on the first measure pass.
            if(((TestModeListner)context).isTestMode()){
                // The free space is the device height minus the header, the footer and the test
                // strip. With deviceHeight 1920, headerHeight 150, bottomHeight 120 and
                // testStripHeight 40 it is 1610. A scroll height of 1700 exceeds that and gives
                // topMargin 190 and bottomMargin 120.
                if(screen_scroll_view.getScrollViewHeight()>deviceHeight - headerHeight - bottomHeight - testStripHeight){
                    // The parent must be a RelativeLayout, since these params are cast to
                    // RelativeLayout.LayoutParams.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                    params.topMargin =  headerHeight + testStripHeight;
                    params.bottomMargin = bottomHeight;
                    this.setLayoutParams(params);
                    this.requestLayout();
                }
            } else if(screen_scroll_view.getScrollViewHeight()>deviceHeight - headerHeight - bottomHeight){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin =  headerHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }
        }else{
            // Outside centered mode the margins are always written, whatever the content height.
            // The top margin includes the test strip only in test mode.
            if(((TestModeListner)context).isTestMode()){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin = headerHeight + testStripHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }else{
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin =  headerHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }
        }
    }
}
