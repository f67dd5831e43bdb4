/*
 * Holds one item of a user list, bound field by field by JAXB: ticker, exchange and company name,
 * alert price, type and dates, and screen, rating and note fields. Any field whose element is
 * absent from the file stays null.
 */
package org.dalbevo.databaselocal;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class XmlMyListItem
{
    @XmlElement(name="ticker") 
    public String Ticker;
    @XmlElement(name="exchange") 
    public String Exchange;
    @XmlElement(name="companyname") 
    public String CompanyName;
    @XmlElement(name="symboltype") 
    public String SymbolType;
    @XmlElement(name="alertprice") 
    public Double AlertPrice;
    @XmlElement(name="alerttype") 
    public String AlertType;
    @XmlElement(name="alertcreateddate") 
    public Date AlertCreatedDate;
    @XmlElement(name="alerttriggered") 
    public String AlertTriggered;
    @XmlElement(name="currency") 
    public String Currency;
    @XmlElement(name="screen") 
    public String Screen;
    @XmlElement(name="rating") 
    public String Rating;
    @XmlElement(name="description") 
    public String Description;
    @XmlElement(name="criteria") 
    public String Criteria;
    @XmlElement(name="unit") 
    public String Unit;
    @XmlElement(name="id") 
    public Integer Id;
    @XmlElement(name="comments") 
    public String Comments;
    @XmlElement(name="todo") 
    public String Todo;
    
    /**
     * JAXB needs this no-argument constructor to create items while unmarshalling.
     */
    public XmlMyListItem()
    {
    }

    /**
     * Sets only Screen; every other field stays null.
     */
    public XmlMyListItem(String Screen)
    {
        this.Screen = Screen;
    }
 }
