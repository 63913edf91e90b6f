/*
 * Helpers shared by the UI tests. Database helpers open their own connections through
 * TimenTaskDBClass after useDatabase has chosen the file. Component lookups walk the container
 * tree, and reads of Swing state run on the event dispatch thread through onEdt. click queues
 * synthetic mouse events and returns at once, so callers follow it with waitUntil, waitForWindow
 * or closeMessage to see the result.
 */
package valrolio;

import static org.junit.jupiter.api.Assertions.fail;

import DBClass.TimenTaskDBClass;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Drives the screens as a user would: a fresh database file, clicks on the image labels, and
 * waits for the dialogs they open. Clicks are queued on the event thread, so a modal dialog does
 * not block the test.
 */
public class TestSupport {

    /** Points the program at a new database file in dir and runs the given statements on it. */
    public static void useDatabase(Path dir, String... statements) throws SQLException {
        // Set before the first connection below, so that connection and every later one in the
        // test use this file. Each TempDir gives a new empty file.
        System.setProperty("timentask.db", dir.resolve("timentask.db").toString());
        try (Connection con = TimenTaskDBClass.getConnection(); Statement st = con.createStatement()) {
            for (String sql : statements) {
                st.executeUpdate(sql);
            }
        }
    }

    /** The first column of the first row of a query, or null when it gives no row. */
    public static String query(String sql) throws SQLException {
        try (Connection con = TimenTaskDBClass.getConnection(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery(sql);
            // A SQL NULL in that column also comes back as null, which lets a test check that
            // project_id was never written.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Runs task on the event dispatch thread and waits for it; it must not itself be called from
     * that thread, where invokeAndWait throws. A checked exception from task is wrapped so it can
     * leave the Runnable, and reaches the caller inside an InvocationTargetException.
     */
    public static <T> T onEdt(Callable<T> task) throws InterruptedException, InvocationTargetException {
        // A one-element array lets the lambda hand its result out, since a local variable cannot
        // be assigned from inside it.
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Every component of the given type below root, in tree order. */
    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first, a parent before its children. A Window's components include its root pane,
        // so dialogs and frames can be searched too.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /** The texts of every label below root, joined by new lines. */
    public static String labelTexts(Container root) throws Exception {
        return onEdt(() -> {
            StringBuilder texts = new StringBuilder();
            for (JLabel label : find(root, JLabel.class)) {
                // A label with no text adds the word null.
                texts.append(label.getText()).append('\n');
            }
            return texts.toString();
        });
    }

    /** Presses and clicks the label that shows the given image, later on the event thread. */
    public static void click(Container root, String image) throws Exception {
        JLabel target = onEdt(() -> {
            for (JLabel label : find(root, JLabel.class)) {
                if (label.getIcon() instanceof ImageIcon
                        && ((ImageIcon) label.getIcon()).getDescription().endsWith(image)) {
                    return label;
                }
            }
            return null;
        });
        if (target == null) {
            fail("no label shows " + image);
        }
        // Queued rather than run and awaited, so a handler that opens a modal dialog blocks only
        // the event thread and the test can go on to find that dialog.
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // Pressed, released and clicked in order at (5, 5) with button one, so a listener
                // on any of the three fires.
                target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // At most 200 tries 50 milliseconds apart, about ten seconds before failing; condition
        // runs on the calling thread.
        for (int i = 0; i < 200; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting until " + what);
    }

    /** Waits for a showing window of the given type. */
    public static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        List<T> showing = new ArrayList<>();
        waitUntil(type.getSimpleName() + " shows", () -> {
            for (Window w : Window.getWindows()) {
                // Window.getWindows also lists windows that are hidden or disposed, so only a
                // showing one counts.
                if (type.isInstance(w) && w.isShowing()) {
                    showing.add(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return showing.get(0);
    }

    /** Presses the OK image of a showing message box and returns its text. */
    public static String closeMessage() throws Exception {
        Window box = waitForWindow(valrolio.customizepanel.ErrormsgDialog.class);
        // The text is read before the OK press, since the box closes after it.
        String text = labelTexts(box);
        click(box, "ok_11.png");
        waitUntil("the message box closes", () -> !box.isShowing());
        return text;
    }
}
