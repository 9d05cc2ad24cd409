/*
 * Callback receiving an updated ServerDetailsForm.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm;

public interface OnServerDetailsLoaded {
    void onServerFormUpdate(ServerDetailsForm serverDetailsForm);
}
