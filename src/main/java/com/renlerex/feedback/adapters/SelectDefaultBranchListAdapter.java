/*
 * Lists the branches a user can pick as default, highlights the one whose id matches the stored
 * default branch id, and passes a tapped branch to the listener supplied by
 * SelectDefaultBranchDialog. At construction it copies the list into maindata. If no branch there
 * has the stored default id, it overwrites the stored default id and name with a single space,
 * then reads the id back for highlighting. filter narrows the caller's list in place from that
 * copy. getView reuses rows through a ViewHolder tag and builds new rows with getCustomRowView,
 * whose view ids getView looks up.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.renlerex.feedback.dialogs.SelectDefaultBranchDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultBranchListAdapter extends ArrayAdapter<AssignedBranchesData>

{

    LayoutInflater inflater;
    /**
     * Default branch id as it stands after the constructor's reset check; getView compares it
     * case-insensitively with each row's branch id.
     */
    String currentSelectedBranch;
    private Context context;
    /**
     * Same list instance that is passed to super, so filter's in-place changes alter what the
     * adapter shows, and positions in getView index into it.
     */
    private ArrayList<AssignedBranchesData> objects;
    /**
     * Full set of branches, copied at construction; it is the source for filter and for the
     * default-branch check.
     */
    private List<AssignedBranchesData> maindata = new ArrayList<AssignedBranchesData>();
    /**
     * Receives the branch of a tapped row from the click handler set in getView.
     */
    private SelectDefaultBranchDialog.onRecyclerItemClickListener listener;

    public SelectDefaultBranchListAdapter(Context context, int textViewResourceId,
                                          ArrayList<AssignedBranchesData> objects,
                                          SelectDefaultBranchDialog.onRecyclerItemClickListener listener) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
        // Copies the elements before the check below, which scans maindata. An empty list has no
        // match, so the stored default is reset.
        this.maindata.addAll(objects);
        this.listener = listener;
        inflater = LayoutInflater.from(getContext());

        // Reset the stored default branch when it is not part of this list
        if(!isCurrentListHasDefaultBranch(maindata)){
            try{
                SharedPreferences.Editor editor = Util.getSharedEditor(context);
                // A single space is written instead of removing the keys. It cannot equal the
                // empty-string fallback used by the reads, and it matches only a branch whose id
                // is a space (case-insensitive).
                editor.putString(StaticVariables.DEFAULT_BRANCH_ID," ");
                editor.putString(StaticVariables.DEFAULT_BRANCH_NAME," ");
                // commit writes synchronously, so the read below already sees the reset value.
                editor.commit();
            }catch (Exception e){
                AppLog.log(true,e.getMessage());
            }
        }

        try {
            // Must run after the reset above. If the stored id is absent from the list, this
            // yields the single space and no row is highlighted.
            currentSelectedBranch = Util.getSharedPreference(context).getString
                    (StaticVariables.DEFAULT_BRANCH_ID, "");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }



    }

    @Override
    public int getCount() {
        // Follows the filtered list, so the count changes after each filter call.
        return objects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row is built only when the list has no recycled view to offer; recycled rows already
        // carry the ViewHolder tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = getCustomRowView();

            viewHolder.textViewBranchName = (TextView) convertView.findViewById(R.id.txtViewBranchName);
            viewHolder.textViewBranchId = (TextView) convertView.findViewById(R.id.txtViewBranchId);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgViewFlag);
            viewHolder.textViewIcon = (TextView) convertView.findViewById(R.id.tvcheckIcon);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();


        }

        // position indexes the currently filtered list.
        AssignedBranchesData assignedBranchesData = objects.get(position);

        // Highlight the branch currently stored as default
        if (currentSelectedBranch.equalsIgnoreCase(assignedBranchesData.getBranchId())) {
            // Both branches of this check set both colors, because a recycled row may still carry
            // the highlight from the position it last showed.
            viewHolder.textViewIcon.setTextColor(
                    context.getResources().getColor(R.color.appblue));
            viewHolder.textViewBranchName.setTextColor(
                    context.getResources().getColor(R.color.appblue));
        } else {
            viewHolder.textViewIcon.setTextColor(
                    context.getResources().getColor(R.color.select_lang_dark_gray));
            viewHolder.textViewBranchName.setTextColor(
                    context.getResources().getColor(R.color.Black));
        }

        // The image is set on every bind, but the next line hides it, so it never shows here.
        viewHolder.imageView.setImageResource(context.getResources().getIdentifier
                ("drawable/in", null, context.getPackageName()));

        viewHolder.imageView.setVisibility(View.INVISIBLE);

        viewHolder.textViewBranchName.setText(assignedBranchesData.getBranchName());
        // The id goes into the hidden TextView, so each row carries its branch id without
        // displaying it.
        viewHolder.textViewBranchId.setText(assignedBranchesData.getBranchId());


        // A new listener is set on every bind, replacing the one from the row's previous position.
        // The branch is fetched at tap time from objects at the bound position.
        convertView.setOnClickListener(v -> {
            listener.onRecyclerClick(objects.get(position));
        });
        return convertView;
    }

    /**
     * Empty text restores every branch from maindata. Otherwise only names containing the text are
     * kept; contains is case-sensitive, so "East" keeps "Eastside" but drops "east gate".
     */
    public void filter(String text) {
        if (text.length() == 0) {
            objects.clear();
            objects.addAll(maindata);
        } else {
            objects.clear();
            for (AssignedBranchesData wp : maindata) {
                if (wp.getBranchName().contains(text)) {
                    objects.add(wp);
                }
            }
        }
        // Redraws the list from the changed objects, and taps then resolve against the new
        // positions.
        notifyDataSetChanged();
    }

    /**
     * Builds one row in code. The ids set here are the ones getView looks up, so changing one
     * breaks the holder setup.
     */
    public View getCustomRowView() {

        // AbsListView.LayoutParams is used because the row is a direct child of the list view.
        AbsListView.LayoutParams linearLayoutRowParamms = new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout linearRowLayout = new LinearLayout(context);

        linearRowLayout.setOrientation(LinearLayout.HORIZONTAL);


        linearRowLayout.setBackground(context.getResources().getDrawable
                (R.drawable.slelect_lang_row_bg));


        linearRowLayout.setLayoutParams(linearLayoutRowParamms);

        LinearLayout.LayoutParams flagImageViewParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);

        flagImageViewParams.setMargins((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));

        ImageView flagImageView = new ImageView(context);

        flagImageView.setLayoutParams(flagImageViewParams);

        flagImageView.setId(R.id.imgViewFlag);

        flagImageView.setVisibility(View.INVISIBLE);

        // Width 0 with weight 1 lets the name take the width the other children leave.
        LinearLayout.LayoutParams languageTextViewLayoutParams = new LinearLayout.LayoutParams
                (0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        languageTextViewLayoutParams.gravity = Gravity.CENTER;

        TextView languageTextView = new TextView(context);

        languageTextView.setLayoutParams(languageTextViewLayoutParams);

        languageTextView.setId(R.id.txtViewBranchName);

        languageTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        languageTextView.setSingleLine(true);

        languageTextView.setEllipsize(TextUtils.TruncateAt.END);

        // getDimension already returns pixels, so PX avoids scaling twice; the int cast drops the
        // fraction, while the icon size below keeps it.
        languageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) context.getResources().getDimension(R.dimen.language_list_tv_size));

        // Empty FrameLayout used as a fixed gap, as wide as one edit_txt_padding_left, between the
        // name and the icon.
        LinearLayout.LayoutParams linearParamsFilledSpacing = new LinearLayout.LayoutParams
                ((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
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
        iconTextView.setPadding((int) context.getResources().getDimension(R.dimen
                        .edit_txt_padding_left) * 2, 0,
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0);

        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.language_list_icon_size));

        // If either font asset fails to load, the failure is logged and that view keeps its
        // default typeface.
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

        // Icon text comes from a string resource; getView later recolors it to mark the default
        // branch.
        iconTextView.setText(context.getResources().getString(R.string.tick_mark_symble));
        iconTextView.setTextColor(context.getResources().getColor(R.color
                .select_lang_dark_gray));

        iconTextView.setId(R.id.tvcheckIcon);

        LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView id = new TextView(context);

        id.setLayoutParams(idLayoutParams);

        id.setId(R.id.txtViewBranchId);

        // GONE keeps the id in the row while taking no layout space.
        id.setVisibility(View.GONE);

        // Children are added left to right in this order: flag, name, hidden id, spacer, icon.
        linearRowLayout.addView(flagImageView);
        linearRowLayout.addView(languageTextView);
        linearRowLayout.addView(id);
        linearRowLayout.addView(frameLayout);
        linearRowLayout.addView(iconTextView);


        return linearRowLayout;
    }

    /**
     * Holds the row's child views, found once when the row is built and stored as its tag; the
     * image string is not set by getView.
     */
    public class ViewHolder {

        TextView textViewBranchName;
        TextView textViewBranchId;
        ImageView imageView;
        String image;
        TextView textViewIcon;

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

        public String getBgImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public TextView getTextViewIcon() {
            return textViewIcon;
        }

        public void setTextViewIcon(TextView textViewIcon) {
            this.textViewIcon = textViewIcon;
        }

        public ImageView getImageView() {
            return imageView;
        }

    }

    /**
     * Returns true once any branch id equals the stored default id, ignoring case, and false for
     * an empty list. If reading preferences throws, it compares against an empty string.
     */
    private boolean isCurrentListHasDefaultBranch(List<AssignedBranchesData> list){
        boolean bool = false;
        String currentDefBranch ="";
        try{
            currentDefBranch = Util.getSharedPreference(context)
                    .getString(StaticVariables.DEFAULT_BRANCH_ID,"");
        }catch (Exception ex){
            AppLog.log(true,ex.getMessage());
        }
        // The loop stops at the first match, so duplicate ids do not change the result.
        for (int i = 0; i <= list.size()-1; i++){
            if (list.get(i).getBranchId().equalsIgnoreCase(currentDefBranch)){
                bool = true;
                break;
            }
        }
        return bool;
    }


}
