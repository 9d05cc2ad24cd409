/*
 * Builds Android drawables in code for buttons, check boxes and radio buttons. The two public
 * generate methods pass fixed colour and size arguments to two private builders that match step
 * for step except for the state they key on. Each builder layers a colour-shifted face over a grey
 * shade, then wraps a normal and a darker layer list in a StateListDrawable, which the public
 * methods keep in buttonDrawable. Colour variants come from two helpers that shift every RGB
 * channel by a fixed amount with clamping. getChekBoxDrawable and getRadioDrawable stand alone and
 * share no state with the rest.
 */
package com.renlerex.feedback.custom_drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.StateSet;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.ButtonBackgroundStyle;

import java.util.Locale;

public class ButtonDrawable {

    /**
     * Holds the drawable from the latest generate call; it is null until one of the two public
     * generate methods runs, and each run replaces it.
     */
    private Drawable buttonDrawable;

    public Drawable getButtonDrawable() {
        return buttonDrawable;
    }

    /**
     * Uses fixed arguments (radius 5, border 2, no bottom strip, gradient style, strength 30,
     * top-to-bottom), stores the result in buttonDrawable and also returns it.
     */
    public Drawable generateCheckboxButtonDrawable() {
        return buttonDrawable = generateCheckBoxButtonDrawable("#7B2A81", 2, 0, 5, ButtonBackgroundStyle.gradient, 30, "TOP_BOTTOM");
    }

    /**
     * Same fixed arguments as the checkbox variant but keyed on the pressed state; the result is
     * reachable only through getButtonDrawable.
     */
    public void generateButtonDrawable() {
        buttonDrawable = generateButtonDrawable("#7B2A81", 2, 0, 5, ButtonBackgroundStyle.gradient, 30, "TOP_BOTTOM");
    }

