/*
 * Maps one attachment record to XML elements whose names differ from the fields, such as Gid to
 * guid, DatSize to size and Geo to altitudeZ. Every element is optional, so missing ones keep
 * their defaults: empty strings for name and comment, null for the other strings, zero for
 * numbers.
 */
package net.peltetor.liw3.connTim.entity.attachment;

import org.simpleframework.xml.Element;

public class Attachment {

	@Element(name = "Gid", required = false)
	public String guid;
	@Element(name = "FromAgentId", required = false)
	public int fromAgentId; 
	@Element(name = "ToAgentId", required = false)
	public int toAgentId;
	@Element(name = "Vers", required = false)
	public String vers; 
	@Element(name = "DatSize", required = false)
	public long size;
	@Element(name = "Name", required = false)
	public String name = "";
	@Element(name = "Path", required = false)
	public String path;
	@Element(name = "Comment", required = false)
	public String comment = "";
	@Element(name = "Geo", required = false)
	public double altitudeZ;
	@Element(name = "LonX", required = false)
	public double longitudeX;
	@Element(name = "LatY", required = false)
	public double latitudeY;
	@Element(name = "LinkObjType", required = false)
	public int linkObjType;
	@Element(name = "LinkGid", required = false)
	public String linkGid;
    public Attachment() { super(); }
}
