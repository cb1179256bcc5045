package com.calvatia.androidnube.UseCases.RoleManagement.Entities;

import java.util.ArrayList;

/*
 * Class for User role management entity.
 *
 *
 * Entity classes are just like any other POJO class with instance variables, constructors, accessors, mutators, and other helper methods if needed.
 * And like any other class, you can name entity classes anything you want, within the limits of the programming language,
 * but most developers in Android prefer to end their class names with Entity.
 */
public class RoleManagementEntity {

    private int versionList; // Role management list version
    private ArrayList<UserRole> userRoleList; // list of user roles

    public RoleManagementEntity() {
        this.userRoleList = new ArrayList<>();
    }

    public int getVersionList() {
        return versionList;
    }

    public void setVersionList(int versionList) {
        this.versionList = versionList;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this entity.
     */
    public ArrayList<UserRole> getUserRoleList() {
        return userRoleList;
    }

    public void setUserRoleList(ArrayList<UserRole> userRoleList) {
        this.userRoleList = userRoleList;
    }

    @Override
    public String toString() {
        // Only the role list is printed; versionList is left out.
        return "RoleManagementEntity{" +
                "userRoleList=" + userRoleList +
                '}';
    }
}
