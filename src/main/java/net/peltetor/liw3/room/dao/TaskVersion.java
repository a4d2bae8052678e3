/*
 * Mutable holder of a task's id, task and sending statuses, two nullable Boolean flags and route
 * UUID.
 */
package net.peltetor.liw3.room.dao;

import java.util.UUID;

import net.peltetor.liw3.connComon.enums.SendingStatus;
import net.peltetor.liw3.connComon.enums.TaskStatus;

public class TaskVersion {
    public UUID id;
    public TaskStatus taskStatus;
    public SendingStatus sendingStatus;
    public Boolean accepted;
    public Boolean borsa;
    public UUID routeGuid;
}
