// Stand-in for Cordova's plugin result.
package org.apache.cordova;

public class PluginResult {
  /**
   * Only two values, while Cordova's Status has more.
   */
  public enum Status { OK, ERROR }

  public final Status status;
  public final Object message;

  public PluginResult(Status status, Object message) {
    this.status = status;
    this.message = message;
  }
}
