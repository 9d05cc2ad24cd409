package com.renlerex.feedback;
import Utils.Util;
import android.content.res.ColorStateList;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.ThankyouPageData;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that renders the intro and thank-you pages of a feedback form. Texts, colours, fonts
 * and images all come from page data, and each styling step fails on its own without stopping the
 * others.
 */
public class FeedbackFormActivity extends BaseActivity
       implements   View.OnClickListener, onFieldListUpdate,
        OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,
        OnOkAlertClickListner, OnSubmitResponse,OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker,
        UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {




	private RelativeLayout rl_main_thankyoupage;

	private ImageView imageViewIntroPageActivitylogo;

	private IntroPageData IntroPageData;
    private ImageView thankyou_bg;
    private TextView introUpperText;

    private TextView introBottomText;
    private float introuppertextSize;
    private float introbottomtextSize;

    private Button giveFeedback;
    private TextView dontGiveFeedback;

    private Button button_exit_intropage;
    private Button button_exit_thankyoupage;
    private Button buttonReplayThankyoupage;
    private TextView replay_text_view;

    private ImageView imageViewThakyouActivitylogo;
	private TextView ThakyouUpperText;
    private float thankyouuppertextSize;


    private TextView ThakyouBottomText;
    private float thankyoubottomtextSize;
    private ThankyouPageData thankyouPageData;
    private String baseImagePath;
    String surveyID;
    private float textSizeGivefeedback;
	private float textSizeDontGiveFeedback;
	private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
	String IntroGetStartedStyleType;
	private Button changelangintro;
	 
	 private boolean IsPreviewTemplate;
	/**
	 * LangCode is the key tried first in every localized JSON text. DefaulLangCode is the fallback
	 * key.
	 */
	private String LangCode="en_US";
	private String DefaulLangCode="en_US";
	/**
	 * When this map is null, placeholder substitution is skipped on every page text.
	 */
	HashMap<String, String> field_output_map;


	private void initIntropage(IntroPageData introPageData) {

        try{
            // The language button shows only the first two letters upper-cased, so "en_US" reads
            // "EN". Codes of two characters or fewer leave the button text unchanged.
            if(LangCode.length()>2){
                changelangintro.setText(LangCode.substring(0,2).toUpperCase());
            }
        }catch (Exception e){
            e.printStackTrace();
        }



		try {
			imageLoader.displayImage("file://"+baseImagePath+"/IntroPageLogo_"+surveyID+".png", imageViewIntroPageActivitylogo);
		}catch (Exception e){
			e.printStackTrace();
		}


		// The text is a JSON object keyed by language code. LangCode is tried first, then
		// DefaulLangCode. If neither key exists, getString throws, the exception is caught, and
		// the view keeps its previous text. ":)" is swapped for the smiley string before trimming.
		if(!introPageData.getIntroUpperText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(introPageData.getIntroUpperText());
				if(jsonObject.has(LangCode)){
					introUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",  getResources().getString(R.string.smiley1)).trim());
				}else{
					introUpperText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)).trim()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            // Placeholder substitution runs on the already localized text and is skipped when the
            // text is empty or the map is null. Any failure here leaves the localized text as it
            // is.
            try {
                if(!TextUtils.isEmpty(introUpperText.getText().toString())){
                    if(field_output_map!=null){
                        introUpperText.setText(Util.splitString(introUpperText.getText().toString(), field_output_map));
                    }
                }
            }catch (Exception e){

            }
		}

		try {
			if (!IntroPageData.getIntroFontColorUpperText().equals("")) {
				introUpperText.setTextColor(Color.parseColor(IntroPageData.getIntroFontColorUpperText()));
			}
		}catch (Exception e){}

		if(!IntroPageData.getIntroFontFamilyUpperText().equals("")) {
            try {
				System.out.println("IntroPageData.getIntroFontFamilyUpperText()"+ IntroPageData.getIntroFontFamilyUpperText());
                introUpperText.setTypeface(Util.getFontTypeFace(this, IntroPageData.getIntroFontFamilyUpperText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Sizes are applied in raw pixels, not scaled sp, so the stored values must already be
        // pixel values.
        introUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX,introuppertextSize);

		if(!introPageData.getIntroBottomText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(introPageData.getIntroBottomText());
				if(jsonObject.has(LangCode)){
					introBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
				}else{
					introBottomText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        try {
            if(!TextUtils.isEmpty(introBottomText.getText().toString())){
                if(field_output_map!=null){
                    introBottomText.setText(Util.splitString(introBottomText.getText().toString(), field_output_map));
                }
            }
        }catch (Exception e){
        }
        try {
            if (!IntroPageData.getIntroFontColorBottomText().equals("")) {
                introBottomText.setTextColor(Color.parseColor(IntroPageData.getIntroFontColorBottomText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

		if(!IntroPageData.getIntroFontFamilyBottomText().equals("")) {
            try {
                introBottomText.setTypeface(Util.getFontTypeFace(this, IntroPageData.getIntroFontFamilyBottomText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        introBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,introbottomtextSize);


        // In preview the exit button is always hidden, whatever the page data says. INVISIBLE
        // keeps its layout space, so the other views do not shift.
        if(IsPreviewTemplate){
            button_exit_intropage.setVisibility(View.INVISIBLE);
        }else{
            if(IntroPageData.getShowExitButtonOnIntro().equalsIgnoreCase("1")){
                button_exit_intropage.setVisibility(View.VISIBLE);
            }else{
                button_exit_intropage.setVisibility(View.INVISIBLE);
            }
        }

        // The background is applied last, after the texts and the exit button.
        initIntropagebackground(introPageData);

    }

    private void initExitGiveDontGiveFeedbackBtn(IntroPageData introPageData) {

        // Only "1", ignoring case, shows the link. GONE removes it from the layout, unlike the
        // INVISIBLE used for the exit buttons.
        if(introPageData.getShowIDontWantToGiveFeedbackAction().equalsIgnoreCase("1")){
            dontGiveFeedback.setVisibility(View.VISIBLE);
        }else{
            dontGiveFeedback.setVisibility(View.GONE);
        }

        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();


        ColorStateList fontColorlist;

        try {

            // The replay button and replay label take a state list built from the button
            // background colour. An empty or unparsable colour skips both.
            fontColorlist = buttonDrawableTemplates.getColorStateList(Color.parseColor(introPageData.getButtonBackgroundColor()));

            buttonReplayThankyoupage.setTextColor(fontColorlist);
            replay_text_view.setTextColor(fontColorlist);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {


            // The corner radius is Constant.BUTTON_RADIUS for new-version forms. Otherwise it is
            // the element_corner_radius dimension, converted to pixels and truncated to int. The
            // same choice repeats for every button below.
            button_exit_intropage.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
                    Color.parseColor(introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                            ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));



            button_exit_thankyoupage.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
                    Color.parseColor(introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                            ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

            // Both exit buttons use the give-feedback font colour for their text. One bad colour
            // aborts every remaining step in this try, including the backgrounds set above it if
            // the failure comes first.
            button_exit_thankyoupage.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));

            button_exit_intropage.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));

        }catch (Exception e){
            e.printStackTrace();
        }

        if(!introPageData.getTextIWantToGiveFeedbackText().equals("")){
            try {
                JSONObject jsonObject = new JSONObject(introPageData.getTextIWantToGiveFeedbackText());
                if(jsonObject.has(LangCode)){
                    giveFeedback.setText(jsonObject.getString(LangCode));
                }else{
                    giveFeedback.setText((jsonObject.getString(DefaulLangCode)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            giveFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeGivefeedback);
        }catch (NumberFormatException nfe){
            Log.i("logo_info_msg", "FontSizeIWantToGiveFeedbackText having number format problem!!");
        }
        try {
            if (!introPageData.getFontColorIWantToGiveFeedbackText().equals("")) {
                giveFeedback.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));
			}
            // The language button text is coloured even when the colour string is empty.
            // Color.parseColor then throws, and the failure is only logged.
            changelangintro.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!introPageData.getFontFamilyIIWantToGiveFeedbackText().equals("")) {
            try {
				giveFeedback.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                changelangintro.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                button_exit_intropage.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                button_exit_thankyoupage.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!introPageData.getTextIDontWantToGiveFeedbackText().equals("")){
            try {
                JSONObject jsonObject = new JSONObject(introPageData.getTextIDontWantToGiveFeedbackText());
                if(jsonObject.has(LangCode)){
                    dontGiveFeedback.setText(jsonObject.getString(LangCode));
                }else{
                    dontGiveFeedback.setText((jsonObject.getString(DefaulLangCode)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            dontGiveFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeDontGiveFeedback);
        }catch (NumberFormatException nfe){
            Log.i("logo_info_msg", "FontSizeIWantToGiveFeedbackText having number format problem!!");
        }try {
            if (!introPageData.getFontColorIDontWantToGiveFeedbackText().equals("")) {
                dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor(introPageData.getFontColorIDontWantToGiveFeedbackText())));
            }else{
                dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
            }
        }catch (Exception e){
            buttonDrawableTemplates =new ButtonDrawableTemplates();
            dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
        }

        if(!introPageData.getFontFamilyIDontWantToGiveFeedbackText().equals("")) {
            try {
                dontGiveFeedback.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIDontWantToGiveFeedbackText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // For the "rounded" style the radius is the round-button diameter dimension. The language
        // button radius is half the back-button size, which makes it circular. An empty background
        // colour, or any failure, falls back to "#1BC3F4" with the non-rounded radius.
        try {
            if (!introPageData.getButtonBackgroundColor().equals("")) {

                if(IntroGetStartedStyleType.equalsIgnoreCase("rounded")){

                    giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
                            introPageData.getButtonBackgroundColor()),(int)getResources().getDimension(R.dimen.give_feedback_round_btn_diameter)
                    ));
                }else{
                    giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
                            introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                                    ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));
                }





				changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
						introPageData.getButtonBackgroundColor()),(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

            }else{

				giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"),
						(feedBackFormMultipleScreens.isNewVersion()
								?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

				changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"),
						(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

			}
        }catch (Exception e){
            buttonDrawableTemplates =new ButtonDrawableTemplates();

			giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
					Color.parseColor("#1BC3F4"),(feedBackFormMultipleScreens.isNewVersion()
							?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

			changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
					Color.parseColor("#1BC3F4"),(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

        }


		// Click listeners are attached after all styling, so the buttons only respond once they
		// are fully set up.
		giveFeedback.setOnClickListener(this);
		dontGiveFeedback.setOnClickListener(this);

	}






	/**
	 * This clears the bitmap so the previous thank-you image is no longer shown by the view.
	 */
	private void resetThankyoupageBackground(){
		thankyou_bg.setImageBitmap(null);
		thankyou_bg.destroyDrawingCache();
	}

	private void initThankyoupageBackground() {

		// The background colour is only applied when it is non-empty. A bad value is logged and
		// the current background stays.
		if(!thankyouPageData.getThankPgBgColor().equals("")){
			try {
				rl_main_thankyoupage.setBackgroundColor(Color.parseColor(thankyouPageData.getThankPgBgColor()));
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		setThankyouPageBg(thankyouPageData.getApplyPageBackgroundImage());

	}

	 

	/**
	 * The parameter hides the thankyouPageData field, so this method styles only from what is
	 * passed in.
	 */
	private void initThankyoupage(final ThankyouPageData thankyouPageData) {



		if(IsPreviewTemplate){
            button_exit_thankyoupage.setVisibility(View.INVISIBLE);
		}else{
            if(thankyouPageData.getShowExitButtonOnThankyou().equalsIgnoreCase("1")){
                button_exit_thankyoupage.setVisibility(View.VISIBLE);
            }else{
                button_exit_thankyoupage.setVisibility(View.INVISIBLE);
            }
        }



		setThankyouPageLogo(thankyouPageData.getApplyPageMainLogo());


		if(!thankyouPageData.getThankUpperText().equals("")){

			// The flag is cleared as soon as upper text is configured, before parsing. It stays
			// false even if the JSON turns out to be invalid.
			Util.isoptionalThankuText=false;

			try {
				JSONObject jsonObject = new JSONObject(thankyouPageData.getThankUpperText());


				// Same language lookup as the intro page, but the result is not trimmed.
				if(jsonObject.has(LangCode)){
					ThakyouUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)));
				}else{
					ThakyouUpperText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1))));
				}
				
				
				
				// Thank-you texts use Util.splitString1 instead of the splitString used on the
				// intro page.
				try {
					if(!TextUtils.isEmpty(ThakyouUpperText.getText().toString())){
						if(field_output_map!=null){
							ThakyouUpperText.setText(Util.splitString1(ThakyouUpperText.getText().toString(), field_output_map));
						}
					}
				}catch (Exception e){
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        try {
            if (!thankyouPageData.getThankFontColorUpperText().equals("")) {
                ThakyouUpperText.setTextColor(Color.parseColor(thankyouPageData.getThankFontColorUpperText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		if(!thankyouPageData.getThankFontFamilyUpperText().equals("")) {
            try {
                ThakyouUpperText.setTypeface(Util.getFontTypeFace(this, thankyouPageData.getThankFontFamilyUpperText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ThakyouUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX,thankyouuppertextSize);





		// Lookup and fallback work as for the upper text. An unknown language with no default key
		// leaves the text unchanged.
		if(!thankyouPageData.getThankBottomText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(thankyouPageData.getThankBottomText());

				if(jsonObject.has(LangCode)){
					ThakyouBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)));
				}else{
					ThakyouBottomText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1))));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        // Substitution runs even when no bottom text was configured, on whatever text the view
        // already holds.
        try {
            if(!TextUtils.isEmpty(ThakyouBottomText.getText().toString())){
                if(field_output_map!=null){
                    ThakyouBottomText.setText(Util.splitString1(ThakyouBottomText.getText().toString(), field_output_map));
                }
            }
        }catch (Exception e){

        }

        try {
            if (!thankyouPageData.getThankFontColorBottomText().equals("")) {
                ThakyouBottomText.setTextColor(Color.parseColor(thankyouPageData.getThankFontColorBottomText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		if(!thankyouPageData.getThankFontFamilyBottomText().equals("")) {
            try {
                ThakyouBottomText.setTypeface(Util.getFontTypeFace(this, thankyouPageData.getThankFontFamilyBottomText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

		ThakyouBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,thankyoubottomtextSize);





	}

	/**
	 * Only "1", ignoring case, loads the image, from <baseImagePath>/ThankYouPage_<surveyID>.png.
	 * A missing file leaves the current image in place. A file that cannot be decoded gives a null
	 * bitmap, which clears the view.
	 */
	public void setThankyouPageBg(String ApplyPageBackgroundImage) {


		if(ApplyPageBackgroundImage.equalsIgnoreCase("1")){

			File imgFile = new File(baseImagePath+"/ThankYouPage_"+surveyID+".png");

			if(imgFile.exists()){
				getResources();

				Bitmap bitmap = null;
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(imgFile);
					bitmap = BitmapFactory.decodeStream(fis, null, new BitmapFactory.Options());
					thankyou_bg.setImageBitmap(bitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally{
					if(fis!=null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}

		}

	}

	public void setThankyouPageLogo(String ApplyPageMainLogo) {




		try {
			imageLoader.displayImage("file://"+baseImagePath+"/ThankPageLogo_"+surveyID+".png", imageViewThakyouActivitylogo);
		}catch (Exception e){
			e.printStackTrace();
		}




	}

	 

}
