/*
 * Tests GlideOptions in two ways. First, its factories set what they are asked for, and changing a
 * shared option set returns a copy and leaves the shared set as it was. Second, a PNG loaded
 * through GlideApp with centre crop and an override comes back at exactly the requested size.
 */
package com.dravalio.grocery.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideOptionsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    GlideApp.tearDown();
  }

  @Test
  public void factoriesGiveWhatWasAskedAndSharedOptionsChangeOnlyAsCopies() {
    GlideOptions options = GlideOptions.overrideOf(40, 30);
    assertEquals(40, options.getOverrideWidth());
    assertEquals(30, options.getOverrideHeight());

    GlideOptions shared = GlideOptions.centerCropTransform();
    // centerCropTransform hands back one shared instance, so changes to it must not alter that
    // instance.
    assertSame(shared, GlideOptions.centerCropTransform());
    GlideOptions changed = shared.override(20);
    assertNotSame(shared, changed);
    assertTrue(changed.isTransformationSet());
    assertEquals(20, changed.getOverrideWidth());
    // The shared options keep -1 as their width, meaning the override was never set on them.
    assertEquals(-1, shared.getOverrideWidth());
  }

  @Test
  public void aPngLoadsAtTheSizeTheOptionsAsk() throws Exception {
    // A 100x80 source to be centre-cropped to 40x30 scales by max(0.4, 0.375) = 0.4 to 40x32, then
    // the middle 30 rows are kept.
    Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
    source.eraseColor(Color.GREEN);
    File png = new File(context.getCacheDir(), "product.png");
    try (OutputStream out = new FileOutputStream(png)) {
      source.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    FutureTarget<Bitmap> target = GlideApp.with(context).asBitmap().load(png)
        .apply(GlideOptions.centerCropTransform().override(40, 30)).submit();
    long deadline = System.currentTimeMillis() + 10_000;
    // Idling the main looper runs the callbacks that the load posts there. The 10-second deadline
    // stops a stuck load from hanging the loop, and get then returns the bitmap or throws.
    while (!target.isDone() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    Bitmap loaded = target.get();
    assertEquals(40, loaded.getWidth());
    assertEquals(30, loaded.getHeight());
  }
}
