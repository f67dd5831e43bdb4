package org.dalbevo.centrallookup;

import org.dalbevo.database.MarketSymbol;

/**
 * Published in the central lookup when a new symbol is selected.
 */
public class EventNewStockSelected
{
    private final MarketSymbol symbol;

    public EventNewStockSelected(MarketSymbol symbol)
    {
        this.symbol = symbol;
    }

    public MarketSymbol getSymbol()
    {
        return symbol;
    }
}
