/*
 * Holds one idle period read by ConvertIdleManagementDAO. Every field but the selection flag is
 * fixed at construction, and the DAO updates the period by its id when converting it.
 */
package valrolio.Models;

/**
 * One idle period of the idle_time table. Times are UTC "yyyy-MM-dd HH:mm:ss" strings and the
 * total is in seconds. isSelected is 1 while the period's row is ticked, else 0.
 */
public class IdealData {

    /**
     * This is the row's idle_id, which assignIdleTimeToProject matches on.
     */
    private final int idealId;
    private final String applicationName, startTime, endTime, totalTime;
    /**
     * The flag starts at 0, so a new period is unticked.
     */
    private int isSelected = 0;

    public IdealData(int idealId, String applicationName, String startTime, String endTime, String totalTime) {
        this.idealId = idealId;
        this.applicationName = applicationName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
    }

    public int getIdealId() {
        return idealId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
