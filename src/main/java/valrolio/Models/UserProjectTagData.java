/*
 * Immutable value pairing a rule tag id and a project id with the project's name. Callers read
 * back only the two ids, and the name leaves the object only through toString, which is what a
 * combo box shows.
 */
package valrolio.Models;

/**
 * One tag of a filter rule with the project it names. The project list of the choosers uses the
 * same model with tag id 0. toString gives the project name, which the choosers show.
 */
public class UserProjectTagData {

    private final int tagId, projectId;
    private final String projectName;

    public UserProjectTagData(int tagId, int projectId, String projectName) {
        this.tagId = tagId;
        this.projectId = projectId;
        this.projectName = projectName;
    }

    public int getTagId() {
        return tagId;
    }

    public int getProjectId() {
        return projectId;
    }

    @Override
    public String toString() {
        return projectName;
    }
}
