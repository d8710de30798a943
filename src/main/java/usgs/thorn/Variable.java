/*
 * Holds one named series of monthly values with the description and units the plotter uses as
 * chart title and axis label, plus the flag that decides whether it is plotted.
 */
package usgs.thorn;

/**
 * Class Variable holds one named series of monthly values and whether it is plotted.
 */
public class Variable {
  private String name;
  private String description;
  private String units;
  /**
   * Starts as an empty array, so getValues returns zero values rather than null before setValues;
   * setValues keeps the caller's array itself.
   */
  private double[] values = new double[0];
  private boolean plotted = false;

  /** Create object and initialize member variables. */
  public Variable(String name, String description, String units) {
    this.name = name;
    this.description = description;
    this.units = units;
  }

  public String getDescription() {
    return description;
  }

  public String getUnits() {
    return units;
  }

  public double[] getValues() {
    return values;
  }

  public void setValues(double[] values) {
    this.values = values;
  }

  public boolean isPlotted() {
    return plotted;
  }

  public void setPlotted(boolean plotted) {
    this.plotted = plotted;
  }
}
