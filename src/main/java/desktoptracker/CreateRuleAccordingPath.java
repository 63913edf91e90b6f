/*
 * Dialog that turns one tracked title row into a filter rule. The constructor keeps the row's
 * title, path, application name and isBrowser as the rule's keys, and shows the title, the
 * application and the two durations. It prefills the keyword with the path and loads every project
 * into the chooser. Pressing the save label checks the input, then hands the keys, the typed
 * keyword, the user id and the chosen project to TimenTaskDBClass.insertFilterRule in one call.
 * The four keys, not the keyword, identify the stored rule, so checkIsTag and
 * getUserProjectTagData for the same row find it later.
 */
package desktoptracker;

import DBClass.TimenTaskDBClass;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import timentask.GlobalData.CommonClass;
import timentask.GlobalData.CostantData;
import valrolio.Models.UserProjectTagData;
import valrolio.admin.ApplicationTitleInformation;
import valrolio.customizepanel.ErrormsgDialog;

/**
 * The "create rule" dialog of a title row: a keyword, by default the row's path, and the project
 * that titles holding the keyword go to. Saving stores the rule with one tag that is not assigned
 * yet; the "assign rule" dialog assigns it.
 */
public class CreateRuleAccordingPath extends JDialog {

    /**
     * These are kept until save, when they become the rule's keys exactly as the row gave them.
     */
    private final String titleName, applicationPath, applicationName;
    /**
     * userId goes into the rule's user_id column.
     */
    private final int isBrowser, userId;

    /**
     * titleName, applicationPath, applicationName and isBrowser are the keys the rule is stored
     * under. consumeTime and idleTime are in seconds and shown in HH:MM.
     */
    public CreateRuleAccordingPath(Frame parent, boolean modal, String titleName, String applicationPath, String applicationName, int isBrowser, String consumeTime, String idleTime, String taskStartTime, String taskEndTime, String date, int userId) {
        super(parent, modal);
        this.titleName = titleName;
        this.applicationPath = applicationPath;
        this.applicationName = applicationName;
        this.isBrowser = isBrowser;
        this.userId = userId;
        initComponents();
        setTitle("Create Rule");
        // The title is escaped before it goes inside the html tags, so characters such as "<" show
        // as written.
        titleNameLabel.setText("<html>" + CommonClass.escapeHtml(titleName) + "</html>");
        applicationNameLabel.setText(applicationName);
        // convertTime expects whole seconds as text; for example "5400" shows "01:30".
        consumeTimeLabel.setText(CommonClass.convertTime(consumeTime));
        idleTimeLabel.setText(CommonClass.convertTime(idleTime));
        // The path is only a starting keyword; whatever the field holds at save time is what gets
        // stored.
        keywordTextField.setText(applicationPath);
        // Every project is offered. When there are none the chooser stays empty and save refuses.
        projectComboBox.setModel(new DefaultComboBoxModel<>(TimenTaskDBClass.getProjectList().toArray(new UserProjectTagData[0])));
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
        consumeTimeLabel = new JLabel();
        idleTimeLabel = new JLabel();
        keywordTextField = new JTextField();
        projectComboBox = new JComboBox<>();
        saveLabel = new JLabel();

        // Closing with the window button only disposes this dialog, and nothing is saved.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));

        // Headings and labels are paired by index, so both arrays must keep the same length and
        // order.
        String[] headings = {"Title", "Application Name", "Time (In HH:MM)", "Idle Time (In HH:MM)", "Keyword", "Project"};
        JLabel[] headingLabels = {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6};
        for (int i = 0; i < headings.length; i++) {
            // Font style 1 is bold; the value labels below use 0, plain.
            headingLabels[i].setFont(new Font("PT Serif", 1, 13)); // NOI18N
            headingLabels[i].setForeground(new Color(68, 68, 68));
            headingLabels[i].setText(headings[i]);
        }
        // These four value labels share the plain style, while the keyword field and the chooser
        // keep their defaults.
        for (JLabel label : new JLabel[]{titleNameLabel, applicationNameLabel, consumeTimeLabel, idleTimeLabel}) {
            label.setFont(new Font("PT Serif", 0, 13)); // NOI18N
            label.setForeground(new Color(85, 85, 85));
        }

        // The icon label stands in for a save button and reacts through the mouse listener below.
        saveLabel.setIcon(new ImageIcon(getClass().getResource("/timentask/images/ok_11.png"))); // NOI18N
        saveLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        saveLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                saveLabelMousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The layout has two columns, headings on the left and values on the right. The title
        // label, keyword field and chooser have fixed widths, so long text does not widen the
        // dialog.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createSequentialGroup()
            .addGap(25, 25, 25)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel3)
                .addComponent(jLabel4).addComponent(jLabel5).addComponent(jLabel6))
            .addGap(30, 30, 30)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(titleNameLabel, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addComponent(applicationNameLabel).addComponent(consumeTimeLabel).addComponent(idleTimeLabel)
                .addComponent(keywordTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addComponent(saveLabel))
            .addContainerGap(25, Short.MAX_VALUE)
        );
        // Each heading shares a row with its value. Most rows align on the text baseline, while
        // the title row aligns on its leading edge.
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
                .addComponent(jLabel3).addComponent(consumeTimeLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel4).addComponent(idleTimeLabel))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(keywordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(15, 15, 15)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(projectComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(20, 20, 20)
            .addComponent(saveLabel)
            .addContainerGap(20, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel1);

        // pack sizes the dialog from the layout; it runs before setLocationRelativeTo in the
        // constructor, so centring uses the final size.
        pack();
    }

    /**
     * Saves the rule and its tag, then closes through ApplicationTitleInformation.disposeFrame. An
     * empty keyword or no project to choose shows a message and saves nothing.
     */
    private void saveLabelMousePressed(MouseEvent evt) {
        // Trimming makes a keyword of only spaces count as empty, and the trimmed text is what
        // gets stored.
        String keyword = keywordTextField.getText().trim();
        // getSelectedItem is null only when the chooser holds no project.
        UserProjectTagData project = (UserProjectTagData) projectComboBox.getSelectedItem();
        if (keyword.isEmpty() || project == null) {
            new ErrormsgDialog(null, true, "Enter a keyword and choose a " + CostantData.termName + " to create the rule.").setVisible(true);
            return;
        }
        // Only the chosen project's id is used, since the tag id of a getProjectList entry is
        // always 0.
        TimenTaskDBClass.insertFilterRule(applicationName, applicationPath, titleName, isBrowser, keyword, userId, project.getProjectId());
        new ApplicationTitleInformation(true).disposeFrame();
    }

    private JLabel applicationNameLabel;
    private JLabel consumeTimeLabel;
    private JLabel idleTimeLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    /**
     * This holds the entries of getProjectList.
     */
    private JComboBox<UserProjectTagData> projectComboBox;
    private JLabel saveLabel;
    private JLabel titleNameLabel;
    private JTextField keywordTextField;
}
