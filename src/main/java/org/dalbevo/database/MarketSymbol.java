/*
 * Immutable record of a market symbol: its symbol, exchange, display name and type.
 */
package org.dalbevo.database;

/**
 * A symbol of a market: a stock, an index ...
 */
public class MarketSymbol
{
    private final String symbolName;
    private final String exchange;
    private final String stockName;
    private final String symbolType;

    public MarketSymbol(String symbolName, String exchange)
    {
        // Uses the symbol as the stock name and "Stock" as the type, so isStock is true.
        this(symbolName, exchange, symbolName, "Stock");
    }

    public MarketSymbol(String symbolName, String exchange, String stockName, String symbolType)
    {
        this.symbolName = symbolName;
        this.exchange = exchange;
        this.stockName = stockName;
        this.symbolType = symbolType;
    }

    public String getSymbolName()
    {
        return symbolName;
    }

    public String getExchange()
    {
        return exchange;
    }

    public String getStockName()
    {
        return stockName;
    }

    public String getStockDisplayName()
    {
        // Example: stock name Abc, symbol ABC, exchange XYZ gives "Abc (ABC:XYZ)".
        return stockName + " (" + symbolName + ":" + exchange + ")";
    }

    public boolean isStock()
    {
        // The constant comes first, so a null type yields false instead of throwing.
        return "Stock".equals(symbolType);
    }
}
