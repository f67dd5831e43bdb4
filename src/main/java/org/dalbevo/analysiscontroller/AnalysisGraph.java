/*
 * Contract for a chart view that plots graph-data lists, overlays alert results and buy or sell
 * price lines, reports its current price, and toggles trend-line drawing, tracing, drag-and-drop
 * and price currency.
 */
package org.dalbevo.analysiscontroller;

import java.util.Currency;
import java.util.List;

import javax.swing.TransferHandler;

import org.dalbevo.centrallookup.EventSetAlertResult;

public interface AnalysisGraph {
	boolean hasBuyPrice();

	boolean hasPrice();

	void resetColor();

	void plot(final List<AnalysisGraphData> data);

	void addAlerts(final List<EventSetAlertResult> event_result);

	void removeAlerts();

	void drawBuyPrice(final Double price);
	void drawSellPrice(final Double price);

	Double getCurrentPrice();
	
	void setTransferHandler(final TransferHandler transferHandler);

	void setEnableDrawTrendLine(boolean enable);

	void setEnableTracer(boolean enable);

	void setPriceCurrency(final Currency currency);
}
