package org.dalbevo.journal;

import javax.swing.JTextPane;

/**
 * The text pane of the journal form.
 */
public class JournalTextPane extends JTextPane {
}
