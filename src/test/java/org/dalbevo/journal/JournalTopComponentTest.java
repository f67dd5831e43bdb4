/*
 * Drives the journal window the way Main does. The window is opened once over a temporary user
 * directory seeded with the shipped journal.xml. Symbols are then chosen by swapping an
 * EventNewStockSelected in the central lookup. The tests check the saved journal file, the visible
 * labels and the two text panes, and they count update events fired through the central lookup.
 * The window, the panes and the counter are static and shared by every test, and each test uses
 * tickers of its own.
 */
package org.dalbevo.journal;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;

import org.dalbevo.centrallookup.CentralLookup;
import org.dalbevo.centrallookup.EventNewStockSelected;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseLocal;
import org.dalbevo.databaselocal.XmlMyList;
import org.dalbevo.databaselocal.XmlMyListItem;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The journal window as the program joins it: opened, then told of the chosen symbols through the central lookup.
 */
public class JournalTopComponentTest {
    /**
     * One folder for the whole class, matching the single window opened in the BeforeClass method.
     */
    @ClassRule
    public static TemporaryFolder userFolder = new TemporaryFolder();
    private static JournalTopComponent journalWindow;
    private static JournalTextPane comment;
    private static JournalTextPane todo;
    private static EventNewStockSelected selected;
    private static int updates;

    @BeforeClass
    public static void openJournal() throws Exception {
        File user = userFolder.newFolder("user");
        // Copied before netbeans.user is set and the window is built, so the window reads the
        // shipped journal when it opens.
        Files.copy(JournalTopComponent.class.getResourceAsStream("journal.xml"), user.toPath().resolve("journal.xml"));
        System.setProperty("netbeans.user", userFolder.getRoot().getPath());
        journalWindow = new JournalTopComponent();
        // componentOpened is called directly, where Main calls open() inside a frame.
        journalWindow.componentOpened();
        List<JournalTextPane> panes = find(journalWindow, JournalTextPane.class);
        comment = panes.get(0);
        todo = panes.get(1);
        // Counts every EVENT_UPDATE_USER_DATA_IN_DB fired through the central lookup; the count
        // only grows, so tests compare it before and after an action.
        CentralLookup.getDefault().generalAddPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("EVENT_UPDATE_USER_DATA_IN_DB")) {
                updates++;
            }
        });
    }

    @Test
    public void commentAndTodoAreKeptPerStock() {
        select(new MarketSymbol("AAPL", "NASDAQ", "Apple Inc.", "Stock"));
        comment.setText("Strong sales");
        todo.setText("Check earnings");
        int before = updates;
        select(new MarketSymbol("^GSPC", "INDEX", "S&P 500", "Index"));

        XmlMyListItem saved = entry("AAPL");
        assertEquals("Strong sales", saved.Comments);
        assertEquals("Check earnings", saved.Todo);
        assertEquals("Apple Inc.", saved.CompanyName);
        assertTrue(updates > before);
        assertEquals(Set.of("Information", "S&P 500 (^GSPC:INDEX)"), visibleLabels());
        assertFalse(todo.isVisible());
        assertEquals("", comment.getText());

        select(new MarketSymbol("AAPL", "NASDAQ", "Apple Inc.", "Stock"));
        assertEquals(Set.of("Comment", "Todo", "Apple Inc. (AAPL:NASDAQ)"), visibleLabels());
        assertTrue(todo.isVisible());
        assertEquals("Strong sales", comment.getText());
        assertEquals("Check earnings", todo.getText());
    }

    @Test
    public void typedTextIsWrittenWhenTheFocusLeaves() {
        select(new MarketSymbol("MSFT", "NASDAQ", "Microsoft", "Stock"));
        todo.setText("Read the annual report");
        // Each focus listener gets a FOCUS_LOST event directly, so the save on losing focus runs
        // without moving real focus.
        for (FocusListener listener : todo.getFocusListeners()) {
            listener.focusLost(new FocusEvent(todo, FocusEvent.FOCUS_LOST));
        }

        assertEquals("Read the annual report", entry("MSFT").Todo);
    }

    @Test
    public void choosingOnWithNothingTypedAddsNoEntry() {
        // IBM is chosen and left with nothing typed, so the journal file gains no entry for it.
        select(new MarketSymbol("IBM", "NYSE"));
        select(new MarketSymbol("ORCL", "NYSE"));

        assertNull(entry("IBM"));
    }

    @Test
    public void reloadShowsWhatWasWrittenBehindTheWindowsBack() {
        select(new MarketSymbol("SAP", "XETRA", "SAP SE", "Stock"));
        // A second DatabaseLocal writes a SAP entry into the same file while the window still
        // shows SAP; firing EVENT_RELOAD_USER_DATA makes the window reread it.
        DatabaseLocal dbLocal = new DatabaseLocal();
        XmlMyList journal = dbLocal.readMyListFromXML("journal.xml");
        XmlMyListItem item = new XmlMyListItem();
        item.Ticker = "SAP";
        item.Exchange = "XETRA";
        item.Comments = "Written elsewhere";
        journal.Item.add(item);
        dbLocal.writeMyListToXML(journal);

        CentralLookup.getDefault().generalFirePropertyChange("EVENT_RELOAD_USER_DATA");
        assertEquals("Written elsewhere", comment.getText());
    }

    private static void select(MarketSymbol symbol) {
        // Same steps as Main.select: withdraw the old event, then add the new one, so the window
        // sees one current choice.
        if (selected != null) {
            CentralLookup.getDefault().remove(selected);
        }
        selected = new EventNewStockSelected(symbol);
        CentralLookup.getDefault().add(selected);
    }

    private static XmlMyListItem entry(String ticker) {
        // Reads the file fresh each time and returns the first item whose ticker matches, ignoring
        // the exchange, or null when there is none.
        for (XmlMyListItem item : new DatabaseLocal().readMyListFromXML("journal.xml").Item) {
            if (item.Ticker.equals(ticker)) {
                return item;
            }
        }
        return null;
    }

    private static Set<String> visibleLabels() {
        // A TreeSet lets the comparison with Set.of ignore order, and duplicate label texts
        // collapse into one.
        Set<String> texts = new TreeSet<>();
        for (JLabel label : find(journalWindow, JLabel.class)) {
            if (label.isVisible()) {
                texts.add(label.getText());
            }
        }
        return texts;
    }

    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // Every Swing component is a Container, so the search reaches all descendants; a
            // matching container is added before its children.
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
