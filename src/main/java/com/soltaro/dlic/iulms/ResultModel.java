/*
 * Holds one course's result as display strings, set once by the constructor and read back through
 * getters.
 */
package com.soltaro.dlic.iulms;

public class ResultModel {
    private String coursename;
    private String finalmarks;
    private String grade;
    private String coursegpa;
    private String totalmarks;
    private String midmarks;
    private String projectmarks;
    private String assignmentmarks;

    /**
     * Arguments arrive as name, project, assignment, midterm, final, grade, course GPA, total,
     * which is not field order, so callers must keep this order. Each value is stored as given,
     * including any label text.
     */
    public ResultModel(String coursename, String projectmarks, String assignmentmarks, String midmarks,String finalmarks,String grade,String coursegpa,String totalmarks) {
        this.coursename = coursename;
        this.finalmarks = finalmarks;
        this.grade = grade;
        this.coursegpa = coursegpa;
        this.totalmarks=totalmarks;
        this.midmarks=midmarks;
        this.projectmarks=projectmarks;
        this.assignmentmarks=assignmentmarks;
    }

    public String getAssignmentmarks() {
        return assignmentmarks;
    }

    public String getCoursegpa() {
        return coursegpa;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getFinalmarks() {
        return finalmarks;
    }

    public String getGrade() {
        return grade;
    }

    public String getMidmarks() {
        return midmarks;
    }

    public String getProjectmarks() {
        return projectmarks;
    }

    public String getTotalmarks() {
        return totalmarks;
    }
}
