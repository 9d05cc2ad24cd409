package com.renlerex.feedback.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data_manager.PreferenceManager;

import java.util.HashMap;

import Utils.NetworkUtil;
import Utils.UtilityFunctions;

/**
 * Asks the user to rate the app (1 to 5 stars) with an optional comment, and hands the rating to
 * the listener as the app-rating request map. Each showing raises "rate_app_dialog_show_count" and
 * each dismissal stores "last_app_rate_dialog_dissmiss_time", which DashboardActivity reads to
 * space the prompts out. A rating of 4 or 5 also opens the app's store page and sets
 * "is_app_rated_on_google_play", after which the dialog is not shown again.
 */
public class RateAppDialog extends Dialog {

    /**
     * Ratings from this value up are sent on to the store page.
     */
    private static final int STORE_RATING = 4;

    private final Context context;
    private final RateAppListener listener;

    public interface RateAppListener {
        /**
         * @param isConnectionEnabled whether the device had a network connection when the rating
         *                            was submitted
         */
        void onSubmitRating(HashMap<String, Object> params, boolean isConnectionEnabled);
    }

    public RateAppDialog(Context context, RateAppListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_rate_app);

        int shownCount = PreferenceManager.getInstance().getInt("rate_app_dialog_show_count", 0);
        PreferenceManager.getInstance().putInt("rate_app_dialog_show_count", shownCount + 1);
        setOnDismissListener(dialog -> PreferenceManager.getInstance()
                .putLong("last_app_rate_dialog_dissmiss_time", System.currentTimeMillis()));

        final RatingBar ratingBar = findViewById(R.id.rb_rate_app);
        final EditText etComment = findViewById(R.id.et_rate_app_comment);
        TextView tvLater = findViewById(R.id.tv_rate_app_later);
        TextView tvSubmit = findViewById(R.id.tv_rate_app_submit);

        tvLater.setOnClickListener(v -> dismiss());
        tvSubmit.setOnClickListener(v -> {
            int rating = Math.round(ratingBar.getRating());
            if (rating == 0) {
                Toast.makeText(context, "Please select a rating", Toast.LENGTH_SHORT).show();
                return;
            }
            submitRating(rating, etComment.getText().toString().trim());
            dismiss();
        });
    }

    private void submitRating(int rating, String comment) {
        PreferenceManager preferences = PreferenceManager.getInstance();
        // Every value is a non-null string: the request is sent as a form field map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Keyword", "AppRating");
        params.put("Token", preferences.getString("Token", ""));
        params.put("EmailAddress", preferences.getString("UserEmail", ""));
        params.put("UserName", preferences.getString("UserName", ""));
        params.put("CompanyId", preferences.getString("Company_Id", ""));
        params.put("UserId", preferences.getString("LoginUser_Id", ""));
        params.put("Rating", String.valueOf(rating));
        params.put("Comment", comment);
        params.put("AppVersion", UtilityFunctions.getAppVersionName(context));
        params.put("DeviceType", "Android");
        params.put("DeviceModel", Build.MODEL);

        listener.onSubmitRating(params, NetworkUtil.getInstance(context).isConnectedToNetwork());

        if (rating >= STORE_RATING) {
            preferences.putBoolean("is_app_rated_on_google_play", true);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
