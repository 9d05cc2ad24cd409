/*
 * Callbacks for filtering with a search flag and for clicking an AssignedBranchesData item.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.data.AssignedBranchesData;

public interface OnLocationBranchClickListener {
    void onFilterData(boolean isSearch);
    void onRecyclerClick(AssignedBranchesData assignedBranchesData);
}
