/*
 * Shows one idle period as a row. When its check box changes, the row writes 1 or 0 into the
 * isSelected flag of the matching entry of the shared static list
 * IdleTimeConversionPanel.idleData. The row holds only its position in that list, so the list must
 * keep the order and size it had when the rows were built. Times arrive as UTC text and seconds,
 * and are turned into local clock time and HH:MM here.
 */
package valrolio.customizepanel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import timentask.GlobalData.CommonClass;
import valrolio.IdleTimeConversionPanel;

/**
 * One row of the idle-time list, lined up under the header of IdleTimeConversionPanel: a check box
 * with the application name, the start and end in local time and the total in HH:MM.
 */
public class IdealPanel extends javax.swing.JPanel {

    /**
     * index is the period's position in IdleTimeConversionPanel.idleData, whose selection flag the
     * check box sets. idealId is the period's database id, which the list entry already holds.
     * flag gives the grey background (242, 242, 242) of alternate rows.
     */
    public IdealPanel(String applicationName, String startTime, String endTime, String totalTime, boolean flag, int idealId, int index) {
        // Creates the labels and the check box, so it has to run before any of the setText calls.
        initComponents();
        this.index = index;
        Color background = flag ? new Color(242, 242, 242) : new Color(255, 255, 255);
        setBackground(background);
        // The check box gets the row colour too, so it matches the rest of the row.
        selectCheckBox.setBackground(background);
        applicationNameLabel.setText(applicationName);
        // The label is only 160 pixels wide, so the tooltip carries the full name when the text is
        // cut short.
        applicationNameLabel.setToolTipText(applicationName);
        // Gives a 12-hour clock with seconds and AM/PM. In Asia/Kolkata, "2024-03-05 10:00:00"
        // becomes "03:30:00 PM", as CommonClassTest checks.
        startTimeLabel.setText(CommonClass.changeUTCTimeToLocalFormat(startTime));
        endTimeLabel.setText(CommonClass.changeUTCTimeToLocalFormat(endTime));
        // totalTime is in seconds; for example "3900" gives "01:05".
        totalTimeLabel.setText(CommonClass.convertTime(totalTime));
    }

    private void initComponents() {

        selectCheckBox = new JCheckBox();
        applicationNameLabel = new JLabel();
        startTimeLabel = new JLabel();
        endTimeLabel = new JLabel();
        totalTimeLabel = new JLabel();

        selectCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectCheckBoxActionPerformed(evt);
            }
        });

        for (JLabel label : new JLabel[]{applicationNameLabel, startTimeLabel, endTimeLabel, totalTimeLabel}) {
            label.setFont(new Font("Serif", 0, 14)); // NOI18N
            label.setForeground(new Color(85, 85, 85));
        }

        // The widths follow the columns of the header above the list.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The row is 25 + 160 + 28 + 100 + 18 + 100 + 18 + 100 = 549 pixels wide plus a
        // stretchable trailing gap, so changing one width means changing the header column too.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addComponent(selectCheckBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            .addComponent(applicationNameLabel, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
            .addGap(28, 28, 28)
            .addComponent(startTimeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(endTimeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(totalTimeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.CENTER)
            .addComponent(selectCheckBox)
            .addComponent(applicationNameLabel)
            .addComponent(startTimeLabel)
            .addComponent(endTimeLabel)
            .addComponent(totalTimeLabel)
        );
    }

    /**
     * Ticking the box marks the period for the convert button, unticking clears the mark.
     */
    private void selectCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // index must still point at this period's entry. A box ticked and then unticked leaves 0,
        // the same as never ticked.
        IdleTimeConversionPanel.idleData.get(index).setIsSelected(selectCheckBox.isSelected() ? 1 : 0);
    }

    private final int index;
    private JCheckBox selectCheckBox;
    private JLabel applicationNameLabel;
    private JLabel startTimeLabel;
    private JLabel endTimeLabel;
    private JLabel totalTimeLabel;
}
