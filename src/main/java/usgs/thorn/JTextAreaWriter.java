/*
 * Appends every character written through this Writer to the end of a Swing text area; flush and
 * close do nothing, so the area stays usable.
 */
package usgs.thorn;

import java.io.Writer;

import javax.swing.JTextArea;

/**
 * JTextAreaWriter is a Writer whose text is appended to a JTextArea.
 */
public class JTextAreaWriter extends Writer {
  private JTextArea textArea;

  /** Create object writing into the given text area. */
  public JTextAreaWriter(JTextArea textArea) {
    this.textArea = textArea;
  }

  public void write(char[] cbuf, int off, int len) {
    textArea.append(new String(cbuf, off, len));
  }

  public void flush() { }

  public void close() { }
}
