/*
 * Callback receiving the OkButtonActions value tied to an OK click.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.enums.OkButtonActions;

public interface OnOkAlertClickListner {
    void OnOkAlertClick(OkButtonActions okButtonActions);
}
