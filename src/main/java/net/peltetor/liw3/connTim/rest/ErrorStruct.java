/*
 * Holds one server error, with code, description and id bound to the XML elements Code,
 * Description and Id and to the lowercase JSON keys.
 */
package net.peltetor.liw3.connTim.rest;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;

public class ErrorStruct
{
	@Element(name = "Code",required = false)
	@SerializedName("code")
	public Integer code;

	@Element(name = "Description",required = false)
	@SerializedName("description")
	public String description;

	@Element(name = "Id",required = false)
	@SerializedName("id")
	public String ident;

	/**
	 * No-argument constructor for creating an empty instance before fields are filled.
	 */
	ErrorStruct()
	{
	}

	public ErrorStruct(int code, String descr, String Id)
	{
		this.code = code;
		this.description = descr;
		this.ident = Id;
	}
}
