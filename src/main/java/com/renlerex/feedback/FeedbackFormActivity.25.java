package com.renlerex.feedback;
import android.content.Context;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;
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

import org.json.JSONArray;
import org.json.JSONException;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    /**
     * Stays null until assigned. getDataToCheckForDisplayLogic() can hand that null back to
     * callers.
     */
    private JSONArray jsonArray = null;
    private View childAt;

    enum WindowSizeClass {COMPACT, MEDIUM, EXPANDED}


    /**
     * Returns true when the physical diagonal, worked out from pixels and dpi, is at least 7
     * inches. For example, 1080×1920 px at 420 dpi gives about 2.57 × 4.57 in, a diagonal near
     * 5.24 in, so the result is false. Any exception yields false.
     */
    private static boolean getDevice5Inch(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // xdpi and ydpi are the physical densities along each axis, so each side is converted
            // separately before the diagonal is taken.
            float screenHeight = dm.heightPixels / dm.ydpi;
            float screenWidth = dm.widthPixels / dm.xdpi;
            // diagonal in inches
            return Math.sqrt((screenHeight * screenHeight) + (screenWidth * screenWidth)) >= 7;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Masks out the screen-size bits of screenLayout. LARGE and XLARGE both pass the >= test;
     * SMALL, NORMAL and UNDEFINED do not.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Works from the current window bounds, not the whole display, so in split-screen or freeform
     * mode the result follows the window size. Pixels become dp by dividing by density. For
     * example, 1080 × 2340 px at density 2.625 gives about 411 × 891 dp.
     */
    private WindowSizeClass computeWindowSizeClasses() {
        WindowMetrics metrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this);

        float widthDp = metrics.getBounds().width() /
                getResources().getDisplayMetrics().density;
        WindowSizeClass widthWindowSizeClass;
        // The 600 and 840 dp breakpoints are the Material width size classes. With 411 dp wide,
        // this gives COMPACT.
        if (widthDp < 600f) {
            widthWindowSizeClass = WindowSizeClass.COMPACT;
        } else if (widthDp < 840f) {
            widthWindowSizeClass = WindowSizeClass.MEDIUM;
        } else {
            widthWindowSizeClass = WindowSizeClass.EXPANDED;
        }

        // only the height decides the returned class
        float heightDp = metrics.getBounds().height() /
                getResources().getDisplayMetrics().density;

        // Below 950 dp is COMPACT, below 1100 dp is MEDIUM, and anything larger is EXPANDED. A
        // height of 891 dp gives COMPACT, and 1000 dp gives MEDIUM.
        return heightDp < 950f ? WindowSizeClass.COMPACT  : heightDp < 1100f ? WindowSizeClass.MEDIUM : WindowSizeClass.EXPANDED ;

    }

    /**
     * Collects display-logic data from every field on the given pages whose "FieldValue" is
     * non-empty. Entries come in page order, then in child order within each page. An empty page
     * list returns an empty array.
     */
    public JSONArray getDataForDisplayLogic(ArrayList<ScreenLayouts> pageFields) {
        // This local shadows the field of the same name, so the field is neither read nor updated
        // by this method.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < pageFields.size(); ++i) {
            // Each entry is cast to LinearLayout, and its plain tag must hold the LinearLayout
            // that contains the fields. Otherwise the cast throws ClassCastException.
            LinearLayout container = (LinearLayout) pageFields.get(i);
            LinearLayout fieldsContainer = (LinearLayout) container.getTag();
            // The tag stored under R.id.isDoubleColumn must be set on every page. If it is null,
            // toString() throws. Only a case-insensitive "yes" picks the two-column walk; any
            // other value uses the flat walk below.
            String pageType = container.getTag(R.id.isDoubleColumn).toString();
            if (pageType.equalsIgnoreCase("yes")) {
                for (int k = 0; k < fieldsContainer.getChildCount(); ++k) {
                    if (fieldsContainer.getChildAt(k) instanceof LinearLayout ) {
                        LinearLayout MainchildLayout = (LinearLayout) fieldsContainer.getChildAt(k);
                        for (int j = 0; j < MainchildLayout.getChildCount(); ++j) {
                            View fieldView = MainchildLayout.getChildAt(j);
                            // Only LinearLayout children of the page container are scanned in
                            // two-column pages, and each field view is looked for one level down
                            // inside them. A field placed directly in the page container would be
                            // skipped here.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                try {
                                    // getString throws JSONException when "FieldValue" is absent,
                                    // and the catch turns it into a RuntimeException. One field
                                    // without that key therefore aborts the whole collection
                                    // rather than being skipped.
                                    if (!((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // contains() is used here, not equals(), so any class whose full name
                            // includes this string also matches, such as a nested class
                            // RatingView$Something. The cast that follows then has to succeed for
                            // that class.
                            if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                                // A rating adds its data only when isValueSelected2() is true, so
                                // an unselected rating is never checked for an empty value.
                                if (((RatingView)fieldView).isValueSelected2()) {
                                    try {

                                        if (!((RatingView) fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty())
                                            jsonArray.put(((RatingView) fieldView).getFieldDataForDisplayLogic());
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // This also matches by contains(), so name matching is looser here
                            // than for the other field types.
                            if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                try {
                                    if (!((CustomLayoutEditTextFeedbackForm) fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomLayoutEditTextFeedbackForm) fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // Exact class-name match, so subclasses of DatePickerView are not
                            // collected by this branch.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                try {
                                    if (!((DatePickerView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((DatePickerView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                try {
                                    if (!((CustomSliderView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomSliderView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                try {
                                    if (!((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // BoxRankingView and RankingView are compared by exact name, so
                            // neither one matches the other's branch.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                try {
                                    if (!((BoxRankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((BoxRankingView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                try {
                                    if (!((RankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((RankingView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                try {
                                    if (!((CustomDropDownView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomDropDownView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                try {
                                    // This has() check comes before getString, so a camera field
                                    // with no "FieldValue" key is skipped instead of throwing.
                                    // Without it this type would abort collection like the others.
                                    if(((CustomCameraView)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                        if (!((CustomCameraView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                            jsonArray.put(((CustomCameraView)fieldView).getFieldDataForDisplayLogic());
                                        }
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                try {
                                    // A missing "FieldValue" key is skipped here, the same as for
                                    // the camera field.
                                    if(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                        if (!((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                            jsonArray.put(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic());
                                        }
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                }
            }else {
                // Single-column pages hold their field views as direct children of the container.
                for (int j = 0; j < fieldsContainer.getChildCount(); ++j) {

                    View fieldView = fieldsContainer.getChildAt(j);
                    // Logs each visited class name, which is the value every branch below compares
                    // against.
                    Log.d("VWClassName",fieldView.getClass().getName());
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                        try {
                            if (!((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Matched with contains(), like the two-column branch.
                    if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                        if (((RatingView)fieldView).isValueSelected2()) {
                            Log.d("RankingView","True");
                            try {
                                if (!((RatingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((RatingView)fieldView).getFieldDataForDisplayLogic());
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                        Log.d("RankingView", "True");
                        try {
                            if (!((CustomLayoutEditTextFeedbackForm)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomLayoutEditTextFeedbackForm)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                        try {
                            if (!((DatePickerView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((DatePickerView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                        try {
                            if (!((CustomSliderView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomSliderView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                        try {
                            if (!((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                        try {
                            if (!((BoxRankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((BoxRankingView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                        try {
                            if (!((RankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((RankingView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                        try {
                            if (!((CustomDropDownView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomDropDownView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Same has() guard as in the two-column branch.
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                        try {
                            if(((CustomCameraView)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                if (!((CustomCameraView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((CustomCameraView)fieldView).getFieldDataForDisplayLogic());
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                        try {
                            if(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                if (!((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic());
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
        return jsonArray;

    }
    /**
     * Returns the field as it is, whether it is null, empty or filled. Callers must handle all
     * three cases.
     */
    public JSONArray getDataToCheckForDisplayLogic() {

        // Both branches return the same value, so the length check does not change the result.
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray;
        } else {
            return jsonArray;
        }
    }
}
