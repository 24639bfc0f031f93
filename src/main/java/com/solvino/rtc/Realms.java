/*
 * Plain mutable holder pairing a wsUri string with an integer weight, with no logic.
 */
package com.solvino.rtc;

public class Realms {
  public String wsUri;
  public int weight;
}
