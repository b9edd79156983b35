package com.dravalio.grocery.application;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The {@link AppGlideModule} of this app; it keeps Glide's default configuration.
 */
public final class GlideAppModule extends AppGlideModule { }
