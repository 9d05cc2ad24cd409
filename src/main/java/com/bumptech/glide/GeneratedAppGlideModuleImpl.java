package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;


import java.util.Collections;
import java.util.Set;

/**
 * The app module Glide looks up by this name at start-up, in the form Glide's annotation processor
 * generates for the app's Glide API (async_tasks.GlideApp). It adds no options or components; it
 * only makes Glide build its request managers as GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
