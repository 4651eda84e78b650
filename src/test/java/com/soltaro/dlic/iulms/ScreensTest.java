/*
 * Walks the signed-in student through each screen against the campus server and compares what the
 * adapters render, using the texts and rows joins of AppTest. It covers attendance counts, the
 * one-group-per-day schedule, CGPA colours, result marks, coloured application status and
 * appointments. It also covers replies delayed past the loading dialogs, and drawer and back
 * navigation. Every test signs in first, and the stored user is cleared before another student
 * signs in.
 */
package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    @Test
    public void attendanceShowsEachCourse() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.attendancebtn), () -> shown(main) instanceof AttendanceFragment);
        open(main.findViewById(R.id.viewbtn), () -> shown(main) instanceof AttendanceViewFragment);
        ListView list = main.findViewById(R.id.list_cards);
        // The student is in three courses, so the attendance list holds one card per course.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Data Structures | Present : 2 | Absents : 1 | Total Sessions : 3 | ",
                texts(list.getAdapter().getView(0, null, list)));

        // Without this, the previous student's stored record would remain while the next one signs
        // in.
        PrefUtils.clearCurrentUser(app); // a new student, in no course yet
        MainActivity fresh = signIn("bilal.shah", "bilal123");
        open(fresh.findViewById(R.id.attendancebtn), () -> shown(fresh) instanceof AttendanceFragment);
        open(fresh.findViewById(R.id.viewbtn), () -> shown(fresh) instanceof AttendanceViewFragment);
        // A student with no courses gets an empty list rather than an error.
        assertEquals(0, ((ListView) fresh.findViewById(R.id.list_cards)).getAdapter().getCount());
    }

    @Test
    public void scheduleShowsOneGroupPerDay() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.schedulebtn), () -> shown(main) instanceof ScheduleFragment);
        ExpandableListView list = main.findViewById(R.id.list_cards_schedule);
        // Days with several lectures hold them all in one group; for example, MONDAY holds two
        // lectures and TUESDAY one.
        assertEquals("MONDAY | Data Structures | Dr. Hina Aslam | 09:00 - 10:30 | Room 4-B | "
                + "Linear Algebra | Dr. Kamran Iqbal | 13:00 - 14:30 | Room 1-A | "
                + "TUESDAY | Operating Systems | Mr. Bilal Ahmed | 11:00 - 12:30 | Lab 2 | "
                + "WEDNESDAY | Data Structures | Dr. Hina Aslam | 09:00 - 10:30 | Room 4-B | "
                + "THURSDAY | Linear Algebra | Dr. Kamran Iqbal | 13:00 - 14:30 | Room 1-A | ", rows(list));

        // Flat position 0 is the MONDAY group, so the click shows its toast and expands it.
        list.performItemClick(null, 0, 0);
        assertEquals("You clicked : MONDAY", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isGroupExpanded(0));
        // With MONDAY open, flat positions 1 and 2 are its two lectures, so position 3 is TUESDAY
        // (group 1). Opening it collapses group 0, so only one day is open at a time.
        list.performItemClick(null, 3, 1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void transcriptColoursTheCgpa() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.transcrpitbtn), () -> shown(main) instanceof TranscriptFragment);
        TextView cgpa = main.findViewById(R.id.cgpa);
        assertEquals("CGPA : 3.55", cgpa.getText().toString());
        // A CGPA of 3.55 is drawn in this green, while the second student's 1.78 below is drawn in
        // red.
        assertEquals(Color.parseColor("#21800f"), cgpa.getCurrentTextColor());
        assertEquals("Click to view | Programming Fundamentals | Grade : A | GPA : 4.00 | Credit Hour : 4 | "
                + "Calculus | Grade : B+ | GPA : 3.33 | Credit Hour : 3 | "
                + "Object Oriented Programming | Grade : A- | GPA : 3.67 | Credit Hour : 4 | "
                + "Digital Logic Design | Grade : B | GPA : 3.00 | Credit Hour : 3 | ",
                rows((ExpandableListView) main.findViewById(R.id.list_cards_transcript)));

        PrefUtils.clearCurrentUser(app);
        MainActivity sara = signIn("sara.khan", "sara123");
        open(sara.findViewById(R.id.transcrpitbtn), () -> shown(sara) instanceof TranscriptFragment);
        TextView low = sara.findViewById(R.id.cgpa);
        assertEquals("CGPA : 1.78", low.getText().toString());
        assertEquals(Color.RED, low.getCurrentTextColor());

        PrefUtils.clearCurrentUser(app); // a new student, with no grades yet
        MainActivity fresh = signIn("bilal.shah", "bilal123");
        open(fresh.findViewById(R.id.transcrpitbtn), () -> shown(fresh) instanceof TranscriptFragment);
        // With no grades, the transcript's first group carries the app's "Not Avalible" text
        // instead of the course header.
        assertTrue(rows((ExpandableListView) fresh.findViewById(R.id.list_cards_transcript)).startsWith("Not Avalible | "));
    }

    @Test
    public void resultShowsMarksPerCourse() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.resultbtn), () -> shown(main) instanceof ResultFragment);
        assertEquals("GPA : 3.22", ((TextView) main.findViewById(R.id.gpa)).getText().toString());
        String rows = rows((ExpandableListView) main.findViewById(R.id.list_cards_result));
        // The marks columns and the GPA and grade of the first and last courses are matched, so
        // the row order must stay the same.
        assertTrue(rows, rows.startsWith("Data Structures | 9 | 13 | 21 | 42 | GPA : 4.00 | Grade : A | Operating Systems | "));
        assertTrue(rows, rows.endsWith("Linear Algebra | 8 | 12 | 19 | 38 | GPA : 3.33 | Grade : B+ | "));
    }

    @Test
    public void applicationsShowStatusInColour() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.applicationbtn), () -> shown(main) instanceof ApplicationViewFragment);
        assertEquals("Total Applications : 4", ((TextView) main.findViewById(R.id.totalapps)).getText().toString());
        ExpandableListView list = main.findViewById(R.id.list_cards_applications);
        // Each status has its own colour: Under Process is blue, Closed is green and Pending is
        // red. The order follows the groups.
        int[] colours = {Color.BLUE, Color.GREEN, Color.RED, Color.GREEN};
        String[] statuses = {"Under Process", "Closed", "Pending", "Closed"}; // the first and last share a subject
        for (int g = 0; g < 4; g++) {
            TextView status = list.getExpandableListAdapter().getChildView(g, 0, false, null, list)
                    .findViewById(R.id.application_status);
            assertEquals(statuses[g], status.getText().toString());
            assertEquals(colours[g], status.getCurrentTextColor());
        }
        // Groups are numbered from 1, and each title repeats as the first child line.
        assertTrue(rows(list).startsWith("1 . Leave Application | Leave Application | Head of Department | "));
    }

    @Test
    public void appointmentsBookAndShow() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        open(main.findViewById(R.id.appoitmentbtn), () -> shown(main) instanceof AppointmentFragment);
        main.findViewById(R.id.bookbtn).performClick();
        // Booking only opens a dialog with this message; no booking screen is opened.
        assertEquals("We are working on this feature", dialogMessage());
        open(main.findViewById(R.id.showaptbtn), () -> shown(main) instanceof AppointmentViewFragment);
        // The two appointments are numbered from 1, and each shows its subject, description,
        // state, length and date.
        assertEquals("1 . Dr. Hina Aslam | Subject : Project Discussion | Desc : Scope of the term project | "
                + "Approved | 30 min | 2026-12-21 | 2 . Mr. Bilal Ahmed | Subject : Quiz Review | "
                + "Desc : Marks of quiz 2 | Pending | 15 min | 2026-12-22 | ",
                rows((ExpandableListView) main.findViewById(R.id.list_cards_appointments)));
    }

    @Test
    public void slowRepliesStillOpenWithTheirData() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Each reply now takes 4.5 s. The cached reply is cleared next, so the screen has to fetch
        // its data again instead of using what it already holds.
        delay = 4500; // longer than any screen's loading dialog used to wait
        ResponceDTO.ResponceFromSchedule = null;
        open(main.findViewById(R.id.schedulebtn), () -> shown(main) instanceof ScheduleFragment);
        assertTrue(rows((ExpandableListView) main.findViewById(R.id.list_cards_schedule)).startsWith("MONDAY | Data Structures | "));

        ResponceDTO.ResponceFromResult = null;
        nav.getMenu().performIdentifierAction(R.id.Result, 0);
        // The activity is stopped while the Result reply is still on its way; the fragment must
        // still arrive and show its GPA once the activity comes back.
        screen.pause().stop(); // the student leaves the app while it loads
        waitFor(() -> shown(main) instanceof ResultFragment);
        screen.restart().resume();
        assertEquals("GPA : 3.22", ((TextView) main.findViewById(R.id.gpa)).getText().toString());

        // The menu screens themselves are opened without delay, and only the list fetch behind
        // each view button is made slow.
        delay = 0;
        nav.getMenu().performIdentifierAction(R.id.Attendance, 0);
        waitFor(() -> shown(main) instanceof AttendanceFragment);
        delay = 4500;
        ResponceDTO.ResponceFromAttendance = null;
        open(main.findViewById(R.id.viewbtn), () -> shown(main) instanceof AttendanceViewFragment);
        assertEquals(3, ((ListView) main.findViewById(R.id.list_cards)).getAdapter().getCount());

        delay = 0;
        nav.getMenu().performIdentifierAction(R.id.Appoitment, 0);
        waitFor(() -> shown(main) instanceof AppointmentFragment);
        delay = 4500;
        ResponceDTO.ResponceAppointmnet = null;
        open(main.findViewById(R.id.showaptbtn), () -> shown(main) instanceof AppointmentViewFragment);
        assertTrue(rows((ExpandableListView) main.findViewById(R.id.list_cards_appointments)).startsWith("1 . Dr. Hina Aslam | "));
    }

    @Test
    public void drawerAndBackMoveBetweenScreens() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.Attendance, R.id.OnlineApplication, R.id.Transcript, R.id.Result, R.id.Schedule, R.id.Appoitment, R.id.Home};
        Class<?>[] screens = {AttendanceFragment.class, ApplicationViewFragment.class, TranscriptFragment.class,
                ResultFragment.class, ScheduleFragment.class, AppointmentFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Copied into a local so the lambda captures a single fixed class for this pass of the
            // loop.
            Class<?> screen = screens[i];
            nav.getMenu().performIdentifierAction(items[i], 0);
            waitFor(() -> screen.isInstance(shown(main)));
        }

        open(main.findViewById(R.id.fab), () -> shown(main) instanceof ScanviewFragment);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened with no animation, so the first back press closes the drawer instead of leaving
        // the scan screen.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Robolectric draws no frames: the test draws the closing drawer's slide, as a screen would.
        waitFor(() -> {
            // Each call advances the drawer's slide by one step, so the loop ends once the slide
            // has finished and the drawer reports closed.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertTrue(shown(main) instanceof ScanviewFragment);
        // The second back press leaves the scan for HomeFragment, and the third one on Home
        // finishes the activity.
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof HomeFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
