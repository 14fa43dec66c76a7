package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, in the form Glide's annotation processor writes into an app: Glide
 * finds it by this name, and it makes Glide.with return the app's ImageRequestBuilder.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestBuilder::new;
    }
}
