/*
 * Holds a task's texts, counters, type, status, priority and progress.
 */
package com.telraria.paike.data;

/**
 * A task, rebuilt by TaskInfoCreator.
 */
public class TaskInfo {
	String taskId, taskName, description, deadline, reward;
	int type, status, totalCount, doneCount, priority;
	float progress;
}
