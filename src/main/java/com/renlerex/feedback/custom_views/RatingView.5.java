package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

/**
 * Compound view for a rating field. Each rating element is a CheckBox with its icon in the start
 * compound-drawable slot. It also acts as a submit-click listener and a value-entered listener, so
 * the form can ask it whether a value was picked.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    private Context context;
    private Field field;
    private Style style_class;

    boolean isInitialBright = true;

    String iconType = "outline";
    private String font_type;
    boolean isOld = false;
    private boolean isValueEntered;
    int numberOfRatingElementsOnSingleScreen = 6;

    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    private String FeedbackFormViewMode = "";
    private boolean isFadeFirst = false;

    String ratings[];
    private ScreenLayouts screenLayout;
    private TextView textViewValidation;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    private void resetHeartView(CheckBox checkBox) {
        if (isOld) {

            int drawableResource = R.drawable.heart_new_medium_unselected_double_column_view;
            // Legacy drawable lookup. The choice depends on the layout (double column, portrait
            // mode or the "Android" screen type), on whether there are more than
            // numberOfRatingElementsOnSingleScreen elements, on isFadeFirst and on font_type.
            // ratings and font_type are read without null checks, so both must be set before this
            // runs.
            if (fieldDisplayLayout.equalsIgnoreCase("double") ||
                    FeedbackFormViewMode.equalsIgnoreCase("portrait") ||
                    getResources().getString(R.string.screen_type).equals("Android")) {

                // Up to six elements (for example a 1–5 scale) fit the normal or double-column
                // drawables. More than six (for example a 0–10 scale with 11 elements) switch to
                // the narrower ten_scale drawables.
                if (ratings.length <= numberOfRatingElementsOnSingleScreen) {
                    if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                        // isFadeFirst picks the "unselected" artwork. Otherwise the "selected"
                        // artwork is used even though this is a reset.
                        if (isFadeFirst) {
                            // font_type "small" and "medium" match case-insensitively. Any other
                            // value, including an unexpected one, falls through to the full-size
                            // drawable.
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_double_column_view;
                            }
                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected;
                            } else {
                                drawableResource = R.drawable.heart_new_selected;
                            }
                        }
                    }
                } else if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                    if (getResources().getString(R.string.screen_type).equals("Android")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_ten_scale_rating;
                            }
                        }
                    } else if (isHelpText) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_double_column_view;
                            }

                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_ten_scale_rating;
                            }
                        }
                    }
                }
            } else {
                // In this branch the layout is not double and the mode is not portrait. Scales
                // longer than six use the double-column drawables, and shorter ones use the plain
                // drawables.
                if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                    if (getResources().getString(R.string.screen_type).equals("Android")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_ten_scale_rating;
                            }
                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_double_column_view;
                            }

                        }
                    }
                } else if (ratings.length <= numberOfRatingElementsOnSingleScreen) {
                    if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.heart_new_selected_double_column_view;
                            }

                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_unselected;
                            } else {
                                drawableResource = R.drawable.heart_new_unselected;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.heart_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.heart_new_medium_selected;
                            } else {
                                drawableResource = R.drawable.heart_new_selected;
                            }
                        }
                    }
                }
            }
            // setCompoundDrawablesRelativeWithIntrinsicBounds exists only from API 17, so older
            // devices fall back to the absolute left/top/right/bottom form. The relative form puts
            // the icon at the start edge, which is the right edge in a right-to-left layout.
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableResource, 0, android.R.color.transparent, 0);
            } else {
                checkBox.setCompoundDrawablesWithIntrinsicBounds(
                        drawableResource, 0, 0, 0);
            }

        } else {
            // Vector icon path. A case-insensitive match on the outline enum name selects the
            // outline icon. Any other iconType value gets the filled icon.
            int drawableResource = iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0 ? R.drawable.ic_heart_outline : R.drawable.ic_heart;

            // isInitialBright decides whether unpicked elements start at full opacity or dimmed to
            // Constant.ALPHA.
            if (isInitialBright) {
                checkBox.setAlpha(1f);
            } else {
                checkBox.setAlpha(Constant.ALPHA);
            }
            Drawable rating = ContextCompat.getDrawable(context, drawableResource);

            // Only outline icons are tinted with the form's font color. Filled icons keep their
            // own color.
            if (!isOld && iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                rating = DrawableCompat.wrap(rating);
                // mutate() gives this drawable its own state before tinting. Without it, the tint
                // could carry over to other views that share the same loaded icon.
                // Color.parseColor throws IllegalArgumentException if the style's font color is
                // not a parseable color string, and nothing here catches it.
                DrawableCompat.setTint(rating.mutate(), Color.parseColor(style_class.getFontColor_Value()));
            }

            // Only the start slot gets an icon. Passing null for the other three clears any
            // drawable left there by an earlier call.
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    rating, null, null, null);
            // Resets the checkbox's selected state along with its look.
            checkBox.setSelected(false);
        }

    }

    /**
     * Same selection tree as resetHeartView, using star drawables. The two methods must stay in
     * step so that star and heart fields render alike for the same layout, scale length and font
     * size.
     */
    private void resetStarView(CheckBox checkBox) {
        if (isOld) {

            // Starts at the medium double-column star. Each branch below overwrites it, because
            // ratings.length is either at most six or more than six.
            int drawableResource = R.drawable.star_new_medium_unselected_double_column_view;
            if (fieldDisplayLayout.equalsIgnoreCase("double") ||
                    FeedbackFormViewMode.equalsIgnoreCase("portrait") ||
                    getResources().getString(R.string.screen_type).equals("Android")) {

                if (ratings.length <= numberOfRatingElementsOnSingleScreen) {
                    if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_selected_double_column_view;
                            }

                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected;
                            } else {
                                drawableResource = R.drawable.star_new_unselected;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected;
                            } else {
                                drawableResource = R.drawable.star_new_selected;
                            }
                        }
                    }
                } else if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                    if (getResources().getString(R.string.screen_type).equals("Android")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_selected_ten_scale_rating;
                            }
                        }
                    } else if (isHelpText) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_selected_double_column_view;
                            }

                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_selected_ten_scale_rating;
                            }
                        }
                    }
                }
            } else {
                if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                    if (getResources().getString(R.string.screen_type).equals("Android")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_ten_scale_rating;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableResource = R.drawable.star_new_selected_ten_scale_rating;
                            }
                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_selected_double_column_view;
                            }
                        }
                    }
                } else if (ratings.length <= numberOfRatingElementsOnSingleScreen) {
                    if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected_double_column_view;
                            } else {
                                drawableResource = R.drawable.star_new_selected_double_column_view;
                            }

                        }
                    } else {
                        if (isFadeFirst) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_unselected;
                            } else {
                                drawableResource = R.drawable.star_new_unselected;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableResource = R.drawable.star_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableResource = R.drawable.star_new_medium_selected;
                            } else {
                                drawableResource = R.drawable.star_new_selected;
                            }
                        }
                    }
                }
            }
            // Same API 17 split as in resetHeartView. Pre-17 devices get the absolute left slot,
            // so the icon does not flip under right-to-left layouts.
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableResource, 0, android.R.color.transparent, 0);
            } else {
                checkBox.setCompoundDrawablesWithIntrinsicBounds(
                        drawableResource, 0, 0, 0);
            }

        } else {
            // Vector icon path. Outline or filled is chosen by a case-insensitive match on the
            // enum name.
            int drawableResource = iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0 ? R.drawable.ic_star_outline : R.drawable.ic_star;

            if (isInitialBright) {
                checkBox.setAlpha(1f);
            } else {
                checkBox.setAlpha(Constant.ALPHA);
            }
            Drawable rating = ContextCompat.getDrawable(context, drawableResource);

            if (!isOld && iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                rating = DrawableCompat.wrap(rating);
                // Tint is applied to a mutated copy so other stars that share the same loaded
                // drawable are not recolored. An unparseable font color string throws here.
                DrawableCompat.setTint(rating.mutate(), Color.parseColor(style_class.getFontColor_Value()));
            }

            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    rating, null, null, null);
        }

    }

    /**
     * Keeps isValueEntered equal to isValueSelected() at the moment of the call. It does not track
     * later changes on its own, so callers must trigger it again through OnSetisValueEnter.
     */
    private void setValueForisEnteredValueValid() {
        if (isValueSelected()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    /**
     * Hook the form calls to refresh isValueEntered before reading it.
     */
    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    /**
     * Requires field to be set first, or this throws a NullPointerException.
     */
    public String getFieldId() {
        return field.getFieldId();
    }

    /**
     * Builds the row that holds the "please select" error box. The box starts invisible so that
     * showing it later does not change the height of the row.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout validationllinearLayout = new LinearLayout(context);
        // In landscape the message is centered vertically in its row. Otherwise it sits at the
        // bottom, right above the ratings.
        int vl_gravity = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? Gravity.CENTER : Gravity.BOTTOM;
        validationllinearLayout.setGravity(vl_gravity);
        // Height comes from a dimension resource, and getDimension already returns pixels.
        // FILL_PARENT is the older name for MATCH_PARENT and behaves the same.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));

        params.gravity = vl_gravity;
        validationllinearLayout.setLayoutParams(params);
        validationllinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 1 and a child width of 0, the child's weight is its share of the
        // row width. For example, 0.5 on a 1000 px row gives a 500 px message box.
        validationllinearLayout.setWeightSum(1);
        // Assigns the field, so a second call replaces the reference. Only the latest message view
        // can then be shown or hidden through textViewValidation.
        textViewValidation = new TextViewWithCustomTypeFace(context);
        final LinearLayout.LayoutParams label_textview_params = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));
        float widthValue = 1f;
        // Landscape with a single-column field gets half the width, landscape with any other
        // layout gets the full width, and portrait gets 80%. field.getDisplayLayout() must not be
        // null here.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                widthValue = 0.5f;
            } else {
                widthValue = 1f;
            }
        } else {
            widthValue = 0.8f;
        }

        label_textview_params.weight = widthValue;
        label_textview_params.gravity = Gravity.BOTTOM;
        // A font that fails to load is logged and skipped. The message then keeps the default
        // typeface instead of breaking form construction.
        try {
            textViewValidation.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The size is given in COMPLEX_UNIT_PX because getDimension has already converted it to
        // pixels. Using SP here would scale it a second time.
        textViewValidation.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        textViewValidation.setLayoutParams(label_textview_params);
        textViewValidation.setBackgroundResource(R.drawable.errorbox);
        // INVISIBLE rather than GONE keeps the space reserved, so surrounding views do not move
        // when validation fails.
        textViewValidation.setVisibility(INVISIBLE);
        textViewValidation.setGravity(Gravity.CENTER);
        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
        textViewValidation.setTextColor(Color.RED);
        validationllinearLayout.addView(textViewValidation);
        return validationllinearLayout;

    }

    /**
     * Spacer row between rating rows. The height is in pixels and is applied to an empty TextView,
     * because a TableRow with no child would collapse to zero height.
     */
    private TableRow getBlankSpaceViewBeetweenRatingRow(int heightInWhichBlankViewHeight) {
        final TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, heightInWhichBlankViewHeight);
        TableRow blankRowView = new TableRow(context);
        TextView textViewBlank = new TextView(context);
        textViewBlank.setText("");
        textViewBlank.setLayoutParams(lp);
        blankRowView.addView(textViewBlank);
        return blankRowView;
    }

    public void setScreenLayout(ScreenLayouts screenLayout) {
        this.screenLayout = screenLayout;
    }

}
