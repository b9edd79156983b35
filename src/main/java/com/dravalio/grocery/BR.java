package com.dravalio.grocery;

/**
 * Binding ids used by the data binding layouts.
 */
@SuppressWarnings("all")
public class BR {
  /**
   * Id 0 stands for all bindable properties at once, not one.
   */
  public static final int _all = 0;
}
