package com.renlerex.feedback.custom_views;
import Utils.UploadVideoClass;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen of a feedback form. It shows or hides its question views from skip logic and display
 * logic as answers change.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {
    private Context context;
    HashMap<String, String> field_output_map;
    private Screen screen_data;
    CustomScrollView screen_scroll_view;


    /**
     * Kept in the same order as screen_data's fields; the logic below reads views.get(i) as the
     * view for field i.
     */
    ArrayList<View> views = new ArrayList<>();
    /**
     * Holds field mongo ids hidden by skip logic. It is never cleared between calls, so an id
     * stays hidden until a later rule lists it in its show part.
     */
    private ArrayList<String> hideQuestionList = new ArrayList<>();


    /**
     * Recomputes every question's visibility from scratch: hide all, walk the fields applying jump
     * rules, then apply the accumulated hide list.
     */
    @Override
    public void onFieldDataChanged() {

        ArrayList<Field> fields = screen_data.getFields();


        // Views are matched to fields by index. Until there is a view for every field, there is
        // nothing consistent to update.
        if (views.size() < fields.size()) {
            return;
        }

        // Every view starts hidden, so anything not re-shown below stays GONE. That covers views
        // passed over by a jump and every view after the pass stops at the break further down.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            view.setVisibility(GONE);

        }
        for (int i = 0; i < fields.size(); i++) {

            View view = views.get(i);

            String data = null;

            // Skip logic is flagged by the string "1", compared ignoring case. Fields without it
            // are simply shown.
            if (fields.get(i).getIsSkipLogic().compareToIgnoreCase("1") == 0) {
                view.setVisibility(VISIBLE);
                // Only these seven types can supply a jump rule, and only once a value is chosen
                // or entered. A skip-logic view of any other type leaves data null.
                if (view instanceof CheckBoxLayoutView) {
                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                    if (checkBoxLayoutView.isValueSelected()) {

                        data = checkBoxLayoutView.getNextShowQuestionIndex();

                    }
                } else if (view instanceof CustomDropDownView) {
                    CustomDropDownView customDropDownView = (CustomDropDownView) view;
                    if (customDropDownView.isValueSelected()) {
                        data = customDropDownView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof RatingView) {
                    RatingView ratingView = (RatingView) view;
                    if (ratingView.isValueSelected()) {
                        data = ratingView.getNextShowQuestionIndex();
                    }
                } else if (view instanceof CustomSliderView) {
                    CustomSliderView customSliderView = (CustomSliderView) view;
                    if (customSliderView.isValueEntered()) {
                        data = customSliderView.getNextShowQuestionIndex();
                    }
                } else if (view instanceof CustomPhoneNumberInputView) {
                    CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                    if (customPhoneNumberInputView.isValueEntered()) {
                        data = customPhoneNumberInputView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof DatePickerView) {
                    DatePickerView datePickerView = (DatePickerView) view;
                    if (datePickerView.isValueEntered()) {
                        data = datePickerView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                    if (customLayoutEditTextFeedbackForm.isValueEntered()) {
                        data = customLayoutEditTextFeedbackForm.getNextShowQuestionIndex();
                    }

                }

                if (data != null) {
                    Log.d("Logic", data);
                    // "idsToHide/idsToShow/jumpTarget"
                    String[] datas = data.split("/");

                    String[] splitFieldIds = datas[0].split(",");
                    for (int k = 0; k < splitFieldIds.length; k++) {
                        // Ids are added only once, so the single List.remove below takes an id
                        // fully out of the list.
                        if (!hideQuestionList.contains(splitFieldIds[k])) {
                            hideQuestionList.add(splitFieldIds[k]);
                        }
                    }

                    splitFieldIds = datas[1].split(",");
                    for (int k = 0; k < splitFieldIds.length; k++) {
                        hideQuestionList.remove(splitFieldIds[k]);
                    }


                    Log.d("Logic", datas[2]);
                    // A single space means no jump. The jump part must be non-empty, because
                    // String.split drops trailing empty strings and datas[2] would then not exist.
                    // "-1" calls straight into the activity, so context must be a
                    // FeedbackFormActivity.
                    if (datas[2].compareToIgnoreCase(" ") == 0) {

                    }else if(datas[2].compareToIgnoreCase("-1") == 0){
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                    else {

                        // fields up to the last matching target are skipped by the outer loop
                        int lastShownIndex = i;
                        // The scan starts at the current view and only matches the types listed
                        // below; any other view is passed over. If nothing matches, lastShownIndex
                        // stays i and the outer loop goes on normally. Example: at i = 2 with the
                        // target at index 5, views 3 and 4 stay GONE and the outer loop resumes at
                        // 6.
                        for (int k = i; k < fields.size(); k++) {
                            View view1 = views.get(k);

                            if (view1 instanceof CustomLayoutEditTextFeedbackForm) {
                                CustomLayoutEditTextFeedbackForm layoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view1;
                                if (layoutEditTextFeedbackForm.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof DatePickerView) {
                                DatePickerView datePickerView = (DatePickerView) view1;
                                if (datePickerView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CheckBoxLayoutView) {
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view1;
                                if (checkBoxLayoutView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof RatingView) {
                                RatingView ratingView = (RatingView) view1;
                                if (ratingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomDropDownView) {
                                CustomDropDownView customDropDownView = (CustomDropDownView) view1;
                                if (customDropDownView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomPhoneNumberInputView) {
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view1;
                                if (customPhoneNumberInputView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof RankingView) {
                                RankingView rankingView = (RankingView) view1;
                                if (rankingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof BoxRankingView) {
                                BoxRankingView boxRankingView = (BoxRankingView) view1;
                                if (boxRankingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomCameraView) {
                                CustomCameraView customCameraView = (CustomCameraView) view1;
                                if (customCameraView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomSliderView) {
                                CustomSliderView customSliderView = (CustomSliderView) view1;
                                if (customSliderView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                            lastShownIndex = k;
                        }
                        i = lastShownIndex;
                    }

                } else {

                    // Only reached for a skip-logic question with no usable answer. Any type other
                    // than the text form stops the whole pass, so every later question stays
                    // hidden until this one is answered.
                    if (!(view instanceof CustomLayoutEditTextFeedbackForm)) {
                        break;
                    }
                    if(views.size() > 1) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                view.setVisibility(View.VISIBLE);
            }

        }
        // This runs after the jump handling, so an id on the hide list wins over any VISIBLE set
        // above. Only the types listed here are checked; other view types keep whatever visibility
        // the loop gave them.
        for (int i = 0; i < views.size(); i++) {
            View view1 = views.get(i);
            if (view1 instanceof CustomLayoutEditTextFeedbackForm) {
                CustomLayoutEditTextFeedbackForm layoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view1;

                if (hideQuestionList.contains(layoutEditTextFeedbackForm.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof DatePickerView) {
                DatePickerView datePickerView = (DatePickerView) view1;

                if (hideQuestionList.contains(datePickerView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CheckBoxLayoutView) {
                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view1;

                if (hideQuestionList.contains(checkBoxLayoutView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof RatingView) {
                RatingView ratingView = (RatingView) view1;

                if (hideQuestionList.contains(ratingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomDropDownView) {
                CustomDropDownView customDropDownView = (CustomDropDownView) view1;

                if (hideQuestionList.contains(customDropDownView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomPhoneNumberInputView) {
                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view1;

                if (hideQuestionList.contains(customPhoneNumberInputView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof RankingView) {
                RankingView rankingView = (RankingView) view1;

                if (hideQuestionList.contains(rankingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof BoxRankingView) {
                BoxRankingView boxRankingView = (BoxRankingView) view1;

                if (hideQuestionList.contains(boxRankingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomCameraView) {
                CustomCameraView customCameraView = (CustomCameraView) view1;

                if (hideQuestionList.contains(customCameraView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomSliderView) {
                CustomSliderView customSliderView = (CustomSliderView) view1;

                if (hideQuestionList.contains(customSliderView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Re-applies display logic to the questions after the field whose type matches the given
     * value.
     */
    @Override
    public void onFieldDisplayDataChanged(String mongoId) {
        ArrayList<View> viewsForvisibility = new ArrayList<>();
        ArrayList<Field> fields = screen_data.getFields();
        for (int i = 0; i < fields.size(); i++) {

            Field field = fields.get(i);
            // The argument is compared with each field's type. Only the first matching field is
            // handled, because of the break below.
            if (field.getFieldType().equalsIgnoreCase(mongoId)) {

                // Only fields after the matched one are re-evaluated. Each index j must also exist
                // in views, since the lookup is by position.
                for (int j = i + 1; j < fields.size(); j++) {
                    View view = views.get(j);
                    boolean flag = checkLogicDisplayValue(j);
                    List<DisplayLogic> displayLogicList = fields.get(j).getDisplayLogic();
                    if (flag) {
                        setVisibilityStateAfterAction(view, displayLogicList, flag);
                    } else {
                        setVisibilityStateAfterAction(view, displayLogicList, flag);
                    }
                }
                break;
            }
        }

    }


    /**
     * true hides and false shows, but only for the listed view types; any other view is left as it
     * is.
     */
    private void setVisibilityState(View view, boolean state) {
        if (state) {
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(GONE);
            } else if (view instanceof RatingView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(GONE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(GONE);
            } else if (view instanceof RankingView) {
                view.setVisibility(GONE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(GONE);
            }
        } else {
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RatingView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * The view ends up GONE only when state is true and the field has a display-logic list. A true
     * state with a null list, and any false state, give VISIBLE. Types not listed keep their
     * visibility.
     */
    private void setVisibilityStateAfterAction(View view, List<DisplayLogic> displayLogicList, boolean state) {
        if (state) {
            if (displayLogicList != null) {
                if (view instanceof CheckBoxLayoutView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomDropDownView) {
                    view.setVisibility(GONE);
                } else if (view instanceof RatingView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomSliderView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomPhoneNumberInputView) {
                    view.setVisibility(GONE);

                } else if (view instanceof DatePickerView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    view.setVisibility(GONE);
                } else if (view instanceof RankingView) {
                    view.setVisibility(GONE);
                } else if (view instanceof BoxRankingView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomCameraView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                    view.setVisibility(GONE);
                }
            } else {
                if (view instanceof CheckBoxLayoutView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomDropDownView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof RatingView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomSliderView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomPhoneNumberInputView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof DatePickerView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof RankingView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof BoxRankingView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomCameraView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                    view.setVisibility(VISIBLE);
                }
            }
        } else {
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RatingView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Builds the smaller subtitle shown under a field heading. The passed layoutParams object is
     * changed in place and attached to the new view.
     */
    private CustomTextView setSubTextForHeadaing(Field field, LayoutParams layoutParams, Style style, float parentFontSize, String orientation, String language, Context context) {
        CustomTextView subHeading = new CustomTextView(context, field.getFieldLabel(), language, field_output_map, style, parentFontSize, field);

        // Arabic, Hebrew and Dhivehi locales get right-to-left text direction.
        if ((language != null && !TextUtils.isEmpty(language) && language.equals("ar_AE")) ||
                language != null && !TextUtils.isEmpty(language) && language.equals("he_IL") ||
                (language != null && !TextUtils.isEmpty(language) && language.equals("dv_MV")))
            subHeading.setTextDirection(View.TEXT_DIRECTION_RTL);

        if (orientation.equalsIgnoreCase("landscape")) {
            // The negative top margin, in raw pixels, pulls the subtitle up toward the heading: 23
            // in landscape, 15 otherwise. The bottom gap comes from a dimension resource.
            layoutParams.setMargins(0, -23, 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            layoutParams.setMargins(0, -15, 0, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        subHeading.setLayoutParams(layoutParams);
        if (orientation.equalsIgnoreCase("landscape")) {
            subHeading.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        JSONObject jsonObject = null;
        // The subtitle is read as JSON keyed by language code. If it has no key for this language,
        // the raw subtitle string is shown. If it does not parse, the text stays as the
        // constructor set it.
        try {
            jsonObject = new JSONObject(field.getSubTitle());

            if (jsonObject.has(language)) {
                subHeading.setText(jsonObject.getString(language));
            } else {
                subHeading.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Util.splitString is applied only to non-empty text and only when an output map is
        // present.
        if (!TextUtils.isEmpty(subHeading.getText().toString()) && field_output_map != null) {

            subHeading.setText(Util.splitString(subHeading.getText().toString(), field_output_map));
        }

        // Any failure here, such as a missing style or an unparsable colour, falls back to black.
        try {
            subHeading.setTextColor(Color.parseColor(style.getFontColor_Label()));
        } catch (Exception e) {
            subHeading.setTextColor(Color.BLACK);
        }

        try {
            if (style != null && !TextUtils.isEmpty(style.getFontFamily())) {
                subHeading.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the parent size to a smaller subtitle size. Examples: 10 gives 8, 12 gives 10, 40
        // gives 21.5, and anything above 59 gives 30. The ranges meet at their bounds, so every
        // value falls into exactly one branch.
        if (parentFontSize <= 10) {
            parentFontSize -= 2;
        } else if (parentFontSize > 10 && parentFontSize <= 11) {
            parentFontSize = 9;

        } else if (parentFontSize > 11 && parentFontSize <= 14) {
            parentFontSize = 10;
        } else if (parentFontSize > 14 && parentFontSize <= 16) {
            parentFontSize = 12;
        } else if (parentFontSize > 16 && parentFontSize <= 17) {
            parentFontSize = 13;
        } else if (parentFontSize > 17 && parentFontSize <= 20) {
            parentFontSize = 14;
        } else if (parentFontSize > 20 && parentFontSize <= 23) {
            parentFontSize = 15;
        } else if (parentFontSize > 23 && parentFontSize <= 26) {
            parentFontSize = 16;
        } else if (parentFontSize > 26 && parentFontSize <= 28) {
            parentFontSize = 17;
        } else if (parentFontSize > 28 && parentFontSize <= 30) {
            parentFontSize = 18;
        } else if (parentFontSize > 30 && parentFontSize <= 32) {
            parentFontSize = 19;
        } else if (parentFontSize > 32 && parentFontSize <= 35) {
            parentFontSize = 20;
        } else if (parentFontSize > 35 && parentFontSize <= 38) {
            parentFontSize = 21;
        } else if (parentFontSize > 38 && parentFontSize <= 41) {
            parentFontSize = 21.5f;
        } else if (parentFontSize > 41 && parentFontSize <= 44) {
            parentFontSize = 22;
        } else if (parentFontSize > 44 && parentFontSize <= 47) {
            parentFontSize = 23;
        } else if (parentFontSize > 47 && parentFontSize <= 50) {
            parentFontSize = 25;
        } else if (parentFontSize > 50 && parentFontSize <= 53) {
            parentFontSize = 26;
        } else if (parentFontSize > 53 && parentFontSize <= 56) {
            parentFontSize = 27;
        } else if (parentFontSize > 56 && parentFontSize <= 59) {
            parentFontSize = 28;
        } else if (parentFontSize > 59) {
            parentFontSize = 30;
        }


        // The mapped size is applied in dip, not sp.
        subHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, parentFontSize);

        return subHeading;
    }

    /**
     * Does nothing while no video object is held.
     */
    public void stopVideo() {
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }

    private UploadVideoClass uploadVideoClass;

    /**
     * screen_scroll_view must already be set, or this call throws.
     */
    public void scrollToTop() {
        screen_scroll_view.scrollTo(0, 0);
    }
}
