package com.dravalio.grocery.application;

import s2.AppGlideModule;

/**
 * The {@link AppGlideModule} of this app; it keeps Glide's default configuration.
 */
public final class GlideAppModule extends AppGlideModule { }
