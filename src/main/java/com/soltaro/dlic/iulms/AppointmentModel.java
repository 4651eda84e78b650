/*
 * Immutable holder for one appointment's subject, description, status, duration, date and teacher
 * name, filled from one JSON element by the appointment list screen. The constructor takes its six
 * strings in field order, so callers must pass them in that order.
 */
package com.soltaro.dlic.iulms;

public class AppointmentModel {
    private String subject;
    private String description;
    private String status;
    private String meeting_duration;
    private String meeting_date;
    private String teachername;


    public AppointmentModel(String subject, String description, String status, String meeting_duration, String meeting_date, String teachername) {
        this.subject = subject;
        this.description = description;
        this.status = status;
        this.meeting_duration = meeting_duration;
        this.meeting_date = meeting_date;
        this.teachername = teachername;
    }

    public String getDescription() {
        return description;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public String getMeeting_duration() {
        return meeting_duration;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeachername() {
        return teachername;
    }
}
