/*
 * Holds one parsed WordNet synset: its id, part of speech, synonym list, example sentences with
 * the words collected from them, and its outgoing relations grouped under a caller-chosen type
 * key. The constructor builds the suffixed id and the empty containers, addBagOfWords and
 * addRelation then fill the synset, and getSyds reads one relation group back as target ids.
 * Equality, ordering and hashing use only the suffixed id, and equals and compareTo also accept a
 * bare String, so a synset can be matched or ordered against an id string directly.
 */
package cic.wordnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ParsedSynset implements Comparable<Object>{

    String sid;
    String pos;
    ArrayList<String> synonyms;
    /**
     * Created at declaration, unlike the other lists, and added to by every addBagOfWords call.
     */
    ArrayList<String> bagOfWords = new ArrayList();
    ArrayList<String> samples;
    HashMap<String,ArrayList<Relation>> relations;

    public String getSid() {
        return sid;
    }

    public String getPos() {
        return pos;
    }

    public ArrayList<String> getSynonyms() {
        return synonyms;
    }

    public ArrayList<String> getBagOfWords() {
        return bagOfWords;
    }

    public ArrayList<String> getSamples() {
        return samples;
    }

    public HashMap<String, ArrayList<Relation>> getRelations() {
        return relations;
    }

    /**
     * Collects the sid of each Relation stored under the given key, in insertion order; an unknown
     * key gives an empty list, never null.
     */
    public ArrayList<String> getSyds(String relation) {
        ArrayList<Relation> aux=this.relations.get(relation);
        ArrayList<String> syds = new ArrayList();
        Iterator iter;
        if(aux != null){
            iter= aux.iterator();
            while(iter.hasNext()) syds.add(((Relation)iter.next()).getSid());
        }
        return syds;
    }
    public ParsedSynset(String sid, String pos, ArrayList<String> synonyms){
        this.pos=pos;
        // The stored sid always carries the POS suffix: sid "00001740" with pos "N" becomes
        // "00001740_N". String comparisons in equals and compareTo must use this suffixed form.
        this.sid=sid+"_"+pos;
        this.synonyms=synonyms;
        relations=new HashMap();
        samples=new ArrayList(3);
    }

    @Override
     public String toString(){
         return this.sid+": "+this.synonyms.toString();
     }

    /**
     * Each call records one sample and appends its non-null, non-empty words; words repeated
     * across samples are kept as duplicates.
     */
    public void addBagOfWords(String sample, String[] parsedSamples) {
        samples.add(sample);
        for(String word:parsedSamples){
            if(word!=null&&!word.equals("")) bagOfWords.add(word);
        }
        bagOfWords.trimToSize();
     }

    public void addRelation(String type, Relation relation){
        // The first relation of a type creates that type's list; later ones append to it.
        ArrayList<Relation> rel = relations.get(type);
        if (rel != null) rel.add(relation);
        else {
            rel = new ArrayList();
            rel.add(relation);
            relations.put(type, rel);
            }
     }

    @Override
    public boolean equals(Object object){
        if (object instanceof ParsedSynset) return sid.equals(((ParsedSynset)object).getSid());
        if (object instanceof String) return sid.equals(object);
        return false;
    }

    public int compareTo(Object object){
        if (object instanceof ParsedSynset) return sid.compareTo(((ParsedSynset)object).getSid());
        if (object instanceof String) return sid.compareTo((String)object);
        throw new ClassCastException("A ParsedSynset or a String were expected.");
    }

    @Override
    public int hashCode(){
        return sid.hashCode();
    }

    
}
