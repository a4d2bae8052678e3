/*
 * Base for server responses: a type string tells success from failure, and an optional Errors
 * block holds the error details.
 */
package net.peltetor.liw3.connTim.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Element;

public class RespondBase
{
	@Element(name = "Errors",required = false)
	@SerializedName("Errors")
	ErrorList errors;

	@SerializedName("type")
	String type;

	public RespondBase()
	{
	}

	public boolean isSuccess()
	{
		// Only the type ERR counts as failure; any other value is success.
		return !type.equals("ERR");
	}

	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}

	public List<ErrorStruct> getErrors()
	{
		// The ErrorList is created on first access, but the list it returns may still be null.
		if (errors == null)
			errors = new ErrorList();
		return errors.errors;
	}
	public void setErrors(List<ErrorStruct> errors)
	{
		if (this.errors == null)
			this.errors = new ErrorList();
		this.errors.errors = errors;
	}

}
