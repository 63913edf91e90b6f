/*
 * Lays out one title's details beside a chooser filled with the given tags. Pressing the OK image
 * stores the chosen tag as assigned through TimenTaskDBClass and releases the dialog. The
 * constructor builds every label first, then fills the texts and the chooser's model, and centres
 * the dialog last. The chooser holds the tag objects themselves, so the press handler reads the
 * tag id straight from the selected item.
 */
package valrolio.admin;

import DBClass.TimenTaskDBClass;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import timentask.GlobalData.CommonClass;
import valrolio.Models.UserProjectTagData;

/**
 * The "assign rule" dialog of a title row whose rule exists: the rule's projects to choose from.
 * Assigning marks the chosen tag assigned, so titles holding the rule's keyword go to its project.
 */
public class AdminTaskAssignment extends JDialog {

    /**
     * tagData holds the rule's tags. consumeTime and idleTime are in seconds and shown in HH:MM.
     */
    public AdminTaskAssignment(Frame parent, boolean modal, ArrayList<UserProjectTagData> tagData, String date, String applicationPath, int isBrowser, String titleName, String applicationName, String consumeTime, String idleTime, String taskStartTime, String taskEndTime) {
        super(parent, modal);
        // Must come before the setText calls below, since the labels and the chooser are only
        // created there.
        initComponents();
        setTitle("Assign Rule");
        // The title is escaped before being wrapped in HTML so characters such as angle brackets
        // show as text. The wrapper lets a long title wrap within the label's fixed 300-pixel
        // width.
        titleNameLabel.setText("<html>" + CommonClass.escapeHtml(titleName) + "</html>");
        applicationNameLabel.setText(applicationName);
        dateLabel.setText(date);
        // convertTime turns seconds into HH:MM, dropping the seconds and not wrapping hours at 24.
        // For example "3725" gives "01:02" and "93600" gives "26:00".
        consumeTimeLabel.setText(CommonClass.convertTime(consumeTime));
        idleTimeLabel.setText(CommonClass.convertTime(idleTime));
        // The chooser shows each tag by its toString, the project name. A model built from a
        // non-empty array starts with its first tag selected, which is the tag an immediate press
        // on OK assigns.
        projectComboBox.setModel(new DefaultComboBoxModel<>(tagData.toArray(new UserProjectTagData[0])));
        // Runs after pack inside initComponents, so the dialog already has its final size when it
        // is centred over parent.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        titleNameLabel = new JLabel();
        applicationNameLabel = new JLabel();
        dateLabel = new JLabel();
        consumeTimeLabel = new JLabel();
        idleTimeLabel = new JLabel();
        projectComboBox = new JComboBox<>();
        assignLabel = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));

        // The two arrays are parallel: heading i is written into label i, so a new row needs an
        // entry in both at the same position.
        String[] headings = {"Title", "Application Name", "Date", "Time (In HH:MM)", "Idle Time (In HH:MM)", "Project"};
        JLabel[] headingLabels = {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6};
        for (int i = 0; i < headings.length; i++) {
            // Style 1 is bold; the value labels below use style 0, plain.
            headingLabels[i].setFont(new Font("PT Serif", 1, 13)); // NOI18N
            headingLabels[i].setForeground(new Color(68, 68, 68));
            headingLabels[i].setText(headings[i]);
        }
        for (JLabel label : new JLabel[]{titleNameLabel, applicationNameLabel, dateLabel, consumeTimeLabel, idleTimeLabel}) {
            label.setFont(new Font("PT Serif", 0, 13)); // NOI18N
            label.setForeground(new Color(85, 85, 85));
        }

        // The icon is loaded by URL, so its description is the URL text. TestSupport.click finds
        // this button by that description ending in "ok_11.png", so renaming the image breaks
        // those lookups.
        assignLabel.setIcon(new ImageIcon(getClass().getResource("/timentask/images/ok_11.png"))); // NOI18N
        assignLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The label acts as the button, and the action fires on the press itself.
        assignLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                assignLabelMousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createSequentialGroup()
            .addGap(25, 25, 25)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel3)
                .addComponent(jLabel4).addComponent(jLabel5).addComponent(jLabel6))
            .addGap(30, 30, 30)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(titleNameLabel, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addComponent(applicationNameLabel).addComponent(dateLabel)
                .addComponent(consumeTimeLabel).addComponent(idleTimeLabel)
                .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addComponent(assignLabel))
            .addContainerGap(25, Short.MAX_VALUE)
        );
        // The title row aligns to the top edge rather than the baseline, so a title wrapped over
        // several lines stays level with its heading. The other rows share a baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createSequentialGroup()
            .addGap(20, 20, 20)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel1).addComponent(titleNameLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel2).addComponent(applicationNameLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel3).addComponent(dateLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel4).addComponent(consumeTimeLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel5).addComponent(idleTimeLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(20, 20, 20)
            .addComponent(assignLabel)
            .addContainerGap(20, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel1);

        pack();
    }

    /**
     * Marks the chosen tag assigned and closes.
     */
    private void assignLabelMousePressed(MouseEvent evt) {
        // The selected item is the tag object itself, so its tag id, not its project id, is what
        // gets marked assigned. ApplicationTitleInformationTest shows is_assign turning from 0 to
        // 1.
        TimenTaskDBClass.assignUserProjectTag(((UserProjectTagData) projectComboBox.getSelectedItem()).getTagId());
        dispose();
    }

    private JLabel applicationNameLabel;
    private JLabel assignLabel;
    private JLabel consumeTimeLabel;
    private JLabel dateLabel;
    private JLabel idleTimeLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JComboBox<UserProjectTagData> projectComboBox;
    private JLabel titleNameLabel;
}
