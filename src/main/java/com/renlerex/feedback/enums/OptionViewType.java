/*
 * Three constants, button, check_box and check_radio, carrying no data.
 */
package com.renlerex.feedback.enums;

public enum OptionViewType {
    button,
    check_box,
    check_radio
}
