/*
 * Contract for a market data source that names itself, reports its symbol, takes a currency
 * setting and runs against a graph-data list and a database.
 */
package org.dalbevo.analysiscontroller;

import java.util.List;

import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;

public interface MarketDataFunction {
	String getName();

	void function(final List<AnalysisGraphData> plotter, final Database dbFactory);
	void setCurrency(String currency);
	MarketSymbol getSymbol();
}
