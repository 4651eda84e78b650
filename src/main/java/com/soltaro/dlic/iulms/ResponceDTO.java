/*
 * Static string fields, one per server feature, shared by the whole process. Each starts as null
 * and holds whatever value was last assigned to it.
 */
package com.soltaro.dlic.iulms;

public class ResponceDTO {
    public static String ResponceFromAttendance;
    public static String ResponceFromSchedule;
    public static String ResponceFromTranscript;
    public static String ResponceFromResult;
    public static String ReponceFromApplication;
    public static String ResponceFromUser;
    public static String ResponceAppointmnet;
}
