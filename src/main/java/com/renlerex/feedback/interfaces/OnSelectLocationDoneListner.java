/*
 * Callback receiving the list of selected location strings.
 */
package com.renlerex.feedback.interfaces;

import java.util.ArrayList;

public interface OnSelectLocationDoneListner {
    void onSelectLocationDone(ArrayList<String> selectedLocationList);
}
