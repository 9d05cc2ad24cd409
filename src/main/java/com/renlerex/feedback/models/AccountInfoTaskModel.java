package com.renlerex.feedback.models;

import android.content.Intent;

/**
 * Outcome of the account info call, with what the caller asked to do next: the result text, the
 * action, the Intent to start and whether it came from a click.
 */
public class AccountInfoTaskModel {

    private String result;

    private String action;

    private Intent intent;

    private boolean performActionOnClickEvent;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public boolean isPerformActionOnClickEvent() {
        return performActionOnClickEvent;
    }

    public void setPerformActionOnClickEvent(boolean performActionOnClickEvent) {
        this.performActionOnClickEvent = performActionOnClickEvent;
    }
}
