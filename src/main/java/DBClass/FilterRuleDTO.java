/*
 * Finds the projects a tracked title goes to through assigned filter-rule tags, by testing each
 * rule's keyword against the title or the path with SQLite's instr.
 */
package DBClass;

import java.util.ArrayList;

import valrolio.Models.UserProjectTagData;

/**
 * Matches tracked titles against the keywords of the filter rules.
 */
public class FilterRuleDTO {

    /**
     * The assigned tags of the rules for this application name and isBrowser whose keyword occurs
     * in applicationPath (when matchPath) or in titleName (when matchTitle).
     */
    public static ArrayList<UserProjectTagData> getTaskAssignmentAccordingKeyword(String applicationName, String titleName, String applicationPath, int isBrowser, boolean matchPath, boolean matchTitle) {
        // The values follow the placeholders in order, and a false flag switches off its instr
        // test. instr returns the 1-based position or 0, so the keyword "report" in "Q1 report"
        // gives 4 and matches.
        return TimenTaskDBClass.getTagData("SELECT t.tag_id, t.project_id, p.project_name FROM filter_rule r"
                + " JOIN user_project_tag t ON t.rule_id = r.rule_id"
                + " JOIN project p ON p.project_id = t.project_id"
                + " WHERE t.is_assign = 1 AND r.application_name = ? AND r.is_browser = ?"
                + " AND ((? AND instr(?, r.keyword) > 0) OR (? AND instr(?, r.keyword) > 0))"
                + " ORDER BY t.tag_id",
                applicationName, isBrowser, matchPath, applicationPath, matchTitle, titleName);
    }
}
