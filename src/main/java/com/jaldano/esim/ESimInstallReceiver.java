/*
 * Listens for the broadcast that reports an eSIM subscription download and turns its result code
 * into one Cordova callback result. Success sends true and any non-resolvable code sends false,
 * both with OK status. A resolvable error launches the system resolution activity instead of
 * reporting, and the receiver stays registered for the follow-up broadcast. It unregisters itself
 * each time it reports a final outcome.
 */
package com.jaldano.esim;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.telephony.euicc.EuiccManager;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

class ESimInstallReceiver extends BroadcastReceiver {
  final ESim instance;
  final CallbackContext callbackContext;
  final PendingIntent callbackIntent;
  final EuiccManager mgr;
  final ESim outer;

  ESimInstallReceiver(final ESim outer, final CallbackContext callbackContext, final EuiccManager mgr, final ESim instance, final PendingIntent callbackIntent) {
    this.outer = outer;
    this.callbackContext = callbackContext;
    this.mgr = mgr;
    this.instance = instance;
    this.callbackIntent = callbackIntent;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // Broadcasts with any other action are ignored, and the receiver stays registered.
    if (!"download_subscription".equals(intent.getAction())) {
      return;
    }
    if (getResultCode() == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK) {
      Log.d("cordova-plugin-esim", "installESimProfile: success");
      callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, true));
      context.unregisterReceiver(this);
    } else if (getResultCode() == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR) {
      // The download needs user consent; hand over to the system resolution screen
      try {
        // Reusing callbackIntent routes the post-consent result back to this receiver, so it is
        // not unregistered here.
        mgr.startResolutionActivity(instance.cordova.getActivity(), 0, intent, callbackIntent);
      } catch (IntentSender.SendIntentException e) {
        outer.handleExceptionWithContext(e, callbackContext);
        context.unregisterReceiver(this);
      }
    } else {
      Log.d("cordova-plugin-esim", "installESimProfile: failed");
      // The caller tells failure apart from success only by the false value.
      callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, false));
      context.unregisterReceiver(this);
    }
  }
}
