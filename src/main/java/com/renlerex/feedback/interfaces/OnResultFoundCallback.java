/*
 * Callback receiving a result-found flag and the matching DashboardSurveyListData list.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.data.DashboardSurveyListData;

import java.util.List;

public interface OnResultFoundCallback {
    public void SetResultFound(boolean isResultFound, List<DashboardSurveyListData> clickedResponseList);
}
