/*
 * Twelve constants in three groups of four: plain, circular-sided and circular-cornered. Within
 * each group they come as plain, with shadow, with stroke and shadow, then with stroke.
 */
package com.renlerex.feedback.enums;

public enum ButtonNames {
    solid_background,
    solid_background_with_shadow,
    solid_background_with_stroke_and_shadow,
    solid_background_with_stroke,
    solid_background_having_circular_sides,
    solid_background_having_circular_sides_with_shadow,
    solid_background_having_circular_sides_with_stroke_and_shadow,
    solid_background_having_circular_sides_with_stroke,
    solid_background_having_circular_corner,
    solid_background_having_circular_corner_with_shadow,
    solid_background_having_circular_corner_with_stroke_and_shadow,
    solid_background_having_circular_corner_with_stroke

}
