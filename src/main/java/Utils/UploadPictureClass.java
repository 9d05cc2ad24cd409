/*
 * Builds a table of thumbnail images for the pictures stored in one field's private app directory.
 * The public builder counts the directory's entries and puts one image per entry into rows of four
 * in landscape or two otherwise. Each image's size comes from the device class, the view mode, the
 * font type and how many files are stored. Each image is loaded through Universal Image Loader
 * from a path built from the field id, the index and the currently selected survey id. The
 * constructor only stores the settings the builder reads, and setRatingMargin adds landscape
 * centring to the table's parameters.
 */
package Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.R;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CustomCheckBox;
import com.renlerex.feedback.custom_views.CustomLinearLayoutView;
import com.renlerex.feedback.custom_views.SquareImageView;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;

import java.io.File;

public class UploadPictureClass {
    private Context context;
    /**
     * Compared case-insensitively with "small" and "medium"; null or empty falls through to the
     * default sizes because TextUtils.isEmpty is checked first.
     */
    private String font_type;
    /**
     * Compared with "landscape" and "portrait" through equalsIgnoreCase called on this value, so
     * it must not be null; any other value takes the non-portrait, non-landscape paths.
     */
    private String FeedbackFormViewMode;
    private Field field;
    private Style style_class;
    /**
     * When non-empty, images get a top margin so they sit below the subtitle.
     */
    private String subTitle;
    private String LangCode;
    /**
     * Used as the top margin of the returned table.
     */
    private int height;
    private int bottomSpace;
    /**
     * Only the value "RatingView" is tested; it forces the -10 bottom margin even in landscape.
     */
    private String className;

    public UploadPictureClass(Context context,
                              String font_type,
                              String FeedbackFormViewMode,
                              Field field,
                              Style style_class,
                              String subTitle,
                              String langCode,
                              int height,
                              int bottomSpace,
                              String className) {
        this.context=context;
        this.font_type=font_type;
        this.FeedbackFormViewMode=FeedbackFormViewMode;
        this.field=field;
        this.style_class=style_class;
        this.subTitle=subTitle;
        this.LangCode=langCode;
        this.height=height;
        this.bottomSpace=bottomSpace;
        this.className=className;
    }

    /**
     * Returns a table with one image view per entry in the field's directory. For example, 5 files
     * in portrait give rows at i = 0, 2 and 4, holding 2, 2 and 1 images.
     */
    public TableLayout init_picture_upload(final int count) {
        TableLayout picLayout;

        // getDir on the application context resolves the app's private directory for this name and
        // creates it if it does not exist yet.
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // private app directory holding the images stored for this field
        File directory = cw.getDir(field.getFieldId()+"field_image", Context.MODE_PRIVATE);
        String store_image_path= directory.getAbsolutePath();

        // The cast requires context to be an Activity; a plain application or service context
        // would throw ClassCastException here.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Shared by every row the loop creates, so all rows are start-aligned wrap-content rows.
        TableRow.LayoutParams trpar = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        trpar.gravity= Gravity.START;


        TableRow.LayoutParams trparemp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        trparemp.weight = 1;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        // The top margin is the caller's height. The negative bottom margin pulls the next view
        // up, by 6 px in landscape and by 10 px for ratings and all other modes.
        if (className.equals("RatingView")){
            params.setMargins(0, height, 0, -10);
        }else if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            params.setMargins(0, height, 0, -6);
        }else{
            params.setMargins(0, height, 0, -10);
        }
        // Only adds centre gravity in landscape; the margins just set are left untouched.
        setRatingMargin(params);

