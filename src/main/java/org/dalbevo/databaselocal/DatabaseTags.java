/*
 * Root of the financial tags XML; JAXB adds one DatabaseTag to the list for each repeated tag
 * element, in document order.
 */
package org.dalbevo.databaselocal;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="financialtags")
@XmlAccessorType(XmlAccessType.FIELD)
public class DatabaseTags 
{
    @XmlElement(name="tag")
    public ArrayList<DatabaseTag> tags = new ArrayList<>();
}
