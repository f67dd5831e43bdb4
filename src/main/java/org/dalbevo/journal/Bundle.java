/*
 * Looks up the journal window's localized action name, window title and hint through NbBundle,
 * each method returning the text stored under one fixed key.
 */
package org.dalbevo.journal;

import org.openide.util.NbBundle;

class Bundle {
    static String CTL_JournalAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_JournalAction");
    }

    static String CTL_JournalTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_JournalTopComponent");
    }

    static String HINT_JournalTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_JournalTopComponent");
    }

    private Bundle() {}
}
