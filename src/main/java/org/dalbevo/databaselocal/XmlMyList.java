/*
 * Models a user list file as JAXB-bound header fields plus repeated item elements. Its three copy
 * methods each take a different subset of the header from another list, and none of them copies
 * the items.
 */
package org.dalbevo.databaselocal;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="list")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlMyList
{
    @XmlElement(name="name") 
    public String Name = "";
    @XmlElement(name="filename") 
    public String FileName;
    @XmlElement(name="desc") 
    public String Description = "";
    @XmlElement(name="author") 
    public String Author = "";
    @XmlElement(name="version") 
    public Double Version;
    /**
     * Set at construction, so a file with no updated element reads back carrying the time it was
     * unmarshalled.
     */
    @XmlElement(name="updated") 
    public Date Updated  = new Date();
    @XmlElement(name="email") 
    public String Email = "";
    @XmlElement(name="alerts") 
    public Boolean Alerts;
    @XmlElement(name="type") 
    public String Type;
    @XmlElement(name="header") 
    public String Header;
    @XmlElement(name="maxid") 
    public Integer MaxId;
    @XmlElement(name="item") 
    public ArrayList<XmlMyListItem> Item = new ArrayList<>();

    /**
     * Copies only the descriptive fields and leaves FileName, Type, MaxId, Version, Updated and
     * the items unchanged.
     */
    public void updateHeader(XmlMyList list) 
    {
        this.Name = list.Name;
        this.Description = list.Description;
        this.Author = list.Author;
        this.Email = list.Email;
        this.Alerts = list.Alerts;
        this.Header = list.Header;
    }
    
    /**
     * Copies every header field except Updated, so the target keeps its own timestamp and its own
     * items.
     */
    public void copyHeader(XmlMyList list) 
    {
        this.Name = list.Name;
        this.FileName = list.FileName;
        this.Description = list.Description;
        this.Author = list.Author;
        this.Email = list.Email;
        this.Alerts = list.Alerts;
        this.Type = list.Type;
        this.Header = list.Header;
        this.MaxId = list.MaxId;
        this.Version = list.Version;
    }

    public void updateFileName(XmlMyList list) 
    {
        this.FileName = list.FileName;
    }
}
