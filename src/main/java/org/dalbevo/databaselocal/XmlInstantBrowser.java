/*
 * Root of the instant browser XML, holding one default section of per-exchange entries and one
 * XmlInstantBrowserWebsite for each website element; Default stays null when the default element
 * is absent.
 */
package org.dalbevo.databaselocal;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="instantbrowser")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlInstantBrowser
{
    @XmlElement(name="default") 
    public XmlInstantBrowserDefault Default;
    @XmlElement(name="website") 
    public ArrayList<XmlInstantBrowserWebsite> websites = new ArrayList<>();
}
