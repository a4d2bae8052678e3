/*
 * Maps an AConfig element onto one public field per setting. Each field is an AgentConfigItem
 * carrying an optional level and a raw string value. Every setting element is optional, so a
 * setting missing from the XML leaves its field null, and callers must check for that before
 * reading value. Values stay strings here, so any conversion to numbers, flags or times happens in
 * the code that reads them. To add a setting, add another annotated field whose element name
 * matches the XML exactly.
 */
package net.peltetor.liw3.connTim.entity.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict off, the parser skips child elements that have no matching field, so an undeclared
 * setting is dropped instead of failing the whole read.
 */
@Root(name = "AConfig", strict = false)
public class AgentConfigTIM {

    /**
     * The name string in each annotation is what binds the XML. Renaming the Java field does no
     * harm, but changing the name string stops that setting from being read.
     */
    @Element(name = "FreqSend", required = false)
    public AgentConfigItem FreqSend;

    @Element(name = "LogResMax", required = false)
    public AgentConfigItem LogResMax;

    @Element(name = "MaxPack", required = false)
    public AgentConfigItem MaxPack;

    @Element(name = "NavType", required = false)
    public AgentConfigItem NavType;

    @Element(name = "TaskMess", required = false)
    public AgentConfigItem TaskMess;

    @Element(name = "TrackSMS", required = false)
    public AgentConfigItem TrackSMS;

    @Element(name = "FreqGPS", required = false)
    public AgentConfigItem FreqGPS;

    @Element(name = "GMTOffset", required = false)
    public AgentConfigItem GMTOffset;

    @Element(name = "MapType", required = false)
    public AgentConfigItem MapType;

    @Element(name = "ShowStock", required = false)
    public AgentConfigItem ShowStock;

    @Element(name = "TaskNumbering", required = false)
    public AgentConfigItem TaskNumbering;

    /**
     * WorkTimeBegin and WorkTimeEnd are parsed independently, so one can be present while the
     * other is null; code that combines them must handle that.
     */
    @Element(name = "WorkTimeBegin", required = false)
    public AgentConfigItem WorkTimeBegin;

    @Element(name = "WorkTimeEnd", required = false)
    public AgentConfigItem WorkTimeEnd;

    @Element(name = "TaskNewAlert", required = false)
    public AgentConfigItem TaskNewAlert;

    @Element(name = "TaskAlert", required = false)
    public AgentConfigItem TaskAlert;

    @Element(name = "TrackCalls", required = false)
    public AgentConfigItem TrackCalls;

    @Element(name = "ExtBarcodeScanner", required = false)
    public AgentConfigItem ExtBarcodeScanner;

    @Element(name = "IsDeliveryWindowsSetByDeliveryTime", required = false)
    public AgentConfigItem IsDeliveryWindowsSetByDeliveryTime;

    @Element(name = "PictureSize", required = false)
    public AgentConfigItem PictureSize;

    @Element(name = "TaskChangeAlert", required = false)
    public AgentConfigItem TaskChangeAlert;

    /**
     * PayLogin, PayPassword and PaySystem arrive in the same Level/Val shape as every other
     * setting, with the value kept as a plain string.
     */
    @Element(name = "PayLogin", required = false)
    public AgentConfigItem PayLogin;

    @Element(name = "PayPassword", required = false)
    public AgentConfigItem PayPassword;

    @Element(name = "PaySystem", required = false)
    public AgentConfigItem PaySystem;

    /**
     * DevicesStartOffset and DevicesEndOffset are separate optional elements, and nothing here
     * requires both to arrive.
     */
    @Element(name = "DevicesStartOffset", required = false)
    public AgentConfigItem DevicesStartOffset;

    @Element(name = "DevicesEndOffset", required = false)
    public AgentConfigItem DevicesEndOffset;

    @Element(name = "OneWorkTask", required = false)
    public AgentConfigItem OneWorkTask;

    @Element(name = "SendLog", required = false)
    public AgentConfigItem SendLog;

    /**
     * To the parser, MessAlert and the three alert settings after it are four unrelated elements;
     * nothing here links them or chooses between them.
     */
    @Element(name = "MessAlert", required = false)
    public AgentConfigItem MessAlert;

    @Element(name = "NormMessAlert", required = false)
    public AgentConfigItem NormMessAlert;

    @Element(name = "MedMessAlert", required = false)
    public AgentConfigItem MedMessAlert;

    @Element(name = "HighMessAlert", required = false)
    public AgentConfigItem HighMessAlert;

    @Element(name = "ActualDataCenter", required = false)
    public AgentConfigItem ActualDataCenter;

    @Element(name = "TimeRegimes", required = false)
    public AgentConfigItem TimeRegimes;

    @Element(name = "UseTaskLog", required = false)
    public AgentConfigItem UseTaskLog;

    @Element(name = "TaskReturnFailure", required = false)
    public AgentConfigItem TaskReturnFailure;

    @Element(name = "UseGPSOnly", required = false)
    public AgentConfigItem UseGPSOnly;

    @Element(name = "TaskRedoing", required = false)
    public AgentConfigItem TaskRedoing;

    @Element(name = "UseAlert", required = false)
    public AgentConfigItem UseAlert;

    @Element(name = "TaskDelAlert", required = false)
    public AgentConfigItem TaskDelAlert;

    @Element(name = "TakeGPS", required = false)
    public AgentConfigItem TakeGPS;

    @Element(name = "EventAlert", required = false)
    public AgentConfigItem EventAlert;

    @Element(name = "UseStockTask", required = false)
    public AgentConfigItem UseStockTask;

    @Element(name = "TaskIrrelevant", required = false)
    public AgentConfigItem TaskIrrelevant;

    @Element(name = "PhoneDispatcher", required = false)
    public AgentConfigItem PhoneDispatcher;

    @Element(name = "UseConfirmTask", required = false)
    public AgentConfigItem UseConfirmTask;

    @Element(name = "CreateTasks", required = false)
    public AgentConfigItem CreateTasks;

    /**
     * EventAlertTyp must keep this exact spelling, because changing the name string would stop it
     * matching the XML element.
     */
    @Element(name = "EventAlertTyp", required = false)
    public AgentConfigItem EventAlertTyp;

    @Element(name = "HidePhones", required = false)
    public AgentConfigItem HidePhones;

    @Element(name = "UseDebug", required = false)
    public AgentConfigItem UseDebug;

}
