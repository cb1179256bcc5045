package com.calvatia.androidnube.UseCases.RoleManagement.Enums;

/*
 * Enum for User role entity.
 *
 * An Enum is a special "class" that represents a group of constants (unchangeable variables, like final variables).
 * To create an enum, use the enum keyword (instead of class or interface), and separate the constants with a comma.
 */
public enum UserRoleEnum {

    /**
     * Constant order matters: UserRole turns ints into roles by their position in values().
     */
    Basic,
    Administrator
}
