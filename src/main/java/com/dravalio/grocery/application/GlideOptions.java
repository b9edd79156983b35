/*
 * Builds Glide request options whose fluent methods keep the GlideOptions type, so a chain of
 * calls can continue with this class's own methods. Most static factory methods start from a fresh
 * instance and apply one option, so callers never share state. Six factories (no animation, no
 * transformation and the four crop or fit transforms) instead build their instance once, mark it
 * with autoClone and keep it in a static field for reuse. Every instance method hands the work to
 * the RequestOptions implementation and casts the result back to GlideOptions.
 */
package com.dravalio.grocery.application;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A subclass of {@link RequestOptions} whose builder methods return {@link GlideOptions}.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions {

  /**
   * Shared instance for centerCropTransform, null until the first call of that method; after that
   * the same object is returned each time.
   */
  private static GlideOptions centerCropOptions;
  /**
   * Shared instance for centerInsideTransform, filled in lazily in the same way as the crop field
   * above.
   */
  private static GlideOptions centerInsideOptions;
  /**
   * Shared instance for circleCropTransform, null until first use.
   */
  private static GlideOptions circleCropOptions;
  /**
   * Shared instance for fitCenterTransform, null until first use.
   */
  private static GlideOptions fitCenterOptions;
  /**
   * Shared instance for noAnimation, built on the first call with dontAnimate already applied.
   */
  private static GlideOptions noAnimationOptions;
  /**
   * Shared instance for noTransformation, built on the first call with dontTransform already
   * applied.
   */
  private static GlideOptions noTransformationOptions;

  /**
   * Equivalent to {@link #downsample(DownsampleStrategy)}
   */
  public static @NonNull GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    // A new instance on each call, so the strategy set here never reaches options that other
    // callers hold.
    return new GlideOptions().downsample(strategy);
  }

  /**
   * Equivalent to {@link #error(int)}
   */
  public static @NonNull GlideOptions errorOf(@DrawableRes int id) {
    // The id is a drawable resource id, as the annotation marks; each call builds separate options
    // around it.
    return new GlideOptions().error(id);
  }

  /**
   * Equivalent to {@link #sizeMultiplier(float)}
   */
  public static @NonNull GlideOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float value) {
    // The annotation limits the multiplier to 0 through 1; for example, 0.5 on a 200 by 100 target
    // asks for about 100 by 50 pixels.
    return new GlideOptions().sizeMultiplier(value);
  }

  /**
   * Equivalent to {@link #encodeQuality(int)}
   */
  public static @NonNull GlideOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int value) {
    // Quality runs from 0 to 100, as the annotation states, and it only matters when the bitmap is
    // encoded, for example in the format that encodeFormatOf sets.
    return new GlideOptions().encodeQuality(value);
  }

  /**
   * Equivalent to {@link #override(int, int)}
   */
  public static @NonNull GlideOptions overrideOf(@Px int width, @Px int height) {
    // Both sizes are in pixels, as the Px annotation marks; overrideOf(300, 200) asks for a 300 by
    // 200 load instead of the size the target reports.
    return new GlideOptions().override(width, height);
  }

  /**
   * Equivalent to {@link #frame(long)}
   */
  public static @NonNull GlideOptions frameOf(@IntRange(from = 0) long value) {
    // The value is a frame time in microseconds, as the parameter name of frame shows, and the
    // annotation requires it to be zero or more.
    return new GlideOptions().frame(value);
  }

  public static @NonNull GlideOptions noAnimation() {
    // Lazy creation: the first call builds and stores the instance, and every later call returns
    // that same object.
    if (noAnimationOptions == null) {
      // autoClone comes last so that dontAnimate is already set on the shared object; in Glide, a
      // caller that chains more changes onto it gets a copy and leaves this one unchanged.
      noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  public static @NonNull GlideOptions signatureOf(@NonNull Key signature) {
    // In Glide the key becomes part of how a load is identified, so a different signature leads to
    // a fresh load instead of a cached result.
    return new GlideOptions().signature(signature);
  }

  /**
   * Equivalent to {@link #fitCenter()}
   */
  public static @NonNull GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // Built and cached like the other shared transforms; autoClone keeps later chained calls
      // from altering the stored instance.
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  public static @NonNull GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    // Unlike the cached transform factories, this one returns a new object on each call.
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  /**
   * Equivalent to {@link #timeout(int)}
   */
  public static @NonNull GlideOptions timeoutOf(@IntRange(from = 0L, to = Integer.MAX_VALUE) int value) {
    // The annotation allows 0 through Integer.MAX_VALUE.
    return new GlideOptions().timeout(value);
  }

  public static @NonNull GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  /**
   * Equivalent to {@link #transform(Transformation)}
   */
  public static @NonNull GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // Named bitmapTransform rather than following the Of pattern, but like the other factories it
    // starts from a fresh instance.
    return new GlideOptions().transform(transformation);
  }

  /**
   * Equivalent to {@link #error(Drawable)}
   */
  public static @NonNull GlideOptions errorOf(@Nullable Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  public static @NonNull GlideOptions skipMemoryCacheOf(boolean skip) {
    return new GlideOptions().skipMemoryCache(skip);
  }

  public static @NonNull <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
    // Generic, so the value must match the option's type parameter at compile time; for example,
    // an Option<Integer> needs an Integer value.
    return new GlideOptions().set(option, value);
  }

  public static @NonNull GlideOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  public static @NonNull GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  /**
   * Equivalent to {@link #centerCrop()}
   */
  public static @NonNull GlideOptions centerCropTransform() {
    if (centerCropOptions == null) {
      // Same lazy pattern as noAnimation: centerCrop is applied first, then autoClone, and the
      // result is kept for every later call.
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  /**
   * Equivalent to {@link #override(int)}
   */
  public static @NonNull GlideOptions overrideOf(@Px int size) {
    // One size serves as both width and height; overrideOf(128) asks for 128 by 128 pixels.
    return new GlideOptions().override(size);
  }

  public static @NonNull GlideOptions noTransformation() {
    if (noTransformationOptions == null) {
      // Cached like noAnimation, so every caller of noTransformation shares this one instance.
      noTransformationOptions = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

  public static @NonNull GlideOptions placeholderOf(@DrawableRes int id) {
    return new GlideOptions().placeholder(id);
  }

  public static @NonNull GlideOptions encodeFormatOf(@NonNull CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * Equivalent to {@link #circleCrop()}
   */
  public static @NonNull GlideOptions circleCropTransform() {
    if (circleCropOptions == null) {
      // Built once and shared, like the other transform factories.
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  public static @NonNull GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    // Asks Glide to decode into the given resource class, for example Bitmap.class.
    return new GlideOptions().decode(resourceClass);
  }

  /**
   * Equivalent to {@link #centerInside()}
   */
  public static @NonNull GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      // Built once and shared, like the other transform factories.
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Every override from here on follows this pattern: the base class does the work and the
    // result is cast back. The cast holds while the base returns this object or a clone of it, and
    // both keep the GlideOptions runtime class.
    return (GlideOptions) super.apply(options);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions sizeMultiplier(
      @FloatRange(
          from = 0,
          to = 1
      ) float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions theme(@NonNull Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions signature(@NonNull Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public @NonNull GlideOptions clone() {
    // Returns a copy cast back to GlideOptions; unlike the other overrides it carries no
    // CheckResult annotation.
    return (GlideOptions) super.clone();
  }

  @Override
  @CheckResult
  public @NonNull <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions timeout(
      @IntRange(
          from = 0,
          to = Integer.MAX_VALUE
      ) int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  public final @NonNull GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Declared final because Java only allows SafeVarargs on an instance method that cannot be
    // overridden.
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  public final @NonNull GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Deprecated here, as it is in its base, and final for the same SafeVarargs rule as transform
    // above.
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    // The optional variant: in Glide it applies the transformation where it can and does not fail
    // for resource types that it cannot transform.
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  public @NonNull <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  public @NonNull <T> GlideOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    // Binds the transformation to one resource class, for example a Transformation<Bitmap>
    // together with Bitmap.class.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions encodeFormat(@NonNull CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions encodeQuality(
      @IntRange(
          from = 0,
          to = 100
      ) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions autoClone() {
    // In Glide, autoClone locks the options so that later changes act on a copy; this is what lets
    // the static factories share one instance safely among callers.
    return (GlideOptions) super.autoClone();
  }

  @Override
  @CheckResult
  public @NonNull GlideOptions lock() {
    // In Glide, locked options refuse further changes instead of copying, unlike options marked
    // with autoClone.
    return (GlideOptions) super.lock();
  }
}
