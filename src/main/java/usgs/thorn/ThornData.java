/*
 * Holds the model's named parameters with their numeric settings, its named per-step series, and
 * the year and month of each step. readInput fills year, month, temp and precip from a
 * whitespace-separated text file and gives every series an array sized to the file's line count.
 * Thornthwaite reads these and stores its results into the same series by index, and ThornReport
 * reads them back for display. Lookups use the names given in the constructor; any other name
 * finds no entry and ends in a NullPointerException.
 */
package usgs.thorn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class ThornData encapsulates all the data required by the Thornthwaite
 * Moisture Balance model.
 */
public class ThornData {
  /**
   * Each key equals the name passed to its Parameter, so the name-based getters and setters reach
   * the object stored in the constructor.
   */
  private Hashtable<String,Parameter> parameters;
  private Hashtable<String,Variable> variables;
  private File inputFile;
  private int[] year = null;
  private int[] month = null;
  /**
   * Stays -1 until readInput counts the input lines, and is -1 again when reading fails.
   */
  private int numTimeSteps = -1;

  /** Create object and initialize member variables. */
  public ThornData() {
    inputFile = null;

    parameters = new Hashtable<String, Parameter>(3);
    // Thornthwaite divides runoffFactor, directRunoffFactor and maxMeltRate by 100 before use, so
    // these three are held as percentages; for example, the runoffFactor of 50.0 becomes 0.5.
    parameters.put("soilMoistureStorage", 
                   new Parameter("soilMoistureStorage",
                                 200.0, 0.0, 1500.0));
    parameters.put("latitude", 
                   new Parameter("latitude", 
                                 35.0, -90.0, 90.0));
    parameters.put("runoffFactor", 
                   new Parameter("runoffFactor", 
                                 50.0, 0.0, 100.0));
    parameters.put("rainTempThreshold", 
                   new Parameter("rainTempThreshold", 
                                 0.0, -5.0, 5.0));
    parameters.put("snowTempThreshold", 
                   new Parameter("snowTempThreshold", 
                                 0.0, -5.0, 5.0));
    parameters.put("directRunoffFactor", 
                   new Parameter("directRunoffFactor", 
                                 5.0, 0.0, 100.0));
    parameters.put("maxMeltRate", 
                   new Parameter("maxMeltRate", 
                                 50.0, 0.0, 100.0));

    // Twelve series are registered. temp is filled only by readInput, precip by readInput and
    // again by Thornthwaite, and the other ten only by Thornthwaite.
    variables = new Hashtable<String, Variable>(10);
    variables.put("pet", new Variable("pet", "Potential ET", "Millimeters"));
    variables.put("precip", new Variable("precip", "Precipitation", 
                                        "Millimeters"));
    variables.put("precipPet", new Variable("precipPet", "Precip - Pot ET", 
                                           "Millimeters"));
    variables.put("soilMoist", new Variable("soilMoist", "Soil Moisture Storage", 
                                           "Millimeters"));
    variables.put("aet", new Variable("aet", "Actual ET", "Millimeters"));
    variables.put("petAet", new Variable("petAet", "Potential ET - Actual ET", 
                                        "Millimeters"));
    variables.put("snow", new Variable("snow", "Snow Storage", "Millimeters"));
    variables.put("surplus", new Variable("surplus", "Surplus", 
                                         "Millimeters"));
    variables.put("runoff", new Variable("runoff", "Runoff", "Millimeters"));
    variables.put("temp", new Variable("temp", "Temperature", "Degrees C"));
    variables.put("rodirect", new Variable("rodirect", "Direct Runoff", "Millimeters"));
    variables.put("snowMelt", new Variable("snowMelt", "Snow Melt", "Millimeters"));
  }

  public double getParameterValue(String name) {
    // An unknown name makes get return null, so the call fails with a NullPointerException; a null
    // name throws from Hashtable.get itself.
    return parameters.get(name).getValue();
  }

  public void setParameterValue(String name, double value) {
    parameters.get(name).setValue(value);
  }

