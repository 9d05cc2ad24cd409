package com.renlerex.feedback.custom_views;
import Utils.TemplateDrawable;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawable;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import com.renlerex.feedback.serverdetailsdata.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the views for one survey screen inside a LinearLayout. The three public flags are set
 * from the screen's fields before any field view is created.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {

   public boolean IsScreenHaveMoreThanOneFields, IsScreenHavemandatoryFields, IsScreenHaveSingleFieldWhichIsSingleSelection;
    CustomScrollView screen_scroll_view;
    ArrayList<View> views = new ArrayList<>();
    String surveyID;
    private Context context;
    private Screen screen_data;
    private String LangCode;
    private int screenSequenceOrder;
    private ArrayList<RatingScale> ratingScales;
    private String staffLogin;
    private boolean showIntroPage;
    private Style style;
    private ArrayList<Server> Servers;
    /**
     * Every input view type listed here uses the same rule: true when the field has no display
     * logic, or when checkNFNS holds for it. Any view type not listed, such as a plain button,
     * returns false.
     */
    private boolean checkDisplayLogicInitState(View view, Field field) {
        if(view instanceof CheckBoxLayoutView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(), field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomDropDownView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof RatingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomSliderView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomPhoneNumberInputView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof DatePickerView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomLayoutEditTextFeedbackForm){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof RankingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof BoxRankingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomCameraView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomAutoCompleteTextViewLayout){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(), field.getmDisplayLogicExpression());
        }
        else return false;
    }

    // True when a short, non-"and" logic list contains an "NF" or "NS" action.
    private boolean checkNFNS(List<DisplayLogic> checkAction, String  expr) {
        // The size and expression tests do not depend on i, so three or more entries, or an
        // expression containing "and" (a case-sensitive substring test), always give false. An
        // empty list also gives false.
        boolean res = false;
        for (int i = 0; i < checkAction.size(); i += 1) {
            // Because of short-circuiting, expr is read only when the list has fewer than three
            // entries. A null expr therefore throws only in that case.
            if (checkAction.size() < 3 && !expr.contains("and") && (checkAction.get(i).getmActionTaken().contains("NF") || checkAction.get(i).getmActionTaken().contains("NS"))) {
                res = true;
                break;
            }
        }
        return res;
    }
    HashMap<String,String> field_output_map;
    TemplateDrawable templateDrawable;
    private ViewGroup.MarginLayoutParams params,params2;


    private int heightOfLayout=0;
    private float textfield_textsize=18f,lable_textsize=21f;
    private int text_size_deduction_factor=25;
    public int getScreenSequenceOrder() {
        return (screenSequenceOrder);
    }

    public void setScreenSequenceOrder(int screenSequenceOrder) {
        this.screenSequenceOrder = screenSequenceOrder;
    }

    /**
     * Requires views to hold at least as many entries as the screen has fields, in the same order.
     * views.get(i) throws IndexOutOfBoundsException otherwise.
     */
    private  void checkForDisplayLogicList() {
        ArrayList<Field> fields = screen_data.getFields();
        for(int i = 0; i<fields.size(); i+=1){
            View view = views.get(i);
            boolean b = checkDisplayLogicInitState(view, fields.get(i));
            // A true result passes false to setVisibilityState, and a false result passes true.
            if(b){
                setVisibilityState(view, false);
            }else {
                setVisibilityState(view,true);
            }


        }
    }

    private void initializeLayoutDoubleColumn() {
        ArrayList<Field> fields = screen_data.getFields();
        // These flags are computed before the loop because IsScreenHaveMoreThanOneFields is passed
        // into most field view constructors below.
        IsScreenHaveMoreThanOneFields = this.IsScreenHaveMoreThanOneFields(fields);
        IsScreenHavemandatoryFields = this.isScreenHavemandatoryFields(fields);
        IsScreenHaveSingleFieldWhichIsSingleSelection = this.IsScreenHaveSingleFieldWhichIsSingleSelection(fields);
        boolean isSingleLayout=false;
        LinearLayout.LayoutParams param_child;

        screen_scroll_view=new CustomScrollView(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(-1,-2);
        params1.gravity=Gravity.CENTER_VERTICAL;
        screen_scroll_view.setLayoutParams(params1);
        screen_scroll_view.setScrollbarFadingEnabled(false);
        LinearLayout container_ll=new LinearLayout(context);
        container_ll.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        container_ll.setOrientation(VERTICAL);
        // getDimension returns pixels as a float, and the cast truncates it, so 16.75 becomes 16.
        container_ll.setPadding((int) context.getResources().getDimension(R.dimen.left_right_field_margin),0,(int) context.getResources().getDimension(R.dimen.left_right_field_margin),0);
        param_child=new LinearLayout.LayoutParams(-2,0);
        param_child.gravity=Gravity.CENTER_HORIZONTAL;
        // This first row is never added to container_ll. It has no children, so the first field
        // always replaces it with a new row.
        LinearLayout ll2=new LinearLayout(context);
        for(int i=0;i<fields.size();i++) {
            // Start a new row when the current one is empty or full, or for single-layout fields
            if(ll2.getChildCount() == 0 || ll2.getChildCount() == 2 || isSingleLayout || fields.get(i).getDisplayLayout().equalsIgnoreCase("single")) {
                ll2 = new LinearLayout(context);
                ll2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                ll2.setOrientation(HORIZONTAL);
                // A "single" field gets a row of its own. The flag also pushes the next field onto
                // a new row, even though this row holds only one child.
                if(fields.get(i).getDisplayLayout().equalsIgnoreCase("single")){
                    isSingleLayout=true;
                }else{
                    // Rows for other fields hold at most two children. With weightSum 1.0, the
                    // children's layout weights are read as fractions of the row width.
                    ll2.setWeightSum(1.0f);
                    isSingleLayout=false;
                }
                container_ll.addView(ll2);
            }
            // A type that matches no branch adds nothing, so the row's child count does not
            // advance for that field.
            String FType = fields.get(i).getFieldType();
            String field_name=fields.get(i).getFieldName();

            Field Field= fields.get(i);

            if(FType.equalsIgnoreCase("single_line_text")){
                // Each field gets its own copy of the params. Because params is typed as
                // MarginLayoutParams, the copy takes width, height and margins, and its weight
                // starts at 0.
                ll2.addView(getTextView(Field,new LinearLayout.LayoutParams(this.params),style,true,lable_textsize,textfield_textsize));

            }else if(FType.equalsIgnoreCase("heading")){
                ll2.addView(getTextViewHeading(Field,new LinearLayout.LayoutParams(this.params),style,true, lable_textsize,textfield_textsize));

            }
            else if(FType.equalsIgnoreCase("textbox")){
                ll2.addView(getEditText(new LinearLayout.LayoutParams(this.params),Field,style,false,true, lable_textsize,textfield_textsize));
            }else if(FType.equalsIgnoreCase("textarea")){
                ll2.addView(getEditText(new LinearLayout.LayoutParams(this.params),Field,style,true,true,lable_textsize,textfield_textsize));
            }
            else if(FType.equalsIgnoreCase("drop_down")){
                 CustomDropDownView customDropDownView=new CustomDropDownView(context,Field,
                         new LinearLayout.LayoutParams(params2),style,
                         templateDrawable,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,IsScreenHaveMoreThanOneFields, LangCode, field_output_map,showIntroPage);

                // The view has not been laid out yet. View.getHeight() is final and returns 0
                // until layout, so this sum only grows if a constructor lays the view out itself.
                heightOfLayout+=(customDropDownView.getHeight());
                ll2.addView(customDropDownView);

            }else if(FType.equalsIgnoreCase("checkbox")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.checkbox,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("radio_button")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);

            }
            else if(FType.equalsIgnoreCase("mcq_button")){
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_button,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("binaryfield")){
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.binary,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("gender")){
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.gender,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("TermsAndConditions")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.TermsAndConditions,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }else if(FType.equalsIgnoreCase("NumberRating")){
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.number_question_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("mcq_vertical_button_rating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_vertical_button_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("radio_button_rating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("EffortRating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.EffortRating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("SatisfactionRating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.SatisfactionRating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }

            else if(FType.equalsIgnoreCase("ratingscale") || FType.equalsIgnoreCase("ScaleRating")){
                try {
                    // The lookup relies on RatingScale equality matching the instance built from
                    // this field's id. indexOf returns -1 when no scale matches.
                    RatingView ratingView=new RatingView(context,ratingScales.get(ratingScales.indexOf(new RatingScale(Field.getFieldId()))),new LinearLayout.LayoutParams(params2),style,Field,
                            new LinkedHashMap<>(),templateDrawable,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,
                            LangCode,field_output_map);
                    heightOfLayout+=(ratingView.getHeight());
                    ll2.addView(ratingView);
                }catch (ArrayIndexOutOfBoundsException e){
                    ((OnExceptionListener) context).onException(new Exception("Feild ID: "+Field.getFieldId() + " is not in Rating Scale List."));
                }


            }
            else if(FType.equalsIgnoreCase("Button")){
                Button submit_button=new Button(context);
                // The button takes the shared params object itself, not a copy, so later changes
                // to params also reach this button.
                submit_button.setLayoutParams(params);
                submit_button.setText("Submit");
                submit_button.setTextColor(Color.WHITE);
                // createFromAsset throws a RuntimeException if this font is missing from the app's
                // assets.
                submit_button.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Lato-Bla.otf"));
                // The size is in sp. The padding below is in raw pixels.
                submit_button.setTextSize(30f);
                ButtonDrawable button_d=new ButtonDrawable();
                button_d.generateButtonDrawable();
                submit_button.setBackground(button_d.getButtonDrawable());
                submit_button.setPadding(20,20,20,20);
                heightOfLayout+=(submit_button.getHeight());
                ll2.addView(submit_button);
            }
            else if(FType.equalsIgnoreCase("date")){
                DatePickerView datePickerView=new DatePickerView(context,new LinearLayout.LayoutParams(params),
                        Field,style,templateDrawable,true, lable_textsize,textfield_textsize,LangCode, field_output_map);


                heightOfLayout+=(datePickerView.getHeight());
                ll2.addView(datePickerView);
            }
            else if(FType.equalsIgnoreCase("phone_number_input_view")){
                CustomPhoneNumberInputView customPhoneNumberInputView=new CustomPhoneNumberInputView(context,
                        new LinearLayout.LayoutParams(this.params),Field,style,templateDrawable,
                        true,lable_textsize,textfield_textsize, LangCode,  field_output_map);

                heightOfLayout+=(customPhoneNumberInputView.getHeight());
                ll2.addView(customPhoneNumberInputView);
            }
            else if(FType.equalsIgnoreCase("Server_Name")){

                CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout=new
                        CustomAutoCompleteTextViewLayout(context,Servers,Field,style,staffLogin,
                        new LinearLayout.LayoutParams(params2),true,lable_textsize,textfield_textsize,
                        LangCode,field_output_map);
                heightOfLayout+=(customAutoCompleteTextViewLayout.getHeight());
                ll2.addView(customAutoCompleteTextViewLayout);
            }

    else if(FType.equalsIgnoreCase("SliderRating")){
                CustomSliderView customSliderView=new CustomSliderView(context,Field,
                        new LinearLayout.LayoutParams(params),style,templateDrawable,true, lable_textsize,textfield_textsize,
                        LangCode, field_output_map);
            
                heightOfLayout+=(customSliderView.getHeight());
                ll2.addView(customSliderView);
            }
            else if(FType.equalsIgnoreCase("RankingQuestion") && field_name.equalsIgnoreCase("RankingQuestion")){
                RankingView rankingView=new RankingView(context,new LinearLayout.LayoutParams(this.params),Field,style,
                        templateDrawable,true,lable_textsize,textfield_textsize,LangCode, field_output_map,showIntroPage);
                heightOfLayout+=(rankingView.getHeight());

                ll2.getChildCount();
                ll2.addView(rankingView);
            }
            else if(FType.equalsIgnoreCase("RankingQuestion") && field_name.equalsIgnoreCase("RankingQuestionBox")){
                BoxRankingView boxRankingView=new BoxRankingView(context,new LinearLayout.LayoutParams(this.params),Field,style,
                        templateDrawable,true, lable_textsize,textfield_textsize,"double", field_output_map);


                heightOfLayout+=(boxRankingView.getHeight());
                ll2.addView(boxRankingView);
            }
            else if(FType.equalsIgnoreCase("CameraView")){
                CustomCameraView customCameraView=new CustomCameraView(context,new LinearLayout.LayoutParams(this.params),
                        Field,style,templateDrawable, lable_textsize,textfield_textsize,"single", field_output_map);


                heightOfLayout+=(customCameraView.getHeight());
                ll2.addView(customCameraView);
            }
            else if(FType.equalsIgnoreCase("camera_capture")){


                CustomCameraView customCameraView=new CustomCameraView(context,new LinearLayout.LayoutParams(this.params),
                        Field,style,templateDrawable,true, lable_textsize,textfield_textsize,"single", field_output_map);



                heightOfLayout+=(customCameraView.getHeight());

                // Any failure here, such as a context that is not a FeedbackFormActivity, is
                // ignored. The camera view is still added below; only the registration is skipped.
                try {
                    ((FeedbackFormActivity) context).setCustomCameraView(customCameraView);
                }catch (Exception e){

                }
                ll2.getChildCount();
                ll2.addView(customCameraView);
            }








        }

        screen_scroll_view.addView(container_ll);
        // Turns off over-scroll effects at the ends of the scrolled content.
        screen_scroll_view.setOverScrollMode(OVER_SCROLL_NEVER);
        // The unkeyed tag holds container_ll. The keyed tag on the next line is stored separately
        // and does not replace it.
        this.setTag(container_ll);
        // This tag marks the screen as built with the two-column layout.
        this.setTag(R.id.isDoubleColumn,"yes");
        addView(screen_scroll_view);
    }
}
