/*
 * Drives IdleTimeConversionPanel against a fresh database per test. Rows load for today, come in
 * start-time order and leave out periods that already have a project. The Go button reloads for
 * the picked day, and the convert button assigns only ticked periods. The helpers insert idle
 * periods, poll until a given number of rows show, and set the JavaFX date picker on its own
 * thread.
 */
package valrolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DBClass.ConvertIdleManagementDAO;

import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Group;
import javafx.scene.control.DatePicker;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valrolio.Models.IdealData;
import valrolio.customizepanel.IdealPanel;

class IdleTimeConversionPanelTest {

    static final LocalDate TODAY = LocalDate.now();
    /**
     * The same MM/dd/yyyy text the idle_date column is written with, so rows inserted with DAY
     * belong to today.
     */
    static final String DAY = TODAY.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));

    /**
     * Start and end are the same moment on a fixed day. The length comes only from seconds, and
     * idle_date alone decides which day a period is listed under.
     */
    static String idle(String app, String start, int seconds, String date) {
        return "INSERT INTO idle_time (application_name, start_time, end_time, total_time, idle_date) VALUES ('"
                + app + "', '2026-12-14 " + start + "', '2026-12-14 " + start + "', " + seconds + ", '" + date + "')";
    }

    /**
     * Rows may appear after the panel is returned, so this waits for exactly count rows, not at
     * least count.
     */
    static List<IdealPanel> rows(IdleTimeConversionPanel panel, int count) throws Exception {
        TestSupport.waitUntil(count + " rows show",
                () -> TestSupport.onEdt(() -> TestSupport.find(panel, IdealPanel.class).size()) == count);
        return TestSupport.onEdt(() -> TestSupport.find(panel, IdealPanel.class));
    }

    /** Sets the panel's date picker, as a user picking a day does, without pressing Go. */
    static void pick(IdleTimeConversionPanel panel, LocalDate date) throws Exception {
        JFXPanel fxPanel = TestSupport.find(panel, JFXPanel.class).get(0);
        CompletableFuture<Void> picked = new CompletableFuture<>();
        Platform.runLater(() -> {
            ((DatePicker) ((Group) fxPanel.getScene().getRoot()).getChildren().get(0)).setValue(date);
            picked.complete(null);
        });
        picked.get();
    }

    @Test
    void loadsRowsAndTotalOfTodayThenOfThePickedDate(@TempDir Path dir) throws Exception {
        String yesterday = TODAY.minusDays(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        // The Converted period gets project_id 1 and is left out, so today shows Mail and Firefox,
        // totalling 2700 + 1200 = 3900 seconds, shown as 01:05. Yesterday's Editor period is 3600
        // seconds, 01:00.
        TestSupport.useDatabase(dir, "INSERT INTO project (project_name) VALUES ('Website')",
                idle("Mail", "11:00:00", 2700, DAY), idle("Firefox", "09:00:00", 1200, DAY),
                idle("Converted", "10:00:00", 600, DAY), "UPDATE idle_time SET project_id = 1 WHERE application_name = 'Converted'",
                idle("Editor", "15:00:00", 3600, yesterday));
        AtomicBoolean addedOffEventThread = new AtomicBoolean();
        IdleTimeConversionPanel panel = TestSupport.onEdt(() -> {
            IdleTimeConversionPanel created = new IdleTimeConversionPanel();
            ((Container) TestSupport.find(created, JScrollPane.class).get(0).getViewport().getView())
                    .addContainerListener(new ContainerAdapter() {
                        @Override
                        public void componentAdded(ContainerEvent e) {
                            // compareAndSet only moves from false, so one row added off the event
                            // thread keeps the flag true even if later rows are added on it.
                            addedOffEventThread.compareAndSet(false, !SwingUtilities.isEventDispatchThread());
                        }
                    });
            return created;
        });
        List<IdealPanel> rows = rows(panel, 2);
        assertFalse(addedOffEventThread.get(), "rows are added on the event thread");
        // Firefox starts at 09:00 and Mail at 11:00, so Firefox comes first although it was
        // inserted second.
        assertTrue(TestSupport.labelTexts(rows.get(0)).contains("Firefox"), "rows come in order of start time");
        assertTrue(TestSupport.labelTexts(rows.get(1)).contains("Mail"));
        // labelTexts ends every label with a newline, so wrapping the value in newlines matches a
        // whole label, not part of a longer text.
        assertTrue(TestSupport.labelTexts(panel).contains("\n01:05\n"), "total of today's unconverted periods");

        pick(panel, TODAY.minusDays(1));
        TestSupport.click(panel, "Go_11.png");
        TestSupport.waitUntil("the picked date's rows show", () -> TestSupport.labelTexts(panel).contains("Editor"));
        assertEquals(1, rows(panel, 1).size());
        assertTrue(TestSupport.labelTexts(panel).contains("\n01:00\n"));
    }

    @Test
    void convertAssignsTheTickedPeriodsAndLeavesTheOthers(@TempDir Path dir) throws Exception {
        TestSupport.useDatabase(dir, "INSERT INTO project (project_name) VALUES ('Website')",
                idle("Firefox", "09:00:00", 1200, DAY), idle("Terminal", "10:00:00", 300, DAY),
                idle("Mail", "11:00:00", 2700, DAY));
        IdleTimeConversionPanel panel = TestSupport.onEdt(IdleTimeConversionPanel::new);
        List<IdealPanel> rows = rows(panel, 3);

        TestSupport.click(panel, "Convert-time.png");
        assertTrue(TestSupport.closeMessage().contains("Choose atleast 1 file to assign the project."));

        // doClick fires the check box's action listener, which sets the selection flag in
        // idleData. Rows 0 and 2 are Firefox (1200 s) and Mail (2700 s), 3900 s or 01:05 together.
        TestSupport.onEdt(() -> {
            TestSupport.find(rows.get(0), JCheckBox.class).get(0).doClick();
            TestSupport.find(rows.get(2), JCheckBox.class).get(0).doClick();
            return null;
        });
        // The picker is moved without pressing Go, to show that the dialog takes the date the rows
        // were loaded for, DAY, not the picker's value.
        pick(panel, TODAY.minusDays(1));
        TestSupport.click(panel, "Convert-time.png");
        ApplicationIdleTimeAssignment dialog = TestSupport.waitForWindow(ApplicationIdleTimeAssignment.class);
        assertTrue(TestSupport.labelTexts(dialog).contains("\n01:05\n"), "total of the ticked periods");
        assertTrue(TestSupport.labelTexts(dialog).contains("\n" + DAY + "\n"), "the date the rows were loaded for");
        // Website is the only project, so pressing OK assigns both ticked periods to project 1 and
        // leaves Terminal's 300 seconds unassigned.
        TestSupport.click(dialog, "ok_11.png");
        TestSupport.waitUntil("the convert dialog closes", () -> !dialog.isShowing());

        ArrayList<IdealData> left = ConvertIdleManagementDAO.getCompleteIdleData(DAY);
        assertEquals(1, left.size());
        assertEquals("Terminal", left.get(0).getApplicationName());
        assertEquals(300, ConvertIdleManagementDAO.totalIdleTime(DAY));
        assertEquals("2", TestSupport.query("SELECT COUNT(*) FROM idle_time WHERE project_id = 1"));
    }

    @Test
    void convertWithNoProjectSavesNothing(@TempDir Path dir) throws Exception {
        TestSupport.useDatabase(dir, idle("Firefox", "09:00:00", 1200, DAY));
        // Built directly with no project in the database, so the dialog's OK must refuse. It is
        // disposed by hand because the refusal leaves it open.
        ApplicationIdleTimeAssignment dialog = TestSupport.onEdt(() -> new ApplicationIdleTimeAssignment(null, true,
                ConvertIdleManagementDAO.getCompleteIdleData(DAY), DAY));
        TestSupport.click(dialog, "ok_11.png");
        assertTrue(TestSupport.closeMessage().contains("There is no project"));
        assertNull(TestSupport.query("SELECT project_id FROM idle_time"));
        dialog.dispose();
    }
}
