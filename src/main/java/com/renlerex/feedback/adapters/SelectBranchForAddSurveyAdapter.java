/*
 * Supplies rows for a branch picker with search and marks the branches whose ids are in a given
 * selection list. The constructor keeps the caller's branch list as the shown list and copies it
 * into maindata as the unfiltered source. filter rewrites the shown list in place from that copy
 * and calls notifyDataSetChanged so the host view redraws. getView reuses rows built by
 * getCustomRowView, whose view ids match the lookups cached in the ViewHolder tag.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.AssignedBranchesData;

import java.util.ArrayList;
import java.util.List;

public class SelectBranchForAddSurveyAdapter extends ArrayAdapter<AssignedBranchesData> {

    /**
     * Used to build rows and to read colors, drawables, dimensions and fonts.
     */
    private final Context context;
    /**
     * The same list the caller passed in and handed to super; filter clears and refills it, so the
     * caller's list changes with each search.
     */
    private final ArrayList<AssignedBranchesData> objects;
    /**
     * Branch ids that count as selected; getView only reads it, so changes the caller makes show
     * up on the next redraw.
     */
    private final ArrayList<String> branchList;
    /**
     * Snapshot of every branch, taken at construction; later changes to the caller's list do not
     * reach it.
     */
    private final List<AssignedBranchesData> maindata = new ArrayList<>();


    public SelectBranchForAddSurveyAdapter(@NonNull Context context, int resource, @NonNull ArrayList<AssignedBranchesData> objects,
                                           ArrayList<String> selectedBranches) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
        maindata.addAll(objects);
        this.branchList = selectedBranches;
    }

    @Override
    public int getCount() {
        // Counts the shown list, which filter may have narrowed.
        return objects.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SelectBranchForAddSurveyAdapter.ViewHolder viewHolder;

        // Rows are built once and then recycled; the holder kept as tag saves looking up the four
        // views again.
        if (convertView == null) {
            viewHolder = new SelectBranchForAddSurveyAdapter.ViewHolder();
            convertView = getCustomRowView();
            viewHolder.textViewBranchName = (TextView) convertView.findViewById(R.id.txtViewBranchName);
            viewHolder.textViewBranchId = (TextView) convertView.findViewById(R.id.txtViewBranchId);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgViewFlag);
            viewHolder.textViewIcon = (TextView) convertView.findViewById(R.id.tvcheckIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectBranchForAddSurveyAdapter.ViewHolder) convertView.getTag();
        }

        AssignedBranchesData data = objects.get(position);
        // Exact id match against the selection list: a selected branch gets the app blue for both
        // name and tick, and the rest get a gray tick and a black name.
        if (branchList.contains(data.getBranchId())) {
            viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.appblue));
            viewHolder.textViewBranchName.setTextColor(context.getResources().getColor(R.color.appblue));
        } else {
            viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
            viewHolder.textViewBranchName.setTextColor(context.getResources().getColor(R.color.Black));
        }

        // The image is set from a drawable looked up by name and then hidden, so it only keeps its
        // place in the row.
        viewHolder.imageView.setImageResource(context.getResources().getIdentifier("drawable/in", null, context.getPackageName()));
        viewHolder.imageView.setVisibility(View.INVISIBLE);
        viewHolder.textViewBranchName.setText(data.getBranchName());
        // The id goes into a hidden TextView, so code holding the row can read the branch id
        // through the holder.
        viewHolder.textViewBranchId.setText(data.getBranchId());
        return convertView;
    }


    /**
     * An empty text restores all branches; otherwise it keeps, in their original order, the
     * branches whose name contains the text. The match is case-sensitive, e.g. "North" keeps
     * "North Gate" but "north" does not. text must not be null.
     */
    public void filter(String text) {
        if (text.length() == 0) {
            objects.clear();
            objects.addAll(maindata);
        } else {
            objects.clear();
            for (AssignedBranchesData data : maindata) {
                if (data.getBranchName().contains(text))
                    objects.add(data);
            }
        }
        notifyDataSetChanged();// Whenever your data changes, you have to refresh the rows in your ListView using the notifyDataSetChanged() method in your adapter . For example, you can do this in the filter function.
    }

    /**
     * Builds a row in code: a horizontal LinearLayout with an image, the name, a hidden id, a
     * spacer and a tick, with ids matching what getView looks up.
     */
    public View getCustomRowView() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Every row gets the same background drawable; getView shows selection only through text
        // colors.
        linearLayout.setBackground(context.getResources().getDrawable(R.drawable.slelect_lang_row_bg));
        linearLayout.setLayoutParams(layoutParams);


        // Width 0 with no weight, so the image takes no width and only its margins add space.
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setId(R.id.imgViewFlag);
        imageView.setVisibility(View.INVISIBLE);

        // Weight 1 lets the name fill the width that the other children leave.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textLayoutParams.gravity = Gravity.CENTER;

        TextView tvCountryLanguage = new TextView(context);
        tvCountryLanguage.setLayoutParams(textLayoutParams);
        tvCountryLanguage.setId(R.id.txtViewBranchName);
        tvCountryLanguage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvCountryLanguage.setSingleLine(true);
        tvCountryLanguage.setEllipsize(TextUtils.TruncateAt.END);
        // The name size in pixels comes from a dimension cast to int first, so any fraction of a
        // pixel is dropped.
        tvCountryLanguage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.language_list_tv_size));

        LinearLayout.LayoutParams spaceViewLayoutParams = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(spaceViewLayoutParams);

        LinearLayout.LayoutParams checkLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // The tick glyph uses the symbol font below; its color starts gray and getView recolors it
        // for each row.
        TextView tvCheck = new TextView(context);
        tvCheck.setLayoutParams(checkLayoutParams);
        tvCheck.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tvCheck.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0,
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0);

        tvCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.language_list_icon_size));

        // In each font block, a font that fails to load is logged, the view keeps its default
        // typeface and building the row goes on.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
            tvCheck.setTypeface(font);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
            tvCountryLanguage.setTypeface(font);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        tvCheck.setText(context.getResources().getString(R.string.tick_mark_symble));
        tvCheck.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
        tvCheck.setId(R.id.tvcheckIcon);

        LinearLayout.LayoutParams textIdLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvId = new TextView(context);
        tvId.setLayoutParams(textIdLayoutParams);
        tvId.setId(R.id.txtViewBranchId);
        // GONE means it takes no space in the row but can still hold the branch id text.
        tvId.setVisibility(View.GONE);

        linearLayout.addView(imageView);
        linearLayout.addView(tvCountryLanguage);
        linearLayout.addView(tvId);
        linearLayout.addView(frameLayout);
        linearLayout.addView(tvCheck);

        return linearLayout;
    }

    /**
     * Holds the four views of a row; only the id view and the image have getters, and the rest are
     * read only inside this adapter.
     */
    public static class ViewHolder {
        private TextView textViewBranchName;
        private TextView textViewBranchId;
        private TextView textViewIcon;
        private ImageView imageView;

        public TextView getTextViewBranchId() {
            return textViewBranchId;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
