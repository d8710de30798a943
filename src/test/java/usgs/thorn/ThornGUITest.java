/*
 * Drives the Swing front end with a generated two-year input, finding components by walking the
 * container tree, clicking buttons on the event thread and locating result windows among open
 * frames. The tests check that a run uses the slider's value, that the report prints one row per
 * month, and that plotting shows exactly the toggled outputs.
 */
package usgs.thorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.After;
import org.junit.Test;

public class ThornGUITest {
  private static final String TWO_YEARS;
  static {
    StringBuilder text = new StringBuilder();
    // Each line is year, month, temperature and precipitation: i=0 gives 1990, 1, -8, 50; i=13
    // gives 1991, 2, -6, 63. Temperatures run from -8 to 14 each year, with tabs and spaces mixed
    // as separators.
    for (int i = 0; i < 24; i++)
      text.append(1990 + i / 12).append('\t').append(i % 12 + 1).append("  ")
          .append(i % 12 * 2 - 8).append(' ').append(50 + i).append('\n');
    TWO_YEARS = text.toString();
  }

  @After
  public void closeWindows() {
    // Every frame is disposed after each test, so shown() in the next test cannot pick up a
    // leftover window.
    for (Frame frame : Frame.getFrames())
      frame.dispose();
  }

  /**
   * Depth-first search returning matches in component order; a matching component that is a
   * container is searched inside as well.
   */
  private static <T extends Component> List<T> find(Container parent, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : parent.getComponents()) {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(find((Container) child, type));
    }
    return found;
  }

  /**
   * Clicks every button with exactly this text and waits until its handlers finish on the event
   * thread; if no button matches, nothing happens and no error is raised.
   */
  private static void press(ThornGUI gui, String text) throws Exception {
    for (AbstractButton button : find(gui.getContentPane(), AbstractButton.class))
      if (button.getText().equals(text))
        SwingUtilities.invokeAndWait(button::doClick);
  }

  /**
   * Returns the first showing frame of the type, or null when none is open.
   */
  private static <T extends Frame> T shown(Class<T> type) {
    for (Frame frame : Frame.getFrames())
      if (type.isInstance(frame) && frame.isShowing())
        return type.cast(frame);
    return null;
  }

  @Test
  public void runUsesSlidersAndFillsOutputs() throws Exception {
    ThornData data = ThornModelTest.read(TWO_YEARS);
    ThornGUI gui = new ThornGUI(data);
    gui.setVisible(true);
    // The first slider in component order is taken to be the runoff slider, so reordering the
    // GUI's sliders changes what this test sets.
    JSlider runoffSlider = find(gui.getContentPane(), JSlider.class).get(0);
    SwingUtilities.invokeAndWait(() -> runoffSlider.setValue(100));
    press(gui, "Run Thornthwaite Model");

    assertEquals(100, data.getParameterValue("runoffFactor"), 0);
    // With the whole carry-over running off and January all snow, its runoff is the 25.4 mm.
    assertEquals(25.4, data.getVariableValues("runoff")[0], 1e-9);
    for (int i = 0; i < 24; i++)
      assertTrue(data.getVariableValues("pet")[i] > 0);
    // No output toggle was pressed, so the run must not open a plot window.
    assertEquals(null, shown(ThornPlotter.class));
  }

  @Test
  public void reportShowsOneRowPerMonth() throws Exception {
    ThornData data = ThornModelTest.read(TWO_YEARS);
    new Thornthwaite(data);
    new ThornReport(null, data);

    // The report is built from an already-run model with a null parent and read from the first
    // showing report window's text area.
    String[] lines = find(shown(ReportFrame.class).getContentPane(), JTextArea.class).get(0)
        .getText().split("\n");
    // Three header lines precede the 24 monthly rows, so the last row, Dec-1991, is at index 3 +
    // 23 = 26.
    assertEquals(3 + 24, lines.length);
    assertTrue(lines[1].trim().startsWith("Date       PET"));
    // Fields split on runs of spaces: date first, then PET, then January 1990's precipitation of
    // 50, with runoff as the tenth field.
    String[] first = lines[3].trim().split(" +");
    assertEquals("Jan-1990", first[0]);
    assertEquals(String.format("%.1f", data.getVariableValues("pet")[0]), first[1]);
    assertEquals("50.0", first[2]);
    assertEquals(String.format("%.1f", data.getVariableValues("runoff")[0]), first[9]);
    assertTrue(lines[26].startsWith("Dec-1991"));
  }

  @Test
  public void plotShowsEachToggledOutput() throws Exception {
    ThornData data = ThornModelTest.read(TWO_YEARS);
    ThornGUI gui = new ThornGUI(data);
    gui.setVisible(true);
    // Temperature is pressed twice, toggling it on and off again, so only Runoff and Snow Storage
    // should be charted.
    press(gui, "Runoff");
    press(gui, "Snow Storage");
    press(gui, "Temperature");
    press(gui, "Temperature");
    press(gui, "Run Thornthwaite Model");

    List<ChartPanel> charts = find(shown(ThornPlotter.class).getContentPane(), ChartPanel.class);
    assertEquals(2, charts.size());
    for (ChartPanel chart : charts) {
      String title = chart.getChart().getTitle().getText();
      assertTrue(title.equals("Runoff") || title.equals("Snow Storage"));
      String name = title.equals("Runoff") ? "runoff" : "snow";
      TimeSeriesCollection dataset = (TimeSeriesCollection) chart.getChart().getXYPlot().getDataset();
      assertEquals(24, dataset.getItemCount(0));
      for (int i = 0; i < 24; i++)
        assertEquals(data.getVariableValues(name)[i], dataset.getYValue(0, i), 0);
    }
  }
}
