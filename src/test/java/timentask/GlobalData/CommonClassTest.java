/*
 * Checks CommonClass's date and duration formatting, and that its date picker lets today be chosen
 * but not tomorrow. The time-zone case swaps the JVM default zone and restores it in finally, so
 * later tests keep their zone.
 */
package timentask.GlobalData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;

import org.junit.jupiter.api.Test;

class CommonClassTest {

    @Test
    void conversionsAndDateRule() throws Exception {
        assertEquals("03/05/2024", CommonClass.changeStandardDateFormat("2024-03-05"));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; the seconds are dropped.
        assertEquals("01:02", CommonClass.convertTime("3725"));
        // 93600 seconds is 26 hours, kept as 26 rather than wrapped past midnight.
        assertEquals("26:00", CommonClass.convertTime("93600"));

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Kolkata is UTC+5:30, so 10:00 UTC is 15:30 local, printed on a 12-hour clock.
            assertEquals("03:30:00 PM", CommonClass.changeUTCTimeToLocalFormat("2024-03-05 10:00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }

        new JFXPanel(); // starts the JavaFX toolkit
        CompletableFuture<boolean[]> disabled = new CompletableFuture<>();
        // JavaFX controls are made and updated on the JavaFX thread. The future hands the two
        // flags back to the test thread, whose get waits for them.
        Platform.runLater(() -> {
            DatePicker picker = new DatePicker();
            CommonClass.setDatePickerCellRendering(picker);
            DateCell cell = picker.getDayCellFactory().call(picker);
            boolean[] result = new boolean[2];
            cell.updateItem(LocalDate.now(), false);
            result[0] = cell.isDisabled();
            cell.updateItem(LocalDate.now().plusDays(1), false);
            result[1] = cell.isDisabled();
            disabled.complete(result);
        });
        boolean[] result = disabled.get();
        assertFalse(result[0], "today can be picked");
        assertTrue(result[1], "tomorrow cannot be picked");
    }
}
