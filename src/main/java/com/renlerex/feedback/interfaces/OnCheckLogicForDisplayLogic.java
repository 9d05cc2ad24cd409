/*
 * Implementers answer two boolean display-logic checks and supply a Mongo id string.
 */
package com.renlerex.feedback.interfaces;

public interface OnCheckLogicForDisplayLogic {
    public boolean onCheckLogicForDisplay();
    String getMongoId();
    boolean checkForDisplayLogic();
}
