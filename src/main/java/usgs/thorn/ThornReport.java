/*
 * Builds a text table with one row per time step and writes it into a new ReportFrame that is not
 * top level. Each row holds a month-and-year date followed by nine of the model's series, each
 * printed with one decimal. The Format helper pads every number so that decimal points line up.
 */
package usgs.thorn;

import java.io.Writer;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Class ThornReport displays a basic report window containing calculated 
 * model values.
 */
public class ThornReport {
  /** Create object, draw report to window. */
  public ThornReport(ThornGUI gui, ThornData data) {
    // One calendar is reused for every row. Calendar months start at 0, so a stored month of 3
    // with year 1990 becomes March 1, 1990, printed as a three-letter month, a hyphen and the
    // year.
    GregorianCalendar gc = new GregorianCalendar();
    SimpleDateFormat date_format = new SimpleDateFormat("MMM-yyyy");
    DecimalFormat decimal_format = new DecimalFormat("0.0");
    decimal_format.setMaximumFractionDigits(1);
    decimal_format.setMinimumFractionDigits(1);
    double pe[] = data.getVariableValues("pet");
    double p[] = data.getVariableValues("precip");
    double pmpe[] = data.getVariableValues("precipPet");
    double stor[] = data.getVariableValues("soilMoist");
    double ae[] = data.getVariableValues("aet");
    double dff[] = data.getVariableValues("petAet");
    double snstor[] = data.getVariableValues("snow");
    double sur[] = data.getVariableValues("surplus");
    double ro[] = data.getVariableValues("runoff");
    int[] month = data.getMonth();
    int[] year = data.getYear();

    int width = 8;

    ReportFrame rf = new ReportFrame();
    // Not top level, so closing the report disposes only its window.
    rf.setTopLevel(false);
    rf.setVisible(true);
    try {
      Writer out = rf.getWriter();
      out.write("                                           Soil                          Snow\n");
      out.write("   Date       PET        P       P-PET   Moisture     AET     PET-AET   Storage   Surplus   ROtotal\n");
      out.write("==================================================================================================\n");
      // The row count is taken from the pet array's length, so year and month must have at least
      // that many entries. After readInput, both have that length.
      for (int i = 0; i < pe.length; i++) {
        gc.set(year[i], month[i] - 1, 1);
        out.write(date_format.format(gc.getTime()) +
                  Format(pe[i], decimal_format, width) +
                  Format(p[i], decimal_format, width) +
                  Format(pmpe[i], decimal_format, width) +
                  Format(stor[i], decimal_format, width) +
                  Format(ae[i], decimal_format, width) +
                  Format(dff[i], decimal_format, width) +
                  Format(snstor[i], decimal_format, width) +
                  Format(sur[i], decimal_format, width) +
                  Format(ro[i], decimal_format, width) +
                  "\n");
      }
      out.flush();
      out.close();
    } catch (Exception ioe) { }
  }

  /**
   * Field 0 is NumberFormat.INTEGER_FIELD, so after each format call getEndIndex gives the
   * position just past the integer part, sign included, not the end of the whole text.
   */
  private static FieldPosition field_pos = new FieldPosition(0);
  private static StringBuffer Format(double val, 
                                     DecimalFormat df, 
                                     int width) {
    StringBuffer text = df.format(val, new StringBuffer(0), field_pos);
    // Spaces are added until the integer part fills width characters. For example, 12.3456 becomes
    // "12.3", whose integer part ends at 2, so 6 spaces give a 10-character field; -3.1 also gets
    // 6. The padding aligns decimal points. An integer part longer than width gets no padding and
    // pushes the columns out.
    for (int k = 0; k < (width - field_pos.getEndIndex()); k++)
      text.insert(0,' ');
    return text;
  }
}
