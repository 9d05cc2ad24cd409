/*
 * Builds one ranking question of a feedback form as a vertical LinearLayout: an optional label, an
 * optional subtitle, an optional image or video block, a hidden validation message row and a
 * DragSortListView of the field's options that the user reorders. Both constructors copy settings
 * from the Field, the Style and the preferences, then call init(), which adds those children in
 * that order and attaches drop and remove listeners to the adapter. At build time, after each drop
 * or removal and on submit, the option names in their current order are joined with ", " and
 * stored in the shared field_output_map under "{{sequenceId}}"; this view in turn substitutes map
 * values into its own label and subtitle. getFieldData reports the ranking read from the adapter.
 * checkForDisplayLogicValue evaluates the field's display rules against other fields' JSON data,
 * which comes from ScreenLayouts or FeedbackFormActivity depending on the is_multiple_screen
 * preference.
 */
package com.renlerex.feedback.custom_views;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.StableArrayAdapter;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingView extends LinearLayout implements OnSubmitButtonClickListener,OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
	private UploadVideoClass uploadVideoClass;
	/**
	 * Copied from the Field at construction and written as "FieldId" by getFieldData and
	 * getFieldDataForDisplayLogic; getFieldId reads the Field instead.
	 */
	private String FieldId = new String();
	private String FieldName = new String();
	private float textfield_textsize = 18;
	/**
	 * Overwritten with adapter.getFieldValue() whenever getFieldData or
	 * getFieldDataForDisplayLogic runs while an adapter exists, so it holds the value last
	 * reported rather than a live one.
	 */
	private String FieldValue = new String();
	/**
	 * In the first constructor both names refer to the caller's object. In the second, params is a
	 * new half-width weighted slot for this view and params2 is the caller's object, used for the
	 * list. init may set margins and gravity on params2, which changes that shared object itself.
	 */
	private LayoutParams params, params2;
	/**
	 * Set through setScreenLayout; init, checkForDisplayLogicValue and the FL/NF helpers call it
	 * only when the is_multiple_screen preference is true, and otherwise use the context cast to
	 * FeedbackFormActivity.
	 */
	private ScreenLayouts screenLayouts;
	private TextView validationTextView,mainText_View,mainSubText_View;
	private Field field;
	private Style style_class;
	private DragSortListView customDragDropListView;
	/**
	 * The option list read from the field after any shuffle in init; reSetFieldData copies it back
	 * into tempOption for fields that are not random.
	 */
	ArrayList<FieldOption> options;
	/**
	 * Defaults to "dark" and takes the style's theme name when that is non-null.
	 */
	private String theme="dark";
	/**
	 * Nothing in this class reassigns these two flags, so isEnteredValueValid() and
	 * isValueEntered() return true.
	 */
	private boolean isEnteredValueValid = true;
	private boolean isValueEntered = true;
	/**
	 * A one-character expression marks a single-rule check; longer ones go through
	 * Util.convertExpression into groups of 1-based indexes into mDisplayLogicList.
	 */
	private String mDisplayLogicExpression;
	private List<DisplayLogic> mDisplayLogicList;
	/**
	 * Stays null when the field's category string is not a FeedBackDataCategory constant, because
	 * the valueOf failure is swallowed.
	 */
	private FeedBackDataCategory FieldCategory;
	private float size_of_lable=21;
	private TemplateDrawable templateDrawable;
	private TextView textView;
	private String selected_language;
	/**
	 * Fallback key into the label and subtitle JSON when the current language code has no entry.
	 */
	private String default_language;
	/**
	 * The language passed at construction; init, setPipeliningText and the first adapter read it,
	 * and updateLabletext does not change it.
	 */
	private String LangCode;
	/**
	 * The language last applied by updateLabletext; the two piping methods look it up first.
	 */
	String currentSelectedLang;
	private String fontType;
	private String fieldDisplayLayout="";
	private Context context;
	private static final long MILLI_SECONDS_IN_10_YEARS = 315569259747L;
	/**
	 * Only isShuffledFirstTime has an initializer. It starts true and reSetFieldData flips it to
	 * false; from then on, every reset of a random-choice field rebuilds and reshuffles the view.
	 */
	private boolean showIntroPage,isShuffledFirstTime = true;
	/**
	 * Shared with the caller. Keys look like "{{Q3}}" and values are piped text. This view writes
	 * its own key in init, on drops and removals and on submit, and reads all entries when it
	 * fills its label and subtitle.
	 */
	HashMap<String,String> field_output_map;
	/**
	 * The list handed to each StableArrayAdapter. The drop and remove listeners edit the adapter
	 * and then join this list, so the two are expected to be the same list. It must be empty when
	 * init runs, since init appends every option to it.
	 */
	ArrayList<FieldOption> tempOption = new ArrayList<FieldOption>();
	String color;
	private String FeedbackFormViewMode="";

	/**
	 * Gives this view MATCH_PARENT width, WRAP_CONTENT height and left gravity, and passes params
	 * to the list unchanged. Each preference read and the init() call are wrapped so that a
	 * failure is printed and construction continues, which can leave a view with only some of its
	 * children added.
	 */
	public RankingView(Context context,LayoutParams params, Field field , Style style_class, 
						TemplateDrawable templateDrawable,float txtSize,float textfield_textsize,String language,HashMap<String,String> field_output_map,boolean showIntroPage){
		super(context);
		this.context= context;
		this.field_output_map = field_output_map;
		this.params= params;
		// Same object as params, so any margins init sets on params2 also show up on params.
		this.params2 = params;
		this.field = field;
		this.FieldId = field.getFieldId();
		this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
		this.mDisplayLogicList = field.getDisplayLogic();
		this.FieldName = field.getFieldName();
		this.fieldDisplayLayout = field.getDisplayLayout();
		this.style_class = style_class;
		this.LangCode = language;
		currentSelectedLang = language;
		this.fontType = style_class.getFontType();
		this.textfield_textsize= textfield_textsize;
		this.size_of_lable = txtSize;
		this.showIntroPage = showIntroPage;


		// A failed read leaves selected_language null; the default_language read below behaves the
		// same way.
		try {
			selected_language = PreferenceManager.getInstance().getString("selected_language", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			default_language = PreferenceManager.getInstance().getString("default_language", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(style_class.getThemeName()!=null){
			theme = style_class.getThemeName();
		}
		/*
		 * set default sequenceId if sequence id is null
		 */
		if(field.getQuestionSequenceId() == null){
			// The sequence id builds the "{{id}}" key that init, the listeners and onSubmitClick
			// write into field_output_map; without this default, string concatenation would
			// produce the key "{{null}}".
			this.field.setQuestionSequenceId("Q0");
		}
		
		// valueOf throws for a null or unknown name, and the empty catch then leaves FieldCategory
		// null.
		try {
			FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
		} catch (Exception e) {
		}
		
		setOrientation(LinearLayout.VERTICAL);
		this.templateDrawable = templateDrawable ;
		
		LayoutParams paramsd = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		int padding_details_parent = (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
		int top_bottom_margin = (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
		setPadding(padding_details_parent, top_bottom_margin, padding_details_parent, top_bottom_margin);
		paramsd.gravity= Gravity.LEFT;
		this.setLayoutParams(paramsd);

		try {
			// Read before init() because init branches on "landscape". If the read fails, the
			// field keeps its "" initializer, so those checks take their non-landscape branches
			// instead of failing.
			FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	try {
		init();
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	/**
	 * Lays this view out at half width; the given params are used for the list.
	 */
	public RankingView(Context context,LayoutParams params, Field field , Style style_class, 
			TemplateDrawable templateDrawable,boolean isLandscapeMode,float txtSize,float textfield_textsize,String language,HashMap<String,String> field_output_map,boolean showIntroPage){
		// Unlike the first constructor, this one gives itself its own weighted params and leaves
		// the caller's params for the list; otherwise the setup matches it step for step.
		super(context);
		this.context= context;
		this.field_output_map = field_output_map;
		// Zero width plus weight 0.5 lets a horizontal parent hand this view a share of its spare
		// width by weight; for example, two such views in one row split it evenly.
		this.params = new LayoutParams(0, LayoutParams.WRAP_CONTENT,0.5f);
		this.params2= params;
		
		this.field = field;
		this.FieldId = field.getFieldId();
		this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
		this.mDisplayLogicList = field.getDisplayLogic();
		this.FieldName = field.getFieldName();
		this.fieldDisplayLayout = field.getDisplayLayout();
		this.style_class = style_class;
		this.LangCode = language;
		currentSelectedLang = language;
		this.fontType = style_class.getFontType();
		this.textfield_textsize= textfield_textsize;
		this.size_of_lable = txtSize;
		this.showIntroPage = showIntroPage;

		try {
			selected_language = PreferenceManager.getInstance().getString("selected_language","");

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			default_language = PreferenceManager.getInstance().getString("default_language", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(style_class.getThemeName()!=null){
			theme = style_class.getThemeName();
		}
		
		/*
		 * set default sequenceId if sequence id is null
		 */
		if(field.getQuestionSequenceId() == null){
			this.field.setQuestionSequenceId("Q0");
		}
		
		try { 
			FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
		} catch (Exception e) {
		}
		
		setOrientation(LinearLayout.VERTICAL);
		this.templateDrawable = templateDrawable ;
		int padding_details_parent = (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
		int top_bottom_margin = (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
		setPadding(padding_details_parent, top_bottom_margin, padding_details_parent, top_bottom_margin);
		this.params.gravity= Gravity.LEFT;
		this.setLayoutParams(this.params);
		
		try {
			FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * getFieldData overwrites FieldValue from the adapter whenever one exists, so this reset only
	 * shows in the output while no adapter has been built.
	 */
	public void clearData(){
		FieldValue="";
	}
	//rebuilds the view with reshuffled options, or restores the original order
	public void reSetFieldData(){
		// A null or empty isRandomChoice counts as not random; only "1", in any letter case,
		// enables reshuffling.
		if(field != null && !TextUtils.isEmpty(field.isRandomChoice()) && field.isRandomChoice().equalsIgnoreCase("1")) {
			// Without an intro page, the first reset already counts as a later one, so even it
			// rebuilds the view. With an intro page, the first reset only clears the flag and
			// keeps the shuffle made by the constructor's init.
			if (!showIntroPage) {
				if (isShuffledFirstTime) {
					isShuffledFirstTime = false;
				}
			}

			// Rebuilding drops every child and empties tempOption so init does not append the
			// options twice. It then runs init again, which reshuffles the options and recreates
			// the label, media, validation row and list.
			if(!isShuffledFirstTime) {
				try {
					removeAllViews();
					try {
						if (tempOption != null && tempOption.size() > 0)
                            tempOption.clear();
						init();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				//shuffled first time
				isShuffledFirstTime = false;
			}
		}

		// Hides the message with INVISIBLE so its row keeps its height.
		if(validationTextView!=null)
			validationTextView.setVisibility(View.INVISIBLE);

		// Fields that are not random get a fresh adapter over options, which puts the list back in
		// the field's order and drops any reordering the user made. A null isRandomChoice also
		// lands here because "1".equalsIgnoreCase(null) is false.
		if(!"1".equalsIgnoreCase(this.field.isRandomChoice())){
			tempOption.clear();
			tempOption.addAll(options);
			adapter = new StableArrayAdapter(context, R.layout.rankingview_row, tempOption,textfield_textsize,style_class,fontType,LangCode,fieldDisplayLayout,this.field.isOld());
			customDragDropListView.setAdapter(adapter);
		}
	}

	@Override
	public void OnSetisValueEnter() {
		
	}

	/**
	 * Takes the label JSON entry for currentSelectedLang, or for default_language when that key is
	 * absent. It replaces each map key with its value by plain string replacement, then passes the
	 * result through Util.splitString with the same map. A label that is not JSON, or lacks the
	 * fallback key, leaves the text unchanged.
	 */
	public void updateLabletextInPiping(){
		try {
			JSONObject json = null;

			json = new JSONObject(field.getFieldLabel());

			if(json.has(currentSelectedLang)) {
				String string = json.getString(currentSelectedLang);

				// Replacement runs over every entry. With the map {"{{Q1}}": "Tea, Coffee"}, "Rank
				// {{Q1}}" becomes "Rank Tea, Coffee". A key whose value is still the ""
				// placeholder simply removes that key from the text.
				for(Map.Entry<String, String> entry: field_output_map.entrySet()) {
					String key = entry.getKey();
					String val = entry.getValue();
					string = string.replace(entry.getKey(), entry.getValue());
				}

				if(field_output_map != null && !TextUtils.isEmpty(string)){
					String replacedText = Util.splitString(string,field_output_map);
					mainText_View.setText(replacedText);
				}else{
					if(!TextUtils.isEmpty(string))
						mainText_View.setText(string);
				}
			}else{
				// Same steps as above, with default_language as the lookup key.
				String string = json.getString(default_language);

				for(Map.Entry<String, String> entry: field_output_map.entrySet()) {
					String key = entry.getKey();
					String val = entry.getValue();
					string = string.replace(entry.getKey(), entry.getValue());
				}

				if(field_output_map != null && !TextUtils.isEmpty(string)){
					String replacedText = Util.splitString(string,field_output_map);
					mainText_View.setText(replacedText);
				}else{
					if(!TextUtils.isEmpty(string))
						mainText_View.setText(string);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void updateSubtextInPiping(){
		// Does nothing unless init created the subtitle view; otherwise it repeats
		// updateLabletextInPiping on the subtitle JSON.
		if(mainSubText_View != null){
			JSONObject json = null;
			try {
				json = new JSONObject(field.getSubTitle());

				if(json.has(currentSelectedLang)) {
					String string = json.getString(currentSelectedLang);

					for(Map.Entry<String, String> entry: field_output_map.entrySet()) {
						String key = entry.getKey();
						String val = entry.getValue();
						string = string.replace(entry.getKey(), entry.getValue());
					}

					if(field_output_map != null && !TextUtils.isEmpty(string)){
						String replacedText = Util.splitString(string,field_output_map);
						mainSubText_View.setText(replacedText);
					}else{
						if(!TextUtils.isEmpty(string))
							mainSubText_View.setText(string);
					}
				}else{
					String string = json.getString(default_language);

					for(Map.Entry<String, String> entry: field_output_map.entrySet()) {
						String key = entry.getKey();
						String val = entry.getValue();
						string = string.replace(entry.getKey(), entry.getValue());
					}

					if(field_output_map != null && !TextUtils.isEmpty(string)){
						String replacedText = Util.splitString(string,field_output_map);
						mainSubText_View.setText(replacedText);
					}else{
						if(!TextUtils.isEmpty(string))
							mainSubText_View.setText(string);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Switches the label and the list to langCode. The label comes from the JSON entry for
	 * langCode, or for default_language, and Util.splitString then applies the map. The new
	 * adapter wraps tempOption, so the user's current order survives the language change.
	 */
	public void updateLabletext(String langCode){
		currentSelectedLang = langCode;

		try {
			JSONObject json = null;
			json = new JSONObject(field.getFieldLabel());

			if(json.has(langCode)) {
				mainText_View.setText(json.getString(langCode));
			}else{
				mainText_View.setText(json.getString(default_language));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Errors from the map substitution are swallowed, so the plain translated label stays.
		try {
			if(field_output_map != null) {
				if (!TextUtils.isEmpty(mainText_View.getText().toString())) {
					mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
				}
			}
		} catch (Exception e) {
		}

		adapter = new StableArrayAdapter(context, R.layout.rankingview_row, tempOption,textfield_textsize,style_class,fontType,langCode,fieldDisplayLayout,field.isOld());
		customDragDropListView.setAdapter(adapter);
	}


	public boolean isEnteredValueValid() {
		return isEnteredValueValid;
	}

	public String getMongoId(){
		return this.field.getFieldMongoId();
	}

	public FeedBackDataCategory getFieldCategory(){
		return FieldCategory;
	}
	
	public boolean isValueEntered() {
		return isValueEntered;
	}

	/**
	 * Returns a JSON object with FieldId, FieldName, FieldValue, IsRating and FieldCategory, where
	 * FieldValue is taken from the adapter at call time. A JSONException is only printed, so the
	 * object may lack the keys that come after the failure.
	 */
	public JSONObject getFieldData(){
		if(adapter!=null){
			FieldValue = adapter.getFieldValue();
		}
		JSONObject json = new JSONObject();
		try {
			json.put("FieldId", FieldId);
			json.put("FieldName", FieldName);
			json.put("FieldValue",FieldValue);
			json.put("IsRating",field.getIsRating());
			json.put("FieldCategory", field.getFieldCategory());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 * Replaced by init, by reSetFieldData for fields that are not random, and by updateLabletext.
	 * The listeners and getFieldData reach it through the field, so they always use the latest
	 * adapter.
	 */
	StableArrayAdapter adapter;

	/**
	 * Adds children in a fixed order: label, subtitle, image or video, validation row, then the
	 * list. An exception not caught inside, such as a non-numeric image count, ends init early and
	 * is printed by its caller, so the later children are missing.
	 */
	private void init() throws Exception{
		// Writes an empty placeholder first so the key exists even when the join below yields
		// nothing, for instance when the field has no options.
		field_output_map.put("{{" + this.field.getQuestionSequenceId() + "}}" , "");

		// The label view is created only for a non-empty label; otherwise mainText_View stays
		// null.
		if(!this.field.getFieldLabel().equals("")) {
			mainText_View = new TextView(context);
			// These three codes get right-to-left text direction; setSubText repeats the same
			// check.
			if((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
				mainText_View.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
			}
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			mainText_View.setLayoutParams(params);

			if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
				mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
			}

			// The label is JSON keyed by language code, e.g. {"en":"Rank these"}. Without a
			// LangCode entry, the default_language entry is used, and a parse failure leaves the
			// view empty.
			try {
				JSONObject json = null;
				json = new JSONObject(field.getFieldLabel());

				if(json.has(LangCode)) {
					mainText_View.setText(json.getString(LangCode));
				}else{
					mainText_View.setText(json.getString(default_language));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
			} catch (Exception e) {
			}

			// Color.parseColor throws on a null or malformed string, and the label then falls back
			// to black.
			try {
				mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
			} catch (Exception e) {
				mainText_View.setTextColor(Color.BLACK);
			}
			try {
				mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
			}catch(Exception e){
				e.printStackTrace();
			}

			// The txtSize given to the constructor is applied in sp.
			mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);
			addView(mainText_View);
		}

		// The subtitle is added only when its LangCode entry is non-empty. A subtitle that is not
		// JSON, or lacks that key, is skipped.
		if((!TextUtils.isEmpty(field.getSubTitle())) && (!TextUtils.isEmpty(LangCode))  && (!TextUtils.isEmpty(getSubTitleForLangCode()))){
			addView(setSubText());
		}

		/*
		 * image or video attached to the question
		 */
		if(field != null && !TextUtils.isEmpty(field.getMediaType())){
			String mediaType = field.getMediaType();
			switch (mediaType) {
				case "image":
					if(!TextUtils.isEmpty(field.getQuesHasImages())){
						// Integer.parseInt throws NumberFormatException on non-numeric text, which
						// is not caught here; a count of zero or less adds no image block.
						if(Integer.parseInt(field.getQuesHasImages())>0){

							// The picture class gets 10 on tablets in landscape, 13 on tablets
							// otherwise, 22 on phones in landscape and 0 on phones otherwise.
							int viewType = 0;
							if(Util.isTablet(this.context)){
								if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
									viewType = 10;
								else
									viewType = 13;

							}else{
								if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
									viewType = 22;
								}else{
									viewType = 0;
								}
							}
							UploadPictureClass uploadPictureClass = null;

							// Only a tablet whose subtitle has a non-empty LangCode entry passes
							// 10 in place of viewType; every other branch passes viewType
							// unchanged. So a tablet in portrait with such a subtitle gets 10
							// instead of 13.
							if(!TextUtils.isEmpty(field.getSubTitle())) {
								if (!TextUtils.isEmpty((LangCode))) {
									if(!TextUtils.isEmpty(getSubTitleForLangCode())){
										if(Util.isTablet(this.context)) {
											uploadPictureClass = new UploadPictureClass(context, fontType, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, 0, "RankingView");
										}else{
											uploadPictureClass = new UploadPictureClass(context, fontType, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, viewType, 0, "RankingView");
										}
									}else{
										uploadPictureClass = new UploadPictureClass(context, fontType, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, viewType, 0, "RankingView");
									}
								}else{
									uploadPictureClass = new UploadPictureClass(context, fontType, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, viewType, 0, "RankingView");
								}
							}else{
								uploadPictureClass = new UploadPictureClass(context, fontType, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, viewType, 0, "RankingView");
							}

							View view = uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));

							addView(view);
						}
					}
					break;
				// A video block needs a non-empty embed script; its bottom margin is -10 on
				// tablets and -70 on phones.
				case "video":
					if(!TextUtils.isEmpty(field.getVideoEmbedScript())){
						View v;
						int videoMargin = 20;
						int layoutBottomMargin;

						if(Util.isTablet(context)){
							layoutBottomMargin = -10;
						}else{
							if(!TextUtils.isEmpty(field.getSubTitle())){
								if(!TextUtils.isEmpty((LangCode))){
									// The phone margin above the video is 38 when the subtitle
									// JSON has an empty LangCode entry, and 0 when the subtitle is
									// not JSON or lacks that key (getString throws). It is 20
									// otherwise, including when the subtitle or LangCode is empty.
									try {
										if(TextUtils.isEmpty((new JSONObject(field.getSubTitle()).getString(LangCode)))){
											videoMargin = 38;
										}
									} catch (Exception e) {
										videoMargin = 0;
									}

								}
							}
							layoutBottomMargin = -70;
						}
						// Kept so updateVideo can stop playback later.
						uploadVideoClass = new UploadVideoClass(context,FeedbackFormViewMode,field.getVideoEmbedScript(),videoMargin,layoutBottomMargin);
						v = uploadVideoClass.init_video_upload();
						if(v!=null){
							addView(v);
						}
					}
					break;

				default:
					break;
			}
		}

		// Added before the list, so the message row sits between the question and the options.
		addView(getValidationMessagelayout());
		
		/*
		 * shuffling
		*/
        if(field != null && !TextUtils.isEmpty(field.isRandomChoice()) && field.isRandomChoice().equalsIgnoreCase("1")) {
            // Shuffles the list returned by getFieldOption on every init, and options below is
            // read from the same getter afterwards, so each rebuild from reSetFieldData yields a
            // new order.
            Collections.shuffle(field.getOptionValue().getFieldOption());
        }
		
		options = field.getOptionValue().getFieldOption();
		
		// Inflated without a parent, so the layout params are set explicitly below.
		customDragDropListView = (DragSortListView) LayoutInflater.from(context).inflate(R.layout.dragsort_listview, null, false);
		
		// In landscape with the "single" layout, the list is centered with side margins of one
		// eighth of the display width each; on a display 1600 pixels wide that is 200 pixels per
		// side. The context must be an Activity here.
		if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(field.getDisplayLayout().equalsIgnoreCase("single")){
				//set params for dynamic
				Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics ();
				display.getMetrics(outMetrics);				
				params2.setMargins(outMetrics.widthPixels/8, 0, outMetrics.widthPixels/8, 0);
				params2.gravity = Gravity.CENTER_HORIZONTAL;
			}

		}
		
		customDragDropListView.setLayoutParams(params2);
		customDragDropListView.setDivider(getResources().getDrawable(R.drawable.transparent_divider));
		
		// tempOption must be empty at this point, otherwise the options would appear twice; the
		// constructors and reSetFieldData both meet this.
		tempOption.addAll(options);
		adapter = new StableArrayAdapter(context, R.layout.rankingview_row, tempOption,textfield_textsize,style_class,fontType,LangCode,fieldDisplayLayout,this.field.isOld());

		// The initial order is written to the map right away, so other questions can pipe this
		// answer even if the user never drags.
		String val = setPipeliningText(tempOption);
		if(!TextUtils.isEmpty(val))
			field_output_map.put("{{" + this.field.getQuestionSequenceId() + "}}"  , val);
		
		//implement drag and sort
		DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // A drop onto the same row changes nothing. Otherwise the item moves and the piped
                // text is rebuilt. For rows [A, B, C], drop(0, 2) removes A to give [B, C], then
                // inserts it at 2 to give [B, C, A] and the text "B, C, A".
                if (from != to) {
                    FieldOption item = adapter.getItem(from);
                    adapter.remove(item);
                    adapter.insert(item, to);

					String val = setPipeliningText(tempOption);
					if(!TextUtils.isEmpty(val))
						field_output_map.put("{{" + field.getQuestionSequenceId() + "}}"  , val);
                }
            }
        };
        
        // Removing a row shortens the ranking and the piped text. When the last row goes, the join
        // is empty and the map keeps the text written before.
        DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
            @Override
            public void remove(int which) {
                adapter.remove(adapter.getItem(which));

				String val = setPipeliningText(tempOption);
				if(!TextUtils.isEmpty(val))
					field_output_map.put("{{" + field.getQuestionSequenceId() + "}}"  , val);
            }
        };

	
	customDragDropListView.setAdapter(adapter);
	customDragDropListView.setDropListener(onDrop);
	customDragDropListView.setRemoveListener(onRemove);
	customDragDropListView.setChoiceMode(DragSortListView.CHOICE_MODE_SINGLE);

	// Called after setAdapter, so the helper works with this adapter's rows.
	Util.setListViewHeightBasedOnChildren(customDragDropListView,this.fontType,context, fieldDisplayLayout);
	
	// In multi-screen mode, init calls getDataToCheckForValueFieldDisplayLogic and
	// onFieldDisplayDataChanged on screenLayouts with this field's type, which relies on
	// screenLayouts having been set.
	if(PreferenceManager.getInstance().getBoolean("is_multiple_screen")){
    	screenLayouts.getDataToCheckForValueFieldDisplayLogic();
    	screenLayouts.onFieldDisplayDataChanged(field.getFieldType());
    }
	
	// The list is added last, below the validation row.
	addView(customDragDropListView);
	}

	/**
	 * Joins the option names in list order with ", ". Each name may be JSON keyed by language
	 * code: its LangCode entry is used, and the raw name is used otherwise, whether the JSON lacks
	 * the key or the name is not JSON at all. For example, {"en":"Tea"} and the plain text Coffee
	 * with LangCode "en" give "Tea, Coffee". A null or empty list gives "".
	 */
	private String setPipeliningText(ArrayList<FieldOption> ls) {
		String retVal = "";
		if(ls != null && ls.size() > 0 ) {
			for(int i = 0; i < ls.size(); i++){
				try {
					JSONObject json = null;
					json = new JSONObject(ls.get(i).getFieldOptionName());
					if(json.has(LangCode)) {
						// The separator depends on whether the text so far is empty, so names ""
						// and "B" give "B", while "A" and "" give "A, ".
						if(TextUtils.isEmpty(retVal)) {
							retVal = json.getString(LangCode);
						}else{
							retVal  += ", " + json.getString(LangCode);
						}
					}else{
						if(TextUtils.isEmpty(retVal)) {
							retVal = ls.get(i).getFieldOptionName();
						}else{
							retVal  += ", " + ls.get(i).getFieldOptionName();
						}
					}

				} catch (JSONException e) {
					if(TextUtils.isEmpty(retVal)) {
						retVal = ls.get(i).getFieldOptionName();
					}else{
						retVal  += ", " + ls.get(i).getFieldOptionName();
					}

					AppLog.log(true, e.getMessage());
				}
			}
		}


		return retVal;
	}

	
	/**
	 * optString returns "" for a missing key, and a subtitle that is not JSON also gives "", so
	 * callers can test the result with TextUtils.isEmpty.
	 */
	private String getSubTitleForLangCode(){
		try {
			return new JSONObject(field.getSubTitle()).optString(LangCode);
		} catch (JSONException e) {
			return "";
		}
	}

	/**
	 * Has to be called before display logic is evaluated in multi-screen mode, since those paths
	 * use screenLayouts.
	 */
	public void setScreenLayout(ScreenLayouts screenLayouts){
    	this.screenLayouts = screenLayouts;
    }

	@Override
	public void onSubmitClick() {
		// Rewrites the piped value with the final order before validation, so later questions read
		// what was submitted.
		String val = setPipeliningText(tempOption);
		if(!TextUtils.isEmpty(val))
			field_output_map.put("{{" + field.getQuestionSequenceId() + "}}"  , val);
		setValidation();
		
	}
	
	private void setValidation() {

	}
	
	/**
	 * Builds a row of fixed height whose message view sits at the bottom, weighted against a sum
	 * of 1: 0.5 in the landscape "single" layout, 1 in other landscape layouts and 0.8 otherwise.
	 * Side margins are one eighth of the display width in landscape "single" and the
	 * left_right_field_margin dimension otherwise.
	 */
	private LinearLayout getValidationMessagelayout() {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
		
		layoutparams.gravity= Gravity.BOTTOM;
		linearLayout.setLayoutParams(layoutparams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setWeightSum(1f);
		
		validationTextView = new TextViewWithCustomTypeFace(context);
		LayoutParams textViewLayoutParams = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));
		
		if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(field.getDisplayLayout().equalsIgnoreCase("single")){
				textViewLayoutParams.weight = 0.5f;
			}else{
				textViewLayoutParams.weight = 1;
			}
		}else{
			textViewLayoutParams.weight=0.8f;
		}
		
		textViewLayoutParams.gravity=Gravity.BOTTOM;
		
		if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
			if(field.getDisplayLayout().equalsIgnoreCase("single")){
				//set params for dynamic
				Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics ();
				display.getMetrics(outMetrics);
				textViewLayoutParams.setMargins(outMetrics.widthPixels/8, 0, outMetrics.widthPixels/8, 0);
			}else{
				int left_right_field_margin = (int) context.getResources().getDimension(R.dimen.left_right_field_margin);
				textViewLayoutParams.setMargins(left_right_field_margin,0,left_right_field_margin,0);
			}
		}else{
			int left_right_field_margin = (int) context.getResources().getDimension(R.dimen.left_right_field_margin);
			textViewLayoutParams.setMargins(left_right_field_margin,0,left_right_field_margin,0);
		}

		try {
			validationTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
		}catch (Exception e){
			e.printStackTrace();
		}
		validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
		validationTextView.setLayoutParams(textViewLayoutParams);
		validationTextView.setBackgroundResource(R.drawable.errorbox);
		// INVISIBLE keeps the row's space, so showing or hiding an error does not shift the list.
		validationTextView.setVisibility(View.INVISIBLE);
		validationTextView.setGravity(Gravity.CENTER);
		linearLayout.addView(validationTextView);
		return linearLayout;
	}
	
	public boolean hasValue(){
    	
    	return true;
    }
	/**
	 * Shows the message in red, then scrolls only if the context reports that a scroll is pending,
	 * calling setHaveToScrollUpFalse first. The context must implement HaveToScrollUpChecker,
	 * because that cast sits outside the try.
	 */
	public void setError(CharSequence error) {
        validationTextView.setText(error);
        validationTextView.setTextColor(Color.RED);
        validationTextView.setVisibility(View.VISIBLE);
        
        /*
         * scroll view to position
         */
        if(((HaveToScrollUpChecker) context).getHaveToScrollUp()){
        	try {
        		((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
        		// First looks two levels up for the scroll view and scrolls to this view's top,
        		// then three levels up and scrolls to the parent's top. getTop is measured
        		// relative to each view's own parent.
        		if (getParent().getParent() instanceof CustomScrollView) {
        			((CustomScrollView) getParent().getParent()).scrollTo(0, (this.getTop()));
        		} else if( getParent().getParent().getParent() instanceof CustomScrollView) {
        			((CustomScrollView) getParent().getParent().getParent()).scrollTo(0, ((View) (getParent())).getTop());
        		} else{
        			System.out.println("Class cast exception while casting class to CustomScrollView");
        		}
        	} catch (ClassCastException e) {
        		System.out.println("Class cast exception while casting class to CustomScrollView");
        	}
        }
	}
	public void hideError(){
		validationTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public Field getField(){
		return field;
	}

	/**
	 * Builds the subtitle view. Margins depend on the view mode, and the text is the LangCode
	 * entry of the subtitle JSON or else the whole subtitle string. Map values are then
	 * substituted and the label color and font applied, and the size is derived from the label
	 * size below.
	 */
	private TextView setSubText(){
		mainSubText_View = new TextView(context);
		if((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
			mainSubText_View.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

			params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
		}else{
			params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_4));
		}

		mainSubText_View.setLayoutParams(params);

		if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
			mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		try {
			JSONObject json = null;
			json = new JSONObject(field.getSubTitle());

			if(json.has(LangCode)) {
				mainSubText_View.setText(json.getString(LangCode));
			}else{
				mainSubText_View.setText(field.getSubTitle());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(!TextUtils.isEmpty(mainSubText_View.getText().toString()) &&  field_output_map != null) {
			mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
		}

		try {
			mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
		} catch (Exception e) {
			mainSubText_View.setTextColor(Color.BLACK);
		}
		try {
			mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
		}catch (Exception e){
			e.printStackTrace();
		}

		// Maps the label size to a smaller subtitle size by band, each band including its upper
		// bound. For example, 18 and 20 give 14, 20.5 and the default 21 give 15, 10 gives 8, and
		// anything above 59 gives 30.
		float size_of_subText = size_of_lable;

		if(size_of_subText <= 10f){
			size_of_subText = size_of_subText - 2;
		}else if(size_of_subText > 10f && size_of_subText <= 11f){
			size_of_subText = 9f;
		}else if(size_of_subText > 11f && size_of_subText <= 14f){
			size_of_subText = 10f;
		}else if(size_of_subText > 14f && size_of_subText <= 16f){
			size_of_subText = 12f;
		}else if(size_of_subText > 16f && size_of_subText <= 17f){
			size_of_subText = 13f;
		}else if(size_of_subText > 17f && size_of_subText <= 20f){
			size_of_subText = 14f;
		}else if(size_of_subText > 20f && size_of_subText <= 23f){
			size_of_subText = 15f;
		}else if(size_of_subText > 23f && size_of_subText <= 26f){
			size_of_subText = 16f;
		}else if(size_of_subText > 26f && size_of_subText <= 28f){
			size_of_subText = 17f;
		}else if(size_of_subText > 28f && size_of_subText <= 30f){
			size_of_subText = 18f;
		}else if(size_of_subText > 30f && size_of_subText <= 32f){
			size_of_subText = 19f;
		}else if(size_of_subText > 32f && size_of_subText <= 35f){
			size_of_subText = 20f;
		}else if(size_of_subText > 35f && size_of_subText <= 38f){
			size_of_subText = 21f;
		}else if(size_of_subText > 38f && size_of_subText <= 41f){
			size_of_subText = 21.5f;
		}else if(size_of_subText > 41f && size_of_subText <= 44f){
			size_of_subText = 22f;
		}else if(size_of_subText > 44f && size_of_subText <= 47f){
			size_of_subText = 23f;
		}else if(size_of_subText > 47f && size_of_subText <= 50f){
			size_of_subText = 25f;
		}else if(size_of_subText > 50f && size_of_subText <= 53f){
			size_of_subText = 26f;
		}else if(size_of_subText > 53f && size_of_subText <= 56f){
			size_of_subText = 27f;
		}else if(size_of_subText > 56f && size_of_subText <= 59f){
			size_of_subText = 28f;
		}else if(size_of_subText > 59f){
			size_of_subText = 30f;
		}

		mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_subText);

		return mainSubText_View;
	}

	@Override
	public boolean onCheckLogicForDisplay() {
		return checkForDisplayLogic();
	}

	/**
	 * Reports only whether display rules exist, true for a non-null, non-empty list; it does not
	 * evaluate them.
	 */
	public boolean checkForDisplayLogic(){
		//Method to check whether the current field has display logic or not.
		if(mDisplayLogicList != null){
			if(mDisplayLogicList.size() > 0){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Evaluates the display logic of this field against the data of the other fields.
	 * @return false when the display conditions are not met
	 */
	public boolean checkForDisplayLogicValue(){
			// Rule data is gathered below into parallel lists indexed like mDisplayLogicList, and
			// into maps from choice id, field id and option id to action code. Because these are
			// HashMap keys, a repeated id keeps only the last rule's action, and null option ids
			// share one key.
			HashMap<String, String> compareValueWithPreMongifiedChoiceId = new HashMap<>();
			HashMap<String, String> compareValueWithPreMongifiedChoiceId2 = new HashMap<>();
			HashMap<String, String> compareValueWithRefValue = new HashMap<>();
			List<String> fieldId = new ArrayList<>();
			List<String> actionTaken = new ArrayList<>();
			List<String> choiceId = new ArrayList<>();
			List<String> refValue = new ArrayList<>();
			List<String> optionId = new ArrayList<>();

			List<List<Integer>> convertedExpression = new ArrayList<>();
			List<Integer> s = new ArrayList<>();
			boolean hasSingleValue = false, singleItemValueAO = false, singleItemValueCA = false, isSublistDataEven = false, isOdd = false;
			boolean isSingleValueForSublist = false;

			/**
			 * Check for the expression
			 */
			if (mDisplayLogicExpression != null) {
				// A one-character expression takes the single-rule path. A null expression leaves
				// convertedExpression empty, which skips every evaluation path and ends in true
				// once other fields' data exists.
				if (mDisplayLogicExpression.length() == 1) {
					hasSingleValue = true;
				} else {
					isOdd = false;
					convertedExpression = Util.convertExpression(mDisplayLogicExpression);
					Log.d("ConvertedExpression", "" + convertedExpression.toString());
				}
			} else {
				isOdd = false;
				hasSingleValue = false;
			}

			/**
			 * Iterate through the ArrayList of Integers : check the list of integers has any single item || Check for different Field IDs in a list of integers
			 */
			List<List<Integer>> sublist = new ArrayList<>();
			// Classifies the parsed groups. With several groups, isOdd is set, and
			// isSublistDataEven marks that at least one group holds more than one index, so
			// [[1],[2,3]] goes to the per-group path and [[1],[2]] to the all-rules path. A single
			// group such as [[1,2]] is flattened into s and sets isSingleValueForSublist, which
			// selects the code-keyed path.
			if (convertedExpression != null) {
				if (convertedExpression.size() > 0) {
					if (convertedExpression.size() > 1) {
						for (int i = 0; i < convertedExpression.size(); i++) {
							Log.d("ConvertedExpression:", "" + convertedExpression.get(i));

							if (convertedExpression.get(i).size() > 1) {
								isSublistDataEven = true;
							}
						}

						isOdd = true;
					} else {
						isSublistDataEven = false;
						for (int i = 0; i < convertedExpression.size(); i++) {
							for (int j = 0; j < convertedExpression.get(i).size(); j++) {
								s.add(convertedExpression.get(i).get(j));
								Log.d("ConvertedExpression:", "" + convertedExpression.get(i).get(j));
								isSingleValueForSublist = true;
							}
						}
						isOdd = false;
					}
				}
			}

			//Get the JSON Array (Other field data) from the screen layouts or the activity
			JSONArray response = null;
			boolean isMultipleScreens = false;

			// Other fields' data comes from ScreenLayouts in multi-screen mode and otherwise from
			// the context, which must then be a FeedbackFormActivity.
			if(PreferenceManager.getInstance().getBoolean("is_multiple_screen")){
				isMultipleScreens = true;
				response = screenLayouts.getDataToCheckForDisplayLogic();
			}else{
				isMultipleScreens = false;
				response = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
			}


			//Check for pre-mongified field id and it's selected choice id.
			if (response != null) {
				if (response.length() > 0) {
					Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
					String lastFieldId = "";
					if (mDisplayLogicList != null) {
						if (mDisplayLogicList.size() > 0) {
							// lastFieldId ends as the last rule's field id, and the single-rule FL
							// and NF checks use it. optionId skips null ids, so unlike the other
							// lists it may be shorter and not index-aligned with the rules.
							for (int i = 0; i < mDisplayLogicList.size(); i++) {
								lastFieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
								actionTaken.add(mDisplayLogicList.get(i).getmActionTaken());
								choiceId.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
								refValue.add(mDisplayLogicList.get(i).getmRefValue());
								if (mDisplayLogicList.get(i).getmOptionId() != null) {
									optionId.add(mDisplayLogicList.get(i).getmOptionId());
								}

								fieldId.add(lastFieldId);

								compareValueWithPreMongifiedChoiceId.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
								compareValueWithPreMongifiedChoiceId2.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
								compareValueWithRefValue.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());
							}
						}
					}

					List<String> otherFieldId = new ArrayList<>();
					List<String> otherFieldValue = new ArrayList<>();
					//kept across iterations: a value that is not parsed reuses the previous one
					String singleItemOtherFieldValue = "";
					//Populating ArrayList<String> with Field ID and Field Value from OtherField JSONArray
					for (int i = 0; i < response.length(); i++) {
						List<String> temp = new ArrayList<>();
						JSONObject object = null;
						try {
							object = response.getJSONObject(i);

							String curFId = object.getString("FieldId");

							// Each entry's FieldValue is reduced to comparable tokens. A value
							// with "-" keeps the part after the first dash ("3-abc" gives "abc",
							// "a-b-c" gives "b"), while "abc-" splits to one part and keeps the
							// carried value. A value with "," adds the carried single value and
							// then its pieces, so "x,y" after an earlier "abc" adds "abc", "x" and
							// "y". Any other value is used whole.
							if(object.getString("FieldValue").contains("-")){
								String [] arr = object.getString("FieldValue").split("-");
								if(arr.length >= 2){
									singleItemOtherFieldValue = arr[1];
								}
							}else if(object.getString("FieldValue").contains(","))
								temp.addAll(Arrays.asList(object.getString("FieldValue").split(",")));
							else
								singleItemOtherFieldValue = object.getString("FieldValue");

							// otherFieldId gets one id per entry, while otherFieldValue can gain
							// several tokens per entry, so the two lists are not index-aligned.
							otherFieldId.add(curFId);
							otherFieldValue.add(singleItemOtherFieldValue);

							if(temp.size() > 0){
								otherFieldValue.addAll(temp);
							}


						} catch (JSONException e) {
							// Every entry must carry FieldId and FieldValue; a missing key ends
							// the whole check with a RuntimeException.
							throw new RuntimeException(e);
						}

					}

					/**
					 * Expression with a single item
					 */
					if (hasSingleValue == true) {
						// Single-rule path: the first rule whose code has a case decides. SL
						// returns true when the first rule's choice id is absent from the tokens,
						// and NS when it is present. EQ returns true when the first non-null
						// option id is absent, and NEQ when it is present; an empty optionId list
						// lets both fall through. FL returns true when lastFieldId is not filled,
						// and NF when it is. If no rule decides, the result is true.
						for (int i = 0; i < mDisplayLogicList.size(); i++) {
							if (checkActionType(actionTaken.get(i)).contains("compareValueWithPreMongifiedChoiceId")) { //Validation Type : 1 (Checks for Choice ID of current choice with selected choice ID)
								for (String k : choiceId) {
									switch (actionTaken.get(i)) {
										case "SL":

											if (!otherFieldValue.contains(k)) {
												return true;
											} else {
												return false;
											}

										case "NS":

											if (!otherFieldValue.contains(k)) {
												return false;
											} else {
												return true;
											}

										default:
											break;
									}
								}
							}

							if (checkActionType(actionTaken.get(i)).contains("compareValueWithRefValue")) { //Validation Type : 2 (Checks for OptionID of options)
								Log.d("LogicDisplay", mDisplayLogicList.toString());
								Log.d("JSONArray:", response.toString());
								switch (actionTaken.get(i)) {
									case "EQ":

										for (String k : optionId) {
											if (!otherFieldValue.contains(k)) {
												return true;
											} else {
												return false;
											}
										}
										break;


									case "NEQ":
										for (String k : optionId) {
											if (!otherFieldValue.contains(k)) {
												return false;
											} else {
												return true;
											}
										}
										break;

									case "FL":
										if (isMultipleScreens) {
											if (!screenLayouts.checkIsValueFilled(lastFieldId)) {
												return true;
											} else {
												return false;
											}
										} else {
											if (!((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId)) {
												return true;
											} else {
												return false;
											}
										}

									case "NF":
										if (isMultipleScreens) {
											if (!screenLayouts.checkIsValueFilled(lastFieldId)) {
												return false;
											} else {
												return true;
											}
										} else {
											if (!((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId)) {
												return false;
											} else {
												return true;
											}
										}

									default:
										break;

								}
							}
						}
					}

					/**
					 * Expression with more than one item
					 */
					else {
						// Code-keyed maps: each action code keeps a single boolean, so two rules
						// with the same code write the same entry.
						HashMap<String, Boolean> andConditionsFor = new HashMap<>();
						HashMap<String, Boolean> orConditionsFor = new HashMap<>();

						// Single-group path: each rule runs the matching helper over all rules in
						// the relevant map, not just itself, and stores the outcome under its
						// code. The result is true when any stored outcome is true, and also when
						// none was stored. For example, {SL: false, EQ: true} gives true, while
						// {SL: false} gives false.
						if (isSingleValueForSublist) {
							for (int i = 0; i < mDisplayLogicList.size(); i++) {

								if (checkActionType(actionTaken.get(i)).contains("compareValueWithPreMongifiedChoiceId")) { //Validation Type : 1 (Checks for Choice ID of current choice with selected choice ID)
									//Dynamic switch case for displayLogic
									switch (actionTaken.get(i)) {
										case "SL":

											if (checkANDConditionForSLNS(compareValueWithPreMongifiedChoiceId, otherFieldValue)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("SL", singleItemValueAO);
											break;

										case "NS":

											if (checkANDConditionForSLNS(compareValueWithPreMongifiedChoiceId, otherFieldValue)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("NS", singleItemValueAO);
											break;
									}
								}


								if (checkActionType(actionTaken.get(i)).contains("compareValueWithRefValue")) { //Validation Type : 2 (Checks for OptionID of options)
									switch (actionTaken.get(i)) {
										case "EQ":
											if (checkAndConditionEQNEQ(compareValueWithRefValue, otherFieldValue)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("EQ", singleItemValueAO);
											break;

										case "NEQ":
											if (checkAndConditionEQNEQ(compareValueWithRefValue, otherFieldValue)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("NEQ", singleItemValueAO);
											break;

										case "FL":

											if (checkAndConditionFLNF(isMultipleScreens, compareValueWithPreMongifiedChoiceId2, otherFieldId)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("FL", singleItemValueAO);
											break;

										case "NF":

											if (checkAndConditionFLNF(isMultipleScreens, compareValueWithPreMongifiedChoiceId2, otherFieldId)) {
												singleItemValueAO = true;
											} else {
												singleItemValueAO = false;
											}

											andConditionsFor.put("NF", singleItemValueAO);
											break;
									}
								}

							}

							singleItemValueAO = true;
							for (Map.Entry<String, Boolean> entry : andConditionsFor.entrySet()) {
								if (entry.getValue()) {
									Log.d("ANDCondition failed", "" + entry.getValue());
									singleItemValueAO = true;
									break;
								} else {
									Log.d("ANDCondition passed", "" + entry.getValue());
									singleItemValueAO = false;
								}
							}

							return singleItemValueAO;
						}

						// Per-group path, for several groups where at least one holds more than
						// one index. Group values are 1-based, so the value 2 reads
						// mDisplayLogicList.get(1).
						if (isOdd == true) {
							if (isSublistDataEven) {
								if (convertedExpression.size() > 1) { //  checks the no of list items
									List<List<Integer>> tempConvertedExpression = new ArrayList<>();

									for (List<Integer> integers : convertedExpression) {
										ArrayList<Integer> m = new ArrayList<>(integers);  // create new list elements
										tempConvertedExpression.add(m);
									}

									singleItemValueAO = true;
									for (List<Integer> curList : tempConvertedExpression) { // each group of the expression
										Log.d("Sublist: ", "" + curList);
										andConditionsFor.clear();
										boolean isActionTaken = false;

										for (int j = 0; j < curList.size(); j++) { // to run loop over sublist
											// Each rule in a group is checked on its own. SL is
											// true when its choice id is absent from the tokens
											// and NS when it is present; EQ when its option id is
											// absent and NEQ when it is present; FL when its field
											// is not filled and NF when it is filled.
											int curItem = curList.get(j) - 1; // retrieving sublist items

											Log.d("INDEX", "" + curItem);

											if (checkActionType(actionTaken.get(curItem)).contains("compareValueWithPreMongifiedChoiceId")) { //Validation Type : 1 (Checks for Choice ID of current choice with selected choice ID)
												//Dynamic switch case for displayLogic
												switch (actionTaken.get(curItem)) {
													case "SL":
														Log.d("FVl::", otherFieldValue.get(0).toString());

														if (checkActionType(actionTaken.get(curItem)).contains("compareValueWithPreMongifiedChoiceId")) {
															Log.d("FVlA::", choiceId.get(curItem));
															Log.d("FVlA::", otherFieldValue.toString());

															if (!otherFieldValue.contains(choiceId.get(curItem))) {
																isActionTaken = true;
															} else {
																isActionTaken = false;
															}
														}
														// Entries get random five-character keys instead of
														// the action code, so two rules with the same code
														// in one group both count.
														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;

													case "NS":
														if (checkActionType(actionTaken.get(curItem)).contains("compareValueWithPreMongifiedChoiceId")) {
															if (otherFieldValue.contains(choiceId.get(curItem))) {
																isActionTaken = true;
															} else {
																isActionTaken = false;
															}
														}
														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;
												}
											} else if (checkActionType(actionTaken.get(curItem)).contains("compareValueWithRefValue")) { //Validation Type : 2 (Checks for OptionID of options)
												switch (actionTaken.get(curItem)) {
													case "EQ":

														// Only this rule's own option id decides this entry.
														for (String m : Collections.singletonList(mDisplayLogicList.get(curItem).getmOptionId())) {
															if (!otherFieldValue.contains(m)) {
																isActionTaken = true;
															} else {
																isActionTaken = false;
															}
														}

														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;


													case "NEQ":
														for (String m : Collections.singletonList(mDisplayLogicList.get(curItem).getmOptionId())) {
															if (otherFieldValue.contains(m)) {
																isActionTaken = true;
															} else {
																isActionTaken = false;
															}
														}

														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;


													case "FL":
														// As with EQ and NEQ, only this rule's own field id
														// decides the entry.
														for (String m : Collections.singletonList(fieldId.get(curItem))) {
															if (isMultipleScreens) {
																if (!screenLayouts.checkIsValueFilled(m)) {
																	isActionTaken = true;
																} else {
																	isActionTaken = false;
																}
															} else {
																if (!((FeedbackFormActivity) context).checkIsValueFilled(m)) {
																	isActionTaken = true;
																} else {
																	isActionTaken = false;
																}
															}
														}

														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;


													case "NF":
														for (String m : Collections.singletonList(fieldId.get(curItem))) {
															if (isMultipleScreens) {
																if (!screenLayouts.checkIsValueFilled(m)) {
																	isActionTaken = false;
																} else {
																	isActionTaken = true;
																}
															} else {
																if (!((FeedbackFormActivity) context).checkIsValueFilled(m)) {
																	isActionTaken = false;
																} else {
																	isActionTaken = true;
																}
															}
														}

														andConditionsFor.put((UUID.randomUUID().toString().substring(0, 5)), isActionTaken);
														break;
												}
											}
										}

										// A group passes when any of its entries is true. A group
										// that adds no entries keeps the outcome of the previous
										// group, starting from true.
										for (Map.Entry<String, Boolean> entry : andConditionsFor.entrySet()) {
											if (entry.getValue()) {
												Log.d("ANDCondition failed", "" + entry.getValue());
												singleItemValueAO = true;
												break;
											} else {
												Log.d("ANDCondition passed", "" + entry.getValue());
												singleItemValueAO = false;
											}
										}

										// The first group with no true entry makes the whole check
										// false, and true is returned only when every group
										// passes. For [[1],[2,3]], a false rule 1 ends the check
										// at once.
										if (!singleItemValueAO) {
											return false;
										}
									}
								}
								return true;
							}

							// All-rules path, for several groups that each hold a single index:
							// each rule runs the matching helper over all rules and stores the
							// outcome under its code. The result is true only when every stored
							// outcome is true, and also when none was stored; for example, {SL:
							// true, FL: false} gives false.
							for (int i = 0; i < mDisplayLogicList.size(); i++) {
								if (checkActionType(actionTaken.get(i)).contains("compareValueWithPreMongifiedChoiceId")) { //Validation Type : 1 (Checks for Choice ID of current choice with selected choice ID)
									//Dynamic switch case for displayLogic
									switch (actionTaken.get(i)) {
										case "SL":

											if (checkORConditionForSLNS(compareValueWithPreMongifiedChoiceId, otherFieldValue)) {
												singleItemValueCA = true;
											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("SL", singleItemValueCA);
											break;

										case "NS":

											if (checkORConditionForSLNS(compareValueWithPreMongifiedChoiceId, otherFieldValue)) {
												singleItemValueCA = true;
											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("NS", singleItemValueCA);
											break;
									}
								}


								if (checkActionType(actionTaken.get(i)).contains("compareValueWithRefValue")) { //Validation Type : 2 (Checks for OptionID of options)
									switch (actionTaken.get(i)) {
										case "EQ":
											if (checkORConditionEQNEQ(compareValueWithRefValue, otherFieldValue)) {
												singleItemValueCA = true;
											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("EQ", singleItemValueCA);
											break;

										case "NEQ":
											if (checkORConditionEQNEQ(compareValueWithRefValue, otherFieldValue)) {
												singleItemValueCA = true;
											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("NEQ", singleItemValueCA);
											break;

										case "FL":

											if (checkORConditionFLNF(isMultipleScreens, compareValueWithPreMongifiedChoiceId2, otherFieldId)) {
												singleItemValueCA = true;
											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("FL", singleItemValueCA);
											break;

										case "NF":

											if (checkORConditionFLNF(isMultipleScreens, compareValueWithPreMongifiedChoiceId2, otherFieldId)) {
												singleItemValueCA = true;

											} else {
												singleItemValueCA = false;
											}

											orConditionsFor.put("NF", singleItemValueCA);
											break;
									}
								}

							}

							singleItemValueCA = true;
							for (boolean b : orConditionsFor.values()) {
								if (!b) {
									singleItemValueCA = false;
									break;
								} else {
									singleItemValueCA = true;
								}
							}

							return singleItemValueCA;
						}
					}
				} else {
					//Other field data is empty or null
					return true;
				}
			} else {
				//Other field data is empty or null
				return true;
			}

			//Default: condition is met
		return true;
	}

	/**
	 * Checks every SL and NS rule in the map, which is keyed by choice id. An NS rule counts true
	 * when its id is among the tokens, and an SL rule when it is not. The outer loop runs once per
	 * map value, so each rule is checked once for every rule sharing its code (two NS rules give
	 * four entries), which does not change the outcome. Returns true when any entry is true, and
	 * false when none was collected.
	 */
	private boolean checkANDConditionForSLNS(HashMap<String, String> compareValueWithPreMongifiedChoiceId, List<String> otherFieldValue) {

		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();

		for(String s : compareValueWithPreMongifiedChoiceId.values()){
			if(s.equalsIgnoreCase("NS")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId.entrySet()){
					if(entry.getValue().equals(s)){
						if(otherFieldValue.contains(entry.getKey())){
							behaviourOfConditions.add(true);
						}else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}else if(s.equalsIgnoreCase("SL")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(true);
                        }else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}
		}

		boolean retsult = false;

		for(Boolean b : behaviourOfConditions){
			if(b){
				retsult = true;
				break;
			}
		}

		behaviourOfConditions.clear();

		return retsult;
	}

	/**
	 * Same shape for FL and NF, keyed by field id, asking ScreenLayouts or the activity whether
	 * each field is filled. NF counts true when the field is filled, and FL when it is not.
	 */
	private boolean checkAndConditionFLNF(Boolean isMultipleScreens, HashMap<String, String> compareValueWithPreMongifiedChoiceId2, List<String> fields) {
		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();
		for(String s : compareValueWithPreMongifiedChoiceId2.values()){
			if(s.equalsIgnoreCase("NF") ){
				for(Map.Entry<String,String> entry1 : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry1.getValue().equals(s)){
						String k = entry1.getKey();

						if(isMultipleScreens){
							if(!screenLayouts.checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}else{
							if(!((FeedbackFormActivity) context).checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}
					}
				}
			}else if(s.equalsIgnoreCase("FL")){
				for(Map.Entry<String,String> entry1 : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry1.getValue().equals(s)){
						String k = entry1.getKey();

						if(isMultipleScreens){
							if(screenLayouts.checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}else{
							if(((FeedbackFormActivity) context).checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}
					}
				}
			}
		}

		//true when no condition was collected or any condition failed
		boolean retsult = true;

		for(Boolean b : behaviourOfConditions){
			if(b){
				retsult = true;
				break;
			}else{
				retsult = false;
			}
		}

		behaviourOfConditions.clear();
		return retsult;
	}

	/**
	 * EQ and NEQ version, keyed by option id: EQ counts true when the id is absent from the
	 * tokens, and NEQ when it is present.
	 */
	private Boolean checkAndConditionEQNEQ(HashMap<String, String> compareValueWithPreMongifiedChoiceId2, List<String> otherFieldValue) {
		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();

		for(String s : compareValueWithPreMongifiedChoiceId2.values()){
			if(s.equalsIgnoreCase("EQ")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
							behaviourOfConditions.add(true);
						}else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}else if(s.equalsIgnoreCase("NEQ")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(false);
                        }else{
                            behaviourOfConditions.add(true);
                        }

					}
				}
			}
		}

		//true when no condition was collected or any condition failed
		boolean retsult = true;

		for(Boolean b : behaviourOfConditions){
			if(b){
				retsult = true;
				break;
			}else{
				retsult = false;
			}
		}

		behaviourOfConditions.clear();

		if(!retsult){
			return false;
		}

		return true;
	}

	/**
	 * Collects the same per-rule tests as checkANDConditionForSLNS but requires all of them. It
	 * returns false at the first false entry and true otherwise, including when nothing was
	 * collected.
	 */
	private boolean checkORConditionForSLNS(HashMap<String, String> compareValueWithPreMongifiedChoiceId, List<String> otherFieldValue) {
		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();

		for(String s : compareValueWithPreMongifiedChoiceId.values()){
			if(s.equalsIgnoreCase("NS")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId.entrySet()){
					if(entry.getValue().equals(s)){
						if(otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(true);
                        }else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}else if(s.equalsIgnoreCase("SL")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(true);
                        }else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}
		}

		boolean retsult = true;

		for(Boolean b : behaviourOfConditions){
			if(!b){
				retsult = false;
				break;
			}
		}

		behaviourOfConditions.clear();
		return retsult;
	}

	/**
	 * Same FL and NF tests as checkAndConditionFLNF, but every collected entry must be true; an
	 * empty collection gives true.
	 */
	private boolean checkORConditionFLNF(Boolean isMultipleScreens, HashMap<String, String> compareValueWithPreMongifiedChoiceId2, List<String> fields) {
		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();
		for(String s : compareValueWithPreMongifiedChoiceId2.values()){
			if(s.equalsIgnoreCase("NF")){
				for(Map.Entry<String,String> entry1 : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry1.getValue().equals(s)){
						String k = entry1.getKey();

						if(isMultipleScreens){
							if(!screenLayouts.checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}else{
							if(!((FeedbackFormActivity) context).checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}
					}
				}
			}else if(s.equalsIgnoreCase("FL")){
				for(Map.Entry<String,String> entry1 : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry1.getValue().equals(s)){
						String k = entry1.getKey();

						if(isMultipleScreens){
							if(screenLayouts.checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}else{
							if(((FeedbackFormActivity) context).checkIsValueFilled(k)){
								behaviourOfConditions.add(false);
							}else{
								behaviourOfConditions.add(true);
							}
						}
					}
				}
			}
		}

		boolean retsult = true;

		for(Boolean b : behaviourOfConditions){
			if(!b){
				retsult = false;
				break;
			}
		}

		behaviourOfConditions.clear();
		return retsult;
	}

	/**
	 * Same EQ and NEQ tests as checkAndConditionEQNEQ, but every collected entry must be true; an
	 * empty collection gives true.
	 */
	private Boolean checkORConditionEQNEQ(HashMap<String, String> compareValueWithPreMongifiedChoiceId2, List<String> otherFieldValue) {
		List<Boolean> behaviourOfConditions = new ArrayList<>();

		behaviourOfConditions.clear();

		for(String s : compareValueWithPreMongifiedChoiceId2.values()){
			if(s.equalsIgnoreCase("EQ")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(true);
                        }else{
                            behaviourOfConditions.add(false);
                        }

					}
				}
			}else if(s.equalsIgnoreCase("NEQ")){
				for(Map.Entry<String,String> entry : compareValueWithPreMongifiedChoiceId2.entrySet()){
					if(entry.getValue().equals(s)){
						if(!otherFieldValue.contains(entry.getKey())){
                            behaviourOfConditions.add(false);
                        }else{
                            behaviourOfConditions.add(true);
                        }

					}
				}
			}
		}

		boolean retsult = true;

		for(Boolean b : behaviourOfConditions){
			if(!b){
				retsult = false;
				break;
			}
		}

		behaviourOfConditions.clear();

		if(!retsult){
			return false;
		}

		return true;
	}

	/**
	 * Sorts an action code into one of two families, which callers test with contains. SL and NS
	 * form the choice-id family, and the ten codes from EQ to LTE form the other, though the
	 * evaluator has cases only for EQ, NEQ, FL and NF. Any other code yields "", which matches
	 * neither family, and a null code makes the string switch throw NullPointerException.
	 */
	private String checkActionType(String s) {
		String actionType = "";

		switch (s){
			case "SL":
			case "NS":
				actionType = "compareValueWithPreMongifiedChoiceId";
				break;

			case "EQ":
			case "NEQ":
			case "LT":
			case "GT":
			case "FL":
			case "NF":
			case "CON":
			case "NCON":
			case "GTE":
			case "LTE":
				actionType = "compareValueWithRefValue";
				break;

			default:
				actionType = "";
				break;

		}

		return actionType;
	}

	/**
	 * Sorts both lists in place, which reorders the caller's lists. Whatever the sizes, it returns
	 * true as soon as an element of fields is missing from fields2, and false when every element
	 * is found or fields is empty.
	 */
	private boolean checkFieldList(List<String> fields, List<String> fields2) {

		boolean flag = false;

		Collections.sort(fields);
		Collections.sort(fields2);

		if(fields.size() == fields2.size()) {
            for (String f : fields) {
                if (!fields2.contains(f)) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
        }else{
            for (String f : fields) {
                if (!fields2.contains(f)) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
        }

		return flag;
	}

	/**
	 * Builds the same five keys as getFieldData, also reading FieldValue from the adapter first.
	 */
	public JSONObject getFieldDataForDisplayLogic(){
		if(adapter!=null){
			FieldValue = adapter.getFieldValue();
		}
		JSONObject json = new JSONObject();

		try {
			json.put("FieldId", FieldId);
			json.put("FieldName", FieldName);
			json.put("FieldValue",FieldValue);
			json.put("IsRating",field.getIsRating());
			json.put("FieldCategory", field.getFieldCategory());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Stops playback only when init built a video block.
	 */
	public void updateVideo(){
		if(uploadVideoClass!=null){
			uploadVideoClass.stopPlaying();
		}
	}

	/**
	 * Reads the id from the field on each call rather than from the FieldId copy.
	 */
	public String getFieldId(){
		return this.field.getFieldId();
	}


}
