/*
 * Runs the three DatabaseLocalManager loaders in sequence, so the shared tag maps and browser set
 * are filled before callers read them.
 */
package org.dalbevo.databaselocal;

public class DatabaseLocalOnStart implements Runnable
{
    @Override
    public void run()
    {
        DatabaseLocalManager manager = new DatabaseLocalManager();
        manager.readDatabaseNamesLookupFromXML();
        manager.readDatabaseFxNamesLookupFromXML();
        manager.readInstantBrowserFromXML();
    }
}
