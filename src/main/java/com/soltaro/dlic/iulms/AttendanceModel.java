/*
 * Holder for one course's attendance totals as text. Each count getter prefixes its value with a
 * display label, e.g. a stored "3" for absents is returned as "Absents : 3", while the course name
 * is returned unchanged.
 */
package com.soltaro.dlic.iulms;

public class AttendanceModel {
    private String course_name;
    private String totalpresent;
    private String totalabsents;
    private String totalsessions;

    public AttendanceModel(String course_name, String totalpresent, String totalabsents, String totalsessions) {
        this.course_name = course_name;
        this.totalpresent = totalpresent;
        this.totalabsents = totalabsents;
        this.totalsessions = totalsessions;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getTotalabsents() {
        return "Absents : " + totalabsents;
    }

    public String getTotalpresent() {
        return "Present : " + totalpresent;
    }

    public String getTotalsessions() {
        return "Total Sessions : " + totalsessions;
    }
}
