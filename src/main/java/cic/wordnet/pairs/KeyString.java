/*
 * Pairs a string key with a mutable string value; equality and ordering use only the key, and
 * equals and compareTo also accept a bare String. Because of this, setString can change the value
 * without changing how the instance compares.
 */
package cic.wordnet.pairs;

public class KeyString implements Comparable<Object> {

    String key;
    String string;

    public String getKey() {
        return this.key;
    }

    public String getString() {
        return this.string;
    }

    public KeyString(String key, String string) {
        this.key = key;
        this.string = string;
    }

    /**
     * The value starts as an empty string rather than null, so getString and toString work before
     * setString is called.
     */
    public KeyString(String key) {
        this.key = key;
        this.string = "";
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof KeyString) {
            return key.equals(((KeyString) object).getKey());
        }
        if (object instanceof String) {
            return key.equals(object);
        }
        return false;
    }

    public void setString(String newString) {
        this.string = newString;
    }

    public int compareTo(Object object) {
        if (object instanceof KeyString) {
            return (key.compareTo(((KeyString) object).getKey()));
        }
        if (object instanceof String) {
            return (key.compareTo((String) object));
        }
        throw new ClassCastException("A KeyString or a String were expected.");
    }

    @Override
    public String toString() {
        return "(" + this.key + ":" + this.string + ")";
    }
}
