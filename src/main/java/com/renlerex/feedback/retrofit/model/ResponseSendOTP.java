/*
 * Holds an OTP reply. Gson fills the Message, Otp and MessageCode fields by matching JSON keys to
 * these exact field names.
 */
package com.renlerex.feedback.retrofit.model;

public class ResponseSendOTP {

    String Message;
    String Otp;
    String MessageCode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getOtp() {
        return Otp;
    }

    public void setOtp(String otp) {
        this.Otp = otp;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }
}
