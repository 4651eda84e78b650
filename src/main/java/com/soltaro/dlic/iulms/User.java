/*
 * Mutable record of a user's profile, with public fields plus getters and setters. The scan screen
 * reads its id and sends it as the username.
 */
package com.soltaro.dlic.iulms;

public class User {

    public String id;
    public String mobileid;
    public String Name;
    public String Usercodecomplete;
    public String Usercodeforappointment;
    public String Dept;
    public String Degree;
    public String Email;
    public String Status;
    public String Phone;
    public String pass;


    /**
     * Every field stays null until it is set through a setter or written directly.
     */
    public User() {
    }



    public String getId() {
        return id;
    }

    public String getMobileid() {
        return mobileid;
    }

    /**
     * Name and Usercodecomplete have getters but no setters, so they can only be filled by writing
     * the public fields directly.
     */
    public String getName() {
        return Name;
    }

    public String getUsercodecomplete() {
        return Usercodecomplete;
    }
    /**
     * This getter and setUserCodeForApp read and write the Usercodeforappointment field.
     */
    public String getUserCodeForApp() {
        return Usercodeforappointment;
    }

    public String getDept() {
        return Dept;
    }

    public String getDegree() {
        return Degree;
    }

    public String getEmail() {
        return Email;
    }

    public String getStatus() {
        return Status;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPass() {
        return pass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileid(String mobileid) {
        this.mobileid = mobileid;
    }
    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setUserCodeForApp(String Usercodeforappointment) {
        this.Usercodeforappointment = Usercodeforappointment;
    }
    public void setDegree(String Degree) {
        this.Degree = Degree;
    }
    public void setDept(String Dept) {
        this.Dept = Dept;
    }
    public void setEmail(String Email) {
        this.Email = Email;
    }
    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
    public void setStatus(String Status) {
        this.Status = Status;
    }





}
