/*
 * Pairs a string key with a list of strings, with equality and ordering decided by the key alone.
 * equals and compareTo also accept a bare String, so an instance can be matched or ordered against
 * a key directly.
 */
package cic.wordnet.pairs;

import java.util.ArrayList;

public class KeyArray implements Comparable<Object> {
    
    String key;
    ArrayList<String> array;

    /**
     * The array stays null here, so addElement, addElementWD and toString throw
     * NullPointerException on such an instance, while equals and compareTo still work by key.
     */
    public KeyArray(String key){
        this.key=key;
    }
    public KeyArray(String key, ArrayList<String> array){
        this.key=key;
        this.array=array;
    }
    public KeyArray(String key, String element){
        this.key=key;
        this.array= new ArrayList();
        this.array.add(element);
    }
    public String getKey() {
        return this.key;
    }

    public ArrayList<String> getArray() {
        return this.array;
    }

    public void addElement( String element){
        array.add(element);
    }
    /**
     * Adds only when no equal element is already present; the check scans the whole list.
     */
    public void addElementWD(String element){
        if(!this.array.contains(element)) this.array.add(element);
    }
    @Override
    public boolean equals(Object object) {
        if(object instanceof KeyArray) return key.equals(((KeyArray)object).getKey());
        if (object instanceof String) return key.equals(object);
        return false;
    }

    public int compareTo(Object object) {
        if (object instanceof KeyArray) return (key.compareTo(((KeyArray)object).getKey()));
        if (object instanceof String) return (key.compareTo((String)object));
        throw new ClassCastException("A KeyArray or a String were expected.");
    }

    @Override
    public String toString(){
        return "("+this.key+":"+this.array.toString()+")";
    }
}
