/*
 * Turns one pointer entry of a WordNet synset line into an object holding the raw pointer symbol,
 * a readable relation name, the target synset id and the source and target word numbers. All
 * decoding happens in the constructor, and afterwards the fields are only read through getters.
 */
package cic.wordnet;

public class Relation{
    String WNtype;
    String type;
    String sid;
    String pos;
    int source;
    int target;


    public String getWNtype() {
        return WNtype;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getPos() {
        return pos;
    }

    public int getSource() {
        return source;
    }

    public int getTarget() {
        return target;
    }

    public Relation(String WNType,String sid, String pos,String source_target){
        this.WNtype=WNType;
        this.pos=pos;
        // Only lowercase "a" and "s" become "j", because this check runs before upper-casing; for
        // example pos "s" with sid "01234567" yields sid "01234567_J", the same sid_POS form
        // ParsedSynset builds.
        if(this.pos.equals("a")||this.pos.equals("s")) this.pos="j";
        this.pos=this.pos.toUpperCase();
        this.sid=sid+"_"+this.pos;
        // first two hex digits: source word number, the rest: target word number
        source=Integer.parseInt(source_target.substring(0,2),16);
        target=Integer.parseInt(source_target.substring(2),16);
        // These are independent checks, and at most one matches; a symbol not listed leaves type
        // null, so toString then prints "has null: ".
        if(WNType.equals("!")) type="Antonym";
        if(WNType.equals("@")) type="Hypernym";
        if(WNType.equals("@i")) type="Instance Hypernym";
        if(WNType.equals("~")) type="Hyponym";
        if(WNType.equals("~i")) type="Instance Hyponym";
        if(WNType.equals("#m")) type="Member Holonym";
        if(WNType.equals("#s")) type="Substance Holonym";
        if(WNType.equals("#p")) type="Part Holonym";
        if(WNType.equals("%m")) type="Member Meronym";
        if(WNType.equals("%s")) type="Substance meronym";
        if(WNType.equals("%p")) type="Part meronym";
        if(WNType.equals("=")) type="Attribute";
        if(WNType.equals("+")) type="Derivationally related form";
        if(WNType.equals(";c")) type="Domain of synset";
        if(WNType.equals("-c")) type="Member of this domain";
        if(WNType.equals(";r")) type="Region of synset";
        if(WNType.equals("-r")) type="Member of this Region";
        if(WNType.equals(";u")) type="Usage of synset";
        if(WNType.equals("-u")) type="Member of this Usage";
        if(WNType.equals("*")) type="Entailment";
        if(WNType.equals(">")) type="Cause";
        if(WNType.equals("^")) type="Also see";
        if(WNType.equals("$")) type="Verb group";
        if(WNType.equals("&")) type="Similar to";
        if(WNType.equals("<")) type="Participle of verb";
        if(WNType.equals("\\")) type="Pertainym";
    }

    @Override
    public String toString(){
        return "has "+type+": "+sid;
    }
    
}
