/*
 * Holds one FX tag element bound by JAXB field access; FxName, read from xname, is the key
 * DatabaseLocalManager uses to index FX tags, and the class is serializable.
 */
package org.dalbevo.databaselocal;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class FxTag implements Serializable
{
    private static final long serialVersionUID = -5034252281886384712L;

    @XmlElement(name="xname")
    public String FxName;
    
    @XmlElement(name="name")
    public String DatabaseFxName;
    
    @XmlElement(name="date")
    public String DatabaseDate;
        
    @XmlElement(name="table")
    public String DatabaseTable;
}
