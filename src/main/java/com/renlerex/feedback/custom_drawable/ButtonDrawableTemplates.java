/*
 * Builds Android backgrounds and one text color list for buttons, checkboxes, dropdowns and input
 * boxes, from ARGB ints, hex strings, palette indices or a Style. Most methods make one or two
 * single-color GradientDrawable faces, with both gradient stops equal so they render flat, and may
 * add a stroke or corner radius. The faces go into a StateListDrawable: the checked, pressed,
 * selected or focused entry is added before a catch-all, because the first matching entry wins.
 * Shadow variants stack a translucent gray ShapeDrawable under the face in a LayerDrawable. The
 * helpers at the end shift RGB channels with clamping, scale alpha, and test or change brightness;
 * the only fields are two hex palettes read by index.
 */
package com.renlerex.feedback.custom_drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Style;

public class ButtonDrawableTemplates {

    // Colors used for the gradient backgrounds
    String[] colorArr = {
            "#FF7574", "#FF7574", "#FF7574", "#FF7574", "#FF7574", "#FF7574", "#FF7574", // Red
            "#F9BE00", "#F9BE00", "#76CE1E", "#76CE1E"              // Yellow, Green
    };

    /**
     * Read only by getDrawableWithSolidBackgroundGradientForCss, indexed 0 to 6 and ordered as its
     * labels show; an index of 7 or more throws ArrayIndexOutOfBoundsException.
     */
    String[] colorArrCss = {
            "#E43836",  // Red
            "#FB674B",  // Orange-ish Red
            "#FDA83E",  // Orange
            "#FFC21F",  // Yellow-Orange
            "#E3C517",  // Yellow
            "#9DCD07",  // Yellow-Green
            "#3CAE00"   // Green
    };


