/*
 * Pairs an exchange name with a suffix string, read by JAXB from the name and suffix children of
 * an exchange element inside a website entry.
 */
package org.dalbevo.databaselocal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class XmlInstantBrowserExchangeItem
{
    @XmlElement(name="name")
    public String ExchangeName;
    @XmlElement(name="suffix")
    public String ExchangeSuffix;
}
