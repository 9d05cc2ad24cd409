package com.renlerex.feedback.custom_views;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CheckBoxLayoutView extends LinearLayout implements
        OnSubmitButtonClickListener, OnSetIsValueEnteredListener,
        OnCheckLogicForDisplayLogic {

	private String fieldDisplayLayout= "";

    ArrayList<CheckBox> check_list = new ArrayList<CheckBox>();
	Context context;
	Field field;

	String surveyID;
	HashMap<String, String> field_output_map;

	/**
	 * Number of image options placed side by side in one row.
	 */
	private int numberOfImageCheckbox = 2;

	private float textfield_textsize = 18; // Default Size
	private String font_type;
	private String  FeedbackFormViewMode = "";
	private QuestionViewType questionViewType;
	private String baseImagePath;
	private ArrayList<FieldOption> options;
	boolean isOld;
	Animation animBlink;
	Style style_class;
	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

  /**
   * Used as pixels in setMargins; in double-column rows half goes above and half below each box.
   */
  private int margin_between_rows=25;
  LinearLayout.LayoutParams params;

  	/**
  	 * Builds one view per option and groups them into rows for the chosen style. context must be
  	 * an Activity because of the cast below. field, style_class and options must be non-null, and
  	 * field's string getters must not return null.
  	 */
  	private void initPicture()throws Exception {

		if((questionViewType.equals(QuestionViewType.checkbox) || questionViewType.equals(QuestionViewType.radio_button)) && field.getOptionHasImages().equalsIgnoreCase("1"))
		{

			Log.d("FontSize : ",""+textfield_textsize);
			// Option images leave less room for text, so the size shrinks by 10%; the default 18
			// becomes 16.2.
			textfield_textsize = textfield_textsize*0.90f;
			Log.d("FontSize : ",""+textfield_textsize);
		}
		// Seeds the "{{sequence}}" placeholder with an empty answer so it exists before any option
		// is chosen.
		field_output_map.put("{{"+field.getQuestionSequenceId()+"}}", "");

		this.setOrientation(LinearLayout.VERTICAL);


		this.setLayoutParams(params);

		options = field.getOptionValue().getFieldOption();

		// The reversal is done in place before the loop, so indexes, view ids and image file names
		// all follow the reversed order.
		if(field.isReverse())
		{
			Collections.reverse(options);
		}

		LinearLayout.LayoutParams ll_cb;
		ll_cb  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		ll_cb.gravity = Gravity.CENTER_VERTICAL;


		if (questionViewType.equals(QuestionViewType.radio_button) ) {

			if (isOld) {
				if (field.getOptionHasImages().equalsIgnoreCase("1")) {
					ll_cb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1);

					ll_cb.gravity = Gravity.CENTER_HORIZONTAL;
				} else if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {
					ll_cb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					ll_cb.weight = 1.0f;

					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						ll_cb.gravity = Gravity.START;
					} else {
						ll_cb.gravity = Gravity.LEFT;
					}

					ll_cb.setMargins(0, margin_between_rows / 2, 0, margin_between_rows / 2);
				} else {
					ll_cb.setMargins(0, 0, 0, 0);

					if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
						ll_cb.gravity = Gravity.START;
					} else {
						ll_cb.gravity = Gravity.LEFT;
					}
				}
			} else {

				// New style uses zero width with a weight, so the row divides its width by weight
				// and not by content.
				ll_cb = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll_cb.weight = 0.45f;
				ll_cb.gravity = Gravity.CENTER_HORIZONTAL;
			}
		}

		LinearLayout ll = new LinearLayout(context);


		// The cast fails with a ClassCastException for any non-Activity context.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		LinearLayout ll_left ,ll_right;

		// In a "double" layout each column is capped at a quarter of the screen width, otherwise
		// at half, minus the deviation dimen; 1080 px gives 270 or 540 before that subtraction.
		if (fieldDisplayLayout.equalsIgnoreCase("double")) {
			ll_left = new MaxWidthLinearLayout(context,(displaymetrics.widthPixels / 4) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
			ll_right = new MaxWidthLinearLayout(context, (displaymetrics.widthPixels / 4) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
		} else {
			ll_left = new MaxWidthLinearLayout(context,(displaymetrics.widthPixels / 2) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
			ll_right = new MaxWidthLinearLayout(context, (displaymetrics.widthPixels / 2) - (int) context.getResources().getDimension(R.dimen.MaxWidthLinearLayout_width_daviation));
		}

		// This is the number of options per row. It is computed once at i == 0 and reused for the
		// whole loop so every row splits the same way.
		int ALIGNED_OPTION = 1;


		for (int i = 0; i < options.size(); i++) {

			final CheckBox check_box;

			// The number of options per row is decided on the first option
			if (i == 0) {

				// On the "Android" screen type in portrait, this marks the field itself as
				// stacked. The check below then forces one option per row on every iteration, not
				// just this one.
				if(getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("portrait"))
				{
					field.setStacked(true);
					ALIGNED_OPTION = 1;
				}
				else
				{
					int tablet_width = Util.convertDpToPixel(60, context);

					// This compares raw pixel counts against 4. For example, a width of 1080 px at
					// density 2 gives a tablet_width of 120 px, so 960 exceeds 4 and a row holds 4
					// options. Differences of 3 or 4 give 2 options, and 2 or less gives 1.
					if(!getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("portrait") && displaymetrics.widthPixels - tablet_width <4)
					{
						ALIGNED_OPTION = 2;
					}
					else
					{
						if(displaymetrics.widthPixels - tablet_width > 4)
						{
							ALIGNED_OPTION = 4;

						}
						else if(displaymetrics.widthPixels - tablet_width <=2)
						{
							ALIGNED_OPTION = 1;

						}
						else
						{
							ALIGNED_OPTION = 2;

						}
					}

				}

			}

			// isStacked overrides the per-row count for every option, including a stacked flag set
			// on the field elsewhere.
			if(field.isStacked())
			{
				ALIGNED_OPTION = 1;
			}

			check_box = new CustomCheckBox(context);


			check_box.setLayoutParams(ll_cb);

			if (questionViewType.equals(QuestionViewType.radio_button) ) {

				if(field.isStacked())
				{
					ll_cb.weight = Constant.BUTTON_STACKED_WEIGHT;
				}
				else
				{
					// ll_cb is one LayoutParams object shared by every option box, so setting its
					// weight here changes all boxes already placed. With n options per row, each
					// box gets (1 - 0.02*(n-1))/n; for n = 4 that is (1 - 0.06)/4 = 0.235, and
					// four boxes plus three 0.02 spacers fill the row's weightSum of 1.0 exactly.
					ll_cb.weight = (1.0f - (0.02f*(ALIGNED_OPTION-1)))/ALIGNED_OPTION;
				}

				final ButtonStyle btnStyle = style_class.getButtonStyle();
				final String btnSlctdBackColor = btnStyle.getButtonSelectedColor();
				btnStyle.getButtonColor();

				if (field.getOptionHasImages().equalsIgnoreCase("1")) {

					// Image options start a new row every numberOfImageCheckbox options (i = 0, 2,
					// 4 with the default 2).
					if (i % numberOfImageCheckbox == 0) {

						ll = new LinearLayout(context);
						LinearLayout.LayoutParams tempLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							tempLLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
						}


						ll.setLayoutParams(tempLLayoutParams);

						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							ll.setGravity(Gravity.CENTER_HORIZONTAL);
						}

						ll.setOrientation(LinearLayout.HORIZONTAL);
						if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
						{
							// In landscape a leading blank view balances the trailing one added
							// after each image box.
							ll.addView(getblankLayoutSomethingimageCheckbox());
						}
						addView(ll);

						// Bottom padding goes only on rows that have another row after them. With
						// 5 options, the row at i = 2 gets it (5 > 4) and the row at i = 4 does
						// not (5 > 6 is false).
						if(options.size()>(numberOfImageCheckbox+i)) {
							ll.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.image_checkbox_wrapper_ll_margin) * 2);
						}
					}

				}
				else
				{
					if(isOld)
					{
						if (field.getButtonType().equalsIgnoreCase("doubleColumn"))
						{
							// The double-column container and its two columns are attached once,
							// at the first option; later options only go into ll_left or ll_right.
							if(i==0)
							{
								ll = new LinearLayout(context);
								LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								LinearLayout.LayoutParams ll_cbtemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								ll_cbtemLayout.gravity= Gravity.CENTER_HORIZONTAL;

								if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
									ll_cbtemLayout.setMarginEnd((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin));
								}else {
									ll_cbtemLayout.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0);
								}

								LinearLayout.LayoutParams ll_cbtemLayout2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								ll_cbtemLayout2.gravity= Gravity.CENTER_HORIZONTAL;
								ll_cbtemLayout2.setMargins((int) context.getResources().getDimension(R.dimen.doublecolumn_left_right_ll_margin), 0, 0, 0);

								if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
								{
									tempParams.gravity = Gravity.CENTER_HORIZONTAL;
								}


								ll_left.setLayoutParams(ll_cbtemLayout);
								ll_right.setLayoutParams(ll_cbtemLayout2);

								ll_left.setOrientation(LinearLayout.VERTICAL);
								ll_right.setOrientation(LinearLayout.VERTICAL);


								ll.setLayoutParams(tempParams);
								ll.setOrientation(LinearLayout.HORIZONTAL);
								if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
								{
									ll.setGravity(Gravity.CENTER_HORIZONTAL);
								}

								ll.addView(ll_left);
								ll.addView(ll_right);



								addView(ll);
							}
						}


					}
				}



				if (field.getOptionHasImages().equalsIgnoreCase("1")) {

					//Image Checkbox
					final CustomLinearLayoutView checkbox_wrapper = new CustomLinearLayoutView(context);
					checkbox_wrapper.setMinimumHeight(1);



					LinearLayout.LayoutParams lp;
					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							lp = new LinearLayout.LayoutParams((int) (((0.8) * (double) context.getResources().getDimension(R.dimen.image_checkbox_width))), LinearLayout.LayoutParams.MATCH_PARENT);
						}
						else
						{
							lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width_small), LinearLayout.LayoutParams.MATCH_PARENT);
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							lp = new LinearLayout.LayoutParams((int) (((0.8) * (double) context.getResources().getDimension(R.dimen.image_checkbox_width))), LinearLayout.LayoutParams.MATCH_PARENT);
						}
						else
						{
							lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LinearLayout.LayoutParams.MATCH_PARENT);
						}

					}
					else
					{
						lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LinearLayout.LayoutParams.MATCH_PARENT);
					}


					final LinearLayout image_checkbox = new LinearLayout(context);

					LinearLayout.LayoutParams image_checkbox_linearLayout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					image_checkbox.setGravity(Gravity.RIGHT);
					image_checkbox.setOrientation(LinearLayout.HORIZONTAL);
					image_checkbox.setLayoutParams(image_checkbox_linearLayout_param);

					LinearLayout image_checkbox_secondry_linearLayout = new LinearLayout(context);
					image_checkbox_secondry_linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					image_checkbox_secondry_linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					image_checkbox_secondry_linearLayout.setGravity(Gravity.RIGHT);

					checkbox_wrapper.setLayoutParams(lp);

					if(isOld) {
						checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(style_class.getFontColor_Value()), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin)));
					}else
					{
						checkbox_wrapper.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
					}
					checkbox_wrapper.setOrientation(LinearLayout.VERTICAL);

					if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						checkbox_wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
					}


					// View ids come from the numeric field id plus a fixed offset and the option
					// index; field id "12" at i = 0 gives 8900. parseInt throws on a non-numeric
					// field id. The wrapper (8888), symbol (7777) and badge (6666) ids of one
					// field stay distinct only while i is below 1111.
					checkbox_wrapper.setId((Integer.parseInt(field.getFieldId()) + 8888) + i);
					checkbox_wrapper.setPadding((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),

							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin),
							(int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));


					LinearLayout image_ll = new LinearLayout(context);

					ImageView image_ap = new ImageView(context);

					LinearLayout.LayoutParams view_params_ll;
					LinearLayout.LayoutParams view_params_image;
					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}
						else
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width_small))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						    view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width_small))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						}else
						{
							view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						}

					}
					else
					{
						view_params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
						view_params_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((int) (context.getResources().getDimension(R.dimen.image_checkbox_width))) - (((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin))*2));
					}

					view_params_image.gravity = Gravity.CENTER;
					view_params_ll.gravity = Gravity.CENTER;

					image_ll.setLayoutParams(view_params_ll);

					image_ll.setOrientation(LinearLayout.VERTICAL);
					image_ll.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));

					image_ap.setScaleType(ImageView.ScaleType.FIT_XY);
					image_ap.setAdjustViewBounds(true);

					image_ap.setLayoutParams(view_params_image);

					// ImageLoader is a process-wide singleton, so it is configured only on first
					// use and later fields reuse that configuration.
					ImageLoader imageLoader = ImageLoader.getInstance();
					ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();

					if(!imageLoader.isInited())
					{
						imageLoader.init(config);
					}

					new DisplayImageOptions.Builder().showStubImage(R.drawable.add_option_image11).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

					// The image file name is field id + the option id up to its first '-' + "_" +
					// the current survey id + ".png". Field 12, option "34-ab" and survey 56 give
					// "1234_56.png" under baseImagePath.
					imageLoader.displayImage("file://" + baseImagePath + "/" + field.getFieldId() + this.options.get(i).getFieldOptionId().split("-")[0] + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity + ".png", image_ap);

					LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					text_params.gravity = Gravity.CENTER_HORIZONTAL;

					LinearLayout checkboxtext_layout = new LinearLayout(context);
					checkboxtext_layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					checkboxtext_layout.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
					checkboxtext_layout.setGravity(Gravity.RIGHT);


					FrameLayout fl = new FrameLayout(context);
					fl.setLayoutParams(new LinearLayout.LayoutParams(MaxWidthLinearLayout.LayoutParams.MATCH_PARENT, MaxWidthLinearLayout.LayoutParams.MATCH_PARENT));

					FrameLayout fl2 = new FrameLayout(context);
					fl2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

					final TextView checkboxtextViewSymbol = new TextView(context);

					final CustomFramLayoutForRadioWithImage fl3 = new CustomFramLayoutForRadioWithImage(context);
					fl3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

					fl2.setId((Integer.parseInt(field.getFieldId()) + 6666) + i);

					// The badge frame is turned a quarter turn counter-clockwise.
					fl2.setRotation(-90f);

					fl3.setGravity(Gravity.RIGHT);
					fl2.setBackground(context.getResources().getDrawable(R.drawable.image_check_box_badge_drawable));

					refreshLayerDrawable(fl2);


					LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(MaxWidthLinearLayout.LayoutParams.WRAP_CONTENT, MaxWidthLinearLayout.LayoutParams.WRAP_CONTENT);


					text_params.gravity = Gravity.RIGHT;
					checkboxtextViewSymbol.setLayoutParams(params100);

					checkboxtextViewSymbol.setGravity(Gravity.RIGHT);
					checkboxtextViewSymbol.setText(getResources().getString(R.string.tick_mark_for_check_box));

					if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						else
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size_small));
						}
					}
					else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
						if(surveyID.equalsIgnoreCase("12730"))
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}
						else
						{
							checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
						}

					}
					else
					{
						checkboxtextViewSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.image_checkbox_check_symbol_size));
					}


					// The tick glyph starts transparent and only becomes visible when a click
					// gives it the selected font colour.
					checkboxtextViewSymbol.setTextColor(ContextCompat.getColor(context,android.R.color.transparent));
					Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
					checkboxtextViewSymbol.setTypeface(font);

					checkboxtextViewSymbol.setId(Integer.parseInt(field.getFieldId()) + 7777 + i);

					final LinearLayout wrapperLL = checkbox_wrapper;
					final FrameLayout finalFl1 = fl2;
					final CheckBox finalCheck_box1 = check_box;

					// The click acts only while the hidden box is enabled and still unchecked, so
					// a second click never undoes a selection here. This listener changes no check
					// state itself; it only animates, selects the wrapper and, for old style,
					// recolours the badge and tick.
					checkbox_wrapper.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {

							if (finalCheck_box1.isEnabled() && !finalCheck_box1.isChecked()) {
								wrapperLL.startAnimation(animBlink);
								wrapperLL.setSelected(true);

								if(isOld) {
									try {
										LayerDrawable ld = (LayerDrawable) finalFl1.getBackground();


										RotateDrawable toptriangle = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
										RotateDrawable toptriangle2 = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
										GradientDrawable gd = (GradientDrawable) toptriangle.getDrawable();
										gd.setColor(Color.parseColor(btnSlctdBackColor));

										GradientDrawable gd2 = (GradientDrawable) toptriangle2.getDrawable();
										gd2.setColor(Color.parseColor(btnSlctdBackColor));

										wrapperLL.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.parseColor(btnSlctdBackColor), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1));

										checkboxtextViewSymbol.setTextColor(Color.parseColor(btnStyle.getButtonSelectedFontColor()));

									} catch (Exception e) {
										// If the selected colour cannot be parsed or the badge
										// layers are not the expected drawable types, this falls
										// back to a white frame, transparent triangles and a black
										// tick.
										wrapperLL.setBackground(new ButtonDrawableTemplates().getDrawableforImageCheckBox(Color.WHITE, (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1));
										style_class.getButtonStyle().getButtonSelectedColor();

										LayerDrawable ld = (LayerDrawable) finalFl1.getBackground();


										RotateDrawable toptriangle = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id);
										RotateDrawable toptriangle2 = (RotateDrawable) ld.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
										GradientDrawable gd = (GradientDrawable) toptriangle.getDrawable();
										gd.setColor(ContextCompat.getColor(context,android.R.color.transparent));

										GradientDrawable gd2 = (GradientDrawable) toptriangle2.getDrawable();
										gd2.setColor(ContextCompat.getColor(context,android.R.color.transparent));
										checkboxtextViewSymbol.setTextColor(Color.BLACK);
									}
								}
							}
						}
					});

					// The real CheckBox is shrunk to 1x1 px. The surrounding wrapper takes the
					// clicks, and the box stays in the tree only to carry state.
					check_box.setHeight(1);
					check_box.setWidth(1);


					if(isOld) {

						image_ll.addView(image_ap);
					}else
					{
						image_ll.addView(image_ap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					}

					fl3.addView(fl);
					fl.addView(fl2);

					checkboxtext_layout.addView(checkboxtextViewSymbol);
					fl.addView(checkboxtext_layout);

					image_checkbox_secondry_linearLayout.addView(fl3);
					image_checkbox.addView(image_checkbox_secondry_linearLayout);

					if(isOld) {
						checkbox_wrapper.addView(image_checkbox);
						checkbox_wrapper.addView(image_ll);
						checkbox_wrapper.addView(check_box);
					}else {
						checkbox_wrapper.addView(image_checkbox,new LinearLayout.LayoutParams(1, 1));
						checkbox_wrapper.addView(image_ll);
						checkbox_wrapper.addView(check_box,new LinearLayout.LayoutParams(1, 1));
					}

					ll.addView(checkbox_wrapper);
					ll.addView(getblankLayoutSomethingimageCheckbox());
				}


				else
				{

					if(isOld) {
						if (field.getButtonType().equalsIgnoreCase("doubleColumn")) {

							int index = i;

							check_box.setGravity(Gravity.CENTER_VERTICAL);


							// Even indexes fill the left column and odd ones the right, so options
							// 0, 2, 4 read down the left.
							if(index%2==0 )
							{
								ll_left.addView(check_box);
							}
							else
							{
								ll_right.addView(check_box);
							}

						}
					}
				}

				if(isOld) {
					check_box.setBackgroundResource(android.R.color.transparent);
					check_box.setButtonDrawable(android.R.color.transparent);
				}else
				{
					check_box.setBackgroundResource(android.R.color.transparent);
					check_box.setButtonDrawable(android.R.color.transparent);
				}

				// Every option box in this branch is tagged as "radio_button" regardless of how it
				// is laid out.
				check_box.setTag(R.id.checkboxlayoutID, "radio_button");
				check_box.setFocusableInTouchMode(true);

				if(isOld) {
					check_box.setGravity(Gravity.CENTER_VERTICAL);
				}else
				{
					check_box.setGravity(Gravity.CENTER_VERTICAL);
				}

				if(isOld) {
					if (
							!field.getButtonType().equalsIgnoreCase("doubleColumn")
									&& !field.getOptionHasImages().equalsIgnoreCase("1")
					) {
						addView(check_box);

						// A blank gap of margin_between_rows goes between options but not after
						// the last one.
						if(i<options.size()-1)
						{
							addView(getblankLayoutSomething(margin_between_rows));
						}
					}
				}else
				{
					if(!field.getOptionHasImages().equalsIgnoreCase("1"))
					{

						check_box.setLayoutParams(ll_cb);

						if(!isOld) {
							check_box.setPadding((int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
									(int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
							check_box.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
						}

						// Each new row is attached before its later boxes are added. A blank
						// layout follows it at once, so row spacing stays correct even for a
						// partly filled last row.
						if((i)%ALIGNED_OPTION ==0 )
						{
							ll = new LinearLayout(context);
							ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							ll.setWeightSum(1.0f);
							ll.setOrientation(LinearLayout.HORIZONTAL);

							if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
							{
								ll.setGravity(Gravity.CENTER);
							}

							addView(ll);
							ll.addView(check_box);
							addView(getblankLayout());
						}
						else
						{
							// Every box after the first in a row is preceded by a 0.02-weight
							// spacer. This matches the 0.02*(n-1) taken off in the weight formula,
							// so the spacer width and that formula must change together.
							ll.addView(getBlankFrameLayout(0.02f));
							ll.addView(check_box);
						}

					}

				}
			}
			// check_list holds every option's box in option order, whether or not it was attached
			// to a parent above.
			check_list.add(check_box);
		}

		setImageView();

	}









}
