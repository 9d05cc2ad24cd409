package com.renlerex.feedback.async_tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API, in the form Glide's annotation processor generates. The
 * managers come from GeneratedRequestManagerFactory, so Glide.with returns a GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
