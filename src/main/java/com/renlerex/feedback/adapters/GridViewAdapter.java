/*
 * Shows template cards in a grid, each with a name, a description, a tag badge and a preview image
 * loaded from a URL, and lets the user filter them, open a detail screen or use a template. The
 * adapter keeps two lists: mainDataList is the full set passed in, and tempDataList holds the
 * filtered rows that getCount, getItem and getView read. filter rebuilds tempDataList from
 * mainDataList, then notifies the grid and replays its layout animation. The click handlers cast
 * the context to AppCompatActivity and to TemplateActivity, so the adapter must be created with
 * such an activity.
 */
package com.renlerex.feedback.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renlerex.feedback.R;
import com.renlerex.feedback.dialogs.TemplateInfoDialog;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FeaturesTitleTextData;
import com.renlerex.feedback.data.TemplateData;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Full, unfiltered list, held by reference and not modified here; every run of filter starts
     * from it.
     */
    ArrayList<TemplateData> mainDataList;
    /**
     * Rows actually shown; starts as a copy of mainDataList's contents and is cleared and refilled
     * by filter.
     */
    ArrayList<TemplateData> tempDataList = new ArrayList<TemplateData>();
    private final Context context;
    private final ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    public GridViewAdapter(Context context, ArrayList<TemplateData> templateDatas) {
        super();
        this.context = context;
        this.mainDataList = templateDatas;
        this.tempDataList.addAll(mainDataList);
        this.imageLoader = ImageLoader.getInstance();
        // Sets up the shared ImageLoader singleton with default settings for this context before
        // getView calls displayImage.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
        // Shows the placeholder drawable while an image loads and caches results in memory and on
        // disk, so returning to a row need not download the image again.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.place_holder)
                .cacheInMemory().cacheOnDisc().build();
    }

    @Override
    public int getCount() {
        return tempDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return tempDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public static class Holder {
        ImageView img;
        TextView tv, textViewDiscription, tvBadge;
        ImageButton useTemplateBtn;
        ProgressBar progress;

    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row view and holder are built on every call and convertView is ignored, so each
        // view's listeners only ever refer to this position.
        Holder holder = new GridViewAdapter.Holder();
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_grid_view_layout, parent, false);
        holder.tv = (TextView) rowView.findViewById(R.id.textView1);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.textViewDiscription = (TextView) rowView.findViewById(R.id.textView_discription);
        holder.useTemplateBtn = (ImageButton) rowView.findViewById(R.id.use_template_btn);
        holder.progress = (ProgressBar) rowView.findViewById(R.id.progress);
        holder.tvBadge = (TextView) rowView.findViewById(R.id.tv_badge);

        holder.textViewDiscription.setText(tempDataList.get(position).getTemplateDescription());
        holder.tv.setText(tempDataList.get(position).getTemplateName());

        rowView.findViewById(R.id.template_bottom_bar).setBackground(new ButtonDrawableTemplates().getDrawableforTemplateBottomBar());


        // With no feature tags the badge is removed from layout; otherwise the tags are joined
        // with " | " separators.
        if (tempDataList.get(position).getFeaturesTitleTextList().isEmpty()) {
            holder.tvBadge.setVisibility(View.GONE);
        } else {
            StringBuilder fullText = new StringBuilder();

            for (int j = 0; j < tempDataList.get(position).getFeaturesTitleTextList().size(); j++) {
                fullText.append(((FeaturesTitleTextData) tempDataList.get(position).getFeaturesTitleTextList().get(j)).getTag()).append(" | ");
            }
            // Drops the trailing three-character separator: tags "Fast" and "Free" build "Fast |
            // Free | " and end up as "Fast | Free".
            holder.tvBadge.setText(fullText.substring(0, fullText.length() - 3));
        }

        // The image URL is the template's base URL followed by its main image name. Every callback
        // hides the progress bar, and failure and completion also make the image visible.
        imageLoader.displayImage(tempDataList.get(position).getImageBaseUrl() + tempDataList.get(position).getMainImage(), holder.img, displayImageOptions, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progress.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progress.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the row opens TemplateInfoDialog with request code 1, using a shared-element
        // transition on the preview image under the name "profile".
        rowView.setOnClickListener((View v) -> {

            int left, top, width, height;

            int[] locationPARENT = new int[2];
            // Fills the array with the image's x and y on screen; these are sent with its width
            // and height as the left, top, width and height extras.
            holder.img.getLocationOnScreen(locationPARENT);
            left = locationPARENT[0];
            top = locationPARENT[1];
            width = holder.img.getWidth();
            height = holder.img.getHeight();
            Intent intent = new Intent(context, TemplateInfoDialog.class);

            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((AppCompatActivity) context, holder.img, "profile");

            intent.putExtra("left", left).putExtra("top", top).putExtra("width", width).putExtra("height", height);
            // The remaining extras copy this row's template fields under fixed string keys.
            intent.putExtra("FormTemplateId", tempDataList.get(position).getFormTemplateId());
            intent.putExtra("TemplateImages", tempDataList.get(position).getTemplateImages());
            intent.putExtra("ImageBaseUrl", tempDataList.get(position).getImageBaseUrl());
            intent.putExtra("TemplateName", tempDataList.get(position).getTemplateName());
            intent.putExtra("TemplateDescription", tempDataList.get(position).getTemplateDescription());
            intent.putExtra("MainImage", tempDataList.get(position).getMainImage());
            intent.putExtra("tagList", tempDataList.get(position).getFeaturesTitleTextList());
            intent.putExtra("RefrencePreviewTemplateFormId", tempDataList.get(position).getRefrencePreviewTemplateFormId());


            ((Activity) (context)).startActivityForResult(intent, 1, options.toBundle());

        });

        // The use button passes the template id straight to the hosting TemplateActivity, without
        // opening the detail screen.
        holder.useTemplateBtn.setOnClickListener((View v) -> ((TemplateActivity) (context)).useTemplate(tempDataList.get(position).getFormTemplateId()));
        return rowView;
    }

    /**
     * Empty text restores every template. "Most Popular", in any letter case, keeps templates
     * whose popular flag is "1". Any other text keeps templates whose industry name equals it
     * ignoring case, e.g. "retail" matches "Retail" but not "Retail Stores". A null charText
     * throws at the length check.
     */
    public void filter(String charText, GridView gridView) {
        if (charText.length() == 0) {
            tempDataList.clear();
            tempDataList.addAll(mainDataList);
        } else if (charText.equalsIgnoreCase("Most Popular")) {
            tempDataList.clear();

            for (TemplateData wp : mainDataList) {
                if (wp.getIsPopularTemplate().equalsIgnoreCase("1")) {
                    tempDataList.add(wp);
                }
            }
        } else {
            tempDataList.clear();

            for (TemplateData wp : mainDataList) {
                if (wp.getIndustryName().toLowerCase().equalsIgnoreCase(charText.toLowerCase())) {
                    tempDataList.add(wp);
                }
            }
        }
        // Notifying first lets the grid rebuild its cells from the new tempDataList before the
        // layout animation replays over them.
        notifyDataSetChanged();
        gridView.startLayoutAnimation();
    }


}
