package org.dalbevo.centrallookup;

import java.util.Collection;

import org.openide.util.Lookup;
import org.openide.util.LookupListener;

/**
 * Keeps the result of the central lookup for one class of events
 * and the listener that is told of its changes.
 */
public class CentralLookupListener<T>
{
    private final LookupListener listener;
    private final Lookup.Result<T> result;

    public CentralLookupListener(LookupListener listener, Class<T> clazz)
    {
        this.listener = listener;
        this.result = CentralLookup.getDefault().lookupResult(clazz);
    }

    public Collection<? extends T> allInstances()
    {
        return result.allInstances();
    }

    public void removeAndAttachListener()
    {
        result.removeLookupListener(listener);
        result.addLookupListener(listener);
    }
}
