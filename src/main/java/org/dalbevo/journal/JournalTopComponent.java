package org.dalbevo.journal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.dalbevo.centrallookup.CentralLookup;
import org.dalbevo.centrallookup.CentralLookupListener;
import org.dalbevo.centrallookup.EventNewStockSelected;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseLocal;
import org.dalbevo.databaselocal.XmlMyList;
import org.dalbevo.databaselocal.XmlMyListItem;
import org.dalbevo.utils.balloontip.MyBalloonTipFactory;

/**
 * Top component "Journal" to see and edit the journal items.
 * Journal entries are stored in a simple xml file.
 * 
 */
@TopComponent.Description(preferredID = "JournalTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class JournalTopComponent extends TopComponent {
    /**
     * In-memory journal whose Item list is scanned by ticker and exchange; a reload event replaces
     * it as a whole.
     */
    private XmlMyList journal = null;
    private DatabaseLocal dbLocal = null;
    /**
     * Symbol whose entry the panes show and whose entry updateJournal writes to. It starts as a
     * placeholder, so until a symbol arrives, edits are keyed to this placeholder ticker and
     * exchange.
     */
    private MarketSymbol crntStock = null;
    private Connection con;

    /**
     * Kept as a field because the selection listener reads allInstances from it and
     * componentOpened calls it again.
     */
    private CentralLookupListener eventNewStockSelected = null;

    public JournalTopComponent() {
        // Must run first, because it creates the labels and panes that the next lines decorate and
        // attach listeners to. The setName and setDisplayName("null") it performs are overridden
        // by the two calls that follow.
        initComponents();
        setName(Bundle.CTL_JournalTopComponent());
        setIcon(new ImageIcon(getClass().getResource("/org/dalbevo/journal/resources/Edit16.png")).getImage());
        MyBalloonTipFactory.setToolTipBottomCenter(Comments, "<html>Add a <b>Comment</b> for <br> this stock here.</html>");
        MyBalloonTipFactory.setToolTipBottomCenter(Todo, "<html>Add a <b>Todo</b> not <br> for this stock here.</html>");

        // dbLocal has to exist before the journal is read through it two lines below.
        dbLocal = new DatabaseLocal();
        crntStock = new MarketSymbol("EMPTY", "EMPTY");
        journal = dbLocal.readMyListFromXML("journal.xml");
        setDisplayName("Journal");

        // Leaving the comment pane saves, so text that is typed and then tabbed or clicked away
        // from is written to the file without any separate save step.
        TextAreaComment.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                updateJournal();
            }
        });
        TextAreaTodo.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                updateJournal();
            }
        });

        //register here for central lookup
        eventNewStockSelected = new CentralLookupListener(new EventNewStockSelectedListener(), EventNewStockSelected.class);
        // General property changes from the central lookup go to ModuleEventListener, which reacts
        // to the reload event name and ignores other names.
        CentralLookup.getDefault().generalAddPropertyChangeListener(new ModuleEventListener());
    }

    /**
     * Display the journal informations for the given symbol on new symbol.
     * @param symbol new  
     */
    private void displayOnNew(MarketSymbol symbol) {
        // A null symbol leaves the panes, the labels and crntStock unchanged.
        if (symbol == null) {
            return;
        }

        // Saves the panes under the previous crntStock before displayOnUpdate replaces both the
        // text and crntStock. In the opposite order, the previous entry would be overwritten with
        // the new symbol's text.
        updateJournal();
        if (symbol.isStock()) {
            Comments.setText("Comment");
            TextAreaTodo.setVisible(true);
            Todo.setVisible(true);
            ScrollPaneTodo.setVisible(true);
        } else {
            Comments.setText("Information");
            TextAreaTodo.setVisible(false);
            Todo.setVisible(false);
            ScrollPaneTodo.setVisible(false);
        }

        displayOnUpdate(symbol);
    }

    /**
     * Display the journal informations for the given symbol.
     * @param symbol
     */
    private void displayOnUpdate(MarketSymbol symbol) {
        if (symbol == null) {
            return;
        }

        // Linear scan with no break, so if two entries share a ticker and exchange, the text of
        // the last one ends up in the panes.
        Iterator<XmlMyListItem> iterator = journal.Item.iterator();
        XmlMyListItem stock;
        boolean found = false;

        while (iterator.hasNext()) {
            stock = iterator.next();
            // An entry matches only when both ticker and exchange are equal, so one ticker on two
            // exchanges keeps two separate entries.
            if ((stock.Ticker.equals(symbol.getSymbolName())) &&
                    (stock.Exchange.equals(symbol.getExchange()))) {
                TextAreaComment.setText(stock.Comments);
                TextAreaTodo.setText(stock.Todo);
                crntStock = symbol;
                found = true;
            }
        }

        // A symbol with no entry gets empty panes but still becomes crntStock, so text typed now
        // is added as a new entry on the next save.
        if (!found) {
            TextAreaComment.setText("");
            TextAreaTodo.setText("");
            crntStock = symbol;
        }

        // The footer label shows the symbol's display name whether or not an entry was found.
        InfoText.setText(symbol.getStockDisplayName());
    }

    /**
     * Copies both panes into the entry that matches crntStock, or adds a new entry, then writes
     * the whole list and announces the change. It runs on every focus loss and before each symbol
     * switch.
     */
    private void updateJournal() {
        Iterator<XmlMyListItem> iterator = journal.Item.iterator();
        XmlMyListItem stock;
        boolean found = false;

        while (iterator.hasNext()) {
            stock = iterator.next();
            // Every matching entry is updated, even to empty text, so clearing both panes keeps
            // the entry rather than removing it.
            if ((stock.Ticker.equals(crntStock.getSymbolName()) &&
                    stock.Exchange.equals(crntStock.getExchange()))) {
                stock.Comments = TextAreaComment.getText();
                stock.Todo = TextAreaTodo.getText();
                found = true;
            }
        }

        if (!found && ((!TextAreaComment.getText().isEmpty()) || (!TextAreaTodo.getText().isEmpty()))) {
            XmlMyListItem s = new XmlMyListItem();
            s.Ticker = crntStock.getSymbolName();
            s.Exchange = crntStock.getExchange();
            // Leading and trailing blanks are stripped from the company name stored with the new
            // entry.
            s.CompanyName = crntStock.getStockName().trim();
            s.Comments = TextAreaComment.getText();
            s.Todo = TextAreaTodo.getText();
            journal.Item.add(s);
        }

        // The file is rewritten on every call, even when nothing changed, and the following event
        // tells listeners that the user data was stored.
        dbLocal.writeMyListToXML(journal);
        CentralLookup.getDefault().generalFirePropertyChange("EVENT_UPDATE_USER_DATA_IN_DB");

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        JournalPanel = new JPanel();
        Comments = new JLabel();
        Todo = new JLabel();
        jScrollPane3 = new JScrollPane();
        TextAreaComment = new JournalTextPane();
        ScrollPaneTodo = new JScrollPane();
        TextAreaTodo = new JournalTextPane();
        jSeparator1 = new JSeparator();
        InfoText = new JLabel();

        // Overwritten by setDisplayName("Journal") in the constructor after this method returns.
        setDisplayName("null");
        setName("Journal"); // NOI18N

        JournalPanel.setFont(JournalPanel.getFont());

        Comments.setFont(Comments.getFont());
        Mnemonics.setLocalizedText(Comments, NbBundle.getMessage(JournalTopComponent.class, "JournalTopComponent.Comments.text")); // NOI18N

        Todo.setFont(Todo.getFont());
        Mnemonics.setLocalizedText(Todo, NbBundle.getMessage(JournalTopComponent.class, "JournalTopComponent.Todo.text")); // NOI18N

        jScrollPane3.setForeground(new Color(60, 60, 60));
        jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3.setFont(jScrollPane3.getFont());
        jScrollPane3.setPreferredSize(new Dimension(300, 300));

        TextAreaComment.setOpaque(false);
        TextAreaComment.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        TextAreaComment.setFont(TextAreaComment.getFont());
        TextAreaComment.setMinimumSize(new Dimension(16, 200));
        TextAreaComment.setPreferredSize(new Dimension(16, 200));
        // Routes key presses to the handler that turns Tab into focus movement.
        TextAreaComment.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TextAreaCommentKeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(TextAreaComment);

        ScrollPaneTodo.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        ScrollPaneTodo.setFont(ScrollPaneTodo.getFont());
        ScrollPaneTodo.setPreferredSize(new Dimension(18, 150));

        TextAreaTodo.setOpaque(false);
        TextAreaTodo.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        TextAreaTodo.setFont(TextAreaTodo.getFont());
        TextAreaTodo.setMinimumSize(new Dimension(16, 100));
        TextAreaTodo.setPreferredSize(new Dimension(16, 100));
        TextAreaTodo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TextAreaTodoKeyPressed(evt);
            }
        });
        ScrollPaneTodo.setViewportView(TextAreaTodo);

        jSeparator1.setMinimumSize(new Dimension(50, 3));
        jSeparator1.setPreferredSize(new Dimension(50, 3));

        InfoText.setFont(InfoText.getFont());
        Mnemonics.setLocalizedText(InfoText, NbBundle.getMessage(JournalTopComponent.class, "JournalTopComponent.InfoText.text")); // NOI18N

        // Horizontally, the separator spans the full width, while the labels, panes and footer are
        // indented 6 pixels with a 3 pixel right margin. The comment pane has a preferred width of
        // 340.
        GroupLayout JournalPanelLayout = new GroupLayout(JournalPanel);
        JournalPanel.setLayout(JournalPanelLayout);
        JournalPanelLayout.setHorizontalGroup(
            JournalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(JournalPanelLayout.createSequentialGroup()
                .addGroup(JournalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(JournalPanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(JournalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                            .addComponent(ScrollPaneTodo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(JournalPanelLayout.createSequentialGroup()
                                .addGroup(JournalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(Comments)
                                    .addComponent(Todo))
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(JournalPanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(InfoText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(3, 3, 3))
        );
        JournalPanelLayout.setVerticalGroup(
            JournalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(JournalPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(Comments)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Todo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ScrollPaneTodo, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                .addGap(8, 8, 8)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(InfoText, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(JournalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(JournalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        getAccessibleContext().setAccessibleDescription(NbBundle.getMessage(JournalTopComponent.class, "JournalTopComponent.AccessibleContext.accessibleDescription")); // NOI18N
    }// </editor-fold>//GEN-END:initComponents

    // Tab moves the focus instead of inserting a tab character
    private void TextAreaCommentKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TextAreaCommentKeyPressed
        // Any modifier such as Shift, Ctrl or Alt makes getModifiers non-zero and moves focus
        // backward; a plain Tab moves it forward.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            if (evt.getModifiers() > 0) {
                TextAreaComment.transferFocusBackward();
            } else {
                TextAreaComment.transferFocus();
            }
            evt.consume();
        }
    }//GEN-LAST:event_TextAreaCommentKeyPressed

    // Tab moves the focus instead of inserting a tab character
    private void TextAreaTodoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TextAreaTodoKeyPressed
        // Same rule as the comment pane: a modified Tab moves focus backward, a plain Tab moves it
        // forward, and the key is consumed.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            if (evt.getModifiers() > 0) {
                TextAreaTodo.transferFocusBackward();
            } else {
                TextAreaTodo.transferFocus();
            }
            evt.consume();
        }
    }//GEN-LAST:event_TextAreaTodoKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel Comments;
    private JPanel JournalPanel;
    private JScrollPane ScrollPaneTodo;
    private JTextPane TextAreaComment;
    private JTextPane TextAreaTodo;
    private JLabel Todo;
    private JLabel InfoText;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables

    @Override
    public void componentOpened() {
        // Calls removeAndAttachListener on the selection subscription every time the window is
        // opened.
        eventNewStockSelected.removeAndAttachListener();
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Stores a single version key with the value 1.0 in the given properties.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Reads back the version key that writeProperties stores.
     */
    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    private class EventNewStockSelectedListener implements LookupListener {

        @Override
        public void resultChanged(LookupEvent le) {
            // If several instances are present, only the first is used. An empty result leaves the
            // display as it is.
            Collection<? extends EventNewStockSelected> allEvents = eventNewStockSelected.allInstances();
            if (!allEvents.isEmpty()) {
                EventNewStockSelected stock = allEvents.iterator().next();
                // Goes through displayOnNew so that the previous symbol's text is saved before the
                // switch.
                displayOnNew(stock.getSymbol());
            }
        }
    }

    /**
     * Listener class to receive central events.
     * 
     */
    private class ModuleEventListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            //refresh data
            if (evt.getPropertyName().equals("EVENT_RELOAD_USER_DATA")) {
                // Replaces the whole list with the file contents, then refills the panes for the
                // unchanged crntStock. The panes are not saved first, so any text in them is
                // replaced by what the file holds.
                journal = dbLocal.readMyListFromXML("journal.xml");
                displayOnUpdate(crntStock);
            }
        }
    }
}
