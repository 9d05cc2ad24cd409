/*
 * Callback with one no-argument method invoked for the sample-survey activation click.
 */
package com.renlerex.feedback.interfaces;

public interface OnActivateSampleSurveyClickListner {
    void onActivateSampleSurveyClick();
}
