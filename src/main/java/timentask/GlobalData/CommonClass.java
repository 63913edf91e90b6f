/*
 * Stateless converters between the forms the database stores and the text the screens show. They
 * turn ISO dates into "MM/dd/yyyy", seconds into "HH:MM" and UTC timestamps into local clock time,
 * and also provide an html escape and a date-picker limit.
 */
package timentask.GlobalData;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;

/**
 * Date, time, duration and label text helpers shared by the screens.
 */
public class CommonClass {

    /**
     * Converts a date in LocalDate.toString form, for example "2024-03-05", to the form the
     * database stores dates in, "03/05/2024".
     */
    public static String changeStandardDateFormat(String date) {
        // Input other than ISO "yyyy-MM-dd" throws DateTimeParseException.
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /**
     * Converts a duration in seconds to "HH:MM". For example "3725" gives "01:02"; the leftover
     * seconds are dropped.
     */
    public static String convertTime(String seconds) {
        long totalSeconds = Long.parseLong(seconds.trim());
        // Hours are not wrapped at 24, so 90000 gives "25:00". Text that is not a whole number
        // throws NumberFormatException.
        return String.format("%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60);
    }

    /**
     * Converts a time stored in UTC as "yyyy-MM-dd HH:mm:ss" to the machine's time zone, shown as
     * "hh:mm:ss AM/PM". The date is left out, so the time fits the narrow columns of the idle rows.
     */
    public static String changeUTCTimeToLocalFormat(String utcTime) {
        // atOffset marks the parsed value as UTC and atZoneSameInstant moves it to the local zone.
        // In a zone 5:30 ahead, a stored time of 14:30:00 shows "08:00:00 PM", and Locale.ENGLISH
        // keeps the AM/PM markers in English.
        return LocalDateTime.parse(utcTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH));
    }

    /**
     * Escapes "&" and "<" so a text such as a window title shows as written inside an "<html>"
     * label.
     */
    public static String escapeHtml(String text) {
        // "&" is replaced first; if it ran after "<", the "&" of "&lt;" would become "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    /**
     * Disables the day cells after today, since no time is tracked in the future. Must run on the
     * JavaFX application thread.
     */
    public static void setDatePickerCellRendering(DatePicker datePicker) {
        datePicker.setDayCellFactory(picker -> new DateCell() {
            @Override
            public void updateItem(LocalDate item, boolean empty) {
                super.updateItem(item, empty);
                // Empty cells carry a null item, so the empty test must come first. Today's date
                // is read again on every update.
                setDisable(empty || item.isAfter(LocalDate.now()));
            }
        });
    }
}
