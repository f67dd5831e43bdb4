/*
 * Base class holding an ordered list of market data functions and a property-change channel for
 * download notices. Callers register functions with addFunction, and getDataKeyIsDesc filters that
 * list by economic group into a caller-supplied map keyed by function name. fireDownloadFinished
 * sends an event with the given name to the listeners added through addDownloadFinishedListener.
 */
package org.dalbevo.analysiscontroller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dalbevo.database.DatabaseDefinitions;

public abstract class DataController {
	
	//list of all functions
	private List<MarketDataFunction> functions;
	
	public DataController() {
		functions = new ArrayList<MarketDataFunction>();
	}

	// function handling	
	public List<MarketDataFunction> getFunctions() {
		return functions;
	}
	
	public void addFunction(final MarketDataFunction function) {
		functions.add(function);
	}
	
	public void removeAllFunctions() {
		functions.clear();
	}
	
	//property change
	protected PropertyChangeSupport downloadPropertyChangeSupport = new PropertyChangeSupport(this);
	
	public void fireDownloadFinished(String eventName) {
		// With both values null, PropertyChangeSupport does not treat the event as unchanged, so
		// it always reaches the listeners.
		downloadPropertyChangeSupport.firePropertyChange(eventName, null, null);		
	}

	public void addDownloadFinishedListener(final PropertyChangeListener listener) {
		downloadPropertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		downloadPropertyChangeSupport.removePropertyChangeListener(listener);
	}
	
	
	// collects the functions whose symbol belongs to the given group, keyed by name
	public void getDataKeyIsDesc(final Map<String, MarketDataFunction> map, final DatabaseDefinitions.EcoGroups group) {
		for (MarketDataFunction function : functions) {
			if (group.equals(DatabaseDefinitions.EcoGroups.toEnum(function.getSymbol().getSymbolGroup()))) {
				// Functions with the same name overwrite earlier entries, so the last in list
				// order wins.
				map.put(function.getName(), function);
			}
		}
	}
}
