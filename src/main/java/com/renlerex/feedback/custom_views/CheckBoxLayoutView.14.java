package com.renlerex.feedback.custom_views;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.ButtonStyle;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.ButtonNames;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;

/**
 * A LinearLayout that shows a field's options as check boxes and answers the submit, value-entered
 * and display-logic callbacks. Only one box is meant to stay selected at a time.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic{

    private ArrayList<FieldOption> options;
    /**
     * Starts empty, and uncheckedAll resets it to empty. Callers should treat "" as no answer, not
     * null.
     */
    private String FieldValue = new String();

    boolean isOld;
    /**
     * Half of this (30) is the corner radius for round number-rating buttons, so changing it
     * changes their shape.
     */
    private int numberRatingBtnSize = 60;

    Field field;
    Style style_class;
    ArrayList<CheckBox> check_list = new ArrayList<CheckBox>();
    /**
     * Used by the number-rating path. processRadioButtonClickMCQ creates its own local
     * ButtonDrawableTemplates instead.
     */
    private ButtonDrawableTemplates bd;

    /**
     * Restyles and re-enables the check boxes of a field when one of them is selected,
     * for the various button rating and MCQ layouts.
     */
    private class OnRatingCheckedChangedLitener implements CompoundButton.OnCheckedChangeListener{
        /**
         * Shadows the outer check_list. Every loop in this listener walks this list, not the
         * view's own field.
         */
        ArrayList<CheckBox> check_list;

        /**
         * Keeps single selection. Every other box is re-enabled and unchecked. The chosen box is
         * disabled so tapping it again cannot uncheck it. Text colours are applied only when the
         * options are not images.
         */
        private void processRadioButtonClick(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    // CompoundButton.setChecked notifies a box's change listener when its state
                    // actually changes. If this listener is attached to the other boxes, it runs
                    // again for each of them with isChecked false.
                    c.setChecked(false);
                    if(!field.getOptionHasImages().equalsIgnoreCase("1")) {
                        // isOld picks the older colour scheme from the button style. Otherwise the
                        // style's value font colour is used.
                        if(isOld)
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }
                } else {
                    c.setEnabled(false);
                    if(!field.getOptionHasImages().equalsIgnoreCase("1")) {
                        if(isOld)
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonSelectedColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
                    }
                }
            }
        }

        /**
         * Unchecks every box except buttonView and leaves buttonView's own state alone. FieldValue
         * is cleared whether or not buttonView stays checked.
         */
        private void uncheckedAll(CompoundButton buttonView) {
            int count = 0;
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setChecked(false);

                    if(!isOld) {
                        // Label views are laid out with ids offset from the field id
                        TextView t = (TextView) findViewById(Integer.parseInt(field.getFieldId()) + 9999 + count);
                        // A missing label is skipped, so boxes without a matching label id are
                        // just unchecked.
                        if(t!=null){
                            t.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        }
                    }
                }
                // count also advances for buttonView, so it always equals the box's position in
                // check_list.
                count += 1;
            }
            FieldValue = "";
        }

        /**
         * MCQ variant. It rebuilds each box's background from the style's button name. Unselected
         * boxes get the normal font colour; the selected box gets the selected font colour and a
         * green button drawable.
         */
        private void processRadioButtonClickMCQ(CompoundButton buttonView) {
            String hex_font_value = style_class.getFontColor_Label();
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonDrawableTemplates bd = new ButtonDrawableTemplates();
                    ButtonStyle bs = style_class.getButtonStyle();
                    // Enum.valueOf is case-sensitive and throws IllegalArgumentException for a
                    // name with no matching constant. This is not caught here.
                    ButtonNames bn = ButtonNames.valueOf(bs.getButtonName());



                    switch (bn) {
                        case solid_background:
                            // Plain solid buttons take both the normal and selected button
                            // colours, so the drawable carries both states.
                            c.setBackground(bd.getDrawableWithSolidBackground(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor())));
                            break;
                        case solid_background_having_circular_corner:
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor()), (int)(getResources().getDimension(R.dimen.element_corner_radius))));
                            break;


                        case solid_background_having_circular_sides:
                            // "sides" variants use a fixed radius of 30, "corner" stroke and
                            // shadow variants use 10, and plain corner uses the
                            // element_corner_radius dimension.
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor()), 30));
                            break;

                        case solid_background_with_stroke:
                            // Stroke variants outline with the label font colour at width 2.
                            // Shadow variants use depth 4, and stroke-and-shadow uses 2 and 3.
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(hex_font_value), 2));
                            break;

                        case solid_background_having_circular_corner_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 10));
                            break;

                        case solid_background_having_circular_sides_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 30));
                            break;

                        case solid_background_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(hex_font_value), 4));
                            break;

                        case solid_background_having_circular_corner_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 10));
                            break;
                        case solid_background_having_circular_sides_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 30));
                            break;

                        case solid_background_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(hex_font_value), 2, 3));
                            break;


                        case solid_background_having_circular_corner_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 10));
                            break;
                        case solid_background_having_circular_sides_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 30));
                            break;
                        // Unknown styles keep the box's current background.
                        default:
                            break;
                    }

                    // Any failure reading or parsing the colour string falls back to black rather
                    // than leaving the previous colour.
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonDrawableTemplates bd = new ButtonDrawableTemplates();
                    ButtonStyle bs = style_class.getButtonStyle();
                    ButtonNames bn = ButtonNames.valueOf(bs.getButtonName());



                    switch (bn) {
                        case solid_background:
                            c.setBackground(bd.getDrawableWithSolidBackground(Color.parseColor(bs.getButtonColor()), Color.parseColor(bs.getButtonSelectedColor())));
                            break;
                        case solid_background_having_circular_corner:
                            // For the selected box, the corner and sides variants take the label
                            // font colour as their second colour, while solid_background still
                            // uses the selected button colour.
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(hex_font_value), (int)(getResources().getDimension(R.dimen.element_corner_radius))));
                            break;


                        case solid_background_having_circular_sides:
                            c.setBackground(bd.getDrawableWithSolidBackgroundWithCircularCorner(Color.parseColor(bs.getButtonColor()), Color.parseColor(hex_font_value), 30));
                            break;

                        case solid_background_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStroke(Color.parseColor(hex_font_value), 2));
                            break;

                        case solid_background_having_circular_corner_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 10));
                            break;

                        case solid_background_having_circular_sides_with_stroke:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(Color.parseColor(hex_font_value), 2, 30));
                            break;

                        case solid_background_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadow(Color.parseColor(hex_font_value), 4));
                            break;

                        case solid_background_having_circular_corner_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 10));
                            break;
                        case solid_background_having_circular_sides_with_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 4, 30));
                            break;

                        case solid_background_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadow(Color.parseColor(hex_font_value), 2, 3));
                            break;


                        case solid_background_having_circular_corner_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 10));
                            break;
                        case solid_background_having_circular_sides_with_stroke_and_shadow:
                            c.setBackground(bd.getDrawableWithSolidBackgroundStrokeAndShadowWithCircularCorner(Color.parseColor(hex_font_value), 2,3, 30));
                            break;
                        default:
                            break;
                    }
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                    // The selected box's check mark is replaced by the platform holo_green_dark
                    // colour resource.
                    c.setButtonDrawable(android.R.color.holo_green_dark);
                }
            }
        }

        /**
         * Gender buttons fade the whole parent rather than the box. The parent must be a
         * LinearLayout, or the cast throws ClassCastException. Unselected is half opacity and
         * selected is full.
         */
        public void processRadioButtonClickGenderButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    //To set opacity...
                    LinearLayout ll = (LinearLayout) c.getParent();
                    ll.setAlpha(0.5f);
                } else {
                    c.setEnabled(false);
                    //To set opacity...
                    LinearLayout ll = (LinearLayout) c.getParent();
                    ll.setAlpha(1f);
                }
            }
        }

        /**
         * Binary buttons fade the box itself: 0.5 when unselected, 1 when selected.
         */
        public void processRadioButtonClickBinaryButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    //To set opacity...
                    c.setAlpha(0.5f);
                } else {
                    c.setEnabled(false);
                    //To set opacity...
                    c.setAlpha(1f);
                }
            }
        }

        /**
         * Only text colour changes here; backgrounds are left as they are.
         */
        public void processRadioButtonClickMCQRadioButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        /**
         * Same as the radio variant, except isOld switches between button-style colours and the
         * value/selected-button font colours.
         */
        public void processRadioButtonClickMCQButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        if(isOld)
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                        else
                            c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        if(isOld)
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                        else
                            c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        public void processRadioButtonClickMCQButtonMultipleSelectionRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        public void processRadioButtonClickMCQVericalButtonRating(CompoundButton buttonView) {
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }
                } else {
                    c.setEnabled(false);
                    ButtonStyle bs = style_class.getButtonStyle();
                    try {
                        c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                    } catch (Exception e) {
                        c.setTextColor(Color.BLACK);
                    }

                }
            }

        }

        /**
         * Effort rating. Coloured buttons always get white text and show selection through
         * opacity. Uncoloured buttons show selection through text colour.
         */
        public void processRadioButtonClickEffortButtonRating(CompoundButton buttonView) {
            ButtonStyle bs = style_class.getButtonStyle();
            for (CheckBox c : check_list) {
                if (c != buttonView) {
                    c.setEnabled(true);
                    c.setChecked(false);
                    if(!field.getIsButtonColored().equalsIgnoreCase("1")) {
                        try {
                            if(isOld)
                                c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                            else
                                c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }else {
                        c.setTextColor(Color.WHITE);
                        if(isOld) {
                            // Older layouts fade unselected coloured buttons to 0.2; newer ones
                            // use Constant.ALPHA.
                            c.setAlpha(0.2f);
                        }
                        else {
                            // For the smiley CES field, the alpha set afterwards overrides this
                            // value, so unselected faces end at 0.2 whatever the colour mode.
                            c.setAlpha(Constant.ALPHA);
                        }
                    }
                    //To make emotions look faded
                    if(field.getFieldName().equalsIgnoreCase("cesquestionsmiley"))
                    c.setAlpha(0.2f);
                } else {
                    c.setEnabled(false);
                    if(!field.getIsButtonColored().equalsIgnoreCase("1")) {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                            else
                                c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));

                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }else {
                        c.setTextColor(Color.WHITE);
                        c.setAlpha(1);
                    }
                    //To make selected emotion look
                    if(field.getFieldName().equalsIgnoreCase("cesquestionsmiley"))
                    c.setAlpha(1f);
                }
            }
        }

        /**
         * Every box's background is redrawn, including the selected one, before its enabled,
         * checked and colour state is set. The gradient position comes from the index, so
         * check_list and options must have the same length and order.
         */
        public void processRadioButtonClickMCQNumberButtonRating(CompoundButton buttonView, boolean isCreate) {
            // Starts at -1 because it is incremented at the top of the loop, so the first box is
            // 0.
            int index = -1;
            ButtonStyle bs = style_class.getButtonStyle();

            for (CheckBox c : check_list) {
                index+=1;
                if(field.getButtonStyle().equalsIgnoreCase("round") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                    // When reversed, the position is mirrored. With 5 options, index 0 gets
                    // position 4 and index 4 gets position 0. Round buttons use radius
                    // numberRatingBtnSize/2, which is 30.
                    c.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse()?(options.size()-index-1):index, numberRatingBtnSize/2, isCreate));
                }else if(field.getButtonStyle().equalsIgnoreCase("square") && field.getIsButtonColored().equalsIgnoreCase("1")) {
                    // Square buttons use the element_corner_radius_new dimension as radius. Styles
                    // other than round or square keep their background.
                    c.setBackground(bd.getDrawableWithSolidBackgroundCircularWithGradient(field.isReverse()?(options.size()-index-1):index, (int)(getResources().getDimension(R.dimen.element_corner_radius_new)), isCreate));
                }
                if (c != buttonView) {
                    c.setEnabled(true);
                    //To avoid click...
                    c.setChecked(false);

                    if(field.getIsButtonColored().equalsIgnoreCase("1")) {
                        // Coloured number buttons always have white text, selected or not, so only
                        // the background marks the choice.
                        c.setTextColor(Color.WHITE);
                    }else {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonFontColor()));
                            else
                                c.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }
                } else {

                    // Disabling the chosen box stops a second tap from unchecking it.
                    c.setEnabled(false);

                    if(field.getIsButtonColored().equalsIgnoreCase("1")) {
                        c.setTextColor(Color.WHITE);
                    }else {
                        try {
                            if(isOld)
                            c.setTextColor(Color.parseColor(bs.getButtonSelectedFontColor()));
                            else
                                c.setTextColor(Color.parseColor(bs.getFontColorSelectedBtn()));
                        } catch (Exception e) {
                            c.setTextColor(Color.BLACK);
                        }
                    }
                }
            }
        }
    }
}
