/*
 * Two constants, gradient and solid, carrying no data or methods.
 */
package com.renlerex.feedback.enums;

public enum ButtonBackgroundStyle {
    gradient,
    solid
}
