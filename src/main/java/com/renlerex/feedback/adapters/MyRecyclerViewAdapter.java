/*
 * Shows a grid of survey templates in a RecyclerView and opens a detail screen when one is tapped.
 * The constructor keeps the caller's list as the unfiltered source and a copy as the visible list.
 * onBindViewHolder, getItemCount and getItem all read the visible copy, while filter and
 * fillTempList rebuild it from the source. The static-template flag picks one of two card
 * presentations at bind time: a local icon chosen by template type with title and description, or
 * a remote image fetched through Universal Image Loader with only the name. Tapping a card starts
 * TemplateInfoDialog with the item's details as intent extras.
 */
package com.renlerex.feedback.adapters;

import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renlerex.feedback.R;
import com.renlerex.feedback.dialogs.TemplateInfoDialog;
import com.renlerex.feedback.custom_views.SquareFramLayoutView;
import com.renlerex.feedback.data.TemplateData;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {

    /**
     * Visible list that every adapter position refers to; filtering rebuilds it, so positions are
     * only meaningful against its current contents.
     */
    private ArrayList<TemplateData> tempDataList = new ArrayList<>();
    /**
     * Unfiltered source, stored as the same reference the caller passed in, so each filter pass
     * rebuilds the visible list from whatever that list holds at that moment.
     */
    private ArrayList<TemplateData> mainDataList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Not used for display; it is passed unchanged to the detail screen as the categoryName extra.
     */
    private String categoryName = "";
    /**
     * Only forwarded to the detail screen as the isAddSurvey extra.
     */
    private boolean isAddSurvey;
    /**
     * Fixed for the adapter's lifetime and decides, for every item, between the local-icon layout
     * and the remote-image layout.
     */
    private boolean isStaticTemplate;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    public MyRecyclerViewAdapter(Context context, ArrayList<TemplateData> dataList, String categoryName, boolean isAddSurvey, boolean isStaticTemplate) {
        this.context = context;
        this.isAddSurvey = isAddSurvey;
        this.mInflater = LayoutInflater.from(context);
        this.mainDataList = dataList;
        // separate copy so that filtering does not clear the source list
        this.tempDataList = new ArrayList<>(dataList);
        this.categoryName = categoryName;
        this.isStaticTemplate = isStaticTemplate;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the process-wide ImageLoader singleton and initializes it with a default
        // configuration built from this context.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imageLoader.init(config);
        // Every remote load shows place_holder until the bitmap arrives, and results are cached in
        // memory and on disk, so a card that scrolls back into view can reuse the image.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.place_holder)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One card layout serves every item; both presentations live in it and onBindViewHolder
        // switches between them by visibility.
        View view = mInflater.inflate(R.layout.custom_grid_view_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads from the filtered list, so position must match the data last announced through
        // notifyDataSetChanged.
        TemplateData myObject = tempDataList.get(position);

        if (isStaticTemplate) {
            // On tablets the static icon gets a minimum width taken from the dp_170 dimension.
            if (Util.isTablet(context)) {
                holder.ivStaticImages.setMinimumWidth((int) context.getResources().getDimension(R.dimen.dp_170));
            }

            // Types outside this switch, including 7, show no drawable.
            holder.ivStaticImages.setImageDrawable(null);
            if (myObject.getType() != 7) {
                // Maps template types 0 through 4 to their icons; for example, type 2 shows
                // scale_rating.
                switch (myObject.getType()) {
                    case 1:
                        holder.ivStaticImages.setImageResource(R.drawable.star_icon);
                        break;
                    case 2:
                        holder.ivStaticImages.setImageResource(R.drawable.scale_rating);
                        break;
                    case 3:
                        holder.ivStaticImages.setImageResource(R.drawable.emotion_sign);
                        break;
                    case 4:
                        holder.ivStaticImages.setImageResource(R.drawable.mobile_tem);
                        break;
                    case 0:
                        holder.ivStaticImages.setImageResource(R.drawable.circle_rating);
                        break;
                }
            }


        }

        // Dynamic templates show the name in tv and hide tvTitle, and static ones do the reverse;
        // each bind loads the bold font from assets again.
        if (!isStaticTemplate) {
            holder.tv.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tv.setText(myObject.getTemplateName());
            holder.tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf"));

        } else {
            holder.tv.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(myObject.getTemplateName());
            holder.tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf"));
        }

        if (!isStaticTemplate) {
            holder.tvTitleDesc.setVisibility(View.GONE);

        } else {
            holder.tvTitleDesc.setVisibility(View.VISIBLE);
            holder.tvTitleDesc.setText(myObject.getTemplateDescription());
            holder.tvTitleDesc.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        }

        holder.textViewDescription.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf"));
        holder.tvAvgTime.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        holder.tvAvgTimeField.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        holder.tvQuestionTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        holder.tvNoOfQuestions.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));

        // The question count arrives as a string: empty or "0" hides the row, "1" shows "1" with
        // the label "Question", and any other value, such as "5", shows "5" with the plural label.
        if (!TextUtils.isEmpty(myObject.getFieldCount())) {

            if (myObject.getFieldCount().equals("0")) {
                holder.llQuestions.setVisibility(View.GONE);
            } else {
                if (myObject.getFieldCount().equals("1")) {
                    holder.llQuestions.setVisibility(View.VISIBLE);
                    holder.tvNoOfQuestions.setText(myObject.getFieldCount());
                    holder.tvQuestionTitle.setText("Question");
                } else {
                    holder.llQuestions.setVisibility(View.VISIBLE);
                    holder.tvNoOfQuestions.setText(myObject.getFieldCount());
                    holder.tvQuestionTitle.setText("Questions");
                }

            }

        } else {
            holder.llQuestions.setVisibility(View.GONE);
        }


        // Besides an empty value, the literal text "null" is also treated as missing and hides the
        // average-time row.
        if (!TextUtils.isEmpty(myObject.getAvgFillingTime()) && !myObject.getAvgFillingTime().equals("null")) {
            holder.llAvgTimeFilling.setVisibility(View.VISIBLE);
            holder.tvAvgTime.setText(myObject.getAvgFillingTime());
        } else {
            holder.llAvgTimeFilling.setVisibility(View.GONE);
        }

        holder.textViewDescription.setText(myObject.getTemplateDescription());

        // Feature tags form a single badge, and an empty tag list hides it; the list itself is
        // expected to be non-null because isEmpty is called on it directly.
        if (myObject.getFeaturesTitleTextList().isEmpty()) {
            holder.tvBadge.setVisibility(View.GONE);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < myObject.getFeaturesTitleTextList().size(); i++) {
                stringBuilder.append(myObject.getFeaturesTitleTextList().get(i).getTag());
                stringBuilder.append(" | ");
            }
            // Each tag is followed by " | ", so the last three characters are cut off: tags A and
            // B build "A | B | " and display "A | B".
            holder.tvBadge.setText(stringBuilder.substring(0, stringBuilder.length() - 3));
            holder.tvBadge.setVisibility(View.VISIBLE);
        }

        if (!isStaticTemplate) {
            holder.squareFramLayoutView.setVisibility(View.VISIBLE);
            holder.ivStaticImages.setVisibility(View.GONE);
            // A load only happens when both the base URL and the image file name are present; the
            // request is the base followed directly by the file name, with no separator added.
            if ((!TextUtils.isEmpty(tempDataList.get(position).getImageBaseUrl())) && (!TextUtils.isEmpty(tempDataList.get(position).getMainImage()))) {
                imageLoader.displayImage((tempDataList.get(position).getImageBaseUrl() +
                        tempDataList.get(position).getMainImage()), holder.img, displayImageOptions, new SimpleImageLoadingListener() {
                    // Every callback hides the progress bar, and the failure and completion
                    // callbacks also make sure the image view is visible.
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
            } else {
                // Cancels any load still pending for this recycled ImageView, so a late result
                // from an earlier item cannot replace the placeholder.
                imageLoader.cancelDisplayTask(holder.img);
                holder.img.setImageResource(R.drawable.place_holder);
                holder.img.setVisibility(View.VISIBLE);
            }
        } else {
            holder.squareFramLayoutView.setVisibility(View.GONE);
            holder.ivStaticImages.setVisibility(View.VISIBLE);
        }

        // A tap anywhere on the card is routed to the image's click listener, so both use one
        // handler.
        holder.cardView.setOnClickListener(view -> holder.img.performClick());


        // The handler captures myObject from this bind, so it opens the item that was bound here
        // even if positions shift before the tap.
        holder.img.setOnClickListener(view -> {
            Intent intent = new Intent(context, TemplateInfoDialog.class);
            // Requires context to be an AppCompatActivity, and an Activity further down, because
            // of the casts here; any other Context type throws ClassCastException when the card is
            // tapped. The image is the shared element named "profile".
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, holder.img, "profile");

            if (isStaticTemplate) {
                intent.putExtra("is_static_template", true);
            } else {
                intent.putExtra("is_static_template", false);
            }
            intent.putExtra("FormTemplateId", myObject.getFormTemplateId());
            intent.putExtra("TemplateImages", myObject.getTemplateImages());
            intent.putExtra("categoryName", categoryName);
            intent.putExtra("ImageBaseUrl", myObject.getImageBaseUrl());
            intent.putExtra("TemplateName", myObject.getTemplateName());
            intent.putExtra("TemplateDescription", myObject.getTemplateDescription());
            intent.putExtra("MainImage", myObject.getMainImage());
            intent.putParcelableArrayListExtra("tagList", myObject.getFeaturesTitleTextList());
            intent.putExtra("isAddSurvey", isAddSurvey);
            intent.putExtra("RefrencePreviewTemplateFormId", myObject.getRefrencePreviewTemplateFormId());
            // Started with request code 1, so the result comes back to that activity's
            // onActivityResult under that code.
            ActivityCompat.startActivityForResult((Activity) context, intent, 1, options.toBundle());
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the source.
        return tempDataList.size();
    }

    public Object getItem(int position) {
        return tempDataList.get(position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Rebuilds the visible list, refreshes it and replays the layout animation. An empty query
     * restores every item. "Most Popular", in any case, keeps items whose popular flag is "1". Any
     * other query keeps everything when categoryIndex is 0; otherwise it keeps items whose
     * industry name equals the query ignoring case, or whose industries value contains the
     * lower-cased query. For example, "Retail" at index 2 keeps an item whose industry name is
     * "RETAIL".
     */
    public void filter(String query, RecyclerView recyclerView, int categoryIndex) {
        if (query.length() == 0) {
            tempDataList.clear();
            tempDataList.addAll(mainDataList);
        } else {
            if (query.equalsIgnoreCase("Most Popular")) {
                tempDataList.clear();
                for (TemplateData mainData : mainDataList) {
                    // Every item needs a non-null popular flag, since equalsIgnoreCase is called
                    // on it directly.
                    if (mainData.getIsPopularTemplate().equalsIgnoreCase("1")) {
                        tempDataList.add(mainData);
                    }
                }
            } else {

                tempDataList.clear();
                if (categoryIndex == 0) {
                    tempDataList.addAll(mainDataList);
                } else {
                    for (TemplateData mainData : mainDataList) {
                        if (mainData.getIndustryName() != null && mainData.getIndustryName().toLowerCase().equalsIgnoreCase(query.toLowerCase())) {
                            tempDataList.add(mainData);
                        } else if ((mainData.getIndustries() != null && mainData.getIndustries().contains(query.toLowerCase()))) {
                            tempDataList.add(mainData);
                        }
                    }
                }


            }


        }


        notifyDataSetChanged();

        // recyclerView should be the list showing this adapter so the replayed animation matches
        // the new contents.
        recyclerView.startLayoutAnimation();
    }


    /**
     * Applies the same popular filter as the "Most Popular" query but does not notify the
     * RecyclerView, so a caller that has already attached the adapter must refresh it afterwards.
     */
    public void fillTempList() {
        tempDataList.clear();
        for (TemplateData mainData : mainDataList) {
            if (mainData.getIsPopularTemplate().equalsIgnoreCase("1")) {
                tempDataList.add(mainData);
            }
        }


    }

    /**
     * Callback that receives the clicked view and its adapter position.
     */
    interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does not search the
     * view hierarchy each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv;
        private final ImageView img;
        private final ProgressBar progress;
        private final ImageView ivStaticImages;
        private final TextView textViewDescription;
        private final MaterialCardView cardView;
        private final TextView tvTitle;
        private final TextView tvTitleDesc;
        private final TextView tvNoOfQuestions;
        private final TextView tvQuestionTitle;
        private final TextView tvAvgTime;
        private final TextView tvAvgTimeField;
        private final TextView tvBadge;
        private final LinearLayout llAvgTimeFilling;
        private final LinearLayout llQuestions;
        private final SquareFramLayoutView squareFramLayoutView;

        MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.textView1);
            tvTitleDesc = itemView.findViewById(R.id.tv_title_desc);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNoOfQuestions = itemView.findViewById(R.id.tv_no_of_questions);
            tvQuestionTitle = itemView.findViewById(R.id.tv_question_title);
            tvAvgTime = itemView.findViewById(R.id.tv_avg_time);
            tvAvgTimeField = itemView.findViewById(R.id.tv_avg_time_field);
            img = itemView.findViewById(R.id.imageView1);
            textViewDescription = itemView.findViewById(R.id.textView_discription);
            cardView = itemView.findViewById(R.id.template_card);
            progress = itemView.findViewById(R.id.progress);
            ivStaticImages = itemView.findViewById(R.id.iv_static_images);
            squareFramLayoutView = itemView.findViewById(R.id.square_frame);
            tvBadge = itemView.findViewById(R.id.tv_badge);
            llAvgTimeFilling = itemView.findViewById(R.id.ll_avg_time_filling);
            llQuestions = itemView.findViewById(R.id.ll_questions);


        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener was set; getAdapterPosition returns NO_POSITION
            // if the item left the adapter before the click was handled.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
