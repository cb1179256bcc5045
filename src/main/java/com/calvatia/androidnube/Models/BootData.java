package com.calvatia.androidnube.Models;

import java.util.List;

/**
 * The blocks of a bootloader file: each block's address frame and data frame, at the same index.
 */
public class BootData {

    private final List<byte[]> address;
    private final List<byte[]> data;

    public BootData(List<byte[]> address, List<byte[]> data) {
        this.address = address;
        this.data = data;
    }

    public List<byte[]> getAddress() {
        return address;
    }

    public List<byte[]> getData() {
        return data;
    }
}
