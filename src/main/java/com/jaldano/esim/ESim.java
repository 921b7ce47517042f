/*
 * Starts an eSIM profile download for the activation code in args[0] and reports the outcome
 * through a broadcast. execute builds an app-only PendingIntent, registers an ESimInstallReceiver
 * for the same action, and only then asks EuiccManager to download; the result reaches
 * callbackContext later, not through the return value.
 */
package com.jaldano.esim;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class ESim extends CordovaPlugin {
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    if (!"installESimProfile".equals(action)) {
      return false;
    }
    Context context = cordova.getActivity();
    EuiccManager mgr = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);
    // FLAG_MUTABLE lets the system add result extras to this intent, and setPackage keeps the
    // broadcast inside this app.
    PendingIntent callbackIntent = PendingIntent.getBroadcast(context, 0, new Intent("download_subscription").setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
    // Registered before downloadSubscription so that no result broadcast is missed.
    context.registerReceiver(new ESimInstallReceiver(this, callbackContext, mgr, this, callbackIntent), new IntentFilter("download_subscription"), Context.RECEIVER_NOT_EXPORTED);
    // getString(0) throws JSONException when args is empty.
    mgr.downloadSubscription(DownloadableSubscription.forActivationCode(args.getString(0)), true, callbackIntent);
    return true;
  }

  /**
   * If e.getMessage() is null, the ERROR result carries no message.
   */
  void handleExceptionWithContext(Exception e, CallbackContext callbackContext) {
    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
  }
}
