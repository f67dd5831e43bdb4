/*
 * Maps one tag element of the financial tag XML onto fields that JAXB binds directly, and the
 * class is serializable. It also formats the database column name, optionally prefixed by the
 * table's first letter and suffixed by a multiplier.
 */
package org.dalbevo.databaselocal;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DatabaseTag implements Serializable
{
    private static final long serialVersionUID = 5737650190289820495L;

    @XmlElement(name="fname")
    public String FinancialName;
    
    @XmlElement(name="fdesc")
    public String FinancialDescription;
    
    /**
     * Private, but JAXB still binds it because access is by field; read it through
     * getDatabaseName.
     */
    @XmlElement(name="name")
    private String DatabaseName;
    
    @XmlElement(name="date")
    public String DatabaseDate;
    
    @XmlElement(name="table")
    public String DatabaseTable;
    
    @XmlElement(name="tickername")
    public String DatabaseTickerName;
    
    @XmlElement(name="exchange")
    public String DatabaseExchange;

    @XmlElement(name="currency")
    public String DatabaseCurrency;

    @XmlElement(name="multiplier")
    public String DatabaseMultiplier;
    
    @XmlElement(name="group")
    public String FinancialGroup;
    
    /**
     * Null when the cansetalerts element is absent from the tag.
     */
    @XmlElement(name="cansetalerts")
    public Boolean CanSetAlerts;
    
    public void setFinancialName(String tagName)
    {
        this.FinancialName = tagName;
    }
    
    public void setCanSetAlerts(Boolean CanSetAlerts)
    {
        this.CanSetAlerts = CanSetAlerts;
    }
    
   
    public String getDatabaseName()
    {
        return DatabaseName;
    }

    /**
     * Works on the tag argument, not on this instance. For table "Prices", name "close" and
     * multiplier "100" it yields "P.close*100"; a null or empty table drops the "P." prefix.
     */
    public String getDatabaseNameWithMultiplierAndTable(DatabaseTag tag)
    {
        String dbName = "";

        if (tag.DatabaseTable != null && tag.DatabaseTable.isEmpty() == false)
            dbName = tag.DatabaseTable.charAt(0) + ".";

        if (tag.DatabaseMultiplier != null && tag.DatabaseMultiplier.isEmpty() == false)
            dbName += tag.getDatabaseNameWithMultiplier();
        else
            dbName += tag.getDatabaseName();

        return dbName;
    }
    
    /**
     * A null or empty multiplier returns the bare name, e.g. "close" rather than "close*".
     */
    public String getDatabaseNameWithMultiplier()
    {
        if (DatabaseMultiplier != null && DatabaseMultiplier.isEmpty() == false)
            return DatabaseName + "*" + DatabaseMultiplier;
        else
            return DatabaseName;
    }
}
