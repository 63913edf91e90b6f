/*
 * Builds one Swing row for a tracked window title, showing its serial number, a wrapped title,
 * consumed time and idle time, plus a tag icon. The constructor stores the row data and picks an
 * application path from the url, the file url or the title. It then asks FilterRuleDTO whether a
 * project assignment already matches; if one does, the small marker panel turns blue and the tag
 * icon is hidden. Clicking the tag icon queries TimenTaskDBClass and opens either
 * AdminTaskAssignment for an existing rule with rows, or CreateRuleAccordingPath to make one. The
 * create-rule dialog is kept in a static field shared by every row, so disposeFrame closes
 * whichever one was opened last by any row.
 */
package valrolio.admin;

import DBClass.FilterRuleDTO;
import DBClass.TimenTaskDBClass;

import valrolio.Models.UserProjectTagData;

import desktoptracker.CreateRuleAccordingPath;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import timentask.GlobalData.CommonClass;

public class ApplicationTitleInformation extends javax.swing.JPanel {

    private String url;
    private String fileUrl;
    private String titleName;
    private java.awt.Frame parentFrame;
    private int userId;
    private String consumeTime,idleTime1,taskStartTime,taskEndTime,date,applicationName;
    /**
     * Set once by the constructor to the url, the file url or the title, and passed unchanged to
     * every rule lookup and dialog this row makes.
     */
    private String applicationPath = ""; //check for if browser contain path or else so assign path temp var
    /**
     * 1 only when the path came from the url; 0 for a file path or a title fallback.
     */
    private int isBrowser=0;
    /**
     * Static, so each new create-rule dialog from any row replaces the one stored by an earlier
     * row.
     */
    private static CreateRuleAccordingPath frame;

    /**
     * Builds the components, which keep their placeholder texts, and sets no row data;
     * applicationPath stays empty and the other string fields stay null.
     */
    public ApplicationTitleInformation() {
        initComponents();
    }

    /**
     * The flag is never read and initComponents is not called, so every component field stays null
     * and the panel has no children.
     */
    public ApplicationTitleInformation(boolean flag) {//creates an empty title row without components
    }
    
