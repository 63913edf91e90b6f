/*
 * Exercises the title rows of ApplicationTitleInformation with rules stored straight into the
 * filter_rule and user_project_tag tables. A row turns blue and hides its tag icon only when a
 * rule with an assigned tag matches. The tag image opens the create-rule dialog when no rule
 * exists, and the assign dialog when one does. FilterRuleDTO matches a keyword by path or by title
 * only once its tag is assigned.
 */
package valrolio.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DBClass.FilterRuleDTO;

import desktoptracker.CreateRuleAccordingPath;

import java.awt.Color;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valrolio.TestSupport;

class ApplicationTitleInformationTest {

    static final String PATH = "/home/me/work/report.txt";
    static final String PROJECTS = "INSERT INTO project (project_name) VALUES ('Website'), ('Mobile App')";

    /** A row of the Editor application for a file path, as the start builds it. */
    static ApplicationTitleInformation row(String title, String fileUrl) throws Exception {
        // All rows share the Editor application, the same times and date; only the title and file
        // path vary.
        return TestSupport.onEdt(() -> new ApplicationTitleInformation(null, "1", title, "2400", "60", "", fileUrl,
                false, 0, "2026-12-14 10:00:00", "2026-12-14 10:40:00", "12/14/2026", "Editor"));
    }

    /**
     * Two statements in one string; last_insert_rowid() ties the tag to the rule just inserted.
     * The tag always names project 2, and isAssign is 1 for an assigned tag and 0 for one awaiting
     * assignment.
     */
    static String rule(String path, String title, String keyword, int isAssign) {
        return "INSERT INTO filter_rule (application_name, application_path, title_name, is_browser, keyword, user_id)"
                + " VALUES ('Editor', '" + path + "', '" + title + "', 0, '" + keyword + "', 0);"
                + " INSERT INTO user_project_tag (rule_id, project_id, is_assign) VALUES (last_insert_rowid(), 2, " + isAssign + ")";
    }

    /**
     * The row's first panel, whose colour shows whether a rule matched.
     */
    static Color strip(ApplicationTitleInformation row) {
        return TestSupport.find(row, JPanel.class).get(0).getBackground();
    }

    /**
     * True when any visible label has an icon, the tag image being the one tested for.
     */
    static boolean tagIconShows(ApplicationTitleInformation row) {
        return TestSupport.find(row, JLabel.class).stream().anyMatch(l -> l.getIcon() != null && l.isVisible());
    }

    @Test
    void rowIsBlueWithoutTagIconOnlyWhenAnAssignedRuleMatches(@TempDir Path dir) throws Exception {
        // The first rule is assigned with keyword /home/me/work/; the second is unassigned with
        // keyword /tmp/.
        TestSupport.useDatabase(dir, PROJECTS, rule(PATH, "report.txt - Editor", "/home/me/work/", 1),
                rule("/tmp/draft.txt", "draft.txt - Editor", "/tmp/", 0));
        // The path /home/me/work/notes.txt holds the assigned keyword, so the row turns blue (35,
        // 183, 229) even though its title differs from the rule's.
        ApplicationTitleInformation matched = row("notes.txt - Editor", "/home/me/work/notes.txt");
        assertEquals(new Color(35, 183, 229), strip(matched));
        assertFalse(tagIconShows(matched));

        for (ApplicationTitleInformation plain : new ApplicationTitleInformation[]{
            row("todo.txt - Editor", "/home/me/other/todo.txt"), row("draft.txt - Editor", "/tmp/draft.txt")}) {
            assertEquals(Color.WHITE, strip(plain));
            assertTrue(tagIconShows(plain));
        }
    }

    @Test
    void createRuleStoresTheRuleWithAnUnassignedTag(@TempDir Path dir) throws Exception {
        TestSupport.useDatabase(dir, PROJECTS);
        ApplicationTitleInformation row = row("report.txt - Editor", PATH);
        // No rule exists yet, so the tag image opens the create-rule dialog, with the keyword
        // field filled from the file path.
        TestSupport.click(row, "assignment_blue1.png");
        CreateRuleAccordingPath dialog = TestSupport.waitForWindow(CreateRuleAccordingPath.class);
        JTextField keyword = TestSupport.onEdt(() -> TestSupport.find(dialog, JTextField.class).get(0));
        assertEquals(PATH, TestSupport.onEdt(keyword::getText));

        // A keyword of only a space is refused with a message, and nothing is stored.
        TestSupport.onEdt(() -> { keyword.setText(" "); return null; });
        TestSupport.click(dialog, "ok_11.png");
        assertTrue(TestSupport.closeMessage().contains("Enter a keyword"));
        assertEquals("0", TestSupport.query("SELECT COUNT(*) FROM filter_rule"));

        TestSupport.onEdt(() -> { keyword.setText("/home/me/work/"); return null; });
        TestSupport.click(dialog, "ok_11.png");
        TestSupport.waitUntil("the create-rule dialog closes", () -> !dialog.isShowing());
        assertEquals("Editor|" + PATH + "|report.txt - Editor|0|/home/me/work/", TestSupport.query(
                "SELECT application_name || '|' || application_path || '|' || title_name || '|' || is_browser || '|' || keyword FROM filter_rule"));
        assertEquals("1|2|0", TestSupport.query("SELECT rule_id || '|' || project_id || '|' || is_assign FROM user_project_tag"));
    }

    @Test
    void assignMarksTheTagThenTheKeywordMatchesByPathAndByTitle(@TempDir Path dir) throws Exception {
        TestSupport.useDatabase(dir, PROJECTS, rule(PATH, "report.txt - Editor", "report", 0));
        // The fifth and sixth arguments turn on matching by path and by title, as the asserts
        // below show. The rule's tag is unassigned, so nothing matches yet.
        assertTrue(FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "report.txt - Editor", PATH, 0, true, true).isEmpty());

        ApplicationTitleInformation row = row("report.txt - Editor", PATH);
        // A rule now exists, so the same image opens the assign dialog, whose chooser starts on
        // the rule's only tag.
        TestSupport.click(row, "assignment_blue1.png");
        AdminTaskAssignment dialog = TestSupport.waitForWindow(AdminTaskAssignment.class);
        TestSupport.click(dialog, "ok_11.png");
        TestSupport.waitUntil("the assign dialog closes", () -> !dialog.isShowing());
        assertEquals("1", TestSupport.query("SELECT is_assign FROM user_project_tag"));

        // "report" is in the path but not in the title "Notes", so only path matching finds it.
        assertEquals(1, FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "Notes", "/home/report/a.txt", 0, true, false).size());
        assertTrue(FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "Notes", "/home/report/a.txt", 0, false, true).isEmpty());
        // Here "report" is only in the title, so only title matching finds it.
        assertEquals(1, FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "report - Editor", "/home/a.txt", 0, false, true).size());
        assertTrue(FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "report - Editor", "/home/a.txt", 0, true, false).isEmpty());
        // The rule's is_browser is 0, so a call with 1 finds nothing even with both kinds of
        // matching on.
        assertTrue(FilterRuleDTO.getTaskAssignmentAccordingKeyword("Editor", "report - Editor", "/home/report", 1, true, true).isEmpty(),
                "a browser title does not match an application's rule");
    }
}
