package com.soltaro.dlic.iulms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "campus.example";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "9.0";
  // The setting iulms.server (e.g. http://127.0.0.1:18089) points every service key at that server.
  private static String host(String given) {
    return System.getProperty("iulms.server", given);
  }

  public static final String AppointmentKey = host("http://203.0.113.10") + "/api/Service/StudentAppointments?id=";
  public static final String ApplicationsKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=GetStudentApplications";
  public static final String AttendanceKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=GetStudentAttendance";
  public static final String CallinguserKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=VerifyAppLogin";
  public static final String LoginCheckKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=VerifyAppLoginAttendance&username=";
  public static final String MarkAttendanceKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=MarkAttendance";
  public static final String ResultKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=GetExamResult";
  public static final String ScheduleKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=GetSemesterSchedule";
  public static final String TranscriptKey = host("https://lms.campus.example") + "/MobileApp/MobileAppDataService.php?action=GetTranscript";
}
