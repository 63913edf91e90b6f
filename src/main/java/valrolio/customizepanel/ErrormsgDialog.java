/*
 * Shows a message in a fixed-size box that closes when the OK image is pressed. The constructor
 * builds the layout, writes the message wrapped in centred HTML, then centres the box over its
 * parent. Nothing else is kept, so each message needs a new dialog.
 */
package valrolio.customizepanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A small message box: the message, and the OK image that closes it.
 */
public class ErrormsgDialog extends JDialog {

    public ErrormsgDialog(Frame parent, boolean modal, String message) {
        super(parent, modal);
        initComponents();
        setTitle("Message");
        // The HTML wrapper lets a long message wrap inside the label.
        messageLabel.setText("<html><center>" + message + "</center></html>");
        // pack has already run in initComponents, so the size used for centring is final.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        messageLabel = new JLabel();
        okLabel = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Together with the fixed 320 by 50 message area below, this keeps the box one size
        // whatever the length of the message.
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        messageLabel.setFont(new Font("PT Serif", 0, 14)); // NOI18N
        messageLabel.setForeground(new Color(68, 68, 68));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // TestSupport.closeMessage finds and presses this image by a description ending in
        // "ok_11.png", so that file name is relied on.
        okLabel.setIcon(new ImageIcon(getClass().getResource("/timentask/images/ok_11.png"))); // NOI18N
        okLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        okLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                okLabelMousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The centre-aligned parallel group puts the OK image in the middle under the message
        // column. That column is 360 pixels wide with its two 20-pixel margins.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.CENTER)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
            .addComponent(okLabel)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addComponent(okLabel)
                .addGap(20, 20, 20))
        );

        getContentPane().add(jPanel1);

        pack();
    }

    /**
     * Pressing the OK image closes and releases the dialog.
     */
    private void okLabelMousePressed(MouseEvent evt) {
        dispose();
    }

    private JPanel jPanel1;
    private JLabel messageLabel;
    private JLabel okLabel;
}
