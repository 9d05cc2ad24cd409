/*
 * Five constants, en, it, es, de and fr, with no fields or methods.
 */
package com.renlerex.feedback.enums;

public enum  SupportedLanguage {
    en,
    it,
    es,
    de,
    fr
}
