/*
 * Writes exceptions to a java.util.logging logger: at SEVERE with the priority as a prefix when
 * one is given, otherwise at WARNING.
 */
package org.dalbevo.issuetracker;

import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Reports the issues of the program to its log
 */
public class IssueTracker implements IssueTrackerConstants
{
    private static final Logger LOG = Logger.getLogger(IssueTracker.class.getName());

    public static void reportIssue(MyPriority priority, Exception ex)
    {
        // If the exception has no message, this logs "Major: null".
        LOG.log(Level.SEVERE, priority + ": " + ex.getMessage(), ex);
    }

    public static void reportIssue(Exception ex)
    {
        LOG.log(Level.WARNING, ex.getMessage(), ex);
    }
}
