package com.dravalio.grocery.application;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.List;

import m2.HardwareConfigState;

import n.ArrayMap;

import r2.RequestManagerRetriever;

import y2.Util;

/**
 * Entry points to the {@link Glide} singleton and to {@link GlideRequests} for contexts,
 * activities, fragments and views.
 */
@SuppressWarnings("deprecation")
public final class GlideApp  {
  private GlideApp() { }

  public static void enableHardwareBitmaps() {
    HardwareConfigState state = HardwareConfigState.a();
    Util.a();
    state.f.set(true);
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.c(context, "image_manager_disk_cache");
  }

  public static File getPhotoCacheDir(Context context, @NonNull String cacheName) {
    return Glide.c(context, cacheName);
  }

  /**
   * Get the singleton.
   *
   * @return the singleton
   */
  public static @NonNull Glide get(@NonNull Context context) {
    return Glide.a(context);
  }

  /**
   * Replaces the singleton, tearing down the current one first.
   */
  @Deprecated
  public static void init(@NonNull Glide glide) {
    synchronized (Glide.class) {
      if (Glide.y != null) {
        Glide.f();
      }
      Glide.y = glide;
    }
  }

  /**
   * Builds a new singleton from the given builder, tearing down the current one first.
   */
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    GeneratedAppGlideModule module = Glide.b(context);
    synchronized (Glide.class) {
      if (Glide.y != null) {
        Glide.f();
      }
      Glide.e(context, builder, module);
    }
  }

  public static void tearDown() {
     Glide.f();
  }

  /**
   * Creates a new Request handler for the application level Context singleton.
   *
   * @param context Any context, will be unwrapped to find the Application level Context singleton.
   * @return A new request handler for starting Glide requests.
   */
  public static @NonNull GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.d(context).g(context);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given Activity.
   *
   * @param activity The activity to use.
   * @return A new request handler for the given activity.
   */
  public static @NonNull GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.d(activity).e(activity);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given FragmentActivity.
   *
   * @param fragmentActivity The activity to use.
   * @return A new request handler for the given activity.
   */
  public static @NonNull GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
    return (GlideRequests) Glide.d(fragmentActivity).i(fragmentActivity);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given framework Fragment.
   *
   * @param fragment The Fragment to use.
   * @return A new request handler for the given Fragment.
   */
  @Deprecated
  public static @NonNull GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.d(fragment.getActivity()).f(fragment);
  }

  /**
   * Creates a new Request handler tied to the lifecycle of the given support Fragment.
   *
   * @param fragment The Fragment to use.
   * @return A new request handler for the given Fragment.
   */
  public static @NonNull GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.d(fragment.getContext()).h(fragment);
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
    RequestManagerRetriever retriever = Glide.d(view.getContext());
    RequestManager requestManager;
    if (!Util.g()) {
      if (view.getContext() == null) {
        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
      }
      Activity activity = RequestManagerRetriever.a(view.getContext());
      if (activity != null) {
        if (activity instanceof FragmentActivity) {
          FragmentActivity fragmentActivity = (FragmentActivity) activity;
          ArrayMap<View, androidx.fragment.app.Fragment> supportFragments = retriever.f;
          supportFragments.clear();
          RequestManagerRetriever.c((List) fragmentActivity.getSupportFragmentManager().c.f(), supportFragments);
          View content = fragmentActivity.findViewById(android.R.id.content);
          androidx.fragment.app.Fragment fragment = null;
          // Walk up the view tree until a view owned by a fragment is found.
          for (; !view.equals(content); view = (View) view.getParent()) {
            fragment = supportFragments.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          supportFragments.clear();
          requestManager = fragment != null ? retriever.h(fragment) : retriever.i(fragmentActivity);
        } else {
          ArrayMap<View, Fragment> fragments = retriever.g;
          fragments.clear();
          retriever.b(activity.getFragmentManager(), fragments);
          View content = activity.findViewById(android.R.id.content);
          Fragment fragment = null;
          // Walk up the view tree until a view owned by a fragment is found.
          for (; !view.equals(content); view = (View) view.getParent()) {
            fragment = fragments.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          fragments.clear();
          requestManager = fragment == null ? retriever.e(activity) : retriever.f(fragment);
        }
      } else {
        requestManager = retriever.g(view.getContext().getApplicationContext());
      }
    } else {
      requestManager = retriever.g(view.getContext().getApplicationContext());
    }
    return (GlideRequests) requestManager;
  }

}
