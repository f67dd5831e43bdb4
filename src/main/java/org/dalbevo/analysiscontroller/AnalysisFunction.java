/*
 * Contract for an analysis routine listed under a display group and run against a graph-data list,
 * a database and one market symbol; Group maps each category to its label.
 */
package org.dalbevo.analysiscontroller;

import java.util.List;

import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;

public interface AnalysisFunction {
	public enum Group {
		QUICK_FINANCIALS ("QUICK FINANCIALS"),
		PROJECTIONS ("PROJECTIONS");
		
		private final String group;
		
		private Group(String group) {
			this.group = group;
		}

		public String getValue() {
			return group;
		}
	};
	
	
	String getName();
	Group getGroup();
	void function(final List<AnalysisGraphData> plotter, final Database dbFactory, final MarketSymbol symbol);
	void configureFunction();
}
