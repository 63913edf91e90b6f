package timentask.GlobalData;

/**
 * Constant values shared by the screens.
 */
public class CostantData {

    /** The word the messages use for what time is assigned to. */
    public static final String termName = "project";

    /** Classpath path of the application icon shown on the dialogs. */
    public static final String applicationIcon = "/timentask/images/application_icon.png";
}