        picLayout = new TableLayout(context);
        picLayout.setLayoutParams(params);
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            picLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // This row is not added to the table. At i = 0 both modulo tests are true, so the loop
        // always creates and adds a fresh row before placing the first image.
        TableRow tablerow = new TableRow(context);
        tablerow.setLayoutParams(trpar);
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            tablerow.setGravity(Gravity.CENTER);
        }

        // The shared loader must be initialised with a configuration before displayImage is
        // called; here a default configuration built from this context is used.
        ImageLoader imageLoaders=ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .build();
        imageLoaders.init(config);

        // The entry count only decides how many images are shown. Each file name is rebuilt from
        // the index, so stored files are named fieldId_index_surveyId.png for indexes 0 to count −
        // 1.
        for(int i=0;i<directory.getAbsoluteFile().listFiles().length;i++){

            // four images per row in landscape, two otherwise
            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                // For example, 6 files in landscape start rows at i = 0 and 4, giving rows of 4
                // and 2 images.
                if(i%4==0) {
                    tablerow = new TableRow(context);
                    tablerow.setLayoutParams(trpar);
                    picLayout.addView(tablerow);
                }
            }else {
                if(i%2==0) {
                    tablerow = new TableRow(context);
                    tablerow.setLayoutParams(trpar);
                    picLayout.addView(tablerow);
                }
            }

            final LinearLayout fullImageParaLayout = new CustomLinearLayoutView(context);
            fullImageParaLayout.setOrientation(LinearLayout.VERTICAL);

            final CustomCheckBox cb = new CustomCheckBox(context);
            cb.setClickable(false);
            // A failure to set gravity on the custom checkbox is only printed, so it cannot stop
            // the grid from being built.
            try {
                cb.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TableRow.LayoutParams imageParams = null;


            // The size is chosen by tablet or phone, then by mode, then by file count, with
            // small-font landscape getting the smallest sizes. For example, a phone in landscape
            // with font "small" and 4 files gets dp_85 by dp_65, and the same phone with font
            // "large" gets dp_110 by dp_110.
            if (Util.isTablet(context)) {

                // In portrait on a tablet only the count matters: dp_180 squares for two or more
                // files, dp_200 for a single file.
                if(FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                    if (directory.getAbsoluteFile().listFiles().length > 1) {
                        imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_180),
                                (int) context.getResources().getDimension(R.dimen.dp_180));
                    } else {
                        imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200),
                                (int) context.getResources().getDimension(R.dimen.dp_200));
                    }
                }else{

                    if(directory.getAbsoluteFile().listFiles().length == 3) {
                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_100),
                                        (int) context.getResources().getDimension(R.dimen.dp_70));
                            } else {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                        (int) context.getResources().getDimension(R.dimen.dp_140));
                            }
                        }else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                    (int) context.getResources().getDimension(R.dimen.dp_140));
                        }

                    }else if(directory.getAbsoluteFile().listFiles().length >= 4){

                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_85),
                                        (int) context.getResources().getDimension(R.dimen.dp_65));
                            }else{
                                // Here only the width is fixed; the height wraps the loaded
                                // bitmap.
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_110),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        } else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_110),
                                    (int) context.getResources().getDimension(R.dimen.dp_100));
                        }

                    } else {
                        // Reached with one or two files, since an empty directory never enters the
                        // loop.
                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_100),
                                        (int) context.getResources().getDimension(R.dimen.dp_70));
                            }else{
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_180),
                                        (int) context.getResources().getDimension(R.dimen.dp_180));
                            }
                        }else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_180),
                                    (int) context.getResources().getDimension(R.dimen.dp_180));
                        }
                    }
                }
            } else {
                // Phones in portrait use dp_140 squares whatever the file count or font type.
                if(FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                    imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                            (int) context.getResources().getDimension(R.dimen.dp_140));
                }else{

                    if(directory.getAbsoluteFile().listFiles().length == 3) {
                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_90),
                                        (int) context.getResources().getDimension(R.dimen.dp_60));
                            }else{
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                        (int) context.getResources().getDimension(R.dimen.dp_140));
                            }
                        }else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                    (int) context.getResources().getDimension(R.dimen.dp_140));
                        }

                    }else if(directory.getAbsoluteFile().listFiles().length >= 4){

                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_85),
                                        (int) context.getResources().getDimension(R.dimen.dp_65));
                            }else{
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_110),
                                        (int) context.getResources().getDimension(R.dimen.dp_110));
                            }
                        } else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_150),
                                    (int) context.getResources().getDimension(R.dimen.dp_100));
                        }

                    } else {
                        if(!TextUtils.isEmpty(font_type)) {
                            if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_90),
                                        (int) context.getResources().getDimension(R.dimen.dp_60));
                            }else{
                                imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                        (int) context.getResources().getDimension(R.dimen.dp_140));
                            }
                        }else{
                            imageParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_140),
                                    (int) context.getResources().getDimension(R.dimen.dp_140));
                        }
                    }
                }
            }

            //  upload images

            SquareImageView upload_imageview = new SquareImageView(context);
            LinearLayout.LayoutParams linearImageView_Params = null;
            // The height is the checkbox width minus the wrapper margin on both sides, with the
            // smaller checkbox width for small-font landscape and wrap-content for medium-font
            // landscape.
            if (!TextUtils.isEmpty(font_type)) {
                if(font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    linearImageView_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width_small) - (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2);
                }else if(font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                    linearImageView_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else{
                    linearImageView_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width) - (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2);
                }

            } else {
                linearImageView_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width) - (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 2);
            }

            linearImageView_Params.gravity = Gravity.CENTER;

            // The margins are set further down on this same LayoutParams object; because the view
            // is added to its row only after that, the margins are in place when it is laid out.
            upload_imageview.setLayoutParams(imageParams);

            // Rounded corners with a 15 px radius. Memory and disc caching are off, so each build
            // reads the file again instead of reusing an earlier bitmap.
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(15))
                    .cacheInMemory(false)
                    .cacheOnDisc(false)
                    .build();

            imageLoaders.displayImage("file://" + store_image_path + "/" + field.getFieldId() + "_" + i + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity + ".png", upload_imageview, displayOptions);


            // With several images, each image is pushed 20 px from its left neighbour; a lone
            // image gets no left margin.
            int image_margin = 0;
            if (directory.getAbsoluteFile().listFiles().length > 1) {
                image_margin = 20;
            } else {
                image_margin = 0;
            }

            // In portrait with several images, odd indexes (the right column) keep the 20 px left
            // gap. Even indexes (the left column) are shifted 12 px left, and the top gap is 20 px
            // on tablets and 40 px on phones. For example, i = 1 on a phone gets margins (20, 40,
            // 0, 0).
            if (!TextUtils.isEmpty(subTitle)) {
                if(FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                    if (directory.getAbsoluteFile().listFiles().length > 1) {
                        if (i % 2 != 0) {
                            if (Util.isTablet(context)) {
                                imageParams.setMargins(image_margin, 20, 0, 0);
                            } else {
                                imageParams.setMargins(image_margin, 40, 0, 0);
                            }
                        } else {
                            if (Util.isTablet(context)) {
                                imageParams.setMargins(-12, 20, 0, 0);
                            } else {
                                imageParams.setMargins(-12, 40, 0, 0);
                            }
                        }
                    } else {
                        if (Util.isTablet(context)) {
                            imageParams.setMargins(-12, 20, 0, 0);
                        } else {
                            imageParams.setMargins(-12, 40, 0, 0);
                        }
                    }
                }else{
                    imageParams.setMargins(image_margin, 20, 0, 0);
                }
            } else {
                imageParams.setMargins(image_margin, 0, 0, 0);
            }

            fullImageParaLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            cb.setButtonDrawable(android.R.color.transparent);

            // The row receiving the image is the one created at the last multiple of the row size,
            // so images fill rows left to right.
            tablerow.addView(upload_imageview);

            // Called once per image, but it always sets the same 25 px bottom padding on the
            // current row.
            tablerow.setPadding(0,0,0,25);
        }

        // An empty directory returns a table with no rows.
        return picLayout;

    }

    /**
     * Changes only the gravity of the passed parameters; outside landscape their gravity stays as
     * it was.
     */
    private void setRatingMargin(LinearLayout.LayoutParams params) {
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            params.gravity = Gravity.CENTER;
        }
    }
}
