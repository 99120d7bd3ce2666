/*
 * Mutable holder of three boolean flags and two integer counters, all starting false or zero.
 */
package unnamed;

public class ViewFlags {
  public boolean primaryFlag = false;
  public boolean secondaryFlag = false;
  public int counter = 0;
  public boolean extraFlag = false;
  public int extraCount = 0;
}
