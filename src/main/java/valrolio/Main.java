/*
 * Builds the main window on the Swing event thread. It has an idle-time tab and a titles tab with
 * one ApplicationTitleInformation row per title tracked today, read through
 * TimenTaskDBClass.getApplicationTitleData.
 */
package valrolio;

import DBClass.TimenTaskDBClass;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import timentask.GlobalData.CommonClass;
import valrolio.admin.ApplicationTitleInformation;

/**
 * The main window: the idle-time screen, and today's tracked titles as rows of the admin title
 * list.
 */
public class Main extends JFrame {

    public Main() {
        setTitle("Time Tracker");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel titlePanel = new JPanel(new GridLayout(0, 1));
        // Today's ISO date becomes "MM/dd/yyyy", the form that title_date is compared in.
        ArrayList<String[]> titles = TimenTaskDBClass.getApplicationTitleData(CommonClass.changeStandardDateFormat(LocalDate.now().toString()));
        for (int i = 0; i < titles.size(); i++) {
            String[] t = titles.get(i);
            // Row numbers start at 1, and true goes to every second row (i = 1, 3, ...). The other
            // values come from the array by their fixed column positions, with user_id parsed as
            // an int.
            titlePanel.add(new ApplicationTitleInformation(this, String.valueOf(i + 1), t[0], t[1], t[2], t[3], t[4], i % 2 != 0, Integer.parseInt(t[5]), t[6], t[7], t[8], t[9]));
        }
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Idle Time", new IdleTimeConversionPanel());
        // The rows keep their own height at the top of the tab rather than stretching to fill it.
        JPanel titleList = new JPanel(new BorderLayout());
        titleList.add(titlePanel, BorderLayout.NORTH);
        tabs.addTab("Titles", new JScrollPane(titleList));
        add(tabs);
        pack();
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // invokeLater builds and shows the window on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Main().setVisible(true);
            }
        });
    }
}
