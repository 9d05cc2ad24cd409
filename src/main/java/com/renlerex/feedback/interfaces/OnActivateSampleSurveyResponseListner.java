/*
 * Callback receiving the message string from a sample-survey activation response.
 */
package com.renlerex.feedback.interfaces;

public interface OnActivateSampleSurveyResponseListner {
    void onActivateSampleSurveyResponse(String message);
}