  public double[] getVariableValues(String name) {
    return variables.get(name).getValues();
  }

  public void setVariableValues(String name, double[] values) {
    variables.get(name).setValues(values);
  }

  /**
   * index must lie inside the array last given to this series, normally 0 to numTimeSteps - 1
   * after readInput; otherwise an ArrayIndexOutOfBoundsException is thrown.
   */
  public void setVariableValue(String name, int index, double value) {
    variables.get(name).getValues()[index] = value;
  }

  public File getInputFile() {
    return inputFile;
  }

  public void setInputFile(File file) {
    inputFile = file;
  }

  public boolean isVariablePlotted(String name) {
    return variables.get(name).isPlotted();
  }

  public void setVariablePlotted(String name, boolean value) {
    variables.get(name).setPlotted(value);
  }

  /**
   * Convenience method for changing the size of the variable arrays.
   */
  public void resizeVariables(int length) {
    Variable var;
    // Every series, outputs included, gets a new zero-filled array of the given length, and
    // earlier values are not carried over.
    for (Enumeration en = variables.elements(); en.hasMoreElements();) {
      var = (Variable) en.nextElement();
      var.setValues(new double[length]);
    }
  }

  /**
   * Method readInput reads the file and sets its own object variables.
   */
  public void readInput() {
    BufferedReader in = null;
    try {
      // With no file set, the method returns before touching numTimeSteps or any array.
      if (inputFile == null)
        return;
       
      // first count number of lines
      String line;
      in = new BufferedReader(new FileReader(inputFile));
      // The file is read twice: this first pass only counts lines so that every array can be sized
      // before the second pass parses into it. Blank lines are counted as well.
      numTimeSteps = 0;
      while ((line = in.readLine()) != null)
        numTimeSteps++;
       
      in.close();
       
      year = new int[numTimeSteps];
      month = new int[numTimeSteps];
      resizeVariables(numTimeSteps);
                
      // These are fetched only after resizeVariables, so they are the arrays it just handed out,
      // not earlier ones.
      double[] temp = variables.get("temp").getValues();
      double[] precip = variables.get("precip").getValues();
       
      // read the file
      int i = 0;
      in = new BufferedReader(new FileReader(inputFile));
      // Any read or parse failure, a blank or short line too, leaves no usable input: -1 steps.
      while ((line = in.readLine()) != null) {
        // After trimming, fields are split on runs of spaces or tabs. For example, "1990  3\t4.5
        // 60" gives 1990, 3, 4.5 and 60. Any fields after the fourth are ignored.
        String[] fields = line.trim().split("[ \t][ \t]*");
        // Year and month are parsed as doubles and then truncated, so "1990.0" gives 1990 and
        // "3.7" gives 3.
        year[i] = (int) Double.valueOf(fields[0]).doubleValue();
        month[i] = (int) Double.valueOf(fields[1]).doubleValue();
        temp[i] = Double.valueOf(fields[2]);
        precip[i] = Double.valueOf(fields[3]);
        i++;
      }
      in.close();

    } catch(Exception ioe) {
      // Only the count is reset. year, month and the series keep the sizes and any values written
      // before the failure.
      numTimeSteps = -1;
      try { if (in != null) in.close(); } catch(Exception e) { }
    }

  }

  /** Returns the year values for all time steps. */
  public int[] getYear() {
    return this.year;
  }

  public void setYear(int[] year) {
    this.year = year;
  }

  /** Returns the month values for all time steps. */
  public int[] getMonth() {
    return this.month;
  }

  public void setMonth(int[] month) {
    this.month = month;
  }

  /** Returns the numTimeSteps value. */
  public int getNumTimeSteps() {
    return this.numTimeSteps;
  }

  public void setNumTimeSteps(int numTimeSteps) {
    this.numTimeSteps = numTimeSteps;
  }

  /**
   * Returns the live table itself, typed as a raw Hashtable, so callers must cast its values.
   */
  public Hashtable getVariables() {
    return variables;
  }
}
