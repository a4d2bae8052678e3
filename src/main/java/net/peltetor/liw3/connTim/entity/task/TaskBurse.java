/*
 * Holds a task read by Simple XML from a TaskBurse root. strict=false makes unknown elements get
 * ignored instead of failing the read. Coordinates default to -1, and text and time fields default
 * to empty strings, but guid has no default and stays null when Gid is missing.
 */
package net.peltetor.liw3.connTim.entity.task;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TaskBurse", strict = false)
public class TaskBurse {
	
	@Element(name = "Id", required = false)
	public int id;
	
	@Element(name = "Gid", required = false)
	public String guid;
	
	@Element(name = "Name", required = false)
	public String name = "";
	
	@Element(name = "Addr", required = false)
	public String addr = "";
	
	@Element(name = "LonX", required = false)
	public double longitudeX = -1.;
	
	@Element(name = "LatY", required = false)
	public double latitudeY = -1.;
	
	@Element(name = "Geo", required = false)
	public double altitudeZ = -1.;
	
	@Element(name = "Priority", required = false)
	public int priority = 0;
	
	@Element(name = "Comment", required = false)
	public String comment = "";
	
	/**
	 * Plan and window times here default to empty strings, unlike the placeholder timestamp used
	 * by the TM19 task classes.
	 */
	@Element(name = "PlanBeginTime", required = false)
	public String plan_begin_time = "";
	
	@Element(name = "PlanEndTime", required = false)
	public String plan_end_time = "";
	
	@Element(name = "WindowBeginTime", required = false)
	public String window_begin_time = "";
	
	@Element(name = "WindowEndTime", required = false)
	public String window_end_time = "";
}
