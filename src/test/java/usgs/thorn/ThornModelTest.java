/*
 * Checks input parsing and the monthly water-balance arithmetic without opening any window. read
 * writes text to a temporary file and loads it the way the GUI does. The model test fixes latitude
 * at 0 so that pe reproduces potential ET in closed form, and then compares each month's snow,
 * storage, surplus and runoff.
 */
package usgs.thorn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

public class ThornModelTest {
  /** Writes text to a temporary file and reads it as the input file button does. */
  static ThornData read(String text) throws IOException {
    File file = File.createTempFile("thorn", ".txt");
    file.deleteOnExit();
    FileWriter out = new FileWriter(file);
    out.write(text);
    out.close();
    ThornData data = new ThornData();
    data.setInputFile(file);
    data.readInput();
    return data;
  }

  /** Potential ET at latitude 0, where the day length is 12 hours. */
  private static double pe(double tc, double days) {
    // Result is in millimetres: pe(10, 28) = 0.55 * 4.95 * e^0.62 / 100 * 28 * 25.4, about 36.0,
    // and pe(-5, 31) is about 15.7.
    return 0.55 * 4.95 * Math.exp(0.062 * tc) / 100 * days * 25.4;
  }

  @Test
  public void readInputSplitsOnTabsAndSpaces() throws IOException {
    // Fields may be split by tabs, runs of spaces or both, and whole and decimal numbers both
    // parse.
    ThornData data = read("1990\t1   -5.5\t60.0\n1990  2\t3.0   40\n");
    assertEquals(2, data.getNumTimeSteps());
    assertArrayEquals(new int[] {1990, 1990}, data.getYear());
    assertArrayEquals(new int[] {1, 2}, data.getMonth());
    assertArrayEquals(new double[] {-5.5, 3.0}, data.getVariableValues("temp"), 0);
    assertArrayEquals(new double[] {60, 40}, data.getVariableValues("precip"), 0);
  }

  @Test
  public void readInputOfBlankOrShortLineLeavesNoTimeSteps() throws IOException {
    // A blank line or a line with only three fields fails the whole read, leaving -1 time steps
    // rather than skipping that line.
    assertEquals(-1, read("1990 1 -5.5 60\n\n1990 3 1 1\n").getNumTimeSteps());
    assertEquals(-1, read("1990 1 -5.5 60\n1990 2 3.0\n").getNumTimeSteps());
  }

  @Test
  public void readInputOfMissingFileLeavesNoTimeSteps() {
    ThornData data = new ThornData();
    // A missing file is handled inside readInput without an exception and also leaves -1 time
    // steps.
    data.setInputFile(new File("no/such/file.txt"));
    data.readInput();
    assertEquals(-1, data.getNumTimeSteps());
  }

  @Test
  public void modelKeepsSnowMeltsItCapsStorageAndEndsAtBadMonth() throws IOException {
    // The third line's month 13 is out of range and serves as the bad month that stops the run.
    ThornData data = read("1990 1 -5 40\n1990 2 10 500\n1990 13 10 10\n");
    data.setParameterValue("latitude", 0);
    new Thornthwaite(data);

    // January is colder than the snow threshold: all 40 mm is kept as snow, no direct runoff,
    // storage dries from 150 by PET's share of it, and half of the 25.4 mm carry-over runs off.
    double pe1 = pe(-5, 31);
    assertEquals(40, data.getVariableValues("snow")[0], 1e-9);
    assertEquals(pe1, data.getVariableValues("pet")[0], 1e-9);
    assertEquals(150 - 0.75 * pe1, data.getVariableValues("soilMoist")[0], 1e-9);
    assertEquals(12.7, data.getVariableValues("runoff")[0], 1e-9);

    // February is warmer: half the snow melts, 5% of the rain runs off directly, and storage
    // fills to its 200 mm capacity with the rest as surplus.
    double pe2 = pe(10, 28);
    // With pe1 about 15.7 and pe2 about 36.0, January storage is about 138.2. Adding 495 mm of
    // water less PET, about 459.0, and removing the 200 capacity gives a surplus of about 397.2.
    // The 475 is the 500 mm of rain less its 5% direct runoff, and the 20 is the snowmelt.
    double surplus = (150 - 0.75 * pe1) + (475 + 20 - pe2) - 200;
    assertEquals(20, data.getVariableValues("snowMelt")[1], 1e-9);
    assertEquals(20, data.getVariableValues("snow")[1], 1e-9);
    assertEquals(200, data.getVariableValues("soilMoist")[1], 1e-9);
    assertEquals(surplus, data.getVariableValues("surplus")[1], 1e-9);
    // Half of the surplus plus January's remaining 12.7 carry-over runs off, plus the 25 mm direct
    // runoff: about (397.2 + 12.7) * 0.5 + 25 = 230.0.
    assertEquals((surplus + 12.7) * 0.5 + 25, data.getVariableValues("runoff")[1], 1e-9);

    // Month 13 ends the run before anything is written for it.
    assertEquals(0, data.getVariableValues("pet")[2], 0);
    assertEquals(0, data.getVariableValues("runoff")[2], 0);
  }
}
