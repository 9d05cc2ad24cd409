/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.renlerex.feedback.async_tasks;

public class InsertSessionLogToDbTask {
}
