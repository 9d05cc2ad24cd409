/*
 * Builds slider and progress bar drawables in code from colour strings and size dimensions. The
 * style's font type picks small, large or medium dimensions for the track radius and height and
 * for the thumb's outer oval. The track stacks a rounded background under a ClipDrawable fill
 * whose width follows the drawable's level, and the plain progress bar gets the same clipped fill
 * and an unclipped background from two separate methods. Each method builds new drawables from its
 * arguments and resources alone, and makeColorLight derives the track fill colour from the seeker
 * colour.
 */
package com.renlerex.feedback.custom_drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Style;

public class SeekbarDrawable {

    private Context context;
    private String progressColor,secondaryProgressColor, backgroundColor;

    public Drawable createDrawable(Context context, String seekerColor,
                                   String backColor, Style style) {

         // The radius comes from the dimension matching the font type, compared ignoring case,
         // with any other value falling back to medium; each getDimension result is cast to int,
         // dropping any fractional pixel, and the one radius fills all eight RoundRectShape
         // values.
         RoundRectShape rreShape = null;
        if (style.getFontType().equalsIgnoreCase("small")) {
            rreShape = new RoundRectShape(
                    new float[]{(int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small)}, null, null);
        } else if(style.getFontType().equalsIgnoreCase("large")){
            rreShape = new RoundRectShape(
                    new float[]{(int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large)}, null, null);
        }else {
            rreShape = new RoundRectShape(
                    new float[]{(int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium),
                            (int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium)}, null, null);
        }

        // The track background is filled and outlined (1 px) in seekerColor, using the same
        // size-dependent radius as rreShape so its corners match the fill drawn over it.
        GradientDrawable backgroundGDr =
                new GradientDrawable();
        if (style.getFontType().equalsIgnoreCase("small")) {

            backgroundGDr.setCornerRadius((int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_small));
        } else if(style.getFontType().equalsIgnoreCase("large")){
            backgroundGDr.setCornerRadius((int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_large));
        }else {
            backgroundGDr.setCornerRadius((int) context.getResources().getDimension(R.dimen.slider_background_drawable_circle_radius_medium));
        }
        backgroundGDr.setStroke(1, Color.parseColor(seekerColor));
        backgroundGDr.setColor(Color.parseColor(seekerColor));
        ShapeDrawable shapeDrawable = new ShapeDrawable(rreShape);

        if (style.getFontType().equalsIgnoreCase("small")) {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_small));
        } else if(style.getFontType().equalsIgnoreCase("large")){
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_large));
        }else {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_medium));
        }
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setStrokeWidth(
                (int) context.getResources().getDimension(R.dimen.slider_background_drawable_stroke)
        );
        shapeDrawable.getPaint().setColor(Color.parseColor(seekerColor));
        // The fill reuses rreShape, so its corners match the background; only its intrinsic height
        // is set, from the size-dependent height dimension.
        ShapeDrawable progressShapeDrawable = new ShapeDrawable(rreShape);
        if (style.getFontType().equalsIgnoreCase("small")) {
            progressShapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_small));
        } else if(style.getFontType().equalsIgnoreCase("large")){
            progressShapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_large));
        }else {
            progressShapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_background_drawable_height_medium));
        }
        progressShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // The fill colour keeps the seeker colour's hue and saturation but has its brightness
        // recomputed by makeColorLight, so it stands apart from the background drawn in
        // seekerColor itself.
        progressShapeDrawable.getPaint().setColor(makeColorLight(Color.parseColor(seekerColor)));
        // ClipDrawable draws only level/10000 of the fill's width, from the left edge: level 0
        // shows nothing, 5000 the left half, 10000 all of it. A level set on the returned
        // LayerDrawable is passed on to each layer.
        ClipDrawable clipDrawable = new ClipDrawable(progressShapeDrawable, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        // The background is listed first, so the clipped fill is drawn over it.
        Drawable[] layers = {backgroundGDr, clipDrawable};
        return new LayerDrawable(layers);

    }

    /**
     * Builds the thumb from two ovals, both in seekerColor: the outer sized by font type, the
     * inner from a fixed dimension. Neither layer has insets, so the LayerDrawable's intrinsic
     * size is the larger of the two. The setBounds calls hold only until the LayerDrawable gets
     * bounds, since it then sets each layer's bounds itself.
     */
    public Drawable createThumbDrawable(Context context, String progressColor, String seekerColor, Style style) {

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        if (style.getFontType().equalsIgnoreCase("small")) {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_small));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_small));
            shapeDrawable.setBounds(new Rect(0, 0, (int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_small), (int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding)));
        } else if(style.getFontType().equalsIgnoreCase("large")){
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_large));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_large));
            shapeDrawable.setBounds(new Rect(0, 0, (int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_large), (int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding)));
        }else {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_medium));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_medium));
            shapeDrawable.setBounds(new Rect(0, 0, (int) context.getResources().getDimension(R.dimen.slider_thumb_outer_circle_values_medium), (int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding)));
        }
        shapeDrawable.getPaint().setColor(Color.parseColor(seekerColor));

        ShapeDrawable shapeDrawableInner = new ShapeDrawable(new OvalShape());
        shapeDrawableInner.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_thumb_inner_circle_values));
        shapeDrawableInner.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.slider_thumb_inner_circle_values));

        shapeDrawableInner.setBounds(new Rect(0, 0, (int) context.getResources().getDimension(R.dimen.slider_thumb_inner_circle_values), (int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding)));
        shapeDrawableInner.getPaint().setColor(Color.parseColor(seekerColor));
        Drawable[] dra = {shapeDrawable, shapeDrawableInner};
        return new LayerDrawable(dra);
    }

    /**
     * Builds a rectangle with 5 px corner radii in progressColor, clipped from the left by level.
     * A new ClipDrawable has level 0 and draws nothing until a level is set; 10000 shows the full
     * width.
     */
    public Drawable createDrawableProgressBar(Context context, String progressColor){

        float[] roadiusOfRoundedCorner = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        RoundRectShape roundedEmojiBoxBackgroundShapeDrawable = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        ShapeDrawable roundedUncheckedBackground = new ShapeDrawable(roundedEmojiBoxBackgroundShapeDrawable);
        roundedUncheckedBackground.getPaint().setColor(Color.parseColor(progressColor));
        ClipDrawable clipDrawableLevel = new ClipDrawable(roundedUncheckedBackground, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        return clipDrawableLevel;
    }

    /**
     * The same 5 px rounded rectangle as the progress fill, in progressBarBackgroundColor and
     * unclipped, so it draws at full width whatever its level.
     */
    public Drawable createDrawableProgressBarBackground(Context context, String progressBarBackgroundColor){

        float[] roadiusOfRoundedCorner = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        RoundRectShape roundedUncheckedBackground = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        ShapeDrawable roundedBackGroundDrawable=new ShapeDrawable(roundedUncheckedBackground);
        roundedBackGroundDrawable.getPaint().setColor(Color.parseColor(progressBarBackgroundColor));
        return roundedBackGroundDrawable;
    }

    /**
     * Works in HSV: hue and saturation stay, and value V becomes V * 0.5 + 0.2. V = 1.0 gives 0.7
     * and V = 0.4 stays 0.4, so every result lies between 0.2 and 0.7 and bright colours come out
     * darker. Color.HSVToColor returns an opaque colour.
     */
    public int makeColorLight(int color) {
        float minimumScaleForLightHSV = 0.2f;
        float[] colorHSVs = new float[3];
        Color.colorToHSV(color, colorHSVs);
        colorHSVs[2] *= 0.5f;
        colorHSVs[2] += minimumScaleForLightHSV;
        return Color.HSVToColor(colorHSVs);

    }
}
