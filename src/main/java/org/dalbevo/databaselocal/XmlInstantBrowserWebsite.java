/*
 * Describes one website entry of the instant browser XML, with a name, the exchanges it lists, and
 * one string for each page kind, all bound by JAXB field access.
 */
package org.dalbevo.databaselocal;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class XmlInstantBrowserWebsite
{
    @XmlElement(name="name")
    public String Name;
    /**
     * Has no initializer, so it stays null rather than empty when the website has no exchange
     * elements.
     */
    @XmlElement(name="exchange")
    public ArrayList<XmlInstantBrowserExchangeItem> exchange;
    @XmlElement(name="profile")
    public String Profile;
    @XmlElement(name="keystatistics")
    public String KeyStatistics;
    @XmlElement(name="news")
    public String News;
    @XmlElement(name="competitors")
    public String Competitors;
    @XmlElement(name="insider")
    public String Insider;
    @XmlElement(name="price")
    public String Price;
    @XmlElement(name="income")
    public String Income;
    @XmlElement(name="balance")
    public String Balance;
    @XmlElement(name="cashflow")
    public String Cashflow;
    @XmlElement(name="sec")
    public String SEC;
    @XmlElement(name="industry")
    public String Industry;
}
