/*
 * Builds the main frame over a database holding one title from today and one from a past day.
 * Checks the tab order, and that the Titles tab lists only today's title.
 */
package valrolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valrolio.admin.ApplicationTitleInformation;

class MainTest {

    @Test
    void startBuildsFrameWithBothTabs(@TempDir Path dir) throws Exception {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        TestSupport.useDatabase(dir, "INSERT INTO application_title (title_name, application_name, consume_time,"
                + " idle_time, start_time, end_time, title_date) VALUES"
                + " ('notes.txt - Editor', 'Editor', 600, 60, '2026-12-14 11:00:00', '2026-12-14 11:10:00', '" + today + "'),"
                + " ('old.txt - Editor', 'Editor', 600, 60, '2026-12-13 11:00:00', '2026-12-13 11:10:00', '12/13/2000')");
        Main frame = TestSupport.onEdt(Main::new);
        JTabbedPane tabs = TestSupport.find(frame.getContentPane(), JTabbedPane.class).get(0);
        assertEquals("Idle Time", tabs.getTitleAt(0));
        assertTrue(tabs.getComponentAt(0) instanceof IdleTimeConversionPanel);
        assertEquals("Titles", tabs.getTitleAt(1));
        // Only one row although two titles exist: the one dated 12/13/2000 is not loaded for
        // today.
        assertEquals(1, TestSupport.find(frame.getContentPane(), ApplicationTitleInformation.class).size());
        assertTrue(TestSupport.labelTexts(frame).contains("notes.txt - Editor"));
        frame.dispose();
    }
}
