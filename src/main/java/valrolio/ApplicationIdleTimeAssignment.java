/*
 * Dialog that takes the idle periods picked on another screen and lists each with its application
 * and local start and end time. It sums their seconds into an "HH:MM" total and loads all projects
 * into a chooser. The list given to the constructor is kept unchanged and later passed whole to
 * ConvertIdleManagementDAO.assignIdleTimeToProject, so the periods saved are exactly the ones
 * shown. Pressing the assign label checks that a project is chosen, writes its id onto every
 * listed period in one transaction and disposes the dialog.
 */
package valrolio;

import DBClass.ConvertIdleManagementDAO;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import timentask.GlobalData.CommonClass;
import timentask.GlobalData.CostantData;
import valrolio.Models.IdealData;
import valrolio.Models.UserProjectTagData;
import valrolio.customizepanel.ErrormsgDialog;

/**
 * The convert dialog: shows the idle periods chosen on IdleTimeConversionPanel with their total
 * and assigns them to a project, so they no longer count as idle.
 */
public class ApplicationIdleTimeAssignment extends JDialog {

    /**
     * The caller's list itself is kept; the dialog reads it but never changes it.
     */
    private final ArrayList<IdealData> idleData;

    /**
     * idleData holds the chosen periods; date is in the "MM/dd/yyyy" form and is only shown.
     */
    public ApplicationIdleTimeAssignment(Frame parent, boolean modal, ArrayList<IdealData> idleData, String date) {
        super(parent, modal);
        this.idleData = idleData;
        initComponents();
        setTitle("Convert Idle Time");
        // The date is shown as given; nothing here checks or reformats it.
        dateLabel.setText(date);
        // The sum is a long, so many long periods cannot overflow it.
        long totalSeconds = 0;
        DefaultTableModel model = (DefaultTableModel) idleTable.getModel();
        for (IdealData data : idleData) {
            // Start and end are stored as UTC text and converted for display only; the list keeps
            // the stored values.
            model.addRow(new Object[]{data.getApplicationName(),
                CommonClass.changeUTCTimeToLocalFormat(data.getStartTime()),
                CommonClass.changeUTCTimeToLocalFormat(data.getEndTime())});
            // totalTime is seconds as text. For periods of 600 and 1325 seconds the sum is 1925,
            // shown below as "00:32" since leftover seconds are dropped. A non-numeric total
            // throws NumberFormatException and stops the dialog's construction.
            totalSeconds += Long.parseLong(data.getTotalTime());
        }
        totalTimeLabel.setText(CommonClass.convertTime(String.valueOf(totalSeconds)));
        // An empty project list leaves nothing selected, which the assign handler refuses.
        projectComboBox.setModel(new DefaultComboBoxModel<>(TimenTaskDBClass.getProjectList().toArray(new UserProjectTagData[0])));
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        dateLabel = new JLabel();
        totalTimeLabel = new JLabel();
        projectComboBox = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        idleTable = new JTable();
        assignLabel = new JLabel();

        // Closing the window disposes the dialog without assigning anything.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel1.setForeground(new Color(68, 68, 68));
        jLabel1.setText("Date");

        jLabel2.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel2.setForeground(new Color(68, 68, 68));
        jLabel2.setText("Total Time (In HH:MM)");

        jLabel3.setFont(new Font("PT Serif", 1, 13)); // NOI18N
        jLabel3.setForeground(new Color(68, 68, 68));
        jLabel3.setText("Project");

        dateLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        dateLabel.setForeground(new Color(85, 85, 85));

        totalTimeLabel.setFont(new Font("PT Serif", 0, 13)); // NOI18N
        totalTimeLabel.setForeground(new Color(85, 85, 85));

        // The model starts empty with three columns and is filled by the constructor.
        // isCellEditable returns false, which keeps the rows read-only.
        idleTable.setModel(new DefaultTableModel(new Object[0][], new String[]{"Application Name", "Start Time", "End Time"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jScrollPane1.setViewportView(idleTable);

        // The icon label acts as the assign button through the mouse listener below.
        assignLabel.setIcon(new ImageIcon(getClass().getResource("/timentask/images/ok_11.png"))); // NOI18N
        assignLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        assignLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                assignLabelMousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the 410-pixel table spans the width above a two-column block of headings
        // and values, with the chooser fixed at 220 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addGap(30, 30, 30)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(dateLabel)
                            .addComponent(totalTimeLabel)
                            .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(assignLabel))))
                .addContainerGap(25, Short.MAX_VALUE))
        );
        // Vertically, the date row comes first, then the 150-pixel table, the total, the project
        // chooser and the assign label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(dateLabel))
                .addGap(15, 15, 15)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(totalTimeLabel))
                .addGap(15, 15, 15)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addComponent(assignLabel)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1);

        // pack sizes the dialog before the constructor centres it on the parent.
        pack();
    }

    /**
     * Assigns the periods to the chosen project and closes. With no project to choose, a message
     * is shown and nothing is saved.
     */
    private void assignLabelMousePressed(MouseEvent evt) {
        // Only getProjectId of the selection is used, since the tag id in getProjectList entries
        // is 0.
        UserProjectTagData project = (UserProjectTagData) projectComboBox.getSelectedItem();
        if (project == null) {
            new ErrormsgDialog(null, true, "There is no " + CostantData.termName + " to assign the idle time to.").setVisible(true);
            return;
        }
        // Every listed period gets the same project id. Once it is set, they drop out of the DAO's
        // idle total and idle list.
        ConvertIdleManagementDAO.assignIdleTimeToProject(idleData, project.getProjectId());
        dispose();
    }

    private JLabel assignLabel;
    private JLabel dateLabel;
    private JTable idleTable;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * This holds the entries of getProjectList, so each selection is a UserProjectTagData.
     */
    private JComboBox<UserProjectTagData> projectComboBox;
    private JLabel totalTimeLabel;
}
