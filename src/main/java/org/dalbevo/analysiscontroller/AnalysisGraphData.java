/*
 * Wraps one database series with a display title, its market symbol and a line style, plus flags a
 * graph reads when drawing it. The list methods read and change the financials list held inside
 * the wrapped data object, so anyone sharing that object sees the changes. getTitle builds the
 * legend label from the symbol kind, the trend and normalized flags and the series currency.
 * getStartDate turns the years-to-display setting into a cut-off date counted back from now.
 */
package org.dalbevo.analysiscontroller;

import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.dalbevo.database.DatabaseData;
import org.dalbevo.database.DatabaseDataPair;
import org.dalbevo.database.MarketSymbol;

public class AnalysisGraphData {
	private DatabaseData data;
	private String title;
	public enum PlotOptions {SOLID_LINE,
					  SOLID_LINE_DOTTED,
					  DASHED_LINE,
					  DASHED_LINE_DOTTED,
					  SOLID_LINE_CHANGE_COLOR,
					  SOLID_LINE_DOTTED_CHANGE_COLOR,
					  DASHED_LINE_CHANGE_COLOR,
					  DASHED_LINE_DOTTED_CHANGE_COLOR};
	private Boolean isNormalized = false;
	private Boolean isHold = false;
	private PlotOptions options;
	private Boolean canSetAlerts = false;
	private MarketSymbol symbol;
	private Boolean isTrend = false;
	/**
	 * Default window of 20 years; getStartDate subtracts this from the current date.
	 */
	private int yearsToDisplay = 20;
	
	
	public AnalysisGraphData(final DatabaseData data,
						  	 final String title,
						  	 final MarketSymbol symbol) {
		this.data = data;
		this.title = title;
		this.symbol = symbol;
		this.isNormalized = false;
		this.isHold = false;
		this.options = PlotOptions.SOLID_LINE;
		this.canSetAlerts = false;
	}
	
	/**
	 * Same as the three-argument constructor except that the caller picks the line style instead
	 * of SOLID_LINE.
	 */
	public AnalysisGraphData(final DatabaseData data,
						  	 final String title,
						  	 final MarketSymbol symbol,
						  	 final PlotOptions options) {
		this.data = data;
		this.title = title;
		this.symbol = symbol;
		this.isNormalized = false;
		this.isHold = false;
		this.options = options;
		this.canSetAlerts = false;
	}
	
	public void addTitle(final String title) {
		this.title = title;
	}
	
	public void setPropertyNormalized(final Boolean normalized) {
		this.isNormalized = normalized;
	}
	
	public void setPropertyCanSetAlert(final Boolean canSetAlert) {
		this.canSetAlerts = canSetAlert;
	}

	public void setPropertyHold(final Boolean hold) {
		this.isHold = hold;
	}
	
	public void setPropertyIsTrend(final Boolean trend) {
		this.isTrend = trend;
	}
	
	public void setPropertyYearsToDisplay(final int years) {
		this.yearsToDisplay = years;
	}
	
	public void setPlotOptions(final PlotOptions plotOptions) {
		this.options = plotOptions;
	} 
	
	public Boolean isNormalized() {
		return isNormalized;
	}
	
	public Boolean canSetAlerts() {
		return canSetAlerts;
	}
	
	public Boolean isHold() {
		return isHold;
	}
	
	public Boolean isOriginalCurrency() {
		return data.isOriginalCurrency();
	}
	
	public Boolean isTrend() {
		return isTrend;
	}
	
	public void add(final List<DatabaseDataPair> financials) {
		this.data.setFinancials(financials);
	}

	/**
	 * Relies on getFinancials returning a modifiable list; the item lands in the same list that
	 * getData returns.
	 */
	public void add(final DatabaseDataPair item) {
		data.getFinancials().add(item);
	}

	public void clear() {
		data.getFinancials().clear();
	}

	public MarketSymbol getSymbol() {
		return symbol;
	}
	
	public String getTitle() {
		String t;
		
		Currency c = data.getCurrency();
		
		// Index and economic symbols show their unit in brackets, so a name X with unit % gives "X
		// [%]".
		if (symbol.isIndex() || symbol.isEco())
			t = symbol.getSymbolName() + " [" + data.getUnit() + "]";
		else if (symbol.isCurrency()) {
			// A currency pair is split into its two three-letter halves, so "ABCDEF" becomes
			// "ABC/DEF"; a name shorter than six characters throws
			// StringIndexOutOfBoundsException.
			t = symbol.getSymbolName().substring(0,3) + "/" + symbol.getSymbolName().substring(3,6);
		} else {
			t = symbol.getSymbolName() + " - " +  title;
		}
		
		// The trend flag discards the label built above, so a trend series reads "Trend", or
		// "Trend Normalized" when both flags are set.
		if (isTrend) {
			t = "Trend";
		}
		
		if (isNormalized) {
			t = t + " Normalized";
		}
		
		// replace the generic currency sign with the actual currency code
		if (c != null && c.getCurrencyCode() != null) {
			// With a currency whose code is EUR, every such sign becomes EUR; with no currency the
			// label keeps the sign.
			return t.replace("\u00a4", c.getCurrencyCode());
		} else {
			return t;
		}
	}

	public Currency getCurrency() {
		return data.getCurrency();
	}
	
	public PlotOptions getPlotOptions() {
		return options;
	}
	
	public Date getStartDate() {
		// A negative year count moves back from now, so with the default of 20 the result is the
		// same day and time twenty years earlier.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, - yearsToDisplay);
		final Date startDate = new Date(cal.getTime().getTime());
		return startDate;
	}
	
	public List<DatabaseDataPair> getData() {
		return data.getFinancials();
	}
	
	/**
	 * Each plain style moves to its CHANGE_COLOR variant; styles already in that form hit the
	 * default branch and stay as they are, so repeated calls have no further effect.
	 */
	public void changeColor() {
		switch (options) {
			case SOLID_LINE :
				options = PlotOptions.SOLID_LINE_CHANGE_COLOR;
				break;
			case SOLID_LINE_DOTTED :
				options = PlotOptions.SOLID_LINE_DOTTED_CHANGE_COLOR;
				break;
			case DASHED_LINE :
				options = PlotOptions.DASHED_LINE_CHANGE_COLOR;
				break;
			case DASHED_LINE_DOTTED :
				options = PlotOptions.DASHED_LINE_DOTTED_CHANGE_COLOR;
				break;
			default:
				break;
		}
	}	
}
