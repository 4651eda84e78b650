package com.soltaro.dlic.iulms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "campus.example";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "9.0";
  public static final String AppointmentKey = "http://203.0.113.10/api/Service/StudentAppointments?id=";
  public static final String ApplicationsKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=GetStudentApplications";
  public static final String AttendanceKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=GetStudentAttendance";
  public static final String CallinguserKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=VerifyAppLogin";
  public static final String LoginCheckKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=VerifyAppLoginAttendance&username=";
  public static final String MarkAttendanceKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=MarkAttendance";
  public static final String ResultKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=GetExamResult";
  public static final String ScheduleKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=GetSemesterSchedule";
  public static final String TranscriptKey = "https://lms.campus.example/MobileApp/MobileAppDataService.php?action=GetTranscript";
}
