/*
 * Shows a searchable list of branches as rows built in code, and colors the row whose branch id
 * matches the default branch id read from shared preferences. The constructor keeps the caller's
 * list as the shown list and copies its items into maindata as the full set. filter refills the
 * shown list from that copy and then notifies the view. getView reuses rows through a ViewHolder
 * tag and builds new rows with getCustomRowView, whose view ids getView looks up. The default id
 * is read only once, so a later preference change has no effect on the highlight until a new
 * adapter is created.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.AssignedBranchesData;

import java.util.ArrayList;
import java.util.List;

public class SelectBranchAdapter extends ArrayAdapter<AssignedBranchesData>

{

    LayoutInflater inflater;
    /**
     * Default branch id, read only in the constructor and compared case-insensitively with each
     * row's branch id in getView.
     */
    String currentSelectedBranch;
    private Context context;
    /**
     * Same list instance that is passed to super, so when filter clears and refills it, the
     * adapter's contents change too; getCount and getView positions index into it.
     */
    private ArrayList<AssignedBranchesData> objects;
    /**
     * Full set of branches, copied at construction. filter only reads it, so it keeps every branch
     * while objects is narrowed.
     */
    private List<AssignedBranchesData> maindata = new ArrayList<AssignedBranchesData>();

    public SelectBranchAdapter(Context context, int textViewResourceId, ArrayList<AssignedBranchesData> objects) {
        super(context, textViewResourceId, objects);
        this.context=context;
        this.objects=objects;
        // Copies the elements into a separate list, so a later objects.clear() in filter does not
        // empty the full set.
        this.maindata.addAll(objects);
        inflater = LayoutInflater.from(getContext());
        try {
            // A missing key yields an empty string, which matches only a branch whose id is also
            // empty.
            currentSelectedBranch = Util.getSharedPreference(context).getString
                    (StaticVariables.DEFAULT_BRANCH_ID, "");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }


    }

    @Override
    public int getCount() {
        // Follows the filtered list, not maindata, so the list shrinks and grows with each filter
        // call.
        return objects.size();
    }

    /**
     * Holds the four child views that are looked up once for each newly built row and stored as
     * that row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder{

        TextView textViewBranchName;
        TextView textViewBranchId;
        ImageView imageView;

        public TextView getTextViewBranchName() {
            return textViewBranchName;
        }

        public void setTextViewBranchName(TextView textViewBranchName) {
            this.textViewBranchName = textViewBranchName;
        }

        public TextView getTextViewBranchId() {

            return textViewBranchId;
        }

        public void setTextViewBranchId(TextView textViewBranchId) {
            this.textViewBranchId = textViewBranchId;
        }

        public TextView getTextViewIcon() {
            return textViewIcon;
        }

        public void setTextViewIcon(TextView textViewIcon) {
            this.textViewIcon = textViewIcon;
        }

        TextView textViewIcon;

        public ImageView getImageView() {
            return imageView;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A row is built only when the list has no recycled view to offer; a recycled row already
        // carries the ViewHolder tag set below.
        if(convertView == null){

            viewHolder = new ViewHolder();

            convertView = getCustomRowView();

            viewHolder.textViewBranchName = (TextView) convertView.findViewById(R.id.txtViewBranchName);
            viewHolder.textViewBranchId = (TextView) convertView.findViewById(R.id.txtViewBranchId);
            viewHolder.imageView  = (ImageView) convertView.findViewById(R.id.imgViewFlag);
            viewHolder.textViewIcon  = (TextView) convertView.findViewById(R.id.tvcheckIcon);

            convertView.setTag(viewHolder);
        }
        else{

            viewHolder = (ViewHolder)convertView.getTag();


        }

        // position indexes the currently filtered list.
        AssignedBranchesData assignedBranchesData = objects.get(position);

        // Highlight the branch currently stored as default
        if(currentSelectedBranch.equalsIgnoreCase(assignedBranchesData.getBranchId())){
            // Both branches of this check set both colors, because a recycled row may still carry
            // the highlight from the position it last showed.
            viewHolder.textViewIcon.setTextColor(
                    context.getResources().getColor(R.color.appblue));
            viewHolder.textViewBranchName.setTextColor(
                    context.getResources().getColor(R.color.appblue));
        }else{
            viewHolder.textViewIcon.setTextColor(
                    context.getResources().getColor(R.color.select_lang_dark_gray));
            viewHolder.textViewBranchName.setTextColor(
                    context.getResources().getColor(R.color.Black));
        }

        // The image resource is set on every bind, but the view is hidden on the next line, so it
        // never shows in this list.
        viewHolder.imageView.setImageResource(context.getResources().getIdentifier
                ("drawable/in", null, context.getPackageName()));

        viewHolder.imageView.setVisibility(View.INVISIBLE);

        viewHolder.textViewBranchName.setText(assignedBranchesData.getBranchName());
        // The id goes into the hidden TextView, so the row carries its branch id without showing
        // it.
        viewHolder.textViewBranchId.setText(assignedBranchesData.getBranchId());


        return convertView;
    }

    /**
     * Empty text restores every branch from maindata. Otherwise only names that contain the text
     * are kept; for example, "North" keeps "Northgate" but drops "north office".
     */
    public void filter(String text) {
        if (text.length() == 0) {
            objects.clear();
            objects.addAll(maindata);
        } else {
            objects.clear();
            for (AssignedBranchesData wp : maindata) {
                // contains is case-sensitive and matches anywhere in the name.
                if (wp.getBranchName().contains(text)) {
                    objects.add(wp);
                }
            }
        }
        // Tells the list to redraw from the changed objects list.
        notifyDataSetChanged();
    }

    /**
     * Builds one row in code. The ids set here (imgViewFlag, txtViewBranchName, txtViewBranchId,
     * tvcheckIcon) are the ones getView finds, so changing one breaks the lookup.
     */
    public View getCustomRowView(){

        // AbsListView.LayoutParams is used because the row becomes a direct child of the list
        // view.
        AbsListView.LayoutParams linearLayoutRowParamms = new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout linearRowLayout = new LinearLayout(context);

        linearRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearRowLayout.setBackground(context.getResources().getDrawable
                (R.drawable.slelect_lang_row_bg));


        linearRowLayout.setLayoutParams(linearLayoutRowParamms);

        LinearLayout.LayoutParams flagImageViewParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);

        flagImageViewParams.setMargins((int)context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int)context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int)context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int)context.getResources().getDimension(R.dimen.edit_txt_padding_left));

        ImageView flagImageView = new ImageView(context);

        flagImageView.setLayoutParams(flagImageViewParams);

        flagImageView.setId(R.id.imgViewFlag);

        flagImageView.setVisibility(View.INVISIBLE);

        // Width 0 with weight 1 gives the name all the width that the other children leave.
        LinearLayout.LayoutParams languageTextViewLayoutParams = new LinearLayout.LayoutParams
                (0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        languageTextViewLayoutParams.gravity = Gravity.CENTER;

        TextView languageTextView = new TextView(context);

        languageTextView.setLayoutParams(languageTextViewLayoutParams);

        languageTextView.setId(R.id.txtViewBranchName);

        languageTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        languageTextView.setSingleLine(true);

        languageTextView.setEllipsize(TextUtils.TruncateAt.END);

        // getDimension already returns pixels, so the size is passed as PX to avoid scaling it a
        // second time; the int cast drops the fraction.
        languageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int)context.getResources().getDimension(R.dimen.language_list_tv_size));

        // Empty FrameLayout used as a fixed-width gap, as wide as one edit_txt_padding_left,
        // between the name and the icon.
        LinearLayout.LayoutParams linearParamsFilledSpacing = new LinearLayout.LayoutParams
                ((int)context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        LinearLayout.LayoutParams.MATCH_PARENT);

        FrameLayout frameLayout = new FrameLayout(context);

        frameLayout.setLayoutParams(linearParamsFilledSpacing);

        LinearLayout.LayoutParams iconTextViewLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        iconTextViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER;

        TextView iconTextView = new TextView(context);

        iconTextView.setLayoutParams(iconTextViewLayoutParams);

        iconTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Left and right padding are each twice edit_txt_padding_left.
        iconTextView.setPadding((int)context.getResources().getDimension(R.dimen
                        .edit_txt_padding_left) * 2 , 0,
                (int)context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2,0);

        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.language_list_icon_size));

        // If a font asset fails to load, the failure is logged and the view keeps its default
        // typeface.
        try {
            iconTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/websymbolsligaregular.ttf"));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            languageTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/lato_regular.ttf"));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        // The icon text's color is overridden in getView for each bound row.
        iconTextView.setText("\u00ef\u00bf\u00bd");
        iconTextView.setTextColor(context.getResources().getColor(R.color
                .select_lang_dark_gray));

        iconTextView.setId(R.id.tvcheckIcon);

        LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView id = new TextView(context);

        id.setLayoutParams(idLayoutParams);

        id.setId(R.id.txtViewBranchId);

        // GONE keeps the id in the row while taking no space in the layout.
        id.setVisibility(View.GONE);

        // Children are added left to right in this order: flag, name, hidden id, spacer, icon.
        linearRowLayout.addView(flagImageView);
        linearRowLayout.addView(languageTextView);
        linearRowLayout.addView(id);
        linearRowLayout.addView(frameLayout);
        linearRowLayout.addView(iconTextView);





        return linearRowLayout;
    }


}
