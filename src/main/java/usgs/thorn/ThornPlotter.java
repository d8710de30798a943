/*
 * Builds a window that stacks one time-series chart for each variable whose plot toggle is on,
 * titled with the variable's description and labelled with its units. Each value is matched by
 * index to the data's month and year arrays to form its date. The values array must therefore be
 * no longer than those arrays.
 */
package usgs.thorn;

import java.awt.GridLayout;
import java.util.Enumeration;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Class ThornPlotter displays one time-series chart for each output whose
 * toggle is on.
 */
public class ThornPlotter extends JFrame {
  /** Create object, draw one chart per plotted variable. */
  public ThornPlotter(ThornGUI gui, ThornData data) {
    super("Thornthwaite Plots");
    // Closing the plots disposes only this window rather than exiting.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // The grid gets one row per chart, using the count the GUI reports rather than counting
    // toggled variables here.
    getContentPane().setLayout(new GridLayout(gui.getNumPlot(), 1));
    int[] month = data.getMonth();
    int[] year = data.getYear();

    for (Enumeration en = data.getVariables().elements(); en.hasMoreElements();) {
      Variable var = (Variable) en.nextElement();
      if (!var.isPlotted())
        continue;

      TimeSeries series = new TimeSeries(var.getDescription());
      double[] values = var.getValues();
      // addOrUpdate replaces an earlier value when two rows share a month and year, instead of
      // throwing on the duplicate period.
      for (int i = 0; i < values.length; i++)
        series.addOrUpdate(new Month(month[i], year[i]), values[i]);

      getContentPane().add(new ChartPanel(ChartFactory.createTimeSeriesChart(
          var.getDescription(), "Date", var.getUnits(),
          new TimeSeriesCollection(series), false, true, false)));
    }
  }
}
