/*
 * Supplies ViewPager pages that each show one zoomable image, loaded from imageBaseUrl joined to a
 * relative path by Universal Image Loader with memory and disk caching. A progress bar shows while
 * the image loads and hides whether loading succeeds or fails. Tapping the image toggles the
 * controls of the hosting SingleTemplateViewActivity, and each page's root view serves as its own
 * page key.
 */
package com.renlerex.feedback.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_views.TouchImageView;
import com.renlerex.feedback.singleTemplateView.SingleTemplateViewActivity;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

	/**
	 * Paths relative to imageBaseUrl. Their count is the number of pages.
	 */
	private final ArrayList<String> imagePaths;
	private final DisplayImageOptions displayImageOptions;

	private final Activity activity;
	private final ImageLoader imageLoader;
	private final String imageBaseUrl ;

	// constructor
	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths, String imageBaseUrl) {
		this.activity = activity;
		this.imagePaths = imagePaths;
		this.imageBaseUrl = imageBaseUrl;
		// Uses the library's shared loader and initialises it with a default configuration for
		// this activity every time an adapter is built.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(new ImageLoaderConfiguration.Builder(activity).build());
		displayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.build();
	}

	@Override
	public int getCount() {
		return this.imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's root view as its key, so a plain identity check is
		// enough.
		return view == object;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		final TouchImageView imgDisplay;
		final ProgressBar progress;



		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
				false);

		imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
		progress = viewLayout.findViewById(R.id.progress);

		// The URL is plain string joining with no separator added. For example, base "img/" and
		// path "a.jpg" give "img/a.jpg".
		imageLoader.displayImage(this.imageBaseUrl + this.imagePaths.get(position), imgDisplay, displayImageOptions, new SimpleImageLoadingListener()
		{
			@Override
			public void onLoadingStarted(String imageUri, View view)
			{
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{
				// On failure the spinner is hidden and the image view is still shown.
				progress.setVisibility(View.GONE);
				imgDisplay.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			{
				progress.setVisibility(View.GONE);
				imgDisplay.setVisibility(View.VISIBLE);
			}
		});

		// The hosting activity must be a SingleTemplateViewActivity, or a tap throws
		// ClassCastException.
		imgDisplay.setOnClickListener(view -> ((SingleTemplateViewActivity) activity).toggleControls());

		container.addView(viewLayout);


		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Casts the key to RelativeLayout, so the root of layout_fullscreen_image has to be one.
		container.removeView((RelativeLayout) object);

	}
}
