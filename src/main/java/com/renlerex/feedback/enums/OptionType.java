/*
 * Two constants, multiple_selectable and single_selectable, with no fields or methods.
 */
package com.renlerex.feedback.enums;

public enum OptionType {
    multiple_selectable,
    single_selectable
}
