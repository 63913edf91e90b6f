/*
 * Reads and converts the idle periods of one date, taking a short-lived connection from
 * TimenTaskDBClass.getConnection for each call. The total and the list both keep only rows whose
 * project_id is NULL. assignIdleTimeToProject fills project_id, so the periods it converts drop
 * out of both reads afterwards. Each method logs a SQLException and falls back to 0, an empty list
 * or no change.
 */
package DBClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import valrolio.Models.IdealData;

/**
 * The idle periods of the idle_time table. A period counts as idle until it is converted, that is
 * until it has a project_id. Dates are in the "MM/dd/yyyy" form.
 */
public class ConvertIdleManagementDAO {

    /**
     * The seconds of a date's idle periods not yet converted; 0 when there are none.
     */
    public static long totalIdleTime(String date) {
        // IFNULL turns the NULL that SUM gives over no rows into 0. With periods of 300 and 450
        // seconds the result is 750.
        try (Connection con = TimenTaskDBClass.getConnection(); PreparedStatement ps = con.prepareStatement(
                "SELECT IFNULL(SUM(total_time), 0) FROM idle_time WHERE idle_date = ? AND project_id IS NULL")) {
            ps.setString(1, date);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getLong(1) : 0;
        } catch (SQLException ex) {
            Logger.getLogger(ConvertIdleManagementDAO.class.getName()).log(Level.SEVERE, null, ex);
            // A database error gives the same 0 as a date with no idle time.
            return 0;
        }
    }

    /**
     * A date's idle periods not yet converted, in order of start time.
     */
    public static ArrayList<IdealData> getCompleteIdleData(String date) {
        ArrayList<IdealData> list = new ArrayList<>();
        try (Connection con = TimenTaskDBClass.getConnection(); PreparedStatement ps = con.prepareStatement(
                "SELECT idle_id, application_name, start_time, end_time, total_time FROM idle_time"
                + " WHERE idle_date = ? AND project_id IS NULL ORDER BY start_time")) {
            ps.setString(1, date);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Columns map in select order to id, application name, start, end and total, and
                // total_time is read as text.
                list.add(new IdealData(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)));
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConvertIdleManagementDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return list;
    }

    /**
     * Converts the given periods into time on the project.
     */
    public static void assignIdleTimeToProject(ArrayList<IdealData> idleData, int projectId) {
        try (Connection con = TimenTaskDBClass.getConnection();
                PreparedStatement ps = con.prepareStatement("UPDATE idle_time SET project_id = ? WHERE idle_id = ?")) {
            // With auto-commit off the updates form one transaction, committed together below; an
            // empty list commits nothing.
            con.setAutoCommit(false);
            for (IdealData data : idleData) {
                // The same projectId is bound on every pass; only the idle_id changes.
                ps.setInt(1, projectId);
                ps.setInt(2, data.getIdealId());
                ps.executeUpdate();
            }
            con.commit();
        } catch (SQLException ex) {
            Logger.getLogger(ConvertIdleManagementDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
