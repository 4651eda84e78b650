/*
 * Holds one lecture's faculty, time, room and course title as strings, set in the constructor and
 * read through getters.
 */
package com.soltaro.dlic.iulms;

public class ScheduleModel {
    private String faculty_name;
    private String timing;
    private String room;
    private String course_title;

    /**
     * The course title comes last in the argument list, after faculty, timing and room.
     */
    public ScheduleModel(String faculty_name, String timing, String room, String course_title) {
        this.faculty_name = faculty_name;
        this.timing = timing;
        this.room = room;
        this.course_title = course_title;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getFaculty_name() {
        return faculty_name;
    }

    public String getRoom() {
        return room;
    }

    public String getTiming() {
        return timing;
    }
}
