/*
 * Resolves the application's per-user base directory, reads and writes user list XML files beneath
 * it, and exposes lookup tables loaded elsewhere. The constructor fixes the base directory, and
 * every path method and list read or write appends a subfolder to that base at call time. List
 * files are read and written with JAXB against XmlMyList; failures are reported to IssueTracker,
 * and reads then return null. The tag and browser getters delegate to DatabaseLocalManager's
 * static state, which stays empty or null until its read methods have run.
 */
package org.dalbevo.databaselocal;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.dalbevo.issuetracker.IssueTracker;
import org.dalbevo.issuetracker.IssueTrackerConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatabaseLocal implements DatabaseLocalConstants
{
    /**
     * Base for every derived path; this default is kept only when the netbeans.user system
     * property is absent, and otherwise the constructor replaces it.
     */
    String MY_USER_DIR = "C:" + File.separator + "Users" + File.separator + "jdoe" + File.separator + "AppData" + File.separator + "Roaming" + File.separator + ".dalbevo" + File.separator + "dev";

    public DatabaseLocal()
    {
        // Read once per instance; trimming it keeps stray whitespace in the property out of every
        // path built from the base.
        String userDir = System.getProperty("netbeans.user");

        if (userDir == null) {
            System.out.println("User directory is null.");
        } else {
            MY_USER_DIR = userDir.trim();
        }
    }

    public String getUserDirectory()
    {
        return MY_USER_DIR;
    }
    
    public Path getUserDataDirectory()
    {
        // This is the same user subfolder that readMyListFromXML and writeMyListToXML resolve
        // their file names against.
        return Paths.get(MY_USER_DIR + File.separator + "user");
    }
    
    public String getConfigDirectory()
    {
        return MY_USER_DIR + File.separator + "config" ;
    }

    public String getBackupDirectory()
    {
        return MY_USER_DIR + File.separator + "backup";
    }
    
    public String getSerializeDirectory()
    {
        return MY_USER_DIR + File.separator + "serialize";
    }
    
    /*
     * Read a user defined list from its XML file in the user data directory
     */
    public XmlMyList readMyListFromXML(String FileName)
    {
        // FileName is a bare name resolved inside the user subfolder; if JAXB cannot unmarshal the
        // file, a Major issue is reported and null is returned.
        XmlMyList xmlList = null;
        
        try {
            File file = new File(MY_USER_DIR + File.separator + "user" + File.separator + FileName);
            JAXBContext jaxbContext = JAXBContext.newInstance(XmlMyList.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            xmlList = (XmlMyList) jaxbUnmarshaller.unmarshal(file);

        } catch (JAXBException | IllegalArgumentException ex) {
            IssueTracker.reportIssue(IssueTrackerConstants.MyPriority.Major, ex);
        }
        return xmlList;
    }    
    
    /**
     * Being static, it synchronizes on the DatabaseLocal class rather than on an instance, so it
     * does not share a lock with writeMyListToXML; it returns null after reporting the issue when
     * the stream is not a valid list document.
     */
    public static synchronized XmlMyList readMyListFromStream(InputStream stream)
    {
        XmlMyList xmlList = null;
        
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(XmlMyList.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            // Parse without DTDs or external entities
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The unmarshaller reads through this reader rather than the raw stream, so the
            // factory settings above govern the parse.
            XMLStreamReader reader = inputFactory.createXMLStreamReader(stream);
            xmlList = (XmlMyList) jaxbUnmarshaller.unmarshal(reader);

        } catch (JAXBException ex) {
            IssueTracker.reportIssue(ex);
        } catch (XMLStreamException ex) {
            IssueTracker.reportIssue(ex);
        }
        return xmlList;
    }    
    
    /*
     * Write a user defined list to its XML file in the user data directory
     */
    public synchronized void writeMyListToXML(XmlMyList list)
    {
        try {
            // The target name comes from the list itself, so FileName must be set before writing;
            // an existing file of that name is overwritten.
            File file = new File(MY_USER_DIR + File.separator + "user" + File.separator + list.FileName);
            JAXBContext jaxbContext = JAXBContext.newInstance(XmlMyList.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            // Indented output keeps the saved file readable and editable by hand.
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.marshal(list, file);

        } catch (JAXBException ex) {
            IssueTracker.reportIssue(IssueTrackerConstants.MyPriority.Major, ex);
        }
    }
    
    /**
     * Returns DatabaseLocalManager's shared map itself, not a copy, and it is empty until
     * readDatabaseNamesLookupFromXML has run.
     */
    public synchronized Map<String, DatabaseTag> getDatabaseTagNames() 
    {
        return DatabaseLocalManager.getDatabaseTagNames();
    }
    
    public synchronized Map<String, FxTag> getDatabaseFxTagNames() 
    {
        return DatabaseLocalManager.getDatabaseFxTagNames();
    }
    
    /**
     * Null until DatabaseLocalManager.readInstantBrowserFromXML has assigned it.
     */
    public synchronized XmlInstantBrowser getInstantBrowserTags() 
    {
        return DatabaseLocalManager.getInstantBrowserTags();
    }
    
    /**
     * Returns the text of the first child node of the first sTag element under eElement, e.g. "12"
     * for <price>12</price>, or an empty string when that element has no children, as in <price/>.
     */
    private static String getTagValue(String sTag, Element eElement)
    {
        String s = "";
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        if (nValue == null)
            return s;
        return nValue.getNodeValue();
    }

    public boolean isFirstSystemStart() 
    {
        // A first start is inferred only from the absence of Alerts.ser in the serialize
        // directory; Files.notExists returns false when existence cannot be determined, so such a
        // case does not count as a first start.
        Path path = Paths.get(getSerializeDirectory() + File.separator + "Alerts.ser");
        return Files.notExists(path);
    }
}
