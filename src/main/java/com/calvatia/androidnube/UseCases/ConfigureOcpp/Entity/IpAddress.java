package com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity;

public class IpAddress {
    private int[] octets;
    public int[] getOctets() {
        return octets;
    }

    public IpAddress(int[] octets){
        setOctets(octets);
    }
    public IpAddress(){
        setOctets(new int[]{0,0,0,0});
    }
    public IpAddress(String ipAddress){
        octets = new int[4];
        String split[] = ipAddress.split("\\.");
        int i = 0;
        for (String str: split) {
            octets[i] = Integer.parseInt(str);
            i++;
        }
    }

    /**
     * octetNumber is a 0-based index into the array.
     */
    public void setOctet(int octetNumber, int octetValue){
         this.octets[octetNumber] = octetValue;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through this object.
     */
    public void setOctets(int[] octets) {
        this.octets = octets;
    }

    @Override
    public String  toString(){
        return getIpAddressFormat();
    }

    /**
     * Reads only the first four entries, so an array shorter than four throws.
     */
    public String getIpAddressFormat(){
         return octets[0]+"."+octets[1]+"."+octets[2]+"."+octets[3];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IpAddress ipAddress = (IpAddress) o;
        return getIpAddressFormat().equals( ipAddress.getIpAddressFormat());
    }

}
