/*
 * Keeps one program-wide lookup whose contents live in an InstanceContent. add and remove put
 * objects into those contents and take them out, and lookup results on this lookup see the change.
 * Separately, a PropertyChangeSupport carries named notifications; old and new values are both
 * null, so each call still reaches the listeners.
 */
package org.dalbevo.centrallookup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * The program-wide lookup: the modules publish their events in it
 * and listen to the events of the others.
 */
public class CentralLookup extends AbstractLookup
{
    /**
     * Created once when the class loads; getDefault always returns this instance.
     */
    private static final CentralLookup DEFAULT = new CentralLookup(new InstanceContent());
    private final InstanceContent content;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    private CentralLookup(InstanceContent content)
    {
        // The same InstanceContent goes to the superclass and is kept here, so add and remove
        // change what lookups return.
        super(content);
        this.content = content;
    }

    public static CentralLookup getDefault()
    {
        return DEFAULT;
    }

    public void add(Object instance)
    {
        content.add(instance);
    }

    public void remove(Object instance)
    {
        content.remove(instance);
    }

    public void generalAddPropertyChangeListener(PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(listener);
    }

    public void generalFirePropertyChange(String event)
    {
        support.firePropertyChange(event, null, null);
    }
}
