/*
 * Priority levels for reportIssue; Major is the only one.
 */
package org.dalbevo.issuetracker;

public interface IssueTrackerConstants
{
    static public enum MyPriority
    {
        Major
    }
}
