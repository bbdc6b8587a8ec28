/*
 * Declares an empty public class that has no declared fields or methods.
 */
package com.belralor.csp;

public class DataBindingTriggerClass {
  }
