/*
 * Tests the local database against a throwaway user directory. Before each test a fresh temporary
 * folder becomes netbeans.user, and only then is a DatabaseLocal built. The tests cover the
 * start-up load of the shipped lookup files and a user list written and read back. They also check
 * that a list read from a stream cannot pull in an external entity, when a start counts as the
 * first system start, and how list-type names are matched.
 */
package org.dalbevo.databaselocal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseLocalTest {
    @Rule
    public TemporaryFolder userFolder = new TemporaryFolder();
    private DatabaseLocal dbLocal;

    @Before
    public void setUp() throws Exception {
        // The journal test puts journal.xml in this "user" subfolder, so it serves as the user
        // data directory beneath the root set next.
        userFolder.newFolder("user");
        // Must be set before DatabaseLocal is constructed; the property is global to the JVM, so
        // it stays changed for later tests in the same run.
        System.setProperty("netbeans.user", userFolder.getRoot().getPath());
        dbLocal = new DatabaseLocal();
    }

    @Test
    public void startUpLoadsTheShippedLookupFiles() {
        new DatabaseLocalOnStart().run();

        DatabaseTag revenue = dbLocal.getDatabaseTagNames().get("Revenue");
        DatabaseTag price = dbLocal.getDatabaseTagNames().get("Price");
        // Revenue carries a table prefix and a multiplier, while Price has neither, so both forms
        // of the database name are checked.
        assertEquals("I.Revenue*1000000", revenue.getDatabaseNameWithMultiplierAndTable(revenue));
        assertEquals("Close", price.getDatabaseNameWithMultiplierAndTable(price));
        assertEquals("EUR_USD", dbLocal.getDatabaseFxTagNames().get("EURUSD").DatabaseFxName);
        XmlInstantBrowser browser = dbLocal.getInstantBrowserTags();
        assertEquals("Yahoo Finance", browser.websites.get(0).Name);
        assertEquals("NASDAQ", browser.Default.exchange.get(0).ExchangeName);
    }

    @Test
    public void userListIsWrittenAndReadBack() {
        XmlMyList list = new XmlMyList();
        list.Name = "Tech";
        list.FileName = "tech.xml";
        list.Type = DatabaseLocalConstants.ListType.WATCHLIST.toString();
        XmlMyListItem item = new XmlMyListItem();
        item.Ticker = "AAPL";
        item.Comments = "buy";
        list.Item.add(item);
        // The list is written under its FileName and read back by that name; the stored Type is
        // the enum's string form, "Watchlist".
        dbLocal.writeMyListToXML(list);

        XmlMyList read = dbLocal.readMyListFromXML("tech.xml");
        assertEquals("Tech", read.Name);
        assertEquals("Watchlist", read.Type);
        assertEquals("AAPL", read.Item.get(0).Ticker);
        assertEquals("buy", read.Item.get(0).Comments);
        // A list file that does not exist reads as null rather than throwing.
        assertNull(dbLocal.readMyListFromXML("missing.xml"));
    }

    @Test
    public void listIsReadFromStreamWithoutExternalEntities() throws Exception {
        XmlMyList list = DatabaseLocal.readMyListFromStream(stream("<list><name>Journal</name><type>Journal</type></list>"));
        assertEquals("Journal", list.Name);

        File secret = userFolder.newFile("secret.txt");
        Files.write(secret.toPath(), "secret".getBytes(StandardCharsets.UTF_8));
        // The DOCTYPE declares an entity read from a local file; reading gives null, so the file's
        // text never reaches the name.
        assertNull(DatabaseLocal.readMyListFromStream(stream("<?xml version=\"1.0\"?><!DOCTYPE list [<!ENTITY x SYSTEM \""
                + secret.toURI() + "\">]><list><name>&x;</name></list>")));
    }

    @Test
    public void firstSystemStartUntilAlertsAreSerialized() throws Exception {
        // With no serialize/Alerts.ser under the root this counts as the first start, and an empty
        // file there is enough to end it.
        assertTrue(dbLocal.isFirstSystemStart());
        userFolder.newFolder("serialize");
        userFolder.newFile("serialize/Alerts.ser");
        assertFalse(dbLocal.isFirstSystemStart());
    }

    @Test
    public void listTypeIgnoresCaseAndUnknownNames() {
        // Case is ignored when matching a name, and a name of no list type gives null rather than
        // throwing.
        assertEquals(DatabaseLocalConstants.ListType.RATING_CATEGORY, DatabaseLocalConstants.ListType.toEnum("ratingcategory"));
        assertNull(DatabaseLocalConstants.ListType.toEnum("Portfolio"));
    }

    private static ByteArrayInputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
