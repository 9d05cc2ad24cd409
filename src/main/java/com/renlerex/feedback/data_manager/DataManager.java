/*
 * Declares an empty public class with no members of its own.
 */
package com.renlerex.feedback.data_manager;

public class DataManager{
}
