package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dravalio.grocery.application.GlideAppModule;
import com.dravalio.grocery.application.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The class that an Android build generates for the app's {@link GlideAppModule}: Glide looks it up
 * by this name when it starts, and through it applies the app's module and makes {@link GlideRequests}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  /**
   * One GlideAppModule instance serves every callback below, so options, components and the
   * manifest-parsing answer all come from the same object.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no manifest-declared module is skipped.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Glide builds every RequestManager through this factory, so GlideApp.with returns
    // GlideRequests; the constructor reference must match the factory's four arguments.
    return GlideRequests::new;
  }
}
