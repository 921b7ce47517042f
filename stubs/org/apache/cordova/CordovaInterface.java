// Stand-in for Cordova's access to its activity.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
  /**
   * The only method here, while Cordova's interface declares more.
   */
  Activity getActivity();
}
