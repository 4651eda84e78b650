/*
 * Holds one transcript course row as four display strings, set in the constructor and read through
 * getters.
 */
package com.soltaro.dlic.iulms;

public class TranscriptModel {
    private String course_title;
    private String course_grade;
    private String course_gpa;
    private String course_credit;

    /**
     * TranscriptFragment passes grade, GPA and credit already labelled, so the getters return
     * display text rather than bare values.
     */
    public TranscriptModel(String course_title, String course_grade, String course_gpa, String course_credit) {
        this.course_title = course_title;
        this.course_grade = course_grade;
        this.course_gpa = course_gpa;
        this.course_credit = course_credit;
    }

    public String getCourse_credit() {
        return course_credit;
    }

    public String getCourse_gpa() {
        return course_gpa;
    }

    public String getCourse_grade() {
        return course_grade;
    }

    public String getCourse_title() {
        return course_title;
    }
}
