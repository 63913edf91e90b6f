/*
 * Checks that UnassignFileDetails splits a long file path over two labels and shows the consume
 * time of 3725 seconds as 01:02.
 */
package valrolio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UnassignFileDetailsTest {

    @Test
    void pathOverSeventyCharactersSplitsOverTwoLabels() throws Exception {
        String path = "/home/me/projects/backend/documents/reports/2026/quarterly-report-final.txt";
        UnassignFileDetails dialog = TestSupport.onEdt(() -> new UnassignFileDetails(null, true,
                "quarterly-report-final.txt", path, "Editor", "3725", "2026-12-14 09:00:00", "2026-12-14 10:02:05"));
        String texts = TestSupport.labelTexts(dialog);
        // The path is 75 characters. The first 35 fill one label; characters 35 to 70 and the last
        // 5 are joined by a space in an HTML label.
        assertTrue(texts.contains("\n" + path.substring(0, 35) + "\n"), texts);
        assertTrue(texts.contains("<html>" + path.substring(35, 70) + " " + path.substring(70) + "</html>"), texts);
        assertTrue(texts.contains("\n01:02\n"), texts);
        dialog.dispose();
    }
}
