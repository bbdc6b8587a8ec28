/*
 * Holds integer id constants named _all, click and viewModel.
 */
package com.belralor.csp;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
