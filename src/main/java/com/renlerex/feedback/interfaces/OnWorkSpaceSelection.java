/*
 * Callback receiving the WorkspaceModel chosen by a click.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.models.WorkspaceModel;

public interface OnWorkSpaceSelection {
    public void onWorkSpaceClick(WorkspaceModel selectedWorkSpace);
}