    // Builds a normal/pressed state list; each state draws the button face over a darker shade layer.
    private Drawable generateButtonDrawable(String backgroundColor, int borderWidth, int bottomMargin, float cornerRadius, ButtonBackgroundStyle backgroundStyle, int graphOpacity, String gradeintOrientation) {

        // Upper-casing with a fixed locale keeps the enum lookup independent of the device
        // language; a name matching no GradientDrawable.Orientation constant makes valueOf throw
        // IllegalArgumentException, as Color.parseColor does for an unparsable colour.
        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.valueOf(gradeintOrientation.toUpperCase(Locale.ENGLISH));

        // graphOpacity is a percentage turned into a 0-255 step: for 30, 0.3f * 255 = 76.5, cast
        // down to 76. The step is later added to each RGB channel.
        float scale = graphOpacity / 100.0f;
        int alpha = (int) (scale * 255);
        int backgroundColorInInteger = Color.parseColor(backgroundColor);
        // These empty drawables are replaced in the switch and survive only for a style other than
        // solid or gradient; a null style makes the switch throw NullPointerException.
        GradientDrawable currentDrawableStateGradientDrawable = new GradientDrawable();
        GradientDrawable pressedGradientDrawable = new GradientDrawable();

        float roadiusOfRounded[] = null;
        Shape shadeShape = null;
        ShapeDrawable shadeDrawable;
        // RoundRectShape reads eight radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top-left corner keeps cornerRadius and the other three grow by
        // bottomMargin: radius 5 with margin 3 gives 5,5 then 8,8 three times, while margin 0
        // gives eight 5s. A zero radius gives square corners.
        if (cornerRadius != 0) {
            roadiusOfRounded = new float[]{cornerRadius, cornerRadius, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin};
            shadeShape = new RoundRectShape(roadiusOfRounded, null, null);
        } else {
            roadiusOfRounded = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            shadeShape = new RoundRectShape(roadiusOfRounded, null, null);
        }
        shadeDrawable = new ShapeDrawable(shadeShape);
        // Color.BLACK raised by 200 per channel gives an opaque rgb(200, 200, 200); this one
        // shadeDrawable instance goes into both layer lists below, so changing its paint changes
        // both states.
        shadeDrawable.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 200));

        switch (backgroundStyle) {
            case solid:
                // Both stops share one colour, so the face is a flat fill 20 lighter per channel
                // than the base and the pressed face is 40 darker than that: a channel of 100
                // becomes 120, then 80.
                int solidColor = increasedRedBlueGreenLevelOfColor(backgroundColorInInteger, 20);
                int[] currentStateColors = {solidColor, solidColor};
                currentDrawableStateGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, currentStateColors);

                int colorForPressedGradientDrawable = decreasedRedBlueGreenLevelOfColor(solidColor, 40);
                int[] pressedStateColors = {colorForPressedGradientDrawable, colorForPressedGradientDrawable};
                pressedGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedStateColors);
                break;
            case gradient:
                // The face runs from the base lightened by the step to the base itself; the
                // pressed face darkens both stops by 20. With step 76, a channel of 100 gives 176
                // to 100 normally and 156 to 80 when pressed.
                int colorForCurrentStateGradientDrawable = increasedRedBlueGreenLevelOfColor(backgroundColorInInteger, alpha);
                int[] colorForCurrentStateGradientDrawableArray = {colorForCurrentStateGradientDrawable, backgroundColorInInteger};
                currentDrawableStateGradientDrawable = new GradientDrawable(gradientOrientation, colorForCurrentStateGradientDrawableArray);
                int[] colorArrayForPressedGradientDrawable = {decreasedRedBlueGreenLevelOfColor(colorForCurrentStateGradientDrawable, 20), decreasedRedBlueGreenLevelOfColor(backgroundColorInInteger, 20)};
                pressedGradientDrawable = new GradientDrawable(gradientOrientation, colorArrayForPressedGradientDrawable);
                break;
        }
        currentDrawableStateGradientDrawable.setCornerRadius(cornerRadius);
        pressedGradientDrawable.setCornerRadius(cornerRadius);

        // Both states get the same radius and a border in the unshifted base colour, so only the
        // fill differs between them.
        currentDrawableStateGradientDrawable.setStroke(borderWidth, backgroundColorInInteger);
        pressedGradientDrawable.setStroke(borderWidth, backgroundColorInInteger);

        LayerDrawable currentStateLayerdrawable = new LayerDrawable(new Drawable[]{shadeDrawable, currentDrawableStateGradientDrawable});
        // The face is inset bottomMargin pixels from the right and bottom, leaving that strip of
        // the grey shade visible along those edges; with bottomMargin 0 the face covers the
        // shade's whole area.
        currentStateLayerdrawable.setLayerInset(1, 0, 0, bottomMargin, bottomMargin);
        currentStateLayerdrawable.setLayerInset(0, 0, 0, 0, 0);

        LayerDrawable pressedStateLayerDrawable = new LayerDrawable(new Drawable[]{shadeDrawable, pressedGradientDrawable});
        pressedStateLayerDrawable.setLayerInset(1, 0, 0, bottomMargin, bottomMargin);
        pressedStateLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, and WILD_CARD matches
        // every state, so the pressed entry has to be added first or the normal face would show
        // while pressed.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedStateLayerDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, currentStateLayerdrawable);
        return stateListDrawable;
    }

    /**
     * Same construction as the button builder, except that the darker face is keyed on
     * state_checked, so it stays shown for as long as the view is checked; WILD_CARD again has to
     * come last.
     */
    private Drawable generateCheckBoxButtonDrawable(String backgroundColor, int borderWidth, int bottomMargin, float cornerRadius, ButtonBackgroundStyle backgroundStyle, int graphOpacity, String gradeintOrientation) {

        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.valueOf(gradeintOrientation.toUpperCase(Locale.ENGLISH));

        float scale = graphOpacity / 100.0f;
        int alpha = (int) (scale * 255);
        int backgroundColorInInteger = Color.parseColor(backgroundColor);
        GradientDrawable currentDrawableStateGradientDrawable = new GradientDrawable();
        GradientDrawable pressedGradientDrawable = new GradientDrawable();

        float roadiusOfRounded[] = null;
        Shape shadeShape = null;
        ShapeDrawable shadeDrawable;
        if (cornerRadius != 0) {
            roadiusOfRounded = new float[]{cornerRadius, cornerRadius, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin, cornerRadius + bottomMargin};
            shadeShape = new RoundRectShape(roadiusOfRounded, null, null);
        } else {
            roadiusOfRounded = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            shadeShape = new RoundRectShape(roadiusOfRounded, null, null);
        }
        shadeDrawable = new ShapeDrawable(shadeShape);
        shadeDrawable.getPaint().setColor(increasedRedBlueGreenLevelOfColor(Color.BLACK, 200));

        switch (backgroundStyle) {
            case solid:
                int solidColor = increasedRedBlueGreenLevelOfColor(backgroundColorInInteger, 20);
                int[] currentStateColors = {solidColor, solidColor};
                currentDrawableStateGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, currentStateColors);

                int colorForPressedGradientDrawable = decreasedRedBlueGreenLevelOfColor(solidColor, 40);
                int[] pressedStateColors = {colorForPressedGradientDrawable, colorForPressedGradientDrawable};
                pressedGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedStateColors);
                break;
            case gradient:
                int colorForCurrentStateGradientDrawable = increasedRedBlueGreenLevelOfColor(backgroundColorInInteger, alpha);
                int[] colorForCurrentStateGradientDrawableArray = {colorForCurrentStateGradientDrawable, backgroundColorInInteger};
                currentDrawableStateGradientDrawable = new GradientDrawable(gradientOrientation, colorForCurrentStateGradientDrawableArray);
                int[] colorArrayForPressedGradientDrawable = {decreasedRedBlueGreenLevelOfColor(colorForCurrentStateGradientDrawable, 20), decreasedRedBlueGreenLevelOfColor(backgroundColorInInteger, 20)};
                pressedGradientDrawable = new GradientDrawable(gradientOrientation, colorArrayForPressedGradientDrawable);
                break;
        }
        currentDrawableStateGradientDrawable.setCornerRadius(cornerRadius);
        pressedGradientDrawable.setCornerRadius(cornerRadius);

        currentDrawableStateGradientDrawable.setStroke(borderWidth, backgroundColorInInteger);
        pressedGradientDrawable.setStroke(borderWidth, backgroundColorInInteger);

        LayerDrawable currentStateLayerdrawable = new LayerDrawable(new Drawable[]{shadeDrawable, currentDrawableStateGradientDrawable});
        currentStateLayerdrawable.setLayerInset(1, 0, 0, bottomMargin, bottomMargin);
        currentStateLayerdrawable.setLayerInset(0, 0, 0, 0, 0);

        LayerDrawable pressedStateLayerDrawable = new LayerDrawable(new Drawable[]{shadeDrawable, pressedGradientDrawable});
        pressedStateLayerDrawable.setLayerInset(1, 0, 0, bottomMargin, bottomMargin);
        pressedStateLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pressedStateLayerDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, currentStateLayerdrawable);
        return stateListDrawable;
    }

    /**
     * When checked, draws a 40x40 rounded square in fillColor with two rotated bars forming a
     * tick; otherwise an invisible square of the same size. cornerRadius goes on all four corners
     * of every rounded shape here.
     */
    public Drawable getChekBoxDrawable(String strokeColor, String fillColor, int strokeWidth, float cornerRadius) {
        Shape shape;

        float[] roadiusOfRoundedCorner = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        shape = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        ShapeDrawable roundedUncheckedBackground = new ShapeDrawable(shape);
        roundedUncheckedBackground.setIntrinsicWidth(40);
        roundedUncheckedBackground.setIntrinsicHeight(40);
        roundedUncheckedBackground.getPaint().setColor(Color.parseColor(fillColor));


        shape = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        shape = new RectShape();
        // This bar is a plain rectangle with zero intrinsic size, so its size comes only from its
        // layer insets further down; it is turned 45 degrees.
        ShapeDrawable checkMarkLine45Degrees = new ShapeDrawable(shape);
        RotateDrawable checkMarkRotateDrawable145DegreeAntiClockwise = new RotateDrawable();
        checkMarkLine45Degrees.setIntrinsicWidth(0);
        checkMarkLine45Degrees.setIntrinsicHeight(0);
        checkMarkLine45Degrees.getPaint().setColor(Color.parseColor("#32CD32"));
        checkMarkRotateDrawable145DegreeAntiClockwise.setDrawable(checkMarkLine45Degrees);
        checkMarkRotateDrawable145DegreeAntiClockwise.setFromDegrees(45);
        checkMarkRotateDrawable145DegreeAntiClockwise.setToDegrees(45);


        shape = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        ShapeDrawable checkBoxMarkLineMinus45Degrees = new ShapeDrawable(shape);
        RotateDrawable checkMarkRotateDrawable45DegreeAntiClockwise = new RotateDrawable();
        checkBoxMarkLineMinus45Degrees.setIntrinsicWidth(11);
        checkBoxMarkLineMinus45Degrees.setIntrinsicHeight(2);
        checkBoxMarkLineMinus45Degrees.getPaint().setColor(Color.WHITE);
        checkMarkRotateDrawable45DegreeAntiClockwise.setDrawable(checkBoxMarkLineMinus45Degrees);
        checkMarkRotateDrawable45DegreeAntiClockwise.setFromDegrees(-45);
        checkMarkRotateDrawable45DegreeAntiClockwise.setToDegrees(-45);

        Drawable[] checkedDrawables = {roundedUncheckedBackground, checkMarkRotateDrawable145DegreeAntiClockwise, checkMarkRotateDrawable45DegreeAntiClockwise};
        LayerDrawable checkedCheckBoxDrawable = new LayerDrawable(checkedDrawables);
        checkedCheckBoxDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Each line gets its own size inside the 40x40 background and turns about its centre: the
        // short 45-degree stroke ends near (18, 24), where the long -45-degree stroke rises to the right.
        checkedCheckBoxDrawable.setLayerInset(1, 13, 21, 21, 17);
        // In a 40x40 bound layer 1 is 40 - 13 - 21 = 6 wide and 40 - 21 - 17 = 2 high, and layer 2
        // is 40 - 16 - 13 = 11 wide and 2 high, matching its intrinsic 11x2. No layer plus its
        // insets exceeds 40, so the list's intrinsic size is 40x40.
        checkedCheckBoxDrawable.setLayerInset(2, 16, 19, 13, 19);
        // A RotateDrawable takes up its angle only when its level changes; with equal from and to
        // degrees any level gives that angle.
        checkedCheckBoxDrawable.setLevel(10000);

        shape = new RoundRectShape(roadiusOfRoundedCorner, null, null);
        ShapeDrawable uncheckedCheckBoxBackground = new ShapeDrawable(shape);
        uncheckedCheckBoxBackground.setIntrinsicWidth(40);
        uncheckedCheckBoxBackground.setIntrinsicHeight(40);
        // The colour string's alpha byte is 00, so nothing shows; the shape gives the unchecked
        // state the same 40x40 intrinsic size as the checked one.
        uncheckedCheckBoxBackground.getPaint().setColor(Color.parseColor("#00ffffff"));

        StateListDrawable checkBoxStateListDrawable = new StateListDrawable();
        checkBoxStateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedCheckBoxDrawable);
        checkBoxStateListDrawable.addState(StateSet.WILD_CARD, uncheckedCheckBoxBackground);

        return checkBoxStateListDrawable;
    }

    /**
     * Builds two concentric ovals: an outer disc in strokeColor sized by the style's font type and
     * an inner disc in fillColor. The font type is compared ignoring case, and any value other
     * than small or large uses the medium size.
     */
    public Drawable getRadioDrawable(Context context, String fillColor,String strokeColor,Style style) {

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        if (style.getFontType().equalsIgnoreCase("small")) {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.check_box_size_small));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.check_box_size_small));
        } else if (style.getFontType().equalsIgnoreCase("large")) {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.check_box_size_large));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.check_box_size_large));
        } else {
            shapeDrawable.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.check_box_size_medium));
            shapeDrawable.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.check_box_size_medium));
        }
        shapeDrawable.getPaint().setColor(Color.parseColor(strokeColor));

        ShapeDrawable shapeDrawableInner = new ShapeDrawable(new OvalShape());
        shapeDrawableInner.setIntrinsicHeight((int) context.getResources().getDimension(R.dimen.slider_thumb_inner_circle_values));
        shapeDrawableInner.setIntrinsicWidth((int) context.getResources().getDimension(R.dimen.slider_thumb_inner_circle_values));
        shapeDrawableInner.getPaint().setStrokeWidth(10);
        shapeDrawableInner.getPaint().setColor(Color.parseColor(fillColor));

        Drawable[] dra={shapeDrawable,shapeDrawableInner};
        LayerDrawable layerDrawable=new LayerDrawable(dra);
        // Centres the inner disc by insetting half the size difference on every side: outer 30 and
        // inner 12 give (30 - 12) / 2 = 9. For outer 31 the integer division still gives 9, so at
        // intrinsic size the inner disc is drawn 13 wide, not 12.
        int insetX = (shapeDrawable.getIntrinsicWidth() - shapeDrawableInner.getIntrinsicWidth()) / 2;
        int insetY = (shapeDrawable.getIntrinsicHeight() - shapeDrawableInner.getIntrinsicHeight()) / 2;
        layerDrawable.setLayerInset(1, insetX, insetY, insetX, insetY);
        return layerDrawable;
    }

    /**
     * Subtracts toDecrease from each RGB channel, stopping at 0: 100 minus 40 gives 60, 30 minus
     * 40 gives 0. Color.rgb returns an opaque colour, so any alpha in the input is dropped.
     */
    private int decreasedRedBlueGreenLevelOfColor(int color, int toDecrease) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newRed = (red > toDecrease) ? red - toDecrease : 0;
        int newGreen = (green > toDecrease) ? green - toDecrease : 0;
        int newBlue = (blue > toDecrease) ? blue - toDecrease : 0;
        return Color.rgb(newRed, newGreen, newBlue);
    }

    /**
     * Adds toIncrease to each channel, capped at 255: 100 plus 20 gives 120, 240 plus 20 gives
     * 255. A gap equal to toIncrease takes the cap branch, which yields the same 255. The result
     * is always opaque.
     */
    private int increasedRedBlueGreenLevelOfColor(int color, int toIncrease) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newRed = (255 - red > toIncrease) ? red + toIncrease : 255;
        int newGreen = (255 - green > toIncrease) ? green + toIncrease : 255;
        int newBlue = (255 - blue > toIncrease) ? blue + toIncrease : 255;
        return Color.rgb(newRed, newGreen, newBlue);
    }
}
