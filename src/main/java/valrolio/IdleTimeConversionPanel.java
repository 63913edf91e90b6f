/*
 * Swing panel that lists the idle-time entries for one day and lets the user pass selected entries
 * on to a convert dialog. A JavaFX date picker inside a JFXPanel chooses the day. Building the
 * panel or pressing Go calls initlizationIdleData, which sets the total-idle label at once and
 * fetches the entries on a SwingWorker. When the latest worker is done, its list replaces the
 * static idleData and one IdealPanel row per entry is added to the scrolling grid. The convert
 * button then reads idleData, keeps the entries whose selection flag is 1 and opens
 * ApplicationIdleTimeAssignment with them and the loaded date.
 */
package valrolio;

import DBClass.ConvertIdleManagementDAO;

import valrolio.Models.IdealData;
import valrolio.customizepanel.ErrormsgDialog;
import valrolio.customizepanel.IdealPanel;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.DatePicker;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import timentask.GlobalData.CommonClass;
import timentask.GlobalData.CostantData;

/**
 * The state of one load is spread over the static idleData list, loadedDate and loadWorker, and
 * each call of initlizationIdleData sets all three together. New code that loads a day should go
 * through that method rather than setting them one by one, or the source check and the convert
 * dialog's date can fall out of step with the list.
 */
public class IdleTimeConversionPanel extends javax.swing.JPanel {

    /**
     * Hosts the JavaFX scene with the date picker inside the Swing tree. Because it is created in
     * a field initializer, constructing it starts the JavaFX runtime before the constructor body
     * calls Platform.runLater, which needs that runtime to be running.
     */
    private final JFXPanel fxPanel = new JFXPanel();

    /**
     * Created on whatever thread builds the panel, but its size, today's value and cell rendering
     * are applied later on the JavaFX thread in initFX. A new DatePicker holds no value, so a Go
     * press that lands before initFX has run loads nothing.
     */
    private DatePicker datePicker = new DatePicker();
    /**
     * Shared list of the entries for the loaded day; each load replaces it, first with a new empty
     * list and later with the worker's result, and it is not appended to here. As a static field
     * it is shared by every instance of this panel, so a load in one instance replaces the list
     * that another instance's convert button reads.
     */
    public static ArrayList<IdealData> idleData;
    /**
     * The data worker of the latest load and its date in "MM/dd/yyyy" form. A worker that ends
     * after a newer load has started is ignored, and the convert dialog gets the date the listed
     * rows were loaded for.
     */
    private SwingWorker<ArrayList<IdealData>, Void> loadWorker;
    private String loadedDate;

