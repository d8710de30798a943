package usgs.thorn;

/**
 * Stand alone entry point for the Thornthwaite application.
 */
public class ThornApp {
  /** Main Application method. */
  public static void main(String args[]) {
    // Starts from the default parameters and empty variable arrays.
    ThornGUI thorn_gui = new ThornGUI(new ThornData());
    thorn_gui.setVisible(true);
  }
}
