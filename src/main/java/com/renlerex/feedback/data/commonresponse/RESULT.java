/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.renlerex.feedback.data.commonresponse;

public class RESULT {

}