    /**
     * assignBtn and goButton are icon labels with hand cursors and mouse listeners, acting as the
     * convert and Go buttons.
     */
    private JLabel assignBtn;
    private JLabel goButton;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * jPanel4 is the scrolled view that holds the rows; its GroupLayout from initComponents is
     * replaced by a GridLayout each time a load finishes.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    /**
     * Set on the calling thread at the start of every load, so it can already show the new day's
     * total while jPanel4 still shows the previous day's rows until the worker is done.
     */
    private JLabel totalIdleTimeLabel;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form IdleTimeConversionPanel
     */
    public IdleTimeConversionPanel() {
        // Must run first: it creates jScrollPane1, jPanel2 and totalIdleTimeLabel, which the
        // following lines and initlizationIdleData use.
        initComponents();

        // Makes each unit step of the vertical scroll bar, such as a wheel notch or arrow click,
        // move the list 50 pixels.
        this.jScrollPane1.getVerticalScrollBar().setUnitIncrement(50);

        // Gives the JFXPanel a size of 126 by 100; the picker inside it is given a preferred size
        // of 125 by 35 in initFX.
        this.fxPanel.setSize(new Dimension(126, 100));
        // Keeps the JavaFX runtime alive after its last window closes; otherwise the runtime could
        // shut down and later Platform.runLater calls and JFXPanel scenes in this application
        // would stop working.
        Platform.setImplicitExit(false);
        // Scene setup has to happen on the JavaFX thread, so initFX is only queued here and may
        // run after the constructor has returned. The picker therefore has no value yet when the
        // first load starts below, which is why that load takes LocalDate.now() directly instead
        // of reading the picker.
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                initFX(fxPanel);
            }
        });
        // Places the JFXPanel in jPanel2, the slot laid out between the Date label and the Go icon
        // in initComponents.
        this.jPanel2.add(fxPanel);
        // Starts the first load for today. LocalDate.toString gives the yyyy-MM-dd form, the same
        // form goButtonMousePressed passes, and initFX sets the picker to today as well, so the
        // picker and the list start on the same day.
        this.initlizationIdleData(LocalDate.now().toString());

    }

    /**
     * Starts loading one day's idle entries from a yyyy-MM-dd date. The total is fetched on the
     * calling thread straight away, while the entry list is fetched in a SwingWorker and the rows
     * are rebuilt only when the latest worker reaches DONE. A second call before the first load
     * finishes makes the first worker's result be ignored, because loadWorker then points at the
     * newer worker.
     */
    private void initlizationIdleData(final String date) {
        // Emptied first, so from here until the DONE handler the convert button sees no entries
        // and does nothing, even though the previous day's rows may still be on screen.
        IdleTimeConversionPanel.idleData = new ArrayList<>();
        // The converted MM/dd/yyyy string, not the yyyy-MM-dd input, is what both DAO calls and
        // loadedDate receive.
        final String newDate = CommonClass.changeStandardDateFormat(date);
        // Recorded when the load starts, before its rows arrive. Because idleData is empty until
        // the same load's DONE handler fills it, no entries can reach the convert dialog paired
        // with a date they were not loaded for.
        this.loadedDate = newDate;
        // This DAO query runs on the calling thread, which is the event thread when reached from
        // the Go button, so the panel waits for it before the worker is even created. Its result
        // is turned into a string with String.valueOf and formatted by CommonClass.convertTime for
        // display.
        this.totalIdleTimeLabel.setText(CommonClass
                .convertTime(String.valueOf(ConvertIdleManagementDAO
                        .totalIdleTime(newDate))));
        // Data worker: its background method only calls the DAO and returns the list; it does not
        // touch the panel or idleData itself, which are changed later in the DONE handler.
        SwingWorker<ArrayList<IdealData>, Void> mySwingWorker = new SwingWorker<ArrayList<IdealData>, Void>() {

            @Override
            protected ArrayList<IdealData> doInBackground() {
                // The static field is replaced on the event thread when the query returns. Until
                // then, readers see the empty list created above.
                return ConvertIdleManagementDAO.getCompleteIdleData(newDate);
            }
        };

        // SwingWorker delivers its property changes on the event thread, so this handler may
        // change jPanel4 and idleData directly. It acts only on the move to DONE, and only when
        // the worker that fired the event is still the one held in loadWorker.
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only state changes matter here; events with other property names fall through
                // without effect.
                if (evt.getPropertyName().equals("state")) {
                    // Worked case: Go is pressed for day A and then for day B before A's query
                    // returns. loadWorker now points at B's worker, so when A's worker reaches
                    // DONE the source check fails and A's list is dropped; only B's result reaches
                    // idleData and the grid.
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE
                            && evt.getSource() == IdleTimeConversionPanel.this.loadWorker) {
                        try {
                            // get does not block here because the worker is already DONE. If the
                            // query threw, get throws ExecutionException, the error is logged, and
                            // idleData keeps the empty list made at the start of this load, so the
                            // grid below is rebuilt with no rows.
                            IdleTimeConversionPanel.idleData = IdleTimeConversionPanel.this.loadWorker.get();
                        } catch (InterruptedException | ExecutionException ex) {
                            Logger.getLogger(IdleTimeConversionPanel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // The grid's row count is the larger of the entry count and 15. With 4
                        // entries the grid still has 15 equal cells and the entries sit in the top
                        // 4, so a short list is not spread over the whole grid height; with 20
                        // entries it has exactly 20 rows.
                        int size = 0;
                        if (IdleTimeConversionPanel.idleData.size() > 15) {
                            size = IdleTimeConversionPanel.idleData.size();
                        } else {
                            size = 15;
                        }
                        // A vertical gap of 5 puts 5 pixels between neighbouring cells, so a grid
                        // of n rows adds 5 × (n − 1) pixels of gaps; 15 rows add 70.
                        GridLayout layout1 = new GridLayout(size, 1);
                        layout1.setVgap(5);
                        // Replaces the panel's current layout, which is the GroupLayout from
                        // initComponents on the first finished load. It is set again on every load
                        // because the row count depends on the number of entries.
                        IdleTimeConversionPanel.this.jPanel4
                                .setLayout(layout1);
                        // Drops the previous day's rows before the new ones are added; revalidate
                        // and repaint make the emptied grid show even when the new list has no
                        // entries.
                        IdleTimeConversionPanel.this.jPanel4.removeAll();
                        IdleTimeConversionPanel.this.jPanel4.revalidate();
                        IdleTimeConversionPanel.this.jPanel4.repaint();
                        // Second worker that builds one IdealPanel per entry. It is run here, on
                        // the event thread, once the data worker is DONE, so idleData already holds
                        // the new list and the rows are added right after removeAll.
                        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {

                            @Override
                            protected Void doInBackground() {
                                // Runs on the event thread through run() below, so the loop adds
                                // rows straight into the live jPanel4 and no other load can
                                // replace idleData while it runs. Entries are added in list order,
                                // which is also the order of their grid cells from the top.
                                for (int i = 0; i < IdleTimeConversionPanel.idleData
                                        .size(); i++) {
                                    // flag alternates with the index: false for 0, true for 1,
                                    // false for 2 and so on down the list. It is handed to
                                    // IdealPanel together with the entry's fields.
                                    boolean flag = false;
                                    if (i % 2 != 0) {
                                        flag = true;
                                    }
                                    // Each row receives the entry's application name, start, end
                                    // and total times, its id and its index i in idleData. The
                                    // same list is what assignBtnMouseClicked scans later, so a
                                    // row and the entry at its index stay paired only until the
                                    // next load replaces idleData.
                                    IdleTimeConversionPanel.this.jPanel4
                                            .add(
                                                    new IdealPanel(
                                                            IdleTimeConversionPanel.idleData
                                                                    .get(i)
                                                                    .getApplicationName(),
                                                            IdleTimeConversionPanel.idleData
                                                                    .get(i)
                                                                    .getStartTime(),
                                                            IdleTimeConversionPanel.idleData
                                                                    .get(i)
                                                                    .getEndTime(),
                                                            IdleTimeConversionPanel.idleData
                                                                    .get(i)
                                                                    .getTotalTime(),
                                                            flag,
                                                            IdleTimeConversionPanel.idleData
                                                                    .get(i)
                                                                    .getIdealId(),
                                                            i));

                                    // Revalidates and repaints after each row. The scroll pane
                                    // and the outer panel are refreshed too, so the viewport can
                                    // take up the new height.
                                    IdleTimeConversionPanel.this.jPanel4
                                            .revalidate();
                                    IdleTimeConversionPanel.this.jPanel4
                                            .repaint();
                                    IdleTimeConversionPanel.this.jScrollPane1
                                            .revalidate();
                                    IdleTimeConversionPanel.this.jScrollPane1
                                            .repaint();
                                    // jPanel1 contains jPanel5 and through it the scroll pane, so
                                    // refreshing it last lets the outer layout settle after the
                                    // view has grown.
                                    IdleTimeConversionPanel.this.jPanel1
                                            .revalidate();
                                    IdleTimeConversionPanel.this.jPanel1
                                            .repaint();
                                }

                                return null;
                            }
                        };
                        mySwingWorker
                                .addPropertyChangeListener(new PropertyChangeListener() {

                                    @Override
                                    public void propertyChange(
                                            PropertyChangeEvent evt) {
                                        if (evt.getPropertyName().equals(
                                                "state")) {
                                            if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                                            }
                                        }

                                    }
                                });
                        // run() executes doInBackground synchronously on the current thread
                        // instead of handing it to a background thread as execute() would, so
                        // every row is in jPanel4 before this DONE handler returns.
                        mySwingWorker.run();

                    }
                }
            }
        });
        // Only this worker is started here. The row-building worker is run from its DONE
        // handler.
        this.loadWorker = mySwingWorker;
        // execute starts the query on a background thread only after loadWorker already points at
        // this worker, so its own DONE event passes the source check. A later call of this method
        // reassigns loadWorker, after which this worker's result is ignored.
        mySwingWorker.execute();

    }

    /**
     * Runs on the JavaFX thread, queued by the constructor. It builds a scene whose root Group
     * holds only the date picker, sets the picker to today and passes it to
     * CommonClass.setDatePickerCellRendering. A Group sizes its children to their preferred size,
     * so the picker keeps the 125 by 35 set here.
     */
    private void initFX(JFXPanel fxPanel) {
        Group group = new Group();
        Scene scene = new Scene(group);
        // The scene is created without an explicit size, so it takes its size from the root Group
        // and thus from the picker.
        fxPanel.setScene(scene);

        this.datePicker.setPrefWidth(125);
        this.datePicker.setPrefHeight(35);
        // Same day as the first load started by the constructor, which also takes LocalDate.now();
        // from here on goButtonMousePressed has a date to read.
        this.datePicker.setValue(LocalDate.now());
        CommonClass.setDatePickerCellRendering(this.datePicker);

        group.getChildren().add(this.datePicker);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any layout refers to it, because the GroupLayout calls
        // below take these fields and need them to be set.
        this.jPanel1 = new javax.swing.JPanel();
        this.jLabel1 = new javax.swing.JLabel();
        this.jPanel2 = new javax.swing.JPanel();
        this.goButton = new javax.swing.JLabel();
        this.assignBtn = new javax.swing.JLabel();
        this.jPanel5 = new javax.swing.JPanel();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.jPanel4 = new javax.swing.JPanel();
        this.jLabel2 = new javax.swing.JLabel();
        this.jSeparator3 = new javax.swing.JSeparator();
        this.jLabel3 = new javax.swing.JLabel();
        this.jSeparator4 = new javax.swing.JSeparator();
        this.jLabel4 = new javax.swing.JLabel();
        this.jSeparator5 = new javax.swing.JSeparator();
        this.jLabel5 = new javax.swing.JLabel();
        this.jSeparator6 = new javax.swing.JSeparator();
        this.jLabel6 = new javax.swing.JLabel();
        this.jLabel7 = new javax.swing.JLabel();
        this.jSeparator2 = new javax.swing.JSeparator();
        this.jSeparator1 = new javax.swing.JSeparator();
        this.jLabel8 = new javax.swing.JLabel();
        this.totalIdleTimeLabel = new javax.swing.JLabel();
        this.jLabel10 = new javax.swing.JLabel();

        this.jPanel1.setBackground(new java.awt.Color(245, 245, 245));

        // In these Font calls style 1 is Font.BOLD and style 0 is Font.PLAIN; the last argument is
        // the point size.
        this.jLabel1.setFont(new java.awt.Font("PT Serif", 1, 15)); // NOI18N
        this.jLabel1.setText("Date");

        // jPanel2 is the slot for the JFXPanel; its 125 by 32 preferred size and the 125-wide gap
        // in its layout leave room for the 125-wide picker.
        this.jPanel2.setPreferredSize(new java.awt.Dimension(125, 32));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(
                this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 125,
                Short.MAX_VALUE));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0,
                        Short.MAX_VALUE));

        // The icon is looked up on the classpath under /timentask/images; the label shows only
        // this icon and serves as the Go button.
        this.goButton.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/timentask/images/Go_11.png"))); // NOI18N
        this.goButton.setCursor(new java.awt.Cursor(
                java.awt.Cursor.HAND_CURSOR));
        // mousePressed fires on the press itself, so Go reacts even if the mouse moves before
        // release, unlike the mouseClicked used for assignBtn below.
        this.goButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                IdleTimeConversionPanel.this.goButtonMousePressed(evt);
            }
        });

        this.assignBtn
        .setIcon(new javax.swing.ImageIcon(
                getClass()
                .getResource(
                        "/timentask/images/Convert-time.png"))); // NOI18N
        this.assignBtn.setCursor(new java.awt.Cursor(
                java.awt.Cursor.HAND_CURSOR));
        // mouseClicked fires only when press and release happen without the mouse moving in
        // between, so dragging across the label does not open the convert dialog.
        this.assignBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                IdleTimeConversionPanel.this.assignBtnMouseClicked(evt);
            }
        });

        this.jPanel5.setBackground(new java.awt.Color(255, 255, 255));

        // jPanel4 is given a white background, matching jPanel5 around the scroll pane.
        this.jPanel4.setBackground(new java.awt.Color(255, 255, 255));

        // Placeholder layout of 841 by 497 that keeps the list area sized until a load finishes
        // and the DONE handler swaps in a GridLayout.
        GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGap(0, 841, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGap(0, 497, Short.MAX_VALUE));

        // jPanel4 becomes the scroll pane's view, so the rows added to it later scroll with the
        // pane.
        this.jScrollPane1.setViewportView(this.jPanel4);

        this.jLabel2.setFont(new java.awt.Font("PT Serif", 1, 14)); // NOI18N
        this.jLabel2.setText("Application Name");

        // The vertical separators divide the heading row into columns for application name, start
        // time, end time, total time and total idle time.
        this.jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);

        this.jLabel3.setFont(new java.awt.Font("PT Serif", 1, 14)); // NOI18N
        this.jLabel3.setText("Start Time");
        this.jLabel3.setPreferredSize(new java.awt.Dimension(73, 30));

        this.jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);

        this.jLabel4.setFont(new java.awt.Font("PT Serif", 1, 14)); // NOI18N
        this.jLabel4.setText("End Time");

        this.jSeparator5.setOrientation(javax.swing.SwingConstants.VERTICAL);

        this.jLabel5.setFont(new java.awt.Font("PT Serif", 1, 14)); // NOI18N
        this.jLabel5.setText("Total Time");

        this.jSeparator6.setOrientation(javax.swing.SwingConstants.VERTICAL);

        this.jLabel6.setFont(new java.awt.Font("PT Serif", 1, 14)); // NOI18N
        this.jLabel6.setText("Total Idle Time");

        // The smaller plain label sits right after the Total Idle Time heading as its unit hint.
        this.jLabel7.setFont(new java.awt.Font("PT Serif", 0, 12)); // NOI18N
        this.jLabel7.setText("(In HH:MM)");

        this.jSeparator1.setBackground(new java.awt.Color(255, 255, 255));

        this.jLabel8.setFont(new java.awt.Font("Serif", 1, 15)); // NOI18N
        this.jLabel8.setText("Total Idle Time");

        this.totalIdleTimeLabel.setFont(new java.awt.Font("Serif", 1, 15)); // NOI18N
        // Placeholder text; the constructor's first load sets the real total before the
        // constructor returns.
        this.totalIdleTimeLabel.setText("jLabel9");

        this.jLabel10.setFont(new java.awt.Font("PT Serif", 1, 15)); // NOI18N
        this.jLabel10.setForeground(new java.awt.Color(35, 183, 229));
        this.jLabel10.setText("Idle Time Details");

        GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        // Horizontally, jPanel5 stacks full-width rows: jSeparator2, the title row with jLabel10
        // at the left and the total pair pushed to the right by a stretchable gap, jSeparator1,
        // the heading row with fixed gaps between labels and separators, and the scroll pane,
        // preferred 860 wide and free to grow.
        jPanel5Layout.setHorizontalGroup(jPanel5Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jSeparator2)
                        .addContainerGap())
                        .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                jPanel5Layout
                                .createSequentialGroup()
                                .addGap(35, 35, 35)
                                .addComponent(this.jLabel10)
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel8)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(
                                                        this.totalIdleTimeLabel)
                                                        .addGap(77, 77, 77))
                                                        .addGroup(
                                                                jPanel5Layout
                                                                .createSequentialGroup()
                                                                .addComponent(
                                                                        this.jSeparator1)
                                                                        .addContainerGap())
                                                                        .addGroup(
                                                                                jPanel5Layout
                                                                                .createSequentialGroup()
                                                                                .addGap(14,
                                                                                        14,
                                                                                        14)
                                                                                        .addComponent(
                                                                                                this.jLabel2)
                                                                                                .addGap(50,
                                                                                                        50,
                                                                                                        50)
                                                                                                        .addComponent(
                                                                                                                this.jSeparator3,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                .addGap(25,
                                                                                                                        25,
                                                                                                                        25)
                                                                                                                        .addComponent(
                                                                                                                                this.jLabel3,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addGap(18,
                                                                                                                                        18,
                                                                                                                                        18)
                                                                                                                                        .addComponent(
                                                                                                                                                this.jSeparator4,
                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                                .addGap(25,
                                                                                                                                                        25,
                                                                                                                                                        25)
                                                                                                                                                        .addComponent(
                                                                                                                                                                this.jLabel4)
                                                                                                                                                                .addGap(18,
                                                                                                                                                                        18,
                                                                                                                                                                        18)
                                                                                                                                                                        .addComponent(
                                                                                                                                                                                this.jSeparator5,
                                                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                                .addGap(25,
                                                                                                                                                                                        25,
                                                                                                                                                                                        25)
                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                this.jLabel5)
                                                                                                                                                                                                .addGap(18,
                                                                                                                                                                                                        18,
                                                                                                                                                                                                        18)
                                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                                this.jSeparator6,
                                                                                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                                                                .addPreferredGap(
                                                                                                                                                                                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                                                this.jLabel6)
                                                                                                                                                                                                                                .addGap(12,
                                                                                                                                                                                                                                        12,
                                                                                                                                                                                                                                        12)
                                                                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                                                                this.jLabel7)
                                                                                                                                                                                                                                                .addContainerGap(
                                                                                                                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                                                                                        Short.MAX_VALUE))
                                                                                                                                                                                                                                                        .addGroup(
                                                                                                                                                                                                                                                                jPanel5Layout
                                                                                                                                                                                                                                                                .createSequentialGroup()
                                                                                                                                                                                                                                                                .addContainerGap()
                                                                                                                                                                                                                                                                .addComponent(
                                                                                                                                                                                                                                                                        this.jScrollPane1,
                                                                                                                                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                                                                                                        860,
                                                                                                                                                                                                                                                                        Short.MAX_VALUE)
                                                                                                                                                                                                                                                                        .addContainerGap()));
        // Vertically the order is the title and total on one baseline, jSeparator1, the heading
        // row, jSeparator2, a 6-pixel gap, then the scroll pane with a preferred height of 445
        // that takes any extra height. The heading group is created with resizable false, so its
        // labels and separators stretch to one shared height, with jLabel7 fixed at 30.
        jPanel5Layout
        .setVerticalGroup(jPanel5Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel5Layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                jPanel5Layout
                                .createParallelGroup(
                                        javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.jLabel8, GroupLayout.PREFERRED_SIZE,
                                                27, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(
                                                        this.totalIdleTimeLabel)
                                                        .addComponent(
                                                                this.jLabel10))
                                                                .addGap(0, 0, 0)
                                                                .addComponent(
                                                                        this.jSeparator1,
                                                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(0, 0,
                                                                                0)
                                                                                .addGroup(
                                                                                        jPanel5Layout
                                                                                        .createParallelGroup(
                                                                                                javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                false)
                                                                                                .addComponent(
                                                                                                        this.jLabel2,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE)
                                                                                                        .addComponent(
                                                                                                                this.jLabel3,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                Short.MAX_VALUE)
                                                                                                                .addComponent(
                                                                                                                        this.jSeparator3)
                                                                                                                        .addComponent(
                                                                                                                                this.jSeparator4)
                                                                                                                                .addComponent(
                                                                                                                                        this.jSeparator6)
                                                                                                                                        .addComponent(
                                                                                                                                                this.jLabel6,
                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                Short.MAX_VALUE)
                                                                                                                                                .addComponent(
                                                                                                                                                        this.jLabel4,
                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                        Short.MAX_VALUE)
                                                                                                                                                        .addComponent(
                                                                                                                                                                this.jSeparator5)
                                                                                                                                                                .addComponent(
                                                                                                                                                                        this.jLabel5,
                                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                        Short.MAX_VALUE)
                                                                                                                                                                        .addComponent(
                                                                                                                                                                                this.jLabel7,
                                                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                30,
                                                                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                                                                                                .addGap(0, 0,
                                                                                                                                                                                        0)
                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                this.jSeparator2,
                                                                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                                                .addGap(6, 6,
                                                                                                                                                                                                        6)
                                                                                                                                                                                                        .addComponent(
                                                                                                                                                                                                                this.jScrollPane1,
                                                                                                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                                                445,
                                                                                                                                                                                                                Short.MAX_VALUE)
                                                                                                                                                                                                                .addContainerGap()));

        // Date row from the left: a 121 gap, the Date label at 41 wide, 36 pixels, the picker
        // slot, 83 pixels, then the Go icon. assignBtn has a stretchable gap on its left so it
        // sits at the right edge, and jPanel5 fills the width after a 6-pixel inset.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
        .setHorizontalGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel1Layout
                        .createSequentialGroup()
                        .addGap(121, 121, 121)
                        .addComponent(this.jLabel1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                        .addGap(36, 36, 36)
                        .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(83, 83, 83)
                        .addComponent(this.goButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(
                                jPanel1Layout
                                .createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.assignBtn)
                                .addContainerGap())
                                .addGroup(
                                        jPanel1Layout
                                        .createSequentialGroup()
                                        .addGap(6, 6, 6)
                                        .addComponent(this.jPanel5, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically: 6 pixels, the date row (label 32 high, picker slot and Go icon 36
        // preferred), a standard unrelated gap, jPanel5 taking all remaining height, 18 pixels,
        // the convert icon, then 20 pixels.
        jPanel1Layout
        .setVerticalGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel1Layout
                        .createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(
                                jPanel1Layout
                                .createParallelGroup(
                                        javax.swing.GroupLayout.Alignment.LEADING,
                                        false)
                                        .addComponent(this.jLabel1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, 36,
                                                Short.MAX_VALUE)
                                                .addComponent(this.goButton, GroupLayout.DEFAULT_SIZE, 36,
                                                        Short.MAX_VALUE))
                                                        .addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(this.jPanel5,
                                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)
                                                                        .addGap(18, 18, 18)
                                                                        .addComponent(this.assignBtn)
                                                                        .addGap(20,
                                                                                20,
                                                                                20)));

        // The panel itself holds only jPanel1, which fills it in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Gathers the entries of idleData whose getIsSelected() returns 1, in list order, and passes
     * them with loadedDate to ApplicationIdleTimeAssignment. With no entries loaded, which
     * includes the time while a load is running because idleData is emptied when it starts, a
     * click does nothing; with entries but none selected, an error dialog is shown instead.
     */
    private void assignBtnMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_assignBtnMouseClicked
        // checkFlag turns true exactly when tempData receives its first entry, so it always equals
        // !tempData.isEmpty().
        boolean checkFlag = false;
        ArrayList<IdealData> tempData = new ArrayList<>();
        if (IdleTimeConversionPanel.idleData.size() > 0) {
            for (int i = 0; i < IdleTimeConversionPanel.idleData.size(); i++) {
                // Worked case: of 5 entries, those at indexes 1 and 3 return 1, so tempData holds
                // two entries, index 1's before index 3's. Any value other than 1 leaves an entry
                // out.
                if (IdleTimeConversionPanel.idleData.get(i).getIsSelected() == 1) {
                    checkFlag = true;
                    tempData.add(IdleTimeConversionPanel.idleData.get(i));
                }
            }
            if (checkFlag) {
                // The date passed here is the date the listed rows were loaded for, even when the
                // picker was changed without pressing Go.
                new ApplicationIdleTimeAssignment(null, true, tempData, this.loadedDate).setVisible(true);
            } else {
                // The message includes the term stored in CostantData.termName instead of fixed
                // wording.
                new ErrormsgDialog(null, true, "Choose atleast 1 file to assign the "
                        + CostantData.termName + ".").setVisible(true);
            }

        }
    }// GEN-LAST:event_assignBtnMouseClicked

    /**
     * Every press starts a new load, even for the day already shown. An earlier worker that is
     * still running is left to finish, and its result is then dropped by the source check in
     * initlizationIdleData.
     */
    private void goButtonMousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_goButtonMousePressed
        // Reloads using the picker's current date. LocalDate.toString gives the yyyy-MM-dd form
        // that initlizationIdleData expects. A cleared picker has no date, and nothing is loaded.
        if (this.datePicker.getValue() != null) {
            // The total label changes right away, while the rows change only when the new worker
            // reaches DONE.
            this.initlizationIdleData(this.datePicker.getValue().toString());
        }
    }// GEN-LAST:event_goButtonMousePressed
}
