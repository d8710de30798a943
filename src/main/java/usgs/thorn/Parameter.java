/*
 * Holds a named model value together with its minimum and maximum; only the value has accessors
 * here, so the name and range are stored but never read in this class.
 */
package usgs.thorn;

/**
 * Class Parameter holds one named model parameter with its value and range.
 */
public class Parameter {
  private String name;
  private double value;
  private double min;
  private double max;

  /** Create object and initialize member variables. */
  public Parameter(String name, double value, double min, double max) {
    this.name = name;
    this.value = value;
    this.min = min;
    this.max = max;
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }
}
