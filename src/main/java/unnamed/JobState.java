/*
 * States shared by Job and JobTask, from CREATED through EXECUTING to one of three end states.
 */
package unnamed;

public enum JobState {
    CREATED,
    EXECUTING,
    ERROR,
    CANCELLED,
    FINISHED,
}
