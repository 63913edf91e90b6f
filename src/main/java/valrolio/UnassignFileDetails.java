/*
 * Shows one file's details in a Swing dialog: name, path, application name, total time, start time
 * and end time, with an image that closes the dialog when pressed. initComponents builds every
 * label with placeholder text and arranges them in nested GroupLayouts, then packs. The
 * eight-argument constructor fills the labels from its strings, splits a long path across two
 * labels, and passes the time strings through CommonClass helpers before display. main opens an
 * unfilled dialog under the Nimbus look and feel when it is installed.
 */
package valrolio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import timentask.GlobalData.CommonClass;
import timentask.GlobalData.CostantData;

/**
 * Each instance displays a single record and keeps no state beyond its own labels and panels, so a
 * new dialog is built for each file shown.
 */
public class UnassignFileDetails extends JDialog {
    /**
     * Builds the components only, so every value label keeps its placeholder text; main uses this
     * form.
     */
    public UnassignFileDetails( Frame parent, boolean modal) {
        super( parent, modal);
        initComponents();       
    }
    /**
     * filename and filepath must not be null, because filepath.length() is called before anything
     * else checks them. The three time strings go to CommonClass helpers, and their results are
     * shown exactly as those helpers return them.
     */
    public UnassignFileDetails( Frame parent, boolean modal,String filename,String filepath,String appName, String totalTime, String startTime, String endTime) {
         super( parent, modal);
         initComponents();
         // setSize runs after initComponents has already called pack, so it replaces the packed
         // size: 463x397 on macOS and 463x410 elsewhere.
         setSize(463, 397);
        // Detects macOS by a case-insensitive search for "mac" in the os.name system property.
        boolean isMacOs = ( System.getProperty("os.name").toLowerCase().contains("mac") );
        if(!isMacOs){
            setSize(463, 410);
            // The window icon is set only on platforms other than macOS, and the image is loaded
            // from the resource path held in CostantData.applicationIcon.
            Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(CostantData.applicationIcon));
            setIconImage(icon);
        }
        setTitle("File Information");
        // Wrapping the name in html lets the JLabel break the text over several lines within its
        // 260 px preferred width.
        String fname = "<html>"+filename+"</html>";
        fileNameLabel.setText(fname);
        // The path is cut at characters 35 and 70. For an 80-character path, the first label gets
        // characters 0 to 34, and the second label gets 35 to 69 and 70 to 79 joined by a space.
        // For a 50-character path, fpath2 stays empty, so the second label gets 35 to 49 followed
        // by a trailing space. A path of exactly 35 characters takes the else branch.
        if(filepath.length() > 35){
            // jPanel3 holds filePathlabl2 and is made visible only when the path overflows the
            // first label.
            jPanel3.setVisible(true);
            String fpath = filepath.substring(0,35);
            String fpath2 = "";
            String fpath1;
            if(filepath.length() > 70){
                fpath1 = filepath.substring(35, 70);
                fpath2 = filepath.substring(70, filepath.length());
            } else
                fpath1 = filepath.substring(35, filepath.length());
            // The first chunk is plain text, not html, so it stays on one line in the 18 px high
            // label.
            filePathLabel.setText(fpath);
            // The remainder is wrapped in html so it can run over more than one line inside the 33
            // px high second label.
            filePathlabl2.setText("<html>"+fpath1+" "+fpath2+"</html>");
        } else{
            // GroupLayout by default reserves no space for invisible components, so hiding the
            // panel pulls the rows below upward. The fixed 2 px gap above the panel still stays.
            jPanel3.setVisible(false);
            String fpath = "<html>"+filepath+"</html>";
            filePathLabel.setText(fpath);
        }
        
