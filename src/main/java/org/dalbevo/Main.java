/*
 * Starts the program once its user data is ready. It sets a default user directory when none is
 * given, runs the local database's start-up step, and seeds journal.xml from the bundled copy on
 * the first run. Each command-line argument becomes a MarketSymbol, and the symbols' display names
 * fill a combo box. The frame and the Journal window are built on the Swing event thread. Choosing
 * a symbol, or starting with at least one, swaps the single published EventNewStockSelected in the
 * central lookup, which is how the Journal learns of the choice.
 */
package org.dalbevo;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.dalbevo.centrallookup.CentralLookup;
import org.dalbevo.centrallookup.EventNewStockSelected;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseLocal;
import org.dalbevo.databaselocal.DatabaseLocalOnStart;
import org.dalbevo.journal.JournalTopComponent;

/**
 * Starts the program: the Journal window with the symbols named on the command line,
 * each as TICKER:EXCHANGE:Company name:Type.
 */
public class Main
{
    /**
     * Holds the one selection event this class has published, so select can withdraw it before
     * adding the next.
     */
    private static EventNewStockSelected selected = null;

    public static void main(String[] args) throws Exception
    {
        // Set only when absent, so a value given with -D or by a test wins; the default is
        // ~/.dalbevo/dev.
        if (System.getProperty("netbeans.user") == null) {
            System.setProperty("netbeans.user", Paths.get(System.getProperty("user.home"), ".dalbevo", "dev").toString());
        }
        // Runs before anything reads the database; the tests show that this step loads the shipped
        // lookup files.
        new DatabaseLocalOnStart().run();

        DatabaseLocal dbLocal = new DatabaseLocal();
        // createDirectories succeeds when the directories already exist and returns the same path,
        // so the journal path can be resolved on every start.
        Path journal = Files.createDirectories(dbLocal.getUserDataDirectory()).resolve("journal.xml");
        if (Files.notExists(journal)) {
            // Only when no journal exists: the bundled journal is read from the classpath and
            // written into the user directory, so an existing journal is never overwritten.
            dbLocal.writeMyListToXML(DatabaseLocal.readMyListFromStream(Main.class.getResourceAsStream("/org/dalbevo/journal/journal.xml")));
        }

        MarketSymbol[] symbols = new MarketSymbol[args.length];
        String[] names = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // With limit 4, "AAPL:NASDAQ:Apple Inc.:Stock" gives four parts and any further colons
            // stay in the type; fewer than four parts throws ArrayIndexOutOfBoundsException and
            // start-up stops.
            String[] parts = args[i].split(":", 4);
            symbols[i] = new MarketSymbol(parts[0], parts[1], parts[2], parts[3]);
            names[i] = symbols[i].getStockDisplayName();
        }

        SwingUtilities.invokeLater(() -> {
            JComboBox<String> symbolBox = new JComboBox<>(names);
            // The box's index matches the arrays' index because names was filled in the same order
            // as symbols.
            symbolBox.addActionListener(e -> select(symbols[symbolBox.getSelectedIndex()]));
            JournalTopComponent journalWindow = new JournalTopComponent();

            JFrame frame = new JFrame("dalbevo");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(symbolBox, BorderLayout.NORTH);
            frame.add(journalWindow, BorderLayout.CENTER);
            frame.pack();
            // the window manager opens the Journal in the frame around it and shows the frame
            journalWindow.open();
            // The box already shows the first name, but its listener was added after construction
            // and never fired, so the first symbol is published here; with no arguments nothing is
            // published.
            if (symbols.length > 0) {
                select(symbols[0]);
            }
        });
    }

    /*
     * Publish the chosen symbol, as the program's stock lists do
     */
    private static void select(MarketSymbol symbol)
    {
        // Removing first means lookup listeners see the old event go and the new one arrive, never
        // two at once.
        if (selected != null) {
            CentralLookup.getDefault().remove(selected);
        }
        selected = new EventNewStockSelected(symbol);
        CentralLookup.getDefault().add(selected);
    }
}
