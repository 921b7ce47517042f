// Stand-in for Cordova's JavaScript callback.
package org.apache.cordova;

public class CallbackContext {
  public PluginResult result;

  /**
   * Only stores the result, while Cordova sends it to JavaScript.
   */
  public void sendPluginResult(PluginResult result) {
    this.result = result;
  }
}
