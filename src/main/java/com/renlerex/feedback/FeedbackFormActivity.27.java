package com.renlerex.feedback;

import Utils.InternalStorage;
import Utils.StaticVariables;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.AsyncTask;
import android.view.MotionEvent;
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
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.OkButtonActions;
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
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange,
		GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange,
		OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

	private FeedBackFormMultipleScreens feedBackFormMultipleScreens;// feedback form object
	private ArrayList<ScreenLayouts> screen_layouts;
	private LanguagePageData languagePageData;
	private ArrayList<FormAssignedLanguages> languages = new ArrayList<FormAssignedLanguages>();
	private IntroPageData IntroPageData;
	private ThankyouPageData thankyouPageData;

	private ProgressHUD mProgressHUD;
	String surveyID;
	private View childAt;

	/**
	 * Reports whether the field whose id equals FEATURE_NUMBER, ignoring case, has a value.
	 * Returns true when no field carries that id, including when screen_layouts is empty.
	 * screen_layouts must be non-null. Each recognized field is told to refresh through
	 * OnSetisValueEnter before its id is compared, so every field scanned before the return is
	 * refreshed, not only the target.
	 */
	public boolean checkIsValueFilled(String FEATURE_NUMBER) {
		for(int i=0;i<=screen_layouts.size()-1;i++){
			LinearLayout parentlayout =  screen_layouts.get(i);
			LinearLayout child2 = (LinearLayout) parentlayout.getTag();
			// Every screen layout must carry an isDoubleColumn tag and hold its field container as
			// its plain tag, or this line throws. Only "yes", in any case, selects the row-by-row
			// scan.
			if (parentlayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
				// Double-column screens hold their fields inside row layouts

				for (int j = 0; j < child2.getChildCount(); j++) {
					// Only LinearLayout rows are searched. A field placed directly in the
					// container, outside a row, is ignored on these screens.
					if (child2.getChildAt(j) instanceof LinearLayout) {
						LinearLayout linearLayout = (LinearLayout) child2
								.getChildAt(j);

						for (int k = 0; k < linearLayout.getChildCount(); k++) {
							View childAt = linearLayout.getChildAt(k);

							// Views are matched by their exact runtime class name. A subclass of
							// any of these views is not recognized and is skipped.
							if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm  = (CustomLayoutEditTextFeedbackForm)childAt;
                                // In a double-column screen, the first field with the matching id
                                // decides the result at once, filled or not. Later fields with the
                                // same id are never examined.
                                if(customLayoutEditTextFeedbackForm.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(customLayoutEditTextFeedbackForm.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                DatePickerView datePickerView = (DatePickerView) childAt;
                                if(datePickerView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(datePickerView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) childAt;
                                if(checkBoxLayoutView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(checkBoxLayoutView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                RatingView ratingView = (RatingView) childAt;
                                if(ratingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(ratingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomDropDownView customDropDownView = (CustomDropDownView) childAt;
                                if(customDropDownView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(customDropDownView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
                                if(customPhoneNumberInputView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){

                                    if(customPhoneNumberInputView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                RankingView rankingView = (RankingView) childAt;
                                if(rankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(rankingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                BoxRankingView boxRankingView = (BoxRankingView) childAt;
                                if(boxRankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(boxRankingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomCameraView cameraView = (CustomCameraView) childAt;
                                if(cameraView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(cameraView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }
                            else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomSliderView sliderView = (CustomSliderView) childAt;
                                if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(sliderView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                // This layout is checked without a prior OnSetisValueEnter call,
                                // unlike the other field types.
                                CustomAutoCompleteTextViewLayout sliderView = (CustomAutoCompleteTextViewLayout) childAt;
                                if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(sliderView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }

						}
					}
				}
			}else{
				for (int j = 0; j < child2.getChildCount(); j++) {
					View childAt = child2.getChildAt(j);
					if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm  = (CustomLayoutEditTextFeedbackForm)childAt;
						// In a single-column screen, the scan continues after a filled match, so
						// every field with this id must be filled. The first empty one returns
						// false.
						if(customLayoutEditTextFeedbackForm.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!customLayoutEditTextFeedbackForm.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						DatePickerView datePickerView = (DatePickerView) childAt;
						if(datePickerView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!datePickerView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) childAt;
						if(checkBoxLayoutView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!checkBoxLayoutView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						RatingView ratingView = (RatingView) childAt;
						if(ratingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!ratingView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomDropDownView customDropDownView = (CustomDropDownView) childAt;
						if(customDropDownView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!customDropDownView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
						if(customPhoneNumberInputView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){

							if(!customPhoneNumberInputView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						RankingView rankingView = (RankingView) childAt;
						if(rankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!rankingView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						BoxRankingView boxRankingView = (BoxRankingView) childAt;
						if(boxRankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!boxRankingView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomCameraView cameraView = (CustomCameraView) childAt;
						if(cameraView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!cameraView.isValueEntered()){
								return false;
							}
						}
					}
					else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomSliderView sliderView = (CustomSliderView) childAt;
						if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!sliderView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
						// As in the double-column branch, this layout gets no OnSetisValueEnter
						// call before its check.
						CustomAutoCompleteTextViewLayout sliderView = (CustomAutoCompleteTextViewLayout) childAt;
						if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!sliderView.isValueEntered()){
								return false;
							}
						}
					}

				}

			}
		}
		// Reached when no matching field was empty, or when no field had the id at all.
		return true;
	}

	private void initExitbtn() {

	}

	private void initView(FeedBackFormMultipleScreens feedBackFormMultipleScreens) throws IllegalArgumentException {

	}

	public void delayedIdleIntro(int i) {

	}

	/**
	 * Loads the stored form for surveyID on a background thread and fills in defaults for settings
	 * missing from it, so later code can read them without null checks. Always returns null; the
	 * results are left in the activity fields, which are written from this worker thread.
	 */
	private class GenrateFieldTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The storage key is "feedback_form_object" followed by surveyID, so surveyID "42"
				// reads "feedback_form_object42". If the read throws, the exception is printed and
				// the fields keep their earlier values.
				feedBackFormMultipleScreens = (FeedBackFormMultipleScreens) InternalStorage
						.readObject(FeedbackFormActivity.this,
								"feedback_form_object"
										+ surveyID);
				// The stored form must have intro page data and a non-null getStyle(). The default
				// steps below dereference both, and the NullPointerException that follows is not
				// caught by the two catch blocks.
				IntroPageData = feedBackFormMultipleScreens.getIntropagedata();

				// Defaults are set on the loaded object in memory. This task does not write the
				// object back to storage.
				if (feedBackFormMultipleScreens.getAllowGesture() == null) {
					feedBackFormMultipleScreens.setAllowGesture("1");
				}
				if (feedBackFormMultipleScreens.getExitPassword() == null) {
					feedBackFormMultipleScreens.setExitPassword("none");

				}
				if (feedBackFormMultipleScreens.getExitPin() == null) {
					// Exit PIN used when the stored form defines none.
					feedBackFormMultipleScreens.setExitPin("1234");

				}
				if (feedBackFormMultipleScreens.getIsPwdReqForGestureExit() == null) {
					feedBackFormMultipleScreens.setIsPwdReqForGestureExit("0");

				}
				if (feedBackFormMultipleScreens.getHidePrevNextButton() == null) {
					feedBackFormMultipleScreens.setHidePrevNextButton("none");

				}
				if (feedBackFormMultipleScreens
						.getShowSkipButtonInsteadOfNext() == null) {
					feedBackFormMultipleScreens
							.setShowSkipButtonInsteadOfNext("0");

				}
				if (feedBackFormMultipleScreens
						.getHideDoneButtonInClickThrough() == null) {
					feedBackFormMultipleScreens
							.setHideDoneButtonInClickThrough("0");

				}
				if (feedBackFormMultipleScreens.getStyle().getShowFieldInTheCenterOfScreen() == null) {
					feedBackFormMultipleScreens.getStyle().setShowFieldInTheCenterOfScreen("0");

				}

				if (IntroPageData.getIntroGetStartedStyleType() == null) {
					IntroPageData.setIntroGetStartedStyleType("rectangle");
				}

				// These three are assigned only after every default step succeeds. If anything
				// earlier throws, they are not reassigned.
				thankyouPageData = feedBackFormMultipleScreens
						.getThankyoupagedata();
				languagePageData = feedBackFormMultipleScreens
						.getLanguagePageData();
				languages = feedBackFormMultipleScreens
						.getFormAssignedLanguageList();

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	public void adjustFormView(int position) {

	}

	@Override
	public void onGetAppVersionSucess(String loaded_version) {

	}

	/**
	 * Reacts to the sync service stopping. Only a stop caused by device deactivation is handled.
	 * Any other stop, or an intent without the flag, is ignored because the flag defaults to
	 * false.
	 */
	private class DataSyncServiceStopedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			boolean error = intent
					.getBooleanExtra(
							StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION,
							false);

			if (error) {
				// The progress HUD may never have been created, so it is dismissed only when
				// present.
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}

				OkMessageAlert okMsgAlert = new OkMessageAlert(FeedbackFormActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
				// Not cancelable, so the alert can only be closed through its button, which
				// carries the device_deactivated action.
				okMsgAlert.setCancelable(false);
				okMsgAlert.show();

			}
		}

	}


	/**
	 * Holds the date and time strings for when feedback was taken, in a form that can be
	 * serialized.
	 */
	private class DateAndTimeFeedBackTakenAt implements Serializable {

		/**
		 * Keep this fixed while the fields stay compatible, so instances written earlier still
		 * deserialize.
		 */
		private static final long serialVersionUID = 1L;
		private String date;
		private String time;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

	}



	public enum Device {
		DEVICE_TYPE
	}

	enum WindowSizeClass {
		COMPACT, MEDIUM, EXPANDED
	}

	@Override
	public void onException(Exception e, String exception_msg) {

	}

	@Override
	public void onException(Exception e, String string, boolean pingServer) {

	}

	@Override
	public void OnCompanyInfoException(Exception e) {

	}

	@Override
	public void onGesture(GestureOverlayView view, MotionEvent event) {

	}

	@Override
	public void onGestureCancelled(GestureOverlayView view, MotionEvent event) {

	}

	@Override
	public void OnCheckforFormUpdateException(Exception e) {

	}

}