    /**
     * Two flat faces with no corners or stroke: colorChecked while the view is checked, and color
     * in any other state.
     */
    public Drawable getDrawableWithSolidBackground(int color, int colorChecked) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});

        StateListDrawable stateDrawable = new StateListDrawable();
        // The checked entry must come before the wildcard. StateSet.WILD_CARD matches every state,
        // so if the order were reversed the checked face would never show.
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Looks colorIndex up in colorArr and uses the full-strength color for the checked face. The
     * unchecked face is either the same color or, when isNeutralText is true, a faint copy. Since
     * palette colors are opaque, alpha factor 1f gives round(255 × 1) = 255, the same color;
     * factor 0.2f gives round(255 × 0.2) = 51.
     */
    public Drawable getDrawableWithSolidBackgroundGradient(int colorIndex, boolean isNeutralText) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{adjustAlpha(Color.parseColor(colorArr[colorIndex]), 1f), adjustAlpha(Color.parseColor(colorArr[colorIndex]), 1f)});

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(colorArr[colorIndex]), Color.parseColor(colorArr[colorIndex])});

        GradientDrawable stateNeutral = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{adjustAlpha(Color.parseColor(colorArr[colorIndex]), 0.2f), adjustAlpha(Color.parseColor(colorArr[colorIndex]), 0.2f)});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        // isNeutralText only chooses the unchecked face; the checked face is the same in both
        // cases.
        stateDrawable.addState(StateSet.WILD_CARD, isNeutralText ? stateNeutral : stateNormal);

        return stateDrawable;
    }

    /**
     * Same idea as the colorArr version but reads colorArrCss, rounds both faces by cornerRadius,
     * and fades the unchecked face by Constant.ALPHA through adjustAlpha. The cast to float only
     * widens the int radius for setCornerRadius.
     */
    public Drawable getDrawableWithSolidBackgroundGradientForCss(int colorIndex, boolean isNeutralText,int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{adjustAlpha(Color.parseColor(colorArrCss[colorIndex]), Constant.ALPHA), adjustAlpha(Color.parseColor(colorArrCss[colorIndex]), Constant.ALPHA)});
        stateNormal.setCornerRadius((float) cornerRadius);
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(colorArrCss[colorIndex]), Color.parseColor(colorArrCss[colorIndex])});
        stateChecked.setCornerRadius((float) cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();


        // When the text is neutral, the wildcard entry also gets the full-strength checked face,
        // so the view shows the same opaque color in every state and the faded face is never used.
        if(isNeutralText) {
            stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
            stateDrawable.addState(StateSet.WILD_CARD, stateChecked);
        } else {
            stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
            stateDrawable.addState(StateSet.WILD_CARD, stateNormal);
        }

        return stateDrawable;
    }

    /**
     * Both entries are separate drawables of the same color, so the view looks the same checked or
     * unchecked; only the StateListDrawable wrapper differs from a plain GradientDrawable.
     */
    public Drawable getDrawableWithSolidBackground1(int color) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * The unchecked face is a transparent rectangle over a translucent gray rectangle. The face is
     * inset by shadowHeight on its right and bottom only, so a strip of shadow that wide shows
     * along those two edges. The checked face is filled with color darkened by 40 per channel: for
     * example (255, 117, 116) becomes (215, 77, 76).
     */
    public Drawable getDrawableWithSolidBackgroundAndShadow(int color, int shadowHeight) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        // All eight outer radii are zero, so the shadow is a plain rectangle; the null inset and
        // inner radii mean it has no hole.
        RoundRectShape normalShape = new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null);
        ShapeDrawable normalShadowShape = new ShapeDrawable(normalShape);
        // increasedRedBlueGreenLevelOfColor(BLACK, 150, 120) raises each channel from 0 to 150 and
        // sets alpha to 120, giving a translucent mid-gray shadow.
        normalShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] normalLayers = new Drawable[2];
        normalLayers[0] = normalShadowShape;
        normalLayers[1] = stateNormal;

        LayerDrawable normalLayerDrawable = new LayerDrawable(normalLayers);

        // Layer 1 is the face: its left and top insets are 0 and its right and bottom insets are
        // shadowHeight. Layer 0, the shadow, fills the full bounds, so the two offset by
        // shadowHeight pixels.
        normalLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        normalLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(color, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        RoundRectShape checkedShape = new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null);
        ShapeDrawable checkedShadowShape = new ShapeDrawable(checkedShape);
        checkedShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));
        Drawable[] checkedLayers = new Drawable[2];
        checkedLayers[0] = checkedShadowShape;
        checkedLayers[1] = stateChecked;

        LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedLayers);

        checkedLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        checkedLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked,android.R.attr.state_checked}, checkedLayerDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, normalLayerDrawable);

        return stateDrawable;
    }

    /**
     * Like getDrawableWithSolidBackgroundAndShadow, but both faces carry a strokeWidth outline in
     * colorStroke. The unchecked face is transparent inside its outline. The checked face is
     * filled with colorStroke darkened by 40 per channel, so the fill is a darker shade of the
     * outline color.
     */
    public Drawable getDrawableWithSolidBackgroundStrokeAndShadow(int colorStroke, int strokeWidth, int shadowHeight) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        stateNormal.setStroke(strokeWidth, colorStroke);

        RoundRectShape normalShape = new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null);
        ShapeDrawable normalShadowShape = new ShapeDrawable(normalShape);
        normalShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] normalLayers = new Drawable[2];
        normalLayers[0] = normalShadowShape;
        normalLayers[1] = stateNormal;

        LayerDrawable normalLayerDrawable = new LayerDrawable(normalLayers);

        normalLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        normalLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        // The checked fill is derived from the stroke color, since this method takes no separate
        // fill color.
        int colorChecked = decreasedRedBlueGreenLevelOfColor(colorStroke, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setStroke(strokeWidth, colorStroke);

        RoundRectShape checkedShape = new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null);
        ShapeDrawable checkedShadowShape = new ShapeDrawable(checkedShape);
        checkedShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));
        Drawable[] checkedLayers = new Drawable[2];
        checkedLayers[0] = checkedShadowShape;
        checkedLayers[1] = stateChecked;

        LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedLayers);

        checkedLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        checkedLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checkedLayerDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, normalLayerDrawable);

        return stateDrawable;
    }

    /**
     * Unchecked shows only a strokeWidth outline in colorStroke over a transparent fill. Checked
     * shows a solid fill of colorStroke darkened by 40 per channel and has no outline. There is no
     * shadow and no corner radius.
     */
    public Drawable getDrawableWithSolidBackgroundAndStroke(int colorStroke, int strokeWidth) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateNormal.setStroke(strokeWidth, colorStroke);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(colorStroke, 40);
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Unchecked shows a color outline over a transparent fill. The checked face is transparent and
     * has no stroke, so a checked view draws no background at all.
     */
    public Drawable getDrawableWithTransparentBackgroundAndStroke(int color, int strokeWidth) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateNormal.setStroke(strokeWidth, color);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(color, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Builds the same pair as getDrawableWithTransparentBackgroundAndStroke: an outline when
     * unchecked and nothing visible when checked, presumably leaving the check mark to the image
     * on top.
     */
    public Drawable getDrawableforImageCheckBox(int color, int strokeWidth) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateNormal.setStroke(strokeWidth, color);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(color, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Rounded version of the transparent outline: unchecked draws a color stroke with
     * cornerRadius, and checked is a transparent rounded face with no stroke, so it draws nothing.
     */
    public Drawable getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(int color, int strokeWidth, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        stateNormal.setStroke(strokeWidth, color);

        stateNormal.setCornerRadius(cornerRadius);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(color, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * strokeColor and strokeWidth shape only the unchecked outline. The checked face is
     * transparent, rounded and has no stroke, so nothing is drawn when checked. fillColor is not
     * read.
     */
    public Drawable getCheckboxDrawable(int strokeColor, int fillColor, int strokeWidth, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        stateNormal.setStroke(strokeWidth, strokeColor);

        stateNormal.setCornerRadius(cornerRadius);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(strokeColor, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * The caller passes the base checked color, and the method darkens it by 40 per channel before
     * use. For example 0xFF808080 (128, 128, 128) becomes (88, 88, 88). Both faces share
     * cornerRadius, which is widened to float.
     */
    public Drawable getDrawableWithSolidBackgroundWithCircularCorner(int color, int colorChecked, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        stateNormal.setCornerRadius(cornerRadius);

        // Reassigning the parameter means the checked face never uses the caller's exact
        // colorChecked. The result is always opaque, because the helper rebuilds the color with
        // Color.rgb.
        colorChecked = decreasedRedBlueGreenLevelOfColor(colorChecked, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Same faces as getDrawableWithSolidBackgroundWithCircularCorner(int, int, int): color when
     * unchecked, and colorChecked darkened by 40 per channel when checked, both with cornerRadius.
     */
    public Drawable getDrawableWithSolidBackgroundCircular(int color, int colorChecked, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        stateNormal.setCornerRadius(cornerRadius);

        colorChecked = decreasedRedBlueGreenLevelOfColor(colorChecked, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Returns a bare GradientDrawable with no state list, so it looks the same in every state. A
     * radius of at least half the view's height rounds its short ends fully.
     */
    public Drawable getCircularbackground(int color, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        stateNormal.setCornerRadius(cornerRadius);
        return stateNormal;
    }


    /**
     * Takes its color from colorArr. The checked face is that color darkened by 40 per channel;
     * for index 7, (249, 190, 0) becomes (209, 150, 0), with blue clamped at 0. When isViewed is
     * true the unchecked face is the color at 20% alpha. When it is false, the unchecked face is
     * the darkened checked face, so the view looks the same checked or not.
     */
    public Drawable getDrawableWithSolidBackgroundCircularWithGradient(int colorIndex, int cornerRadius, boolean isViewed) {

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{adjustAlpha(Color.parseColor(colorArr[colorIndex]), 0.2f), adjustAlpha(Color.parseColor(colorArr[colorIndex]), 0.2f)});

        stateNormal.setCornerRadius(cornerRadius);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(Color.parseColor(colorArr[colorIndex]), 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, isViewed ? stateNormal : stateChecked);

        return stateDrawable;
    }

    public ColorStateList getColorStateList(int backgroundColor) {
        // Lighten dark colors and darken light colors for the pressed state
        boolean isDarkBackground = isColorDark(backgroundColor);

        // Picks a contrasting shade for the pressed state. A dark background goes through
        // makeColorLight and a light one through makeColorDark. For example 0xFF202020 has
        // luminance about 0.125, so it is dark; its V rises from about 0.125 to 0.5 × 0.125 + 0.2
        // ≈ 0.26, which is about (67, 67, 67).
        int textDefaultState = isDarkBackground ? makeColorLight(backgroundColor) : makeColorDark(backgroundColor);

        // ColorStateList returns the color of the first row that matches. The pressed row must
        // come first, because a pressed view is also usually enabled. The negated attribute in the
        // last row matches views whose enabled flag is off.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed },   // Pressed state
                new int[] { android.R.attr.state_enabled },   // Enabled state
                new int[] { -android.R.attr.state_enabled }   // Disabled state
        };

        // colors[i] belongs to states[i], so both arrays must keep the same length and order. Only
        // the pressed row differs from the background color.
        int[] colors = new int[] {
                textDefaultState,    // Color for pressed state
                backgroundColor,    // Color for normal state
                backgroundColor    // Color for disabled state
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Reacts to the pressed state, not to the checked state. Unchecked and unpressed shows color;
     * pressed shows the contrasting shade from isColorDark, makeColorLight and makeColorDark, with
     * the same corner radius.
     */
    public Drawable getDrawableWithSolidBackgroundWithCircularCorner1(int color, int cornerRadius) {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        stateNormal.setCornerRadius(cornerRadius);

        int textSelectedState = isColorDark(color) ? makeColorLight(color) : makeColorDark(color);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{textSelectedState, textSelectedState});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Builds the same pair as getDrawableWithSolidBackgroundWithCircularCorner1: both gradient
     * stops are equal, so the face is flat, and the pressed entry shows the contrasting shade.
     */
    public Drawable getDrawableWithGradientBackgroundWithCircularCorner(int color, int cornerRadius) {
        int textSelectedState = isColorDark(color) ? makeColorLight(color) : makeColorDark(color);

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});

        stateNormal.setCornerRadius(cornerRadius);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{textSelectedState, textSelectedState});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * With three colors, the stops fall at the start, middle and end. Running bottom to top, the
     * lower half is solid translucent black, and the upper half fades to fully transparent at the
     * top edge.
     */
    public Drawable getDrawableforTemplateBottomBar() {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor("#D1000000"), Color.parseColor("#D1000000"), Color.TRANSPARENT});

        StateListDrawable stateDrawable = new StateListDrawable();
        // The only entry is the wildcard, so the bar looks the same in every state.
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Same three-stop layout as the bottom bar, but opaque. The lower half is solid black, and the
     * upper half blends from black to white at the top edge.
     */
    public Drawable getDrawableforTemplateBottomBarForSurvey() {
        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.BLACK, Color.BLACK, Color.WHITE});

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * color is first brightened by 20 and then darkened by 40 for the checked fill, a net change
     * of −20 unless a channel clamps. For example (100, 150, 200) becomes (120, 170, 220), then
     * (80, 130, 180). A channel of 250 clamps to 255 and ends at 215. The unchecked face is a
     * transparent rounded rectangle over the shadow.
     */
    public Drawable getDrawableWithSolidBackgroundAndShadowWithCircularCorner(int color, int shadowHeight, int cornerRadius) {
        GradientDrawable stateNormal = null;

        color = increasedRedBlueGreenLevelOfColor(color, 20);

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        stateNormal.setCornerRadius(cornerRadius);

        // RoundRectShape reads x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Top-left keeps cornerRadius, and the other three grow by shadowHeight so
        // the shadow bends around the face, which is inset on its right and bottom.
        RoundRectShape normalShape = new RoundRectShape(new float[]{cornerRadius,cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius}, null, null);
        ShapeDrawable normalShadowShape = new ShapeDrawable(normalShape);
        normalShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] normalLayers = new Drawable[2];
        normalLayers[0] = normalShadowShape;
        normalLayers[1] = stateNormal;

        LayerDrawable normalLayerDrawable = new LayerDrawable(normalLayers);

        normalLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        normalLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(color, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        // The checked shadow reuses the RoundRectShape built for the unchecked shadow, so any
        // change to normalShape applies to both layer stacks.
        ShapeDrawable checkedShadowShape = new ShapeDrawable(normalShape);
        checkedShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));
        Drawable[] checkedLayers = new Drawable[2];
        checkedLayers[0] = checkedShadowShape;
        checkedLayers[1] = stateChecked;

        LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedLayers);

        checkedLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        checkedLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checkedLayerDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, normalLayerDrawable);

        return stateDrawable;
    }

    /**
     * The outline is colorStroke in both states. The checked fill is colorStroke plus 20 and then
     * minus 40 per channel, so it is slightly darker than the outline where no channel clamps.
     * Each face sits inside its own layer stack with a rounded shadow, as in
     * getDrawableWithSolidBackgroundAndShadowWithCircularCorner.
     */
    public Drawable getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(int colorStroke, int strokeWidth, int shadowHeight, int cornerRadius) {
        GradientDrawable stateNormal = null;

        int colorCenter = increasedRedBlueGreenLevelOfColor(colorStroke, 20);

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});

        stateNormal.setCornerRadius(cornerRadius);
        stateNormal.setStroke(strokeWidth, colorStroke);

        RoundRectShape normalShape = new RoundRectShape(new float[]{cornerRadius,cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius}, null, null);
        ShapeDrawable normalShadowShape = new ShapeDrawable(normalShape);
        normalShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] normalLayers = new Drawable[2];
        normalLayers[0] = normalShadowShape;
        normalLayers[1] = stateNormal;

        LayerDrawable normalLayerDrawable = new LayerDrawable(normalLayers);

        normalLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        normalLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(colorCenter, 40);

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);
        stateChecked.setStroke(strokeWidth, colorStroke);

        ShapeDrawable checkedShadowShape = new ShapeDrawable(normalShape);
        checkedShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] checkedLayers = new Drawable[2];
        checkedLayers[0] = checkedShadowShape;
        checkedLayers[1] = stateChecked;

        LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedLayers);

        checkedLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        checkedLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checkedLayerDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, normalLayerDrawable);

        return stateDrawable;
    }

    /**
     * Both faces are filled with colorStroke and outlined with colorStroke at half its alpha:
     * opaque alpha 255 becomes round(127.5) = 128. Because the checked and unchecked stacks use
     * the same colors, corners and shadow, the state list switches between two layer stacks that
     * look alike.
     */
    public Drawable getDrawableWithSolidBackgroundStrokeAndShadowForTrueFalseField(int colorStroke, int strokeWidth, int shadowHeight, int cornerRadius) {
        GradientDrawable stateNormal = null;

        int colorCenter = adjustAlpha(colorStroke, .5f);

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorStroke, colorStroke});

        stateNormal.setCornerRadius(cornerRadius);
        stateNormal.setStroke(strokeWidth, colorCenter);

        RoundRectShape normalShape = new RoundRectShape(new float[]{cornerRadius,cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius, shadowHeight + cornerRadius}, null, null);
        ShapeDrawable normalShadowShape = new ShapeDrawable(normalShape);
        normalShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] normalLayers = new Drawable[2];
        normalLayers[0] = normalShadowShape;
        normalLayers[1] = stateNormal;

        LayerDrawable normalLayerDrawable = new LayerDrawable(normalLayers);

        normalLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        normalLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        // The checked fill is colorStroke unchanged, unlike the other shadow variants, which
        // darken it.
        int colorChecked = colorStroke;

        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);
        stateChecked.setStroke(strokeWidth, colorCenter);

        ShapeDrawable checkedShadowShape = new ShapeDrawable(normalShape);
        checkedShadowShape.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 150, 120));

        Drawable[] checkedLayers = new Drawable[2];
        checkedLayers[0] = checkedShadowShape;
        checkedLayers[1] = stateChecked;

        LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedLayers);

        checkedLayerDrawable.setLayerInset(1, 0, 0, shadowHeight, shadowHeight);
        checkedLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checkedLayerDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, normalLayerDrawable);

        return stateDrawable;
    }

    /**
     * Unchecked is a rounded outline in colorStroke over a transparent fill. Checked is a rounded
     * solid fill with no outline, colored colorStroke plus 20 and then minus 40 per channel. There
     * is no shadow.
     */
    public Drawable getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(int colorStroke, int strokeWidth, int cornerRadius) {
        GradientDrawable stateNormal = null;

        int colorCenter = increasedRedBlueGreenLevelOfColor(colorStroke, 20);

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateNormal.setCornerRadius(cornerRadius);
        stateNormal.setStroke(strokeWidth, colorStroke);

        int colorChecked = decreasedRedBlueGreenLevelOfColor(colorCenter, 40);
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }



    /**
     * The Style overload takes its color from the style's font color hex string. Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse. setAlphaComponent replaces
     * alpha instead of scaling it, so the unchecked fill has alpha 25 of 255 and the checked fill
     * 229, whatever alpha the font color had.
     */
    public Drawable getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Style style, int strokeWidth, int cornerRadius) {

        int mColor = Color.parseColor(style.getFontColor_Value());
        int colorCenter1 = mColor;
        int colorCenter = ColorUtils.setAlphaComponent(colorCenter1, 25);

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorCenter, colorCenter});
        stateNormal.setCornerRadius(cornerRadius);
        // Only the unchecked face carries the outline, drawn in the font color at its own alpha;
        // the checked face is a nearly opaque fill with no stroke.
        stateNormal.setStroke(strokeWidth, colorCenter1);


        int colorChecked = ColorUtils.setAlphaComponent(colorCenter1, 229);
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});
        stateChecked.setCornerRadius(cornerRadius);

        StateListDrawable stateDrawable = new StateListDrawable();
        // Checked and selected views both show the strong fill. An empty state spec, like
        // StateSet.WILD_CARD, matches any state, so both must stay after the checked and selected
        // entries.
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, stateChecked);
        stateDrawable.addState(new int[]{}, stateNormal);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    public Drawable getDrawableDropdown(Style style, boolean isEditView, boolean
            rowViewTypeINT, int strokeWidth, int cornerRadius, boolean isFocused) {
        int mColor;
        // Uses black when both the background and the font color are white, so the outline stays
        // visible; otherwise it uses the parsed font color. equalsIgnoreCase accepts "#ffffff" but
        // not other spellings such as an eight-digit form. A null background color string throws
        // NullPointerException here.
        if (style.getBgColor().equalsIgnoreCase("#FFFFFF")) {
            if (style.getFontColor_Value().equalsIgnoreCase("#FFFFFF")) {
                mColor = Color.BLACK;
            } else {
                mColor = Color.parseColor(style.getFontColor_Value());
            }
        } else {
            mColor = Color.parseColor(style.getFontColor_Value());
        }

        // The fill has alpha 25 over the chosen color, and the stroke keeps the color's own alpha.
        int colorCenter = ColorUtils.setAlphaComponent(mColor, 25);

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorCenter, colorCenter});

        // Top corners rounded for the edit view, bottom corners for the row view, none otherwise
        float[] radii = new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, 0, 0, 0, 0};
        float[] radii2 = new float[]{0, 0, 0, 0, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius};
        float[] radii3 = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        // setCornerRadii reads pairs in the order top-left, top-right, bottom-right, bottom-left.
        // isEditView takes priority, rounding the top corners; otherwise rowViewTypeINT rounds the
        // bottom corners, and with both false the corners stay square.
        stateNormal.setCornerRadii((isEditView ? radii : (rowViewTypeINT ? radii2 : radii3)));

        stateNormal.setStroke(strokeWidth, mColor);

        int colorChecked = ColorUtils.setAlphaComponent(mColor, 229);
        GradientDrawable stateChecked = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorChecked, colorChecked});

        // The checked face uses the same corner choice as the unchecked face, so the shape does
        // not jump between states; it has no stroke.
        stateChecked.setCornerRadii((isEditView ? radii : (rowViewTypeINT ? radii2 : radii3)));


        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, stateChecked);
        // When isFocused is true, this entry matches any state not caught above, so the view shows
        // the strong fill in every state.
        stateDrawable.addState(new int[]{}, isFocused ? stateChecked : stateNormal);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);


        return stateDrawable;
    }

    /**
     * Parses both hex strings with Color.parseColor, which throws IllegalArgumentException on a
     * bad string. It returns a single rounded face with a colorStroke outline over a colorCenter
     * fill, with no state handling.
     */
    public Drawable getDrawableDropdownBG(String colorStroke, String colorCenter, int strokeWidth, int cornerRadius) {

        int mColor = Color.parseColor(colorStroke);
        int colorCenter1 = Color.parseColor(colorCenter);

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorCenter1, colorCenter1});
        stateNormal.setCornerRadius(cornerRadius);
        stateNormal.setStroke(strokeWidth, mColor);

        return stateNormal;
    }

    /**
     * A flat rounded face in the style's font color. Unlike the other Style methods it keeps the
     * color's own alpha and has no stroke or state list.
     */
    public Drawable getDrawableWithSolidBackgroundWithCircularCorner(Style style, int cornerRadius) {

        int mColor = Color.parseColor(style.getFontColor_Value());


        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{mColor, mColor});
        stateNormal.setCornerRadius(cornerRadius);

        return stateNormal;
    }

    /**
     * Draws a linear fill from fully transparent at the bottom-left corner to color at the
     * top-right. It returns a plain GradientDrawable, so it has no state handling.
     */
    public Drawable getDrawableForCheckBoxImageBadge(int color) {

        GradientDrawable stateNormal = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                new int[]{Color.TRANSPARENT, color});

        stateNormal.setShape(GradientDrawable.RECTANGLE);

        stateNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Shift the gradient center
        float offsetX = 0.0f;
        float offsetY = 0.45f;
        // The offsets are fractions of the drawable's width and height.
        stateNormal.setGradientCenter(offsetX, offsetY);

        return stateNormal;
    }

    /**
     * The focused face doubles the stroke width, so a 2 px outline becomes 4 px in the same color
     * and corner radius. All other states show the normal outline, and both faces keep a
     * transparent fill.
     */
    public Drawable getDrawableWithTransparentBackgroundAndStrokeForInputBox(int colorStroke, int strokeWidth, int cornerRadius) {
        GradientDrawable stateNormal = null;

        stateNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateNormal.setStroke(strokeWidth, colorStroke);
        stateNormal.setCornerRadius(cornerRadius);


        int colorChecked = decreasedRedBlueGreenLevelOfColor(colorStroke, 40);
        GradientDrawable stateFocused = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        stateFocused.setStroke(strokeWidth * 2, colorStroke);
        stateFocused.setCornerRadius(cornerRadius);


        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_focused}, stateFocused);
        stateDrawable.addState(StateSet.WILD_CARD, stateNormal);

        return stateDrawable;
    }

    /**
     * Subtracts value from each RGB channel and floors it at 0. For example (30, 100, 200) with
     * value 40 gives (0, 60, 160). Color.rgb rebuilds the color as opaque, so any input alpha is
     * lost.
     */
    public int decreasedRedBlueGreenLevelOfColor(int color, int value) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        if (red > value) red -= value;
        else red = 0;
        if (green > value) green -= value;
        else green = 0;
        if (blue > value) blue -= value;
        else blue = 0;

        return Color.rgb(red, green, blue);
    }


    /**
     * Adds value to each RGB channel and caps it at 255. For example (240, 100, 0) with value 20
     * gives (255, 120, 20), since 255 − 240 = 15 is not greater than 20. The result is opaque
     * whatever the input alpha was.
     */
    public int increasedRedBlueGreenLevelOfColor(int color, int value) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        if (255 - red > value) red += value;
        else red = 255;
        if (255 - green > value) green += value;
        else green = 255;
        if (255 - blue > value) blue += value;
        else blue = 255;

        return Color.rgb(red, green, blue);
    }


    /**
     * Same channel shift as the two-argument form, but alpha is set to the given value instead of
     * being derived from the input. Black with value 150 and alpha 120 gives argb(120, 150, 150,
     * 150), the shadow gray used throughout this class.
     */
    public int increasedRedBlueGreenLevelOfColor(int color, int value, int alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        if (255 - red > value) red += value;
        else red = 255;
        if (255 - green > value) green += value;
        else green = 255;
        if (255 - blue > value) blue += value;
        else blue = 255;

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Multiplies the color's existing alpha by alphaPercentage and rounds it, keeping RGB. The
     * factor is expected to be between 0 and 1 so the alpha stays within 0–255. For example opaque
     * × 0.2 gives 51, and an alpha of 128 × 0.5 gives 64.
     */
    public int adjustAlpha(int color, float alphaPercentage) {
        int alpha = Math.round(Color.alpha(color) * alphaPercentage);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    // Function to determine if the color is dark based on luminance
    public boolean isColorDark(int color) {
        // Weighted luminance from 0 to 1, inverted so that higher means darker. White gives 0.
        // Pure blue gives 1 − 0.114 = 0.886, which is dark. Gray 128 gives about 0.498, which is
        // light, because the cutoff of 0.5 is inclusive only on the dark side.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5; // Return true if the color is dark
    }

    /**
     * Halves the HSV value (brightness) and keeps hue and saturation. For example V 0.8 becomes
     * 0.4. HSVToColor returns an opaque color, so the input alpha is dropped.
     */
    public int makeColorDark(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.5f; // Decrease brightness (value component in HSV)

        return Color.HSVToColor(hsv);
    }

    /**
     * Maps V to 0.5 × V + 0.2, so results fall between 0.2 and 0.7. V below 0.4 rises and V above
     * 0.4 falls: V 0.1 becomes 0.25, and V 1.0 becomes 0.7. The result is opaque.
     */
    public int makeColorLight(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 0.5f*hsv[2]+0.2f; // Halve brightness and add a fixed offset (value component in HSV)

        return Color.HSVToColor(hsv);
    }
}
