/*
 * Shows a scrollable text area in a fixed-width font with a Save button beneath it. Callers take
 * the JTextAreaWriter from getWriter, which is created over the area, and write report text
 * through it. Save writes the area's current text to a file the user picks. Closing the window
 * either ends the process or disposes only this frame, depending on topLevel.
 */
package usgs.thorn;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * ReportFrame is a convenience class for wrapping up a simple screen.
 */
public class ReportFrame extends JFrame {
	/**
	 * When true, closing the window calls System.exit. The default false disposes only this frame,
	 * so a report opened from another window can be closed without ending the program.
	 */
	private boolean topLevel = false;

/** Creates new form ReportFrame */
  public ReportFrame() {
    initComponents ();
    // Must follow initComponents, because jTextArea1 is still null until that method creates it.
    writer = new JTextAreaWriter(jTextArea1);
  }

/** This method is called from within the constructor to
 * initialize the form.
 */
  private void initComponents() {
    jButton1 = new javax.swing.JButton();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextArea1 = new javax.swing.JTextArea();

    // The close event is routed to exitForm so the topLevel flag, rather than the frame's default
    // close operation, decides between exit and dispose.
    addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosing(java.awt.event.WindowEvent evt) {
          exitForm(evt);
        }
      });

    jButton1.setText("Save");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          jButton1ActionPerformed(evt);
        }
      });
    
    getContentPane().add(jButton1, BorderLayout.SOUTH);

    // 100 columns by 24 rows in Courier set the preferred size that pack uses below, and the
    // fixed-width font keeps the report's padded columns lined up.
    jTextArea1.setColumns(100);
    jTextArea1.setFont(new java.awt.Font("Courier", 0, 12));
    jTextArea1.setRows(24);
    jScrollPane1.setViewportView(jTextArea1);

    getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    pack();
  }

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    JFileChooser chooser = new JFileChooser();
    chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
    // Directories can be selected too. If one is chosen, opening a FileWriter on it throws an
    // IOException and the warning dialog is shown.
    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    chooser.setDialogTitle("Save Report File");
    chooser.setCurrentDirectory(new File("./"));
    int retval = chooser.showOpenDialog(this);
    PrintWriter out = null;
    if (retval == JFileChooser.APPROVE_OPTION) {
      try {
        // FileWriter replaces any existing content of the chosen file. println adds a line
        // separator after the text.
        out = new PrintWriter(new FileWriter(chooser.getSelectedFile()));
        out.println(jTextArea1.getText());
      } catch (IOException e) {
        Object[] options = { "OK" };
        JOptionPane.showOptionDialog(this,
                                     "Unable to write file.\n" +
                                     e.getMessage(),
                                     "Problem saving file",
                                     JOptionPane.YES_NO_OPTION,
                                     JOptionPane.WARNING_MESSAGE,
                                     null, options, options[0]);
      } finally {
        // out stays null when the FileWriter constructor throws, so close runs only when a writer
        // was actually opened.
        if (out != null)
          out.close();
      }
    }    
  }

/** Exit the application if top level, otherwise close the window */
  private void exitForm(java.awt.event.WindowEvent evt) {
    if (topLevel)
      System.exit (0);
    else
      dispose();
  }

/**
 * @param args the command line arguments
 */
  public static void main(String args[]) {
    // A standalone run keeps topLevel false, so closing this window disposes it instead of calling
    // System.exit.
    new ReportFrame().setVisible(true);
  }

  private javax.swing.JButton jButton1;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JTextArea jTextArea1;
  private JTextAreaWriter writer;

  public JTextAreaWriter getWriter() {
    return writer;
  }
  
  /**
   * Save always reads jTextArea1 directly, so a replacement writer does not change what gets
   * saved.
   */
  public void setWriter(JTextAreaWriter writer) {
    this.writer = writer;
  }
  
  public boolean isTopLevel() {
    return topLevel;
  }

  public void setTopLevel(boolean topLevel) {
    this.topLevel = topLevel;
  }
}
