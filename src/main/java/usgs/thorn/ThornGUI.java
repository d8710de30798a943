/*
 * Provides a Swing window for editing the parameters of a monthly water-balance model held in a
 * ThornData object, choosing an input file, picking which output series to plot, and starting a
 * run. The constructor builds the components and copies the stored parameters onto sliders. After
 * that, slider moves only update on-screen value labels, while each output toggle writes its plot
 * flag into data as soon as it is clicked. The run button copies every slider back into data and
 * checks that input was read. It then builds the model, a report and, if any output is selected, a
 * plot window, all sharing the same data object. The two temperature-threshold sliders work in
 * tenths of a degree, and the code scales by ten in each direction.
 */
package usgs.thorn;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * Single top-level frame of the tool. All model state lives in data rather than in this class,
 * which keeps only Swing components besides that reference.
 */
public class ThornGUI extends JFrame {
  
  /**
   * Package-private shared model state. It is read by setComponentValues and
   * inputFileButtonPushed, written by every output toggle and by getComponentValues, and passed
   * whole to Thornthwaite, ThornReport and ThornPlotter.
   */
  ThornData data;

  /** Creates new form ThornGUI */
  public ThornGUI(ThornData data) {
    // The order matters. Components must exist before setComponentValues can move the sliders.
    // Because the change listeners are already attached by then, each slider whose value actually
    // changes also refreshes its value label.
    this.data = data;
    initComponents();
    setComponentValues();
    // The rain slider runs 0 to 50 in tenths of a degree, so each key here is ten times the degree
    // shown; for example, key 30 gets the label "3.0". Keys every 10 line up with the slider's
    // major tick spacing of 10 and replace the raw integer labels that setPaintLabels would
    // otherwise draw.
    Hashtable<Integer,JLabel> rainDict = new Hashtable<Integer,JLabel>();
    rainDict.put(new Integer(0),     new JLabel("0.0"));
    rainDict.put(new Integer(10),     new JLabel("1.0"));
    rainDict.put(new Integer(20),    new JLabel("2.0"));    
    rainDict.put(new Integer(30),    new JLabel("3.0"));    
    rainDict.put(new Integer(40),    new JLabel("4.0"));    
    rainDict.put(new Integer(50),    new JLabel("5.0"));    
    rainThresholdSlider.setLabelTable(rainDict);
    // The snow slider runs from -150 to 0 in tenths, which is -15.0 to 0.0 degrees. Keys every 30
    // match its major tick spacing of 30; for example, -90 is shown as "-9.0".
    Hashtable<Integer,JLabel> snowDict = new Hashtable<Integer,JLabel>();
    snowDict.put(new Integer(-150),     new JLabel("-15.0"));
    snowDict.put(new Integer(-120),    new JLabel("-12.0"));
    snowDict.put(new Integer(-90),    new JLabel("-9.0"));    
    snowDict.put(new Integer(-60),    new JLabel("-6.0"));    
    snowDict.put(new Integer(-30),    new JLabel("-3.0"));    
    snowDict.put(new Integer(0),    new JLabel("0.0"));    
    snowThresholdSlider.setLabelTable(snowDict);
  }
  
  /**
   * Returns true when at least one of the twelve output toggles is on. runButtonPushed uses it to
   * decide whether to open a plot window. None of the toggles is put in a ButtonGroup here, so
   * each turns on and off by itself and several can be on at once.
   */
  public boolean needPlot() {
    return (pet_button.isSelected() ||
          aet_button.isSelected() ||
          pot_aet_button.isSelected() ||
          precip_button.isSelected() ||
          precip_pet_button.isSelected() ||
          runoff_button.isSelected() ||
          snow_button.isSelected() ||
          soil_moist_button.isSelected() ||
          surplus_button.isSelected() ||
          direct_ro_button.isSelected() ||
          snow_melt_button.isSelected() ||
          temp_button.isSelected());
  }
  
  /**
   * Counts the selected output toggles from the same twelve buttons as needPlot, in a different
   * order but with the same total. For example, with Potential ET, Precipitation and Temperature
   * on, it returns 3. needPlot is true exactly when this count is above zero, so both must change
   * together if a toggle is added or removed.
   */
  public int getNumPlot() {
    int i=0;
    if (pet_button.isSelected()) i++;
    if (aet_button.isSelected()) i++;
    if (pot_aet_button.isSelected()) i++;
    if (precip_button.isSelected()) i++;
    if (precip_pet_button.isSelected()) i++;
    if (runoff_button.isSelected()) i++;
    if (snow_button.isSelected()) i++;
    if (soil_moist_button.isSelected()) i++;
    if (surplus_button.isSelected()) i++;
    if (temp_button.isSelected()) i++;
    if (direct_ro_button.isSelected()) i++;
    if (snow_melt_button.isSelected()) i++;
    return i;
  }
  
