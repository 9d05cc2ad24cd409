package com.renlerex.feedback.custom_views;

import Utils.UploadVideoClass;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.R;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener,OnSetIsValueEnteredListener,OnCheckLogicForDisplayLogic {
	private ArrayList<FieldOption> options;
	private String FieldValue = new String();
	private UploadVideoClass uploadVideoClass;
	private String baseImagePath;
	private int margin_between_rows=25;
	private String FeedbackFormViewMode="";
	ArrayList<CheckBox> check_list = new ArrayList<CheckBox>();
	private Integer checkFieldsRange=null;
	private Integer minRange=null;
	private Integer maxRange=null;

	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
	boolean isOld;
	String surveyID;
	private String font_type;
	private List<DisplayLogic> mDisplayLogicList;

	private void setImageView(){
		ImageView image_group = new ImageView(context);
		LinearLayout.LayoutParams ll_params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout image_wrapper =new LinearLayout(context);
		image_wrapper.setOrientation(LinearLayout.HORIZONTAL);
		image_wrapper.setLayoutParams(ll_params);
		LinearLayout.LayoutParams param1;
		if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width_small)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}else{
			param1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}
		param1.gravity = Gravity.CENTER;

		// Margins here are raw pixels, not dp.
		param1.setMargins(0, 20, 0, 0);
		image_group.setScaleType(ImageView.ScaleType.FIT_XY);
		image_group.setAdjustViewBounds(true);
		image_group.setLayoutParams(param1);

		for(int i=0;i<3;i++) {
			ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
			// Initialise the shared loader only once, keeping any configuration set elsewhere.
			if (!imageLoader.isInited())
				imageLoader.init(config);
			new DisplayImageOptions.Builder().showStubImage(R.drawable.add_option_image11).cacheInMemory()
					.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

			// The file name is built from the field id, the first option's id up to its first '-',
			// and the current survey id, so options must not be empty.
			imageLoader.displayImage("file://" + baseImagePath + "/" + field.getFieldId() + this.options.get(0).getFieldOptionId().split("-")[0] + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity+ ".png", image_group);
			image_wrapper.addView(image_group);
		}
		addView(image_wrapper);
	}

	/**
	 * Row height is the checkbox width dimension minus twice the wrapper margin, e.g. 120px and
	 * 10px give 100px.
	 */
	private LayoutParams getParamCheck() {
		LinearLayout.LayoutParams param;
		if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width_small)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(surveyID.equalsIgnoreCase("12730")){
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}else{
				param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
			}
		}else{
			param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.image_checkbox_width)-(int)context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)*2);
		}
		param.gravity = Gravity.CENTER_VERTICAL;

		// Legacy layouts only. Option images collapse the checkbox row to 1px. Double columns
		// share a row by equal weight, with the row gap split in integer halves: 25 gives 12 above
		// and 12 below.
		if(isOld) {
			if(field.getOptionHasImages().equalsIgnoreCase("1")){
				param.gravity= Gravity.CENTER_HORIZONTAL;
				param.height = 1;
			} else if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
				param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				// START follows layout direction, which Android honours from API 17; older builds
				// use LEFT.
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					param.gravity = Gravity.START;
				} else {
					param.gravity = Gravity.LEFT;
				}

				param.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
			} else {
				param.setMargins(0, 0, 0, 0);
				if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
					param.gravity = Gravity.START;
				} else {
					param.gravity = Gravity.LEFT;
				}
			}
		}
		else{
			// Zero width with weight 0.45 sizes the checkbox by its share of the row's free space.
			param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
			param.gravity= Gravity.CENTER_HORIZONTAL;
		}
		return param;
	}
	/**
	 * No-op when no video uploader is attached.
	 */
	public void updateVideo() {
		if(uploadVideoClass!=null) {
			uploadVideoClass.stopPlaying();
		}
	}

	Context context;
	Field field;

	/**
	 * With no exact count set this always fails. An empty selection passes only when the field is
	 * not required.
	 */
	private boolean onExactFieldSelection(boolean isRequired) {



		if(checkFieldsRange!=null){

			if(!TextUtils.isEmpty(FieldValue)){

				// The Integer unboxes, so the count is compared by value: "a,b,c" matches only 3.
				return checkFieldsRange == FieldValue.split(",").length?true:false;
			}
			else {

				// An empty selection is accepted only when the field is not required
				return isRequired?false:true;
			}

		}
		else {
			return false;
		}

	}

	/**
	 * Missing bounds default to at least one and at most the checkbox count. The defaults are
	 * stored, so later calls keep the count seen first. An empty selection always passes here.
	 */
	private boolean onRangeSelection() {



		if(minRange==null)
			minRange=1;
		if(maxRange==null)
			maxRange=check_list.size();

		if(minRange!=null && maxRange!=null){

			if(!TextUtils.isEmpty(FieldValue)){
				// Selections are comma separated, e.g. "a,b" with bounds 1..4 counts 2 and passes.
				return (FieldValue.split(",").length>=minRange && FieldValue.split(",").length<=maxRange)?true:false;
			}
			else {
				return true;
			}

		}
		else {
			return false;
		}

	}
	@Override
	public String getMongoId() {
		// Null when the field has no Mongo id.
		if (field.getFieldMongoId()!=null) {
			return field.getFieldMongoId();
		}
		return null;
	}

	@Override
	public boolean checkForDisplayLogic() {

		// A null or empty rule list means the field has no display logic.
		if(mDisplayLogicList!=null && mDisplayLogicList.size()>0) {
			return true;
		}
		return false;
	}
}
