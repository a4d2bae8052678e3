/*
 * Holds one exchange package under the XML root Data, read by Simple XML with strict off so
 * unknown elements are skipped, and written as JSON by Gson in toJson. Routes, tasks, messages,
 * attachments, changes and points start as empty containers; burse and the single-object sections
 * start null. The add methods append to one section and return the same pack so calls chain.
 * control replaces each null section with an empty container and should run before packageContent
 * or addAttachesToPack, which read those sections without null checks.
 */
package net.peltetor.liw3.connTim.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.peltetor.liw3.connTim.entity.attachment.Attachment;
import net.peltetor.liw3.connTim.entity.attachment.AttachmentList;
import net.peltetor.liw3.connTim.entity.command.ChangesList;
import net.peltetor.liw3.connTim.entity.config.Config;
import net.peltetor.liw3.connTim.entity.config.ConfigTaskStatus;
import net.peltetor.liw3.connTim.entity.message.MessageList;
import net.peltetor.liw3.connTim.entity.message.MessageStruct;
import net.peltetor.liw3.connTim.entity.message_templates.MessageTemplateList;
import net.peltetor.liw3.connTim.entity.point.PointList;
import net.peltetor.liw3.connTim.entity.point.PointStruct;
import net.peltetor.liw3.connTim.entity.rout.RouteList;
import net.peltetor.liw3.connTim.entity.rout.TotalStruct;
import net.peltetor.liw3.connTim.entity.task.TaskBurse;
import net.peltetor.liw3.connTim.entity.task.TaskExtendedTM19;
import net.peltetor.liw3.connTim.entity.task.TaskList;
import net.peltetor.liw3.connTim.rest.ErrorList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Data", strict = false)
public class TEAMPack {
	// Общие данные
	@Element(name = "Config", required = false)
	public Config userConfiguration;
	@Element(name = "Errors", required = false)
	@SerializedName("Errors")
    public ErrorList errors;
	@Element(name = "Routes", required = false)
	public RouteList routes = new RouteList();
	@Element(name = "Tasks", required = false)
	public TaskList tasks = new TaskList();
	/**
	 * Unlike the other sections this list starts null and is not inline, so its entries sit inside
	 * a TaskBurses wrapper element; control gives it an empty ArrayList.
	 */
	@ElementList(name = "TaskBurses", required = false)
	public List<TaskBurse> burse;
	@Element(name = "TaskStatuses", required = false)
	public ConfigTaskStatus taskStatuses;
	@Element(name = "Messages", required = false)
	public MessageList messages = new MessageList();
	@Element(name = "MessageTemplates", required = false)
	public MessageTemplateList messageTemplates;
	@Element(name = "Attachments", required = false)
	public AttachmentList attachments  = new AttachmentList();
	@Element(name = "Changes", required = false)
	public ChangesList changes = new ChangesList();
	@Element(name = "Points", required = false)
	public PointList points = new PointList();
	@Element(name = "Total", required = false)
	public TotalStruct counts;
	
	public TEAMPack(){
		super();
	}

	public String toJson() {

		// The TypeToken hands Gson the exact TEAMPack type; Gson ignores the Simple XML
		// annotations, so at this level only errors gets a different JSON key (Errors).
		java.lang.reflect.Type typeOfT = new TypeToken<TEAMPack>(){}.getType();
		return new Gson().toJson(this,typeOfT);
	}
	
	public TEAMPack addMessagesToPack(List<MessageStruct> listMessagesTM){
		if(this.messages==null){
			this.messages = new MessageList();
		}
		this.messages.getList().addAll(listMessagesTM);
		return this;
	}
	
	public TEAMPack addAttachesToPack(List<Attachment> attachListTM){
		// No null check here, unlike the other add methods, so attachments must be non-null, as it
		// is after construction or control.
		this.attachments.list.addAll(attachListTM);
		return this;
	}
	
	
	public TEAMPack addTasksToPack(List<TaskExtendedTM19> listModifTM){
		if(this.tasks==null){
			this.tasks = new TaskList();
		}
		this.tasks.getList().addAll(listModifTM);
		return this;
	}
	
	public TEAMPack addPointsToPack(List<PointStruct> listPointTM){
	
		if(this.points==null){
			this.points = new PointList();
		}
		this.points.list.addAll(listPointTM);
		
		return this;
	}

    public boolean isEmptySend(){
        // Routes and tasks are checked first and a non-empty one returns false at once; the other
        // four sections each need to be null, hold a null list or be empty for true. Config,
        // burse, statuses, templates, errors and counts are not consulted. Example: no routes or
        // tasks but two messages gives false.
        if (this.routes != null && this.routes.routes != null && !this.routes.routes.isEmpty()) {
            return false;
        }
        if (this.tasks != null && this.tasks.getList() != null && !this.tasks.getList().isEmpty()) {
            return false;
        }
        return (this.messages == null || (this.messages.getList()==null || this.messages.getList().isEmpty() )) &&
                (this.attachments == null || (this.attachments.list== null || this.attachments.list.isEmpty() )) &&
                (this.changes == null || (this.changes.getChangeList()==null || this.changes.getChangeList().isEmpty() )) &&
                (this.points == null || (this.points.list==null || this.points.list.isEmpty() ));
    }

	public String packageContent(){

		// Each line starts with a newline and reports a list size, zero included; routes appear
		// only when their list exists. Example: no route list, three tasks and the other lists
		// empty yields five lines, Задачи 3 and then Сообщения, Файлы, Изменения, Точки each 0.
		StringBuilder builder = new StringBuilder();

		if (this.routes != null && routes.routes != null) {
			builder.append("\nМаршруты: ").append(this.routes.routes.size());
		}

		if (this.tasks.getList() != null) {
			builder.append("\nЗадачи: ").append(this.tasks.getList().size());
		}

		if (this.messages.getList() != null) {
			builder.append("\nСообщения: ").append(this.messages.getList().size());
		}

		if (this.attachments.list != null) {
			builder.append("\nФайлы: ").append(this.attachments.list.size());
		}

		if (this.changes.getChangeList() != null) {
			builder.append("\nИзменения: ").append(this.changes.getChangeList().size());
		}

		if (this.points.list != null) {
			builder.append("\nТочки: ").append(this.points.list.size());
		}

		return builder.toString();
	}
	
	public void control() {

			// Afterwards every section touched by the add methods, isEmptySend or packageContent,
			// plus burse, is non-null; existing content is kept and single-object sections stay as
			// they are.
			if(this.routes == null){
				this.routes = new RouteList();
			}
			if(this.tasks == null){
				this.tasks = new TaskList();
			}
			if(this.messages == null){
				this.messages = new MessageList();
			}
			if(this.attachments == null){
				this.attachments  = new AttachmentList();
			}
			if(this.changes == null){
				this.changes = new ChangesList();
			}
			if(this.points == null){
				this.points = new PointList();
			}
			if(this.burse == null){
				this.burse = new ArrayList<>();
			}

		
	}
}
