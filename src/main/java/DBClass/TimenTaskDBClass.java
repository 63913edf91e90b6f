/*
 * Holds every database access the screens make. getConnection opens a fresh SQLite connection on
 * each call and runs the bundled schema script on it, and each method closes its connection when
 * done. Queries that return tag id, project id and project name share getTagData, which binds
 * values in order and maps the rows to UserProjectTagData. insertFilterRule writes a filter rule
 * with one unassigned tag, and checkIsTag and getUserProjectTagData find it again by its four
 * keys. FilterRuleDTO's keyword match uses the tag only after assignUserProjectTag sets is_assign.
 * Errors are logged and turned into empty or false results.
 */
package DBClass;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import valrolio.Models.UserProjectTagData;

/**
 * The local SQLite database: the connection, and the look-ups and changes of projects, filter
 * rules, their tags and the tracked titles.
 */
public class TimenTaskDBClass {

    /**
     * Opens the database file named by the system property "timentask.db", by default
     * timentask.db in the user's home folder. The tables of DBClass/timentask.sql are created when
     * they do not exist yet.
     */
    public static Connection getConnection() throws SQLException {
        // Setting the property points every caller at another file.
        String path = System.getProperty("timentask.db",
                System.getProperty("user.home") + File.separator + "timentask.db");
        Connection con = DriverManager.getConnection("jdbc:sqlite:" + path);
        // The script is found next to this class on the classpath and runs on every connection, so
        // each caller gets a database that holds its tables.
        try (InputStream in = TimenTaskDBClass.class.getResourceAsStream("timentask.sql");
                Statement st = con.createStatement()) {
            st.executeUpdate(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | SQLException ex) {
            // The connection is closed before rethrowing, since the caller never receives it and
            // could not close it.
            con.close();
            throw new SQLException("Cannot create the tables of " + path, ex);
        }
        return con;
    }

    /**
     * Runs a query whose columns are tag id, project id and project name, with the values bound
     * in order. Errors are logged and give an empty list.
     */
    static ArrayList<UserProjectTagData> getTagData(String sql, Object... values) {
        ArrayList<UserProjectTagData> list = new ArrayList<>();
        try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from 1, so values[0] binds the first placeholder.
                // setObject lets ints, strings and booleans share the one loop.
                ps.setObject(i + 1, values[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Every query passed in must select exactly these three columns in this order.
                list.add(new UserProjectTagData(rs.getInt(1), rs.getInt(2), rs.getString(3)));
            }
        } catch (SQLException ex) {
            Logger.getLogger(TimenTaskDBClass.class.getName()).log(Level.SEVERE, null, ex);
        }
        return list;
    }

    /**
     * All projects, by name, for the project choosers. The tag id of each is 0.
     */
    public static ArrayList<UserProjectTagData> getProjectList() {
        // The constant 0 fills the tag-id column so the project list can reuse getTagData.
        return getTagData("SELECT 0, project_id, project_name FROM project ORDER BY project_name");
    }

    /**
     * True when a filter rule with exactly these four keys exists.
     */
    public static boolean checkIsTag(String applicationPath, String titleName, String applicationName, int isBrowser) {
        try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(
                "SELECT 1 FROM filter_rule WHERE application_path = ? AND title_name = ?"
                + " AND application_name = ? AND is_browser = ?")) {
            ps.setString(1, applicationPath);
            ps.setString(2, titleName);
            ps.setString(3, applicationName);
            ps.setInt(4, isBrowser);
            // Only whether a first row exists matters; a database error gives false, the same as
            // no rule.
            return ps.executeQuery().next();
        } catch (SQLException ex) {
            Logger.getLogger(TimenTaskDBClass.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * The tags, assigned or not, of the filter rule with these four keys.
     */
    public static ArrayList<UserProjectTagData> getUserProjectTagData(String applicationPath, String titleName, String applicationName, int isBrowser) {
        // Unlike the keyword match in FilterRuleDTO, this ignores is_assign and matches all four
        // keys exactly, so it returns the tags of one stored rule.
        return getTagData("SELECT t.tag_id, t.project_id, p.project_name FROM filter_rule r"
                + " JOIN user_project_tag t ON t.rule_id = r.rule_id"
                + " JOIN project p ON p.project_id = t.project_id"
                + " WHERE r.application_path = ? AND r.title_name = ? AND r.application_name = ?"
                + " AND r.is_browser = ? ORDER BY t.tag_id",
                applicationPath, titleName, applicationName, isBrowser);
    }

    /**
     * Stores a filter rule and one tag, not yet assigned, for the project.
     */
    public static void insertFilterRule(String applicationName, String applicationPath, String titleName, int isBrowser, String keyword, int userId, int projectId) {
        try (Connection con = getConnection();
                PreparedStatement rule = con.prepareStatement("INSERT INTO filter_rule (application_name,"
                + " application_path, title_name, is_browser, keyword, user_id) VALUES (?, ?, ?, ?, ?, ?)");
                PreparedStatement tag = con.prepareStatement("INSERT INTO user_project_tag (rule_id,"
                + " project_id, is_assign) VALUES (last_insert_rowid(), ?, 0)")) {
            // With auto-commit off, both inserts are committed together below.
            con.setAutoCommit(false);
            rule.setString(1, applicationName);
            rule.setString(2, applicationPath);
            rule.setString(3, titleName);
            rule.setInt(4, isBrowser);
            rule.setString(5, keyword);
            rule.setInt(6, userId);
            rule.executeUpdate();
            // last_insert_rowid() in the tag insert reads the rowid that the rule insert just made
            // on this same connection. The tag must therefore be inserted right after the rule and
            // on this connection.
            tag.setInt(1, projectId);
            tag.executeUpdate();
            con.commit();
        } catch (SQLException ex) {
            Logger.getLogger(TimenTaskDBClass.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Marks a tag assigned, so its rule's keyword now assigns matching titles to its project.
     */
    public static void assignUserProjectTag(int tagId) {
        try (Connection con = getConnection();
                PreparedStatement ps = con.prepareStatement("UPDATE user_project_tag SET is_assign = 1 WHERE tag_id = ?")) {
            // An unknown tag id changes no row and raises no error.
            ps.setInt(1, tagId);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(TimenTaskDBClass.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The tracked titles of a date in "MM/dd/yyyy" form, in order of start time. Each row holds
     * title_name, consume_time, idle_time, url, file_url, user_id, start_time, end_time,
     * title_date and application_name, in that order.
     */
    public static ArrayList<String[]> getApplicationTitleData(String date) {
        ArrayList<String[]> list = new ArrayList<>();
        try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(
                "SELECT title_name, consume_time, idle_time, url, file_url, user_id, start_time,"
                + " end_time, title_date, application_name FROM application_title"
                + " WHERE title_date = ? ORDER BY start_time")) {
            // The date is compared as text, so it must match the stored "MM/dd/yyyy" form exactly.
            ps.setString(1, date);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // There are ten slots, one per selected column, and Main reads them by these
                // positions.
                String[] row = new String[10];
                for (int i = 0; i < row.length; i++) {
                    // Column indexes are 1-based, hence i + 1. Every column is read as text, even
                    // a number such as consume_time.
                    row[i] = rs.getString(i + 1);
                }
                list.add(row);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TimenTaskDBClass.class.getName()).log(Level.SEVERE, null, ex);
        }
        return list;
    }
}
