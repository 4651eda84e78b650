/*
 * Holds a user's profile in static fields that any class can read without an instance.
 */
package com.soltaro.dlic.iulms;

public class UserModel {
    public static String name;
    public static String regcodecomplete;
    public static String dept; //department
    public static String degree;
    public static String email;
    public static String cellphone;
    public static String status;
    public static String userid;
    public static String userid_app;

    /**
     * Each field is static, so this constructor overwrites shared values: building a second
     * UserModel replaces the first one's name and every other field for all readers.
     */
    public UserModel(String name, String regcodecomplete, String dept, String degree, String email, String cellphone, String status, String userid, String userid_app) {
        this.name = name;
        this.regcodecomplete = regcodecomplete;
        this.dept = dept;
        this.degree = degree;
        this.email = email;
        this.cellphone = cellphone;
        this.status = status;
        this.userid = userid;
        this.userid_app = userid_app;
    }
}