    /**
     * url and fileUrl must be non-null because both are trimmed below. The times, date and names
     * are kept only to be handed on to whichever dialog openTagDialogBox opens.
     */
    public ApplicationTitleInformation(java.awt.Frame parent, String sno, String titleName, String consumetime, String idleTime, String url, String fileUrl, boolean bgColor, int userId, String taskStartTime, String taskEndTime, String date, String applicationName) {

        initComponents();
        parentFrame = parent;
        this.titleName = titleName;
        this.url = url;
        this.fileUrl = fileUrl;
        this.userId = userId;
        this.consumeTime=consumetime;
        this.idleTime1=idleTime;
        this.taskStartTime=taskStartTime;
        this.taskEndTime=taskEndTime;
        this.date=date;
        this.applicationName=applicationName;
        snolabel.setText(sno);
        // The HTML wrapper lets a long title wrap inside the fixed 349-pixel column; "&" and "<"
        // are escaped so the title shows as text. The tooltip keeps the plain title, so the full
        // text can still be read.
        titlenamelabel.setText("<html>" + CommonClass.escapeHtml(titleName) + "</html>");
        titlenamelabel.setToolTipText(titleName);
        totaltime.setText(CommonClass.convertTime(consumetime));
        this.idleTime.setText(CommonClass.convertTime(idleTime));

        // The marker panel takes the row's own background, grey or white, unless the assignment
        // check below recolours it.
        if (bgColor) {
            this.setBackground(new Color(242, 242, 242));
            jPanel2.setBackground(new Color(242, 242, 242));
        } else {
            jPanel2.setBackground(new Color(255, 255, 255));
        }
        //-----Assign Apth Of Application To Check It----
        if (url.trim().length() > 0 && !url.equalsIgnoreCase("missing value")) {
            applicationPath = url;  //its means have path or its browser
            isBrowser = 1;
        } else if (fileUrl.trim().length() > 0 && !fileUrl.equalsIgnoreCase("missing value") && (fileUrl.contains("/") || fileUrl.contains("\\"))) {
            applicationPath = fileUrl;  //its means have path or its application
            isBrowser = 0;
        } else {
            applicationPath = titleName; //if path not found so assign titlename
            isBrowser = 0; //if not found path so its an application so assign 0 and check path only for application
        }

        //check Application path is assign according project or not
        ArrayList<UserProjectTagData> assignData = FilterRuleDTO.getTaskAssignmentAccordingKeyword( applicationName, titleName, applicationPath, isBrowser, true, true);
        if (assignData.size() > 0) {
            jPanel2.setBackground(new Color(35, 183, 229));
            TagIcon.setVisible(false);
        }
        assignData = new ArrayList<>();
    }

 

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        snolabel = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        titlenamelabel = new javax.swing.JLabel();
        totaltime = new javax.swing.JLabel();
        idleTime = new javax.swing.JLabel();
        TagIcon = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        snolabel.setFont(new java.awt.Font("Serif", 0, 14)); // NOI18N
        snolabel.setForeground(new java.awt.Color(85, 85, 85));
        snolabel.setText("jLabel1");
        snolabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        snolabel.setPreferredSize(new java.awt.Dimension(46, 15));
        snolabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                snolabelMousePressed(evt);
            }
        });

        // jPanel2 has no children and a 10 by 10 preferred size; it serves only as a coloured
        // marker whose background shows the row state.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        titlenamelabel.setFont(new java.awt.Font("Serif", 0, 14)); // NOI18N
        titlenamelabel.setForeground(new java.awt.Color(85, 85, 85));
        titlenamelabel.setText("jLabel4");
        titlenamelabel.setToolTipText("");
        titlenamelabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                titlenamelabelMousePressed(evt);
            }
        });

        totaltime.setFont(new java.awt.Font("Serif", 0, 14)); // NOI18N
        totaltime.setForeground(new java.awt.Color(85, 85, 85));
        totaltime.setText("jLabel3");
        totaltime.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                totaltimeMousePressed(evt);
            }
        });

        idleTime.setFont(new java.awt.Font("Serif", 0, 14)); // NOI18N
        idleTime.setForeground(new java.awt.Color(85, 85, 85));
        idleTime.setText("jLabel5");
        idleTime.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                idleTimeMousePressed(evt);
            }
        });

        // The icon is loaded from the classpath, so the image must be packaged at this path for
        // the row to build.
        TagIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/timentask/images/assignment_blue1.png"))); // NOI18N
        TagIcon.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        TagIcon.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                TagIconMousePressed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Fixed column widths of 40, 349, 103 and 80 pixels keep the serial, title, total and idle
        // columns aligned across rows stacked one below another.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(snolabel, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(titlenamelabel, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(totaltime, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(idleTime, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(TagIcon)
                .addContainerGap())
        );
        // The inner group is created non-resizable, so the row takes the height of its tallest
        // member; the title's 24-pixel preferred height sets the usual height and the marker sits
        // above an 8-pixel bottom gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(titlenamelabel, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8))
                    .addComponent(snolabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(totaltime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(idleTime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(TagIcon, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );
    }// </editor-fold>//GEN-END:initComponents

    private void snolabelMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_snolabelMousePressed
        if (evt.getButton() != MouseEvent.BUTTON3) {
            if (evt.getButton() == MouseEvent.BUTTON1) {

            }
        }
    }//GEN-LAST:event_snolabelMousePressed

    private void titlenamelabelMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_titlenamelabelMousePressed
        if (evt.getButton() != MouseEvent.BUTTON3) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
            }
        }
    }//GEN-LAST:event_titlenamelabelMousePressed

    private void totaltimeMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_totaltimeMousePressed
        if (evt.getButton() != MouseEvent.BUTTON3) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
            }
        }
    }//GEN-LAST:event_totaltimeMousePressed

    private void idleTimeMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_idleTimeMousePressed
        if (evt.getButton() != MouseEvent.BUTTON3) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
            }
        }
    }//GEN-LAST:event_idleTimeMousePressed

    /**
     * Any mouse button opens the dialog; unlike the label handlers, no button is checked.
     */
    private void TagIconMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TagIconMousePressed
        openTagDialogBox();
    }//GEN-LAST:event_TagIconMousePressed

   
    
    /**
     * The order matters: checkIsTag is asked first, and only when it reports a rule are the
     * assignment rows fetched. An empty fetch resets ruleExists, so the create-rule branch below
     * still runs and the user is never left with no dialog.
     */
    private void openTagDialogBox() {//if exists then open assign rule , else open create rule
        boolean ruleExists=TimenTaskDBClass.checkIsTag(applicationPath, titleName,applicationName, isBrowser);
        if (ruleExists) { //Filter rule exists
            //show rule assign data according filter
             ArrayList<UserProjectTagData> tagData=TimenTaskDBClass.getUserProjectTagData(applicationPath, titleName , applicationName, isBrowser);
            // A rule can exist with no assignment rows. In that case the create-rule dialog is
            // offered instead.
            if(!tagData.isEmpty()){
                // The same path, browser flag, names and times used for the lookup are passed on,
                // so the assignment dialog works on exactly the rule matched above.
                new AdminTaskAssignment(parentFrame, true, tagData,date , applicationPath, isBrowser,titleName,applicationName,consumeTime,idleTime1,taskStartTime,taskEndTime).setVisible(true);
            }
            else{
                // Treats a rule without assignment rows as absent so the next check opens the
                // create-rule dialog instead.
                ruleExists=false;
            }
        }
        if (!ruleExists) {
            // The new dialog replaces any earlier one in the static field, which disposeFrame
            // relies on.
            frame = new CreateRuleAccordingPath(parentFrame, true, titleName, applicationPath, applicationName, isBrowser,consumeTime,idleTime1,taskStartTime,taskEndTime, date,userId);
            frame.setVisible(true);
        }
    }
    
    /**
     * Call only after a create-rule dialog has been opened by some row, because frame is null
     * until then; it closes the most recently created one, whichever row opened it.
     */
    public void disposeFrame(){      
        frame.dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel TagIcon;
    private javax.swing.JLabel idleTime;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel snolabel;
    private javax.swing.JLabel titlenamelabel;
    private javax.swing.JLabel totaltime;
    // End of variables declaration//GEN-END:variables
}
