// Stand-in for Cordova's plugin base class.
package org.apache.cordova;

/**
 * Lacks Cordova's execute and initialize methods.
 */
public class CordovaPlugin {
  public CordovaInterface cordova;
}
