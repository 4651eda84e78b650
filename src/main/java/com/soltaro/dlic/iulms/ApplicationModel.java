/*
 * Immutable holder for one application's subject, recipient and display status, built by the
 * applications list screen and read back through its three getters.
 */
package com.soltaro.dlic.iulms;

public class ApplicationModel {
    private String subject;
    private String recepient;
    private String status;

    public ApplicationModel(String subject, String recepient ,String status) {
        this.subject = subject;
        this.recepient = recepient;
        this.status = status;

    }

    public String getRecepient() {
        return recepient;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }
}
