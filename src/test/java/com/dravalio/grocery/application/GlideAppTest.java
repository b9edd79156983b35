/*
 * Robolectric tests of GlideApp. They check that it keeps one Glide singleton that init and
 * tearDown replace, where its photo cache directories sit, and which GlideRequests with() returns
 * for each activity, fragment, view and the application. They also check that enabling hardware
 * bitmaps works only on the main thread. The two nested fragment classes and the add helpers build
 * real view hierarchies for the scoping checks, and tearDown after each test keeps one test's
 * Glide from reaching the next.
 */
package com.dravalio.grocery.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {
  /**
   * The application context; with() on it gives the application-wide requests that the scope tests
   * compare against.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** A support fragment with a view, as the app's screens add them. */
  public static class SupportFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      FrameLayout view = new FrameLayout(requireContext());
      // A child fragment manager needs a container id, so this id lets a child fragment be added
      // inside this view.
      view.setId(View.generateViewId());
      return view;
    }
  }

  /** A framework fragment with a view. */
  public static class FrameworkFragment extends android.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      return new FrameLayout(getActivity());
    }
  }

  @After
  public void tearDown() {
    // Drops the singleton after every test, so a Glide that one test built or replaced is never
    // seen by the next.
    GlideApp.tearDown();
  }

  @Test
  public void getGivesOneSingletonAndWithGivesTheAppsRequests() {
    assertSame(GlideApp.get(context), GlideApp.get(context));
    assertTrue(GlideApp.with(context) instanceof GlideRequests);
  }

  @Test
  public void photoCacheDirsAreInTheCacheDir() {
    // Without a name, the photo cache uses the "image_manager_disk_cache" subdirectory; with a
    // name, it uses that name.
    assertEquals(new File(context.getCacheDir(), "image_manager_disk_cache"), GlideApp.getPhotoCacheDir(context));
    assertEquals(new File(context.getCacheDir(), "thumbnails"), GlideApp.getPhotoCacheDir(context, "thumbnails"));
  }

  @Test
  public void initAndTearDownReplaceTheSingleton() {
    Glide first = GlideApp.get(context);
    // Initialising from a fresh builder replaces the singleton, so get now returns a new instance.
    GlideApp.init(context, new GlideBuilder());
    Glide second = GlideApp.get(context);
    assertNotSame(first, second);
    // Initialising with an existing instance installs that exact object.
    GlideApp.init(first);
    assertSame(first, GlideApp.get(context));
    GlideApp.tearDown();
    // After tearDown, get builds yet another instance rather than bringing back the one from
    // before.
    assertNotSame(first, GlideApp.get(context));
  }

  @Test
  public void eachScopeHasItsOwnRequests() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameworkFragment frameworkFragment = addFrameworkFragment(activity);
    FragmentActivity fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SupportFragment supportFragment = addSupportFragment(fragmentActivity);

    // Five scopes: framework activity, framework fragment, fragment activity, support fragment and
    // the application.
    GlideRequests[] scopes = {
        GlideApp.with(activity), GlideApp.with(frameworkFragment),
        GlideApp.with(fragmentActivity), GlideApp.with(supportFragment), GlideApp.with(context)};
    // Asking again for the same activity or fragment must return the cached instance, not a new
    // one.
    assertSame(scopes[0], GlideApp.with(activity));
    assertSame(scopes[1], GlideApp.with(frameworkFragment));
    assertSame(scopes[2], GlideApp.with(fragmentActivity));
    assertSame(scopes[3], GlideApp.with(supportFragment));
    // Checks every pair once; five scopes give 4+3+2+1 = 10 pairs, and all must differ.
    for (int i = 0; i < scopes.length; i++) {
      for (int j = i + 1; j < scopes.length; j++) {
        assertNotSame(scopes[i], scopes[j]);
      }
    }
  }

  @Test
  public void aViewGetsTheRequestsOfItsFragmentOrActivity() throws Exception {
    FragmentActivity fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SupportFragment supportFragment = addSupportFragment(fragmentActivity);
    SupportFragment childFragment = new SupportFragment();
    // commitNow adds the child into the parent fragment's own view at once, so requireView works
    // on the next line.
    supportFragment.getChildFragmentManager().beginTransaction()
        .add(((ViewGroup) supportFragment.requireView()).getId(), childFragment).commitNow();
    assertSame(GlideApp.with(supportFragment), GlideApp.with(addChild(supportFragment.requireView())));
    // A view inside the nested child resolves to the innermost fragment, not to its parent
    // fragment.
    assertSame(GlideApp.with(childFragment), GlideApp.with(addChild(childFragment.requireView())));
    // A view under the content root but outside every fragment is expected to resolve to the
    // activity.
    View outsideFragments = addChild(fragmentActivity.findViewById(android.R.id.content));
    assertSame(GlideApp.with(fragmentActivity), GlideApp.with(outsideFragments));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameworkFragment frameworkFragment = addFrameworkFragment(activity);
    assertSame(GlideApp.with(frameworkFragment), GlideApp.with(addChild(frameworkFragment.getView())));
    // The view's context wraps the activity, and it is still expected to get the activity's
    // requests.
    View wrapped = new View(new ContextThemeWrapper(activity, 0));
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(wrapped);
    assertSame(GlideApp.with(activity), GlideApp.with(wrapped));

    GlideRequests application = GlideApp.with(context);
    // A view whose context is the application gets the application-wide requests.
    assertSame(application, GlideApp.with(new View(context)));
    AtomicReference<GlideRequests> offMainThread = new AtomicReference<>();
    // Off the main thread, even a view inside an activity is expected to resolve to the
    // application scope.
    Thread thread = new Thread(() -> offMainThread.set(GlideApp.with(outsideFragments)));
    thread.start();
    thread.join();
    assertSame(application, offMainThread.get());
  }

  @Test
  public void hardwareBitmapsAreEnabledOnTheMainThreadOnly() throws Exception {
    HardwareConfigState state = HardwareConfigState.getInstance();
    // Hardware bitmaps are blocked first, so the effect of enabling them can be seen.
    state.blockHardwareBitmaps();
    AtomicReference<Throwable> offMainThread = new AtomicReference<>();
    Thread thread = new Thread(() -> {
      try {
        GlideApp.enableHardwareBitmaps();
      } catch (Throwable e) {
        offMainThread.set(e);
      }
    });
    thread.start();
    thread.join();
    // Off the main thread the call must throw IllegalArgumentException and leave the block in
    // place.
    assertTrue(offMainThread.get() instanceof IllegalArgumentException);
    assertTrue(state.areHardwareBitmapsBlocked());
    // The test body runs on Robolectric's main thread, so this call succeeds and lifts the block.
    GlideApp.enableHardwareBitmaps();
    assertFalse(state.areHardwareBitmapsBlocked());
  }

  private static SupportFragment addSupportFragment(FragmentActivity activity) {
    SupportFragment fragment = new SupportFragment();
    // commitNow runs the transaction at once, so the fragment's view exists when the helper
    // returns.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  private static FrameworkFragment addFrameworkFragment(Activity activity) {
    FrameworkFragment fragment = new FrameworkFragment();
    activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  private static View addChild(View parent) {
    View child = new View(parent.getContext());
    ((ViewGroup) parent).addView(child);
    return child;
  }
}