  /**
   * Creates and lays out every component and attaches each listener. The content pane is a
   * GridBagLayout whose vertical order comes from gridy, not from the order of the add calls:
   * title in row 0, parameters in row 1, input file in row 2, output toggles in row 3 and the run
   * button in row 4.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    titlePanel = new JPanel();
    usgs_icon_label = new JLabel();
    title1 = new JLabel();
    mms_icon_label = new JLabel();
    title2 = new JLabel();
    filePanel = new JPanel();
    input_file_button = new JButton();
    paramPanel = new JPanel();
    jPanel1 = new JPanel();
    runoffPanel = new JPanel();
    jPanel4 = new JPanel();
    runoffValueLabel = new JLabel();
    jLabel5 = new JLabel();
    runoffSlider = new JSlider();
    directrunoffPanel = new JPanel();
    jPanel5 = new JPanel();
    directRunoffValueLabel = new JLabel();
    jLabel6 = new JLabel();
    directRunoffSlider = new JSlider();
    soilMoistPanel = new JPanel();
    jPanel2 = new JPanel();
    soilMoistValueLabel = new JLabel();
    jLabel1 = new JLabel();
    soilMoistSlider = new JSlider();
    latPanel = new JPanel();
    jPanel3 = new JPanel();
    latValueLabel = new JLabel();
    jLabel3 = new JLabel();
    latSlider = new JSlider();
    rainThresholdPanel = new JPanel();
    jPanel6 = new JPanel();
    rainThresholdValueLabel = new JLabel();
    jLabel2 = new JLabel();
    rainThresholdSlider = new JSlider();
    snowThresholdPanel = new JPanel();
    jPanel7 = new JPanel();
    snowThresholdValueLabel = new JLabel();
    jLabel4 = new JLabel();
    snowThresholdSlider = new JSlider();
    meltRatePanel = new JPanel();
    jPanel8 = new JPanel();
    meltRateValueLabel = new JLabel();
    jLabel7 = new JLabel();
    meltRateSlider = new JSlider();
    outputPanel = new JPanel();
    aet_button = new JRadioButton();
    direct_ro_button = new JRadioButton();
    pet_button = new JRadioButton();
    pot_aet_button = new JRadioButton();
    precip_button = new JRadioButton();
    precip_pet_button = new JRadioButton();
    runoff_button = new JRadioButton();
    snow_button = new JRadioButton();
    snow_melt_button = new JRadioButton();
    soil_moist_button = new JRadioButton();
    surplus_button = new JRadioButton();
    temp_button = new JRadioButton();
    runPanel = new JPanel();
    runButton = new JButton();

    getContentPane().setLayout(new java.awt.GridBagLayout());

    setBackground(new java.awt.Color(204, 204, 255));
    // Closing the window goes through exitForm, which ends the whole JVM rather than only
    // disposing of this frame.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm(evt);
      }
    });

    titlePanel.setLayout(new java.awt.GridBagLayout());

    titlePanel.setBackground(new java.awt.Color(0, 51, 153));
    titlePanel.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
    // The icon is loaded from the classpath, so the image must be packaged under this exact
    // resource path alongside the classes.
    usgs_icon_label.setIcon(new ImageIcon(getClass().getResource("/usgs/thorn/resources/usgs.gif")));
    usgs_icon_label.setBorder(BorderFactory.createEtchedBorder());
    gridBagConstraints = new java.awt.GridBagConstraints();
    // A gridheight of 2 lets the icon span both title rows. Because gridx and gridy stay RELATIVE,
    // it takes column 0, title1 takes column 1 and the second icon takes column 2.
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
    titlePanel.add(usgs_icon_label, gridBagConstraints);

    title1.setFont(new java.awt.Font("Dialog", 1, 24));
    title1.setForeground(new java.awt.Color(255, 255, 255));
    title1.setText("Thornthwaite Monthly");
    title1.setVerticalAlignment(SwingConstants.BOTTOM);
    gridBagConstraints = new java.awt.GridBagConstraints();
    // The first title line is anchored to the bottom of row 0 and the second to the top of row 1,
    // so the two lines sit together in the middle of the icons' height.
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    titlePanel.add(title1, gridBagConstraints);

    mms_icon_label.setIcon(new ImageIcon(getClass().getResource("/usgs/thorn/resources/mms_people.gif")));
    mms_icon_label.setBorder(BorderFactory.createEtchedBorder());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
    titlePanel.add(mms_icon_label, gridBagConstraints);

    title2.setFont(new java.awt.Font("Dialog", 1, 24));
    title2.setForeground(new java.awt.Color(255, 255, 255));
    title2.setText("Water Balance");
    gridBagConstraints = new java.awt.GridBagConstraints();
    // Explicit coordinates put the second title line under the first, in column 1 between the two
    // icons.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    titlePanel.add(title2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.ipadx = 10;
    gridBagConstraints.ipady = 20;
    // Default constraints are RELATIVE and this is the first child added, so the title panel lands
    // in the top cell, above the panels given gridy 1 to 4.
    getContentPane().add(titlePanel, gridBagConstraints);

    filePanel.setLayout(new BorderLayout());

    filePanel.setBackground(new java.awt.Color(204, 204, 255));
    filePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Input File", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 18)));
    input_file_button.setBackground(new java.awt.Color(204, 204, 255));
    // The button's text doubles as the display of the chosen file; inputFileButtonPushed replaces
    // this text with the absolute path after a file is approved.
    input_file_button.setText("<none>");
    input_file_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        inputFileButtonPushed(evt);
      }
    });

    filePanel.add(input_file_button, BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // gridy 2 puts the file panel below the parameter panel (gridy 1), even though it is added to
    // the pane first.
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    getContentPane().add(filePanel, gridBagConstraints);

    paramPanel.setLayout(new BorderLayout());

    paramPanel.setBackground(new java.awt.Color(204, 204, 255));
    paramPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Input Parameters", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 18)));
    // The four-by-two grid fills row by row in add order: runoff, direct runoff, soil moisture,
    // latitude, rain threshold, snow threshold and melt rate. The seven panels leave the eighth
    // cell empty.
    jPanel1.setLayout(new java.awt.GridLayout(4, 2));

    jPanel1.setBackground(new java.awt.Color(204, 204, 255));
    runoffPanel.setLayout(new BorderLayout());

    runoffPanel.setBackground(new java.awt.Color(204, 204, 255));
    runoffPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Runoff Factor", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel4.setBackground(new java.awt.Color(204, 204, 255));
    // This starting text matches the slider's default value of 50. If setComponentValues sets that
    // same value, no change event fires and the label keeps this text.
    runoffValueLabel.setText("50");
    jPanel4.add(runoffValueLabel);

    jLabel5.setText(" %");
    jPanel4.add(jLabel5);

    runoffPanel.add(jPanel4, BorderLayout.NORTH);

    // No minimum, maximum or value is set, so this slider keeps the JSlider defaults of 0 to 100
    // with a value of 50, in whole percent.
    runoffSlider.setBackground(new java.awt.Color(204, 204, 255));
    runoffSlider.setMajorTickSpacing(25);
    runoffSlider.setMinorTickSpacing(10);
    runoffSlider.setPaintLabels(true);
    runoffSlider.setPaintTicks(true);
    runoffSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        runoffSliderChanged(evt);
      }
    });

    runoffPanel.add(runoffSlider, BorderLayout.CENTER);

    jPanel1.add(runoffPanel);

    directrunoffPanel.setLayout(new BorderLayout());

    directrunoffPanel.setBackground(new java.awt.Color(204, 204, 255));
    directrunoffPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Direct Runoff Factor", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel5.setBackground(new java.awt.Color(204, 204, 255));
    // This also matches the default slider value of 50, in the same way as the runoff label above.
    directRunoffValueLabel.setText("50");
    jPanel5.add(directRunoffValueLabel);

    jLabel6.setText(" %");
    jPanel5.add(jLabel6);

    directrunoffPanel.add(jPanel5, BorderLayout.NORTH);

    // The direct-runoff slider also keeps the default range of 0 to 100 percent.
    directRunoffSlider.setBackground(new java.awt.Color(204, 204, 255));
    directRunoffSlider.setMajorTickSpacing(25);
    directRunoffSlider.setMinorTickSpacing(10);
    directRunoffSlider.setPaintLabels(true);
    directRunoffSlider.setPaintTicks(true);
    directRunoffSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        directRunoffChanged(evt);
      }
    });

    directrunoffPanel.add(directRunoffSlider, BorderLayout.CENTER);

    jPanel1.add(directrunoffPanel);

    soilMoistPanel.setLayout(new BorderLayout());

    soilMoistPanel.setBackground(new java.awt.Color(204, 204, 255));
    soilMoistPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Soil-Moisture-Storage Capacity", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel2.setBackground(new java.awt.Color(204, 204, 255));
    soilMoistValueLabel.setText("200");
    jPanel2.add(soilMoistValueLabel);

    jLabel1.setBackground(new java.awt.Color(204, 204, 255));
    jLabel1.setText("Millimeters");
    jPanel2.add(jLabel1);

    soilMoistPanel.add(jPanel2, BorderLayout.NORTH);

    soilMoistSlider.setBackground(new java.awt.Color(204, 204, 255));
    soilMoistSlider.setMajorTickSpacing(500);
    // The range is 0 to 1500 mm. The minimum is left at the default 0.
    soilMoistSlider.setMaximum(1500);
    soilMoistSlider.setMinorTickSpacing(100);
    soilMoistSlider.setPaintLabels(true);
    soilMoistSlider.setPaintTicks(true);
    // The value is set before the change listener is attached, so no handler runs here; the label
    // text "200" set above is what keeps the display in step.
    soilMoistSlider.setValue(200);
    soilMoistSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        soilMoistChanged(evt);
      }
    });

    soilMoistPanel.add(soilMoistSlider, BorderLayout.CENTER);

    jPanel1.add(soilMoistPanel);

    latPanel.setLayout(new BorderLayout());

    latPanel.setBackground(new java.awt.Color(204, 204, 255));
    latPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Latitude of Location", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel3.setBackground(new java.awt.Color(204, 204, 255));
    latValueLabel.setText("45");
    jPanel3.add(latValueLabel);

    jLabel3.setText("Degrees of Latitude");
    jPanel3.add(jLabel3);

    latPanel.add(jPanel3, BorderLayout.NORTH);

    latSlider.setBackground(new java.awt.Color(204, 204, 255));
    latSlider.setMajorTickSpacing(30);
    // The maximum is raised to 90 before the minimum is lowered to -90, giving the full latitude
    // range in whole degrees.
    latSlider.setMaximum(90);
    latSlider.setMinimum(-90);
    latSlider.setMinorTickSpacing(15);
    latSlider.setPaintLabels(true);
    latSlider.setPaintTicks(true);
    // As with soil moisture, this value is set while no listener is attached, and the label was
    // given the matching text "45" directly.
    latSlider.setValue(45);
    latSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        latChanged(evt);
      }
    });

    latPanel.add(latSlider, BorderLayout.CENTER);

    jPanel1.add(latPanel);

    rainThresholdPanel.setLayout(new BorderLayout());

    rainThresholdPanel.setBackground(new java.awt.Color(204, 204, 255));
    rainThresholdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Rain Temperature Threshold", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel6.setBackground(new java.awt.Color(204, 204, 255));
    rainThresholdValueLabel.setText("0.0");
    jPanel6.add(rainThresholdValueLabel);

    jLabel2.setBackground(new java.awt.Color(204, 204, 255));
    jLabel2.setText("Degrees Celsius");
    jPanel6.add(jLabel2);

    rainThresholdPanel.add(jPanel6, BorderLayout.NORTH);

    rainThresholdSlider.setBackground(new java.awt.Color(204, 204, 255));
    rainThresholdSlider.setMajorTickSpacing(10);
    // The rain slider spans 0 to 50 tenths of a degree, which is 0.0 to 5.0 degrees. The
    // constructor later supplies one-decimal labels for it.
    rainThresholdSlider.setMaximum(50);
    rainThresholdSlider.setMinorTickSpacing(5);
    rainThresholdSlider.setPaintLabels(true);
    rainThresholdSlider.setPaintTicks(true);
    rainThresholdSlider.setValue(0);
    rainThresholdSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        rainThresholdChanged(evt);
      }
    });

    rainThresholdPanel.add(rainThresholdSlider, BorderLayout.CENTER);

    jPanel1.add(rainThresholdPanel);

    snowThresholdPanel.setLayout(new BorderLayout());

    snowThresholdPanel.setBackground(new java.awt.Color(204, 204, 255));
    snowThresholdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Snow Temperature Threshold", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel7.setBackground(new java.awt.Color(204, 204, 255));
    snowThresholdValueLabel.setText("0.0");
    jPanel7.add(snowThresholdValueLabel);

    jLabel4.setBackground(new java.awt.Color(204, 204, 255));
    jLabel4.setText("Degrees Celsius");
    jPanel7.add(jLabel4);

    snowThresholdPanel.add(jPanel7, BorderLayout.NORTH);

    snowThresholdSlider.setBackground(new java.awt.Color(204, 204, 255));
    snowThresholdSlider.setMajorTickSpacing(30);
    // There is no explicit setValue. Lowering the maximum from the default 100 to 0 makes the
    // bounded-range model clamp the default value 50 down to 0, and raising the range with
    // setMinimum keeps it there. So the slider starts at 0, matching the "0.0" label above.
    snowThresholdSlider.setMaximum(0);
    snowThresholdSlider.setMinimum(-150);
    snowThresholdSlider.setMinorTickSpacing(10);
    snowThresholdSlider.setPaintLabels(true);
    snowThresholdSlider.setPaintTicks(true);
    snowThresholdSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        snowThresholdChanged(evt);
      }
    });

    snowThresholdPanel.add(snowThresholdSlider, BorderLayout.CENTER);

    jPanel1.add(snowThresholdPanel);

    meltRatePanel.setLayout(new BorderLayout());

    meltRatePanel.setBackground(new java.awt.Color(204, 204, 255));
    meltRatePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Maximum Melt Rate", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 2, 11)));
    jPanel8.setBackground(new java.awt.Color(204, 204, 255));
    meltRateValueLabel.setText("50");
    jPanel8.add(meltRateValueLabel);

    jLabel7.setBackground(new java.awt.Color(204, 204, 255));
    jLabel7.setText("%");
    jPanel8.add(jLabel7);

    meltRatePanel.add(jPanel8, BorderLayout.NORTH);

    // The melt-rate slider keeps the default range of 0 to 100 with a value of 50, which is why
    // its label starts as "50".
    meltRateSlider.setBackground(new java.awt.Color(204, 204, 255));
    meltRateSlider.setMajorTickSpacing(25);
    meltRateSlider.setMinorTickSpacing(10);
    meltRateSlider.setPaintLabels(true);
    meltRateSlider.setPaintTicks(true);
    meltRateSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        meltRateChanged(evt);
      }
    });

    meltRatePanel.add(meltRateSlider, BorderLayout.CENTER);

    jPanel1.add(meltRatePanel);

    paramPanel.add(jPanel1, BorderLayout.NORTH);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    getContentPane().add(paramPanel, gridBagConstraints);

    // The four-by-three grid holds exactly the twelve output toggles, placed row by row in the
    // order they are added below.
    outputPanel.setLayout(new java.awt.GridLayout(4, 3));

    outputPanel.setBackground(new java.awt.Color(204, 204, 255));
    outputPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Output Plots", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 18)));
    aet_button.setBackground(new java.awt.Color(204, 204, 255));
    aet_button.setFont(new java.awt.Font("Dialog", 2, 11));
    aet_button.setText("Actual ET");
    // Each toggle's listener follows this pattern: forward to a handler that writes the toggle's
    // current selected state into data under that output's key.
    aet_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        aet_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(aet_button);

    direct_ro_button.setBackground(new java.awt.Color(204, 204, 255));
    direct_ro_button.setFont(new java.awt.Font("Dialog", 2, 11));
    direct_ro_button.setText("Direct Runoff");
    direct_ro_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        direct_ro_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(direct_ro_button);

    pet_button.setBackground(new java.awt.Color(204, 204, 255));
    pet_button.setFont(new java.awt.Font("Dialog", 2, 11));
    pet_button.setText("Potential ET");
    pet_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pet_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(pet_button);

    pot_aet_button.setBackground(new java.awt.Color(204, 204, 255));
    pot_aet_button.setFont(new java.awt.Font("Dialog", 2, 11));
    pot_aet_button.setText("Potential ET - Actual ET");
    pot_aet_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pot_aet_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(pot_aet_button);

    precip_button.setBackground(new java.awt.Color(204, 204, 255));
    precip_button.setFont(new java.awt.Font("Dialog", 2, 11));
    precip_button.setText("Precipitation");
    precip_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        precip_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(precip_button);

    precip_pet_button.setBackground(new java.awt.Color(204, 204, 255));
    precip_pet_button.setFont(new java.awt.Font("Dialog", 2, 11));
    precip_pet_button.setText("Precip - Pot ET");
    precip_pet_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        precip_pet_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(precip_pet_button);

    runoff_button.setBackground(new java.awt.Color(204, 204, 255));
    runoff_button.setFont(new java.awt.Font("Dialog", 2, 11));
    runoff_button.setText("Runoff");
    runoff_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        runoff_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(runoff_button);

    snow_button.setBackground(new java.awt.Color(204, 204, 255));
    snow_button.setFont(new java.awt.Font("Dialog", 2, 11));
    snow_button.setText("Snow Storage");
    snow_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        snow_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(snow_button);

    snow_melt_button.setBackground(new java.awt.Color(204, 204, 255));
    snow_melt_button.setFont(new java.awt.Font("Dialog", 2, 11));
    snow_melt_button.setText("Snow Melt");
    snow_melt_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        snow_melt_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(snow_melt_button);

    soil_moist_button.setBackground(new java.awt.Color(204, 204, 255));
    soil_moist_button.setFont(new java.awt.Font("Dialog", 2, 11));
    soil_moist_button.setText("Soil Moisture Storage");
    soil_moist_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        soil_moist_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(soil_moist_button);

    surplus_button.setBackground(new java.awt.Color(204, 204, 255));
    surplus_button.setFont(new java.awt.Font("Dialog", 2, 11));
    surplus_button.setText("Surplus");
    surplus_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        surplus_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(surplus_button);

    temp_button.setBackground(new java.awt.Color(204, 204, 255));
    temp_button.setFont(new java.awt.Font("Dialog", 2, 11));
    temp_button.setText("Temperature");
    temp_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        temp_buttonActionPerformed(evt);
      }
    });

    outputPanel.add(temp_button);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    getContentPane().add(outputPanel, gridBagConstraints);

    runPanel.setBackground(new java.awt.Color(204, 204, 255));
    runPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Run", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION , javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 18)));
    runButton.setBackground(new java.awt.Color(204, 204, 255));
    runButton.setText("Run Thornthwaite Model");
    runButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        runButtonPushed(evt);
      }
    });

    runPanel.add(runButton);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    getContentPane().add(runPanel, gridBagConstraints);

    // Sizes the frame to the preferred sizes of its components. The frame is not made visible
    // here.
    pack();
  }//GEN-END:initComponents

    /**
     * Each toggle handler reads isSelected after the click has already flipped it, so data gets
     * true when the output is turned on and false when it is turned off. The string key must match
     * one that data recognises; for this button it is "rodirect".
     */
    private void direct_ro_buttonActionPerformed(ActionEvent evt) {
      data.setVariablePlotted("rodirect", direct_ro_button.isSelected());
    }