        applicationNameLabel.setText(appName);
        // The total and the two timestamps go in as strings and are shown exactly as CommonClass
        // returns them.
        totalTimeLabel.setText(CommonClass.convertTime(totalTime));
        startTimeLabel.setText(CommonClass.changeUTCTimeToLocalFormat(startTime));
        endTimeLabel.setText(CommonClass.changeUTCTimeToLocalFormat(endTime));
        // Centering has to follow setSize, because setLocationRelativeTo places the dialog using
        // its current size.
        setLocationRelativeTo(parent);
    }

    /**
     * Creates every component, gives the captions a bold font (style 1) and the values a plain
     * font (style 0), builds the panel layouts from the inside out, and packs the dialog.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        fileNameLabel = new JLabel();
        filePathLabel = new JLabel();
        applicationNameLabel = new JLabel();
        totalTimeLabel = new JLabel();
        startTimeLabel = new JLabel();
        endTimeLabel = new JLabel();
        jLabel9 = new JLabel();
        jPanel3 = new JPanel();
        filePathlabl2 = new JLabel();

        // Closing the window disposes the dialog and releases its native resources instead of only
        // hiding it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setForeground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(456, 410));

        // Font style 1 is bold. If the named family is not installed, the JDK falls back to its
        // default logical font.
        jLabel2.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel2.setForeground(new Color(68, 68, 68));
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("File Name");
        jLabel2.setPreferredSize(new Dimension(62, 30));

        jLabel3.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel3.setForeground(new Color(68, 68, 68));
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("File Path");

        jLabel4.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel4.setForeground(new Color(68, 68, 68));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Application Name");

        jLabel5.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel5.setForeground(new Color(68, 68, 68));
        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Total Time");

        jLabel6.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel6.setForeground(new Color(68, 68, 68));
        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Start Time");

        jLabel7.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel7.setForeground(new Color(68, 68, 68));
        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("End Time");

        // Value labels use style 0 (plain) and a slightly lighter grey (85) than the captions
        // (68).
        fileNameLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        fileNameLabel.setForeground(new Color(85, 85, 85));
        fileNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // This placeholder text is visible only when the two-argument constructor is used; the
        // detailed constructor always overwrites it.
        fileNameLabel.setText("jLabel8");
        fileNameLabel.setPreferredSize(new Dimension(260, 30));

        filePathLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        filePathLabel.setForeground(new Color(85, 85, 85));
        filePathLabel.setHorizontalAlignment(SwingConstants.LEFT);
        filePathLabel.setText("jLabel8");
        // The 18 px preferred height matches the fixed 18 px that the vertical layout gives this
        // label, which keeps it to one line.
        filePathLabel.setPreferredSize(new Dimension(260, 18));

        applicationNameLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        applicationNameLabel.setForeground(new Color(85, 85, 85));
        applicationNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        applicationNameLabel.setText("jLabel9");
        applicationNameLabel.setPreferredSize(new Dimension(260, 18));

        totalTimeLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        totalTimeLabel.setForeground(new Color(85, 85, 85));
        totalTimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        totalTimeLabel.setText("jLabel10");
        totalTimeLabel.setPreferredSize(new Dimension(260, 18));

        startTimeLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        startTimeLabel.setForeground(new Color(85, 85, 85));
        startTimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        startTimeLabel.setText("jLabel11");
        startTimeLabel.setPreferredSize(new Dimension(260, 18));

        endTimeLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        endTimeLabel.setForeground(new Color(85, 85, 85));
        endTimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        endTimeLabel.setText("jLabel12");
        endTimeLabel.setPreferredSize(new Dimension(260, 18));

        // The OK image is loaded from the classpath while the dialog is being built, so a missing
        // resource makes construction fail.
        jLabel9.setIcon(new ImageIcon(getClass().getResource("/timentask/images/ok_11.png"))); // NOI18N
        jLabel9.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The dialog reacts on mouse press, not on click, so it closes as soon as the button goes
        // down over the image.
        jLabel9.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jLabel9MousePressed(evt);
            }
        });

        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setForeground(new Color(255, 255, 255));
        jPanel3.setPreferredSize(new Dimension(260, 33));

        filePathlabl2.setBackground(new Color(255, 255, 255));
        filePathlabl2.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        filePathlabl2.setForeground(new Color(85, 85, 85));
        filePathlabl2.setText("jLabel10");
        filePathlabl2.setPreferredSize(new Dimension(260, 33));

        // Places the single overflow label at its preferred size in the top-left corner of
        // jPanel3, with stretchable gaps filling the remaining space.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 260, Short.MAX_VALUE)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addComponent(filePathlabl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addComponent(filePathlabl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // Lays out two columns. The caption column starts after a 40 px gap, and the value column
        // starts 35 px after it and also holds the OK image. Both column groups are non-resizable
        // (false), so each column is as wide as its widest member.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel4, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(35, 35, 35)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel9)
                    .addComponent(fileNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filePathLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endTimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startTimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalTimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(applicationNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        // Stacks the rows top to bottom with fixed gaps of 25, 18, 24, 24, 24 and 29 px. The
        // file-name row prefers 42 px and may grow. The path row stacks filePathLabel, a 2 px gap
        // and jPanel3 beside the caption. The last four rows align caption and value on their text
        // baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileNameLabel, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(filePathLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(applicationNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(totalTimeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(startTimeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(endTimeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(29, 29, 29)
                .addComponent(jLabel9)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        // The root panel fills the content pane's width (preferred 463) but is held at a fixed
        // height of 372.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the dialog to the layout's preferred size. The detailed constructor then
        // replaces this size with setSize.
        pack();
    }                       

    /**
     * Disposing a modal dialog makes a pending setVisible(true) call in the caller return.
     */
    private void jLabel9MousePressed(MouseEvent evt) {                                     
        dispose();
    }                                    

    
    /**
     * Stand-alone launcher for the unfilled dialog. If Nimbus is missing or fails to load, the
     * current look and feel stays in place and any exception is logged at SEVERE instead of
     * stopping startup.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(UnassignFileDetails.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UnassignFileDetails.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UnassignFileDetails.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UnassignFileDetails.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is created and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The owner is a new JFrame that is never shown. Because the dialog is modal,
                // setVisible(true) blocks inside run until the dialog closes.
                UnassignFileDetails dialog = new UnassignFileDetails(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    // Closing the window frame ends the whole JVM here, unlike the OK image, which
                    // only disposes the dialog.
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * The six value labels are filled by the detailed constructor. filePathlabl2 holds the
     * overflow of a long path, jLabel2 to jLabel7 are the captions, jLabel9 is the OK image,
     * jPanel1 is the root panel and jPanel3 holds the overflow label.
     */
    private JLabel applicationNameLabel;
    private JLabel endTimeLabel;
    private JLabel fileNameLabel;
    private JLabel filePathLabel;
    private JLabel filePathlabl2;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JLabel startTimeLabel;
    private JLabel totalTimeLabel;

    

}
