package com.renlerex.feedback;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.CustomTextView;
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
import java.util.Locale;

/**
 * The activity itself receives clicks, gestures, dialog results and task results through the
 * interfaces listed here.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    /**
     * Each entry's tag holds the screen's innermost LinearLayout, and its R.id.isDoubleColumn tag
     * decides whether that layout holds columns or fields.
     */
    private ArrayList<ScreenLayouts> screen_layouts;
    private Button button_exit_intropage, button_exit_thankyoupage, button_exit_language;
    private String currentSelectedLang;
    private View childAt;
    /**
     * Format is language and region joined by "_". setLocale needs both parts present.
     */
    private String LangCode ="en_US";
    private TextView testformtextview_feedbackform;

    // Updating the labels of fields and subtexts in piping by passing the screen layout position

    public void UpdateFormLabletextInPiping(int position) {

        // The screen's tag is expected to be its innermost LinearLayout. Any other tag type makes
        // this cast throw ClassCastException.
        LinearLayout innerMostLayout = (LinearLayout) screen_layouts.get(position).getTag();

        // Every ScreenLayouts must carry an R.id.isDoubleColumn tag, because toString() on a
        // missing tag throws. Any value other than "yes" (case ignored) counts as single column.
        if (screen_layouts.get(position).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            // On double-column screens, only direct LinearLayout children are treated as columns,
            // and their own children are the fields. A field placed directly in innerMostLayout is
            // skipped here.
            for (int i = 0; i < innerMostLayout.getChildCount(); i++) {

                if (innerMostLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout single_column_ll = (LinearLayout) innerMostLayout.getChildAt(i);
                    for (int j = 0; j < single_column_ll.getChildCount(); j++) {

                        // The match is on the exact runtime class name, so a subclass of one of
                        // these views is not picked up and is skipped silently. A view type added
                        // to the inner chain must also be added here, or it never reaches the
                        // chain.
                        if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                                ((CustomLayoutEditTextFeedbackForm) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomLayoutEditTextFeedbackForm) single_column_ll.getChildAt(j)).updatesubTextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                ((DatePickerView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((DatePickerView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                ((CheckBoxLayoutView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CheckBoxLayoutView) single_column_ll.getChildAt(j)).updateSubextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                ((RatingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((RatingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                ((CustomSliderView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomSliderView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                ((CustomDropDownView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomDropDownView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                ((CustomPhoneNumberInputView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomPhoneNumberInputView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                ((RankingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((RankingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                ((BoxRankingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((BoxRankingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                ((CustomTextView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                ((CustomCameraView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomCameraView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            }
                        }
                    }
                }
            }
        } else {
            // On single-column screens, the fields are direct children. A nested LinearLayout is
            // not searched, so fields inside it are not refreshed.
            for (int i = 0; i < innerMostLayout.getChildCount(); i++) {
                // Exact class-name match as in the double-column branch. A new field view must be
                // listed both here and in the inner chain below.
                if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(i)).updatesubTextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        ((DatePickerView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((DatePickerView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        ((CheckBoxLayoutView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CheckBoxLayoutView) innerMostLayout.getChildAt(i)).updateSubextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                        ((RatingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((RatingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        ((CustomSliderView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomSliderView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        ((CustomDropDownView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomDropDownView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        ((RankingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((RankingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        ((BoxRankingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((BoxRankingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                        ((CustomTextView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        ((CustomCameraView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomCameraView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    }
                }
            }

        }

    }

    // Updating the labels in form elements

    public void UpdateFormLanguage(String lang) {
        // These four labels are read from resources rather than from lang, so they show the right
        // language only after the resource configuration has switched.
        testformtextview_feedbackform.setText(getResources().getString(R.string.test_form));
        button_exit_intropage.setText(getResources().getString(R.string.Exit));
        button_exit_thankyoupage.setText(getResources().getString(R.string.Exit));
        button_exit_language.setText(getResources().getString(R.string.Exit));
        // Stored before the page and field updates run, so the new language is already recorded
        // while they execute.
        currentSelectedLang = lang;
        UpdateIntroPageLang(lang);
        UpdateThankyouPageLang(lang);
        UpdateFormElementLang(lang);
        // Walks the same screen structure as UpdateFormLabletextInPiping, but calls
        // updateLabletext(lang) instead of the piping updates.
        for (int i = 0; i < screen_layouts.size(); i++) {
            LinearLayout innerMostLayout = (LinearLayout) screen_layouts.get(i).getTag();
            if (screen_layouts.get(i).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int z = 0; z < innerMostLayout.getChildCount(); z++) {
                    if (innerMostLayout.getChildAt(z) instanceof LinearLayout) {
                        LinearLayout single_column = (LinearLayout) innerMostLayout.getChildAt(z);
                        for (int k = 0; k < single_column.getChildCount(); k++) {

                            // Same exact class-name gate as in UpdateFormLabletextInPiping. Both
                            // methods must list the same view types, or a field would refresh its
                            // piped text but not its language, or the other way round.
                            if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                                    ((CustomLayoutEditTextFeedbackForm) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    ((DatePickerView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    ((CheckBoxLayoutView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ((RatingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    ((CustomSliderView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    ((CustomDropDownView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    ((CustomPhoneNumberInputView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    ((RankingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    ((BoxRankingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                    ((CustomTextView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    ((CustomCameraView) single_column.getChildAt(k)).updateLabletext(lang);
                                }

                            }

                        }
                    }
                }

            } else {
                for (int k = 0; k < innerMostLayout.getChildCount(); k++) {

                    // Exact class-name gate for single-column screens. Keep it in step with the
                    // double-column list above.
                    if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                            ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((DatePickerView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((CheckBoxLayoutView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((RatingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((CustomSliderView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((CustomDropDownView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((RankingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((BoxRankingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                            ((CustomTextView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((CustomCameraView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        }
                    }
                }

            }
        }

    }

    // Set the locale from LangCode and refresh the feedback form configuration

    public void setLocale() {
        String[] separated = LangCode.split("_");
        getResources().getBoolean(R.bool.is_right_to_left);
        Configuration config = new Configuration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Locale locale;
        // LangCode must hold at least two parts split on "_", or separated[1] throws
        // ArrayIndexOutOfBoundsException. Any part after the second is ignored. When language and
        // region match ignoring case, only the language is kept: "de_DE" gives Locale("de"), while
        // "en_US" gives Locale("en", "US").
        if (separated[0].equalsIgnoreCase(separated[1])) {
            locale = new Locale(separated[0]);
        } else {
            locale = new Locale(separated[0], separated[1]);
        }

        // setLocale and setLayoutDirection on Configuration exist only from API 17.
        // Locale.setDefault also runs only in this branch, so below API 17 the JVM default locale
        // keeps its old value and only the resources change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // For android api level 17 & above...
            Locale.setDefault(locale);
            config.setLocale(locale);
            // Takes the layout direction from the locale, so a right-to-left language mirrors the
            // layout once the configuration is applied.
            config.setLayoutDirection(locale);
        } else {
            // Below API 17 only the public locale field is available. The layout direction is not
            // set on this path.
            config.locale = locale;
        }
        getResources().updateConfiguration(config, dm);
        getResources().getBoolean(R.bool.is_right_to_left);
        // Applies LangCode to the already built form after the resources have switched, so strings
        // read afterwards come from the new locale.
        updateConfigurationFeedbackForm(LangCode);
    }
    public void setLocalefromOncreate() {

        // LangCode can be null at this point, and a null value leaves the current resource locale
        // unchanged. setLocale has no such guard.
        if (LangCode==null){
            return;
        }
        String[] separated = LangCode.split("_");
        Configuration config = new Configuration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Locale locale;

        // Same split rule as setLocale: "de_DE" becomes Locale("de") and "en_US" becomes
        // Locale("en", "US"). A value without "_" throws here, because only null is screened out
        // above.
        if (separated[0].equalsIgnoreCase(separated[1])) {
            locale = new Locale(separated[0]);
        } else {
            locale = new Locale(separated[0], separated[1]);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // For android api level 17 & above...
            Locale.setDefault(locale);
            config.setLocale(locale);
            config.setLayoutDirection(locale);
        } else {
            config.locale = locale;
        }

        // Unlike setLocale, this only updates the resources. It does not call
        // updateConfigurationFeedbackForm.
        getResources().updateConfiguration(config, dm);


    }
    /**
     * Sets the decor view to follow the locale's direction, so a left-to-right locale stays
     * left-to-right. Below API 17 it does nothing, because setLayoutDirection is unavailable
     * there.
     */
    private void forceRTLIfSupported()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

}