    /**
     * Uses the key "snowMelt" for the Snow Melt toggle.
     */
    private void snow_melt_buttonActionPerformed(ActionEvent evt) {
      data.setVariablePlotted("snowMelt", snow_melt_button.isSelected());
    }

    /**
     * The value labels only mirror the sliders. Parameters reach data only when getComponentValues
     * runs at the start of a run.
     */
    private void meltRateChanged(ChangeEvent evt) {
      meltRateValueLabel.setText("" + meltRateSlider.getValue());
    }

    private void snowThresholdChanged(ChangeEvent evt) {
      // Converts tenths back to degrees for display; for example, a slider value of -35 shows
      // "-3.5".
      snowThresholdValueLabel.setText("" + (snowThresholdSlider.getValue()/10.0));
    }

    private void rainThresholdChanged(ChangeEvent evt) {
      // Uses the same tenths conversion as the snow label; for example, 25 shows "2.5".
      rainThresholdValueLabel.setText("" + (rainThresholdSlider.getValue()/10.0));
    }

    private void directRunoffChanged(ChangeEvent evt) {
      // Shows whole percent, unscaled, matching what getComponentValues stores for this slider.
      directRunoffValueLabel.setText("" + directRunoffSlider.getValue());
    }

    private void temp_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "temp" for the Temperature toggle.
      data.setVariablePlotted("temp", temp_button.isSelected());
    }

    private void runoff_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "runoff" for the Runoff toggle.
      data.setVariablePlotted("runoff", runoff_button.isSelected());
    }

    private void surplus_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "surplus" for the Surplus toggle.
      data.setVariablePlotted("surplus", surplus_button.isSelected());
    }

    private void snow_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "snow" for the Snow Storage toggle.
      data.setVariablePlotted("snow", snow_button.isSelected());
    }

    private void pot_aet_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "petAet" for the toggle labelled "Potential ET - Actual ET".
      data.setVariablePlotted("petAet", pot_aet_button.isSelected());
    }

    private void aet_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "aet" for the Actual ET toggle.
      data.setVariablePlotted("aet", aet_button.isSelected());
    }

    private void soil_moist_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "soilMoist" for the Soil Moisture Storage toggle.
      data.setVariablePlotted("soilMoist", soil_moist_button.isSelected());
    }

    private void precip_pet_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "precipPet" for the toggle labelled "Precip - Pot ET".
      data.setVariablePlotted("precipPet", precip_pet_button.isSelected());
    }

    private void precip_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "precip" for the Precipitation toggle.
      data.setVariablePlotted("precip", precip_button.isSelected());
    }

    private void pet_buttonActionPerformed(ActionEvent evt) {
      // Uses the key "pet" for the Potential ET toggle.
      data.setVariablePlotted("pet", pet_button.isSelected());
    }

    private void latChanged(ChangeEvent evt) {
      // Shows whole degrees of latitude, unscaled.
      latValueLabel.setText("" + latSlider.getValue());
    }

    private void soilMoistChanged(ChangeEvent evt) {
      // Shows whole millimetres, unscaled.
      soilMoistValueLabel.setText("" + soilMoistSlider.getValue());
    }

    private void runoffSliderChanged(ChangeEvent evt) {
      runoffValueLabel.setText("" + runoffSlider.getValue());
    }

    private void inputFileButtonPushed(ActionEvent evt) {
      // The chooser opens at the current input file. When none is set yet, a null argument makes
      // JFileChooser start in the user's default directory.
      JFileChooser fc = new JFileChooser(data.getInputFile());
      int ret = fc.showOpenDialog(this);
      // Only an approved selection changes anything. Cancelling or closing the dialog leaves the
      // file, the loaded data and the button text as they were.
      if (ret == JFileChooser.APPROVE_OPTION) {
        data.setInputFile(fc.getSelectedFile());
        // The file is read immediately on selection, not at run time. runButtonPushed later
        // reports a data problem when a file is set but the time-step count is -1.
        data.readInput();
        // The button text is updated only after readInput returns, so it shows the file that was
        // just loaded.
        input_file_button.setText(data.getInputFile().getAbsolutePath());
      }
    }

    private void runButtonPushed(ActionEvent evt) {
      // Slider values are copied into data before any check, so they are stored even when the run
      // is then refused for missing or bad input.
      getComponentValues();
      // A time-step count of -1 means no usable input. The null check separates "no file chosen"
      // from "file chosen but unreadable", and each case shows its own error and returns before
      // any model work.
      if (data.getNumTimeSteps() == -1) {
        if (data.getInputFile() == null) {
          JOptionPane.showMessageDialog(this, "Set your input data file!",
                  "Thornthwaite IO Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        else {
          JOptionPane.showMessageDialog(this, "Problem with data: \n" + data.getInputFile(), 
                  "Thornthwaite IO Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      // The model, report and optional plot are created in this order, and all three receive the
      // same data object, which already holds the current sliders and plot flags.
      Thornthwaite thorn = new Thornthwaite(data);
      ThornReport report = new ThornReport(this, data);
      // The plot window opens only when at least one output toggle is on; the report is created
      // either way.
      if (this.needPlot()) {
        ThornPlotter plot = new ThornPlotter(this, data);
        // The plot window is given a fixed size of 700 by 500 pixels before it is shown.
        plot.setSize(700,500);
        plot.setVisible(true);
      }
    }

    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
      // Ends the JVM with status 0, so any other open windows, such as report or plot windows,
      // close with it.
      System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
     * Copies stored parameters onto the sliders. Casting to int truncates toward zero; for
     * example, a latitude of 45.7 becomes 45, and a rain threshold of 1.25 becomes 12.5 and then
     * 12, shown as "1.2". Values outside a slider's range are clamped by the slider model, so a
     * soil-moisture capacity of 2000 becomes 1500.
     */
    private void setComponentValues() {
      soilMoistSlider.setValue((int)data.getParameterValue("soilMoistureStorage"));
      latSlider.setValue((int)data.getParameterValue("latitude"));
      runoffSlider.setValue((int)data.getParameterValue("runoffFactor"));
      directRunoffSlider.setValue((int)data.getParameterValue("directRunoffFactor"));
      // The two thresholds are multiplied by 10 to fit the tenths scale; for example, a snow
      // threshold of -3.0 becomes slider value -30.
      rainThresholdSlider.setValue((int)(data.getParameterValue("rainTempThreshold")*10));
      snowThresholdSlider.setValue((int)(data.getParameterValue("snowTempThreshold")*10));
      meltRateSlider.setValue((int)data.getParameterValue("maxMeltRate"));
    }
    
    /**
     * Writes the slider values back into data. Any precision or range lost in setComponentValues
     * therefore replaces the values that were loaded, once a run starts.
     */
    private void getComponentValues() {
      // Whole-number sliders are passed as their integer values. The two thresholds are divided by
      // 10.0 to get degrees, so a snow slider at -25 stores -2.5.
      data.setParameterValue("soilMoistureStorage", soilMoistSlider.getValue());
      data.setParameterValue("latitude", latSlider.getValue());
      data.setParameterValue("runoffFactor", runoffSlider.getValue());
      data.setParameterValue("directRunoffFactor", directRunoffSlider.getValue());
      data.setParameterValue("rainTempThreshold", (rainThresholdSlider.getValue()/10.0));
      data.setParameterValue("snowTempThreshold", (snowThresholdSlider.getValue()/10.0));
      data.setParameterValue("maxMeltRate", meltRateSlider.getValue());
    }
    
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JLabel jLabel5;
  private JLabel jLabel3;
  private JPanel snowThresholdPanel;
  private JPanel latPanel;
  private JButton runButton;
  private JPanel jPanel3;
  /**
   * Also serves as the display of the current input file's absolute path.
   */
  private JButton input_file_button;
  private JLabel jLabel4;
  private JLabel snowThresholdValueLabel;
  private JSlider directRunoffSlider;
  private JLabel jLabel6;
  /**
   * Holds tenths of a degree, from -150 to 0. setComponentValues and getComponentValues scale it
   * by ten.
   */
  private JSlider snowThresholdSlider;
  private JLabel latValueLabel;
  private JPanel outputPanel;
  private JPanel jPanel2;
  private JLabel mms_icon_label;
  private JSlider runoffSlider;
  private JPanel runPanel;
  private JRadioButton runoff_button;
  private JLabel runoffValueLabel;
  private JLabel meltRateValueLabel;
  private JLabel jLabel2;
  private JPanel runoffPanel;
  private JPanel rainThresholdPanel;
  private JLabel jLabel7;
  private JPanel directrunoffPanel;
  private JRadioButton snow_button;
  private JRadioButton surplus_button;
  private JPanel soilMoistPanel;
  private JPanel meltRatePanel;
  private JRadioButton pot_aet_button;
  private JRadioButton direct_ro_button;
  private JLabel directRunoffValueLabel;
  private JRadioButton pet_button;
  private JRadioButton snow_melt_button;
  private JSlider latSlider;
  private JPanel jPanel7;
  private JRadioButton aet_button;
  private JLabel title1;
  private JPanel titlePanel;
  private JLabel title2;
  private JPanel paramPanel;
  private JSlider meltRateSlider;
  private JRadioButton precip_pet_button;
  /**
   * Holds tenths of a degree, from 0 to 50, and is scaled the same way as the snow threshold
   * slider.
   */
  private JSlider rainThresholdSlider;
  private JPanel jPanel8;
  private JRadioButton temp_button;
  private JLabel jLabel1;
  private JPanel filePanel;
  private JRadioButton soil_moist_button;
  private JLabel rainThresholdValueLabel;
  private JPanel jPanel6;
  private JPanel jPanel5;
  private JLabel soilMoistValueLabel;
  private JPanel jPanel1;
  private JSlider soilMoistSlider;
  private JRadioButton precip_button;
  private JPanel jPanel4;
  private JLabel usgs_icon_label;
  // End of variables declaration//GEN-END:variables

}
