/*
 * Wraps the repeated exchange elements of the default section as XmlInstantBrowserDefaultItem
 * entries; the list is empty rather than null when none appear.
 */
package org.dalbevo.databaselocal;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class XmlInstantBrowserDefault
{
    @XmlElement(name = "exchange")
    public ArrayList<XmlInstantBrowserDefaultItem> exchange = new ArrayList<>();

}
