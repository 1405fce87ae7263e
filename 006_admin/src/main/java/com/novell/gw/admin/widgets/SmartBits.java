/*
 * Wraps a BitSet and converts it to and from a byte array, where bit j of byte i is bit i*8+j, and
 * a Vector of set-bit Integers. It can also search forward for the next set bit, with optional
 * wraparound. The constructors, getBits, clone and setValue(BitSet) all clone, so no BitSet is
 * shared with a caller, while and, or and xor change this object in place.
 */
package com.novell.gw.admin.widgets;

import java.util.BitSet;
import java.util.Vector;

public class SmartBits implements Cloneable {

    private BitSet bits = new BitSet();

    public SmartBits() {
        bits = new BitSet();
    }

    public SmartBits(SmartBits s) {
        this(s.getBits());
    }
    
    public SmartBits(BitSet b) {
        bits = (BitSet)b.clone();
    }
    
    public SmartBits(byte[] b) {
        this();
        setValue(b);
    }
    
    public void set(int i) {
        bits.set(i);
    }
    
    public void clear(int i) {
        bits.clear(i);
    }

    public boolean get(int i) {
        return bits.get(i);
    }
    
    public void and(BitSet b) {  
        bits.and(b);
    }
    
    public void or(BitSet b) {  
        bits.or(b);
    }

    public void xor(BitSet b) {  
        bits.xor(b);
    }    
    
    public int hashCode() {
        return bits.hashCode();
    }    
    
    /**
     * BitSet.size is the allocated capacity in bits, for example 64 for a new BitSet, not the
     * number of set bits; the scans below rely on it.
     */
    public int size() {
        return bits.size();
    }
    
    public boolean equals(Object o) {
        return (o instanceof SmartBits) && bits.equals(((SmartBits)o).bits);
    }
    
    public Object clone() {
        return new SmartBits((BitSet)bits.clone());
    }
    
    public String toString() {
        return bits.toString();
    }
    
    public BitSet getBits() {
        return (BitSet)bits.clone();
    }
    
    public void setValue(BitSet b) {
        bits  = (BitSet)b.clone();
    }
    
    /**
     * Scans from 0 up to size() and returns the set positions in ascending order.
     */
    public Vector getSpecificBits() {
        Vector v = new Vector();
        int len = bits.size();
        int i = 0;
        for (; i < len; i++)
            if (bits.get(i))
                v.addElement(new Integer(i));
        
        return v;
    }

    /**
     * Only sets bits and never clears them, so it ORs the listed positions into the current value;
     * each element must be an Integer.
     */
    public void setValue(Vector v) {
        int i, len = v.size();
        Integer x;
        for (i = 0; i < len; i++) {
            x = (Integer)v.elementAt(i);        
            bits.set(x.intValue());
        }
    }
    
    /**
     * Makes ceil(size/8) bytes, so capacity bits past the highest set bit come out as trailing
     * zero bytes. Example: bit 10 set gives byte 1 = 1 << 2 = 4; byteValue turns 1 << 7 into -128,
     * which still sets the top bit.
     */
    public byte[] getByteArray() {
        int j, i, len = bits.size() / 8;

        if ((bits.size() % 8) != 0)
            len++;
         
        byte[] b = new byte[len];
        Integer i1;
        
        for (i = 0; i < len; i++) {
            for (j = 0; j <= 7; j++) {   
                if (bits.get(i*8+j)) {                
                    i1 = new Integer(1 << j);
                    b[i] |= i1.byteValue();
                }
            }
        }
        
        return b;
    }
    
    /**
     * Sets or clears each of the first b.length*8 bits and leaves any higher bits as they were.
     * Example: byte 1 = 0x05 sets bits 8 and 10 and clears bits 9 and 11 through 15.
     */
    public void setValue(byte[] b) {        
        int i, j, len = b.length;
        Integer x, y;
        for (i = 0; i < len; i++) { 
            for (j = 0; j <= 7; j++) {                
                x = new Integer(i*8+j);
                y = new Integer(1 << j);  
                if ((b[i] & y.byteValue()) != 0)
                    bits.set(x.intValue());  
                else
                    bits.clear(x.intValue()); 
            }           
        }        
    }

    /**
     * Searches from current+1 and returns -1 when no bits are set, or when it reaches size()
     * without loop. With loop it wraps to 0. Example: with bits {3,10}, getNextBit(10,false) is
     * -1, getNextBit(10,true) is 3, and getNextBit(-1,false) is 3.
     */
    public int getNextBit(int current, boolean loop) {
        int cur = current;
        cur++;
        Vector v = getSpecificBits();
        
        if (v.size() == 0) {
            cur = -1;
            return cur;
        }
        
        boolean found = false;
        do {
            if (cur == bits.size() && loop == false) {
                cur = -1;
                return cur;
            }

            if (cur == bits.size() && loop == true)
                cur = 0;

            if (v.contains(new Integer(cur))) {
                found = true;
            } else {
                cur++;
            }
        } while (!found);
        
        return cur;
    }
}
