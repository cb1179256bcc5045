package com.calvatia.androidnube.Models;

import com.calvatia.androidnube.Common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The logged-in portal user, as UserDB stores it and the charger frames carry it.
 */
public class User {

    private final String uuid;
    private String nickName;
    private final String userId;
    private final String token;
    private String name;
    private String lastName;
    private String email;
    private final String role;
    private final List<Address> addresses = new ArrayList<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<PersonType> personTypes = new ArrayList<>();
    private final List<Loader> loaders = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();

    public User(String uuid, String nickName, String userId, String token, String name,
                String lastName, String email, String role) {
        this.uuid = uuid;
        this.nickName = nickName;
        this.userId = userId;
        this.token = token;
        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.role = role;
    }

    public UUID getUserUUID() {
        return UUID.fromString(uuid);
    }

    /**
     * The user part of the charger's encrypted login and add-user frames.
     */
    public byte[] getUserDataForDeviceFrame() {
        return Utils.prepareUserUUID(this);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public List<PersonType> getPersonTypes() {
        return personTypes;
    }

    public List<Loader> getLoaders() {
        return loaders;
    }

    public List<Card> getCards() {
        return cards;
    }
}
