/*
 * Loads three bundled XML configuration resources into static state shared by every instance: a
 * financial tag map keyed by FinancialName, an FX tag map keyed by FxName, and the instant browser
 * website set. Each read method copies its classpath resource to a temporary file, unmarshals that
 * file with JAXB, and then fills the matching static field. The static getters hand out the stored
 * objects directly, so callers such as DatabaseLocal see nothing until the read methods have run,
 * which DatabaseLocalOnStart does. JAXB failures are reported to IssueTracker, and I/O failures
 * are printed to standard error.
 */
package org.dalbevo.databaselocal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.dalbevo.issuetracker.IssueTracker;
import org.dalbevo.issuetracker.IssueTrackerConstants;

public class DatabaseLocalManager 
{
    /**
     * Filled but never cleared; rereading overwrites entries with the same key and keeps all
     * others.
     */
    private static final Map<String, DatabaseTag> xmlDatabaseTagsMap = new HashMap<>();
    private static final Map<String, FxTag> xmlFxTagsMap = new HashMap<>();
    /**
     * Null until readInstantBrowserFromXML either succeeds or hits a JAXB error.
     */
    private static XmlInstantBrowser xmlWebsites;
    
    public DatabaseLocalManager()
    {
    }

    public void readDatabaseNamesLookupFromXML()
    {
        try {
            InputStream in = getClass().getResourceAsStream("/org/dalbevo/databaselocal/config/databasetagnames.xml");
            // Each call creates a new temporary file, which is removed only when the JVM exits
            // normally.
            File file = File.createTempFile("data", ".xml");
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            // Copies one byte at a time until read returns -1 at end of stream.
            for (int i = in.read(); i != -1; i = in.read())
            {
                out.write(i);
            }
            out.close();
            in.close();
            
            JAXBContext jaxbContext = JAXBContext.newInstance(DatabaseTags.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            DatabaseTags xmlDatabaseTagsList = (DatabaseTags) jaxbUnmarshaller.unmarshal(file);

            Iterator<DatabaseTag> iterRow = xmlDatabaseTagsList.tags.iterator();
            while (iterRow.hasNext()) 
            {
                DatabaseTag xmlFinancialTag = iterRow.next();
                // A later tag with the same fname replaces an earlier one, so the map holds one
                // tag per financial name.
                xmlDatabaseTagsMap.put(xmlFinancialTag.FinancialName, xmlFinancialTag);
            }
        } 
        catch (JAXBException ex) {
            IssueTracker.reportIssue(IssueTrackerConstants.MyPriority.Major, ex);
        }
        catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
    }
    
    public void readDatabaseFxNamesLookupFromXML()
    {
        try {
            InputStream in = getClass().getResourceAsStream("/org/dalbevo/databaselocal/config/databasefxtagnames.xml");
            File file = File.createTempFile("data", ".xml");
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            for (int i = in.read(); i != -1; i = in.read())
            {
                out.write(i);
            }
            out.close();
            in.close();
            
            JAXBContext jaxbContext = JAXBContext.newInstance(FxTags.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            FxTags xmlFxTagsList = (FxTags) jaxbUnmarshaller.unmarshal(file);

            Iterator<FxTag> iterRow = xmlFxTagsList.tags.iterator();
            while (iterRow.hasNext()) 
            {
                FxTag xmlFxTag = iterRow.next();
                // Keyed by the xname element; when names repeat, the last tag read is kept.
                xmlFxTagsMap.put(xmlFxTag.FxName, xmlFxTag);
            }
        } 
        catch (JAXBException ex) {
            IssueTracker.reportIssue(IssueTrackerConstants.MyPriority.Major, ex);
        }
        catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
    }
    
    public void readInstantBrowserFromXML()
    {
        try {
            InputStream in = getClass().getResourceAsStream("/org/dalbevo/databaselocal/config/instantbrowser.xml");
            File file = File.createTempFile("data", ".xml");
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            for (int i = in.read(); i != -1; i = in.read())
            {
                out.write(i);
            }
            out.close();
            in.close();
            
            JAXBContext jaxbContext = JAXBContext.newInstance(XmlInstantBrowser.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            xmlWebsites = (XmlInstantBrowser) jaxbUnmarshaller.unmarshal(file);
        } 
        catch (JAXBException ex) {
            IssueTracker.reportIssue(IssueTrackerConstants.MyPriority.Major, ex);
            // A JAXB failure leaves an empty browser set rather than null, while an IOException
            // leaves the previous value, which is null on a first load.
            xmlWebsites = new XmlInstantBrowser();
        }
        catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
    }
    
    /**
     * Returns the live static map, so changes made through it are seen by every caller.
     */
    public static Map<String, DatabaseTag> getDatabaseTagNames()
    {
        return xmlDatabaseTagsMap;
    }

    public static Map<String, FxTag> getDatabaseFxTagNames()
    {
        return xmlFxTagsMap;
    }
    
    public static XmlInstantBrowser getInstantBrowserTags()
    {
        return xmlWebsites;
    }
}
