package com.calvatia.androidnube.Models;

/**
 * The account a user registers with.
 */
public class NewUser {

    private final String nickName;
    private final String name;
    private final String lastName;
    private final String email;
    private final String password;

    public NewUser(String nickName, String name, String lastName, String email, String password) {
        this.nickName = nickName;
        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
