/*
 * Holds _all, with value 0, as its only binding id.
 */
package com.zenvevan.taxi.client;

public class BR {
  public static final int _all = 0;
}
