/*
 * Checks under Robolectric that a failed download is reported through the callback and that the
 * receiver is unregistered afterwards.
 */
package com.jaldano.esim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESimTest {
  @Test
  public void installESimProfileReportsFailedDownload() throws Exception {
    var activity = Robolectric.setupActivity(Activity.class);
    var esim = new ESim();
    // A lambda works here because the stubbed CordovaInterface has one method.
    esim.cordova = () -> activity;
    var callback = new CallbackContext();
    assertTrue(esim.execute("installESimProfile", new JSONArray().put("LPA:1$a$b"), callback));
    // Drains the main looper so the queued result broadcast is delivered before the assertions
    // run.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(false, callback.result.message);
    assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
  }
}
