package com.dravalio.grocery.application;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.List;

import androidx.collection.ArrayMap;

import com.bumptech.glide.manager.RequestManagerRetriever;

import com.bumptech.glide.util.Util;

/**
 * Entry points to the {@link Glide} singleton and to {@link GlideRequests} for contexts,
 * activities, fragments and views.
 */
@SuppressWarnings("deprecation")
public final class GlideApp  {
  /**
   * Holds only static entry points and is never instantiated.
   */
  private GlideApp() { }

  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Get the singleton.
   *
   * @return the singleton
   */
  public static @NonNull Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * Replaces the singleton, tearing down the current one first.
   */
  @Deprecated
  public static void init(@NonNull Glide glide) {
    Glide.init(glide);
  }

  /**
   * Builds a new singleton from the given builder, tearing down the current one first.
   */
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * Creates a new Request handler for the application level Context singleton.
   *
   * @param context Any context, will be unwrapped to find the Application level Context singleton.
   * @return A new request handler for starting Glide requests.
   */
  public static @NonNull GlideRequests with(@NonNull Context context) {
    // The cast holds only while Glide's request managers are GlideRequests instances; any other
    // type throws ClassCastException here and in every other with overload.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given Activity.
   *
   * @param activity The activity to use.
   * @return A new request handler for the given activity.
   */
  public static @NonNull GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given FragmentActivity.
   *
   * @param fragmentActivity The activity to use.
   * @return A new request handler for the given activity.
   */
  public static @NonNull GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
    return (GlideRequests) Glide.with(fragmentActivity);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given framework Fragment.
   *
   * @param fragment The Fragment to use.
   * @return A new request handler for the given Fragment.
   */
  @Deprecated
  public static @NonNull GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given support Fragment.
   *
   * @param fragment The Fragment to use.
   * @return A new request handler for the given Fragment.
   */
  public static @NonNull GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Creates a new Request handler for the Fragment or Activity hosting the given View. Off the
   * main thread, or when no hosting Activity is found, the Application context is used.
   *
   * @param view The view to search for a containing Fragment or Activity from.
   * @return A new request handler for the Fragment or Activity containing the given View or the
   * Application if no containing Activity is found.
   */
  public static @NonNull GlideRequests with(@NonNull View view) {
    RequestManagerRetriever retriever = Glide.get(view.getContext()).getRequestManagerRetriever();
    RequestManager requestManager;
    // The fragment lookup runs only on the main thread. Background callers get the
    // application-level manager, whose requests follow no Activity or Fragment lifecycle.
    if (!Util.isOnBackgroundThread()) {
      if (view.getContext() == null) {
        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
      }
      Activity activity = findActivity(view.getContext());
      if (activity != null) {
        if (activity instanceof FragmentActivity) {
          FragmentActivity fragmentActivity = (FragmentActivity) activity;
          // Maps each fragment's root view to its fragment. It is rebuilt on every call, so it
          // reflects only the fragments attached right now.
          ArrayMap<View, androidx.fragment.app.Fragment> supportFragments = new ArrayMap<>();
          findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), supportFragments);
          // The content view bounds the upward walk. Reaching it, or starting on it, means no
          // fragment owns the view.
          View content = fragmentActivity.findViewById(android.R.id.content);
          androidx.fragment.app.Fragment fragment = null;
          // Walk up the view tree until a view owned by a fragment is found.
          for (; !view.equals(content); view = (View) view.getParent()) {
            // The walk starts at the view and goes up, so a nested child fragment is found before
            // its parent.
            fragment = supportFragments.get(view);
            // The walk also stops when the parent is not a View, such as a detached view or the
            // hierarchy root. This way the (View) cast in the loop update only ever sees a View
            // parent.
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          // With no owning fragment, the request follows the activity's lifecycle.
          requestManager = fragment != null ? retriever.get(fragment) : retriever.get(fragmentActivity);
        } else {
          // For a framework Activity, the same walk runs over framework fragments.
          ArrayMap<View, Fragment> fragments = new ArrayMap<>();
          findAllFragmentsWithViews(activity.getFragmentManager(), fragments);
          View content = activity.findViewById(android.R.id.content);
          Fragment fragment = null;
          // Walk up the view tree until a view owned by a fragment is found.
          for (; !view.equals(content); view = (View) view.getParent()) {
            fragment = fragments.get(view);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          requestManager = fragment == null ? retriever.get(activity) : retriever.get(fragment);
        }
      } else {
        // The context wraps no Activity, for example an Application or Service context, so no
        // lifecycle scope applies.
        requestManager = retriever.get(view.getContext().getApplicationContext());
      }
    } else {
      requestManager = retriever.get(view.getContext().getApplicationContext());
    }
    return (GlideRequests) requestManager;
  }

  /** The Activity that the given Context is or wraps, or null. */
  private static Activity findActivity(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    }
    // Follows getBaseContext through nested wrappers and returns null once the chain reaches a
    // context that is not a ContextWrapper.
    return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
  }

  /** Puts each support fragment with a view, and each of their child fragments, in the map by its view. */
  private static void findAllSupportFragmentsWithViews(
      List<androidx.fragment.app.Fragment> fragments, ArrayMap<View, androidx.fragment.app.Fragment> result) {
    // A fragment without a view is skipped, and its child fragments are not visited either.
    for (androidx.fragment.app.Fragment fragment : fragments) {
      if (fragment.getView() != null) {
        result.put(fragment.getView(), fragment);
        findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
      }
    }
  }

  /** Puts each framework fragment with a view, and each of their child fragments, in the map by its view. */
  private static void findAllFragmentsWithViews(android.app.FragmentManager fragmentManager, ArrayMap<View, Fragment> result) {
    // Same rule as the support variant: fragments without a view, and their children, are left
    // out.
    for (Fragment fragment : fragmentManager.getFragments()) {
      if (fragment.getView() != null) {
        result.put(fragment.getView(), fragment);
        findAllFragmentsWithViews(fragment.getChildFragmentManager(), result);
      }
    }
  }

}
